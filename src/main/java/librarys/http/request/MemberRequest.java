/*
 * Carries the values for reading the player's member record; the constructor hands the Context to
 * BaseRequest and stores its nine String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** The player's member record (uid, sign, gold value, bindings). The field names are the POST keys. */
public class MemberRequest extends BaseRequest {
	private String uid;
	private String platform;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String fromType;
	private String packageVersion;
	private String language;
	private String version;

	/**
	 * uid, sign and timestamp are stored as received; nothing here creates or checks them, so the
	 * caller must supply matching values.
	 */
	public MemberRequest(Context context, String uid, String platform, String sign, String timestamp, String gameCode, String fromType, String packageVersion, String language, String version) {
		super(context);
		this.uid = uid;
		this.platform = platform;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.fromType = fromType;
		this.packageVersion = packageVersion;
		this.language = language;
		this.version = version;
	}
}
