package librarys.http.response;

import org.json.JSONObject;
import librarys.utils.JsonBeans;

/** The reply to a counted download: code, count and message. */
public class ActivityExtensionDownloadResponse extends BaseResponse<ResponseData> {

	@Override
	protected ResponseData paresData(JSONObject json) {
		return JsonBeans.fill(new ResponseData(), json);
	}
}
