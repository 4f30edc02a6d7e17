package librarys.http.response;

import org.json.JSONObject;
import librarys.utils.JsonBeans;

/** The player's personal info: code and memberInfo. */
public class MemberDetailResponse extends BaseResponse<ResponseData> {

	@Override
	protected ResponseData paresData(JSONObject json) {
		return JsonBeans.fill(new ResponseData(), json);
	}
}
