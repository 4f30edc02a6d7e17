/*
 * Claims the Kakao share reward through ClaimShareRewardCmd with the type "KAKAO"; the request,
 * signing and parsing are inherited from it unchanged.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.invite.entity.FullFriends;

/**
 * 领取Kakao分享奖励
 */
public class ClaimkakaoShareRewardCmd extends ClaimShareRewardCmd {

	private static final long serialVersionUID = 1L;

	public ClaimkakaoShareRewardCmd(Context context, FullFriends fullFriends,
			EfunCommandCallBack callback) {
		super(context, fullFriends, callback, "KAKAO");
	}
}
