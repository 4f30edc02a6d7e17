package com.talnora.invite.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 
 * @name 提示框
 * 
 */
public class EfunDailog {

	private static EfunDailog control;

	public static Context context;

	public static ProgressDialog dialog;

	/**
	 * Every call replaces the shared dialog with a new one bound to this context; show and dismiss
	 * act on the newest one only.
	 */
	public static EfunDailog instance(Context context1) {
		context = context1;
		dialog = new ProgressDialog(context);
		dialog.setMessage("Loading...");
		dialog.setCancelable(false);
		if (control == null) {
			control = new EfunDailog();
		}
		return control;
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void show() {
		dialog.show();
	}
	

}
