/*
 * Fills the country code and number from what PageContainer saved after the last phone login or
 * register, checks them with checkPhone, and sends the trimmed inputs. text and checkPhone are
 * static package-level helpers that PhoneRegisterFragment also uses, so the phone input rules for
 * both screens live here.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.PhoneLoginView;

/**
 * The phone tab: logs in with country code, phone number and password (request 21), and leads to
 * phone register and to password retrieval by phone.
 */
public class PhoneLoginFragment extends BaseFragment {

	private PhoneLoginView mPhoneView;

	@Override
	protected void initViews() {
		mPhoneView = (PhoneLoginView) mView;
	}

	@Override
	protected void initListeners() {
		// Tapping the country code input opens BaseFragment's code picker, which then moves focus
		// to the number.
		mPhoneView.getCountryCodeInputView().setOnClickListener(this);
		mPhoneView.getMainBtn().setOnClickListener(this);
		mPhoneView.getRegisterBtn().setOnClickListener(this);
		mPhoneView.getRetrievePwdBtn().setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		String[] phone = decryptEfunData(new String[] {
				EfunDatabase.getSimpleString(mContext, "Efun.db", "phone_country_code"),
				EfunDatabase.getSimpleString(mContext, "Efun.db", "phone_number") });
		mPhoneView.getCountryCodeInputView().setText(phone[0]);
		mPhoneView.getPhoneNumberInputView().setText(phone[1]);
	}

	@Override
	protected View getContentView() {
		return new PhoneLoginView(mContext);
	}

	@Override
	public void onClick(View v) {
		if (v == mPhoneView.getCountryCodeInputView()) {
			showCountryCodeDialog(mPhoneView.getCountryCodeInputView(), mPhoneView.getPhoneNumberInputView());
		} else if (v == mPhoneView.getMainBtn()) {
			// The order [code, number, password] is the one PageContainer.update reads as inputs
			// 0, 1 and 2. The password is trimmed too, so "   " counts as empty.
			String[] values = { text(mPhoneView.getCountryCodeInputView()), text(mPhoneView.getPhoneNumberInputView()),
					text(mPhoneView.getPasswordInputView()) };
			if (checkPhone(this, values[0], values[1])) {
				if (TextUtils.isEmpty(values[2])) {
					toast("toast_empty_password");
				} else {
					SdkManager.Request request = new SdkManager.Request();
					request.setRequestType(SdkManager.Request.REQUEST_PHONE_LOGIN);
					request.setContentValues(values);
					mManager.sdkRequest(mContext, request);
				}
			}
		} else if (v == mPhoneView.getRegisterBtn()) {
			startFragment(new PhoneRegisterFragment(), "PHONE_REGISTER");
		} else if (v == mPhoneView.getRetrievePwdBtn()) {
			startFragment(new PhoneRetrievePasswordFragment(), "PHONE_RETRIEVE");
		}
	}

	/**
	 * Every input read through here loses its surrounding spaces, the password included.
	 */
	static String text(android.widget.EditText input) {
		return input.getText().toString().trim();
	}

	/** The country code and the phone number must be given, in digits; a failure is toasted. */
	static boolean checkPhone(BaseFragment fragment, String countryCode, String phone) {
		// The checks run in order and toast the first failure. For example, "+86" fails as not
		// digits, while "86" with an empty number fails on the empty phone.
		if (TextUtils.isEmpty(countryCode)) {
			fragment.toast("toast_empty_countryCode");
		} else if (!TextUtils.isDigitsOnly(countryCode)) {
			fragment.toast("toast_error_countryCode");
		} else if (TextUtils.isEmpty(phone)) {
			fragment.toast("toast_empty_phoneNumber");
		} else if (!TextUtils.isDigitsOnly(phone)) {
			fragment.toast("toast_error_phoneNumber");
		} else {
			return true;
		}
		// Reached only after one of the toasts above.
		return false;
	}
}
