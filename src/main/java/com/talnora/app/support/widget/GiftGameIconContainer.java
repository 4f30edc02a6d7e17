/*
 * Holds a single square ImageView sized from the shorter screen side, and callers load the image
 * through getIconView.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import librarys.utils.Screen;

//只包含一个游戏图标的容器
public class GiftGameIconContainer extends LinearLayout {
	private ImageView iconView;

	public GiftGameIconContainer(Context context) {
		super(context);
		init();
	}

	public GiftGameIconContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float radio = 4;
		if (Screen.isTablet(getContext())) {
			// 平板:竖屏占屏幕宽度的1/6.5,横屏占屏幕宽度的1/5.5
			if (Screen.isPortrait(getContext())) {
				radio = 6.5f;
			} else {
				radio = 5.5f;
			}
		} else {
			// 手机:竖屏占屏幕宽度的1/4,横屏占屏幕宽度的1/4
			if (Screen.isPortrait(getContext())) {
				radio = 4;
			} else {
				radio = 4;
			}
		}
		int[] availableScreen = Screen.getAvailableScreen(getContext());
		int availableWidth = availableScreen[0];//屏幕宽度
		int availableHeight = availableScreen[1];//屏幕高度
        int columnWidth=Math.min(availableWidth, availableHeight);//竖屏的话应是宽度，横屏的话应当是高度
		// Phones divide by 4 in both orientations, while tablets divide by 6.5 in portrait and 5.5
		// in landscape. For example, a 1080 px phone side gives 270 px, and a 1600 px portrait
		// tablet side gives 246 px.
		int len = (int) (columnWidth / radio);
		iconView = new ImageView(getContext());
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				len, len);
		addView(iconView, iconParams);
	}

	public ImageView getIconView() {
		return iconView;
	}
}
