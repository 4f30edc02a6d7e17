/*
 * Holds a parsed friends-pay answer on top of the shared code and message; every field is filled
 * through its setter, and none is computed here.
 */
package com.talnora.invite.task.response;

import com.talnora.invite.entity.FriendPayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends-pay survey: its stages, how far the friends' payments have come, and the time left
 * in the cycle.
 */
public class GetFBFriendPayResponse extends BaseInviteResponse {
	/**
	 * countDown is kept as a number while countDownDay is kept as a string; neither is converted
	 * into the other here.
	 */
	private int countDown;
	private String countDownDay;
	private String startTime;
	private String endTime;
	private int promotionSurvey;
	private boolean isPreviousCycle;
	/**
	 * Starts as an empty list, so a read before any set finds no entries; setFriendPayInfos
	 * replaces the list itself and can put null in its place.
	 */
	private List<FriendPayInfo> friendPayInfos = new ArrayList<FriendPayInfo>();

	public int getCountDown() {
		return countDown;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	public String getCountDownDay() {
		return countDownDay;
	}

	public void setCountDownDay(String countDownDay) {
		this.countDownDay = countDownDay;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getPromotionSurvey() {
		return promotionSurvey;
	}

	public void setPromotionSurvey(int promotionSurvey) {
		this.promotionSurvey = promotionSurvey;
	}

	public boolean getIsPreviousCycle() {
		return isPreviousCycle;
	}

	public void setIsPreviousCycle(boolean isPreviousCycle) {
		this.isPreviousCycle = isPreviousCycle;
	}

	public List<FriendPayInfo> getFriendPayInfos() {
		return friendPayInfos;
	}

	public void setFriendPayInfos(List<FriendPayInfo> friendPayInfos) {
		this.friendPayInfos = friendPayInfos;
	}
}
