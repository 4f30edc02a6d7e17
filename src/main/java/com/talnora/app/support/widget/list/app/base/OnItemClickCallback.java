package com.talnora.app.support.widget.list.app.base;

import android.view.View;

/** Told which item of a platform list was clicked. */
public interface OnItemClickCallback {
    void onItemClick(BasePlatformAdater adapter, View view, int position);
}
