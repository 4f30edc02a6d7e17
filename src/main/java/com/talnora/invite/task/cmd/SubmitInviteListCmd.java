/*
 * Sends the ids of the invited friends, together with the player's own Facebook id, to the invite
 * server. init joins the ids once, when the command is built, so later changes to the submit list
 * are not sent by this command. execute posts the signed parameters and keeps the code and
 * message.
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
import com.talnora.invite.task.response.BaseInviteResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 提交已发出邀请的好友列表给服务器（getInvitableFriends().getSubmitList()），服务器据此计算邀请数
 */
public class SubmitInviteListCmd extends EfunBaseInviteCmd {

	private static final long serialVersionUID = 1L;

	private static String TAG = "efun_SubmitInviteListCmd";

	/** 接口链接：只写出后缀，前缀由配置获取 */
	private static String SUBMIT_INVITE_API = "invite_saveInviteFriends.shtml";

	/** 被邀请朋友的 Facebook id，使用 "," 隔开 */
	private String friendId = "";

	protected String activityCode;

	private BaseInviteResponse submitResponse;

	public SubmitInviteListCmd(Context context, FullFriends fullFriends,
			EfunCommandCallBack callBack) {
		super(context, fullFriends, callBack);
		init();
	}

	@Override
	protected void init() {
		super.init();
		// init appends to friendId, so it must run only once per command, as the constructor does.
		for (FacebookFriend item : this.fullFriends.getInvitableFriends().getSubmitList()) {
			friendId += item.getFbid() + ",";
		}
		// Example: ids a and b build "a,b," and the trim gives "a,b"; an empty submit list leaves
		// "" and skips the trim.
		if (friendId.length() > 0) {
			friendId = friendId.substring(0, friendId.length() - 1);
		}
		// The game code followed by the invite activity code, used both in the signature and as
		// "activityCode".
		activityCode = this.gamecode + EfunInviteHelper.getActivityCodeInvite(this.context);
	}

	private Map<String, String> makeParams() {
		params.put("signature", makeSignature());
		params.put("timestamp", timeStamp);
		params.put("gameCode", gamecode);
		params.put("activityCode", activityCode);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("userid", uid);
		// invitefbid is the player's own Facebook id, while friendids holds the joined ids of the
		// invited friends.
		params.put("invitefbid", fullFriends.getMe().getFbid());
		params.put("friendids", friendId);
		params.put("language", language);
		params.put("inviteType", "FB");
		return params;
	}

	private String makeSignature() {
		// Signed in the order appkey, timestamp, activityCode, uid, ids; the ids hashed are the
		// same string that is sent as friendids.
		return EfunStringUtil.toMd5(appkey + timeStamp + activityCode + uid + friendId, false);
	}

	@Override
	public void execute() throws Exception {
		submitResponse = new BaseInviteResponse();
		if (EfunStringUtil.isEmpty(url)) {
			url = ConfigUtils.getConfigedInviteUrl(context);
		}
		String site = url + SUBMIT_INVITE_API;
		EfunLogUtil.logI(TAG, "[SubmitInviteListCmd  execute, site = " + site + "]");
		response = HttpRequest.post(site, makeParams());
		// An empty reply leaves code and message null; missing keys become "" through optString,
		// and a reply that is not JSON throws out of execute.
		if (!TextUtils.isEmpty(response)) {
			JSONObject mainObject = new JSONObject(response);
			submitResponse.setCode(mainObject.optString("code"));
			submitResponse.setMessage(mainObject.optString("message"));
		}
	}

	@Override
	public String getResponse() {
		return response;
	}

	/** Code and message of the submit; null until execute() has run. */
	public BaseInviteResponse getSubmitResponse() {
		return submitResponse;
	}
}
