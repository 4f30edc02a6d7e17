/*
 * Turns each button click into an SdkManager request. The guest button sends the guest login at
 * once, and the account button pushes LoginFragment onto the back stack. Each third-party button
 * runs thirdLogin, which signs in with that platform first and sends the login request only when
 * the platform's callback hands back a token. thirdLogin is static so PageContainer can replay a
 * stored third-party login without any fragment. The platform helpers are created lazily and kept
 * in Controls, so later logins reuse them.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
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
		// The back button and each third-party button may be absent from the view, so only the
		// non-null ones get this fragment as listener.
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
		// The Twitter button is stored in Controls before the view is built, and only when the
		// twitter_API_KEY string resource is non-empty.
		if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(mContext, "twitter_API_KEY"))) {
			Controls.instance().setTwitterLoginButton(new EfunTwitterButton(mContext));
		}
		return new EfunIndexView(mContext);
	}

	@Override
	public void onClick(View v) {
		// Absent views return null here, which never equals the clicked view, so their branches
		// cannot fire.
		if (v == mIndexView.getPlayNow()) {
			// The guest login and the close request carry no values.
			request(SdkManager.Request.REQUEST_LOGIN_MAC, null);
		} else if (v == mIndexView.getLoginBtn()) {
			startFragment(new LoginFragment(), "LOGIN");
		} else if (v == mIndexView.getBackViewBtn()) {
			request(SdkManager.Request.REQUEST_BACK, null);
		} else if (v == mIndexView.getFacebookBtn()) {
			thirdLogin(getActivity(), mManager, "fb");
		} else if (v == mIndexView.getGoogleBtn()) {
			thirdLogin(getActivity(), mManager, "google");
		} else if (v == mIndexView.getTwitter()) {
			thirdLogin(getActivity(), mManager, "twitter");
		} else if (v == mIndexView.getVK()) {
			thirdLogin(getActivity(), mManager, "vk");
		}
	}

	/**
	 * Signs the player in to the platform ("fb", "google", "twitter", "vk") and sends its token
	 * with that platform's login request (3, 5, 6, 15).
	 */
	public static void thirdLogin(final Activity activity, final SdkManager manager, String type) {
		if ("fb".equals(type)) {
			// The proxy is created once and kept in Controls, so repeated logins and replays reuse
			// the same instance.
			if (Controls.instance().getEfunFacebookProxy() == null) {
				Controls.instance().setEfunFacebookProxy(new EfunFacebookProxy(activity));
			}
			Controls.instance().getEfunFacebookProxy().login(activity, new EfunFacebookProxy.LoginCallBack() {
				@Override
				public void onLogin(String accessToken) {
					// The request is sent only from this callback, so if the platform never
					// answers, nothing reaches SdkManager.
					send(activity, manager, SdkManager.Request.REQUEST_LOGIN_FACEBOOK, accessToken);
				}
			});
		} else if ("google".equals(type)) {
			if (Controls.instance().getGoogleSignIn() == null) {
				Controls.instance().setGoogleSignIn(new GoogleSignIn());
			}
			Controls.instance().getGoogleSignIn().signIn(activity, new GoogleSignIn.SignInCallBack() {
				@Override
				public void onSignIn(String idToken) {
					send(activity, manager, SdkManager.Request.REQUEST_LOGIN_GOOGLE, idToken);
				}
			});
		} else if ("twitter".equals(type)) {
			// With no stored button, for example when no API key was found or when PageContainer
			// replays a login before any start screen, a fresh button is used for this one login.
			EfunTwitterButton twitter = Controls.instance().getTwitterLoginButton();
			(twitter != null ? twitter : new EfunTwitterButton(activity)).login(activity, new TwitterLogin.AuthCallBack() {
				@Override
				public void onAuthorized(String token) {
					send(activity, manager, SdkManager.Request.REQUEST_LOGIN_TWITTER, token);
				}
			});
		} else if ("vk".equals(type)) {
			VKManager.getInstance().login(activity, new VKManager.LoginCallBack() {
				@Override
				public void onLogin(String accessToken) {
					send(activity, manager, SdkManager.Request.REQUEST_LOGIN_VK, accessToken);
				}
			});
		}
	}

	/**
	 * Every third-party login request carries a single value, [token].
	 */
	private static void send(Activity activity, SdkManager manager, int type, String token) {
		SdkManager.Request request = new SdkManager.Request();
		request.setRequestType(type);
		request.setContentValues(new String[] { token });
		manager.sdkRequest(activity, request);
	}

	/**
	 * values may be null, as for the guest login and the close request.
	 */
	private void request(int type, String[] values) {
		SdkManager.Request request = new SdkManager.Request();
		request.setRequestType(type);
		request.setContentValues(values);
		mManager.sdkRequest(mContext, request);
	}
}
