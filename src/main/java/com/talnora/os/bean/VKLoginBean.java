/*
 * Plain mutable holder of string settings for one more login and registration channel, with one
 * getter and one setter per field and no other behaviour. Fields start null and take whatever
 * their setter receives, null included, so readers must handle missing values.
 */
package com.talnora.os.bean;

public class VKLoginBean {
	/**
	 * Capitalised field names let each setter assign without this, since its parameter begins with
	 * a lower-case v.
	 */
	private String VKLogin;
	private String VKLoginAppplatfrom;
	private String VKLoginPackageName;
	private String VKLoginVersion;
	private String VKOrder;
	private String VKRegisterAppplatfrom;
	private String VKRegisterPackageName;
	private String VKRegisterVersion;

	/**
	 * Getters return the stored reference as it is and never compute a default.
	 */
	public String getVKLogin() {
		return VKLogin;
	}

	public String getVKLoginAppplatfrom() {
		return VKLoginAppplatfrom;
	}

	public String getVKLoginPackageName() {
		return VKLoginPackageName;
	}

	public String getVKLoginVersion() {
		return VKLoginVersion;
	}

	public String getVKOrder() {
		return VKOrder;
	}

	public String getVKRegisterAppplatfrom() {
		return VKRegisterAppplatfrom;
	}

	public String getVKRegisterPackageName() {
		return VKRegisterPackageName;
	}

	public String getVKRegisterVersion() {
		return VKRegisterVersion;
	}

	/**
	 * Setters overwrite without checking, so an empty or null value replaces a good one.
	 */
	public void setVKLogin(String vKLogin) {
		VKLogin = vKLogin;
	}

	public void setVKLoginAppplatfrom(String vKLoginAppplatfrom) {
		VKLoginAppplatfrom = vKLoginAppplatfrom;
	}

	public void setVKLoginPackageName(String vKLoginPackageName) {
		VKLoginPackageName = vKLoginPackageName;
	}

	public void setVKLoginVersion(String vKLoginVersion) {
		VKLoginVersion = vKLoginVersion;
	}

	public void setVKOrder(String vKOrder) {
		VKOrder = vKOrder;
	}

	public void setVKRegisterAppplatfrom(String vKRegisterAppplatfrom) {
		VKRegisterAppplatfrom = vKRegisterAppplatfrom;
	}

	public void setVKRegisterPackageName(String vKRegisterPackageName) {
		VKRegisterPackageName = vKRegisterPackageName;
	}

	public void setVKRegisterVersion(String vKRegisterVersion) {
		VKRegisterVersion = vKRegisterVersion;
	}
}
