/*
 * Shows an adapter's item views stacked in a LinearLayout instead of a scrolling list. setAdaper
 * stores the adapter, gives it this view's context and registers this view as its observer. Views
 * are built only when refresh is called or when the adapter signals a change, which runs update.
 * Both paths remove all children and rebuild every item, caching each view by position for
 * getViewByPosition and wiring a click listener that reports the position to the
 * OnItemClickCallback.
 */
package com.talnora.app.support.widget.list.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.app.support.widget.list.app.base.BasePlatformAdater;
import com.talnora.app.support.widget.list.app.base.IPlatformListView;
import com.talnora.app.support.widget.list.app.base.OnItemClickCallback;
import com.talnora.core.tools.EfunLogUtil;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class LinearListView extends LinearLayout implements Observer,IPlatformListView<BasePlatformAdater> {
    private BasePlatformAdater adapter;
    /**
     * Position-to-view cache filled by construct and read by getViewByPosition and
     * SummaryList.getTopHeight.
     */
    private HashMap<Integer,View> viewHashMap = new HashMap<Integer,View>();
    private OnItemClickCallback mOnItemClickCallback;
    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void construct(){
        EfunLogUtil.logI("efun", "listView-->construct()");
        // Cleared so that positions from a longer earlier data set don't remain after the count
        // shrinks.
        viewHashMap.clear();
        // setAdaper must have run first, since adapter is read here without a null check.
        for(int i = 0;i < adapter.getCount();i++){
            // A final copy made on each pass lets each listener report its own index.
            final int position = i;
            final View itemView = adapter.getView(i,this);
            viewHashMap.put(position,itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read at click time, so setOnItemClickListener may be called
                    // before or after the views are built.
                    if(mOnItemClickCallback!=null){
                        EfunLogUtil.logI("efun", "listView-->position:"+position+"/adapter:"+adapter);
                        mOnItemClickCallback.onItemClick(adapter,itemView,position);
                    }
                }
            });
            addView(itemView);
        }
    }

    public View getViewByPosition(int position){
        return viewHashMap.get(position);
    }
    public void refresh(){
        EfunLogUtil.logI("efun", "listView-->refresh()");
        // Children must be removed first because construct only appends; without this, each
        // refresh would duplicate every item.
        removeAllViews();
        construct();
    }
    @Override
    public void setAdaper(BasePlatformAdater adaper) {
        this.adapter = adaper;
        this.adapter.setContext(getContext());
        this.adapter.registerDataSetChangeObservable(this);
    }

    public void setOnItemClickListener(OnItemClickCallback onItemClickCallback) {
        this.mOnItemClickCallback = onItemClickCallback;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Reached through the adapter's notifyDateSetChanged; rebuilds exactly as refresh does.
        removeAllViews();
        construct();
    }
}
