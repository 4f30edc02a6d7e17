/*
 * Holds the lists of one invite flow as plain references, with no logic of its own; every setter
 * replaces a list rather than copying it.
 */
package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

public class InvitableFriends {
	// in invite process, the intermediate list
	private List<FacebookFriend> inviteList = new ArrayList<FacebookFriend>();
	//friends that already been invited
	private List<FacebookFriend> alreadyInviteList = new ArrayList<FacebookFriend>();
	//the list which is not invited friend + increased invitable friend
	private List<FacebookFriend> leftInvitableFriend = new ArrayList<FacebookFriend>();
	//left FB friend list
	private List<FacebookFriend> invitableFriendList;
	// the true submit
	private List<FacebookFriend> submitList;
	
	

	public List<FacebookFriend> getAlreadyInviteList() {
		return alreadyInviteList;
	}

	/**
	 * invitableFriendList and submitList start null, unlike the three lists created empty above,
	 * so callers must check them before iterating.
	 */
	public List<FacebookFriend> getInvitableFriendList() {
		return invitableFriendList;
	}

	public List<FacebookFriend> getInviteList() {
		return inviteList;
	}

	public List<FacebookFriend> getLeftInvitableFriend() {
		return leftInvitableFriend;
	}

	public List<FacebookFriend> getSubmitList() {
		return submitList;
	}

	public void setAlreadyInviteList(List<FacebookFriend> alreadyInviteList) {
		this.alreadyInviteList = alreadyInviteList;
	}

	/**
	 * FullFriends.setInvitableFriends fills this slot and leaves the other lists untouched.
	 */
	public void setInvitableFriendList(List<FacebookFriend> invitableFriendList) {
		this.invitableFriendList = invitableFriendList;
	}

	public void setInviteList(List<FacebookFriend> inviteList) {
		this.inviteList = inviteList;
	}

	public void setLeftInvitableFriend(List<FacebookFriend> leftInvitableFriend) {
		this.leftInvitableFriend = leftInvitableFriend;
	}

	public void setSubmitList(List<FacebookFriend> submitList) {
		this.submitList = submitList;
	}
}
