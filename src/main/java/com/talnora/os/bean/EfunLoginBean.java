/*
 * Six private string fields, each with a getter and a setter and no other logic, so the bean only
 * carries values between whoever sets and reads them.
 */
package com.talnora.os.bean;

/** Plain holder of the Efun login and register blocklists of the login switch, kept as unparsed strings. */
public class EfunLoginBean {
	/**
	 * Nothing validates, trims or splits these values; each setter stores what it is given, null
	 * included, and each getter returns null until set.
	 */
	private String EfunLoginAppplatfrom;
	private String EfunLoginPackageName;
	private String EfunLoginVersion;
	/**
	 * The register fields mirror the three login fields one for one, in the same order.
	 */
	private String EfunRegisterAppplatfrom;
	private String EfunRegisterPackageName;
	private String EfunRegisterVersion;

	public String getEfunLoginAppplatfrom() {
		return EfunLoginAppplatfrom;
	}

	public void setEfunLoginAppplatfrom(String value) {
		EfunLoginAppplatfrom = value;
	}

	public String getEfunLoginPackageName() {
		return EfunLoginPackageName;
	}

	public void setEfunLoginPackageName(String value) {
		EfunLoginPackageName = value;
	}

	public String getEfunLoginVersion() {
		return EfunLoginVersion;
	}

	public void setEfunLoginVersion(String value) {
		EfunLoginVersion = value;
	}

	public String getEfunRegisterAppplatfrom() {
		return EfunRegisterAppplatfrom;
	}

	public void setEfunRegisterAppplatfrom(String value) {
		EfunRegisterAppplatfrom = value;
	}

	public String getEfunRegisterPackageName() {
		return EfunRegisterPackageName;
	}

	public void setEfunRegisterPackageName(String value) {
		EfunRegisterPackageName = value;
	}

	public String getEfunRegisterVersion() {
		return EfunRegisterVersion;
	}

	public void setEfunRegisterVersion(String value) {
		EfunRegisterVersion = value;
	}
}
