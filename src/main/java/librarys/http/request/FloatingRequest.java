package librarys.http.request;

import android.content.Context;

/** The floating button's switch for this game. The field names are the POST keys. */
public class FloatingRequest extends BaseRequest {
	private String gameCode;
	private String platform;
	private String language;
	private String version;
	private String packageVersion;

	public FloatingRequest(Context context, String gameCode, String platform, String language, String version, String packageVersion) {
		super(context);
		this.gameCode = gameCode;
		this.platform = platform;
		this.language = language;
		this.version = version;
		this.packageVersion = packageVersion;
	}
}
