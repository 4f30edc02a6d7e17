package com.talnora.sdkdata.entrance;

import android.content.Context;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.sdkdata.entity.PlatformConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends SDK data reports to the data server that the efunSdkDataUrl setting names, off the UI
 * thread.
 */
public class SDKDataManager {

    private static final String OTHER_RESULT_PAGE = "other_result.shtml";
    private static SDKDataManager instance;

    public static synchronized SDKDataManager getInstance() {
        if (instance == null) {
            instance = new SDKDataManager();
        }
        return instance;
    }

    /** Reports one event of a kind other than login or pay, with the values it is given. */
    public void submitOtherResult(Context context, PlatformConfig info, String event, String category,
                                  boolean isError, String result, String code) {
        final String url = EfunStringUtil.checkUrl(EfunResourceUtil.findStringByName(context, "efunSdkDataUrl")) + OTHER_RESULT_PAGE;
        final Map<String, String> params = new HashMap<String, String>();
        params.put("gameCode", EfunResourceUtil.findStringByName(context, "efunGameCode"));
        params.put("event", event);
        params.put("category", category);
        params.put("isError", String.valueOf(isError));
        params.put("result", result);
        params.put("code", code);
        new Thread(new Runnable() {
            @Override
            public void run() {
                EfunLogUtil.logD("sdk data: " + HttpRequest.post(url, params));
            }
        }).start();
    }
}
