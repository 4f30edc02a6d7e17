package librarys.http.response;

import org.json.JSONObject;
import librarys.utils.JsonBeans;

/** A question's thread: code and its messages. */
public class CsReplyDetailResponse extends BaseResponse<ResponseData> {

	@Override
	protected ResponseData paresData(JSONObject json) {
		return JsonBeans.fill(new ResponseData(), json);
	}
}
