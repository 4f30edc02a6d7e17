package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.facebook.efun.EfunFacebookProxy;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.google.GoogleSignIn;
import com.talnora.os.control.Controls;
import com.talnora.os.ui.view.base.EfunTwitterButton;
import com.talnora.twitter.TwitterLogin;
import com.talnora.vk.util.VKManager;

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
		for (View thirdLogin : new View[] { mIndexView.getFacebookBtn(), mIndexView.getGoogleBtn(),
				mIndexView.getTwitter(), mIndexView.getVK() }) {
			if (thirdLogin != null) {
				thirdLogin.setOnClickListener(this);
			}
		}
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected View getContentView() {
		if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(mContext, "twitter_API_KEY"))) {
			Controls.instance().setTwitterLoginButton(new EfunTwitterButton(mContext));
		}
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
		} else if (v == mIndexView.getFacebookBtn()) {
			if (Controls.instance().getEfunFacebookProxy() == null) {
				Controls.instance().setEfunFacebookProxy(new EfunFacebookProxy());
			}
			Controls.instance().getEfunFacebookProxy().login(getActivity(), new EfunFacebookProxy.LoginCallBack() {
				@Override
				public void onLogin(String accessToken) {
					request(SdkManager.Request.REQUEST_LOGIN_FACEBOOK, new String[] { accessToken });
				}
			});
		} else if (v == mIndexView.getGoogleBtn()) {
			if (Controls.instance().getGoogleSignIn() == null) {
				Controls.instance().setGoogleSignIn(new GoogleSignIn());
			}
			Controls.instance().getGoogleSignIn().signIn(getActivity(), new GoogleSignIn.SignInCallBack() {
				@Override
				public void onSignIn(String idToken) {
					request(SdkManager.Request.REQUEST_LOGIN_GOOGLE, new String[] { idToken });
				}
			});
		} else if (v == mIndexView.getTwitter()) {
			mIndexView.getTwitter().login(getActivity(), new TwitterLogin.AuthCallBack() {
				@Override
				public void onAuthorized(String token) {
					request(SdkManager.Request.REQUEST_LOGIN_TWITTER, new String[] { token });
				}
			});
		} else if (v == mIndexView.getVK()) {
			VKManager.getInstance().login(getActivity(), new VKManager.LoginCallBack() {
				@Override
				public void onLogin(String accessToken) {
					request(SdkManager.Request.REQUEST_LOGIN_VK, new String[] { accessToken });
				}
			});
		}
	}

	private void request(int type, String[] values) {
		SdkManager.Request request = new SdkManager.Request();
		request.setRequestType(type);
		request.setContentValues(values);
		mManager.sdkRequest(mContext, request);
	}
}
