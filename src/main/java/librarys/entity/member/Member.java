/*
 * Holds the logged-in player's record: the reply's code and message, the uid, sign and timestamp
 * values, and profile data. The identity fields have only getters. Email, phone, area code,
 * bound-email flag, phone-auth flag, gold and role have setters, so those can be updated in place
 * after the record is built.
 */
package librarys.entity.member;

import java.io.Serializable;

/** The platform's record of the logged-in player, shared by every screen (map key KEY_BEAN_MEMBER). */
public class Member implements Serializable {
	private String code;
	private String message;
	private String uid;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String username;
	private String icon;
	private String accountName;
	private String email;
	private String phone;
	private String areaCode;
	private String bindEmail;
	private String isAuthPhone;
	/**
	 * An int, so it is 0 until set.
	 */
	private int goldValue;
	/**
	 * Stays null until a role is set, so callers must check it before reading serverCode or
	 * roleId.
	 */
	private MemberRole memberRole;

	/** True once an email is bound ("1"). */
	public boolean memberIsBindEmail() {
		// Comparing from the literal gives false for a null bindEmail instead of throwing; any
		// value other than exactly "1" also counts as unbound.
		return "1".equals(bindEmail);
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getUid() {
		return uid;
	}

	public String getSign() {
		return sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getGameCode() {
		return gameCode;
	}

	public String getUsername() {
		return username;
	}

	public String getIcon() {
		return icon;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getBindEmail() {
		return bindEmail;
	}

	public void setBindEmail(String bindEmail) {
		this.bindEmail = bindEmail;
	}

	public String getIsAuthPhone() {
		return isAuthPhone;
	}

	public void setIsAuthPhone(String isAuthPhone) {
		this.isAuthPhone = isAuthPhone;
	}

	public int getGoldValue() {
		return goldValue;
	}

	public void setGoldValue(int goldValue) {
		this.goldValue = goldValue;
	}

	public MemberRole getMemberRole() {
		return memberRole;
	}

	public void setMemberRole(MemberRole memberRole) {
		this.memberRole = memberRole;
	}
}
