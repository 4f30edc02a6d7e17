package librarys.http.request;

import android.content.Context;

/** Counts one download from a notice (noticeId). The field names are the POST keys. */
public class ActivityExtensionDownloadRequest extends BaseRequest {
	private String gameCode;
	private String platform;
	private String uid;
	private String noticeId;

	public ActivityExtensionDownloadRequest(Context context, String gameCode, String platform, String uid, String noticeId) {
		super(context);
		this.gameCode = gameCode;
		this.platform = platform;
		this.uid = uid;
		this.noticeId = noticeId;
	}
}
