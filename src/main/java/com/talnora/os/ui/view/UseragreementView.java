/*
 * Builds the user agreement screen: a back-button title row, a WebView that the caller must load
 * (nothing here loads a page), and a row with two filled buttons, confirm and cancel.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.webkit.WebView;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;

/** The user agreement: the terms page, and confirm and cancel buttons below it. */
public class UseragreementView extends BaseFrameLayout {

	private WebView webView;
	private BaseButtonView confirmBtn;
	private BaseButtonView cancelBtn;

	public UseragreementView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setContentDescription("UseragreementView");
		final int itemHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		webView = new WebView(mContext);
		// mContainerHeight equals the screen height, so the page takes 65% of it: on a 1080 px
		// high screen, that is 702 px.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (mContainerHeight * 0.65));
		linearLayout.addView(webView, params);

		LinearLayout buttons = new LinearLayout(mContext);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
		params.topMargin = marginSize / 2;
		linearLayout.addView(buttons, params);
		confirmBtn = createButton("UseragreementView_ConfirmBtn", "button_confirm_btn", true);
		cancelBtn = createButton("UseragreementView_CancelBtn", "button_cancel_btn", true);
		// Weight 1 with zero width gives each button half the row; marginSize is mHeight/40, so a
		// 1080 px screen gives 27 and side margins of 27/4 = 6 px by integer division.
		LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		half.setMargins(marginSize / 4, 0, marginSize / 4, 0);
		buttons.addView(confirmBtn, half);
		buttons.addView(cancelBtn, half);
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "efun_user_agreement";
	}

	@Override
	public boolean isKeepTabTitleWidth() {
		return false;
	}

	public WebView getWebView() {
		return webView;
	}

	/**
	 * Returns the base's back button, which is non-null because getBackBtn() returns true.
	 */
	public BaseButtonView getfinishUserAgreemBtn() {
		return backViewBtn;
	}

	public BaseButtonView getConfirmViewBtn() {
		return confirmBtn;
	}

	public BaseButtonView getCancelViewBtn() {
		return cancelBtn;
	}
}
