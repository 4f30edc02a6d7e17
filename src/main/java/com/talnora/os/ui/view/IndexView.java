/*
 * Builds a two-tab login index inside the inherited mContainerLayout. A row holds the phone-login
 * and other-login tabs, and an empty FrameLayout sits below it for content. The phone tab starts
 * selected and the other tab does not; no listener is set here, and callers reach the tabs and the
 * frame through the getters. initView runs from both constructors, after the superclass has set
 * the size fields it reads.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseTab;

public class IndexView extends BaseFrameLayout {
	private FrameLayout contentFrameLayout;
	private BaseTab otherLogin;
	private BaseTab phoneLogin;
	private LinearLayout contentLinearLayout;
	private boolean isShowPhone = true;

	public IndexView(Context context) {
		super(context);
		initView();
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		/**
		 * 设置当前显示区域为可以显示手机号登录选项和第三方登录选项
		 */
		if(isShowPhone){
			contentLinearLayout = new LinearLayout(mContext);
			contentLinearLayout.setContentDescription("contentLinearLayout");
			contentLinearLayout.setOrientation(LinearLayout.VERTICAL);
			// The column is mButtonWidth wide and 0.846 of mContainerHeight tall, and the tab row
			// takes a seventh of mContainerHeight. For 700 that gives a 592px column and a 100px
			// tab row.
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
					mButtonWidth, (int) (mContainerHeight * .846));
			mContainerLayout.setGravity(Gravity.CENTER);
			mContainerLayout.addView(contentLinearLayout, linearLayoutParams);

			LinearLayout tabLinearLayout = new LinearLayout(mContext);
			tabLinearLayout.setContentDescription("tabLinearLayout");
			tabLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, mContainerHeight / 7);
			contentLinearLayout.addView(tabLinearLayout, tabLayoutParams);

			phoneLogin = new BaseTab(mContext);
			phoneLogin.setContentDescription("IndexView_PhoneLoginTab");
			phoneLogin.setText("phoneLogin");
			phoneLogin.setSelected(true);

			LinearLayout phoneLoginLayout = new LinearLayout(mContext);
			phoneLoginLayout.setContentDescription("phoneLoginLayout");
			phoneLoginLayout.setGravity(Gravity.CENTER);
			// Each tab is as wide as its own text and centered in a wrapper, so the tab size
			// follows the label length.
			LinearLayout.LayoutParams phoneLoginParams = new LinearLayout.LayoutParams((int)phoneLogin.getTextLenght(), LayoutParams.MATCH_PARENT);
			phoneLoginLayout.addView(phoneLogin, phoneLoginParams);

			otherLogin = new BaseTab(mContext);
			otherLogin.setContentDescription("IndexView_OtherLoginTab");
			otherLogin.setText("otherLogin");
			otherLogin.setSelected(false);
			LinearLayout otherLoginLayout = new LinearLayout(mContext);
			otherLoginLayout.setContentDescription("otherLoginLayout");
			otherLoginLayout.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams otherLoginLayoutParams = new LinearLayout.LayoutParams((int)otherLogin.getTextLenght(), LayoutParams.MATCH_PARENT);
			otherLoginLayout.addView(otherLogin, otherLoginLayoutParams);


			// Both wrappers share one params object with weight 1, so they split the row into
			// equal halves. Each half is inset by one text size on both sides.
			LinearLayout.LayoutParams topTagParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
			topTagParams.setMargins((int)mTextSize,0,(int)mTextSize,0);
			tabLinearLayout.addView(phoneLoginLayout, topTagParams);
			tabLinearLayout.addView(otherLoginLayout, topTagParams);

			contentFrameLayout = new FrameLayout(mContext);
			contentFrameLayout.setContentDescription("contentFrameLayout");
			// A fixed id lets the frame be found with findViewById or named as a container by id.
			contentFrameLayout.setId(Integer.MAX_VALUE - 1);
			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The frame fills the height left below the tab row, offset by one text size.
			contentParams.topMargin = (int)(mTextSize);
			contentLinearLayout.addView(contentFrameLayout, contentParams);
		}



	}

	@Override
	protected boolean getBackBtn() {
		return false;
	}

	public FrameLayout getContentFrameLayout() {
		return contentFrameLayout;
	}

	@Override
	protected boolean getLayoutContent() {
		return false;
	}

	public BaseTab getOtherLogin() {
		return otherLogin;
	}

	public BaseTab getPhoneLogin() {
		return phoneLogin;
	}

	@Override
	public String getTitleName() {
		return "";
	}

	@Override
	public boolean isKeepTabTitleWidth() {
		return true;
	}
}
