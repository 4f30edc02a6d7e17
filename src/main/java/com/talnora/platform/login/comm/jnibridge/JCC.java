/*
 * Holds the application context in a static field and wraps the native token generator. The static
 * block loads the efunframework library when the class loads. init and setAppContext store the
 * context that CCJ's helpers read. genToken trims every map value and passes a copy to
 * nativeGenToken.
 */
package com.talnora.platform.login.comm.jnibridge;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;

import java.util.HashMap;
import java.util.Map;

public class JCC {

	private static Context appContext;


	static {
		// Load failures, including UnsatisfiedLinkError, are logged instead of thrown, so the
		// class still loads. A later nativeGenToken call then throws an Error, and genToken
		// returns "encrypt_error".
		try{
		System.loadLibrary("efunframework");
		}catch (Exception e){
			EfunLogUtil.logE("JCC","加载native library失败",e);
		}catch (Error error){
			EfunLogUtil.logE("JCC","加载native library失败",error);
		}
	}

	public JCC() {

	}

	
	/**
	 * @功能简述 初始化接口
	 * 
	 * @参数说明
	 * 
	 * @返回值 void
	 */
	public static void init(final Context context) {
		setAppContext(context);
	}

	/**
	 * @功能简述 设置全局的ApplicationContext
	 * 
	 * @参数说明
	 * 
	 * @返回值 void
	 */
	public static void setAppContext(final Context context) {
		if (context != null) {
			// Stores the application context rather than the passed one. A null argument is
			// ignored, so an earlier context stays.
			JCC.appContext = context.getApplicationContext();
		}
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * 分装 java 和 c 层的调用
	 * 
	 * @param context
	 * @param map
	 * @return
	 */
	public static String genToken(final Context context, final Map<String, String> map) {

		String res = null;

		if (context != null) {
			setAppContext(context);
		}
		// The copy leaves the caller's map unchanged; for example " 12 " becomes "12", and null
		// stays null.
		Map<String, String> newmap = new HashMap<String, String>();

		for (String key : map.keySet()) {

			String value = map.get(key);
			newmap.put(key, value == null ? null : value.trim());
		}

		try {
			res = nativeGenToken(newmap);
		} catch (Exception e) {
			// Any exception or error becomes "encrypt_error" instead of propagating.
			res = "encrypt_error";
			EfunLogUtil.logE("封签数据发生错误。。。", e);
		} catch (Error error){
            res = "encrypt_error";
            EfunLogUtil.logE("封签数据发生错误。。。", error);
        }

		return res;
	}

	/**
	 * @功能简述 -JNI 接口
	 * @参数说明 mapP
	 * @返回值 String
	 */
	private static native String nativeGenToken(Map<String, String> mapP);
}
