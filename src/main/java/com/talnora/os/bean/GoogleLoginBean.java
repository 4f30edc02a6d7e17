/*
 * Same shape as the other login beans: six strings, each reached only through its getter and
 * setter.
 */
package com.talnora.os.bean;

/** Plain holder of the Google login and register blocklists of the login switch, kept as unparsed strings. */
public class GoogleLoginBean {
	/**
	 * No field has an initial value, so a getter returns null for anything not yet set; setters
	 * accept null and empty strings as given.
	 */
	private String GoogleLoginAppplatfrom;
	private String GoogleLoginPackageName;
	private String GoogleLoginVersion;
	/**
	 * The register fields repeat the login fields' three kinds in the same order.
	 */
	private String GoogleRegisterAppplatfrom;
	private String GoogleRegisterPackageName;
	private String GoogleRegisterVersion;

	public String getGoogleLoginAppplatfrom() {
		return GoogleLoginAppplatfrom;
	}

	public void setGoogleLoginAppplatfrom(String value) {
		GoogleLoginAppplatfrom = value;
	}

	public String getGoogleLoginPackageName() {
		return GoogleLoginPackageName;
	}

	public void setGoogleLoginPackageName(String value) {
		GoogleLoginPackageName = value;
	}

	public String getGoogleLoginVersion() {
		return GoogleLoginVersion;
	}

	public void setGoogleLoginVersion(String value) {
		GoogleLoginVersion = value;
	}

	public String getGoogleRegisterAppplatfrom() {
		return GoogleRegisterAppplatfrom;
	}

	public void setGoogleRegisterAppplatfrom(String value) {
		GoogleRegisterAppplatfrom = value;
	}

	public String getGoogleRegisterPackageName() {
		return GoogleRegisterPackageName;
	}

	public void setGoogleRegisterPackageName(String value) {
		GoogleRegisterPackageName = value;
	}

	public String getGoogleRegisterVersion() {
		return GoogleRegisterVersion;
	}

	public void setGoogleRegisterVersion(String value) {
		GoogleRegisterVersion = value;
	}
}
