/*
 * Carries the values for posting the player's reply on a question: the thread id, the text, the
 * sender's name, role, status and pictures, plus the session values. The constructor hands the
 * Context to BaseRequest and stores all sixteen String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** Appends the player's reply to the thread of one question. The field names are the POST keys. */
public class CsReplyQuestionRequest extends BaseRequest {
	private String tgppid;
	private String username;
	private String content;
	private String replyRole;
	private String status;
	private String fromType;
	private String icon;
	private String img;
	private String uid;
	private String packageVersion;
	private String gameCode;
	private String sign;
	private String timestamp;
	private String language;
	private String platform;
	private String version;

	/**
	 * With sixteen String parameters in a row, a misplaced argument compiles silently; content
	 * comes third, right after username.
	 */
	public CsReplyQuestionRequest(Context context, String tgppid, String username, String content, String replyRole, String status, String fromType, String icon, String img, String uid, String packageVersion, String gameCode, String sign, String timestamp, String language, String platform, String version) {
		super(context);
		this.tgppid = tgppid;
		this.username = username;
		this.content = content;
		this.replyRole = replyRole;
		this.status = status;
		this.fromType = fromType;
		this.icon = icon;
		this.img = img;
		this.uid = uid;
		this.packageVersion = packageVersion;
		this.gameCode = gameCode;
		this.sign = sign;
		this.timestamp = timestamp;
		this.language = language;
		this.platform = platform;
		this.version = version;
	}
}
