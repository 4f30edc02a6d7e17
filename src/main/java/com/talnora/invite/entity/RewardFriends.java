package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends on the leaderboard who sent the player a gift (draw status 2 or 3).
 */
public class RewardFriends {
	private List<FacebookFriend> sendGiftFriendList = new ArrayList<FacebookFriend>();

	public List<FacebookFriend> getSendGiftFriendList() {
		return sendGiftFriendList;
	}
}
