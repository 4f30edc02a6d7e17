package librarys.http.response;

import org.json.JSONObject;
import librarys.utils.JsonBeans;

/** The reply to a delete: code and message. */
public class CsReplyDeleteResponse extends BaseResponse<ResponseData> {

	@Override
	protected ResponseData paresData(JSONObject json) {
		return JsonBeans.fill(new ResponseData(), json);
	}
}
