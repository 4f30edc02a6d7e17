/*
 * Builds a game list cell: a square icon plus an inflated block with the description and an
 * optional download count. init chooses the icon divisor, the text block ratio and the
 * description's maximum line count by device type and orientation, and setTexts then fills the
 * texts. Tablets stack the text under a centered icon, and phones keep LinearLayout's default
 * horizontal row.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

import librarys.utils.Screen;

//这个容器包含了游戏图片和游戏描述+下载个数的TextView
public class GameItemContainer extends LinearLayout {

	private ImageView iconView;
	private TextView descriptView;
	private TextView countView;

	public GameItemContainer(Context context) {
		super(context);
		init();
	}

	public GameItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageView getIconView() {
		return iconView;
	}

	private void init() {
		int heightCount = 4;// 默认4行
		// 3.5 survives only in landscape, because both portrait branches replace it with 4.
		float radio = 3.5f;
		float radio2;
		if (Screen.isTablet(getContext())) {
			setOrientation(VERTICAL);
			if (Screen.isPortrait(getContext())) {
				radio = 4.0f;
				radio2 = 1.35f;
				heightCount = 3;
			} else {
				radio2 = 2.0f;
				heightCount = 3;
			}
		} else {
			if (Screen.isPortrait(getContext())) {
				radio = 4.0f;
				radio2 = 0.9f;
				heightCount = 2;
			} else {
				radio2 = 0.8f;
				heightCount = 4;
			}
		}
		int[] availableScreen = Screen.getAvailableScreen(getContext());
		int availableWidth = availableScreen[0];//屏幕宽度
		int availableHeight = availableScreen[1];//屏幕高度
        int columnWidth=Math.min(availableWidth, availableHeight);//竖屏的话应是宽度，横屏的话应当是高度
		// For example, a 1080x1920 phone in portrait gets a 1080 / 4 = 270 px icon and a text
		// block 270 / 0.9 = 300 px tall, capped at 2 lines.
		int iconHeight = (int) (columnWidth/radio);
		iconView = new ImageView(getContext());
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				iconHeight, iconHeight);
		if (Screen.isTablet(getContext())) {
			iconParams.gravity = Gravity.CENTER_HORIZONTAL;
		}
		addView(iconView, iconParams);
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		LinearLayout descAndDown = (LinearLayout) layoutInflater.inflate(
				EfunResourceUtil.findLayoutIdByName(getContext(),
						"efun_pf_game_item_texts"), null);
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (iconHeight / radio2));
		addView(descAndDown, descParams);
		descriptView = (TextView) descAndDown.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "content"));
		countView = (TextView) descAndDown.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "count"));
		descriptView.setMaxLines(heightCount);
	}

	public void setTexts(String descript, String count) {
		descriptView.setText(descript);
		// count is trimmed before the empty test, so a null count throws; a blank count leaves
		// countView's visibility and text as they already were.
		if (!EfunStringUtil.isEmpty(count.trim())) {
			countView.setVisibility(View.VISIBLE);
			String text = EfunResourceUtil.findStringByName(
					getContext(),
					"efun_pf_game_down_count_des_before")
					+ " "
					+ count
					+ " "
					+ EfunResourceUtil.findStringByName(
							getContext(),
							"efun_pf_game_down_count_des_after");
			countView.setText(text);
		}
	}
}
