/*
 * Claims the reward for an accepted invitation by posting the player's and the inviting friend's
 * Facebook ids to the invite-success endpoint. The reply's code and message go into the public
 * ClaimInviteGiftRespinse; no serial is read. init sets the activity code from the game code and
 * the invite activity helper. execute then builds the signed parameters, posts them and parses the
 * reply.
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
import com.talnora.invite.task.response.ClaimInviteGiftRespinse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取邀请奖励
 * 
 */
public class ClaimInviteRewardCmd extends EfunBaseInviteCmd {
	private static String CLAIM_INVITE_REWARD_API =  "invite_inviteSucceed.shtml";
	private static String TAG = "ClaimInviteRewardCmd";
	protected String activityCode;
	public ClaimInviteGiftRespinse claimInviteGiftRespinse;

	public ClaimInviteRewardCmd(Context context, FullFriends fullFriends,
			EfunCommandCallBack callback) {
		super(context, fullFriends, callback);
		// init runs after super so activityCode is set before any execute.
		init();
	}

	private Map<String, String> makeParams() {
		params.put("userid", uid);
		// inviteid is the player's own fbid and friendid is the fbid of the friend the invite
		// reward came from. A null invite reward or sender throws, execute's catch absorbs it, and
		// nothing is posted.
		params.put("inviteid", fullFriends.getMe().getFbid());
		params.put("friendid", fullFriends.getInviteReward().getFromFriend()
				.getFbid());
		params.put("gameCode", gamecode);
		params.put("timestamp", timeStamp);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("activityCode", activityCode);
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("language",language);
		params.put("inviteType", "FB");
		// Adding the signature last to the map does not change what is sent, since a Map keeps no
		// request order.
		params.put("signature", makeSignature());
		return params;
	}

	/**
	 *  parames [
	 *  appkey(String), 
	 *  userid(String), 
	 *  inviteid(String),
	 *  friendid(String),
	 *  gameCode(String),
	 *  timestamp(String)
	 *   ]
	 * 
	 * @return
	 */
	private String makeSignature() {
		// Both fbids are read again here, so they must not change between the parameter puts and
		// this call.
		return EfunStringUtil.toMd5(new StringBuilder().append(appkey).append(uid).append(fullFriends.getMe().getFbid()).append(fullFriends.getInviteReward().getFromFriend().getFbid()).append(gamecode).append(timeStamp).toString(), false);
	}

	private void parseResponse(String response) {
		try {
			EfunLogUtil.logI("efunmojin", response);
			// Only code and message are copied; any other keys in the reply are ignored.
			if (!TextUtils.isEmpty(response)) {
				JSONObject mainObject = new JSONObject(response);
				claimInviteGiftRespinse.setCode(mainObject.optString("code"));
				claimInviteGiftRespinse.setMessage(mainObject
						.optString("message"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void execute() throws Exception {

		try {
			// Recreated on each run, so earlier replies cannot show through.
			claimInviteGiftRespinse = new ClaimInviteGiftRespinse();
			EfunLogUtil.logI(TAG, "[ClaimInviteRewardCmd execute]");
			// The URL comes from config only while empty, and it is then kept on this instance.
			if(EfunStringUtil.isEmpty(url)){
                url = ConfigUtils.getConfigedInviteUrl(context);
            }
			String site = url + CLAIM_INVITE_REWARD_API;
			EfunLogUtil.logI(TAG, "[ClaimInviteRewardCmd  execute, site = " + site+ "]");
			response = HttpRequest.post(site, makeParams());
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[ClaimInviteRewardCmd  execute, response = " + response + "]");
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

	@Override
    protected void init() {
		super.init();
		// With game code "g1" and helper result "Y", the activity code is "g1Y".
		activityCode = gamecode + EfunInviteHelper.getActivityCodeInvite(context);
	}

}
