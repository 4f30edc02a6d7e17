/*
 * Gathers one user's friend data: the raw Facebook list, the leaderboard and invitable holders,
 * the locally saved friend lists, the user's own entry and several reward slots. The two-argument
 * constructor also loads the local friend file for the uid; the no-argument one leaves context,
 * uid and localfileFriends unset. findExtraFbFriends compares the Facebook list with the stored
 * one, records newcomers in increasedFriendList, and appends them to the stored list before
 * re-serializing it.
 */
package com.talnora.invite.entity;

import android.content.Context;
import android.os.Bundle;

import com.talnora.core.tools.EfunLogUtil;

import java.util.ArrayList;
import java.util.List;

public class FullFriends {
	private static String TAG = "FullFriendList";
	private Bundle requestData;
	private LocalFileInvitedFriends localfileInvitedFriends;
	private String uid;
	private Reward defaultReward;
	private FBFriends fbFriends;
	/**
	 * invitableFriends and leaderBoardFriends are created once and never replaced; their setters
	 * below only swap the lists inside them.
	 */
	private InvitableFriends invitableFriends = new InvitableFriends();
	private LeaderBoardFriends leaderBoardFriends = new LeaderBoardFriends();
	private Context context;
	/**
	 * Grows across calls to findExtraFbFriends until clearIncreasedFriendList empties it.
	 */
	private List<FacebookFriend> increasedFriendList = new ArrayList<FacebookFriend>();//list for invitable friend that invite to this game newly
	private LocalFileFriends localfileFriends;
	private FacebookFriend me;
	private FacebookFriend giftToFriend;
	private Reward receivedReward;
	private RewardList rewards;
	private Reward inviteReward;
	private RewardFriends rewardFriends;
	
	public FullFriends() {
		super();
		// uid is still null at this point, so the invited-friends holder is keyed by a null uid.
		localfileInvitedFriends = new LocalFileInvitedFriends(uid);
		rewardFriends = new RewardFriends();
		rewards = new RewardList();
		defaultReward = null;
		inviteReward = null;
		receivedReward = null;
	}
	
	public FullFriends(Context context, String uid) {
		super();
		localfileInvitedFriends = new LocalFileInvitedFriends(uid);
		rewardFriends = new RewardFriends();
		rewards = new RewardList();
		defaultReward = null;
		inviteReward = null;
		receivedReward = null;
		this.uid = uid;
		this.context = context;
		localfileFriends = new LocalFileFriends(this.context, this.uid);
	}

	public void clearIncreasedFriendList() {
		increasedFriendList.clear();
	}
	
	/**
	 * Needs localfileFriends with a non-null current list, and fbFriends with a non-null friend
	 * list, or it throws NullPointerException.
	 */
	public void findExtraFbFriends() {
		// Snapshot of the stored fbids, taken before the loop; List.contains makes each lookup
		// linear. Example: stored {a,b} and Facebook list {b,c} add only c.
		List<String> localBeforeFbids = new ArrayList<String>();
		for(FacebookFriend f : getLocalfileFriends().getCurrentLocalFriendlist()) {
			localBeforeFbids.add(f.getFbid());
			EfunLogUtil.logI(TAG, "[FullFriends] local file before id: " + f.getFbid());
		}
		for(FacebookFriend f : getFbFriends().getFriendlist()) {
			EfunLogUtil.logI(TAG, "[FullFriends] friend list before id: " + f.getFbid());
			// The snapshot is not updated inside this loop, so an fbid that appears twice in the
			// Facebook list is added twice.
			if(!localBeforeFbids.contains(f.getFbid())) {
				EfunLogUtil.logI(TAG, "[FullFriends contains] friend list before id: " + f.getFbid());
				increasedFriendList.add(f);
				// The current local list is always the object held in the local map, because every
				// setter of it goes through the map. This append therefore also updates the map
				// that invalide serializes next.
				getLocalfileFriends().getCurrentLocalFriendlist().add(f);
			}
		}
		EfunLogUtil.logI(TAG, "[FullFriends] local file before: " + getLocalfileFriends().toString());
		// Re-serializes the whole map into jsondata so the text matches the appended list; without
		// this, jsondata would still hold the content from before the merge.
		getLocalfileFriends().invalide();
		EfunLogUtil.logI(TAG, "[FullFriends] local file after: " + getLocalfileFriends().toString());
	}

	
	public Reward getDefaultReward() {
		return defaultReward;
	}

	public FBFriends getFbFriends() {
		return fbFriends;
	}

	public FacebookFriend getGiftToFriend() {
		return giftToFriend;
	}

	public List<FacebookFriend> getIncreasedFriendList() {
		return increasedFriendList;
	}

	public InvitableFriends getInvitableFriends() {
		return invitableFriends;
	}

	public Reward getInviteReward() {
		return inviteReward;
	}

	public LeaderBoardFriends getLeaderBoardFriends() {
		return leaderBoardFriends;
	}

	public LocalFileInvitedFriends getLocalInvitedFriendList() {
		return localfileInvitedFriends;
	}

	public LocalFileFriends getLocalfileFriends() {
		return localfileFriends;
	}

	public FacebookFriend getMe() {
		return me;
	}

	public Reward getReceivedReward() {
		return receivedReward;
	}

	public Bundle getRequestData() {
		return requestData;
	}

	public RewardFriends getRewardFriends() {
		return rewardFriends;
	}

	public RewardList getRewards() {
		return rewards;
	}

	public String getUid() {
		return uid;
	}

	public void setDefaultReward(Reward defaultReward) {
		this.defaultReward = defaultReward;
	}

	public void setFbFriends(FBFriends fbFriends) {
		this.fbFriends = fbFriends;
	}

	/**
	 * Reuses the existing FBFriends if there is one; otherwise it creates one with the current
	 * uid, which is null under the no-argument constructor until setUid is called.
	 */
	public void setFbFriends(List<FacebookFriend> friendList) {
		if(fbFriends == null) {
			fbFriends = new FBFriends(uid);
		}
		fbFriends.setFriendlist(friendList);
	}

	public void setGiftToFriend(FacebookFriend giftToFriend) {
		this.giftToFriend = giftToFriend;
	}

	public void setIncreasedFriendList(List<FacebookFriend> increasedFriendList) {
		this.increasedFriendList = increasedFriendList;
	}
	
	public void setInvitableFriends(List<FacebookFriend> invitableFriends) {
		this.invitableFriends.setInvitableFriendList(invitableFriends);
	}

	public void setInviteReward(Reward inviteReward) {
		this.inviteReward = inviteReward;
	} 

	/**
	 * The Facebook list is copied over only when fbFriends is set; otherwise friendListFromFB
	 * keeps whatever it held before.
	 */
	public void setLeaderBoardFriends(List<FacebookFriend> friendListFromServer) {
		this.leaderBoardFriends.setFriendListFromServer(friendListFromServer);
		if(getFbFriends() != null) {
			this.leaderBoardFriends.setFriendListFromFB(getFbFriends().getFriendlist());
		}
	}

	public void setMes(FacebookFriend me) {
		this.me = me;
	}

	public void setReceivedReward(Reward receivedReward) {
		this.receivedReward = receivedReward;
	}

	public void setRequestData(Bundle requestData) {
		this.requestData = requestData;
	}

	public void setRewards(RewardList rewards) {
		this.rewards = rewards;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
