/*
 * Fetches the user's share-reward records page by page from the invite server and gathers them
 * into one RewardRecord. execute builds the endpoint and asks for page "1". parseResponse appends
 * that page's awards, then calls getResult for the page number the server returned and parses that
 * reply the same way, until a reply has no page. The shared params map is refilled on each
 * request. An empty reply, a code other than "1000", bad JSON or an exception in execute sets code
 * "2000" with a fixed message.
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
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.RewardRecord;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFBShareRewardRecordCmd extends EfunBaseInviteCmd {

	private static String TAG = GetLeaderBoardCmd.class.getSimpleName();
	private static String SEARCH_AWARDS_API = "sh_searchAwards.shtml";
	protected String activityCode;
	private String rankingType;
	/**
	 * Endpoint built by execute and reused by getResult for every page request, so execute must
	 * set it before the first request.
	 */
	private String site = null;
	/** 返回Response */
	private RewardRecord responseObj;
	public RewardRecord getResponseObj() {
		return responseObj;
	}
	public GetFBShareRewardRecordCmd(Context context) {
		super(context);
		init();
	}

	public GetFBShareRewardRecordCmd(Context context,
			FullFriends fullFriends, EfunCommandCallBack callback) {
		super(context, fullFriends, callback);
		init();
	}
	/**
	 * 请求指定页并返回结果
	 * @param page
	 */
	private String getResult(String page) {
		return HttpRequest.post(site, makeParams(page));
	}

	private Map<String, String> makeParams(String page) {
		params.put("gameCode", gamecode);
		params.put("signature", makeSignature());
		params.put("timestamp", timeStamp);
		params.put("userid", uid);
		params.put("activityCode", activityCode);
		params.put("language", language);
		params.put("packageName", packageName);
		params.put("appPlatform", appPlatform);
		params.put("versions", versions);
		
		// Both flags below follow one test: "1" only when the configured rank type is exactly
		// "SerialFbRank", otherwise "0".
		String type=EfunInviteHelper.getActivityCodeRank(context);
		if(type.equals("SerialFbRank")){
			params.put("isQueryRoleId", "1");
		}else{
			params.put("isQueryRoleId", "0");
		}
		
		if(type.equals("SerialFbRank")){
			params.put("isSerial", "1");
		}else{
			params.put("isSerial", "0");
		}
		// Put last, so each page request overwrites the page value of the one before in the shared
		// map while the other keys are rewritten with the same values.
		params.put("page", page);
		return params;
	}
	private String makeSignature() {
		// Joined with no separator in the order appkey, timestamp, uid, game code, activity code;
		// the page number is not part of it, so every page carries the same signature for the same
		// timestamp.
		return EfunStringUtil.toMd5(appkey + timeStamp + uid + gamecode + activityCode, false);
	}

	/**
	 * 解析json,若不通过返回错误的响应,若通过ok
	 *
	 * @param jsonString
	 */
	private void parseResponse(String jsonString) {
		EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  parseResponse]");
		if (EfunStringUtil.isEmpty(jsonString)) {
			setErrorResponse(responseObj);
		} else {
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				String code = jsonObj.optString("code");
				// Only "1000" counts as success; on a later page any other code replaces the code
				// stored by earlier pages with the "2000" error, while awards already gathered
				// stay in the list.
				if(!code.equals("1000")){
					setErrorResponse(responseObj);
				}else{
					String message = jsonObj.optString("message");
					String page = jsonObj.optString("page");
					JSONArray data = jsonObj.optJSONArray("awards");
					// A later page adds its awards to the list of the pages before it.
					RewardList rewardList=responseObj.getRewardList()==null?new RewardList():responseObj.getRewardList();
					if(data!=null){
						for(int k=0;k<data.length();k++){
							Reward reward=new Reward();
							JSONObject rewardObj=data.getJSONObject(k);
							String rewardCode=rewardObj.optString("rewardCode");
							String createTime=rewardObj.optString("createTime");
							String remark=rewardObj.optString("remark");
							String rewardTitle=rewardObj.optString("reward");
							reward.setCreateTime(createTime);
							reward.setRewardCode(rewardCode);
							reward.setRemarkContent(remark);
							reward.setRewardTilte(rewardTitle);
							
							rewardList.getShareRewardList().add(reward);
						}
						
					}
					responseObj.setCode(code);
					responseObj.setMessage(message);
					responseObj.setRewardList(rewardList);
					// For example, if the reply to page 1 carries page "2", page 2 is requested
					// and its awards go into the same list; if its reply has an empty or missing
					// page, the chain ends there.
					if(!TextUtils.isEmpty(page)){
						parseResponse(getResult(page));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				setErrorResponse(responseObj);
			}
		}
	}
	private void setErrorResponse(RewardRecord record) {
		record.setCode("2000");
		record.setMessage("get null leader board!");
	}
	@Override
	public void execute() throws Exception {
		try {
			// A new record on each execute, so awards from an earlier run are not carried over; it
			// must exist before parseResponse, which writes into it.
			responseObj = new RewardRecord();
			EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd execute]");
			if (EfunStringUtil.isEmpty(url)) {
				url = ConfigUtils.getConfigedInviteUrl(context);
			}
			site = url + SEARCH_AWARDS_API;
			EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, site = " + site + "]");
			response = getResult("1");
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, response = " + response + "]");
			}
			parseResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResponse(responseObj);
		}
	}

	@Override
	public String getResponse() {
		return response;
	}
	
	@Override
	protected void init() {
		super.init();
		rankingType = "all";
		// Built after super.init() so it reads gamecode as init leaves it; for example, game code
		// "abc" gives "abcFbShare".
		activityCode = gamecode+"FbShare" ;
	}

}
