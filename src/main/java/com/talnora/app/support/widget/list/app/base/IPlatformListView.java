package com.talnora.app.support.widget.list.app.base;

/** A list that shows the items of its adapter. */
public interface IPlatformListView<T> {
    void setAdaper(T adapter);
}
