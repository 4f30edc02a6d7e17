package librarys.http.response;

import org.json.JSONObject;

/** The platform's configuration text from the CDN, kept as it came. */
public class PlatformConfigInfosResponse extends BaseResponse<String> {

	@Override
	protected String paresData(JSONObject json) {
		return json.toString();
	}

	@Override
	protected String paresText(String info) {
		return info;
	}
}
