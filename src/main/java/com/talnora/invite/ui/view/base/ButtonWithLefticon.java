/*
 * Horizontal button made of a left icon slot and a text view that fills the rest of the row. The
 * icon Button is created in init but enters the layout only when setIconSize places it in the
 * container. Callers style the parts through the getters.
 */
package com.talnora.invite.ui.view.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 
 * @name 按钮左侧有图标
 * 
 */
public class ButtonWithLefticon extends LinearLayout {

	private Button icon;
	private RelativeLayout iconContainer;
	private TextView textView;
	private Context context;

	public ButtonWithLefticon(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		this.setOrientation(LinearLayout.HORIZONTAL);

		icon = new Button(context);
		iconContainer = new RelativeLayout(context);
		LayoutParams icontainerParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The container is only as wide as the icon and as tall as the row.
		addView(iconContainer, icontainerParams);

		textView = new TextView(context);
		textView.setPadding(0, 0, 0, 0);
		textView.setGravity(Gravity.CENTER);

		LayoutParams txtParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Weight 1 makes the text take all the width left after the icon container.
		txtParams.weight = 1;
		addView(textView, txtParams);

	}

	/**
	 * 获取图标
	 */
	public Button getIcon() {
		return icon;
	}

	/**
	 * 获取TextView
	 */
	public TextView getTextView() {
		return textView;
	}

	/**
	 * 设置图标大小
	 * 
	 * @param x
	 * @param y
	 * @param margin
	 */
	public void setIconSize(int x, int y, int margin) {
		// The icon is removed first because a view that already has a parent cannot be added
		// again. Without this, a second setIconSize call would throw IllegalStateException.
		iconContainer.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(x,
				y);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin = margin;
		iconContainer.addView(icon, params);
	}
}
