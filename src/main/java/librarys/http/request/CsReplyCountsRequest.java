/*
 * Carries the values for the unread-reply count query: the constructor hands the Context to
 * BaseRequest and stores its nine String arguments as given, with no checks or formatting of its
 * own.
 */
package librarys.http.request;

import android.content.Context;

/** The unread-reply count of a player's questions. The field names are the POST keys. */
public class CsReplyCountsRequest extends BaseRequest {
	private String fromType;
	private String packageVersion;
	private String uid;
	private String platform;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String language;
	private String version;

	/**
	 * All nine values are Strings, so arguments passed in the wrong order still compile.
	 */
	public CsReplyCountsRequest(Context context, String fromType, String packageVersion, String uid, String platform, String sign, String timestamp, String gameCode, String language, String version) {
		super(context);
		this.fromType = fromType;
		this.packageVersion = packageVersion;
		this.uid = uid;
		this.platform = platform;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.language = language;
		this.version = version;
	}
}
