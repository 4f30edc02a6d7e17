package librarys.http.request;

import android.content.Context;

/** The platform's game list with its banners. The field names are the POST keys. */
public class GameRequest extends BaseRequest {
	private String platform;
	private String language;
	private String gameCode;
	private String fromType;
	private String version;
	private String packageVersion;

	public GameRequest(Context context, String platform, String language, String gameCode, String fromType, String version, String packageVersion) {
		super(context);
		this.platform = platform;
		this.language = language;
		this.gameCode = gameCode;
		this.fromType = fromType;
		this.version = version;
		this.packageVersion = packageVersion;
	}
}
