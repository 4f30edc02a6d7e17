/*
 * Change-password form for the stored login account. initDatas decrypts the saved username and
 * prefills the form with it. The reset button checks that all four fields are filled and that the
 * new password matches its confirmation, then sends REQUEST_RESET_PASSWORD with the array as
 * typed. The finish button just closes the fragment.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.ResetPasswordView;

public class ResetPasswordFragment extends BaseFragment {

	private ResetPasswordView mResetPasswordView;

	@Override
	protected void initListeners() {
		mResetPasswordView.getResetPasswordBtn().setOnClickListener(this);
		mResetPasswordView.getfinishResetPwdBtn().setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		mResetPasswordView = (ResetPasswordView) mView;

	}

	@Override
	protected void initDatas() {
		// 显示登录用户名
		String[] strAccounts = { EfunDatabase.getSimpleString(mContext,
				"Efun.db", "LOGIN_USERNAME") };
		strAccounts = decryptEfunData(strAccounts);
		// A one-element array carries only the account, index 0.
		mResetPasswordView.getInputLayoutView().setContentValues(strAccounts);
	}

	@Override
	protected View getContentView() {
		return new ResetPasswordView(mContext);
	}

	@Override
	public void onClick(View v) {
		if (v == mResetPasswordView.getResetPasswordBtn()) {
			String[] values = mResetPasswordView.getInputLayoutView()
					.getContentValues();
			// Indexes: 0 account, 1 old, 2 new, 3 confirm. All must be non-blank. The new password
			// is compared untrimmed to the untrimmed confirmation, so "abc " against "abc" counts as
			// different.
			if (TextUtils.isEmpty(values[0].trim())) {
				toast("toast_empty_account");
			} else if (TextUtils.isEmpty(values[1].trim())) {
				toast("toast_empty_old_password");
			} else if (TextUtils.isEmpty(values[2].trim())) {
				toast("toast_empty_new_password");
			} else if (TextUtils.isEmpty(values[3].trim())) {
				toast("toast_empty_confirm_new_password");
			} else if (!values[2].equals(values[3])) {
				toast("toast_frond_behind_password_different");
			} else {

				// The untrimmed array is sent. Checks only used trim to detect blanks, so
				// surrounding spaces in any field reach the request.
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_RESET_PASSWORD);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		} else if (v == mResetPasswordView.getfinishResetPwdBtn()) {

			finishFragment();
		}

	}

}
