/*
 * Turns the reply's result array into Summary objects; any exception during the fill makes
 * BaseResponse set efunCode to -1.
 */
package librarys.http.response;

import org.json.JSONObject;
import java.util.ArrayList;
import librarys.entity.summary.Summary;
import librarys.utils.JsonBeans;

/** The platform's notices. */
public class NoticesTasksResponse extends BaseResponse<ArrayList<Summary>> {

	@Override
	protected ArrayList<Summary> paresData(JSONObject json) {
		return JsonBeans.list(json.optJSONArray("result"), Summary.class);
	}
}
