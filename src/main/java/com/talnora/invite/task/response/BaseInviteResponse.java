package com.talnora.invite.task.response;

/**
 * What every invite answer carries: the server's code ("1000" is success) and its message.
 */
public class BaseInviteResponse {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
