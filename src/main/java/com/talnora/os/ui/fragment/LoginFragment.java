/*
 * Pre-fills the account field from the stored LOGIN_USERNAME, checks the two inputs, and sends
 * them exactly as typed. The other buttons push their screens onto the back stack, so back on
 * those screens returns here.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.LoginView;

/**
 * The account login form the start screen's account button opens: sends request 1
 * [account, password] and leads to register, password retrieval and password change.
 */
public class LoginFragment extends BaseFragment {

	private LoginView mLoginView;

	@Override
	protected void initViews() {
		mLoginView = (LoginView) mView;
	}

	@Override
	protected void initListeners() {
		mLoginView.getLoginBtn().setOnClickListener(this);
		mLoginView.getRegisterBtn().setOnClickListener(this);
		mLoginView.getRetrievePwdBtn().setOnClickListener(this);
		mLoginView.getResetPwdBtn().setOnClickListener(this);
		mLoginView.getBackViewBtn().setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		// Only the user name is read, which PageContainer.update saves after a successful account
		// login or register.
		String[] account = { EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME") };
		mLoginView.getInputLayoutView().setContentValues(decryptEfunData(account));
	}

	@Override
	protected View getContentView() {
		return new LoginView(mContext);
	}

	@Override
	public void onClick(View v) {
		if (v == mLoginView.getLoginBtn()) {
			String[] values = mLoginView.getInputLayoutView().getContentValues();
			// Trimming is only for the check. The values are sent untrimmed, so " bob" goes out
			// with its space.
			if (TextUtils.isEmpty(values[0].trim())) {
				toast("toast_empty_account");
			} else if (TextUtils.isEmpty(values[1].trim())) {
				toast("toast_empty_password");
			} else {
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_LOGIN_EFUN);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		} else if (v == mLoginView.getRegisterBtn()) {
			startFragment(new RegisterFragment(), "REGISTER");
		} else if (v == mLoginView.getRetrievePwdBtn()) {
			startFragment(new RetrievePasswordFragment(), "RETRIEVE");
		} else if (v == mLoginView.getResetPwdBtn()) {
			startFragment(new ResetPasswordFragment(), "RESET");
		} else if (v == mLoginView.getBackViewBtn()) {
			// Pops back to the start screen, or rebuilds it through finishFragment when the back
			// stack is empty.
			finishFragment();
		}
	}
}
