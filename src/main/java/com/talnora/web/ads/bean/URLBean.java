package com.talnora.web.ads.bean;

/** The values every ads-wall page URL carries: the logged-in user's id, timestamp and sign, and the game code. */
public class URLBean {

	private String userid;
	private String timestamp;
	private String sign;
	private String gameCode;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}
}
