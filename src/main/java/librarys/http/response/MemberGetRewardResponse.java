package librarys.http.response;

import org.json.JSONObject;
import librarys.entity.person.GetRewardResult;
import librarys.utils.JsonBeans;

/** The reply to a reward claim, with its points. */
public class MemberGetRewardResponse extends BaseResponse<GetRewardResult> {

	@Override
	protected GetRewardResult paresData(JSONObject json) {
		return JsonBeans.fill(new GetRewardResult(), json);
	}
}
