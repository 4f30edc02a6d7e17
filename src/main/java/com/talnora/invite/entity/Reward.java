/*
 * Describes one reward record, whether a friend's gift, an invite reward or a default reward, as
 * mutable fields. rewardType and rewardCount start at -1, and most string fields default to "N/A"
 * or "". The title, remark, friend ids and drawStatus stay null until set.
 */
package com.talnora.invite.entity;

/**
 * too many types of reward for this application such<br/>
 * reward from friend<br/>
 * reward from invite check list<br/>
 */
public class Reward {
	private int rewardType = -1;
	/**
	 * fromFriend and the friendFbId and friendUserId strings are stored independently; nothing
	 * here keeps them consistent.
	 */
	private FacebookFriend fromFriend;//from facebook friend info
	/**
	 * receiveState starts false; it is a separate flag from drawStatus, and nothing here links the
	 * two.
	 */
	private boolean receiveState = false;
	private String rewardCode = "N/A";//num for resc draw or item ID
	/**
	 * Stays -1 until setRewardCount is called, which tells an unset count apart from 0.
	 */
	private int rewardCount = -1;
	private String rewardCondition = "N/A";
	private String rewardContent = "N/A";//for num for resc draw or item ID
	private String rewardName = "N/A";
	private String rewardTilte;
	private String remarkContent;
	private String friendFbId;
	private String friendUserId;
	private String createTime = "";
	/**
	 * Held as a String, not an int like FacebookFriend's drawStatus, and null until set.
	 */
	private String drawStatus;//(0-\u672A\u9886\u53D6\uFF0C\u5DF2\u9886\u53D6)
	private String seria = "";

	/**
	 * These are the possible rewardType values. The initial -1 matches none of them, so a Reward
	 * with no type set fails every comparison against these.
	 */
	public static int REWARDTYPE_GIFT_FROM_FRIEND = 1;
	public static int REWARDTYPE_REWARD_INVITE = 2;
	public static int REWARDTYPE_REWARD_DEFAULT = 3;
	
	public String getCreateTime() {
		return createTime;
	}
	
	public String getDrawStatus() {
		return drawStatus;
	}
	
	public String getFriendFbId() {
		return friendFbId;
	}
	
	public String getFriendUserId() {
		return friendUserId;
	}
	public FacebookFriend getFromFriend() {
		return fromFriend;
	}
	public String getRemarkContent() {
		return remarkContent;
	}
	public String getRewardCode() {
		return rewardCode;
	}
	public String getRewardCondition() {
		return rewardCondition;
	}
	public String getRewardContent() {
		return rewardContent;
	}
	public int getRewardCount() {
		return rewardCount;
	}
	public String getRewardName() {
		return rewardName;
	}
	public String getRewardTilte() {
		return rewardTilte;
	}
	
	public int getRewardType() {
		return rewardType;
	}
	
	public String getSeria() {
		return seria;
	}

	public boolean isReceiveState() {
		return receiveState;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDrawStatus(String drawStatus) {
		this.drawStatus = drawStatus;
	}

	public void setFriendFbId(String friendFbId) {
		this.friendFbId = friendFbId;
	}

	public void setFriendUserId(String friendUserId) {
		this.friendUserId = friendUserId;
	}

	public void setFromFriend(FacebookFriend fromFriend) {
		this.fromFriend = fromFriend;
	}
	public void setReceiveState(boolean receiveState) {
		this.receiveState = receiveState;
	}

	public void setRemarkContent(String remarkContent) {
		this.remarkContent = remarkContent;
	}
	public void setRewardCode(String rewardCode) {
		this.rewardCode = rewardCode;
	}

	public void setRewardCondition(String rewardCondition) {
		this.rewardCondition = rewardCondition;
	}

	public void setRewardContent(String rewardContent) {
		this.rewardContent = rewardContent;
	}

	public void setRewardCount(int rewardCount) {
		this.rewardCount = rewardCount;
	}

	public void setRewardName(String rewardName) {
		this.rewardName = rewardName;
	}

	public void setRewardTilte(String rewardTilte) {
		this.rewardTilte = rewardTilte;
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

	public void setSeria(String seria) {
		this.seria = seria;
	}
}
