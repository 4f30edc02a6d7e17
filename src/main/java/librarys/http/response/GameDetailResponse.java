package librarys.http.response;

import org.json.JSONObject;
import librarys.entity.game.Game;
import librarys.utils.JsonBeans;

/** The detail of one game. */
public class GameDetailResponse extends BaseResponse<Game> {

	@Override
	protected Game paresData(JSONObject json) {
		return JsonBeans.fill(new Game(), json.optJSONObject("result"));
	}
}
