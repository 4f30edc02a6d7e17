/*
 * Drives the floating button under Robolectric. The show helper builds three items, calls
 * initFloatingView with the game and a listener that records each picked type, and idles the main
 * looper before looking the button up. One test taps the button, expects a circle menu with three
 * children while the button is GONE, and checks that a tap on the third child reports its type.
 * The other test taps outside the menu and expects the button VISIBLE again with nothing picked.
 * After each test, finish tears down the singleton's windows so the next test starts with none
 * shown.
 */
package com.dalsafen.game.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dalsafen.game.window.bean.FloatItemBean;
import com.dalsafen.game.window.listener.PopItemClickListener;
import com.dalsafen.game.window.view.FloatingBtn;
import com.dalsafen.game.window.view.circleLayout;
import com.quavitec.efun.example.GameActivity;
import com.quavitec.efun.example.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowManagerTest {

    private final List<String> picked = new ArrayList<String>();

    @After
    public void finish() {
        FloatingWindowManager.getInstance().windowManagerFinish();
    }

    private FloatingBtn show(GameActivity game) {
        ArrayList<FloatItemBean> items = new ArrayList<FloatItemBean>();
        for (String type : new String[] {"cs", "platformStore", "person"}) {
            items.add(new FloatItemBean(type));
        }
        FloatingWindowManager floating = FloatingWindowManager.getInstance();
        floating.setArea("en");
        floating.setFloatItems(items);
        floating.initFloatingView(game, 10, 300, new PopItemClickListener() {
            @Override
            public void itemClicked(FloatItemBean bean) {
                picked.add(bean.getItemType());
            }
        });
        // Runs the main looper's queued work first, because Screens.find only returns views that
        // are shown.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.find(FloatingBtn.class);
    }

    @Test
    public void tapOpensTheCircleMenuAndAPickReachesTheGame() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        FloatingBtn button = show(game);
        assertNotNull("the floating button shows", button);

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        circleLayout menu = Screens.find(circleLayout.class);
        assertNotNull("the circle menu shows", menu);
        assertEquals(3, menu.getChildCount());
        assertEquals(View.GONE, button.getVisibility());

        // Child index 2 is the third item, and the test expects it to be "person", the third type
        // added in show.
        menu.getChildAt(2).performClick();
        assertEquals("[person]", picked.toString());
    }

    @Test
    public void aTapOutsideTheMenuClosesItAndRestoresTheButton() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        FloatingBtn button = show(game);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menuWindow = Screens.find(circleLayout.class).getRootView();

        // Sends an ACTION_DOWN at x 1, y 1 in the menu window's root view; the test expects this
        // to close the menu without a pick.
        menuWindow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(picked.isEmpty());
    }
}
