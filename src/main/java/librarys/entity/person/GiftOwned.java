package librarys.entity.person;

import java.io.Serializable;

/** A gift the player owns, with its serial and secret code. */
public class GiftOwned implements Serializable {
	private String gameName;
	private String goodsName;
	private String serial;
	private String secretCode;
	private long rewardTime;


	public String getGameName() {
		return gameName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getSerial() {
		return serial;
	}

	public String getSecretCode() {
		return secretCode;
	}

	public long getRewardTime() {
		return rewardTime;
	}
}
