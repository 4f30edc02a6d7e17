/*
 * Carries the values for fetching a window of the player's questions; the constructor hands the
 * Context to BaseRequest and stores its arguments as given, with no check that start is at most
 * end.
 */
package librarys.http.request;

import android.content.Context;

/** One window (start to end, both inclusive) of the player's questions. The field names are the POST keys. */
public class CsReplyListRequest extends BaseRequest {
	private String fromType;
	private String version;
	private String packageVersion;
	/**
	 * start and end are the only int values in this request; every other value is a String.
	 */
	private int start;
	private int end;
	private String uid;
	private String platform;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String language;

	public CsReplyListRequest(Context context, String fromType, String version, String packageVersion, int start, int end, String uid, String platform, String sign, String timestamp, String gameCode, String language) {
		super(context);
		this.fromType = fromType;
		this.version = version;
		this.packageVersion = packageVersion;
		this.start = start;
		this.end = end;
		this.uid = uid;
		this.platform = platform;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.language = language;
	}
}
