package librarys.http.request;

import android.content.Context;

/** The infos of this game from the game server. The field names are the POST keys. */
public class GameInfosRequest extends BaseRequest {
	private String gameCode;
	private String platform;
	private String language;
	private String version;
	private String packageVersion;

	public GameInfosRequest(Context context, String gameCode, String platform, String language, String version, String packageVersion) {
		super(context);
		this.gameCode = gameCode;
		this.platform = platform;
		this.language = language;
		this.version = version;
		this.packageVersion = packageVersion;
	}
}
