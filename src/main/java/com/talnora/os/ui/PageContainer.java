package com.talnora.os.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.FrameLayout;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.listeners.SdkListener;
import com.talnora.os.ui.fragment.AccountFragment;
import com.talnora.os.ui.fragment.EfunIndexFragment;

import java.util.Observable;
import java.util.Observer;

/**
 * The Activity every login screen lives in. It shows the start screen, or replays the stored
 * login when auto-login is on, and closes once a login (or the close request 12) has finished.
 */
public class PageContainer extends FragmentActivity implements Observer {

	/** Which request asked for the permissions: 30 guest login, 31 guest bind, else 0. */
	public static int request_permission_function;

	private static final int CONTENT_ID = 0x0e0f0001;
	private static final String DB = "Efun.db";
	/** Controls' platformLoginType when accountSetting opened the container. */
	private static final int ACCOUNT_PAGE = 10001;

	private SdkListener mManager;
	private SdkManager.Response mResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		FrameLayout content = new FrameLayout(this);
		content.setId(CONTENT_ID);
		setContentView(content);

		mManager = new SdkListener();
		mResponse = new SdkManager.Response();
		mResponse.addObserver(this);
		Controls.instance().setActivity(this);
		// set again only by a guest login answered 1010 in this panel
		Controls.instance().setMacLoginBackLogin(false);
		if (TextUtils.isEmpty(Controls.instance().getAssignLanguage())) {
			// the texts SdkListener looks up with this prefix ship for the SDK language
			Controls.instance().setAssignLanguage(EfunResConfiguration.getSDKLanguage(this));
		}
		Controls.instance().setStatus(EfunLoginUtil.getInstance().getLoginStatus(this));

		if (Controls.instance().getPlatformLoginType() == ACCOUNT_PAGE) {
			// accountSetting asked for the account page, this once
			Controls.instance().setPlatformLoginType(0);
			addFragment(new AccountFragment(), "ACCOUNT");
		} else if (!EfunLoginUtil.getInstance().isAutoLogin() || !replayLogin()) {
			EfunLoginUtil.getInstance().setAutoLogin(false);
			addFragment(mManager.getFragmentAfterLoginFail(this), "INDEX");
		}
	}

	/** Sends the request of the stored login type; false when there is nothing to replay. */
	private boolean replayLogin() {
		String type = EfunDatabase.getSimpleString(this, DB, "LOGIN_TYPE_KEY");
		String user = EfunDatabase.getSimpleString(this, DB, "LOGIN_USERNAME");
		String password = EfunDatabase.getSimpleString(this, DB, "LOGIN_PASSWORD");
		if ("fb".equals(type) || "google".equals(type) || "twitter".equals(type) || "vk".equals(type)) {
			EfunIndexFragment.thirdLogin(this, mManager, type);
			return true;
		}
		SdkManager.Request request = new SdkManager.Request();
		if ("mac".equals(type)) {
			request.setRequestType(SdkManager.Request.REQUEST_LOGIN_MAC);
		} else if ("phone".equals(type) && !TextUtils.isEmpty(password)) {
			request.setRequestType(SdkManager.Request.REQUEST_PHONE_LOGIN);
			request.setContentValues(new String[] { EfunDatabase.getSimpleString(this, DB, "phone_country_code"),
					EfunDatabase.getSimpleString(this, DB, "phone_number"), password });
		} else if ("efun".equals(type) && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)) {
			request.setRequestType(SdkManager.Request.REQUEST_LOGIN_EFUN);
			request.setContentValues(new String[] { user, password });
		} else {
			return false;
		}
		mManager.sdkRequest(this, request);
		return true;
	}

	public SdkManager getSdkManager() {
		return mManager;
	}

	/** Shows the fragment in place of the current screens, forgetting them. */
	public void addFragment(Fragment fragment, String tag) {
		getSupportFragmentManager().popBackStackImmediate(null,
				android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
		getSupportFragmentManager().beginTransaction().replace(CONTENT_ID, fragment, tag)
				.commitAllowingStateLoss();
	}

	/** Shows the fragment over the current screen; back returns to it. */
	public void startFragment(Fragment fragment, String tag) {
		getSupportFragmentManager().beginTransaction().replace(CONTENT_ID, fragment, tag)
				.addToBackStack(tag).commitAllowingStateLoss();
	}

	/**
	 * The request just answered: a finished login keeps what the next auto-login needs and
	 * closes the panel; a finished password request goes back to the screen before it.
	 */
	@Override
	public void update(Observable observable, Object data) {
		SdkManager.Response response = (SdkManager.Response) observable;
		int type = response.getStatus();
		String[] inputs = response.getInputs();
		if (type == SdkManager.Request.REQUEST_BACK) {
			finish();
			return;
		}
		if (!"1000".equals(response.getCode()) && !"1006".equals(response.getCode())) {
			return;
		}
		switch (type) {
			case SdkManager.Request.REQUEST_LOGIN_EFUN:
			case SdkManager.Request.REQUEST_REGISTER:
				EfunDatabase.saveSimpleInfo(this, DB, "LOGIN_USERNAME", inputs[0]);
				EfunDatabase.saveSimpleInfo(this, DB, "LOGIN_PASSWORD", inputs[1]);
				finish();
				break;
			case SdkManager.Request.REQUEST_PHONE_LOGIN:
			case SdkManager.Request.REQUEST_PHONE_REGISTER:
				EfunDatabase.saveSimpleInfo(this, DB, "phone_country_code", inputs[0]);
				EfunDatabase.saveSimpleInfo(this, DB, "phone_number", inputs[1]);
				EfunDatabase.saveSimpleInfo(this, DB, "LOGIN_PASSWORD",
						type == SdkManager.Request.REQUEST_PHONE_LOGIN ? inputs[2] : inputs[3]);
				finish();
				break;
			case SdkManager.Request.REQUEST_RESET_PASSWORD:
				if (inputs[0].trim().equals(EfunDatabase.getSimpleString(this, DB, "LOGIN_USERNAME"))) {
					EfunDatabase.saveSimpleInfo(this, DB, "LOGIN_PASSWORD", inputs[2]);
				}
				back();
				break;
			case SdkManager.Request.REQUEST_RETRIEVE_PASSWORD:
			case SdkManager.Request.REQUEST_PHONE_RETRIEVE_PWD:
				back();
				break;
			case SdkManager.Request.REQUEST_LOGIN_MAC:
			case SdkManager.Request.REQUEST_LOGIN_FACEBOOK:
			case SdkManager.Request.REQUEST_LOGIN_GOOGLE:
			case SdkManager.Request.REQUEST_LOGIN_TWITTER:
			case SdkManager.Request.REQUEST_LOGIN_VK:
				finish();
				break;
			case SdkManager.Request.REQUEST_BIND_MAC:
			case SdkManager.Request.REQUEST_BIND_FACEBOOK:
			case SdkManager.Request.REQUEST_BIND_TWITTER:
			case SdkManager.Request.REQUEST_BIND_GOOGLE:
			case SdkManager.Request.REQUEST_BIND_VK:
				if (Controls.instance().isMacLoginBackLogin()) {
					// the guest had to bind before playing (1010): now log in as the bound account
					Controls.instance().setMacLoginBackLogin(false);
					mManager.sdkRequest(this, new SdkManager.Request().setRequestType(
							SdkManager.Request.REQUEST_LOGIN_EFUN).setContentValues(
							new String[] { inputs[0], inputs[1] }));
				} else {
					back();
				}
				break;
			default:
				break;
		}
	}

	/** Back to the screen before, or to the start screen when there is none. */
	private void back() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			addFragment(mManager.getFragmentAfterLoginFail(this), "INDEX");
		}
	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			mManager.sdkRequest(this, new SdkManager.Request().setRequestType(SdkManager.Request.REQUEST_BACK));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (requestCode == 21 && granted) {
			mManager.startSdkRequest();
		}
	}

	@Override
	protected void onDestroy() {
		mResponse.deleteObserver(this);
		super.onDestroy();
	}
}
