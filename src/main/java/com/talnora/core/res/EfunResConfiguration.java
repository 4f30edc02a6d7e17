/*
 * Every getter looks up a string resource by name through EfunResourceUtil, so a missing resource
 * reads as "". The four URL getters also pass the value through checkUrl. The language getter
 * alone consults Efun.db first.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

/** The SDK's settings, read from string resources; the SDK language may be chosen at run time. */
public class EfunResConfiguration {

    public static String getAppKey(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunAppKey");
    }

    public static String getApplicationId(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunFBApplicationId");
    }

    public static String getAppPlatform(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunAppPlatform");
    }

    /** The language stored as EFUN_SDK_LANGUAGE, else the efunLanguage setting, e.g. "en_US". */
    public static String getSDKLanguage(Context context) {
        // A value saved under this key in Efun.db overrides the resource. The blank check treats a
        // whitespace-only value as unset, so the resource is used instead.
        String language = EfunDatabase.getSimpleString(context, "Efun.db", "EFUN_SDK_LANGUAGE");
        return EfunStringUtil.isEmpty(language) ? EfunResourceUtil.findStringByName(context, "efunLanguage") : language;
    }

    public static String getLoginPreferredUrl(Context context) {
        return url(context, "efunLoginPreferredUrl");
    }

    public static String getLoginSpareUrl(Context context) {
        return url(context, "efunLoginSpareUrl");
    }

    public static String getEfunPayPreferredUrl(Context context) {
        return url(context, "efunPayPreferredUrl");
    }

    public static String getEfunPaySpareUrl(Context context) {
        return url(context, "efunPaySpareUrl");
    }

    private static String url(Context context, String name) {
        // checkUrl leaves an empty result as it is and otherwise ensures a trailing '/': "api"
        // becomes "api/", and "api/" stays unchanged.
        return EfunStringUtil.checkUrl(EfunResourceUtil.findStringByName(context, name));
    }
}
