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
	 * The shared dialog is made anew only for another context, so a later call with the same
	 * context dismisses the dialog that an earlier call showed.
	 */
	public static EfunDailog instance(Context context1) {
		if (dialog == null || context != context1) {
			context = context1;
			dialog = new ProgressDialog(context);
			dialog.setMessage("Loading...");
			dialog.setCancelable(false);
		}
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
