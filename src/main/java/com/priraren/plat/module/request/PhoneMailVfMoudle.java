/*
 * One request model shared by the phone and email verification calls, kept on PlatDataModule and
 * filled in stages by the request methods. version, fromType, category and goodsType have fixed
 * defaults. buildPostMapInField sends every String field, so these defaults go out with each call
 * made with this object.
 */
package com.priraren.plat.module.request;

public class PhoneMailVfMoudle extends BaseRequestMoudle {

	private String areaCode = "";
	private String version = "android";
	private String fromType = "app";

	/**
	 * Set by sendVfCodeToServer just before the final submit.
	 */
	private String vcode = "";
	/**
	 * In a phone rebind this is overwritten with the older number, and newPhone with the latest
	 * one.
	 */
	private String phone = "";
	private String newPhone = "";

	private String category = "reward_gift";
	private String goodsType = "bindPhone";

	// ---mail

	private String email = "";
	private String validEmail = "";

	public String getAreaCode() {
		return areaCode;
	}

	public String getEmail() {
		return email;
	}

	public String getFromType() {
		return fromType;
	}

	public String getNewPhone() {
		return newPhone;
	}

	public String getPhone() {
		return phone;
	}

	public String getValidEmail() {
		return validEmail;
	}

	public String getVcode() {
		return vcode;
	}

	public String getVersion() {
		return version;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public void setNewPhone(String newPhone) {
		this.newPhone = newPhone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setValidEmail(String validEmail) {
		this.validEmail = validEmail;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
