/*
 * Requests the user's Facebook-invite reward state from the invite server and turns it into a
 * GetRewardListResponse. execute posts a signed request carrying the current player's server, role
 * and Facebook ids. parseResponse fills a new RewardList from the JSON: one invite entry per
 * friend in "data", one entry per gift in "gifts" whose isDefault is "F", plus the cycle count,
 * invite count and invited ids. The parsed object is read through getResponseObj after execute,
 * and getResponse returns the raw body.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.GetRewardListResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取邀请奖励的奖励内容
 */
public class GetRewardListCmd extends EfunBaseInviteCmd {
	private static final long serialVersionUID = 1L;
	/** TAG */
	private static String TAG = "GetRewardListCmd";
	
	/** 请求的 api */
	private static String GET_REWARDLIST_API = "invite_findAllGiftsAndfriends.shtml";
	
	/** 邀请好友需要的 activity code */
	protected String activityCode;
	
	/** 接口的返回体 */
	private GetRewardListResponse responseObj;

	public GetRewardListCmd(Context context, FullFriends fullFriends,
			EfunCommandCallBack callBack) {
		super(context, fullFriends, callBack);
		init();
	}

	/**
	 * 参见 EfunBaseInviteCmd
	 */
	@Override
	protected void init() {
		// The activity code is the game code followed by the configured invite activity suffix; it
		// is sent as a parameter and also signed.
		super.init();
		// 初始化需要的数据
		activityCode = this.gamecode + EfunInviteHelper.getActivityCodeInvite(this.context);
	}
	
	private void setErrorResponse(GetRewardListResponse responseObj) {
	}
	
	/**
	 * 请求数据参数
	 * @return
	 */
	private Map<String, String> makeParams() {
		// Values come from fullFriends.getMe(), so that entry must be non-null when execute runs;
		// otherwise the NullPointerException is caught and only logged by execute, and no request
		// is sent.
		params.put("signature", makeSignature());
		params.put("timestamp", this.timeStamp);
		params.put("gameCode", this.gamecode);
		params.put("serverCode", this.fullFriends.getMe().getServerid());
		params.put("activityCode", activityCode);
		params.put("userid", uid);
		params.put("roleid", this.fullFriends.getMe().getRoleid());
		params.put("invitefbid", this.fullFriends.getMe().getFbid());
		params.put("language", language);
		params.put("inviteType", "FB");
		return params;
	}
	
	/**
	 * 生成签名
	 * @return
	 */
	private String makeSignature () {
		// The signature uses fullFriends.getUid() rather than the uid field sent as "userid". The
		// order is appkey, timestamp, activity code, uid: "k", "t", "gA" and "u" give the digest
		// input "ktgAu".
		String raw = this.appkey + this.timeStamp + activityCode + this.fullFriends.getUid();
		return EfunStringUtil.toMd5(raw, false);
	}
	
	/**
	 * 解析返回结果
	 * 
	 * @param respsStr
	 */
	private void parseResponse (String respsStr) {
		EfunLogUtil.logI(TAG, "[GetRewardListCmd  parseResponse]>>>>>>>>>"+respsStr);
		if( EfunStringUtil.isEmpty(respsStr) ){
			setErrorResponse(responseObj);
			return;
		}
		try {
			JSONObject resps = new JSONObject(respsStr);
			String code = resps.optString("code");
			
			if (!code.equals("1000")) {
				setErrorResponse(responseObj);
				return;
			}
			// A fresh list on every call; this command makes one request and does not page.
			RewardList rewardList = new RewardList();
			
			// optInt gives 0 for a missing or non-numeric cycleTimes or invitedCount.
			int cycleTimes = resps.optInt("cycleTimes");
			int invitedCount = resps.optInt("invitedCount");
			String invitedFbids = resps.optString("invitedFbids");
			String message = resps.optString("message");
			
			JSONArray data = resps.optJSONArray("data");
			
			if ( data != null ){
				for (int i = 0; i < data.length(); i++) {
					JSONObject json = data.getJSONObject(i);
					String friendFbid = json.optString("friendfbid");
					String seria = json.optString("serial");
					String status = json.optString("status");
					
					Reward reward = new Reward();
					
					FacebookFriend friend = new FacebookFriend();
					friend.setFbid(friendFbid);
					
					reward.setRewardType(Reward.REWARDTYPE_REWARD_INVITE);
					reward.setSeria(seria);
					reward.setFromFriend(friend);
					// Status "1" marks the invite reward as not yet received; any other value,
					// including a missing one, counts as received.
					if (status.equals("1")) {
						reward.setReceiveState(false);
					} else {
						reward.setReceiveState(true);
					}
					rewardList.getInviteRewardlist().add(reward);
				}
			}
			
			JSONArray gifts = resps.optJSONArray("gifts");
			
			if ( gifts != null ) { 
				for (int i = 0; i < gifts.length(); i++) {
					JSONObject json = gifts.getJSONObject(i);
					String isDefault = json.optString("isDefault");
					String received = json.optString("received");
					String rewardCode = json.optString("rewardCode");
					int rewardConCount = json.optInt("rewardConCount");
					String rewardCondition = json.optString("rewardCondition");
					String rewardContent = json.optString("rewardContent");
					String rewardName = json.optString("rewardName");
					
					// Only gifts flagged isDefault "F" are kept; any other flag, or none, skips
					// the entry entirely.
					if (isDefault.equals("F")) {
						Reward reward = new Reward();
						reward.setRewardType(Reward.REWARDTYPE_REWARD_DEFAULT);
						// The received test reads the opposite way from the invite entries: "F"
						// means not received, and anything else means received.
						if (received.equals("F")) {
							reward.setReceiveState(false);
						}else {
							reward.setReceiveState(true);
						}
						reward.setRewardCode(rewardCode);
						reward.setRewardCount(rewardConCount);
						reward.setRewardCondition(rewardCondition);
						reward.setRewardContent(rewardContent);
						reward.setRewardName(rewardName);
						reward.setSeria(json.optString("serial"));
						rewardList.getDefaultRewardlist().add(reward);
					}
				}
			}
			EfunLogUtil.logD("cycleTimes: " + cycleTimes + ", code: " + code + ", gifts:" + gifts);
			rewardList.setCycleTimes(cycleTimes);
			rewardList.setInviteCount(invitedCount);
			rewardList.setInviteFbIds(invitedFbids);
			// Code, message and list are stored together only after both arrays have been read.
			responseObj.setCode(code);
			responseObj.setMessage(message);
			responseObj.setRewardList(rewardList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取邀请奖励列表命令
	 */
	@Override
	public void execute() throws Exception {
		EfunLogUtil.logI(TAG, "[GetRewardListCmd execute]");
		if( EfunStringUtil.isEmpty(url) ){
			url = ConfigUtils.getConfigedInviteUrl(context);
		}
		String site = url + GET_REWARDLIST_API;
		EfunLogUtil.logI(TAG, "[GetRewardListCmd  execute, site = " + site
				+ "]");
		try {

			//请求结果
			responseObj = new GetRewardListResponse();
			// An empty body skips parsing, so responseObj stays as newly constructed.
			response = HttpRequest.post(site, makeParams());
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[GetRewardListCmd  execute, response = "
						+ response + "]");
				parseResponse(response);
			}
		}catch(Exception e) {
			// Exceptions are logged and not rethrown, so the caller sees only the state of
			// responseObj.
			EfunLogUtil.logI(TAG, "[GetRewardListCmd  execute, exception: "
					+ e + "]");
		}
	}

	@Override
	public String getResponse() {
		return response;
	}

	/**
	 * 接口的返回体
	 * @return
	 */
	public GetRewardListResponse getResponseObj() {
		return responseObj;
	}
}
