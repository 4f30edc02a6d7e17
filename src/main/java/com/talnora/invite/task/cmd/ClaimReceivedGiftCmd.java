/*
 * Claims a gift that a friend sent, by posting a signed request to the rank endpoint of the invite
 * server. The constructor runs init once, which takes the friend's ids from fullFriends' received
 * reward. execute then posts the request and copies the code, message and serial into a
 * ClaimReceivedGiftResponse.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.ClaimReceivedGiftResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 领取好友赠送的礼品：fullFriends.getReceivedReward() 是赠送记录（friendFbId、friendUserId），
 * 或者排行榜上来自好友的礼品（fromFriend）。
 */
public class ClaimReceivedGiftCmd extends EfunBaseInviteCmd {

	private static final long serialVersionUID = 1L;

	private static String CLAIM_RECEIVED_GIFT_API = "rank_receivePresents.shtml";
	private static String TAG = "ClaimReceivedGiftCmd";

	private String friendFbId = "";
	private String friendUserId = "";
	/**
	 * Stays empty when the gift comes from a leaderboard friend; only a send record supplies a
	 * reward code.
	 */
	private String rewardCode = "";
	protected String activityCode;
	private ClaimReceivedGiftResponse receivedResponse;

	public ClaimReceivedGiftCmd(Context context, FullFriends fullFriends,
			EfunCommandCallBack callback) {
		super(context, fullFriends, callback);
		init();
	}

	@Override
	protected void init() {
		super.init();
		Reward reward = fullFriends.getReceivedReward();
		// fromFriend wins when it is set, and the record's own ids are ignored then;
		// getReceivedReward must not be null here, since its methods are called at once.
		if (reward.getFromFriend() != null) {
			friendFbId = reward.getFromFriend().getFbid();
			friendUserId = reward.getFromFriend().getEfunuid();
		} else {
			friendFbId = reward.getFriendFbId();
			friendUserId = reward.getFriendUserId();
			rewardCode = reward.getRewardCode();
		}
		// The game code followed by the rank activity code; for example, game code G and rank code
		// R give "GR".
		activityCode = gamecode + EfunInviteHelper.getActivityCodeRank(context);
	}

	private Map<String, String> makeParams() {
		// Signed in the order appkey, timestamp, uid, gamecode, activityCode. The same timeStamp
		// is hashed and sent as "timestamp", so the two always match.
		params.put("signature", EfunStringUtil.toMd5(appkey + timeStamp + uid + gamecode + activityCode, false));
		params.put("timestamp", timeStamp);
		params.put("gameCode", gamecode);
		params.put("activityCode", activityCode);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("userid", uid);
		params.put("friendid", friendFbId);
		params.put("friendUserId", friendUserId);
		params.put("rewardCode", rewardCode);
		params.put("language", language);
		return params;
	}

	@Override
	public void execute() throws Exception {
		receivedResponse = new ClaimReceivedGiftResponse();
		// An empty url falls back to the configured invite URL; the result is stored in the field,
		// so a second execute reuses it.
		if (EfunStringUtil.isEmpty(url)) {
			url = ConfigUtils.getConfigedInviteUrl(context);
		}
		String site = url + CLAIM_RECEIVED_GIFT_API;
		EfunLogUtil.logI(TAG, "[ClaimReceivedGiftCmd  execute, site = " + site + "]");
		response = HttpRequest.post(site, makeParams());
		// An empty reply leaves code, message and serial null. Missing keys become "" through
		// optString, and a reply that is not JSON throws out of execute.
		if (!TextUtils.isEmpty(response)) {
			JSONObject mainObject = new JSONObject(response);
			receivedResponse.setCode(mainObject.optString("code"));
			receivedResponse.setMessage(mainObject.optString("message"));
			// The gift code arrives under "serial" and is stored as serialCode.
			receivedResponse.setSerialCode(mainObject.optString("serial"));
		}
	}

	@Override
	public String getResponse() {
		return response;
	}

	/** Null until execute() has run. */
	public ClaimReceivedGiftResponse getResponseReceived() {
		return receivedResponse;
	}
}
