/*
 * Scales text sizes from the screen's diagonal in inches. The diagonal is measured once through
 * EfunUiScreenUtil and cached in a static field, so later calls reuse the first Activity's
 * measurement.
 */
package com.talnora.invite.utils;

import android.app.Activity;
import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;

/**
 * 
 * @name 根据屏幕英寸计算字体大小
 * 
 */
public class EfunUITextSize {

	/**
	 * 0 means not yet measured. A measured 0 would be retried on the next call.
	 */
	private static float inch = 0;

	private static float getInch(Context context) {
		float inch = 0;
		// The context must be an Activity for this cast.
		EfunUiScreenUtil screen = new EfunUiScreenUtil((Activity) context);
		float x = screen.getInchWidth();
		float y = screen.getInchHeight();
		inch = (float) Math.sqrt((x * x) + (y * y));
		EfunLogUtil.logI("efun", "screem inch:" + inch);
		return inch;
	}

	public static float getScreemInch(Context context) {
		if (inch == 0) {
			inch = getInch(context);
		}
		return inch;
	}

	/** 根据屏幕尺寸获取比例 */
	public static float getTextSize(Context context, float size) {
		return getTextSize(context, size, 1.2f);
	}

	public static float getTextSize(Context context, float size, float ui) {
		float sizeF = 0;
		if (inch == 0) {
			inch = getInch(context);
		}
		if (inch != 0) {
			// Equals size + ui × (inch − 5); for example, a 6-inch screen with size 14 and ui 1.2
			// gives 15.2.
			sizeF = inch * ui + size - 5 * ui;
		}
		// Caps the result at size + 8. A result of 5 or less, including an unmeasured inch, falls
		// back to size.
		if (sizeF > size + 8) {
			sizeF = size + 8;
		} else if (!(sizeF > 5)) {
			sizeF = size;
		}
		return sizeF;
	}

	public static float getTextSizeByPX(Context context, float size) {
		EfunUiScreenUtil efunUiScreenUtil = new EfunUiScreenUtil((Activity) context);
		int px = efunUiScreenUtil.getPxWidth();
		int py = efunUiScreenUtil.getPxHeight();
		float textSize = 0;
		boolean isVetical = efunUiScreenUtil.isPortrait();
		if (inch == 0) {
			inch = getInch(context);
		}
		// Divides the screen's long dimension by a divisor that grows with size. For example, a
		// portrait 4.5-inch screen 1920 pixels high with size 40 gives 48. From 5 to 10 inches the
		// divisor adds inch × 2 − 10, and landscape adds 2 more.
		if (inch <= 5) {
			if (isVetical) {
				textSize = py / size;
			} else {
				textSize = px / (size + 2);
			}
		} else if (inch < 10) {
			if (isVetical) {
				textSize = py / (inch * 2 + size - 10);
			} else {
				textSize = px / (inch * 2 + size - 10 + 2);
			}
		} else {
			if (isVetical) {
				textSize = py / (size + 10);
			} else {
				textSize = px / (size + 10 + 2);
			}
		}
		return textSize;
	}

}
