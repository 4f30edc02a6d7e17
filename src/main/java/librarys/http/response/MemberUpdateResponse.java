package librarys.http.response;

import org.json.JSONObject;
import librarys.utils.JsonBeans;

/** The reply to saving personal info: code, message and the saved memberInfo. */
public class MemberUpdateResponse extends BaseResponse<ResponseData> {

	@Override
	protected ResponseData paresData(JSONObject json) {
		return JsonBeans.fill(new ResponseData(), json);
	}
}
