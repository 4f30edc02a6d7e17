package com.talnora.os.ui.fragment;

import android.view.View;

import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.EfunIndexView;

/**
 * The start screen: guest login, the account login form, the third-party logins; its back
 * button closes the panel (request 12).
 */
public class EfunIndexFragment extends BaseFragment {

	private EfunIndexView mIndexView;

	@Override
	protected void initViews() {
		mIndexView = (EfunIndexView) mView;
	}

	@Override
	protected void initListeners() {
		mIndexView.getPlayNow().setOnClickListener(this);
		mIndexView.getLoginBtn().setOnClickListener(this);
		if (mIndexView.getBackViewBtn() != null) {
			mIndexView.getBackViewBtn().setOnClickListener(this);
		}
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected View getContentView() {
		return new EfunIndexView(mContext);
	}

	@Override
	public void onClick(View v) {
		if (v == mIndexView.getPlayNow()) {
			request(SdkManager.Request.REQUEST_LOGIN_MAC, null);
		} else if (v == mIndexView.getLoginBtn()) {
			startFragment(new LoginFragment(), "LOGIN");
		} else if (v == mIndexView.getBackViewBtn()) {
			request(SdkManager.Request.REQUEST_BACK, null);
		}
	}

	private void request(int type, String[] values) {
		SdkManager.Request request = new SdkManager.Request();
		request.setRequestType(type);
		request.setContentValues(values);
		mManager.sdkRequest(mContext, request);
	}
}
