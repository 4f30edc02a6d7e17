package librarys.http.response;

import org.json.JSONObject;
import librarys.utils.JsonBeans;

/** A window of the player's questions: code, total and the questions. */
public class CsReplyResponse extends BaseResponse<ResponseData> {

	@Override
	protected ResponseData paresData(JSONObject json) {
		return JsonBeans.fill(new ResponseData(), json);
	}
}
