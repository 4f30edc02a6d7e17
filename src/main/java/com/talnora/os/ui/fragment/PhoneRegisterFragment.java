/*
 * Driven by two buttons. The code button checks the phone, starts a countdown on itself and
 * requests the SMS code. The main button checks the phone again and sends the registration. The
 * timer is kept in a field so onDestroyView can cancel it when the screen goes away.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.os.control.SdkManager;
import com.talnora.os.control.TimerCount;
import com.talnora.os.ui.view.PhoneRegisterView;

/**
 * Phone register: asks for the SMS code (request 26, with the 60 s countdown on its button),
 * then registers the phone with the code and a password (request 22).
 */
public class PhoneRegisterFragment extends BaseFragment {

	private PhoneRegisterView mPhoneView;
	private TimerCount countDownTimer;

	@Override
	protected void initViews() {
		mPhoneView = (PhoneRegisterView) mView;
	}

	@Override
	protected void initListeners() {
		mPhoneView.getBackViewBtn().setOnClickListener(this);
		mPhoneView.getCountryCodeInputView().setOnClickListener(this);
		mPhoneView.getVerificationCodeBtn().setOnClickListener(this);
		mPhoneView.getMainBtn().setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected View getContentView() {
		return new PhoneRegisterView(mContext);
	}

	@Override
	public void onClick(View v) {
		// Both phone inputs are read on every click, but only the code and main buttons use them.
		String countryCode = PhoneLoginFragment.text(mPhoneView.getCountryCodeInputView());
		String phone = PhoneLoginFragment.text(mPhoneView.getPhoneNumberInputView());
		if (v == mPhoneView.getBackViewBtn()) {
			finishFragment();
		} else if (v == mPhoneView.getCountryCodeInputView()) {
			showCountryCodeDialog(mPhoneView.getCountryCodeInputView(), mPhoneView.getPhoneNumberInputView());
		} else if (v == mPhoneView.getVerificationCodeBtn()) {
			if (PhoneLoginFragment.checkPhone(this, countryCode, phone)) {
				// The timer gets the button and runs 60000 ms in 1000 ms steps. Each valid click
				// stores a new timer in the field.
				countDownTimer = new TimerCount(60000, 1000, mPhoneView.getVerificationCodeBtn());
				countDownTimer.start();
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_PHONE_GET_VERFICATION_CODE);
				request.setContentValues(new String[] { countryCode, phone });
				mManager.sdkRequest(mContext, request);
			}
		} else if (v == mPhoneView.getMainBtn()) {
			String code = PhoneLoginFragment.text(mPhoneView.getVerificationCodeInputView());
			String password = PhoneLoginFragment.text(mPhoneView.getPasswordInputView());
			// A failed check has already toasted its reason, so there is nothing more to do.
			if (!PhoneLoginFragment.checkPhone(this, countryCode, phone)) {
				return;
			} else if (TextUtils.isEmpty(code)) {
				toast("toast_empty_verificationCode");
			} else if (TextUtils.isEmpty(password)) {
				toast("toast_empty_password");
			} else {
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_PHONE_REGISTER);
				// PageContainer.update reads this [code, number, SMS code, password] order and
				// saves inputs[3] as the password after a register.
				request.setContentValues(new String[] { countryCode, phone, code, password });
				mManager.sdkRequest(mContext, request);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling stops the countdown from running on past the view it was given, and null
		// marks that no timer is running.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
}
