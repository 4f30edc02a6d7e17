package librarys.http.request;

import android.content.Context;

/** Claims the points of a member reward (rewardType), e.g. compInfo. The field names are the POST keys. */
public class MemberGetRewardRequest extends BaseRequest {
	private String uid;
	private String platform;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String packageVersion;
	private String rewardType;
	private String language;
	private String version;

	public MemberGetRewardRequest(Context context, String uid, String platform, String sign, String timestamp, String gameCode, String packageVersion, String rewardType, String language, String version) {
		super(context);
		this.uid = uid;
		this.platform = platform;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.packageVersion = packageVersion;
		this.rewardType = rewardType;
		this.language = language;
		this.version = version;
	}
}
