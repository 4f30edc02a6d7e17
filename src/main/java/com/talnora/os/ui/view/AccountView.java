/*
 * Builds the page once in the constructor from the static login state in EfunLoginPlatform. It
 * shows a line naming the current user, then the three buttons, each added to the layout only when
 * it applies. Buttons that are not shown are still created and returned by the getters, so
 * AccountFragment can attach listeners without null checks.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;

/**
 * The account page: who is logged in, and change password (an account), bind (a guest or
 * third-party user) and log out.
 */
public class AccountView extends BaseFrameLayout {

	private BaseButtonView changePwdBtn;
	private BaseButtonView bindBtn;
	private BaseButtonView logoutBtn;

	public AccountView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setContentDescription("AccountView");
		TextView who = new TextView(mContext);
		String type = EfunLoginPlatform.plat_loginType;
		// A guest is shown with the localized guest text instead of a name, and an empty name
		// shows "-".
		String name = "mac".equals(type) ? createString("account_guest") : EfunLoginPlatform.plat_userName;
		who.setText(createString("account_current") + " " + (TextUtils.isEmpty(name) ? "-" : name));
		who.setTextColor(Color.WHITE);
		who.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		who.setGravity(Gravity.CENTER);
		params = new LinearLayout.LayoutParams(mButtonWidth, mButtonHeight);
		linearLayout.addView(who, params);
		// Change password is shown only for "efun" or "phone". Bind is shown for any other
		// non-empty type, such as "fb". An empty type leaves only log out.
		boolean account = "efun".equals(type) || "phone".equals(type);
		changePwdBtn = button("AccountView_ChangePwdBtn", "button_reset_pwd_btn", account);
		bindBtn = button("AccountView_BindBtn", "button_bind_mac_btn", !account && !TextUtils.isEmpty(type));
		logoutBtn = button("AccountView_LogoutBtn", "button_logout_btn", true);
	}

	/**
	 * The button is always created. shown only decides whether it is added to the layout.
	 */
	private BaseButtonView button(String description, String key, boolean shown) {
		BaseButtonView button = createButton(description, key, true);
		params = new LinearLayout.LayoutParams(mButtonWidth, mButtonHeight);
		// The gap above each button is half the base margin.
		params.topMargin = marginSize / 2;
		if (shown) {
			linearLayout.addView(button, params);
		}
		return button;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "title_account";
	}

	@Override
	public boolean isKeepTabTitleWidth() {
		return false;
	}

	public BaseButtonView getChangePwdBtn() {
		return changePwdBtn;
	}

	public BaseButtonView getBindBtn() {
		return bindBtn;
	}

	public BaseButtonView getLogoutBtn() {
		return logoutBtn;
	}
}
