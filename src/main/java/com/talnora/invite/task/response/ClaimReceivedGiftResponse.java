package com.talnora.invite.task.response;

/** Code, message and the serial (gift code) of a claim. */
public class ClaimReceivedGiftResponse extends BaseInviteResponse {
	private String serialCode;

	public String getSerialCode() {
		return serialCode;
	}

	public void setSerialCode(String serialCode) {
		this.serialCode = serialCode;
	}
}
