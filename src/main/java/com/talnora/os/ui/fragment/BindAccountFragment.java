/*
 * Checks the bind form one input at a time and stops at the first failure with a toast. Once all
 * checks pass, it builds a bind request whose type comes from the fragment arguments and hands it
 * to the container's SdkManager. The fragment does not wait for the answer itself.
 */
package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.BindVKView;

/**
 * Binds the guest (or a third-party user) to an account name and password: request 10 for the
 * guest, 11 / 13 / 14 / 16 for fb / twitter / google / vk, values [account, password, email,
 * code, token]. The arguments "bindType" and "token" name the user; no arguments mean the guest.
 */
public class BindAccountFragment extends BaseFragment {

	private BindVKView mBindView;

	/** A bind screen for a third-party user. */
	public static BindAccountFragment newInstance(String bindType, String token) {
		// Keeping the type and token in the arguments rather than in fields lets them survive the
		// framework recreating the fragment.
		BindAccountFragment fragment = new BindAccountFragment();
		Bundle args = new Bundle();
		args.putString("bindType", bindType);
		args.putString("token", token);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initViews() {
		mBindView = (BindVKView) mView;
	}

	@Override
	protected void initListeners() {
		mBindView.getBindBtn().setOnClickListener(this);
		mBindView.getfinishBingAccountBtn().setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected View getContentView() {
		return new BindVKView(mContext);
	}

	@Override
	public void onClick(View v) {
		if (v == mBindView.getBindBtn()) {
			String[] values = mBindView.getInputLayoutView().getContentValues();
			// The form's values are read as [account, password, confirm password, email]. Checks
			// run in that order, and only the first failure is toasted.
			if (TextUtils.isEmpty(values[0].trim())) {
				toast("toast_empty_account");
			} else if (TextUtils.isEmpty(values[1].trim())) {
				toast("toast_empty_password");
			} else if (TextUtils.isEmpty(values[2].trim())) {
				toast("toast_empty_confirm_password");
			} else if (!values[1].equals(values[2])) {
				toast("toast_frond_behind_password_different");
			} else if (!TextUtils.isEmpty(values[3].trim())
					&& !values[3].trim().matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
				toast("toast_email_match");
			} else {
				Bundle args = getArguments();
				// Without arguments the type is "mac", which requestType maps to the guest bind
				// through its fallback, and the token is empty.
				String bindType = args == null ? "mac" : args.getString("bindType");
				String token = args == null ? "" : args.getString("token");
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(requestType(bindType));
				// The confirm password is dropped and the code slot is always empty here, giving
				// [account, password, email, "", token].
				request.setContentValues(new String[] { values[0], values[1], values[3], "", token });
				mManager.sdkRequest(mContext, request);
			}
		} else if (v == mBindView.getfinishBingAccountBtn()) {
			finishFragment();
		}
	}

	/**
	 * Any type not listed, including "mac" and null, falls back to the guest bind request.
	 */
	static int requestType(String bindType) {
		if ("fb".equals(bindType)) {
			return SdkManager.Request.REQUEST_BIND_FACEBOOK;
		} else if ("twitter".equals(bindType)) {
			return SdkManager.Request.REQUEST_BIND_TWITTER;
		} else if ("google".equals(bindType)) {
			return SdkManager.Request.REQUEST_BIND_GOOGLE;
		} else if ("vk".equals(bindType)) {
			return SdkManager.Request.REQUEST_BIND_VK;
		}
		return SdkManager.Request.REQUEST_BIND_MAC;
	}
}
