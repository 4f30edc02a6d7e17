/*
 * Reports the friends newly added after an invite to the invite server. init joins the Facebook
 * ids from fullFriends.getIncreasedFriendList() into one comma-separated string. execute posts
 * that string, signed, to the friend-save endpoint. The raw body is kept for getResponse and is
 * not parsed.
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
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

/**
 * 提交邀请之后的 friend list 给服务器
 */
public class SubmitFriendListCmd extends EfunBaseInviteCmd {
	
	/** TAG */
	private static String TAG = "efun_efun_SubmitFriendListCmd";

	/**  接口链接：只写出后缀，前缀由配置获取 */
	private static String SUBMIT_FRIENDS_API = "rank_savaEstablishFriends.shtml";
	
	/** 新增朋友的 Facebook id，使用 "," 隔开 */
	private String friendId = "";
	
	/** 邀请好友需要的 activity code */
	protected String activityCode;
	
	public SubmitFriendListCmd(Context context, FullFriends fullFriends,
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
		// 获取新增的朋友 id，使用 "," 隔开
		for (FacebookFriend item : this.fullFriends.getIncreasedFriendList()) {
			EfunLogUtil.logI(TAG, "[SubmitFriendListCmd init] increase Fbid : " + item.getFbid());
			// Three friends "a", "b" and "c" build "a,b,c,", and the step below then cuts the
			// trailing comma to give "a,b,c".
			friendId += item.getFbid() + ",";
		}
		
		// 去掉末尾的 ","
		if (friendId.length() > 0) {
			// With no increased friends friendId stays empty, and the length check skips the cut.
			friendId = friendId.substring(0, friendId.length() - 1);
		}
		EfunLogUtil.logI(TAG, "[SubmitFriendListCmd init] friendId : " + friendId);
		// 初始化需要的数据
		activityCode = this.gamecode + EfunInviteHelper.getActivityCodeRank(this.context);
	}
	
	/**
	 * 请求数据参数
	 * @return
	 */
	private Map<String, String> makeParams() {
		params.put("gameCode", this.gamecode);
		params.put("signature", makeSignature());
		params.put("timestamp", this.timeStamp);
		params.put("userid", uid);
		params.put("language", language);
		params.put("friendids", friendId);
		params.put("thirdPlate", thirdPlate);
		return params;
	}
	
	/**
	 * 生成签名
	 * @return
	 */
	private String makeSignature () {
		// The id list sits inside the digest, between uid and game code: "k", "t", "u", "a,b" and
		// "g" give "ktua,bg". activityCode is neither signed nor sent by this command.
		String raw = this.appkey + this.timeStamp + uid + this.friendId + this.gamecode;
		return EfunStringUtil.toMd5(raw, false);
	}
	
	/**
	 * 提交新增朋友列表命令
	 */
	@Override
	public void execute() throws Exception {
		try {
			if( EfunStringUtil.isEmpty(url) ){
				url = ConfigUtils.getConfigedInviteUrl(context);
			}
			String site = url + SUBMIT_FRIENDS_API;
			EfunLogUtil.logI(TAG, "[SubmitFriendListCmd  execute, site = " + site
					+ "]");
			//请求结果
			response = HttpRequest.post(site, makeParams());
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[SubmitFriendListCmd  execute, response = "
						+ response + "]");
			}
		} catch (Exception e) {
			// Exceptions are printed and not rethrown, and response keeps whatever it held before.
			e.printStackTrace();
		}
	}

	@Override
	public String getResponse() {
		return response;
	}

}
