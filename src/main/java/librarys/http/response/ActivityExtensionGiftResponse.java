package librarys.http.response;

import org.json.JSONObject;
import librarys.utils.JsonBeans;

/** The reply to a notice gift claim: code, serial and message. */
public class ActivityExtensionGiftResponse extends BaseResponse<ResponseData> {

	@Override
	protected ResponseData paresData(JSONObject json) {
		return JsonBeans.fill(new ResponseData(), json);
	}
}
