/*
 * A single-line EditText styled for the login screens. The constructor sets the text size from the
 * screen height and orientation, along with colours, padding and a default background, and
 * setIntputViewNum can swap the background afterwards. Its string and drawable lookups go by
 * resource name.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;

/** One input of the login screens, with the screens' text size and input background. */
public class BaseSingleInputView extends EditText {

	private Context mContext;

	public BaseSingleInputView(Context context) {
		super(context);
		mContext = context;
		int portrait = context.getResources().getDisplayMetrics().heightPixels
				>= context.getResources().getDisplayMetrics().widthPixels ? 1 : 0;
		// The size is in raw pixels, the screen height times TEXT_SIZE for the current
		// orientation, so the text scales with the screen rather than with the user's font
		// setting.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (context.getResources().getDisplayMetrics().heightPixels
				* Constant.ViewSize.TEXT_SIZE[portrait]));
		setSingleLine(true);
		setPadding(12, 0, 12, 0);
		setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context, "ui_inputclick")));
		setHintTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context, "ui_inputhint")));
		setBackgroundResource(createDrawableId("efun_ui_input_1_bg"));
	}

	/** 1: a field of its own (the input background); 2: a short field beside a button. */
	public void setIntputViewNum(int num) {
		// Only 2 selects the short code background; any other number restores the default one, and
		// a later setBackgroundResource call replaces either.
		setBackgroundResource(createDrawableId(num == 2 ? "efun_ui_code_input" : "efun_ui_input_1_bg"));
	}

	/** The text of "<sdk language>_<name>". */
	public String createString(String name) {
		String language = EfunResConfiguration.getSDKLanguage(mContext);
		if (!TextUtils.isEmpty(language)) {
			name = language.toLowerCase() + "_" + name;
		}
		return EfunResourceUtil.findStringByName(mContext, name);
	}

	int createDrawableId(String name) {
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}
}
