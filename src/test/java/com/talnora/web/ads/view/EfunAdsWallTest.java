package com.talnora.web.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.Spinner;

import com.quavitec.efun.R;
import com.quavitec.efun.example.GameActivity;
import com.quavitec.efun.example.Screens;
import com.quavitec.efun.example.StandInForTests;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.web.ads.EfunSystemAcitivtyEntrance;
import com.talnora.web.ads.MainActivity;
import com.talnora.web.ads.inter.EfunAdsWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EfunAdsWallTest {

    /**
     * The expected page order; its length is also the number of close presses that end the wall.
     */
    private static final String[] WALL = {"pay", "sns", "consult", "service"};

    private GameActivity game;
    /**
     * Counts webViewClosed calls. JUnit makes a fresh instance for each test, so it starts at 0.
     */
    private int closed;
    private final EfunAdsWeb.CloseCallBack callBack = new EfunAdsWeb.CloseCallBack() {
        @Override
        public void webViewClosed() {
            closed++;
        }
    };

    @Before
    public void setUp() throws Exception {
        // A real activity, because the wall is opened from an Activity and its started intents are
        // read from that activity's shadow.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        StandInForTests.ensureStarted(game);
    }

    /** The wall that the game's call opens, or null when the game is called back instead. */
    private KRADSWebView open(Activity from, boolean notice) throws Exception {
        // The last three arguments are the userid, timestamp and sign that the tests expect back
        // as the page's query parameters.
        EfunSystemAcitivtyEntrance.getInstance().efunOpenAdsWall(from, notice, callBack, "10001", "1797000000000", "ab12");
        return started(from);
    }

    private KRADSWebView started(Activity from) throws Exception {
        int before = closed;
        Intent wall = null;
        // Idles the main looper between sleeps so that posted work runs. Stops as soon as an
        // activity starts or the callback fires; the callback means no wall, so null is returned.
        // Gives up after 200 tries of 20 ms.
        for (int i = 0; i < 200 && wall == null && closed == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            wall = shadowOf(from).getNextStartedActivity();
        }
        // Builds the activity from the captured intent so that its extras reach onCreate.
        return wall == null ? null : Robolectric.buildActivity(KRADSWebView.class, wall).setup().get();
    }

    private static Uri page(KRADSWebView wall) {
        return Uri.parse(shadowOf(wall.wv).getLastLoadedUrl());
    }

    private void setPages(String onOff) {
        // The pages setting is sent to the same host as the login URL.
        Uri base = Uri.parse(EfunResConfiguration.getLoginPreferredUrl(game));
        HttpRequest.get("http://" + base.getAuthority() + "/ads/setting?pages=" + onOff);
    }

    @Test
    public void adsWallShowsTheSwitchPagesInOrderWithTheLoginThenCallsBack() throws Exception {
        KRADSWebView wall = open(game, false);
        for (String name : WALL) {
            Uri url = page(wall);
            assertEquals("/ads/" + name + ".html", url.getPath());
            assertEquals("10001", url.getQueryParameter("userid"));
            assertEquals("1797000000000", url.getQueryParameter("timestamp"));
            assertEquals("ab12", url.getQueryParameter("sign"));
            assertEquals("testgame", url.getQueryParameter("gamecode"));
            // language must be absent: the wall's page URLs carry the login values but not the
            // switch's language.
            assertNull(url.getQueryParameter("language"));
            assertEquals(0, closed);
            // Each press moves to the next page. After the fourth press the activity finishes and
            // the game is called back once.
            wall.closeButton.performClick();
        }
        assertTrue(wall.isFinishing());
        assertEquals(1, closed);
    }

    @Test
    public void systemNoticeShowsTheNoticePageAndItsCloseCallsBack() throws Exception {
        KRADSWebView notice = open(game, true);
        assertEquals("/ads/notice.html", page(notice).getPath());
        assertEquals(0, closed);
        notice.closeButton.performClick();
        assertTrue(notice.isFinishing());
        assertEquals(1, closed);
    }

    @Test
    public void checkboxTextIsTheOneForTheSdkLanguage() throws Exception {
        Map<String, String> texts = new HashMap<String, String>();
        texts.put("ko_KR", "오늘 하루 보지 않기");
        texts.put("en_US", "Hide for today");
        // Maps a locale to the checkbox text. The assertion shows that the en_US entry is the one
        // used here.
        EfunSystemAcitivtyEntrance.getInstance().setLanguageChoice(game, texts);
        open(game, false);
        assertTrue(Screens.texts().contains("Hide for today\n"));
        texts.clear();
        // Replaces the stored choice with an empty en_US text so that this test's text does not
        // carry over to later tests.
        texts.put("en_US", "");
        EfunSystemAcitivtyEntrance.getInstance().setLanguageChoice(game, texts);
    }

    @Test
    public void demoScreenStoresTheLanguageAndOpensTheWallWithTheStoredLogin() throws Exception {
        // The stored login reads userid_sign_timestamp: below, 20002 comes back as userid, cd34 as
        // sign and 1797000000001 as timestamp.
        EfunDatabase.saveSimpleInfo(game, "Efun.db", "efun_login_info", "20002_cd34_1797000000001");
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Spinner) demo.findViewById(R.dimen.cardview_default_radius)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ko_KR", EfunResConfiguration.getSDKLanguage(demo));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("ko_KR"));

        // This button opens the wall from the demo screen, so the intent is read from demo rather
        // than game.
        demo.findViewById(R.dimen.cardview_compat_inset_shadow).performClick();
        Uri url = page(started(demo));
        assertEquals("/ads/pay.html", url.getPath());
        assertEquals("20002", url.getQueryParameter("userid"));
        assertEquals("1797000000001", url.getQueryParameter("timestamp"));
        assertEquals("cd34", url.getQueryParameter("sign"));
    }

    @Test
    public void dontShowTodayKeepsTheWallShutUntilALaterDay() throws Exception {
        KRADSWebView wall = open(game, false);
        // Ticks the don't-show-today box before paging through all four pages.
        wall.box.performClick();
        for (int i = 0; i < WALL.length; i++) {
            wall.closeButton.performClick();
        }
        assertEquals(1, closed);
        // On the same day open returns null, and the callback fires at once instead.
        assertNull(open(game, false));
        assertEquals(2, closed);

        // Moves beforTime back three days (86400000 ms per day) so that the next open shows the
        // wall again.
        game.getSharedPreferences("Efun.web.show", Context.MODE_PRIVATE).edit()
                .putString("beforTime", String.valueOf(System.currentTimeMillis() - 3 * 86400000L)).commit();
        assertNotNull(open(game, false));
    }

    @Test
    public void withNoPagesTheGameIsCalledBackAtOnce() throws Exception {
        // The switch now answers with no page URLs. finally turns the pages back on, since the
        // server's setting outlives this test.
        setPages("off");
        try {
            assertNull(open(game, true));
            assertEquals(1, closed);
            assertNull(open(game, false));
            assertEquals(2, closed);
        } finally {
            setPages("on");
        }
    }

    @Test
    public void noticeOpenedWithoutAnUrlListShowsTheNotice() {
        // Sets the notice flag and passes noticeUrl straight in the intent, without going through
        // the entrance.
        game.getSharedPreferences("Efun.web.show", Context.MODE_PRIVATE).edit().putBoolean("isSystemNotice", true).commit();
        Intent intent = new Intent(game, KRADSWebView.class).putExtra("noticeUrl", "http://127.0.0.1/ads/notice.html");
        KRADSWebView notice = Robolectric.buildActivity(KRADSWebView.class, intent).setup().get();
        assertEquals("/ads/notice.html", page(notice).getPath());
    }

    @Test
    public void onlyTheBackKeyClosesThePage() throws Exception {
        KRADSWebView wall = open(game, false);
        // A key other than back leaves the page open and the callback count at 0.
        wall.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(wall.isFinishing());
        assertEquals(0, closed);
        wall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(wall.isFinishing());
        assertEquals(1, closed);
    }

    @Test
    public void noOnAPageDialogCancelsIt() throws Exception {
        WebChromeClient client = shadowOf(open(game, false).wv).getWebChromeClient();
        // A receiver that does nothing; the shadows record whether each result was cancelled.
        JsResult.ResultReceiver page = new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        };
        JsResult confirm = new JsResult(page);
        client.onJsConfirm(null, "", "Leave?", confirm);
        // Pressing the dialog's negative button must cancel the confirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        JsPromptResult prompt = new JsPromptResult(page);
        client.onJsPrompt(null, "", "Name?", "", prompt);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets anything the button presses posted run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(confirm).wasCancelled());
        assertTrue(shadowOf(prompt).wasCancelled());
    }
}
