package librarys.http.request;

import android.content.Context;

/** Uploads a screenshot: the image's bytes in Base64 (img) and its file suffix. The field names are the POST keys. */
public class PicShotSubmitRequest extends BaseRequest {
	private String uid;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String img;
	private String suffix;

	public PicShotSubmitRequest(Context context, String uid, String sign, String timestamp, String gameCode, String img, String suffix) {
		super(context);
		this.uid = uid;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.img = img;
		this.suffix = suffix;
	}
}
