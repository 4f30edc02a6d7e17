package librarys.http.response;

import org.json.JSONObject;
import librarys.utils.JsonBeans;

/** The floating button's switch: code and message. */
public class FloatingResponse extends BaseResponse<ResponseData> {

	@Override
	protected ResponseData paresData(JSONObject json) {
		return JsonBeans.fill(new ResponseData(), json);
	}
}
