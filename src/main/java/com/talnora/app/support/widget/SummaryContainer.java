/*
 * Vertical container that stacks a ViewPager of fixed height above a SummaryList that takes the
 * rest of the height. The pager height is computed once in init from the available screen width
 * minus the close drawable's intrinsic width, using a smaller divisor in portrait than in
 * landscape. Callers reach both children and that height through the getters.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.app.support.widget.list.SummaryList;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.utils.Screen;

/**
 * 通用组合容器
 */
public class SummaryContainer extends LinearLayout {
    private SummaryList summaryList;
    private ViewPager viewPager;
    private int height;

    public SummaryContainer(Context context) {
        super(context);
        init();
    }

    public SummaryContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        // The close drawable is used only to measure its intrinsic width; closeIcon is never added
        // to the layout.
        Drawable closeDrawable = getResources().getDrawable(EfunResourceUtil.findDrawableIdByName(getContext(), "efun_pf_close"));
        ImageView closeIcon = new ImageView(getContext());
        closeIcon.setImageDrawable(closeDrawable);

        int[] screens = Screen.getAvailableScreen(getContext());
        // Example: screens[0] = 1080 and an icon 60 wide give w = 1020. The height is then
        // 1020/2.6 = 392 in portrait or 1020/3.5 = 291 in landscape, truncated by the int cast.
        int w = screens[0] - closeIcon.getDrawable().getIntrinsicWidth();

        if (Screen.isPortrait(getContext()))
            height = (int) ((float) w / 2.6);
        else
            height = (int) ((float) w / 3.5);

        viewPager = new ViewPager(getContext());
        summaryList = new SummaryList(getContext());
        summaryList.setOrientation(LinearLayout.VERTICAL);
        // The list goes under the pager, also when the container is made in code.
        setOrientation(LinearLayout.VERTICAL);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        addView(viewPager, layoutParams);

        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A MATCH_PARENT height placed after the fixed-height pager gives the list whatever height
        // is left below it.
        addView(summaryList, layoutParams);
    }

    public SummaryList getSummaryList() {
        return summaryList;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The value is fixed when the view is built and does not change if the orientation changes
     * later.
     */
    public int getViewPagerHeight() {
        return height;
    }
}
