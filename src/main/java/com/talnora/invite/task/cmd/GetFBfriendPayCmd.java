/*
 * Queries the friend-pay promotion of the current game from the invite server. It turns the reply
 * into a GetFBFriendPayResponse of dates, countdown values, a survey value and a list of reward
 * stages. execute builds the endpoint, posts the signed params and passes a non-empty body to
 * parseResponse, which fills the response object execute has just created. Exceptions are printed
 * and swallowed, so callers check the response's code instead of catching.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FriendPayInfo;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.GetFBFriendPayResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFBfriendPayCmd extends EfunBaseInviteCmd {
	private static String TAG = GetFBfriendPayCmd.class.getSimpleName();
	private static String QUERY_PROMOTION_SURVEY_API = "fr_queryPromotionSurvey.shtml";
	protected String activityCode;
	public GetFBFriendPayResponse fbFriendPayResponse;

	public GetFBfriendPayCmd(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		super(context, fullFriends, callback);
		init();
		// Set after init() so gamecode is already filled; for example, game code "abc" gives
		// "abcFriendsPay", the same activity code GetFacebookIdCmd sends.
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
		
		// The rank type sets both flags: "SerialFbRank" sends "1" for each, and any other value
		// sends "0".
		String type = EfunInviteHelper.getActivityCodeRank(context);
		if (type.equals("SerialFbRank")) {
			params.put("isQueryRoleId", "1");
		} else {
			params.put("isQueryRoleId", "0");
		}
		if (type.equals("SerialFbRank")) {
			params.put("isSerial", "1");
		} else {
			params.put("isSerial", "0");
		}
		
		return params;
	}
	/**
	 * 生成sign
	 */
	private String makeSignature() {
		// The key here comes from the app's string resource "efunAppKey", not from the inherited
		// appkey field.
		String appKey = EfunResourceUtil.findStringByName(context, "efunAppKey");// 利用efun提供的读取接口

		// Order is key, timestamp, activity code, game code, then the uid held by fullFriends
		// rather than the inherited uid field that is sent as userid; all parts are joined with no
		// separator.
		String orignStr = appKey + timeStamp + activityCode + gamecode + fullFriends.getUid();
		return EfunStringUtil.toMd5(orignStr, false);
	}
	private void parseResponse(String jsonString) {
		try {
			EfunLogUtil.logI("efunmojin", jsonString);
			if (!TextUtils.isEmpty(jsonString)) {
				JSONObject jsonObj = new JSONObject(jsonString);
				/** 成功与否标识 */
				String code = jsonObj.optString("code");
				String countDownDay=jsonObj.optString("countDownDay");
				String startTime=jsonObj.optString("startTime");
				// The opt getters fall back to defaults for missing keys: 0 for countDown and
				// promotionSurvey, false for isPreviousCycle, and an empty string for the text
				// fields.
				int countDown=jsonObj.optInt("countDown");
				String endTime=jsonObj.optString("endTime");
				String message=jsonObj.optString("message");
				int promotionSurvey=jsonObj.optInt("promotionSurvey");
				boolean isPreviousCycle =jsonObj.optBoolean("isPreviousCycle");
				// Each array element becomes one FriendPayInfo, in server order; a missing
				// rewardSets array gives an empty list, not null.
				JSONArray promotions = jsonObj.optJSONArray("rewardSets");
				List<FriendPayInfo> friendPayList = new ArrayList<FriendPayInfo>();
				if (promotions != null) {
					for (int i = 0; i < promotions.length(); i++) {
						FriendPayInfo friendPayInfo = new FriendPayInfo();
						JSONObject promotionObj = promotions.getJSONObject(i);
						int defaultReward = promotionObj.optInt("defaultReward");
						int quantity = promotionObj.optInt("quantity");
						String remarkInfo = promotionObj.optString("remark");
						String reward = promotionObj.optString("reward");
						friendPayInfo.setDefaultReward(defaultReward);
						friendPayInfo.setQuantityCount(quantity);
						friendPayInfo.setRemarkInfo(remarkInfo);
						friendPayInfo.setRewardName(reward);
						friendPayList.add(friendPayInfo);
					}
				}
				// Fields are written only after every stage has been parsed, so a JSONException
				// partway through leaves the whole response unset.
				fbFriendPayResponse.setCode(code);
				fbFriendPayResponse.setCountDown(countDown);
				fbFriendPayResponse.setCountDownDay(countDownDay);
				fbFriendPayResponse.setEndTime(endTime);
				fbFriendPayResponse.setFriendPayInfos(friendPayList);
				fbFriendPayResponse.setStartTime(startTime);
				fbFriendPayResponse.setPromotionSurvey(promotionSurvey);
				fbFriendPayResponse.setMessage(message);
				fbFriendPayResponse.setIsPreviousCycle(isPreviousCycle);
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void execute() throws Exception {
		try {
			// A new response object on every execute; an empty body leaves its fields unset and its
			// stage list empty.
			fbFriendPayResponse=new GetFBFriendPayResponse();
			EfunLogUtil.logI(TAG, "[ClaimReceivedGiftCmd execute]");
			if (EfunStringUtil.isEmpty(url)) {
				url = ConfigUtils.getConfigedInviteUrl(context);
			}
			String site = url + QUERY_PROMOTION_SURVEY_API;
			EfunLogUtil.logI(TAG, "[GetFBfriendPayCmd  execute, site = " + site + "]");
			response = HttpRequest.post(site, makeParams());
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[GetFBfriendPayCmd  execute, response = " + response + "]");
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
	 * Null until the first execute; execute assigns it before any step that can throw.
	 */
	public GetFBFriendPayResponse getFBFriendPayResponse() {
		return fbFriendPayResponse;
	}
}
