/*
 * Helpers that open the player platform as a game does and then drive it from tests. open starts
 * the platform for one player at one tab, then builds the activity the platform launched and
 * returns it. view, click, idle and waitFor then act on that screen. Waits run the main looper in
 * 20 ms steps of real time, so the results of requests reach the views before a test asserts.
 */
package com.talnora.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.priraren.plat.PlatformManager;
import com.quavitec.efun.example.GameActivity;
import com.quavitec.efun.example.StandInForTests;
import com.talnora.core.tools.EfunResourceUtil;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import librarys.utils.SaveInstance;

/** Opens the player platform as a game does, and waits for its requests. */
public class PlatformTests {

    /** The game's call for a new player (uid) at a tab; returns the platform's screen. */
    public static FragmentContainerManager open(String uid, String tab) throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        StandInForTests.ensureStarted(game);
        SaveInstance.get().getPlatParamMaps().clear();
        // The sign and the role id are built from the uid, so for uid "st+1" they are "sign-st+1"
        // and "role-st+1". The timestamp is the current time in milliseconds.
        PlatformManager.getInstance().startPlatform(game, "en", uid, "sign-" + uid,
                String.valueOf(System.currentTimeMillis()), "s1", "role-" + uid, tab);
        final GameActivity g = game;
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(g).getNextStartedActivity();
                // Intents with no component, such as pages opened by address, are skipped. Each
                // check consumes the intents it reads.
                while (started[0] != null && started[0].getComponent() == null) {
                    started[0] = shadowOf(g).getNextStartedActivity();
                }
                return started[0] != null;
            }
        });
        FragmentContainerManager platform = Robolectric.buildActivity(FragmentContainerManager.class, started[0]).setup().get();
        idle();
        return platform;
    }

    /** Runs the main looper until the condition holds (at most 4 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 checks with 20 ms sleeps, about 4 s in all; a condition that already holds
        // costs no wait.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests under way come back (a fixed short while). */
    public static void idle() throws Exception {
        // 25 rounds of 20 ms, about half a second, whether or not anything is pending.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(FragmentContainerManager platform, String id) {
        // The cast is unchecked, so a view of another type fails with ClassCastException where the
        // caller assigns it.
        return (T) platform.findViewById(EfunResourceUtil.findViewIdByName(platform, id));
    }

    public static void click(FragmentContainerManager platform, String id) throws Exception {
        view(platform, id).performClick();
        idle();
    }
}
