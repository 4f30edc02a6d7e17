package librarys.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/** The screen's orientation, class and size. */
public class Screen {

	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** {width, height} in pixels. */
	public static int[] getAvailableScreen(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[]{metrics.widthPixels, metrics.heightPixels};
	}

	/** A text size for a level (1 small, larger levels larger), in scaled pixels. */
	public static float countTextSize(Context context, int level) {
		return 10 + 2 * level;
	}
}
