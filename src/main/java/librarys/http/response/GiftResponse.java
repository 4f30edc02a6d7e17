/*
 * Turns the reply's result array into Gift objects; BaseResponse reads pageIndex and totalPage
 * before this runs.
 */
package librarys.http.response;

import org.json.JSONObject;
import java.util.ArrayList;
import librarys.entity.person.Gift;
import librarys.utils.JsonBeans;

/** A page of the gift catalogue. */
public class GiftResponse extends BaseResponse<ArrayList<Gift>> {

	@Override
	protected ArrayList<Gift> paresData(JSONObject json) {
		return JsonBeans.list(json.optJSONArray("result"), Gift.class);
	}
}
