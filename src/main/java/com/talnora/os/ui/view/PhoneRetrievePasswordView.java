/*
 * Builds the phone-based password retrieval form out of three parts: a row with a country code
 * field beside a phone number field, a row with a verification code field beside a button that
 * requests the code, and a retrieve button below them. init runs from both constructors and
 * appends these parts to the inherited linearLayout in that order. The widgets are only created
 * and laid out here. The getters hand them to callers, which attach listeners and read the entered
 * text.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseSingleInputView;

/**
 * 手机找回密码ui
 */
public class PhoneRetrievePasswordView extends BaseFrameLayout {

	private BaseSingleInputView countryCodeInputView;
	private BaseSingleInputView phoneNumberInputView;
	private BaseSingleInputView verificationCodeInputView;

	private BaseButtonView verificationCodeBtn;// // 获取验证码按钮
	private BaseButtonView retrivePwdBtn;// 找回密码按钮

	/**
	 * 手机找回密码ui
	 */
	public PhoneRetrievePasswordView(Context context) {
		super(context);
		init();
	}

	/**
	 * 手机找回密码ui
	 */
	public PhoneRetrievePasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 孵化view
	 */
	private void init() {
		this.setContentDescription("PhoneRetrievePasswordView");
		RelativeLayout phoneRow = new RelativeLayout(mContext);
		phoneRow.setContentDescription("phoneNumLayout");
		LinearLayout.LayoutParams params;
		// Each row takes the inherited button width and height, so both rows line up with the
		// retrieve button added at the end.
		params = new LinearLayout.LayoutParams(mButtonWidth, mButtonHeight);
		linearLayout.addView(phoneRow, params);

		countryCodeInputView = new BaseSingleInputView(mContext);
		countryCodeInputView.setIntputViewNum(2);
		// 区号不可编辑
		countryCodeInputView.setFocusable(false);
		countryCodeInputView.setFocusableInTouchMode(false);
		countryCodeInputView.setHint(countryCodeInputView
				.createString("hint_countryCode"));
		countryCodeInputView
				.setContentDescription("PhoneRetrievePasswordView_CountryCodeEditText");

		// The two slots split the row at 34% and 62%, leaving 4% as a gap, and each slot is inset
		// from its outer edge by 0.2 of the text size. For example, a 600 px row with 20 px text
		// gives fields of 204 and 372 px, 4 px outer margins and a 16 px gap between them.
		RelativeLayout.LayoutParams params_countryCode = new RelativeLayout.LayoutParams(
				(int) (mButtonWidth * 0.34), mButtonHeight);
		params_countryCode.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params_countryCode.leftMargin = (int) (mTextSize * 0.2);
		phoneRow.addView(countryCodeInputView, params_countryCode);

		phoneNumberInputView = new BaseSingleInputView(mContext);
		phoneNumberInputView.setIntputViewNum(1);
		phoneNumberInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		phoneNumberInputView.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneNumberInputView.setHint(phoneNumberInputView
				.createString("hint_phoneNumber"));
		phoneNumberInputView
				.setContentDescription("PhoneRetrievePasswordView_PhoneNumberEditText");
		RelativeLayout.LayoutParams params_PhoneNumber = new RelativeLayout.LayoutParams(
				(int) (mButtonWidth * 0.62), mButtonHeight);
		params_PhoneNumber.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params_PhoneNumber.rightMargin = (int) (mTextSize * 0.2);
		phoneRow.addView(phoneNumberInputView, params_PhoneNumber);

		RelativeLayout codeRow = new RelativeLayout(mContext);
		params = new LinearLayout.LayoutParams(mButtonWidth, mButtonHeight);
		// A top margin of 0.8 of the text size separates the code row from the phone row.
		params.topMargin = (int) (mTextSize * 0.8);
		linearLayout.addView(codeRow, params);

		verificationCodeInputView = new BaseSingleInputView(mContext);
		verificationCodeInputView.setIntputViewNum(2);
		verificationCodeInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		verificationCodeInputView.setHint(verificationCodeInputView
				.createString("hint_verificationCode"));
		verificationCodeInputView
				.setContentDescription("PhoneRetrievePasswordView_VerCodeEditText");
		// The code field reuses params_countryCode, so it takes the same 34% left slot in the
		// second row. Because the two fields share this params object, changing it later would
		// move both of them.
		codeRow.addView(verificationCodeInputView,
				params_countryCode);

		verificationCodeBtn = new BaseButtonView(mContext);
		verificationCodeBtn
				.setContentDescription("PhoneRetrievePasswordView_VerCodeBtn");
		verificationCodeBtn.setContentName("btn_getVerificationCode");
		verificationCodeBtn
				.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		verificationCodeBtn.invalidateView();
		// The button reuses params_PhoneNumber and so sits in the 62% right slot under the phone
		// field. That params object is shared in the same way.
		codeRow.addView(verificationCodeBtn, params_PhoneNumber);

		retrivePwdBtn = new BaseButtonView(mContext);
		retrivePwdBtn
				.setContentDescription("PhoneRetrievePasswordView_RetrivePwdBtn");
		retrivePwdBtn.setContentName("button_retrieve_pwd_btn");
		retrivePwdBtn
				.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		retrivePwdBtn.invalidateView();
		// 密码找回Button
		params = new LinearLayout.LayoutParams(mButtonWidth, mButtonHeight);
		// Twice the text size as top margin sets the retrieve button further apart than the gap
		// between the two rows (0.8).
		params.topMargin = (int) (mTextSize * 2);
		linearLayout.addView(retrivePwdBtn, params);

	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	/**
	 * Exposes the inherited backViewBtn so that the caller can handle leaving this screen.
	 */
	public BaseButtonView getBackViewBtn() {
		return backViewBtn;
	}

	public BaseSingleInputView getCountryCodeInputView() {
		return countryCodeInputView;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	public BaseSingleInputView getPhoneNumberInputView() {
		return phoneNumberInputView;
	}

	public BaseButtonView getRetrivePwdBtn() {
		return retrivePwdBtn;
	}

	@Override
	public String getTitleName() {
		// The title is given as a resource name, the same one the retrieve button uses as its
		// content name.
		return "button_retrieve_pwd_btn";
	}

	public BaseButtonView getVerificationCodeBtn() {
		return verificationCodeBtn;
	}

	public BaseSingleInputView getVerificationCodeInputView() {
		return verificationCodeInputView;
	}

	@Override
	public boolean isKeepTabTitleWidth() {
		return false;
	}

}
