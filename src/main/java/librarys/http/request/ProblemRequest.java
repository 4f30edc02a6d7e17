/*
 * Carries the values for one page of FAQ entries; the constructor hands the Context to BaseRequest
 * and stores its ten String arguments as given.
 */
package librarys.http.request;

import android.content.Context;

/** One page of the FAQ of one kind (type). The field names are the POST keys. */
public class ProblemRequest extends BaseRequest {
	private String type;
	private String platform;
	private String fromType;
	/**
	 * Paging uses pageIndex here, where the gift requests use page; both it and pageSize are
	 * Strings the caller formats.
	 */
	private String pageIndex;
	private String pageSize;
	private String deviceType;
	private String version;
	private String gameCode;
	private String packageVersion;
	private String language;

	public ProblemRequest(Context context, String type, String platform, String fromType, String pageIndex, String pageSize, String deviceType, String version, String gameCode, String packageVersion, String language) {
		super(context);
		this.type = type;
		this.platform = platform;
		this.fromType = fromType;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.deviceType = deviceType;
		this.version = version;
		this.gameCode = gameCode;
		this.packageVersion = packageVersion;
		this.language = language;
	}
}
