/*
 * Base adapter that keeps a context and a lazily created Observable, so list views can learn when
 * its data changes. A list view calls registerDataSetChangeObservable, and subclasses call
 * notifyDateSetChanged to make every registered observer rebuild.
 */
package com.talnora.app.support.widget.list.app.base;

import android.content.Context;

import java.util.Observable;
import java.util.Observer;

public abstract class BasePlatformAdater implements IPlatformAdater {
    private Context context;
    private DataSetChangedObservable mDataSetChangedObservable;

    private class DataSetChangedObservable extends Observable{
        public void notifyChanged() {
            // java.util.Observable notifies only after setChanged, and notifyObservers clears the
            // flag again, so each call gives exactly one notification.
            setChanged();
            notifyObservers();
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void notifyDateSetChanged(){
        // Until an observer registers there is no observable, so the call does nothing.
        if(mDataSetChangedObservable !=null){
            mDataSetChangedObservable.notifyChanged();
        }
    }
    public void registerDataSetChangeObservable(Observer observer){
        if(mDataSetChangedObservable == null){
            mDataSetChangedObservable = new DataSetChangedObservable();
        }
        // Observable.addObserver skips an observer that was already added, so registering the same
        // list twice still gives one notification per change.
        mDataSetChangedObservable.addObserver(observer);
    }

}
