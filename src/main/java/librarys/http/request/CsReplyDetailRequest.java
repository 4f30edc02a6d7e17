/*
 * Carries the values for fetching one question's reply thread; the constructor hands the Context
 * to BaseRequest and stores its nine String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** The reply thread of one question. The field names are the POST keys. */
public class CsReplyDetailRequest extends BaseRequest {
	private String tgppid;
	private String uid;
	private String gameCode;
	private String packageVersion;
	private String sign;
	private String timestamp;
	private String language;
	private String version;
	private String platform;

	/**
	 * The order here differs from the sibling requests: tgppid comes first and platform last.
	 * Every argument is a String, so a mix-up still compiles.
	 */
	public CsReplyDetailRequest(Context context, String tgppid, String uid, String gameCode, String packageVersion, String sign, String timestamp, String language, String version, String platform) {
		super(context);
		this.tgppid = tgppid;
		this.uid = uid;
		this.gameCode = gameCode;
		this.packageVersion = packageVersion;
		this.sign = sign;
		this.timestamp = timestamp;
		this.language = language;
		this.version = version;
		this.platform = platform;
	}
}
