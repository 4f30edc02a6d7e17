/*
 * Turns the reply's result array into a list of Game objects.
 */
package librarys.http.response;

import org.json.JSONObject;
import java.util.ArrayList;
import librarys.entity.game.Game;
import librarys.utils.JsonBeans;

/** The platform's game list. */
public class GameResponse extends BaseResponse<ArrayList<Game>> {

	@Override
	protected ArrayList<Game> paresData(JSONObject json) {
		// optJSONArray gives null when result is missing or is not an array.
		return JsonBeans.list(json.optJSONArray("result"), Game.class);
	}
}
