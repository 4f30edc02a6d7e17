package librarys.utils;

import com.talnora.core.tools.EfunLogUtil;

/** Tracks the player's actions on the platform; here they go to the log. */
public class TrackingUtils {

	public static void track(String category, String action, String gameCode) {
		EfunLogUtil.logD("platform", "track " + category + " / " + action + " / " + gameCode);
	}
}
