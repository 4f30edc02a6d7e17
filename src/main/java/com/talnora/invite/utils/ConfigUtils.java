/*
 * Resolves the invite server address. It tries the dynamic URL bean's preferred address first,
 * then its spare address, and finally a string resource.
 */
package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;

public class ConfigUtils {

	public static String EFUN_INVITE_URL_BIND_FBID = "efun_invite_url_bind_fbid";

	/**
	 * 返回主地址（preferredUrl:主地址,sparedUrl:备份的地址）
	 */
	public static String getCdnurl(Context context) {
		// Returns null when both addresses are empty or when any step throws, such as a null bean.
		String returnStr = null;
		try {

			UrlBean bean = EfunDynamicUrl.getUrlBean(context);
			String preferredUrl = bean.getEfunFbPreferredUrl();
			String sparedUrl = bean.getEfunFbSpareUrl();
			EfunLogUtil.logI("ConfigUtils", "preferredUrl:" + preferredUrl
					+ ",  sparedUrl:" + sparedUrl);
			// The preferred address wins whenever it is non-empty. The spare address is used only
			// when the preferred one is empty.
			if (!EfunStringUtil.isEmpty(preferredUrl)) {
				returnStr = preferredUrl;
			} else {
				if (!EfunStringUtil.isEmpty(sparedUrl)) {
					returnStr = sparedUrl;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnStr;
	}

	/**
	 * returns the app config entered invite url
	 */
	public static String getConfigedInviteUrl(Context context) {
		String string = "";
		try {
			string = getCdnurl(context);
			// When there is no dynamic address, the resource is used. The exception raised for an
			// empty resource is caught just below, so the caller receives that empty value instead
			// of an error.
			if (!EfunStringUtil.isNotEmpty(string)) {
				string = EfunResourceUtil.findStringByName(context,
						"efunFbPreferredUrl");
				if (EfunStringUtil.isEmpty(string)) {
					throw new RuntimeException("claim reward url null");
				}
			}
		} catch (Exception e) {
		}
		return string;
	}
}
