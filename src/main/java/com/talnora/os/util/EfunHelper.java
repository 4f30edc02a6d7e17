package com.talnora.os.util;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;

import org.json.JSONObject;

/** Reads the sign-in server's answers. */
public class EfunHelper {

	/**
	 * The answer's code, message, userId, timestamp and sign; null when the answer is empty or
	 * not JSON. A missing userId or timestamp stays null.
	 */
	public static LoginParameters StrToLoginParameters(String response) {
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(response);
			LoginParameters params = new LoginParameters();
			params.setCode(obj.optString("code", ""));
			params.setMessage(obj.optString("message", ""));
			if (obj.has("userId")) {
				params.setUserId(obj.optLong("userId"));
			}
			if (obj.has("timestamp")) {
				params.setTimestamp(obj.optLong("timestamp"));
			}
			params.setSign(obj.optString("sign", ""));
			return params;
		} catch (Exception e) {
			EfunLogUtil.logE("efun", "not a login answer: " + response, e);
			return null;
		}
	}

	/** The account name as the server keeps it: without surrounding blanks ("" for null). */
	public static String getUserName(Context context, String name) {
		return name == null ? "" : name.trim();
	}
}
