package com.talnora.platform.login.comm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunRequestAsyncTask;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.bean.SwitchInviteBean;
import com.talnora.platform.login.comm.bean.SwitchLoginBean;
import com.talnora.platform.login.comm.bean.SwitchNoticeBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The unified switch: asks the switch server for the switches named ("login", "notice") and
 * hands them to the callback on the UI thread.
 *
 * The request: a form POST to the login server's base URL (efunLoginPreferredUrl, then
 * efunLoginSpareUrl when the first gives nothing) plus "switch_" + typeNames + ".shtml", e.g.
 * "/login/switch_login.shtml" and "/login/switch_notice.shtml", with the form values
 * typeNames, gameCode (efunGameCode), appPlatform (efunAppPlatform), language (the SDK
 * language), packageName, versionName, timestamp (ms) and
 * signature = md5(appKey + gameCode + timestamp), lower-case hex.
 *
 * The answer: {"code":"1000","message":..., "<typeNames>":{...}} where the "login" member holds
 * {"code","google":{"order"},"fb":{...},"twitter":{...},"vk":{...},"phonelogin":{"order"},
 * "userSwitchEnable"} and the "notice" member holds
 * {"code","payUrl","snsUrl","consultUrl","serviceUrl","gameUrl"}. A switch's own "code" must
 * be "1000" for it to be used. The whole answer is kept in Efun.db under the typeNames key
 * (EfunLoginUtil.getLoginBean reads "login" back). A failed request hands on SwitchParameters
 * without that switch (null).
 */
public class EfunSwitchHelper {

    private static final String DB = "Efun.db";
    private static final String[] SWITCH_KEYS = {"login", "notice"};

    public static void switchInitByTypeNames(final Context context, final String typeNames,
            final OnEfunSwitchCallBack callBack) {
        final Map<String, String> params = switchParams(context, typeNames);
        new EfunRequestAsyncTask() {
            @Override
            protected String doInBackground(String... args) {
                String path = "switch_" + typeNames + ".shtml";
                String result = HttpRequest.post(EfunResConfiguration.getLoginPreferredUrl(context) + path, params);
                if (TextUtils.isEmpty(result)) {
                    result = HttpRequest.post(EfunResConfiguration.getLoginSpareUrl(context) + path, params);
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                EfunLogUtil.logI("efun", "switch " + typeNames + " : " + result);
                SwitchParameters parameters = toSwitchParameters(result);
                if (parameters.getSwitchLoginBean() != null || parameters.getSwitchNoticeBean() != null
                        || parameters.getSwitchInviteBean() != null) {
                    EfunDatabase.saveSimpleInfo(context, DB, typeNames, result);
                }
                if (callBack != null) {
                    callBack.switchCallBack(parameters);
                }
            }
        }.asyncExcute();
    }

    /** Forgets the switches kept from earlier answers. */
    public static void cleanUnifySwitch(Context context) {
        for (String key : SWITCH_KEYS) {
            EfunDatabase.saveSimpleInfo(context, DB, key, "");
        }
    }

    static Map<String, String> switchParams(Context context, String typeNames) {
        String gameCode = EfunResourceUtil.findStringByName(context, "efunGameCode");
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("typeNames", typeNames);
        params.put("gameCode", gameCode);
        params.put("appPlatform", EfunResConfiguration.getAppPlatform(context));
        params.put("language", EfunResConfiguration.getSDKLanguage(context));
        params.put("packageName", context.getPackageName());
        params.put("versionName", EfunLocalUtil.getVersionName(context));
        params.put("timestamp", timestamp);
        params.put("signature", EfunStringUtil.toMd5(EfunResConfiguration.getAppKey(context) + gameCode + timestamp, false));
        return params;
    }

    static SwitchParameters toSwitchParameters(String result) {
        SwitchParameters parameters = new SwitchParameters();
        if (TextUtils.isEmpty(result)) {
            return parameters;
        }
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.has("login")) {
                parameters.setSwitchLoginBean(new SwitchLoginBean(obj.optString("login")));
            }
            if (obj.has("notice")) {
                parameters.setSwitchNoticeBean(new SwitchNoticeBean(obj.optString("notice")));
            }
            if (obj.has("invite")) {
                parameters.setSwitchInviteBean(new SwitchInviteBean(obj.optString("invite")));
            }
        } catch (Exception e) {
            EfunLogUtil.logE("efun", "switch answer is not JSON", e);
        }
        return parameters;
    }
}
