package com.talnora.krui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.platform.login.comm.bean.LoginParameters;

/** Gives back the player of the last login, as EfunLoginPlatform.setLoginParams stored it. */
public class EfunRestarGameCallback {

    /**
     * The stored "efun_login_info" (uid_sign_time) as userId, sign and timestamp, or null when no
     * login was stored.
     */
    public static LoginParameters getUser(Context context) {
        String info = EfunDatabase.getSimpleString(context, "Efun.db", "efun_login_info");
        int first = info.indexOf('_');
        int last = info.lastIndexOf('_');
        if (TextUtils.isEmpty(info) || first < 0 || first == last) {
            return null;
        }
        LoginParameters user = new LoginParameters();
        user.setUserId(Long.valueOf(info.substring(0, first)));
        user.setSign(info.substring(first + 1, last));
        user.setTimestamp(Long.valueOf(info.substring(last + 1)));
        return user;
    }
}
