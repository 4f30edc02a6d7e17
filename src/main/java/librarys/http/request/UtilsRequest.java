/*
 * Carries the values for fetching the named item lists; the constructor hands the Context to
 * BaseRequest and stores its seven String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** The item lists named in types ("area,profession,gameType"). The field names are the POST keys. */
public class UtilsRequest extends BaseRequest {
	private String fromType;
	private String platform;
	private String language;
	/**
	 * One comma-joined String; the list names are not split or checked here.
	 */
	private String types;
	private String version;
	private String packageVersion;
	private String gameCode;

	public UtilsRequest(Context context, String fromType, String platform, String language, String types, String version, String packageVersion, String gameCode) {
		super(context);
		this.fromType = fromType;
		this.platform = platform;
		this.language = language;
		this.types = types;
		this.version = version;
		this.packageVersion = packageVersion;
		this.gameCode = gameCode;
	}
}
