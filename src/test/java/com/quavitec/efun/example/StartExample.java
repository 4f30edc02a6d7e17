/*
 * Picks an entrance from the entrance system property, then the ENTRANCE environment variable,
 * then "float". It opens GameActivity under Robolectric, makes sure the local server is running,
 * and drives that entrance as a game would. Most branches then poll, sleeping 20 ms and running
 * the main looper, until something shows the SDK has answered: a started activity, a view, a login
 * value or a payment callback. Robolectric only records startActivity, so the test builds each
 * started activity from its intent. At the end it prints the shown texts and saves
 * target/start-<entrance>.png at the screen's size.
 */
package com.quavitec.efun.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.dalsafen.game.window.FloatingWindowManager;
import com.dalsafen.game.window.bean.FloatItemBean;
import com.dalsafen.game.window.listener.PopItemClickListener;
import com.dalsafen.game.window.view.FloatingBtn;
import com.quavitec.efun.R;
import com.talnora.pay.bluepay.EfunBluePayEntrance;
import com.talnora.pay.bluepay.callback.EfunPayParamCallback;
import com.talnora.pay.bluepay.utils.BluePayConstants;
import com.talnora.web.ads.EfunSystemAcitivtyEntrance;
import com.talnora.web.ads.MainActivity;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.talnora.web.ads.view.KRADSWebView;
import com.facebook.efun.EfunFacebookProxy;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.ui.view.TaskRewardView;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import com.priraren.plat.PlatformManager;
import com.talnora.app.FragmentContainerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Arrays;

/**
 * The README's start: the game's part and no more. It opens the game, calls the SDK entrance
 * named by -Dentrance (or ENTRANCE), prints the texts then on screen and saves a PNG under
 * target/. Run only when named: mvn test -Dtest=StartExample -Dentrance=float
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    /** The player platform's entrances and the tab each opens. */
    private static final Map<String, String> PLATFORM_TABS = new HashMap<String, String>();
    static {
        // Maps an entrance name to the tab string passed to startPlatform; "platform" and "store"
        // open "cs" and "pay", and the other names open tabs of the same name.
        PLATFORM_TABS.put("platform", "cs");
        PLATFORM_TABS.put("u_info", "u_info");
        PLATFORM_TABS.put("summary", "summary");
        PLATFORM_TABS.put("game", "game");
        PLATFORM_TABS.put("store", "pay");
    }

    @Test
    public void start() throws Exception {
        // An empty property falls through to the environment, and an unset environment variable
        // falls through to "float".
        String entrance = System.getProperty("entrance");
        if (entrance == null || entrance.isEmpty()) {
            entrance = System.getenv("ENTRANCE") == null ? "float" : System.getenv("ENTRANCE");
        }
        final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Started before any entrance, so a server is listening on the port of the SDK's login URL
        // when its requests begin.
        StandInForTests.ensureStarted(game);

        if ("float".equals(entrance)) {
            ArrayList<FloatItemBean> items = new ArrayList<FloatItemBean>();
            for (String type : new String[] {"cs", "platformStore", "fgame", "person", "summary"}) {
                items.add(new FloatItemBean(type));
            }
            FloatingWindowManager floating = FloatingWindowManager.getInstance();
            floating.setArea("en");
            floating.setFloatItems(items);
            // The listener only toasts the picked type, so a pick shows on screen as a toast.
            floating.initFloatingView(game, 40, 200, new PopItemClickListener() {
                @Override
                public void itemClicked(FloatItemBean bean) {
                    Toast.makeText(game, "picked " + bean.getItemType(), Toast.LENGTH_SHORT).show();
                }
            });
            // a moment later the player taps the button and the circle menu opens with its icons:
            // the menu made with the button has fetched them by then, so the open menu takes them
            // from Glide's memory at once; one still on its way would fade in from the default
            // circle as frames are drawn, and Robolectric draws none before the picture
            for (int i = 0; i < 50; i++) {
                // Fifty rounds of 20 ms of real time plus 20 ms of looper time give about one
                // second on both clocks for the icons to load.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            // Tapping the button opens the circle menu, which the printed texts and the picture
            // then capture.
            Screens.find(FloatingBtn.class).performClick();
        } else if ("pay".equals(entrance) || "pay-sms".equals(entrance)) {
            // Passes true for a card payment and false for SMS.
            pay(game, "pay".equals(entrance));
        } else if ("ads".equals(entrance) || "notice".equals(entrance)) {
            // The checkbox label is keyed by the locale string en_US.
            Map<String, String> checkboxText = new HashMap<String, String>();
            checkboxText.put("en_US", "Don't show again today");
            EfunSystemAcitivtyEntrance.getInstance().setLanguageChoice(game, checkboxText);
            // A one-element array lets the anonymous callback set a flag that the loop below
            // reads.
            final boolean[] closed = {false};
            // userId, timestamp and sign: what the game got from its login
            EfunSystemAcitivtyEntrance.getInstance().efunOpenAdsWall(game, "notice".equals(entrance),
                    new EfunAdsWeb.CloseCallBack() {
                        @Override
                        public void webViewClosed() {
                            closed[0] = true;
                            System.out.println("== the game heard: wall closed");
                        }
                    }, "10001", String.valueOf(System.currentTimeMillis()), "0f3a9c7d1e2b4a5c");
            Intent wall = null;
            // Polls up to 200 times, about 4 seconds, until the wall's activity is started or the
            // wall has already been closed.
            for (int i = 0; i < 200 && wall == null && !closed[0]; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                wall = shadowOf(game).getNextStartedActivity();
            }
            if (wall != null) {
                // Builds the started activity from its intent, since Robolectric only records
                // startActivity.
                Robolectric.buildActivity(KRADSWebView.class, wall).setup();
                // Prints the URL that the shown WebView last loaded, read from its shadow.
                System.out.println("== page: " + shadowOf(Screens.find(WebView.class)).getLastLoadedUrl());
            }
        } else if ("adsdemo".equals(entrance)) {
            // startActivity is only recorded, so the next line takes the intent back and builds
            // MainActivity from it.
            game.startActivity(new Intent(game, MainActivity.class));
            Robolectric.buildActivity(MainActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        } else if ("invite".equals(entrance)) {
            // the player's Facebook friends, as Facebook would give them to the SDK
            EfunFacebookProxy.useFriends(new ArrayList<EfunFacebookProxy.User>(), Arrays.asList(
                    new EfunFacebookProxy.User("fb-2001", "Ann", null),
                    new EfunFacebookProxy.User("fb-2002", "Ben", null),
                    new EfunFacebookProxy.User("fb-2003", "Cleo", null)));
            InviteActivity.start(game, "1001", "fb-1001", "s1", "r1", "Hero");
            Robolectric.buildActivity(InviteActivity.class, shadowOf(game).getNextStartedActivity()).setup();
            // Waits up to 200 rounds of 20 ms for a TaskRewardView to be shown before the screen
            // is read.
            for (int i = 0; i < 200 && Screens.find(TaskRewardView.class) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } else if ("account".equals(entrance)) {
            // a guest of the game (who let it read the phone state and storage) opens the account page
            shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Logs in first, with "mac" as the second argument, so there is a player when the
            // account page is opened below.
            EfunLoginPlatform.getInstance().login(game, "mac", new OnEfunLoginListener() {
                @Override
                public void onFinishLoginProcess(LoginParameters params) {
                    System.out.println("== the game's listener: " + params);
                }
            });
            // The login starts a PageContainer, and building it from the recorded intent lets the
            // login screen run.
            Robolectric.buildActivity(PageContainer.class, shadowOf(game).getNextStartedActivity()).setup();
            // Waits until EfunLoginPlatform.plat_uid is set, up to 200 rounds of 20 ms, so
            // accountSetting is called after the login has finished.
            for (int i = 0; i < 200 && EfunLoginPlatform.plat_uid == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The logout callback only prints; the test never taps logout.
            EfunLoginPlatform.getInstance().accountSetting(game, new EfunUICallBack.EfunUiLogoutCallBack() {
                @Override
                public void callback() {
                    System.out.println("== the game hears: logged out");
                }
            });
            // Builds the second PageContainer, the one accountSetting started, from the next
            // recorded intent.
            Robolectric.buildActivity(PageContainer.class, shadowOf(game).getNextStartedActivity()).setup();
        } else if ("login".equals(entrance)) {
            // the player lets the game read the phone state and storage
            shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // init is given two empty strings, and the loop waits until a login bean can be read
            // before login is called.
            EfunLoginPlatform.getInstance().init(game, "", "");
            for (int i = 0; i < 200 && EfunLoginUtil.getInstance().getLoginBean(game) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Passes null where the account branch passes "mac".
            EfunLoginPlatform.getInstance().login(game, null, new OnEfunLoginListener() {
                @Override
                public void onFinishLoginProcess(LoginParameters params) {
                    System.out.println("== the game's listener: " + params);
                }
            });
            Robolectric.buildActivity(PageContainer.class, shadowOf(game).getNextStartedActivity()).setup();
        } else if (PLATFORM_TABS.containsKey(entrance)) {
            // area, then uid, sign and timestamp from the game's login, then the role's server and id
            PlatformManager.getInstance().startPlatform(game, "en", "10001", "0f3a9c7d1e2b4a5c",
                    String.valueOf(System.currentTimeMillis()), "s1", "role-1", PLATFORM_TABS.get(entrance));
            // The container's intent is polled for rather than read once, since startPlatform may
            // start it only after queued work runs.
            Intent platform = null;
            for (int i = 0; i < 200 && platform == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                platform = shadowOf(game).getNextStartedActivity();
            }
            // Builds the platform's container from that intent, then gives its tab 50 rounds,
            // about one second, to load.
            Robolectric.buildActivity(FragmentContainerManager.class, platform).setup();
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The store tab shows a web page, so its loaded URL is printed as well.
            if ("store".equals(entrance)) {
                System.out.println("== page: " + shadowOf(Screens.find(WebView.class)).getLastLoadedUrl());
            }
        } else {
            // Any name that is not one of the branches above or a key of PLATFORM_TABS fails the
            // test.
            throw new IllegalArgumentException("no such entrance: " + entrance);
        }
        // A last idle runs anything the branch left queued before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== on screen after '" + entrance + "':");
        System.out.print(Screens.texts());
        DisplayMetrics metrics = game.getResources().getDisplayMetrics();
        // For entrance "float" the picture is target/start-float.png, relative to the working
        // directory.
        File png = new File("target/start-" + entrance + ".png");
        // The picture takes the game's display size in pixels, so anything drawn beyond it is
        // clipped.
        Screens.save(png, metrics.widthPixels, metrics.heightPixels);
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /** The game inits BluePay and pays 100 THB for "Gem x10", by TrueMoney card or by SMS. */
    private void pay(GameActivity game, boolean card) throws Exception {
        // Collects every callback as text in arrival order; the wait loop below watches it for
        // "onfinish".
        final StringBuilder heard = new StringBuilder();
        EfunBluePayEntrance pay = EfunBluePayEntrance.getInstance();
        pay.init(game);
        // Idling after init lets its queued work finish before the payment starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The card flag picks the payment type: true gives the card type and false gives SMS.
        pay.bluePay(game, card ? BluePayConstants.PayType.BLUE_TrueMoney : BluePayConstants.PayType.BLUE_SMS,
                "player-1", "testgame", "s1", "gem10", "1", "first pack", "10", "THB", 100, "Gem x10",
                new EfunPayParamCallback() {
                    public void payParamCallback(String code, String desc, String from) {
                        heard.append("payParamCallback(").append(code).append(", ").append(desc)
                                .append(", ").append(from).append(")\n");
                    }

                    public void onfinishSuccessPay(String result) {
                        heard.append("onfinishSuccessPay(").append(result).append(")\n");
                    }

                    public void onfinishfailPay() {
                        heard.append("onfinishfailPay()\n");
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // Only the SMS path shows a confirm dialog, so only then are its texts printed and its OK
        // button tapped.
        if (!card) {
            System.out.println("== the SMS confirm dialog:");
            System.out.print(Screens.texts());
            System.out.println("== the player taps OK");
            for (View root : Screens.windows()) {
                // Searches every window's root, because the dialog may sit in a window other than
                // the game's.
                if (root.findViewById(R.id.e_bluep_confirm_btnconfirm) != null) {
                    root.findViewById(R.id.e_bluep_confirm_btnconfirm).performClick();
                }
            }
        }
        // Stops on either onfinishSuccessPay or onfinishfailPay, since both contain "onfinish", or
        // after 200 rounds of about 20 ms.
        for (int i = 0; i < 200 && heard.indexOf("onfinish") < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.print("== the game's PaymentCallback heard:\n" + heard);
    }
}
