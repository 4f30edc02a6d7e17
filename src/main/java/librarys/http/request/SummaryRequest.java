/*
 * Carries the values for the summary tab's content; the constructor hands the Context to
 * BaseRequest and stores its nine String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** The summary tab: news, events, banners and notices. The field names are the POST keys. */
public class SummaryRequest extends BaseRequest {
	private String uid;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String platform;
	private String language;
	private String fromType;
	private String version;
	private String packageVersion;

	/**
	 * Same order as NoticesTasksRequest but with fromType inserted after language, so a call
	 * written for one does not fit the other.
	 */
	public SummaryRequest(Context context, String uid, String sign, String timestamp, String gameCode, String platform, String language, String fromType, String version, String packageVersion) {
		super(context);
		this.uid = uid;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.platform = platform;
		this.language = language;
		this.fromType = fromType;
		this.version = version;
		this.packageVersion = packageVersion;
	}
}
