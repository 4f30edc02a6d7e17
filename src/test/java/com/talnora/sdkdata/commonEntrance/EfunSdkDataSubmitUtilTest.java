package com.talnora.sdkdata.commonEntrance;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quavitec.efun.example.StandInForTests;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.sdkdata.entity.PlatformConfig;
import com.talnora.sdkdata.entrance.EfunSDKData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EfunSdkDataSubmitUtilTest {

    private Context context;

    @Before
    public void startStandIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        StandInForTests.ensureStarted(context);
    }

    @After
    public void open() {
        EfunSDKData.isOpen = true;
    }

    private static PlatformConfig config(String code) {
        PlatformConfig config = new PlatformConfig();
        config.setCode(code);
        return config;
    }

    /** What the data server holds: how many reports came in, and the reports with that code. */
    private JSONObject reports(String code) throws Exception {
        // The base URL comes from the efunSdkDataUrl string resource, looked up by name. The code
        // is appended to the query without escaping.
        return new JSONObject(HttpRequest.get(EfunResourceUtil.findStringByName(context, "efunSdkDataUrl")
                + "reports.shtml?code=" + code));
    }

    private JSONObject waitForReport(String code) throws Exception {
        // Tries up to 200 times with a 20 ms sleep, about 4 s plus request time. If nothing
        // arrives it still returns the last answer, so the caller's getJSONObject(0) is what
        // fails.
        for (int i = 0; i < 200 && reports(code).getJSONArray("reports").length() == 0; i++) {
            Thread.sleep(20);
        }
        return reports(code);
    }

    @Test
    public void aPlatformConfigWithACodeReachesTheDataServer() throws Exception {
        EfunSdkDataSubmitUtil.submitPlatformConfig(context, config("cfg-1"));
        JSONObject report = waitForReport("cfg-1").getJSONArray("reports").getJSONObject(0);
        // The five fields are joined by single spaces so that one assertion compares all of them.
        assertEquals("platform_config other false 已接入 testgame", report.getString("event") + " "
                + report.getString("category") + " " + report.getString("isError") + " "
                + report.getString("result") + " " + report.getString("gameCode"));
    }

    @Test
    public void nothingIsSentForAnEmptyCodeOrWhileReportsAreClosed() throws Exception {
        // Takes the total count before any submit, so the last check can show that exactly one of
        // the three calls reached the server.
        int before = reports("").getInt("received");
        EfunSdkDataSubmitUtil.submitPlatformConfig(context, config(""));
        // While isOpen is false the CDN submit must send nothing. It is reopened before the next
        // call.
        EfunSDKData.isOpen = false;
        EfunSdkDataSubmitUtil.submitPlatformCdn(context, config("closed"));
        EfunSDKData.isOpen = true;
        EfunSdkDataSubmitUtil.submitPlatformCdn(context, config("cdn-1"));
        assertEquals("platform_cdn", waitForReport("cdn-1").getJSONArray("reports").getJSONObject(0).getString("event"));
        // Only cdn-1 adds to the count. Waiting for cdn-1 first also gives the two earlier calls
        // time to arrive if either was sent.
        assertEquals(before + 1, reports("").getInt("received"));
    }
}
