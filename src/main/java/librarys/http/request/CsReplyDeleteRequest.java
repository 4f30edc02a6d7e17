/*
 * Carries the values for deleting questions: the constructor hands the Context to BaseRequest and
 * stores its ten String arguments as given, without splitting or checking tgppids.
 */
package librarys.http.request;

import android.content.Context;

/** Deletes the questions whose ids are in tgppids ("a,b,c"). The field names are the POST keys. */
public class CsReplyDeleteRequest extends BaseRequest {
	private String fromType;
	private String packageVersion;
	private String uid;
	private String platform;
	private String sign;
	private String timestamp;
	private String gameCode;
	/**
	 * One String holds all the ids, joined by the caller with commas, so deleting one question
	 * sends a single id with no comma.
	 */
	private String tgppids;
	private String language;
	private String version;

	public CsReplyDeleteRequest(Context context, String fromType, String packageVersion, String uid, String platform, String sign, String timestamp, String gameCode, String tgppids, String language, String version) {
		super(context);
		this.fromType = fromType;
		this.packageVersion = packageVersion;
		this.uid = uid;
		this.platform = platform;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.tgppids = tgppids;
		this.language = language;
		this.version = version;
	}
}
