/*
 * Looks up one uid's invited list in a map that must first be given through setMap.
 */
package com.talnora.invite.entity;

import java.util.List;
import java.util.Map;

/**
 * Maps a uid to its list of invited facebook friends.
 */
public class LocalFileInvitedFriends {
	private Map<String,  List<FacebookFriend>> map;
	private String uid;

	public LocalFileInvitedFriends(String uid) {
		super();
		this.uid = uid;
	}

	/**
	 * Throws NullPointerException before setMap is called; returns null when the uid has no entry.
	 */
	public List<FacebookFriend> getInvitedlist() {
		return this.map.get(uid);
	}

	public Map<String, List<FacebookFriend>> getMap() {
		return map;
	}

	public String getUid() {
		return uid;
	}

	public void setMap(Map<String, List<FacebookFriend>> map) {
		this.map = map;
	}

	public void setUid(String uid) {
		this.uid = uid;
	} 
}
