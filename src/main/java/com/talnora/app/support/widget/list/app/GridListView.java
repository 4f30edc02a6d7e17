/*
 * Requests more data when a scroll stops with the last grid cell visible, by acting as its own
 * scroll listener and calling the OnPagingListener. A busy flag set with each request blocks
 * further ones until completePaging clears it.
 */
package com.talnora.app.support.widget.list.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

import librarys.support.callback.OnPagingListener;

public class GridListView extends GridView implements AbsListView.OnScrollListener {

    private OnPagingListener onPagingListener;
    private boolean          enable;
    private boolean          isPaging;

    public GridListView(Context context) {
        super(context);
        init();
    }

    public GridListView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public GridListView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        // The view holds a single scroll listener, so replacing it elsewhere stops paging.
        setOnScrollListener(this);
        enable = true;
    }

    public void completePaging() {
        isPaging = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // With 20 items the last visible position must be 19; checking only on idle fires once per
        // finished scroll, not every frame.
        if (enable && !isPaging && state == OnScrollListener.SCROLL_STATE_IDLE &&
                view.getLastVisiblePosition() == view.getCount() - 1 &&
                onPagingListener != null) {
            onPagingListener.onPaging();
            // Set after the callback, so a completePaging call made inside onPaging is
            // overwritten.
            isPaging = true;
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOnPagingListener(OnPagingListener listener) {
        this.onPagingListener = listener;
    }
}
