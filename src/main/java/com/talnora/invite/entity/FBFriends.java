/*
 * Pairs a uid with a friend list that stays null until setFriendlist supplies it.
 */
package com.talnora.invite.entity;

import com.talnora.core.exception.EfunException;

import java.util.List;

/**
 * Holds the facebook friend list for a uid.
 */
public class FBFriends {
	private String uid;
	private List<FacebookFriend> friendlist; // facebook 接口拿出来的原始好友列表

	public FBFriends(String uid) {
		super();
		this.uid = uid;
	}

	public List<FacebookFriend> getFriendlist() {
		return friendlist;
	}

	public void setFriendlist(List<FacebookFriend> friendlist) {
		this.friendlist = friendlist;
	}

	/**
	 * Throws EfunException rather than returning 0 while the list is unset; a list that is set but
	 * empty gives 0.
	 */
	public int size() {
		if(friendlist == null) {
			throw new EfunException("null fb friend list");
		}
		return friendlist.size();
	}
}
