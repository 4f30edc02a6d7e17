package com.talnora.app.support.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;

/** Settings of the platform that depend on the player's area. */
public class CommonUtil {

    /** The string named prefix + "_" + name, e.g. "en_efun_pf_platform"; the plain name without a prefix. */
    public static String addPrefixStringByName(Context context, String name, String prefix) {
        return EfunResourceUtil.findStringByName(context, TextUtils.isEmpty(prefix) ? name : prefix + "_" + name);
    }

    /** True while the personal-info completion gift is offered (setting efun_pf_member_gift_open). */
    public static boolean checkMemberGiftStatue(Context context) {
        return "true".equals(EfunResourceUtil.findStringByName(context, "efun_pf_member_gift_open"));
    }
}
