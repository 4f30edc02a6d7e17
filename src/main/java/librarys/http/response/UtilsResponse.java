/*
 * Builds a UtilsResult from a reply: its code and message, and three ItemInfo lists read from the
 * "area", "profession" and "gameType" arrays.
 */
package librarys.http.response;

import org.json.JSONObject;

import librarys.entity.person.ItemInfo;
import librarys.entity.person.UtilsResult;
import librarys.utils.JsonBeans;

/** The item lists asked for: areas, professions and game types. */
public class UtilsResponse extends BaseResponse<UtilsResult> {

	@Override
	protected UtilsResult paresData(JSONObject json) {
		UtilsResult result = new UtilsResult();
		result.setCode(json.optString("code"));
		result.setMessage(json.optString("message"));
		// An absent array becomes an empty list, not null, through JsonBeans.list; an absent code
		// or message becomes an empty string through optString.
		result.setAreaArray(JsonBeans.list(json.optJSONArray("area"), ItemInfo.class));
		result.setOccupationArray(JsonBeans.list(json.optJSONArray("profession"), ItemInfo.class));
		result.setFavouriteGameArray(JsonBeans.list(json.optJSONArray("gameType"), ItemInfo.class));
		return result;
	}
}
