/*
 * Carries a customer-service question as fields that BaseRequest.buildPostParamsAfter6 reads by
 * reflection. Only non-null values are sent, so a null img or roleId is left out of the POST
 * rather than sent empty.
 */
package librarys.http.request;

import android.content.Context;

/** Asks customer service a question, with an optional screenshot URL (img). The field names are the POST keys. */
public class CsAskRequest extends BaseRequest {
	private String uid;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String platform;
	private String language;
	private String fromType;
	private String version;
	private String packageVersion;
	private String serverCode;
	private String roleId;
	private String content;
	private String img;

	/**
	 * The thirteen String parameters are assigned by position in the same order as the fields.
	 * Because all share one type, swapping two arguments compiles and silently swaps their POST
	 * values; the context is passed to the base and not kept here.
	 */
	public CsAskRequest(Context context, String uid, String sign, String timestamp, String gameCode, String platform, String language, String fromType, String version, String packageVersion, String serverCode, String roleId, String content, String img) {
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
		this.serverCode = serverCode;
		this.roleId = roleId;
		this.content = content;
		this.img = img;
	}
}
