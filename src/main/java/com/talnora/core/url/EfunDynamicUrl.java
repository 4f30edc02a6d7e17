package com.talnora.core.url;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

/** Server base URLs from the settings. */
public class EfunDynamicUrl {

    public static UrlBean getUrlBean(Context context) {
        return new UrlBean(EfunResConfiguration.getLoginPreferredUrl(context),
                EfunResConfiguration.getLoginSpareUrl(context),
                EfunStringUtil.checkUrl(EfunResourceUtil.findStringByName(context, "efunFbPreferredUrl")),
                EfunStringUtil.checkUrl(EfunResourceUtil.findStringByName(context, "efunFbSpareUrl")));
    }

    /** A page's URL set under "efunDynamicUrl_" + key, or "" when none is set. */
    public static String getDynamicUrl(Context context, String key) {
        return EfunResourceUtil.findStringByName(context, "efunDynamicUrl_" + key);
    }
}
