/*
 * Builds the account login screen on BaseFrameLayout. The base constructor first makes the title
 * row with its back button and the content column. init() then adds a two-field input (account,
 * then a masked password), a filled login button and a row of three text links to that column.
 * Sizes come from the screen height read by the base: in landscape the widths follow itemHeight,
 * and in portrait they fill the panel. Callers attach behaviour through the getters, since this
 * class sets no listeners.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;

/** The account login form: account and password, the login button, and links below it. */
public class LoginView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;
	private BaseButtonView mLoginBtn;
	private BaseButtonView mRegisterBtn;
	private BaseButtonView mRetrievePwdBtn;
	private BaseButtonView mResetPwdBtn;

	public LoginView(Context context) {
		super(context);
		init();
	}

	/**
	 * Runs after the base constructor, so linearLayout, params, marginSize and isPortrait already
	 * hold values here; linearLayout exists only because getLayoutContent() returns true.
	 */
	private void init() {
		setContentDescription("LoginView");
		// Uses the same formula as the base's mButtonHeight and serves as the row height and,
		// times 8, as the landscape width: an itemHeight of 90 px gives a 720 px wide form.
		final int itemHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		mInputLayoutView = new BaseInputView(mContext) {
			@Override
			public boolean[] passwordTypes() {
				return new boolean[] { false, true };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_password" };
			}

			@Override
			public int inputNums() {
				return 2;
			}

			@Override
			public int[] setInputImeOptions() {
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String inputBackground() {
				return "efun_ui_input_4_bg";
			}
		};
		params = new LinearLayout.LayoutParams(isPortrait ? LayoutParams.MATCH_PARENT : itemHeight * 8,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.topMargin = marginSize / 2;
		linearLayout.addView(mInputLayoutView, params);

		mLoginBtn = createButton("LoginView_LoginBtn", "button_login_btn", true);
		params = new LinearLayout.LayoutParams(isPortrait ? LayoutParams.MATCH_PARENT : itemHeight * 8, itemHeight);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.topMargin = marginSize / 2;
		linearLayout.addView(mLoginBtn, params);

		LinearLayout links = new LinearLayout(mContext);
		links.setOrientation(LinearLayout.HORIZONTAL);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
		params.topMargin = marginSize / 2;
		linearLayout.addView(links, params);
		mRegisterBtn = createButton("LoginView_RegisterBtn", "button_register_btn", false);
		mRetrievePwdBtn = createButton("LoginView_RetrievePwdBtn", "button_retrieve_pwd_btn", false);
		mResetPwdBtn = createButton("LoginView_ResetPwdBtn", "button_reset_pwd_btn", false);
		// A zero width with weight 1 splits the row into three equal thirds, whatever the length
		// of each link's text.
		LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		links.addView(mRegisterBtn, linkParams);
		links.addView(mRetrievePwdBtn, linkParams);
		links.addView(mResetPwdBtn, linkParams);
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
		return "title_login";
	}

	@Override
	public boolean isKeepTabTitleWidth() {
		return false;
	}

	/**
	 * Holds the two inputs; getContentValues() returns the account at 0 and the password at 1.
	 */
	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getLoginBtn() {
		return mLoginBtn;
	}

	public BaseButtonView getRegisterBtn() {
		return mRegisterBtn;
	}

	public BaseButtonView getRetrievePwdBtn() {
		return mRetrievePwdBtn;
	}

	public BaseButtonView getResetPwdBtn() {
		return mResetPwdBtn;
	}
}
