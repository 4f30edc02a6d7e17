package com.talnora.invite.task.response;

import com.talnora.invite.entity.RewardList;

/** Code, message and the rewards of the answer. */
public class RewardRecord extends BaseInviteResponse {
	private RewardList rewardList;

	public RewardList getRewardList() {
		return rewardList;
	}

	public void setRewardList(RewardList rewardList) {
		this.rewardList = rewardList;
	}
}
