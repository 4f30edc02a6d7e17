/*
 * Opens the ads or notice wall through one shared instance. Before opening, it writes the chosen
 * mode to shared preferences and stores the user's credentials in EfunOpenWeb's static URL bean.
 * Calling setLanguageChoice first sets the checkbox text that is passed on to the wall.
 */
package com.talnora.web.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.web.ads.core.EfunOpenWeb;
import com.talnora.web.ads.inter.EfunAdsWeb;

import java.util.Map;

public class EfunSystemAcitivtyEntrance {
	
	private static EfunSystemAcitivtyEntrance instance = new EfunSystemAcitivtyEntrance();

	/**
	 * Set by setLanguageChoice and read by efunOpenAdsWall; because the instance is shared, the
	 * value persists across later calls.
	 */
	String CheckBoxLanguageInfo = "";

	private EfunSystemAcitivtyEntrance(){}

	public static EfunSystemAcitivtyEntrance getInstance() {
		return instance;
	}
	
	/**
	 * commit() writes synchronously, so the isSystemNotice flag is already stored when EfunOpenWeb
	 * reads it from KRADSWebView.sharedata.
	 */
	private void setSharedPre(Context context, boolean isSystemNoticeRole) {
		SharedPreferences sharedPredata = context.getSharedPreferences(
				"Efun.web.show", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPredata.edit();
		editor.putBoolean("isSystemNotice", isSystemNoticeRole);
		editor.commit();
	}

	public void efunOpenAdsWall(Activity context,
			boolean isSystemNoticeRole,
			EfunAdsWeb.CloseCallBack callBack,
			String userId, String timestamp, String sign) {
		// 设置是系统还是正式
		setSharedPre(context, isSystemNoticeRole);
		EfunAdsWeb ads = new EfunOpenWeb();
		// Must run before efunStartNoticeWall; without a URL bean the wall shows a toast and
		// closes at once.
		EfunOpenWeb.ininUrlBean(context, userId, timestamp, sign);
		// 设置CheckBox的名称
		ads.efunStartNoticeWall(context, callBack, CheckBoxLanguageInfo);
	}

	public void setLanguageChoice(Activity context, Map<String, String> languageChoiceInfo) {
		// The entry whose key equals the current SDK language wins. If no key matches, the earlier
		// CheckBoxLanguageInfo is kept, not cleared.
		for (Map.Entry<String, String> entry : languageChoiceInfo.entrySet()) {  
			if (EfunResConfiguration.getSDKLanguage(context).equals(
					entry.getKey())) {
				CheckBoxLanguageInfo = entry.getValue();
			}
		} 
	}
}
