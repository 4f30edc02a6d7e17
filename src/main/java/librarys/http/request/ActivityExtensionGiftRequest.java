package librarys.http.request;

import android.content.Context;

/** Claims the gift of one notice (noticeId). The field names are the POST keys. */
public class ActivityExtensionGiftRequest extends BaseRequest {
	private String uid;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String platform;
	private String language;
	private String noticeId;

	public ActivityExtensionGiftRequest(Context context, String uid, String sign, String timestamp, String gameCode, String platform, String language, String noticeId) {
		super(context);
		this.uid = uid;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.platform = platform;
		this.language = language;
		this.noticeId = noticeId;
	}
}
