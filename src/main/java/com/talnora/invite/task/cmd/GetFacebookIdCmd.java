/*
 * Asks the invite server for the current user's friend-help record under the friend-pay activity.
 * It keeps the returned id together with the code and message. execute creates a fresh
 * getFacebookIdResponse, posts the signed params and, when the body is non-empty, lets
 * parseResponse fill it. Exceptions are printed and swallowed.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.getFacebookIdResponse;
import com.talnora.invite.utils.ConfigUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFacebookIdCmd extends EfunBaseInviteCmd {
	private static String TAG = "getFacebookIdCmd";
	private static String FRIEND_HELP_API = "fr_friendHelp.shtml";
	protected String activityCode;
	public getFacebookIdResponse facebookIdResponse;
	public GetFacebookIdCmd(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		super(context, fullFriends, callback);
		init();
		// The same activity code as GetFBfriendPayCmd, built after init() so gamecode is already
		// set.
		activityCode = gamecode + "FriendsPay" ;
	}



	private Map<String, String> makeParams() {
		params.put("activityCode", activityCode);// 活动的code 公共
		params.put("gameCode", gamecode);// 公共
		params.put("userid", uid);// uid 公共
		params.put("language", language);// 公共
		params.put("timestamp", timeStamp);// 公共
		params.put("signature", makeSignature());// 公共
		params.put("invitationType", "SDK");
		
		
		return params;
	}
	private String makeSignature() {
		String appKey = EfunResourceUtil.findStringByName(context, "efunAppKey");// 利用efun提供的读取接口

		// The resource key, timestamp, activity code, game code and fullFriends' uid are joined
		// with no separator, the same formula GetFBfriendPayCmd uses, and the MD5 of that string
		// is the signature.
		String orignStr = appKey + timeStamp + activityCode + gamecode + fullFriends.getUid();
		return EfunStringUtil.toMd5(orignStr, false);
	}
	

	private void parseResponse(String jsonString) {
		try {
			EfunLogUtil.logI("efunmojin", jsonString);
			if (!TextUtils.isEmpty(jsonString)) {
				JSONObject jsonObj = new JSONObject(jsonString);
				facebookIdResponse.setCode(jsonObj.optString("code"));
				facebookIdResponse.setMessage(jsonObj.optString("message"));
				// The id is read from the "friendHelp" key; a missing key gives an empty string,
				// and bad JSON leaves all three fields unset.
				facebookIdResponse.setFacebookid(jsonObj.optString("friendHelp"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void execute() throws Exception {
		try {
			facebookIdResponse=new getFacebookIdResponse();
			EfunLogUtil.logI(TAG, "[ClaimReceivedGiftCmd execute]");
			if (EfunStringUtil.isEmpty(url)) {
				url = ConfigUtils.getConfigedInviteUrl(context);
			}
			String site = url + FRIEND_HELP_API;
			EfunLogUtil.logI(TAG, "[ClaimReceivedGiftCmd  execute, site = " + site + "]");
			response = HttpRequest.post(site, makeParams());
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[ClaimReceivedGiftCmd  execute, response = " + response + "]");
				parseResponse(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public String getResponse() {
		return response;
	}

	/**
	 * Null before the first execute; each execute replaces it with a new object.
	 */
	public getFacebookIdResponse getFacebookObj() {
		return facebookIdResponse;
	}
}
