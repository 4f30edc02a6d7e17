/*
 * Shows one role badge as a separate window above the Activity that Controls holds. createView
 * does nothing unless that context is an Activity and a role name is set. Otherwise it first
 * removes any earlier badge through onDestroy, builds a fresh BaseButtonView, and adds it at the
 * top-left through the Activity's WindowManager. It then hands that WindowManager to Controls.
 * Because of the removal step, repeated createView calls replace the badge instead of piling
 * windows up.
 */
package com.talnora.os.ui.view.widow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.talnora.os.control.Controls;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.view.base.BaseButtonView;

/**
 * The role badge: a small window over the game's Activity (Controls' context) that shows the
 * role name set by EfunLoginPlatform.setRoleName.
 */
public class EfunWindowView {

	/**
	 * A single shared instance, created on the first getInstances call.
	 */
	private static EfunWindowView instance;

	private WindowManager windowManager;
	private BaseButtonView badge;

	public static EfunWindowView getInstances() {
		if (instance == null) {
			instance = new EfunWindowView();
		}
		return instance;
	}

	public void createView() {
		Context context = Controls.instance().getContext();
		String roleName = EfunLoginPlatform.getInstance().getRoleName();
		// Only an Activity can supply the WindowManager used below, and an empty role name would
		// leave the badge with nothing to show.
		if (!(context instanceof Activity) || TextUtils.isEmpty(roleName)) {
			return;
		}
		// Takes down a badge from an earlier call before a new one is added.
		onDestroy();
		windowManager = ((Activity) context).getWindowManager();
		badge = new BaseButtonView(context);
		badge.setContentDescription("EfunWindowView_Role");
		badge.setContentName("efun_role_badge");
		badge.setBackgroundResource(badge.createDrawable("efun_ui_mobile_btn_selecter"));
		badge.invalidateView();
		// Set after invalidateView so the text is not reset by the rebuild; the shown text is the
		// localized label, a space, then the role name.
		badge.setBtnText(badge.createString("efun_role_badge") + " " + roleName);
		// FLAG_NOT_FOCUSABLE keeps key input on the game's own window, and TRANSLUCENT allows a
		// see-through background around the badge.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		windowManager.addView(badge, params);
		Controls.instance().setWindowManager(windowManager);
	}

	public void onDestroy() {
		if (windowManager != null && badge != null) {
			try {
				// removeView throws when the view is not attached, for example after the
				// Activity's window has been torn down; that case is swallowed.
				windowManager.removeView(badge);
			} catch (RuntimeException e) {
				// the Activity's window is gone already
			}
		}
		// The badge is dropped even when removal failed, so the next createView starts clean.
		badge = null;
	}
}
