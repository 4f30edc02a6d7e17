/*
 * Plain mutable holder of string settings for one login and registration channel, with a getter
 * and setter per field and no logic of its own. Every field starts null and changes only through
 * its setter, which stores whatever it is given, null included; nothing is checked, trimmed or
 * derived.
 */
package com.talnora.os.bean;

public class MacLoginBean {
	/**
	 * Fields start with a capital letter, so each setter assigns to the field unqualified; only
	 * the lower-case parameter name keeps the two apart.
	 */
	private String	MacLogin;
	private String	MacLoginAppplatfrom;
	private String	MacLoginPackageName;
	private String	MacLoginVersion;
	private String	MacOrder;
	private String	MacRegisterAppplatfrom;
	private String	MacRegisterPackageName;
	private String	MacRegisterVersion;

	/**
	 * Returns null for any field never set.
	 */
	public String getMacLogin() {
		return MacLogin;
	}

	public String getMacLoginAppplatfrom() {
		return MacLoginAppplatfrom;
	}

	public String getMacLoginPackageName() {
		return MacLoginPackageName;
	}

	public String getMacLoginVersion() {
		return MacLoginVersion;
	}

	public String getMacOrder() {
		return MacOrder;
	}

	public String getMacRegisterAppplatfrom() {
		return MacRegisterAppplatfrom;
	}

	public String getMacRegisterPackageName() {
		return MacRegisterPackageName;
	}

	public String getMacRegisterVersion() {
		return MacRegisterVersion;
	}

	public void setMacLogin(String macLogin) {
		MacLogin = macLogin;
	}

	public void setMacLoginAppplatfrom(String macLoginAppplatfrom) {
		MacLoginAppplatfrom = macLoginAppplatfrom;
	}

	public void setMacLoginPackageName(String macLoginPackageName) {
		MacLoginPackageName = macLoginPackageName;
	}

	public void setMacLoginVersion(String macLoginVersion) {
		MacLoginVersion = macLoginVersion;
	}

	public void setMacOrder(String macOrder) {
		MacOrder = macOrder;
	}

	public void setMacRegisterAppplatfrom(String macRegisterAppplatfrom) {
		MacRegisterAppplatfrom = macRegisterAppplatfrom;
	}

	public void setMacRegisterPackageName(String macRegisterPackageName) {
		MacRegisterPackageName = macRegisterPackageName;
	}

	public void setMacRegisterVersion(String macRegisterVersion) {
		MacRegisterVersion = macRegisterVersion;
	}
}
