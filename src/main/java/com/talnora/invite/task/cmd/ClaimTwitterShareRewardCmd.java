/*
 * Claims the Twitter share reward through ClaimShareRewardCmd with the type "TWITTER"; the
 * request, signing and parsing are all inherited from it unchanged.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.invite.entity.FullFriends;

/**
 * 领取Twitter分享奖励
 */
public class ClaimTwitterShareRewardCmd extends ClaimShareRewardCmd {

	private static final long serialVersionUID = 1L;

	public ClaimTwitterShareRewardCmd(Context context, FullFriends fullFriends,
			EfunCommandCallBack callback) {
		super(context, fullFriends, callback, "TWITTER");
	}
}
