/*
 * Builds the phone login form, or the phone register form when isRegister() returns true, in
 * BaseFrameLayout's content column. init() lays out a row with a non-focusable country-code field
 * beside the phone-number field, then the SMS-code row (register only), the password field and the
 * main button. The login form also gets a row of two text links. Fields that one mode skips stay
 * null, so callers must know the mode before using their getters. With no back button and an empty
 * title, the base adds no title row here.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseSingleInputView;

/**
 * The phone tab's login form: country code and phone number on one row, then the password (and, for
 * register, the SMS code row with its button), the main button and the links below it.
 */
public class PhoneLoginView extends BaseFrameLayout {

	private BaseSingleInputView countryCodeInputView;
	private BaseSingleInputView phoneNumberInputView;
	private BaseSingleInputView verificationCodeInputView;
	private BaseSingleInputView passwordInputView;
	private BaseButtonView verificationCodeBtn;
	private BaseButtonView mainBtn;
	private BaseButtonView registerBtn;
	private BaseButtonView retrievePwdBtn;

	public PhoneLoginView(Context context) {
		super(context);
		init();
	}

	/** The phone register form (with the SMS code row), overridden by PhoneRegisterView. */
	protected boolean isRegister() {
		return false;
	}

	private void init() {
		// Read once, here; init() runs from this constructor right after the base's, so an
		// override must return a constant, since subclass fields are not yet initialised.
		boolean register = isRegister();
		setContentDescription(register ? "PhoneRegisterView" : "PhoneLoginView");
		LinearLayout column = linearLayout;
		RelativeLayout phoneRow = new RelativeLayout(mContext);
		column.addView(phoneRow, new LinearLayout.LayoutParams(mButtonWidth, mButtonHeight));
		countryCodeInputView = new BaseSingleInputView(mContext);
		countryCodeInputView.setIntputViewNum(2);
		// Not focusable, so the field takes no typed input and its text has to be set from code.
		countryCodeInputView.setFocusable(false);
		countryCodeInputView.setFocusableInTouchMode(false);
		countryCodeInputView.setHint(countryCodeInputView.createString("hint_countryCode"));
		// The two row fields take 34% and 62% of mButtonWidth and are pinned to opposite edges,
		// leaving a 4% gap: with mButtonWidth 1000 px, that gives 340 px and 620 px with 40 px
		// between.
		RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams((int) (mButtonWidth * 0.34), mButtonHeight);
		left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		phoneRow.addView(countryCodeInputView, left);
		phoneNumberInputView = new BaseSingleInputView(mContext);
		phoneNumberInputView.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneNumberInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		phoneNumberInputView.setHint(phoneNumberInputView.createString("hint_phoneNumber"));
		RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams((int) (mButtonWidth * 0.62), mButtonHeight);
		right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		phoneRow.addView(phoneNumberInputView, right);

		// The SMS row reuses the left and right params, so the code field and its button line up
		// under the country code and the phone number.
		if (register) {
			RelativeLayout codeRow = new RelativeLayout(mContext);
			params = new LinearLayout.LayoutParams(mButtonWidth, mButtonHeight);
			params.topMargin = (int) (mTextSize * 0.8);
			column.addView(codeRow, params);
			verificationCodeInputView = new BaseSingleInputView(mContext);
			verificationCodeInputView.setIntputViewNum(2);
			verificationCodeInputView.setHint(verificationCodeInputView.createString("hint_verificationCode"));
			codeRow.addView(verificationCodeInputView, left);
			verificationCodeBtn = createButton("PhoneRegisterView_VerCodeBtn", "btn_getVerificationCode", true);
			codeRow.addView(verificationCodeBtn, right);
		}

		passwordInputView = new BaseSingleInputView(mContext);
		// The TEXT class with the PASSWORD variation masks the characters; IME_ACTION_DONE ends
		// the chain that the phone field's NEXT starts.
		passwordInputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordInputView.setHint(passwordInputView.createString("hint_password"));
		params = new LinearLayout.LayoutParams(mButtonWidth, mButtonHeight);
		params.topMargin = (int) (mTextSize * 0.8);
		column.addView(passwordInputView, params);

		mainBtn = createButton(register ? "PhoneRegisterView_RegisterBtn" : "PhoneLoginView_LoginBtn",
				register ? "button_register_btn" : "button_login_btn", true);
		params = new LinearLayout.LayoutParams(mButtonWidth, mButtonHeight);
		// Top margins scale with mTextSize: 0.8 between fields, 1.2 before the main button and 0.5
		// before the links.
		params.topMargin = (int) (mTextSize * 1.2);
		column.addView(mainBtn, params);

		if (!register) {
			LinearLayout links = new LinearLayout(mContext);
			params = new LinearLayout.LayoutParams(mButtonWidth, mButtonHeight);
			params.topMargin = (int) (mTextSize * 0.5);
			column.addView(links, params);
			registerBtn = createButton("PhoneLoginView_RegisterBtn", "button_phone_register_btn", false);
			retrievePwdBtn = createButton("PhoneLoginView_RetrievePwdBtn", "button_retrieve_pwd_btn", false);
			LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			links.addView(registerBtn, half);
			links.addView(retrievePwdBtn, half);
		}
	}

	@Override
	protected boolean getBackBtn() {
		return false;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "";
	}

	@Override
	public boolean isKeepTabTitleWidth() {
		return true;
	}

	public BaseSingleInputView getCountryCodeInputView() {
		return countryCodeInputView;
	}

	public BaseSingleInputView getPhoneNumberInputView() {
		return phoneNumberInputView;
	}

	/**
	 * Null on the login form and set only when isRegister() is true; the same holds for
	 * getVerificationCodeBtn().
	 */
	public BaseSingleInputView getVerificationCodeInputView() {
		return verificationCodeInputView;
	}

	public BaseSingleInputView getPasswordInputView() {
		return passwordInputView;
	}

	public BaseButtonView getVerificationCodeBtn() {
		return verificationCodeBtn;
	}

	public BaseButtonView getMainBtn() {
		return mainBtn;
	}

	/**
	 * Null on the register form, since these links exist only for login.
	 */
	public BaseButtonView getRegisterBtn() {
		return registerBtn;
	}

	public BaseButtonView getRetrievePwdBtn() {
		return retrievePwdBtn;
	}
}
