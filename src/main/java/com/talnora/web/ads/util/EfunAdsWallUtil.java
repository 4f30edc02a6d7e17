/*
 * Puts an activity into sticky immersive full-screen mode, and scales a size by the screen's
 * diagonal in inches so text grows with larger screens.
 */
package com.talnora.web.ads.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

/**
 * 广告墙工具类
 */
public class EfunAdsWallUtil {
	

	/** 
	 * @param activity
	 * @Description:关闭虚拟按键
	 */ 
	public  static void hideSystemBars(Activity activity) {
		
		// The LAYOUT_ flags lay out content as if the bars were already hidden, so the page does
		// not shift when they appear or disappear.
		int UI_options=
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|  // hide nav bar
				View.SYSTEM_UI_FLAG_FULLSCREEN|       // hide status bar
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| 
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		activity.getWindow().getDecorView().setSystemUiVisibility(UI_options);
		Log.d("efun", "closeSoftwarKeyboard()20161026");
	}


	/**
	 * 获取对应的尺寸的值
	 * @param context 
	 * @param defaultvalue
	 * @return 对应缩放后的值
	 */
	public static int getScaledTextSize(Context context,float defaultvalue){
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		float heightPixels = displayMetrics.heightPixels;
		float widthPixels = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		double diagonalPixels=Math.sqrt(heightPixels*heightPixels+widthPixels*widthPixels);
		// Diagonal pixels over density times 160 gives inches: 1080x1920 at density 3 is about
		// 2203/480 ≈ 4.59, so a default of 4 becomes (int)18.36 = 18.
		double lengthInch = diagonalPixels/(density*DisplayMetrics.DENSITY_DEFAULT);
		defaultvalue=(int)(defaultvalue*lengthInch);
		return (int)defaultvalue;
	}
}
