/*
 * Keeps one shared set of third-party login and bind button visibility values, stored as View
 * visibility ints, plus a back-icon visibility, a user-sharing flag and a static list of platform
 * names. instance() creates the single object and the list together on first use, so every getter
 * and setter is reached through it. UI code can set the values before a page is built and read
 * them when it lays out its buttons. Apart from setPlatformList, the accessors just store and
 * return values.
 */
package com.talnora.os.control;

import android.view.View;

import java.util.ArrayList;

/**
 * 第三方平台
 * 
 */
public class ThirdPlatformControl {

	private static ThirdPlatformControl control;
	/**
	 * Google, VK and big-player buttons start hidden; every int field here without an initializer
	 * defaults to 0, which equals View.VISIBLE, so those buttons start visible.
	 */
	private int isGoogleBtnVisible = View.GONE, isVKBtnVisible = View.GONE, isBigPlayerBtnVisible = View.GONE;
	private int isMacBtnVisible, isTwitterBtnVisible = View.GONE,
			isFacebookBtnVisible;
	private int isBindYahooBtnVisible= View.GONE,isBindGoogleBtnVisible= View.GONE,isBindBahaBtnVisible= View.GONE,isBindFacebookBtnVisible;

	private int isBindMacBtnVisible;
	// back按钮是否显示
	private int isBackIVVisible;

	// user信息是否可以共用
	private boolean isServiceShare;
	
	// 平台list的集合
	private static ArrayList<String> platformList;

	/**
	 * Lazy creation on first call; the list is created in the same step, so getPlatformList never
	 * returns null once an instance exists.
	 */
	public static ThirdPlatformControl instance() {
		if (control == null) {
			control = new ThirdPlatformControl();
			platformList = new ArrayList<String>();
		}
		return control;
	}
	
	public int getIsBackIVVisible() {
		return isBackIVVisible;
	}
	public int getIsBigPlayerBtnVisible() {
		return isBigPlayerBtnVisible;
	}
	public int getIsBindBahaBtnVisible() {
		return isBindBahaBtnVisible;
	}
	public int getIsBindFacebookBtnVisible() {
		return isBindFacebookBtnVisible;
	}

	public int getIsBindGoogleBtnVisible() {
		return isBindGoogleBtnVisible;
	}
	public int getIsBindMacBtnVisible() {
		return isBindMacBtnVisible;
	}
	public int getIsBindYahooBtnVisible() {
		return isBindYahooBtnVisible;
	}
	public int getIsFacebookBtnVisible() {
		return isFacebookBtnVisible;
	}

	public int getIsGoogleBtnVisible() {
		return isGoogleBtnVisible;
	}

	public int getIsMacBtnVisible() {
		return isMacBtnVisible;
	}

	public int getIsTwitterBtnVisible() {
		return isTwitterBtnVisible;
	}
	public int getIsVKBtnVisible() {
		return isVKBtnVisible;
	}

	/**
	 * Returns the live list itself, so callers' changes to it are seen by every later reader.
	 */
	public ArrayList<String> getPlatformList() {
		return platformList;
	}
	public boolean isServiceShare() {
		return isServiceShare;
	}
	public void setIsBackIVVisible(int isBackIVVisible) {
		this.isBackIVVisible = isBackIVVisible;
	}
	
	public void setIsBigPlayerBtnVisible(int isBigPlayerBtnVisible) {
		this.isBigPlayerBtnVisible = isBigPlayerBtnVisible;
	}
	public void setIsBindBahaBtnVisible(int isBindBahaBtnVisible) {
		this.isBindBahaBtnVisible = isBindBahaBtnVisible;
	}
	public void setIsBindFacebookBtnVisible(int isBindFacebookBtnVisible) {
		this.isBindFacebookBtnVisible = isBindFacebookBtnVisible;
	}
	public void setIsBindGoogleBtnVisible(int isBindGoogleBtnVisible) {
		this.isBindGoogleBtnVisible = isBindGoogleBtnVisible;
	}
	public void setIsBindMacBtnVisible(int isBindMacBtnVisible) {
		this.isBindMacBtnVisible = isBindMacBtnVisible;
	}
	public void setIsBindYahooBtnVisible(int isBindYahooBtnVisible) {
		this.isBindYahooBtnVisible = isBindYahooBtnVisible;
	}
	public void setIsFacebookBtnVisible(int isFacebookBtnVisible) {
		this.isFacebookBtnVisible = isFacebookBtnVisible;
	}
	public void setIsGoogleBtnVisible(int isGoogleBtnVisible) {
		this.isGoogleBtnVisible = isGoogleBtnVisible;
	}
	public void setIsMacBtnVisible(int isMacBtnVisible) {
		this.isMacBtnVisible = isMacBtnVisible;
	}
	public void setIsTwitterBtnVisible(int isTwitterBtnVisible) {
		this.isTwitterBtnVisible = isTwitterBtnVisible;
	}
	public void setIsVKBtnVisible(int isVKBtnVisible) {
		this.isVKBtnVisible = isVKBtnVisible;
	}
	/**
	 * Copies the entries into the existing list instead of replacing it, so earlier references
	 * stay valid. Null leaves the list empty. The entries are copied before the clear, so the live
	 * list from getPlatformList can be passed back.
	 */
	public void setPlatformList(ArrayList<String> platformList) {
		// The parameter shadows the static field, so the field is reached below through the class
		// name.
		platformList = platformList == null ? null : new ArrayList<String>(platformList);
		ThirdPlatformControl.platformList.clear();
		if(platformList!=null){
			ThirdPlatformControl.platformList.addAll(platformList);
		}
		
	}
	public void setServiceShare(boolean isServiceShare) {
		this.isServiceShare = isServiceShare;
	}

}
