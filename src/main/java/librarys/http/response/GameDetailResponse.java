package librarys.http.response;

import org.json.JSONObject;
import librarys.entity.game.Game;
import librarys.utils.JsonBeans;

/** The detail of one game; none when the reply holds no game (an unknown game code). */
public class GameDetailResponse extends BaseResponse<Game> {

	@Override
	protected Game paresData(JSONObject json) {
		JSONObject result = json.optJSONObject("result");
		return result == null ? null : JsonBeans.fill(new Game(), result);
	}
}
