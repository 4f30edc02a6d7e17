/*
 * Carries the values for claiming a member gift; the constructor hands the Context to BaseRequest
 * and stores its eleven String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** Claims a member gift (category, goodsType), e.g. the completion gift. The field names are the POST keys. */
public class MemberGetGiftRequest extends BaseRequest {
	private String uid;
	private String platform;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String fromType;
	private String packageVersion;
	/**
	 * category and goodsType together pick the gift and sit between packageVersion and language in
	 * the constructor; both are Strings, so swapping them still compiles.
	 */
	private String category;
	private String goodsType;
	private String language;
	private String version;

	public MemberGetGiftRequest(Context context, String uid, String platform, String sign, String timestamp, String gameCode, String fromType, String packageVersion, String category, String goodsType, String language, String version) {
		super(context);
		this.uid = uid;
		this.platform = platform;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.fromType = fromType;
		this.packageVersion = packageVersion;
		this.category = category;
		this.goodsType = goodsType;
		this.language = language;
		this.version = version;
	}
}
