package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;

/** A tab of the start screen: its text (a string key), bright and underlined when selected. */
public class BaseTab extends TextView {

	private Context mContext;

	public BaseTab(Context context) {
		super(context);
		mContext = context;
		int portrait = context.getResources().getDisplayMetrics().heightPixels
				>= context.getResources().getDisplayMetrics().widthPixels ? 1 : 0;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (context.getResources().getDisplayMetrics().heightPixels
				* Constant.ViewSize.TEXT_SIZE[portrait]));
		setGravity(Gravity.CENTER);
		setSelected(false);
	}

	/** Shows the text of the string key "<sdk language>_<key>". */
	public void setText(String key) {
		String language = EfunResConfiguration.getSDKLanguage(mContext);
		if (!TextUtils.isEmpty(language)) {
			key = language.toLowerCase() + "_" + key;
		}
		super.setText(EfunResourceUtil.findStringByName(mContext, key));
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		setTextColor(selected ? Color.WHITE : Color.rgb(0x99, 0x99, 0x99));
		getPaint().setUnderlineText(selected);
		invalidate();
	}

	/** The width of the text in pixels, with a little room on each side. */
	public float getTextLenght() {
		return getPaint().measureText(getText().toString()) + getTextSize();
	}
}
