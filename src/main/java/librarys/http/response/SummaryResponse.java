package librarys.http.response;

import org.json.JSONObject;
import librarys.entity.summary.SummaryAllData;
import librarys.utils.JsonBeans;

/** The summary tab's news, events, guides, notices and banners. */
public class SummaryResponse extends BaseResponse<SummaryAllData> {

	@Override
	protected SummaryAllData paresData(JSONObject json) {
		return JsonBeans.fill(new SummaryAllData(), json);
	}
}
