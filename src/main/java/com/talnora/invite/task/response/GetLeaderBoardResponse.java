package com.talnora.invite.task.response;

import com.talnora.invite.entity.FacebookFriend;

import java.util.List;

/**
 * The leaderboard of the player's Facebook friends, with the gifts that can still be sent today
 * (sendCount) and the gifts waiting to be claimed (drawCount).
 */
public class GetLeaderBoardResponse extends BaseInviteResponse {
	public int sendCount;
	public int drawCount;
	private String context;
	private String jointMessAge;
	private String limit;
	private String remark;
	private List<FacebookFriend> leaderboardList;

	public void setContext(String context) {
		this.context = context;
	}

	public void setJointMessAge(String jointMessAge) {
		this.jointMessAge = jointMessAge;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<FacebookFriend> getLeaderboardList() {
		return leaderboardList;
	}

	public void setLeaderboardList(List<FacebookFriend> leaderboardList) {
		this.leaderboardList = leaderboardList;
	}
}
