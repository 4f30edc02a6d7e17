/*
 * Data carrier only: six string fields with matching getters and setters, no parsing and no
 * defaults.
 */
package com.talnora.os.bean;

/** Plain holder of the Facebook login and register blocklists of the login switch, kept as unparsed strings. */
public class FacebookLoginBean {
	/**
	 * All six start as null and stay so until a setter runs; a setter keeps the value exactly as
	 * passed, without checks.
	 */
	private String FacebookLoginAppplatfrom;
	private String FacebookLoginPackageName;
	private String FacebookLoginVersion;
	/**
	 * The register trio follows the same platform, package name, version order as the login trio
	 * above.
	 */
	private String FacebookRegisterAppplatfrom;
	private String FacebookRegisterPackageName;
	private String FacebookRegisterVersion;

	public String getFacebookLoginAppplatfrom() {
		return FacebookLoginAppplatfrom;
	}

	public void setFacebookLoginAppplatfrom(String value) {
		FacebookLoginAppplatfrom = value;
	}

	public String getFacebookLoginPackageName() {
		return FacebookLoginPackageName;
	}

	public void setFacebookLoginPackageName(String value) {
		FacebookLoginPackageName = value;
	}

	public String getFacebookLoginVersion() {
		return FacebookLoginVersion;
	}

	public void setFacebookLoginVersion(String value) {
		FacebookLoginVersion = value;
	}

	public String getFacebookRegisterAppplatfrom() {
		return FacebookRegisterAppplatfrom;
	}

	public void setFacebookRegisterAppplatfrom(String value) {
		FacebookRegisterAppplatfrom = value;
	}

	public String getFacebookRegisterPackageName() {
		return FacebookRegisterPackageName;
	}

	public void setFacebookRegisterPackageName(String value) {
		FacebookRegisterPackageName = value;
	}

	public String getFacebookRegisterVersion() {
		return FacebookRegisterVersion;
	}

	public void setFacebookRegisterVersion(String value) {
		FacebookRegisterVersion = value;
	}
}
