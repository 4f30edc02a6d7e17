/*
 * Fills a Game from the reply's result object.
 */
package librarys.http.response;

import org.json.JSONObject;
import librarys.entity.game.Game;
import librarys.utils.JsonBeans;

/** The infos of this game. */
public class GameInfosResponse extends BaseResponse<Game> {

	@Override
	protected Game paresData(JSONObject json) {
		// optJSONObject gives null when result is missing or is not an object.
		return JsonBeans.fill(new Game(), json.optJSONObject("result"));
	}
}
