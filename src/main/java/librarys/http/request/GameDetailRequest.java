/*
 * Carries the values for one game's detail; the constructor hands the Context to BaseRequest and
 * stores its seven String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** The detail of one game (detailGameCode). The field names are the POST keys. */
public class GameDetailRequest extends BaseRequest {
	private String platform;
	private String language;
	private String gameCode;
	/**
	 * Kept apart from gameCode, which every request here also sends; the two may name different
	 * games.
	 */
	private String detailGameCode;
	private String fromType;
	private String version;
	private String packageVersion;

	public GameDetailRequest(Context context, String platform, String language, String gameCode, String detailGameCode, String fromType, String version, String packageVersion) {
		super(context);
		this.platform = platform;
		this.language = language;
		this.gameCode = gameCode;
		this.detailGameCode = detailGameCode;
		this.fromType = fromType;
		this.version = version;
		this.packageVersion = packageVersion;
	}
}
