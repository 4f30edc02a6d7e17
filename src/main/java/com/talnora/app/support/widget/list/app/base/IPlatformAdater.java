package com.talnora.app.support.widget.list.app.base;

import android.view.View;
import android.view.ViewGroup;

/** The items of a platform list: how many, and the view of each. */
public interface IPlatformAdater {
    int getCount();

    View getView(int position, ViewGroup parent);
}
