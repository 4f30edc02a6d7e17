/*
 * Speech-bubble panel showing a row of three Facebook profile-picture views, each exposed by a
 * getter for callers to fill. Sizes come from the screen fields that BaseLinearLayout sets.
 */
package com.talnora.invite.ui.view.popuView;

import android.content.Context;
import android.widget.LinearLayout;

import com.talnora.invite.ui.view.base.BaseLinearLayout;
import com.facebook.efun.EfunProfilePictureView;

public class PopuView extends BaseLinearLayout {
	/** fb好友头像 */
	private EfunProfilePictureView fb_icon1, fb_icon2, fb_icon3;

	private LayoutParams params;

	public PopuView(Context context) {
		super(context);
		// This runs after the super constructor, so mContext, marginSize and mHeight are already
		// set. It has no Context parameter, so it does not override the base init.
		init();
	}

	private void init() {
		setBackgroundResource(createDrawable("efun_social_reward_box_bubble"));
		LinearLayout icon_box = new LinearLayout(mContext);
		// The margins are set after addView on the same params object, which the child keeps, so
		// they still apply at layout.
		addView(icon_box, params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		params.setMargins(marginSize / 2, marginSize / 2, marginSize / 2,
				marginSize / 2);
		fb_icon1 = new EfunProfilePictureView(mContext);
		// Each picture is a square of mHeight/12 pixels, for example 160 on a 1920-pixel-high
		// screen, with a left gap of marginSize/2.
		icon_box.addView(fb_icon1, params = new LayoutParams(mHeight / 12,
				mHeight / 12));
		params.leftMargin = marginSize / 2;

		fb_icon2 = new EfunProfilePictureView(mContext);
		icon_box.addView(fb_icon2, params = new LayoutParams(mHeight / 12,
				mHeight / 12));
		params.leftMargin = marginSize / 2;

		fb_icon3 = new EfunProfilePictureView(mContext);
		icon_box.addView(fb_icon3, params = new LayoutParams(mHeight / 12,
				mHeight / 12));
		params.leftMargin = marginSize / 2;
	}

	/**fb好友头像icon1 */
	public EfunProfilePictureView getFbicon1() {
		return fb_icon1;
	}
	/** fb好友头像icon2 */
	public EfunProfilePictureView getFbicon2() {
		return fb_icon2;
	}
	/**fb好友头像icon3 */
	public EfunProfilePictureView getFbicon3() {
		return fb_icon3;
	}

}
