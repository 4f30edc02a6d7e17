/*
 * Loads a ranking board from the invite server and counts, among the entries that belong to the
 * user's Facebook friends, how many can be sent to and how many can draw. execute creates a fresh
 * GetLeaderBoardResponse, posts the signed params and hands the body to parseResponse.
 * parseResponse builds one FacebookFriend per entry, runs the counting pass against fullFriends,
 * then copies the reply fields. An empty body, bad JSON or an exception in execute gives code
 * "2000"; any other server code is passed through with its message.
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
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.GetLeaderBoardResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLeaderBoardCmd extends EfunBaseInviteCmd {

	private static String TAG = GetLeaderBoardCmd.class.getSimpleName();
	private static String GET_LEADERBOARD_API = "rank_billboard.shtml";
	protected String activityCode;
	/**
	 * Set to "all" by init and not changed elsewhere here; it is sent under the "ranKingType" key.
	 */
	private String rankingType;

	/** 返回Response */
	private GetLeaderBoardResponse responseObj;
	
	public GetLeaderBoardCmd(Context context) {
		super(context);
		init();
	}

	public GetLeaderBoardCmd(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		super(context, fullFriends, callback);
		init();
	}

	private Map<String, String> makeParams() {
		params.put("gameCode", gamecode);
		params.put("signature", makeSignature());
		params.put("timestamp", timeStamp);
		params.put("userid", uid);
		params.put("activityCode", activityCode);
		params.put("language", language);
		// The key is sent with this exact spelling.
		params.put("ranKingType", rankingType);
		params.put("thirdPlate", thirdPlate);
		params.put("packageName", packageName);
		params.put("appPlatform", appPlatform);
		params.put("versions", versions);
		return params;
	}

	private String makeSignature() {
		// Same order as the share-reward command: appkey, timestamp, uid, game code and activity
		// code, with no separator.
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
				String message = jsonObj.optString("message");
				// On a non-success code only code and message are copied; the leaderboard list and
				// the other fields stay unset, and the counts are left untouched.
				if(!code.equals("1000")){
					responseObj.setCode(code);
					responseObj.setMessage(message);
				}else{
					String context = jsonObj.optString("context");
					String limit = jsonObj.optString("limit");
					String jointMessAge = jsonObj.optString("jointMessAge");
					String remark = jsonObj.optString("remark");
					JSONArray data = jsonObj.optJSONArray("allData");
					List<FacebookFriend> facebookFriendsList = new ArrayList<FacebookFriend>();
					if (data != null) {
						for (int i = 0; i < data.length(); i++) {
							FacebookFriend facebookFriend = new FacebookFriend();
							JSONObject userObj = data.getJSONObject(i);
							String fbid = userObj.optString("fbid");
							String gameCode = userObj.optString("gameCode");
							String roleName = userObj.optString("roleName");
							String roleId = userObj.optString("roleid");
							String serverName = userObj.optString("serverName");
							String serial=userObj.optString("serial");
							// optInt gives 0 for a missing score or status, so an entry without
							// rebateStatus still counts toward sendCount below.
							int score = userObj.optInt("score");
							int score1 = userObj.optInt("score1");
							int score2 = userObj.optInt("score2");
							int score3 = userObj.optInt("score3");
							int score4 = userObj.optInt("score4");
							String serverCode = userObj.optString("serverCode");
							String effunUserId = userObj.optString("userid");
							int drawStatus = userObj.optInt("drawStatus");
							int presenterStatus = userObj.optInt("presenterStatus");
							int rebateStatus = userObj.optInt("rebateStatus");
							facebookFriend.setFbid(fbid);
							facebookFriend.setGamecode(gameCode);
							facebookFriend.setRolename(roleName);
							facebookFriend.setRoleid(roleId);
							facebookFriend.setScore(score);
							facebookFriend.setServerName(serverName);
							facebookFriend.setScore1(score1);
							facebookFriend.setScore2(score2);
							facebookFriend.setScore3(score3);
							facebookFriend.setScore4(score4);
							facebookFriend.setServerid(serverCode);
							facebookFriend.setEfunuid(effunUserId);
							facebookFriend.setSerial(serial);
							facebookFriend.setDrawStatus(drawStatus);
							facebookFriend.setPresenterStatus(presenterStatus);
							facebookFriend.setRebateStatus(rebateStatus);
							EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd parseResponse] friend: " + facebookFriend.toString());
							facebookFriendsList.add(facebookFriend);
						}
					}
					//统计排行榜中属于fb好友的条目的赠送次数和抽奖次数
					if(facebookFriendsList !=null){
						for(int j=0;j<facebookFriendsList.size();j++){
							
							// Every leaderboard entry is compared with every friend, so the work
							// grows as entries times friends, and a friend listed twice counts the
							// same entry twice.
							for(int k=0;k<fullFriends.getFbFriends().getFriendlist().size();k++){
								
								// A missing fbid reads as an empty string, so such an entry
								// matches only a friend whose fbid is also empty.
								if(facebookFriendsList.get(j).getFbid().equals(fullFriends.getFbFriends().getFriendlist().get(k).getFbid())){
									// For example, two friend entries, one with rebateStatus 0 and
									// drawStatus 3 and one with rebateStatus 1 and drawStatus 3,
									// add 1 to sendCount and 2 to drawCount.
									if(facebookFriendsList.get(j).getRebateStatus()==3 || facebookFriendsList.get(j).getRebateStatus()==0){
										responseObj.sendCount++;
									}
									if( facebookFriendsList.get(j).getDrawStatus()==3 ){
										responseObj.drawCount++;
									}
								}
							}
						}
					}
					// Fields are set only after both loops finish; a JSONException in the loop
					// gives the "2000" error.
					responseObj.setCode(code);
					responseObj.setContext(context);
					responseObj.setJointMessAge(jointMessAge);
					responseObj.setLimit(limit);
					responseObj.setMessage(message);
					responseObj.setRemark(remark);
					responseObj.setLeaderboardList(facebookFriendsList);
				} 
			} catch (JSONException e) {
				e.printStackTrace();
				setErrorResponse(responseObj);
			}
		}
	}

	/**
	 * 响应为空时设置错误结果
	 * @param responseObj
	 */
	private void setErrorResponse(GetLeaderBoardResponse responseObj) {
		responseObj.setCode("2000");
		responseObj.setMessage("get null leader board!");
	}

	@Override
	public void execute() throws Exception {
		try {
			// A new response object on each run, so the counts start from the object's initial
			// values instead of adding to an earlier run.
			responseObj = new GetLeaderBoardResponse();
			EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd execute]");
			if (EfunStringUtil.isEmpty(url)) {
				url = ConfigUtils.getConfigedInviteUrl(context);
			}
			String site = url + GET_LEADERBOARD_API;
			EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, site = " + site + "]");
			response = HttpRequest.post(site, makeParams());
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, response = " + response + "]");
			}
			// Parsed even when empty, so that parseResponse can set the "2000" error.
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
	
	/**
	 * Null before the first execute.
	 */
	public GetLeaderBoardResponse getResponseObj() {
		return responseObj;
	}	
	
	@Override
	protected void init() {
		super.init();
		rankingType = "all";
		// Built after super.init() from gamecode plus the configured rank type; for example, "abc"
		// and "SerialFbRank" give "abcSerialFbRank".
		activityCode = gamecode + EfunInviteHelper.getActivityCodeRank( context);
	}

}
