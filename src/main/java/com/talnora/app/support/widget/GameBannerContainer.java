/*
 * Holds one ViewPager for game banners, whose height init derives from the available screen width
 * and fixes at construction; getViewPagerHeight exposes that height to callers.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

import librarys.utils.Screen;

//游戏banner容器
public class GameBannerContainer extends LinearLayout {

	private int height;// ViewPager的高度
	private ViewPager viewPager;

	public GameBannerContainer(Context context) {
		super(context);
		init();
	}

	public GameBannerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		// 取关闭图标的宽度，用来计算ViewPager的高度
		Drawable drawable = getResources().getDrawable(
				EfunResourceUtil.findDrawableIdByName(getContext(),
						"efun_pf_close"));
		ImageView bgIV = new ImageView(getContext());
		bgIV.setImageDrawable(drawable);
		int widthContainer = Screen.getAvailableScreen(getContext())[0];
		// The intrinsic width comes from the drawable itself, so it is known before any layout
		// pass.
		int widthPicture = bgIV.getDrawable().getIntrinsicWidth();
		int width = widthContainer - widthPicture;// 可用宽度减去图标宽度
		if (Screen.isPortrait(getContext())) {
			// Portrait uses a width-to-height ratio of 1.279 and landscape uses 2.56. For example,
			// a 1080 px width with a 60 px icon gives 1020 / 1.279 = 797 px in portrait.
			height = (int) (width / 1.279);
		} else {
			height = (int) (width / 2.56);
		}
		viewPager = new ViewPager(getContext());
		LinearLayout.LayoutParams mLayoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,  height);
		addView(viewPager,mLayoutParams);
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public int getViewPagerHeight() {
		return height;
	}
}
