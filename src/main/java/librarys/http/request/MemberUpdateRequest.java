/*
 * Carries the values for saving the player's personal info: the session values first, then the
 * profile fields from portrait to profession, then language, version and favoriteGames. The
 * constructor hands the Context to BaseRequest and stores all twenty-one String arguments as
 * given.
 */
package librarys.http.request;

import android.content.Context;

/** Saves the player's personal info. The field names are the POST keys. */
public class MemberUpdateRequest extends BaseRequest {
	private String uid;
	private String platform;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String fromType;
	private String packageVersion;
	private String portrait;
	private String sex;
	private String birthday;
	private String nickname;
	private String phone;
	private String email;
	private String address;
	private String area;
	private String line;
	private String wechat;
	private String profession;
	private String language;
	private String version;
	private String favoriteGames;

	/**
	 * Every profile field is a String, and the fields follow one another with nothing to tell them
	 * apart at the call site, so a shifted argument saves a value into the wrong field without any
	 * error.
	 */
	public MemberUpdateRequest(Context context, String uid, String platform, String sign, String timestamp, String gameCode, String fromType, String packageVersion, String portrait, String sex, String birthday, String nickname, String phone, String email, String address, String area, String line, String wechat, String profession, String language, String version, String favoriteGames) {
		super(context);
		this.uid = uid;
		this.platform = platform;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.fromType = fromType;
		this.packageVersion = packageVersion;
		this.portrait = portrait;
		this.sex = sex;
		this.birthday = birthday;
		this.nickname = nickname;
		this.phone = phone;
		this.email = email;
		this.address = address;
		this.area = area;
		this.line = line;
		this.wechat = wechat;
		this.profession = profession;
		this.language = language;
		this.version = version;
		this.favoriteGames = favoriteGames;
	}
}
