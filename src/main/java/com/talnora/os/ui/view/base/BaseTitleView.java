/*
 * Builds a title bar as a RelativeLayout from values that subclasses supply: size pairs read as
 * [width, height], a string key for the title, and whether a right-hand view is wanted.
 * invalidateView removes all children and adds them again, so calling it a second time replaces
 * the row instead of stacking a new one on top. The title height drives two things: the row's
 * minimum height and the title's text size. Each of the three children is optional and is placed
 * by its own layout rule: left, center or right.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;

/** A screen's title row: the back button on the left, the title in the middle, a set mark right. */
public abstract class BaseTitleView extends RelativeLayout {

	/**
	 * Kept so that child views can be created and string resources looked up after construction.
	 */
	protected Context mContext;

	public BaseTitleView(Context context) {
		super(context);
		mContext = context;
	}

	public abstract boolean hasSetButton();

	/** The title's string key. */
	public abstract String titleName();

	public abstract int[] getBackSize();

	public abstract int[] getTitleSize();

	public abstract int[] getSetSize();

	/** Builds the row around the given back button (null for none). */
	public void invalidateView(BaseButtonView back) {
		removeAllViews();
		int[] titleSize = getTitleSize();
		// Index 1 of the title pair is its height, so the row is never shorter than the title,
		// even when there is no back button.
		setMinimumHeight(titleSize[1]);
		if (back != null) {
			int[] backSize = getBackSize();
			LayoutParams rl = new LayoutParams(backSize[0], backSize[1]);
			rl.addRule(ALIGN_PARENT_LEFT);
			rl.addRule(CENTER_VERTICAL);
			addView(back, rl);
		}
		if (!TextUtils.isEmpty(titleName())) {
			TextView title = new TextView(mContext);
			// The resource name is the SDK language in lower case, an underscore, then the title
			// key; for language "EN" and key "login" the lookup is "en_login".
			String language = EfunResConfiguration.getSDKLanguage(mContext).toLowerCase();
			title.setText(EfunResourceUtil.findStringByName(mContext, language + "_" + titleName()));
			title.setTextColor(Color.WHITE);
			// The text size is given in raw pixels at 60% of the title height: a 100 px title
			// gives 60 px text.
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize[1] * 0.6f);
			title.setGravity(Gravity.CENTER);
			title.getPaint().setFakeBoldText(true);
			// The width wraps the text and CENTER_IN_PARENT centres it on the whole row, so the
			// back button does not push it sideways.
			LayoutParams rl = new LayoutParams(LayoutParams.WRAP_CONTENT, titleSize[1]);
			rl.addRule(CENTER_IN_PARENT);
			addView(title, rl);
		}
		if (hasSetButton()) {
			int[] setSize = getSetSize();
			View set = new View(mContext);
			LayoutParams rl = new LayoutParams(setSize[0], setSize[1]);
			rl.addRule(ALIGN_PARENT_RIGHT);
			rl.addRule(CENTER_VERTICAL);
			addView(set, rl);
		}
	}
}
