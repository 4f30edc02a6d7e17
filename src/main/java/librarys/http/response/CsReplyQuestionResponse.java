package librarys.http.response;

import org.json.JSONObject;
import librarys.utils.JsonBeans;

/** The reply to the player's reply: code and message. */
public class CsReplyQuestionResponse extends BaseResponse<ResponseData> {

	@Override
	protected ResponseData paresData(JSONObject json) {
		return JsonBeans.fill(new ResponseData(), json);
	}
}
