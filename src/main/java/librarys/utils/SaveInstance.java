package librarys.utils;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

import java.util.HashMap;

/**
 * The platform's parameters while it is open (area, KEY_STRING_LANGUAGE, the player's values and
 * KEY_BEAN_MEMBER): one map, shared by the container activity, PlatformManager and the requests.
 */
public class SaveInstance {
	private static SaveInstance instance;
	private HashMap<String, Object> platParamMaps = new HashMap<String, Object>();

	public static synchronized SaveInstance get() {
		if (instance == null) {
			instance = new SaveInstance();
		}
		return instance;
	}

	public HashMap<String, Object> getPlatParamMaps() {
		return platParamMaps;
	}

	/** The base URL that the setting named key holds, e.g. "efunPlatformUrl". */
	public String getPlatUrlByKey(Context context, String key) {
		return EfunResourceUtil.findStringByName(context, key);
	}
}
