/*
 * Claims a Facebook share reward by posting a signed request to the share-award endpoint. The
 * reply's code, message and rewardCode are stored in a ClaimFBShareGiftRespinse. The constructor
 * runs init to fix the activity code, and execute then builds the parameters, posts them and
 * parses the body. Callers get the parsed result through getResponseFBShareGiftRespinse and the
 * raw body through getResponse.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.ClaimFBShareGiftRespinse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取FB分享奖励
 * 
 */
public class ClaimFBShareRewardCmd extends EfunBaseInviteCmd {
	private static String CLAIM_FB_SHARE_REWARD_API = "sh_shareAwards.shtml";
	private static String TAG = "ClaimFBShareRewardCmd";
	private String rewardcode;
	private ClaimFBShareGiftRespinse claimFBShareGiftRespinse;
	protected String activityCode;

	public ClaimFBShareRewardCmd(Context context, FullFriends fullFriends,
			EfunCommandCallBack callback) {
		super(context, fullFriends, callback);
		// Runs init after super so activityCode is in place before any execute.
		init();
	}

	private Map<String, String> makeParams() {
		// The signature is computed from the same fields that are sent, including the shared
		// timeStamp value.
		params.put("signature", makeSignature());
		params.put("timestamp", timeStamp);
		params.put("gameCode", gamecode);
		params.put("activityCode", activityCode);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("userid", uid);
		params.put("language", language);
		params.put("type", "FB");
		// Both flags depend only on this helper result: "1" when it equals "SerialFbRank" exactly,
		// otherwise "0". A null result throws here, and the catch in execute absorbs it, so no
		// post is made.
		String AcRank = EfunInviteHelper.getActivityCodeRank(context);
		if(AcRank.equals("SerialFbRank")){
			params.put("isQueryRoleId", "1");
		}else{
			params.put("isQueryRoleId", "0");
		}
		if(AcRank.equals("SerialFbRank")){
			params.put("isSerial", "1");
		}else{
			params.put("isSerial", "0");
		}
		return params;
	}

	private String makeSignature() {
		// Joined in the order appkey, timestamp, activity code, game code, user id, unlike the
		// default-reward command's order.
		return EfunStringUtil.toMd5(new StringBuilder().append(appkey).append(timeStamp).append(activityCode).append(gamecode).append(uid).toString(), false);
	}

	private void parseResponse(String response) {
		try {
			EfunLogUtil.logI("efunmojin", response);
			if (!TextUtils.isEmpty(response)) {
				JSONObject mainObject = new JSONObject(response);
				claimFBShareGiftRespinse.setCode(mainObject.optString("code"));
				// The serial is read from the reply's "rewardCode" key. Missing keys give empty
				// strings.
				claimFBShareGiftRespinse.setSerial(mainObject
						.optString("rewardCode"));
				claimFBShareGiftRespinse.setMessage(mainObject
						.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void execute() throws Exception {

		try {
			// Recreated on every run so that fields from an earlier reply do not leak into this
			// one.
			claimFBShareGiftRespinse = new ClaimFBShareGiftRespinse();
			EfunLogUtil.logI(TAG, "[ClaimFBShareRewardCmd execute]");
			// The URL from config is used only while the inherited url is empty, and it is then
			// kept.
			if(EfunStringUtil.isEmpty(url)){
                url = ConfigUtils.getConfigedInviteUrl(context);
            }
			String site = url + CLAIM_FB_SHARE_REWARD_API;
			EfunLogUtil.logI(TAG, "[ClaimRewardCmd  execute, site = " + site
					+ "]");
			response = HttpRequest.post(site, makeParams());
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil
						.logI(TAG,
								"[ClaimFBShareRewardCmd  execute, response = "
										+ response + "]");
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
	 * Returns null before the first execute, because the field is set only there.
	 */
	public ClaimFBShareGiftRespinse getResponseFBShareGiftRespinse() {
		return this.claimFBShareGiftRespinse;
	}

	@Override
    protected void init() {
		super.init();
		// The suffix is fixed: game code "g1" gives "g1FbShare".
		activityCode = gamecode + "FbShare";
	}
}
