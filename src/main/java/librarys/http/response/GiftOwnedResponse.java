/*
 * Turns the reply's result array into GiftOwned objects; an empty list makes
 * BaseResponse.isHasNoData true.
 */
package librarys.http.response;

import org.json.JSONObject;
import java.util.ArrayList;
import librarys.entity.person.GiftOwned;
import librarys.utils.JsonBeans;

/** A page of the player's gifts. */
public class GiftOwnedResponse extends BaseResponse<ArrayList<GiftOwned>> {

	@Override
	protected ArrayList<GiftOwned> paresData(JSONObject json) {
		return JsonBeans.list(json.optJSONArray("result"), GiftOwned.class);
	}
}
