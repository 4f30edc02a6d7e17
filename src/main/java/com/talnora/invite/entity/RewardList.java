package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The player's rewards by kind (stage rewards, invite rewards, gifts and the record tabs), with
 * the invite count of the current cycle. Every list starts empty.
 */
public class RewardList {
	private List<Reward> inviteRewardlist = new ArrayList<Reward>();
	private List<Reward> defaultRewardlist = new ArrayList<Reward>();
	private List<Reward> shareRewardList = new ArrayList<Reward>();
	private List<Reward> sendRewardList = new ArrayList<Reward>();
	private List<Reward> payRewardList = new ArrayList<Reward>();
	private List<Reward> receiveGiftList = new ArrayList<Reward>();
	private int inviteCount;
	private int cycleTimes;
	/** The Facebook ids already invited, joined with ",". */
	private String inviteFbIds;

	public List<Reward> getInviteRewardlist() {
		return inviteRewardlist;
	}

	public List<Reward> getDefaultRewardlist() {
		return defaultRewardlist;
	}

	public List<Reward> getShareRewardList() {
		return shareRewardList;
	}

	public List<Reward> getSendRewardList() {
		return sendRewardList;
	}

	public List<Reward> getPayRewardList() {
		return payRewardList;
	}

	public List<Reward> getReceiveGiftList() {
		return receiveGiftList;
	}

	public int getInviteCount() {
		return inviteCount;
	}

	public void setInviteCount(int inviteCount) {
		this.inviteCount = inviteCount;
	}

	public void setCycleTimes(int cycleTimes) {
		this.cycleTimes = cycleTimes;
	}

	public String getInviteFbIds() {
		return inviteFbIds;
	}

	public void setInviteFbIds(String inviteFbIds) {
		this.inviteFbIds = inviteFbIds;
	}

	/**
	 * Orders the stage rewards by the invites they need, fewest first, as the stage rows show
	 * them.
	 */
	public void sortDefaultRewardlist() {
		Collections.sort(defaultRewardlist, new Comparator<Reward>() {
			@Override
			public int compare(Reward a, Reward b) {
				return a.getRewardCount() - b.getRewardCount();
			}
		});
	}
}
