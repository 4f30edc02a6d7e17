/*
 * Phone-number password reset screen: the user enters a country code and phone number, asks for an
 * SMS verification code, then submits the code to reset the password. Asking for a code starts a
 * 60-second countdown on the code button. The countdown outlives the view: onDestroyView stores
 * the remaining milliseconds and the save time, and initViews resumes from those two values. Both
 * click paths share the values array and fill it from the input fields before validating and
 * sending a request through mManager.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.SdkManager;
import com.talnora.os.control.TimerCount;
import com.talnora.os.ui.view.PhoneRetrievePasswordView;

public class PhoneRetrievePasswordFragment extends BaseFragment {

	private PhoneRetrievePasswordView mRetrievePasswordView;

	private TimerCount countDownTimer;

	/**
	 * Holds country code, phone number and verification code at indexes 0 to 2.
	 * getVerificationCode only refreshes 0 and 1, so index 2 still holds whatever the last reset
	 * attempt wrote when the code request is sent.
	 */
	String[] values = new String[3];

	@Override
	protected void initListeners() {
			
			mRetrievePasswordView.getBackViewBtn().setOnClickListener(this);
			mRetrievePasswordView.getVerificationCodeBtn().setOnClickListener(this);
			mRetrievePasswordView.getRetrivePwdBtn().setOnClickListener(this);
			mRetrievePasswordView.getCountryCodeInputView().setOnClickListener(this);
			
	}
	@Override
	protected void initViews() {
		mRetrievePasswordView=(PhoneRetrievePasswordView)mView;
		
		long leftTime = EfunDatabase.getSimpleLong(mContext, "Efun.db",
				"phone_resetpwd_left_time");
		long currentTime = EfunDatabase.getSimpleLong(mContext, "Efun.db",
				"phone_resetpwd_current_time");
		// Remaining countdown minus time elapsed since saving. Example: saved at 100000 with 45000
		// left and reopened at 120000 gives 120000 - 100000 - 45000 = -25000, so a 25000 ms timer
		// resumes. Reopened at 150000 gives +5000, and no timer starts.
		long curTime = System.currentTimeMillis() - currentTime - leftTime;

		//差值小于0表示上次的倒计时还没有结束，继续剩余时间的倒计时
		if(curTime < 0){
			countDownTimer = new TimerCount(Math.abs(curTime) ,1000, mRetrievePasswordView.getVerificationCodeBtn());
			countDownTimer.start();
		}
	}

	@Override
	protected void initDatas() {
		String[] strAccount = { EfunDatabase.getSimpleString(mContext,
				"Efun.db", "phone_country_code"), EfunDatabase
				.getSimpleString(mContext, "Efun.db", "phone_number") };
		// The stored country code and phone number go through decryptEfunData before they prefill
		// the two fields.
		strAccount = decryptEfunData(strAccount);
		mRetrievePasswordView.getCountryCodeInputView().setText(strAccount[0]);
		
		mRetrievePasswordView.getPhoneNumberInputView().setText(strAccount[1]);
	}

	@Override
	protected View getContentView() {
		return new PhoneRetrievePasswordView(mContext);
	}

	@Override
	public void onClick(View v) {
		if (v == mRetrievePasswordView.getBackViewBtn()) {
			finishFragment();
		} else if (v == mRetrievePasswordView.getRetrivePwdBtn()) {

			values[0] = mRetrievePasswordView.getCountryCodeInputView().getText().toString().trim();

			values[1] = mRetrievePasswordView.getPhoneNumberInputView().getText().toString().trim();

			values[2] = mRetrievePasswordView.getVerificationCodeInputView().getText().toString().trim();
			// The first failing check shows its toast and stops. isDigitsOnly rejects a code typed
			// as "+86", and the verification code only has to be non-empty.
			if (TextUtils.isEmpty(values[0])) {
				toast("toast_empty_countryCode");
			} else if(!TextUtils.isDigitsOnly(values[0])){
				toast("toast_error_countryCode");
			}else if (TextUtils.isEmpty(values[1])) {
				toast("toast_empty_phoneNumber");
			}else if(!TextUtils.isDigitsOnly(values[1])){
				toast("toast_error_phoneNumber");
			} else if (TextUtils.isEmpty(values[2])) {
				toast("toast_empty_verificationCode");
			} else {
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_PHONE_RETRIEVE_PWD);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}

		} else if (v == mRetrievePasswordView.getVerificationCodeBtn()) {
			getVerificationCode();
		
		} else if(v == mRetrievePasswordView.getCountryCodeInputView()){
			// Tapping the country code field opens a picker that is handed both the country code
			// and phone fields.
			showCountryCodeDialog(mRetrievePasswordView.getCountryCodeInputView(),mRetrievePasswordView.getPhoneNumberInputView());
		}
	}

	/**
	 * 校验区号和手机号后开始60s倒计时，并请求验证码<br>
	 */
	private void getVerificationCode() {

		values[0] = mRetrievePasswordView.getCountryCodeInputView().getText().toString().trim();

		values[1] = mRetrievePasswordView.getPhoneNumberInputView().getText().toString().trim();

		if (TextUtils.isEmpty(values[0])) {
			toast("toast_empty_countryCode");
		} else if(!TextUtils.isDigitsOnly(values[0])){
			toast("toast_error_countryCode");
		}else if (TextUtils.isEmpty(values[1])) {
			toast("toast_empty_phoneNumber");
		}else if(!TextUtils.isDigitsOnly(values[1])){
			toast("toast_error_phoneNumber");
		} else {
			// The countdown starts before the request is sent, so the button counts down whatever
			// the request's outcome.
			countDownTimer = new TimerCount(60000, 1000, mRetrievePasswordView.getVerificationCodeBtn());
			countDownTimer.start();
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_PHONE_GET_VERFICATION_CODE);
			request.setContentValues(values);
			mManager.sdkRequest(mContext, request);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only a fragment that started or resumed a timer saves state. The current time is stored
		// alongside the left time so initViews can subtract the time spent away.
		if (countDownTimer != null) {
			EfunDatabase.saveSimpleInfo(mContext, "Efun.db",
					"phone_resetpwd_left_time", countDownTimer.getCurLeftTime());
			EfunDatabase.saveSimpleInfo(mContext, "Efun.db",
					"phone_resetpwd_current_time", System.currentTimeMillis());
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

}
