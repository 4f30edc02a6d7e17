/*
 * Claims the friends'-payment reward by posting a signed request and storing the reply in a
 * ClaimFacebookPayGiftResponse. init fixes the activity code as the game code plus "FriendsPay".
 * execute sends the player's server, role and user ids together with two flag fields that depend
 * on the rank activity code. The parsed result can be read from the public field or its getter,
 * and the raw body from getResponse.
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
import com.talnora.invite.task.response.ClaimFacebookPayGiftResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取好友支付奖励
 * 
 */
public class ClaimFacebookPayRewardCmd extends EfunBaseInviteCmd {
	private static String CLAIM_REWARD_API = "fr_receiveReward.shtml";
	private static String TAG = "ClaimFacebookPayRewardCmd";
	private String rewardcode;
	public ClaimFacebookPayGiftResponse claimFacebookPayGiftResponse;
	protected String activityCode;
	public ClaimFacebookPayRewardCmd(Context context, FullFriends fullFriends,
			EfunCommandCallBack callback) {
		super(context, fullFriends, callback);
		// Called after super so activityCode exists before makeParams and makeSignature read it.
		init();
	}

	private Map<String, String> makeParams() {
		// Both the signature and the timestamp parameter use the same timeStamp field.
		params.put("signature", makeSignature());
		params.put("timestamp", timeStamp);
		params.put("gameCode", gamecode);
		params.put("activityCode", activityCode);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("userid", uid);
		params.put("language", language);
		// Two fixed type fields are sent: invitationType "SDK" and inviteType "FB".
		params.put("invitationType", "SDK");
		params.put("inviteType", "FB");
		// Only an exact "SerialFbRank" sets both flags to "1"; any other value sets both to "0". A
		// null value throws, and execute's catch then skips the post.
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
		// Uses the same field order as the share-reward signature: appkey, timestamp, activity
		// code, game code, user id.
		return EfunStringUtil.toMd5(new StringBuilder().append(appkey).append(timeStamp).append(activityCode).append(gamecode).append(uid).toString(), false);
	}

	private void parseResponse(String response) {
		EfunLogUtil.logI("efunmojin", response);
		try {
			if (!TextUtils.isEmpty(response)) {
				JSONObject mainObject = new JSONObject(response);
				claimFacebookPayGiftResponse.setCode(mainObject.optString("code"));
				claimFacebookPayGiftResponse.setMessage(mainObject.optString("message"));
				// The serial code comes from the reply's "rewardCode" key, and an absent key
				// yields an empty string.
				claimFacebookPayGiftResponse.setSerialCode(mainObject.optString("rewardCode") );
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void execute() throws Exception {

		try {
			// A fresh object per run, so a failed run returns empty fields, not the previous
			// claim's result.
			claimFacebookPayGiftResponse = new ClaimFacebookPayGiftResponse();
			EfunLogUtil.logI(TAG, "[ClaimRewardCmd execute]");
			EfunLogUtil.logI(TAG, "[ClaimFBShareRewardCmd execute]");
			// The configured URL is used only if the inherited url is still empty.
			if(EfunStringUtil.isEmpty(url)){
                url = ConfigUtils.getConfigedInviteUrl(context);
            }
			String site = url + CLAIM_REWARD_API;
			EfunLogUtil.logI(TAG, "[ClaimRewardCmd  execute, site = " + site+ "]");
			response = HttpRequest.post(site, makeParams());
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, response = " + response + "]");
				parseResponse(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Null until execute has run once.
	 */
	public ClaimFacebookPayGiftResponse getClaimFacebookPayGiftResponse() {
		
		return this.claimFacebookPayGiftResponse;
	}
	
	@Override
	public String getResponse() {
		return response;
	}
	@Override
	protected void init() {
		super.init();
		// With game code "g1" this gives "g1FriendsPay".
		activityCode = gamecode + "FriendsPay";
	}
}
