/*
 * Holds the player's personal info with read-only profile values. Only getAward and finished have
 * setters, so a screen can flip those two flags in place after a claim or a completed profile.
 */
package librarys.entity.person;

import java.io.Serializable;

/** The player's personal info: sex "1"/"0", birthday in epoch ms, favoriteGames "k1,k2", area and profession as item keys. */
public class MemberInfo implements Serializable {
	private String id;
	private String sex;
	private String birthday;
	private String favoriteGames;
	private String area;
	private String profession;
	private String wechat;
	private String line;
	private String phone;
	private String address;
	private String email;
	/**
	 * Primitive booleans, so getAward and finished are false until set; their getters are
	 * isGetAward and isFinished.
	 */
	private boolean getAward;
	private boolean finished;


	public String getId() {
		return id;
	}

	public String getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getFavoriteGames() {
		return favoriteGames;
	}

	public String getArea() {
		return area;
	}

	public String getProfession() {
		return profession;
	}

	public String getWechat() {
		return wechat;
	}

	public String getLine() {
		return line;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public boolean isGetAward() {
		return getAward;
	}

	public void setGetAward(boolean getAward) {
		this.getAward = getAward;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
