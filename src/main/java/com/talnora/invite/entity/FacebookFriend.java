/*
 * Carries one friend's Facebook, account, game role, invite and leaderboard data as plain mutable
 * fields, with defaults such as "unknow" and "N/A" until real values are set. Five leaderboard
 * scores live in one list that the constructor fills with zeros, and getScore through getScore4
 * read slots 0 to 4 of it. rank starts at -1 and is assigned by LeaderBoardFriends.sort, which
 * orders friends by getScore2 and then by getScore.
 */
package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

public class FacebookFriend {
	// efun login info
	private String name = "unknow";
	private String fbid = "";
	private String efunuid = "";

	//user profile image
	private String imageuri;
	private boolean invitable;

	private String serverid = "";
	private String roleid = "N/A";
	private String rolename = "unknow";
	private String rolelevel = "N/A";
	private String serverName = "";
	private String invitecode = "";
	private String serial = "";
	private String gamecode = "";
	private int rebateStatus;
	/**
	 * The constructor argument 5 is only a capacity, so the list starts empty. The constructor's
	 * zero-fill gives it size 5; without that, every score getter and setter would throw
	 * IndexOutOfBoundsException.
	 */
	private List<Integer> scoreArray = new ArrayList<Integer>(5); //from 0 to 4 is leaderboard1 - 5 score
	private int presenterStatus = 0;// non zero for presenter
	private int drawStatus = 0;//non-zero for drawed
	private boolean isSelected;
	/**
	 * -1 means unranked. LeaderBoardFriends.sort writes ranks 1 to n in sorted order, and the
	 * passed-in me object keeps -1 if its fbid matches no server entry.
	 */
	private int rank = -1;
	
	public FacebookFriend() {
		super();
		// Adds exactly five zeros so that indices 0 to 4 exist before any setScore call. This
		// count must match the five score accessors and toString.
		for(int i = 0;i < 5;i++) {
			scoreArray.add(0);
		}
	}
	
	public int getDrawStatus() {
		return drawStatus;
	}

	public String getEfunuid() {
		return efunuid;
	}

	public String getFbid() {
		return fbid;
	}

	public String getGamecode() {
		return gamecode;
	}

	/**
	 * imageuri has no default, so this returns null until setImageuri is called, unlike the other
	 * string fields.
	 */
	public String getImageuri() {
		return imageuri;
	}

	public String getInvitecode() {
		return invitecode;
	}

	public String getName() {
		return name;
	}

	public int getPresenterStatus() {
		return presenterStatus;
	}

	public int getRank() {
		return rank;
	}

	public int getRebateStatus() {
		return rebateStatus;
	}

	public String getRoleid() {
		return roleid;
	}

	public String getRolelevel() {
		return rolelevel;
	}

	public String getRolename() {
		return rolename;
	}

	/**
	 * Reads slot 0 of scoreArray; getScore1 to getScore4 read slots 1 to 4 the same way.
	 */
	public int getScore() {
		return scoreArray.get(0);
	}
	
	public int getScore1() {
		return scoreArray.get(1);
	}
	
	public int getScore2() {
		return scoreArray.get(2);
	}
	
	public int getScore3() {
		return scoreArray.get(3);
	}
	
	public int getScore4() {
		return scoreArray.get(4);
	}
	
	public String getSerial() {
		return serial;
	}
	
	public String getServerName() {
		return serverName;
	}
	
	public String getServerid() {
		return serverid;
	}

	public boolean isInvitable() {
		return invitable;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setDrawStatus(int drawStatus) {
		this.drawStatus = drawStatus;
	}

	public void setEfunuid(String efunuid) {
		this.efunuid = efunuid;
	}

	public void setFbid(String fbid) {
		this.fbid = fbid;
	}

	public void setGamecode(String gamecode) {
		this.gamecode = gamecode;
	}

	public void setImageuri(String imageuri) {
		this.imageuri = imageuri;
	}

	public void setInvitable(boolean invitable) {
		this.invitable = invitable;
	}

	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPresenterStatus(int presenterStatus) {
		this.presenterStatus = presenterStatus;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
	
	public void setRebateStatus(int rebateStatus) {
		this.rebateStatus = rebateStatus;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
	
	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	/**
	 * List.set replaces an existing slot and never grows the list, so it relies on the five zeros
	 * added in the constructor.
	 */
	public void setScore(int score) {
		scoreArray.set(0, score);
	}
	
	public void setScore1(int score) {
		scoreArray.set(1, score);
	}
	
	public void setScore2(int score) {
		scoreArray.set(2, score);
	}
	
	public void setScore3(int score) {
		scoreArray.set(3, score);
	}
	
	public void setScore4(int score) {
		scoreArray.set(4, score);
	}
	
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	@Override
	public String toString() {
		// Lists identity, role, all five scores and the invite and draw flags. serverName, serial,
		// rebateStatus, rank and the selection flag are left out.
		return "facebook friend ==> "
				+ "name: " + name 
				+ ", imageuri: " + imageuri  
				+ ", fbid: " + fbid  
				+ ", invitecode: " + invitecode  
				+ ", gamecode: " + gamecode  
				+ ", efunuid: " + efunuid
				+ ", serverid: " + serverid
				+ ", roleid: " + roleid
				+ ", rolename: " + rolename
				+ ", rolelevel: " + rolelevel
				+ ",leaderboardScore: [" 
				+ "score = " + String.valueOf(scoreArray.get(0))
				+ ", score1 = " + String.valueOf(scoreArray.get(1))
				+ ", score2 = " + String.valueOf(scoreArray.get(2))
				+ ", score3 = " + String.valueOf(scoreArray.get(3))
				+ ", score4 = " + String.valueOf(scoreArray.get(4))
				+ "]"
				+ ", invitable: " + invitable
				+ ", drawStatus: " + drawStatus
				+ ", presenterStatus: " + presenterStatus;
	}
}
