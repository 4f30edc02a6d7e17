package com.talnora.os.ui.view.base;

import android.app.Activity;
import android.content.Context;

import com.talnora.twitter.TwitterLogin;

/** The start screen's Twitter login button (kept on Controls); it signs the player in to Twitter. */
public class EfunTwitterButton extends BaseButtonView {

	private final TwitterLogin twitterLogin = new TwitterLogin();

	public EfunTwitterButton(Context context) {
		super(context);
		setImagetoNull("efun");
		setContentName("efun_ui_twitter_btn");
		invalidateView();
	}

	/** Hands the callback the player's Twitter token. */
	public void login(Activity activity, TwitterLogin.AuthCallBack callBack) {
		twitterLogin.authorize(activity, callBack);
	}
}
