/*
 * Carries the values for claiming one gift and receiving its serial; the constructor hands the
 * Context to BaseRequest and stores its ten String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** Claims one game gift (goodsType) and asks for its serial. The field names are the POST keys. */
public class GetGiftSerialRequest extends BaseRequest {
	private String uid;
	private String platform;
	/**
	 * goodsType picks the gift to claim; it is a String like every other field, so the caller
	 * formats any numeric id itself.
	 */
	private String goodsType;
	private String gameCode;
	private String version;
	private String fromType;
	private String packageVersion;
	private String sign;
	private String timestamp;
	private String language;

	public GetGiftSerialRequest(Context context, String uid, String platform, String goodsType, String gameCode, String version, String fromType, String packageVersion, String sign, String timestamp, String language) {
		super(context);
		this.uid = uid;
		this.platform = platform;
		this.goodsType = goodsType;
		this.gameCode = gameCode;
		this.version = version;
		this.fromType = fromType;
		this.packageVersion = packageVersion;
		this.sign = sign;
		this.timestamp = timestamp;
		this.language = language;
	}
}
