/*
 * Fills a ResponseData from the reply's top-level JSON, not from a nested result object.
 */
package librarys.http.response;

import org.json.JSONObject;
import librarys.utils.JsonBeans;

/** The unread-reply count: code and count. */
public class CsReplyCountsResponse extends BaseResponse<ResponseData> {

	@Override
	protected ResponseData paresData(JSONObject json) {
		return JsonBeans.fill(new ResponseData(), json);
	}
}
