/*
 * Carries the values for one page of the gift catalogue; the constructor hands the Context to
 * BaseRequest and stores its ten String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** One page of the game gift catalogue. The field names are the POST keys. */
public class GiftRequest extends BaseRequest {
	private String platform;
	/**
	 * page and pageSize come as Strings, so the caller formats the numbers; in the constructor
	 * page comes before pageSize, right after platform.
	 */
	private String page;
	private String pageSize;
	private String uid;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String packageVersion;
	private String language;
	private String version;

	public GiftRequest(Context context, String platform, String page, String pageSize, String uid, String sign, String timestamp, String gameCode, String packageVersion, String language, String version) {
		super(context);
		this.platform = platform;
		this.page = page;
		this.pageSize = pageSize;
		this.uid = uid;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.packageVersion = packageVersion;
		this.language = language;
		this.version = version;
	}
}
