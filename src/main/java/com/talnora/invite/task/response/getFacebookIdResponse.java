package com.talnora.invite.task.response;

/** The friends who paid: their Facebook ids, joined with ",". */
public class getFacebookIdResponse extends BaseInviteResponse {
	private String facebookid;

	public String getFacebookid() {
		return facebookid;
	}

	public void setFacebookid(String facebookid) {
		this.facebookid = facebookid;
	}
}
