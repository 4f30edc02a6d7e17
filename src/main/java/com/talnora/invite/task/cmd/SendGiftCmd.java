/*
 * Sends a gift from the current player to one friend through the invite server's gift endpoint.
 * init takes the sender from fullFriends.getMe() and the recipient from getGiftToFriend().
 * makeParams puts both sides' Facebook, role, user and server ids into a signed request, and
 * execute posts it. parseResponse copies only the server's code and message into the public
 * sgResponse, which is replaced on each execute.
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
import com.talnora.invite.task.response.SendGiftResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠送礼物给好友
 */
public class SendGiftCmd extends EfunBaseInviteCmd {
	/** TAG */
	private static String TAG = "SendGiftCmd";
	
	/** 请求的 api */
	private static String GET_SENDGIFT_API = "rank_givingPresents.shtml";
	
	/** 邀请好友需要的 activity code */
	protected String activityCode;
	
	/**
	 * Captured once in init, so changing fullFriends' gift target afterwards does not affect this
	 * command.
	 */
	private FacebookFriend me;
	private FacebookFriend to;
	
	public SendGiftResponse sgResponse;
	
	public SendGiftCmd(Context context, FullFriends fullFriends,
			EfunCommandCallBack callBack) {
		super(context, fullFriends, callBack);
		init();
	}

	/**
	 * 参见 EfunBaseInviteCmd
	 */
	@Override
	protected void init() {
		super.init();
		me = fullFriends.getMe();
		to = fullFriends.getGiftToFriend();
		EfunLogUtil.logI(TAG, "[SendGiftCmd init] me: " + me);
		EfunLogUtil.logI(TAG, "[SendGiftCmd init] to: " + to);
		// 初始赠送需要的数据
		activityCode = this.gamecode + EfunInviteHelper.getActivityCodeRank(this.context);
	}
	
	/**
	 * 请求数据参数
	 * @return
	 */
	private Map<String, String> makeParams() {
		// Both me and to must be non-null; otherwise the NullPointerException here is caught and
		// printed by execute, and nothing is posted.
		params.put("inviteId", me.getFbid());
		params.put("inviteRoleId", me.getRoleid());
		params.put("inviteUserId", me.getEfunuid());
		params.put("inviteRoleName", me.getRolename());
		params.put("inviteServerCode", me.getServerid());
		params.put("friendid", to.getFbid());
		params.put("friendServerCode", to.getServerid());
		params.put("friendRoleId", to.getRoleid());
		params.put("friendUserId", to.getEfunuid());
		params.put("gameCode", this.gamecode);
		params.put("activityCode", activityCode);
		params.put("signature", makeSignature());
		params.put("language", language);
		params.put("timestamp", timeStamp);
		
		return params;
	}
	
	/**
	 * 生成签名
	 * @return
	 */
	private String makeSignature () {
		// Signed with the sender's efunuid rather than the inherited uid: "k", "t", "e", "g" and
		// "gX" give "kteggX".
		String raw = this.appkey + this.timeStamp + me.getEfunuid() + gamecode + activityCode;
		return EfunStringUtil.toMd5(raw, false);
	}
	
	/**
	 * 解析返回结果
	 * 
	 * @param respsStr
	 */
	private void parseResponse (String respsStr) {
		try {
			EfunLogUtil.logI("efunmojin", respsStr);
			// An empty body leaves sgResponse as newly constructed; a body that is not a JSON
			// object is printed and leaves it unchanged as well.
			if(!TextUtils.isEmpty(respsStr)){
				JSONObject json = new JSONObject(respsStr);
				String code = json.optString("code");
				String message = json.optString("message");
				sgResponse.setCode(code);
				sgResponse.setMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 赠送礼物命令
	 */
	@Override
	public void execute() throws Exception {
		try {
			// sgResponse is public and replaced here, so readers must take it after execute
			// returns.
			sgResponse = new SendGiftResponse();
			EfunLogUtil.logI(TAG, "[SendGiftCmd execute]");
			if( EfunStringUtil.isEmpty(url) ){
				url = ConfigUtils.getConfigedInviteUrl(context);
			}
			String site = url + GET_SENDGIFT_API;
			EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, site = " + site
					+ "]");
			//请求结果
			response = HttpRequest.post(site, makeParams());
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[SendGiftCmd  execute, response = "
						+ response + "]");
				parseResponse(response);
			}
		} catch (Exception e) {
			// Failures are only printed, and execute does not rethrow them.
			e.printStackTrace();
		}
	}

	@Override
	public String getResponse() {
		return response;
	}

}
