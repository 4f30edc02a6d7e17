/*
 * Holds one catalogue gift; every field except userHasGot is read-only, so after a claim only
 * userHasGot can be set in place to mark the gift as taken.
 */
package librarys.entity.person;

import java.io.Serializable;

/** A game gift of the catalogue; userHasGot is 1 once the player has claimed it. */
public class Gift implements Serializable {
	private String icon;
	private String goodsName;
	private String gameName;
	private String awardDesc;
	private String awardRule;
	private String goodsType;
	private String gameCode;
	private String activeEndTime;
	/**
	 * total and hasUse are ints, so they read 0 when never set.
	 */
	private int total;
	private int hasUse;
	/**
	 * Also an int defaulting to 0, which reads as not yet claimed until set.
	 */
	private int userHasGot;


	public String getIcon() {
		return icon;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGameName() {
		return gameName;
	}

	public String getAwardDesc() {
		return awardDesc;
	}

	public String getAwardRule() {
		return awardRule;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getGameCode() {
		return gameCode;
	}

	public String getActiveEndTime() {
		return activeEndTime;
	}

	public int getTotal() {
		return total;
	}

	public int getHasUse() {
		return hasUse;
	}

	public int getUserHasGot() {
		return userHasGot;
	}

	public void setUserHasGot(int userHasGot) {
		this.userHasGot = userHasGot;
	}
}
