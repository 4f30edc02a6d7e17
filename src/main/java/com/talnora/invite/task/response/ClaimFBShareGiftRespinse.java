package com.talnora.invite.task.response;

/** Code, message and the serial (gift code) of a share claim. */
public class ClaimFBShareGiftRespinse extends BaseInviteResponse {
	private String serial;

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}
}
