/*
 * Measures the Activity's display in pixels and dpi. In multi-window mode on Android N and later,
 * it uses the current Configuration's dp size times its density, trimmed to at most 16:9.
 * Otherwise it uses the application's DisplayMetrics. The inch, orientation and margin getters
 * derive only from the fields the constructor fills.
 */
package com.talnora.invite.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 
 * @name 屏幕尺寸工具类
 * 
 */
@SuppressLint("NewApi")
public class EfunUiScreenUtil {
	private int pxWidth;
	private int pxHeight;

	private float mxdpi;
	private float mydpi;

	private Activity act;

	public EfunUiScreenUtil(Activity activity) {
		// 多窗口模式下根据当前配置的宽高dp与密度计算尺寸
		act = activity;
		// isInMultiWindowMode exists only from API 24, hence the check against M (API 23).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && activity.isInMultiWindowMode()) {
			Configuration c = activity.getResources().getConfiguration();
			int width = c.screenWidthDp; // 宽
			int height = c.screenHeightDp;// 高
			int dpi = c.densityDpi;// 屏幕密度DPI（120 / 160 / 240）
			// 这里的dpi来源于设备本身，不适合用于计算具体实际尺寸，屏幕比例只能适大致的值
			mxdpi = mydpi = dpi;

			// Converts dp to pixels; for example, 600 dp at 320 dpi gives 1200.
			int widthPx = (int) (width * (dpi / 160.0));
			int heightPx = (int) (height * (dpi / 160.0));

			// 宽高比超过16:9时按16:9截取
			if (widthPx > heightPx) {
				// A landscape window wider than 16:9 is trimmed; for example, 2400 × 1000 fails
				// 21600 ≤ 16000, so the width becomes 1000 × 16 / 9 = 1777.
				if (widthPx * 9 > heightPx * 16) {
					pxHeight = heightPx;
					pxWidth = heightPx * 16 / 9;
				} else {
					pxHeight = heightPx;
					pxWidth = widthPx;
				}
			} else {
				// Same trim for tall windows: a height beyond 16/9 of the width is cut to widthPx
				// × 16 / 9.
				if (heightPx * 9 > widthPx * 16) {
					pxHeight = widthPx * 16 / 9;
					pxWidth = widthPx;
				} else {
					pxHeight = heightPx;
					pxWidth = widthPx;
				}
			}
		}
		else {
			DisplayMetrics displayMetric = new DisplayMetrics();
			DisplayMetrics dm = activity.getApplicationContext().getResources().getDisplayMetrics();
			pxWidth = dm.widthPixels;
			pxHeight = dm.heightPixels;
			mxdpi = dm.xdpi;
			mydpi = dm.ydpi;
		}
	}

	/** 获得该设备纵向物理尺寸 */
	public float getInchHeight() {
		// In multi-window mode both dpi values equal densityDpi, so the inch sizes are only
		// approximate.
		return this.pxHeight / this.mydpi;
	}

	/** 获得该设备横向物理尺寸 */
	public float getInchWidth() {
		return this.pxWidth / this.mxdpi;
	}

	/**
	 * 默认边距 竖屏下左右边距是屏幕宽度的1/20，横屏左右边距是屏幕宽度的1/50
	 * 适配 7.0后判断是否在多窗口模式中，是的话根据宽高比例计算出是竖屏还是横屏显示
	 * @return 边距大小
	 */
	public int getMarginSize() {
		int width = getPxWidth();
		int height = getPxHeight();
		// In multi-window mode a square window counts as landscape here, while isPortrait treats a
		// square as portrait.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && act.isInMultiWindowMode()) {
			if (height > width) {
				return width / 20;
			} else {
				return width / 50;
			}
		} else {
			if (isPortrait()) {
				return width / 20;
			} else {
				return width / 50;
			}
		}

	}

	public int getPxHeight() {
		return pxHeight;
	}

	public int getPxWidth() {
		return pxWidth;
	}

	public boolean isPortrait() {
		return pxHeight >= pxWidth;
	}

	/**
	 * Ignores the stored fields and reads the display again. Above API 17 it uses the real display
	 * size, and returns width/height; for example, 1080 × 1920 gives 0.5625.
	 */
	public double screenProportion(Activity act) {
		DisplayMetrics displayMetric = new DisplayMetrics();
		DisplayMetrics dm = act.getApplicationContext().getResources().getDisplayMetrics();
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Display display = act.getWindowManager().getDefaultDisplay();
			Point sizePoint = new Point();
			display.getRealSize(sizePoint);
			widthPixels = sizePoint.x;
			heightPixels = sizePoint.y;
		}

		return (widthPixels + 0.0) / heightPixels;
	}

}
