package com.talnora.invite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * The invite centre's language: UI strings are looked up as "<language>_<name>", e.g.
 * "en_us_com_talnora_invite_reward_claim". The host sets the language when it opens the centre.
 */
public class FBControls {

	private static FBControls instance;

	/** The language code, e.g. "en_US"; never null, empty means strings without a prefix. */
	private String languageBean = "";

	public static synchronized FBControls instance() {
		if (instance == null) {
			instance = new FBControls();
		}
		return instance;
	}

	public String getLanguageBean() {
		return languageBean;
	}

	public void setLanguageBean(String languageBean) {
		this.languageBean = languageBean == null ? "" : languageBean;
	}

	/** The string named name in the current language, with no retry without the prefix. */
	public String createString(Context context, String name) {
		String language = getLanguageBean().toLowerCase();
		if (!TextUtils.isEmpty(language)) {
			name = language + "_" + name;
		}
		return EfunResourceUtil.findStringByName(context, name);
	}
}
