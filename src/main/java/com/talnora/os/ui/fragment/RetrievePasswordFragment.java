/*
 * Password retrieval by account and email: the form is prefilled with the decrypted stored login
 * username. The retrieve button requires both fields to be non-blank before sending
 * REQUEST_RETRIEVE_PASSWORD.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.RetrievePasswordView;

public class RetrievePasswordFragment extends BaseFragment {

	private RetrievePasswordView mRetrievePasswordView;

	@Override
	protected void initListeners() {
		mRetrievePasswordView.getRetrieveBtn().setOnClickListener(this);
		mRetrievePasswordView.getfinishRetrievePwdBtn().setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		mRetrievePasswordView = (RetrievePasswordView) mView;
	}

	@Override
	protected void initDatas() {
		// 显示登录用户名
		String[] strAccounts = { EfunDatabase.getSimpleString(mContext,
				"Efun.db", "LOGIN_USERNAME") };
		strAccounts = decryptEfunData(strAccounts);
		mRetrievePasswordView.getInputLayoutView().setContentValues(strAccounts);
	}

	@Override
	protected View getContentView() {
		return new RetrievePasswordView(mContext);
	}

	@Override
	public void onClick(View v) {
		if (v == mRetrievePasswordView.getRetrieveBtn()) {
			// 找回密码
			String[] values = mRetrievePasswordView.getInputLayoutView().getContentValues();
			// Index 0 is the account and index 1 the email. Unlike registration there is no email
			// format check, and the values are sent untrimmed.
			if (TextUtils.isEmpty(values[0].trim())) {
				toast("toast_empty_account");
			} else if (TextUtils.isEmpty(values[1].trim())) {
				toast("toast_empty_email");
			} else {
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_RETRIEVE_PASSWORD);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		} else if (v == mRetrievePasswordView.getfinishRetrievePwdBtn()) {
			finishFragment();
		}
	}

}
