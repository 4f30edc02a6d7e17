package com.talnora.os.login.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.quavitec.efun.example.GameActivity;
import com.quavitec.efun.example.Screens;
import com.quavitec.efun.example.StandInForTests;
import com.talnora.krui.callback.EfunRestarGameCallback;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.EfunIndexView;
import com.talnora.os.ui.view.IndexView;
import com.talnora.os.ui.view.LoginView;
import com.talnora.os.ui.view.RegisterView;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The login panel from the game's calls to the game's listener (jobs L1-L3, L5, L11, L14, L15, L17, L20). */
@RunWith(RobolectricTestRunner.class)
public class EfunLoginPlatformTest {

    private GameActivity game;
    private final List<LoginParameters> results = new ArrayList<LoginParameters>();
    private final OnEfunLoginListener listener = new OnEfunLoginListener() {
        @Override
        public void onFinishLoginProcess(LoginParameters params) {
            results.add(params);
        }
    };

    @Before
    public void setUp() throws Exception {
        EfunLoginUtil.efunLoginUtil = null;
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        StandInForTests.ensureStarted(game);
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EfunLoginPlatform.getInstance().init(game, "", "");
        waitFor(new Check() {
            public boolean done() {
                return EfunLoginUtil.getInstance().getLoginBean(game) != null;
            }
        });
    }

    interface Check {
        boolean done();
    }

    static void waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 250 && !check.done(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForResult(final int count) throws InterruptedException {
        waitFor(new Check() {
            public boolean done() {
                return results.size() >= count;
            }
        });
        assertEquals(count, results.size());
    }

    /** login(game, type, listener): the PageContainer the game starts, or null when none started. */
    PageContainer login(String type) {
        EfunLoginPlatform.getInstance().login(game, type, listener);
        Intent next = shadowOf(game).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(PageContainer.class, next).setup().get();
    }

    /** The start screen's other-login tab (the switch turns the phone tab on). */
    static EfunIndexView otherLogins() {
        shadowOf(Looper.getMainLooper()).idle();
        IndexView tabs = Screens.find(IndexView.class);
        if (tabs != null) {
            click(tabs.getOtherLogin());
        }
        return Screens.find(EfunIndexView.class);
    }

    static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchOrdersTheThirdPartyButtons() {
        // the stand-in switch orders fb 1, google 2, twitter 3, vk 4 and turns on phone login
        assertEquals(Integer.valueOf(1), EfunLoginUtil.getInstance().fbOrder);
        assertEquals(Integer.valueOf(2), EfunLoginUtil.getInstance().googleOrder);
        assertEquals(Integer.valueOf(3), EfunLoginUtil.getInstance().twitterOrder);
        assertEquals(Integer.valueOf(4), EfunLoginUtil.getInstance().vkOrder);
        assertEquals(Controls.SHOW_PHONE_FROM_SERVER, Controls.instance().isShowPhoneLoginFromServer());
        assertEquals(1, Controls.instance().getUserSwitchEnable());
    }

    @Test
    public void registerThenAutoLoginThenLogoutAndAccountLogin() throws Exception {
        PageContainer panel = login(null);
        click(otherLogins().getLoginBtn());
        click(Screens.find(LoginView.class).getRegisterBtn());
        RegisterView register = Screens.find(RegisterView.class);

        // register checks: nothing is sent on an empty password or a mismatched confirmation
        register.getInputLayoutView().setContentValues(new String[] {"alice01", "", "", "alice@example.com"});
        click(register.getRegisterBtn());
        assertEquals("Please enter a password.", ShadowToast.getTextOfLatestToast());
        register.getInputLayoutView().setContentValues(new String[] {"alice01", "secret1", "secret2", "alice@example.com"});
        click(register.getRegisterBtn());
        assertEquals("The two passwords differ.", ShadowToast.getTextOfLatestToast());
        register.getInputLayoutView().setContentValues(new String[] {"alice01", "secret1", "secret1", "alice@"});
        click(register.getRegisterBtn());
        assertEquals("That is not an email address.", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        register.getInputLayoutView().setContentValues(new String[] {"alice01", "secret1", "secret1", "alice@example.com"});
        click(register.getRegisterBtn());
        waitForResult(1);
        LoginParameters registered = results.get(0);
        assertEquals("1000", registered.getCode());
        assertNotNull(registered.getUserId());
        assertTrue(panel.isFinishing());
        assertEquals(registered.getUserId(), EfunRestarGameCallback.getUser(game).getUserId());
        assertEquals(registered.getSign(), EfunRestarGameCallback.getUser(game).getSign());

        // logged in (status 1): the next login replays the account without the panel's screens
        login(null);
        waitForResult(2);
        assertEquals(registered.getUserId(), results.get(1).getUserId());

        // after logout (status 2) the panel opens; a wrong password is refused and the panel stays
        final boolean[] loggedOut = {false};
        EfunLoginPlatform.getInstance().logout(game, new com.talnora.os.uicallback.EfunUICallBack.EfunUiLogoutCallBack() {
            @Override
            public void callback() {
                loggedOut[0] = true;
            }
        });
        assertTrue(loggedOut[0]);
        panel = login(null);
        click(otherLogins().getLoginBtn());
        LoginView form = Screens.find(LoginView.class);
        form.getInputLayoutView().setContentValues(new String[] {"alice01", "wrong"});
        click(form.getLoginBtn());
        waitFor(new Check() {
            public boolean done() {
                return "wrong password".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isFinishing());
        assertEquals(2, results.size());
        form.getInputLayoutView().setContentValues(new String[] {"alice01", "secret1"});
        click(form.getLoginBtn());
        waitForResult(3);
        assertEquals("1000", results.get(2).getCode());
        assertEquals(registered.getUserId(), results.get(2).getUserId());
        assertTrue(panel.isFinishing());
    }

    @Test
    public void guestLoginFollowsTheLoginStatus() throws Exception {
        // status 0 with a type: auto-login as a guest, no screen needed
        login("mac");
        waitForResult(1);
        assertEquals("1006", results.get(0).getCode());

        // status 1: the guest logs in again (same user) after the reminder to bind
        login(null);
        waitFor(new Check() {
            public boolean done() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        click(reminder.getButton(DialogInterface.BUTTON_NEUTRAL));
        waitForResult(2);
        assertEquals(results.get(0).getUserId(), results.get(1).getUserId());

        // status 2 after logout: a given type is ignored and the panel opens; a guest that played
        // twice has to bind (1010) and gets the bind screen
        EfunLoginPlatform.getInstance().logout(game, new com.talnora.os.uicallback.EfunUICallBack.EfunUiLogoutCallBack() {
            @Override
            public void callback() {
            }
        });
        final PageContainer panel = login("mac");
        click(otherLogins().getPlayNow());
        waitFor(new Check() {
            public boolean done() {
                return panel.getSupportFragmentManager().findFragmentByTag("BIND") != null;
            }
        });
        assertNotNull(panel.getSupportFragmentManager().findFragmentByTag("BIND"));
        assertEquals(2, results.size());
    }

    @Test
    public void closingThePanelGivesTheGame1101() throws Exception {
        PageContainer panel = login(null);
        click(otherLogins().getBackViewBtn());
        waitForResult(1);
        assertEquals("1101", results.get(0).getCode());
        assertTrue(panel.isFinishing());
    }
}
