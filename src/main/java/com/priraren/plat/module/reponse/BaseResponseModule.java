package com.priraren.plat.module.reponse;

import org.json.JSONObject;

/** A reply of the verification calls: its code ("1000" is success), message and result object. */
public class BaseResponseModule {
	private String code = "";
	private String message = "";
	private JSONObject resultJsonObject;

	public BaseResponseModule() {
	}

	/** Reads the reply; a reply that is not JSON leaves it failed with no message. */
	public void setRawResponse(String rawResponse) {
		try {
			JSONObject json = new JSONObject(rawResponse);
			code = json.optString("code");
			message = json.optString("message");
			resultJsonObject = json.optJSONObject("result");
		} catch (Exception e) {
			code = "";
		}
	}

	public boolean isOk() {
		return "1000".equals(code);
	}

	public String getMessage() {
		return message;
	}

	public JSONObject getResultJsonObject() {
		return resultJsonObject;
	}
}
