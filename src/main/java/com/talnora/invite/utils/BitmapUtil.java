package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * Drawables of the invite centre, looked up by name.
 */
public class BitmapUtil {

	/** The drawable's resource id, or 0 when there is none of that name. */
	public static int createDrawable(Context context, String name) {
		return EfunResourceUtil.findDrawableIdByName(context, name);
	}
}
