/*
 * Carries the values for one page of the player's owned gifts; the constructor hands the Context
 * to BaseRequest and stores its thirteen String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** One page of the gifts the player owns. The field names are the POST keys. */
public class GiftOwnedRequest extends BaseRequest {
	private String uid;
	private String sign;
	private String timestamp;
	/**
	 * page and pageSize are Strings, not numbers, so the caller formats them; nothing here checks
	 * that they are positive.
	 */
	private String page;
	private String pageSize;
	private String accountName;
	private String deviceType;
	private String platform;
	private String gameCode;
	private String packageVersion;
	private String language;
	/**
	 * accountName, deviceType and serverCode are sent by this request and by no other gift request
	 * here.
	 */
	private String serverCode;
	private String version;

	public GiftOwnedRequest(Context context, String uid, String sign, String timestamp, String page, String pageSize, String accountName, String deviceType, String platform, String gameCode, String packageVersion, String language, String serverCode, String version) {
		super(context);
		this.uid = uid;
		this.sign = sign;
		this.timestamp = timestamp;
		this.page = page;
		this.pageSize = pageSize;
		this.accountName = accountName;
		this.deviceType = deviceType;
		this.platform = platform;
		this.gameCode = gameCode;
		this.packageVersion = packageVersion;
		this.language = language;
		this.serverCode = serverCode;
		this.version = version;
	}
}
