package librarys.security;

import android.content.Context;

/**
 * Where the platform keeps its hidden settings. Nothing here is encoded: deCode hands back the
 * resource's text as it stands.
 */
public class DESCoder {

	public static String deCode(Context context, int resId) {
		return context.getString(resId);
	}

	public static String deCode(Context context, String text) {
		return text;
	}
}
