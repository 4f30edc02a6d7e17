/*
 * Holds the leaderboard friend list from the server and the raw Facebook list, and sort ranks the
 * server list. sort reorders friendListFromServer in place and writes ranks 1 to n into each
 * entry. It also writes the rank into the caller's own entry when the fbid matches, then copies
 * the order into sortList.
 */
package com.talnora.invite.entity;

import com.talnora.core.tools.EfunLogUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardFriends {
	private List<FacebookFriend> friendListFromFB;
	private List<FacebookFriend> friendListFromServer;
	private static String TAG = "LeaderBoardFriends";

	private List<FacebookFriend> createTestFacebookFriendsForLeaderBoard() {
		friendListFromServer = new ArrayList<FacebookFriend>();
		for (int i = 0; i < 10; i++) {
			FacebookFriend f = new FacebookFriend();
			f.setFbid(i + "");
			f.setEfunuid(i + "");
			f.setName(i + "");
			f.setRolelevel(i + "");
			f.setServerid(i + "");
			f.setEfunuid(i + "");
			f.setScore(i);
			friendListFromServer.add(f);
		}
		return friendListFromServer;
	}

	public List<FacebookFriend> getFriendListFromFB() {
		return friendListFromFB;
	}

	public List<FacebookFriend> getFriendListFromServer() {
		return friendListFromServer;
	}

	public void setFriendListFromFB(List<FacebookFriend> friendListFromFB) {
		this.friendListFromFB = friendListFromFB;
	}

	public void setFriendListFromServer(List<FacebookFriend> friendListFromServer) {
		this.friendListFromServer = friendListFromServer;
	}

	/**
	 * Null until sort runs; each sort builds a new list holding the same friend objects in ranked
	 * order.
	 */
	private List<FacebookFriend> sortList;

	public List<FacebookFriend> getSortList() {
		return sortList;
	}

	// orders by score2 descending, then by score descending, and assigns ranks
	public void sort(FacebookFriend me) {
		// Requires friendListFromServer and me to be set, and every server entry's fbid to be
		// non-null.
		sortList = new ArrayList<FacebookFriend>();
		List<FacebookFriend> levelSame = new ArrayList<FacebookFriend>();
		// Exchange sort: slot i is swapped with any later entry that ranks higher, so after pass i
		// it holds the best remaining entry. Example with score2 values 1,3,2: i=0 swaps in 3,
		// giving 3,1,2; i=1 swaps in 2, giving 3,2,1.
		for (int i = 0; i < friendListFromServer.size(); i++) {
			for (int j = i + 1; j < friendListFromServer.size(); j++) {
				if (friendListFromServer.get(i).getScore2() < friendListFromServer.get(j).getScore2()) {
					FacebookFriend temp = friendListFromServer.get(i);
					friendListFromServer.set(i, friendListFromServer.get(j));
					friendListFromServer.set(j, temp);
				} else if (friendListFromServer.get(i).getScore2() == friendListFromServer.get(j).getScore2()) {
					if (friendListFromServer.get(i).getScore() < friendListFromServer.get(j).getScore()) {
						FacebookFriend temp = friendListFromServer.get(i);
						friendListFromServer.set(i, friendListFromServer.get(j));
						friendListFromServer.set(j, temp);
					}
				}
			}
		}
		// Entries tied on both scores still get distinct consecutive ranks, in whatever order the
		// swaps left them.
		for (int i = 0; i < friendListFromServer.size(); i++) {
			FacebookFriend f = friendListFromServer.get(i);
			f.setRank(i + 1);
			if (f.getFbid().equals(me.getFbid())) {
				me.setRank(i + 1);
			}
		}
		sortList.addAll(friendListFromServer);
		List<String> temp = new ArrayList<String>();
		for (int i = 0; i < sortList.size(); i++) {
			EfunLogUtil.logI(TAG, "[LeaderBoardFriends sort] sort list: " + sortList.hashCode() + " [friend " + i + "] uid: " + sortList.get(i).getEfunuid() 
					+ ", score: " + sortList.get(i).getScore());
		}
	}
}
