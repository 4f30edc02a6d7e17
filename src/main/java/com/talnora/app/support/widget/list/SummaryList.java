/*
 * Adds a helper to LinearListView that finds how far down the list an item starts by summing the
 * heights of the item views before it.
 */
package com.talnora.app.support.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talnora.app.support.widget.list.app.LinearListView;

public class SummaryList extends LinearListView {
    public SummaryList(Context context) {
        super(context);
    }

    public SummaryList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 计算position之前所有item的总高度
    public int getTopHeight(int position) {
        int height = 0;
        // Example: with item heights 40, 60 and 50, position 0 gives 0 and position 2 gives 100.
        // The items must already be built and laid out, and a position above the item count gets a
        // null view from the map.
        for (int i = 0; i < position; i++) {
            View convertView = getViewByPosition(i);
            height += convertView.getHeight();
        }
        return height;
    }

}
