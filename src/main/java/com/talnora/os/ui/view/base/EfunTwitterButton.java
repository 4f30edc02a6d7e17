package com.talnora.os.ui.view.base;

import android.content.Context;

/** The start screen's Twitter login button (kept on Controls). */
public class EfunTwitterButton extends BaseButtonView {

	public EfunTwitterButton(Context context) {
		super(context);
		setImagetoNull("efun");
		setContentName("efun_ui_twitter_btn");
		invalidateView();
	}
}
