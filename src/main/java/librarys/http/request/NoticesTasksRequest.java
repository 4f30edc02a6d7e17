/*
 * Carries the values for fetching the platform's notices; the constructor hands the Context to
 * BaseRequest and stores its eight String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** The platform's notices (activities with a gift). The field names are the POST keys. */
public class NoticesTasksRequest extends BaseRequest {
	private String uid;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String platform;
	private String language;
	private String version;
	private String packageVersion;

	/**
	 * Unlike SummaryRequest, this takes no fromType; the other eight values come in the same
	 * order.
	 */
	public NoticesTasksRequest(Context context, String uid, String sign, String timestamp, String gameCode, String platform, String language, String version, String packageVersion) {
		super(context);
		this.uid = uid;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.platform = platform;
		this.language = language;
		this.version = version;
		this.packageVersion = packageVersion;
	}
}
