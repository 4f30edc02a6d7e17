/*
 * Turns a reply's "result" array into the list of Problem beans it returns; a missing array gives
 * an empty list.
 */
package librarys.http.response;

import org.json.JSONObject;
import java.util.ArrayList;
import librarys.entity.cs.Problem;
import librarys.utils.JsonBeans;

/** A page of the FAQ. */
public class ProblemResponse extends BaseResponse<ArrayList<Problem>> {

	@Override
	protected ArrayList<Problem> paresData(JSONObject json) {
		return JsonBeans.list(json.optJSONArray("result"), Problem.class);
	}
}
