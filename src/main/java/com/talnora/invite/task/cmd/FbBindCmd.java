/*
 * Binds a third-party id to the current user on the invite server. The constructor stores the id
 * and reads an app list from the local database. execute then posts a signed form to the
 * configured invite URL and keeps both the raw body and a parsed code/message object. Callers read
 * getResponse or mFbBindResponse only after execute returns; before that the parsed object is
 * null.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.FbBindResponse;
import com.talnora.invite.utils.ConfigUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FbBindCmd extends EfunBaseInviteCmd {

	private static String TAG = FbBindCmd.class.getSimpleName();
	private static String FB_INVITE_BIND_API = "invite_banding.shtml";
	private String fbid = "";
	public FbBindResponse mFbBindResponse;
	
	String apps = null;

	public FbBindCmd(Context context, FullFriends friends,EfunCommandCallBack callback,String fbId) {
		super(context, friends, callback);
		init( fbId);
		// Read once, when the command is built, after init has stored the id, so a later change to
		// this database key is not seen by this instance; makeParams copies it into the request.
		apps=EfunDatabase.getSimpleString(context, "Efun.db", "EFUN_APP_BUSINESS_IDS");
	}

	private void init( String fbId) {
		super.init();
		fbid = fbId;
	}
	private Map<String, String> makeParams() {
		params.put("gameCode", gamecode);
		params.put("userid", uid);
		params.put("thirdid", fbid);
		params.put("signature", makeSignature());
		params.put("language", language);
		params.put("timestamp", timeStamp);
		params.put("version", "4.0");
		params.put("apps", apps);// 负责事业部
		return params;
	}

	/**
	 * The hash input joins appkey, uid, the bound id and timeStamp with no separator, in that
	 * order; the same timeStamp field is also sent as "timestamp", so the signature and the params
	 * carry one value.
	 */
	private String makeSignature() {
		return EfunStringUtil.toMd5(appkey + uid + fbid + timeStamp, false);
	}
	
	/**
	 * A fresh FbBindResponse replaces the old one on each call; an empty body or bad JSON leaves
	 * its code and message unset, and the JSON error is only logged.
	 */
	private void parseResponse(String responseString){
		mFbBindResponse=new FbBindResponse();
		try {
			if(!TextUtils.isEmpty(responseString)){
				JSONObject jsonObject = new JSONObject(responseString);
				mFbBindResponse.setCode(jsonObject.optString("code"));
				mFbBindResponse.setMessage(jsonObject.optString("message"));
			}
		} catch (JSONException e) {
			EfunLogUtil.logI(TAG, "FbBindCmd parseResponse exception");
			e.printStackTrace();
		}
	}

	@Override
	public void execute() throws Exception {
		EfunLogUtil.logI(TAG, "FbBindCmd execute");
		if (EfunStringUtil.isEmpty(url)) {
			url = ConfigUtils.getConfigedInviteUrl(context);
		}
		String site = url + FB_INVITE_BIND_API;
		EfunLogUtil.logI(TAG, "FbBindCmd execute" +" + " +"site:" + site);
		response = HttpRequest.post(site, makeParams());
		EfunLogUtil.logI(TAG, "FbBindCmd execute" +" + " +"response:" + response);
		parseResponse(response);
	}

	@Override
	public String getResponse() {
		return response;
	}

}
