/*
 * Request model for binding an email with a code: vcode and validEmail, posted with the common
 * fields under those names.
 */
package com.priraren.plat.module.request;

public class MailVfBindMoudle extends BaseRequestMoudle {

	private String vcode = "";
	private String validEmail = "";

	public String getValidEmail() {
		return validEmail;
	}

	public String getVcode() {
		return vcode;
	}

	public void setValidEmail(String validEmail) {
		this.validEmail = validEmail;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

}
