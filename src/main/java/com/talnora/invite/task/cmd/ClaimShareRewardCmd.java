/*
 * Claims a share reward. The constructor stores the share type and runs init; execute then posts a
 * signed request to the share-award endpoint and keeps the code, message and gift code in a
 * ClaimFBShareGiftRespinse. Subclasses only fix the type, so the URL, signing and parsing are the
 * same for every share channel.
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

import org.json.JSONObject;

/**
 * 领取分享奖励：与 ClaimFBShareRewardCmd 同一接口，只是分享的类型不同（"Wxss"、"Wxtl"，以及子类的
 * Line、Twitter、Kakao）。
 */
public class ClaimShareRewardCmd extends EfunBaseInviteCmd {

	private static final long serialVersionUID = 1L;

	private static String CLAIM_SHARE_REWARD_API = "sh_shareAwards.shtml";
	private static String TAG = "ClaimShareRewardCmd";

	/**
	 * Sent as "type" but not part of the signature.
	 */
	private String type;
	protected String activityCode;
	private ClaimFBShareGiftRespinse shareGiftRespinse;

	public ClaimShareRewardCmd(Context context, FullFriends fullFriends,
			EfunCommandCallBack callback, String type) {
		super(context, fullFriends, callback);
		this.type = type;
		init();
	}

	@Override
	protected void init() {
		super.init();
		// The activity code ends in "FbShare" for every type, so only the type parameter tells the
		// channels apart on the server.
		activityCode = gamecode + "FbShare";
	}

	private Map<String, String> makeParams() {
		// This signature uses the order appkey, timestamp, activityCode, gamecode, uid, which
		// differs from the gift-claim command.
		params.put("signature", EfunStringUtil.toMd5(appkey + timeStamp + activityCode + gamecode + uid, false));
		params.put("timestamp", timeStamp);
		params.put("gameCode", gamecode);
		params.put("activityCode", activityCode);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("userid", uid);
		params.put("language", language);
		params.put("type", type);
		// One flag feeds both isQueryRoleId and isSerial: "1" when the rank activity code is
		// "SerialFbRank", otherwise "0".
		String flag = "SerialFbRank".equals(EfunInviteHelper.getActivityCodeRank(context)) ? "1" : "0";
		params.put("isQueryRoleId", flag);
		params.put("isSerial", flag);
		return params;
	}

	@Override
	public void execute() throws Exception {
		shareGiftRespinse = new ClaimFBShareGiftRespinse();
		if (EfunStringUtil.isEmpty(url)) {
			url = ConfigUtils.getConfigedInviteUrl(context);
		}
		String site = url + CLAIM_SHARE_REWARD_API;
		EfunLogUtil.logI(TAG, "[ClaimShareRewardCmd  execute, site = " + site + ", type = " + type + "]");
		response = HttpRequest.post(site, makeParams());
		// An empty reply leaves code, serial and message null; a reply that is not JSON throws out
		// of execute.
		if (!TextUtils.isEmpty(response)) {
			JSONObject mainObject = new JSONObject(response);
			shareGiftRespinse.setCode(mainObject.optString("code"));
			// The gift code comes from the "rewardCode" key and is stored as serial.
			shareGiftRespinse.setSerial(mainObject.optString("rewardCode"));
			shareGiftRespinse.setMessage(mainObject.optString("message"));
		}
	}

	@Override
	public String getResponse() {
		return response;
	}

	/** Null until execute() has run. */
	public ClaimFBShareGiftRespinse getResponseFBShareGiftRespinse() {
		return shareGiftRespinse;
	}
}
