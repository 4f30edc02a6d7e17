/*
 * Exercises HttpRequest.post and HttpRequest.get against a local server started by
 * StandInForTests, whose pay base URL is read from EfunResConfiguration before each test. One test
 * posts a form whose values hold characters that need escaping, then fetches the created order by
 * the encoded user id and checks that the values survived both directions. The other test checks
 * that both methods return an empty string for a path the server does not serve.
 */
package com.talnora.core.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quavitec.efun.example.StandInForTests;
import com.talnora.core.res.EfunResConfiguration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private String pay;

    @Before
    public void startStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInForTests.ensureStarted(context);
        // Both tests append page names directly to this base URL.
        pay = EfunResConfiguration.getEfunPayPreferredUrl(context);
    }

    @Test
    public void aFormPostAndAQueryGetCarryTheirValuesIntact() throws Exception {
        // The id mixes ampersand, equals, plus, space and a non-ASCII letter, so any missing or
        // doubled encoding would change the value the server stores or looks up.
        String uid = "form & query=ü 1+1";
        Map<String, String> form = new HashMap<String, String>();
        for (String name : new String[] {"gameCode", "serverCode", "creditId", "moneyType"}) {
            form.put(name, "x");
        }
        form.put("userId", uid);
        form.put("gamePay", "100");
        form.put("remark", "Gem x10 & 100% 已接入");
        // The post answers with a JSON object, and its efunOrderId is compared later with the
        // order fetched by user id.
        String orderId = new JSONObject(HttpRequest.post(pay + "bluePay_credit.shtml", form)).getString("efunOrderId");

        // The test encodes the query value itself as UTF-8 before appending it. The expected
        // string joins order id, user id and remark with spaces so that one assertion shows all
        // three.
        JSONObject order = new JSONObject(HttpRequest.get(pay + "bluePay_order.shtml?userId=" + URLEncoder.encode(uid, "UTF-8")));
        assertEquals(orderId + " " + uid + " Gem x10 & 100% 已接入",
                order.getString("efunOrderId") + " " + order.getString("userId") + " " + order.getString("remark"));
    }

    @Test
    public void aPathTheServerDoesNotKnowAnswersEmpty() {
        // An unknown path yields an empty string from both methods rather than an exception or
        // null.
        assertEquals("", HttpRequest.get(pay + "nowhere.shtml"));
        assertEquals("", HttpRequest.post(pay + "nowhere.shtml", new HashMap<String, String>()));
    }
}
