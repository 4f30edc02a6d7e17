/*
 * Drives the login platform end to end the way a game would: each test calls EfunLoginPlatform,
 * builds the PageContainer activity the game was asked to start, clicks through the screens that
 * Screens.find locates, and checks what the listener collected. setUp gives every test an
 * initialized platform. It clears the EfunLoginUtil instance, builds GameActivity, runs
 * StandInForTests.ensureStarted, grants two permissions, calls init, and then polls until a login
 * bean exists. waitFor is the shared pump: it alternates short sleeps with main-looper idles so
 * that work posted from other threads can reach the test. Panels opened during a test are kept in
 * panels and torn down once they finish, before the next one is built. Results build up in arrival
 * order across a whole test, so later steps read them by index.
 */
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
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quavitec.efun.example.GameActivity;
import com.quavitec.efun.example.Screens;
import com.quavitec.efun.example.StandInForTests;
import com.talnora.krui.callback.EfunRestarGameCallback;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.ThirdPlatformControl;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.AccountView;
import com.talnora.os.ui.view.BindVKView;
import com.talnora.os.ui.view.EfunIndexView;
import com.talnora.os.ui.view.PhoneLoginView;
import com.talnora.os.ui.view.PhoneRegisterView;
import com.talnora.os.ui.view.PhoneRetrievePasswordView;
import com.talnora.os.ui.view.ResetPasswordView;
import com.talnora.os.ui.view.RetrievePasswordView;
import com.talnora.os.ui.view.UseragreementView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The login panel from the game's calls to the game's listener. */
@RunWith(RobolectricTestRunner.class)
public class EfunLoginPlatformTest {

    /**
     * Rebuilt in setUp for each test and passed to every platform call as the calling activity.
     */
    private GameActivity game;
    /**
     * Filled only by the listener below, so the tests see what the platform reported to the game
     * only through this list. waitForResult counts its entries, and results.get(n) is the (n+1)th
     * report of the test.
     */
    private final List<LoginParameters> results = new ArrayList<LoginParameters>();
    private final OnEfunLoginListener listener = new OnEfunLoginListener() {
        @Override
        public void onFinishLoginProcess(LoginParameters params) {
            results.add(params);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Resets the static instance before init, so state it held from an earlier test does not
        // carry into this one.
        EfunLoginUtil.efunLoginUtil = null;
        // setup() runs create, start and resume, so the activity is fully up before the platform
        // is given it.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        StandInForTests.ensureStarted(game);
        // Granted before init, so any check init makes for these permissions finds them granted.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EfunLoginPlatform.getInstance().init(game, "", "");
        // Polled rather than asserted at once, because the bean may only appear after posted work
        // runs on the main looper.
        waitFor(new Check() {
            public boolean done() {
                return EfunLoginUtil.getInstance().getLoginBean(game) != null;
            }
        });
    }

    /**
     * The condition waitFor polls. done() runs on the test thread between looper idles.
     */
    interface Check {
        boolean done();
    }

    /**
     * Gives up quietly after 250 rounds of 20 ms sleep, about five seconds, and never fails on its
     * own, so callers assert afterwards (as waitForResult does). The last idle runs even when
     * done() held from the start, so tasks posted by the caller's last step still run.
     */
    static void waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 250 && !check.done(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for at least count results, then asserts exactly count, so an extra report fails as
     * well. For example, waitForResult(2) fails if a third result has already arrived.
     */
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
        // getNextStartedActivity hands over the intent the game started. It is null when the
        // platform answered the listener without opening the panel, as on the auto-login paths
        // below.
        return open(shadowOf(game).getNextStartedActivity());
    }

    /**
     * Every panel built during the test, kept so that open can destroy the ones that have since
     * finished.
     */
    private final List<ActivityController<PageContainer>> panels = new ArrayList<ActivityController<PageContainer>>();

    /** The PageContainer the game started, or null; closed panels are destroyed first. */
    PageContainer open(Intent next) {
        // finish() alone does not run the later lifecycle callbacks here, so each panel that is
        // finishing but not yet destroyed is driven through pause, stop and destroy before another
        // panel is built.
        for (ActivityController<PageContainer> panel : panels) {
            if (panel.get().isFinishing() && !panel.get().isDestroyed()) {
                panel.pause().stop().destroy();
            }
        }
        // A null intent means there is nothing to build, but the cleanup above has still run.
        if (next == null) {
            return null;
        }
        // Built from the game's own intent, so whatever extras it carries reach PageContainer.
        ActivityController<PageContainer> panel = Robolectric.buildActivity(PageContainer.class, next).setup();
        panels.add(panel);
        return panel.get();
    }

    /** The start screen's other-login tab (the switch turns the phone tab on). */
    static EfunIndexView otherLogins() {
        // Idles the main looper three times so the start screen's posted setup has run before it
        // is searched for.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // When the tab view is present, its other-login tab is clicked first. When it is absent,
        // the method goes straight to looking up EfunIndexView.
        IndexView tabs = Screens.find(IndexView.class);
        if (tabs != null) {
            click(tabs.getOtherLogin());
            shadowOf(Looper.getMainLooper()).idle();
        }
        return Screens.find(EfunIndexView.class);
    }

    /** Waits for the bind reminder, not a progress dialog that may still be up. */
    static void waitForReminder() throws InterruptedException {
        waitFor(new Check() {
            public boolean done() {
                // ProgressDialog is a subclass of AlertDialog, so it has to be excluded
                // explicitly. Otherwise a progress dialog that is still showing would end the wait
                // before the reminder appears.
                return ShadowDialog.getLatestDialog() instanceof AlertDialog
                        && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    static void click(android.view.View view) {
        // performClick runs the listener synchronously. The idle then runs whatever the listener
        // posted, so the next screen can be found straight away.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelShowsTheThirdPartyRowInTheSwitchsOrder() {
        // the stand-in switch turns on phone login and orders vk, google, fb, twitter
        assertEquals(Controls.SHOW_PHONE_FROM_SERVER, Controls.instance().isShowPhoneLoginFromServer());
        // Preconditions: the switch state that the tab click and the expected row order depend on.
        assertEquals(1, Controls.instance().getUserSwitchEnable());
        login(null);
        EfunIndexView index = otherLogins();
        // The content frame's visible area. Every button of the third-party row must lie wholly
        // inside it.
        Rect shown = new Rect();
        Screens.find(IndexView.class).getContentFrameLayout().getGlobalVisibleRect(shown);
        // The row is the parent of the VK button, so all of its children are checked, in child
        // order.
        ViewGroup row = (ViewGroup) index.getVK().getParent();
        List<View> buttons = new ArrayList<View>();
        int[] at = new int[2];
        for (int i = 0; i < row.getChildCount(); i++) {
            View button = row.getChildAt(i);
            // Each button's bounds come from its window position plus its size. For example, a
            // 40×40 button at (10, 300) gives Rect(10, 300, 50, 340), which must fit inside shown.
            button.getLocationInWindow(at);
            assertTrue(button.getContentDescription() + " outside " + shown,
                    shown.contains(new Rect(at[0], at[1], at[0] + button.getWidth(), at[1] + button.getHeight())));
            buttons.add(button);
        }
        // Compares the whole list, so a reordering or an extra child in the row fails too.
        assertEquals(Arrays.asList(index.getVK(), index.getGoogleBtn(), index.getFacebookBtn(), index.getTwitter()), buttons);
    }

    @Test
    public void registerThenAutoLoginThenLogoutAndAccountLogin() throws Exception {
        PageContainer panel = login(null);
        click(otherLogins().getLoginBtn());
        click(Screens.find(LoginView.class).getRegisterBtn());
        RegisterView register = Screens.find(RegisterView.class);

        // register checks: nothing is sent on an empty password or a mismatched confirmation
        register.getInputLayoutView().setContentValues(new String[] {"alice01", "", "", "alice@example.com"});
        // The fields are account, password, confirmation and email, in the order the arrays fill
        // them. An empty password is rejected with a toast before anything is sent.
        click(register.getRegisterBtn());
        assertEquals("Please enter a password.", ShadowToast.getTextOfLatestToast());
        register.getInputLayoutView().setContentValues(new String[] {"alice01", "secret1", "secret2", "alice@example.com"});
        click(register.getRegisterBtn());
        assertEquals("The two passwords differ.", ShadowToast.getTextOfLatestToast());
        register.getInputLayoutView().setContentValues(new String[] {"alice01", "secret1", "secret1", "alice@"});
        click(register.getRegisterBtn());
        assertEquals("That is not an email address.", ShadowToast.getTextOfLatestToast());
        // A short sleep plus an idle gives a request that was sent anyway the time to report back,
        // before the test asserts that nothing arrived.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        register.getInputLayoutView().setContentValues(new String[] {"alice01", "secret1", "secret1", "alice@example.com"});
        click(register.getRegisterBtn());
        waitForResult(1);
        LoginParameters registered = results.get(0);
        assertEquals("1000", registered.getCode());
        assertNotNull(registered.getUserId());
        // A successful registration finishes the panel as well as reporting to the listener.
        assertTrue(panel.isFinishing());
        // The user stored through EfunRestarGameCallback must match the one the listener received.
        assertEquals(registered.getUserId(), EfunRestarGameCallback.getUser(game).getUserId());
        assertEquals(registered.getSign(), EfunRestarGameCallback.getUser(game).getSign());

        // logged in (status 1): the next login replays the account without the panel's screens
        login(null);
        // No screen is clicked here, so the second result can only come from the platform
        // replaying the stored account.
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
        // Asserted straight after logout returns, with no waiting, so the callback has to run
        // synchronously.
        assertTrue(loggedOut[0]);
        panel = login(null);
        click(otherLogins().getLoginBtn());
        LoginView form = Screens.find(LoginView.class);
        form.getInputLayoutView().setContentValues(new String[] {"alice01", "wrong"});
        click(form.getLoginBtn());
        // The refusal shows only as a toast, so the test polls for its text.
        waitFor(new Check() {
            public boolean done() {
                return "wrong password".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isFinishing());
        // Still two results: the refused login reported nothing to the game.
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
        // No clicks are needed: the "mac" type alone produces the first result.
        waitForResult(1);
        assertEquals("1006", results.get(0).getCode());

        // status 1: the guest logs in again (same user) after the reminder to bind
        login(null);
        waitForReminder();
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button dismisses the reminder and carries on as the same guest. The positive
        // button, used in another test, opens binding instead.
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
        // Although "mac" is passed again, a panel is started this time, which is what the
        // following otherLogins() call relies on.
        final PageContainer panel = login("mac");
        click(otherLogins().getPlayNow());
        waitFor(new Check() {
            public boolean done() {
                return panel.getSupportFragmentManager().findFragmentByTag("BIND") != null;
            }
        });
        assertNotNull(panel.getSupportFragmentManager().findFragmentByTag("BIND"));
        // Being sent to the bind screen does not count as a result for the game.
        assertEquals(2, results.size());
        // once bound, the guest plays on as that account: same user
        BindVKView bind = Screens.find(BindVKView.class);
        // Same field order as registration; the email is left empty.
        bind.getInputLayoutView().setContentValues(new String[] {"dave05", "pw9", "pw9", ""});
        click(bind.getBindBtn());
        waitForResult(3);
        assertEquals(results.get(0).getUserId(), results.get(2).getUserId());
        assertTrue(panel.isFinishing());
    }

    @Test
    public void closingThePanelGivesTheGame1101() throws Exception {
        PageContainer panel = login(null);
        // The back button closes the panel without logging in.
        click(otherLogins().getBackViewBtn());
        waitForResult(1);
        assertEquals("1101", results.get(0).getCode());
        assertTrue(panel.isFinishing());
    }

    /**
     * Logout with a no-op callback, for tests that do not check it.
     */
    private void logout() {
        EfunLoginPlatform.getInstance().logout(game, new com.talnora.os.uicallback.EfunUICallBack.EfunUiLogoutCallBack() {
            @Override
            public void callback() {
            }
        });
    }

    /**
     * Waits for the latest toast to start with the given prefix. If it never does, the assertion
     * message carries the toast that is actually showing.
     */
    private void waitForToast(final String start) throws InterruptedException {
        waitFor(new Check() {
            public boolean done() {
                return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(start);
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(start));
    }

    /**
     * Returns the text after the last space, or the whole text when there is none, because
     * lastIndexOf gives -1 and the substring starts at 0. For example, "Your new password is ab12"
     * gives "ab12".
     */
    private static String lastWord(String text) {
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    @Test
    public void phoneCodeRegisterLoginAndReset() throws Exception {
        login(null);
        shadowOf(Looper.getMainLooper()).idle();
        // With the phone switch on, the panel opens on the phone login screen directly, so
        // otherLogins() is not needed.
        click(Screens.find(PhoneLoginView.class).getRegisterBtn());
        PhoneRegisterView register = Screens.find(PhoneRegisterView.class);
        register.getCountryCodeInputView().setText("86");
        // The trailing letter is rejected locally with a toast, and the code button stays enabled
        // because nothing was sent.
        register.getPhoneNumberInputView().setText("1380000000a");
        click(register.getVerificationCodeBtn());
        assertEquals("The phone number takes digits only.", ShadowToast.getTextOfLatestToast());
        assertTrue(register.getVerificationCodeBtn().isEnabled());

        register.getPhoneNumberInputView().setText("13800000001");
        click(register.getVerificationCodeBtn());
        // The button is disabled once a valid number has been sent.
        assertFalse(register.getVerificationCodeBtn().isEnabled());
        waitForToast("The code");
        // split(" ")[2] takes the third word, the one right after the "The code" prefix the wait
        // matched.
        String code = ShadowToast.getTextOfLatestToast().split(" ")[2];
        register.getVerificationCodeInputView().setText(code);
        register.getPasswordInputView().setText("pw1234");
        click(register.getMainBtn());
        waitForResult(1);
        assertEquals("1000", results.get(0).getCode());

        // phone login, the number kept from the register
        logout();
        login(null);
        PhoneLoginView phone = Screens.find(PhoneLoginView.class);
        // The phone field comes back prefilled with the number used to register.
        assertEquals("13800000001", phone.getPhoneNumberInputView().getText().toString());
        phone.getPasswordInputView().setText("pw1234");
        click(phone.getMainBtn());
        waitForResult(2);
        assertEquals(results.get(0).getUserId(), results.get(1).getUserId());

        // a password reset by SMS code gives a new password, which then logs in
        logout();
        login(null);
        click(Screens.find(PhoneLoginView.class).getRetrievePwdBtn());
        PhoneRetrievePasswordView reset = Screens.find(PhoneRetrievePasswordView.class);
        // Cleared so the wait below cannot be satisfied by the earlier "The code" toast, which
        // would otherwise still be the latest one.
        ShadowToast.reset();
        click(reset.getVerificationCodeBtn());
        waitForToast("The code");
        reset.getVerificationCodeInputView().setText(ShadowToast.getTextOfLatestToast().split(" ")[2]);
        click(reset.getRetrivePwdBtn());
        waitForToast("Your new password is");
        String newPassword = lastWord(ShadowToast.getTextOfLatestToast());
        // Looked up again instead of reusing phone, because this panel was opened by a later login
        // call.
        phone = Screens.find(PhoneLoginView.class);
        phone.getPasswordInputView().setText(newPassword);
        click(phone.getMainBtn());
        waitForResult(3);
        assertEquals(results.get(0).getUserId(), results.get(2).getUserId());
    }

    @Test
    public void accountPageChangesPasswordAndLogsOutThenEmailRetrieval() throws Exception {
        login(null);
        click(otherLogins().getLoginBtn());
        click(Screens.find(LoginView.class).getRegisterBtn());
        RegisterView register = Screens.find(RegisterView.class);
        register.getInputLayoutView().setContentValues(new String[] {"carol03", "pw1", "pw1", "carol@example.com"});
        click(register.getRegisterBtn());
        waitForResult(1);

        // the account page: change the password, then leave the account (the game hears it)
        final boolean[] loggedOut = {false};
        EfunLoginPlatform.getInstance().accountSetting(game, new com.talnora.os.uicallback.EfunUICallBack.EfunUiLogoutCallBack() {
            @Override
            public void callback() {
                loggedOut[0] = true;
            }
        });
        // accountSetting starts an activity of its own, and open builds it from the intent the
        // game received.
        PageContainer page = open(shadowOf(game).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        click(Screens.find(AccountView.class).getChangePwdBtn());
        ResetPasswordView change = Screens.find(ResetPasswordView.class);
        // The fields are account, old password, new password and confirmation.
        change.getInputLayoutView().setContentValues(new String[] {"carol03", "pw1", "pw2", "pw2"});
        click(change.getResetPasswordBtn());
        waitForToast("The password is changed");
        // Logging out from the account page runs the callback passed to accountSetting and
        // finishes the page.
        click(Screens.find(AccountView.class).getLogoutBtn());
        assertTrue(loggedOut[0]);
        assertTrue(page.isFinishing());

        // the old password is refused, the new one logs in; a stored role shows its badge
        EfunLoginPlatform.getInstance().setShowRoldeParams(game, "" + results.get(0).getUserId(), "Knight");
        login(null);
        click(otherLogins().getLoginBtn());
        LoginView form = Screens.find(LoginView.class);
        form.getInputLayoutView().setContentValues(new String[] {"carol03", "pw1"});
        click(form.getLoginBtn());
        waitForToast("wrong password");
        form.getInputLayoutView().setContentValues(new String[] {"carol03", "pw2"});
        click(form.getLoginBtn());
        waitForResult(2);
        assertEquals(results.get(0).getUserId(), results.get(1).getUserId());
        assertTrue(Screens.texts().contains("Role: Knight"));
        // onDestory removes the badge text from the screens again.
        EfunLoginPlatform.getInstance().onDestory();
        assertFalse(Screens.texts().contains("Role: Knight"));

        // a password by email: only for the account's own email
        logout();
        login(null);
        click(otherLogins().getLoginBtn());
        click(Screens.find(LoginView.class).getRetrievePwdBtn());
        RetrievePasswordView retrieve = Screens.find(RetrievePasswordView.class);
        // The email here differs from the one used to register, so the request is refused.
        retrieve.getInputLayoutView().setContentValues(new String[] {"carol03", "other@example.com"});
        click(retrieve.getRetrieveBtn());
        waitForToast("the email is not the account's");
        retrieve.getInputLayoutView().setContentValues(new String[] {"carol03", "carol@example.com"});
        click(retrieve.getRetrieveBtn());
        waitForToast("A new password was sent to carol@example.com");
    }

    @Test
    public void thirdPartyLoginsEachGiveTheirUser() throws Exception {
        // Each round logs out first so that a panel opens, then clicks the i-th button: facebook,
        // google, twitter and finally vk. The round expects i + 1 results in total.
        for (int i = 0; i < 4; i++) {
            logout();
            PageContainer panel = login(null);
            EfunIndexView index = otherLogins();
            click(new android.view.View[] {index.getFacebookBtn(), index.getGoogleBtn(), index.getTwitter(), index.getVK()}[i]);
            waitForResult(i + 1);
            assertTrue(panel.isFinishing());
        }
        // the last one (vk) logs in again without the panel, as the same user
        login(null);
        waitForResult(5);
        assertEquals(results.get(3).getUserId(), results.get(4).getUserId());
        // The set holds four ids only if each platform produced a different user.
        assertEquals(4, new java.util.HashSet<Long>(java.util.Arrays.asList(results.get(0).getUserId(),
                results.get(1).getUserId(), results.get(2).getUserId(), results.get(3).getUserId())).size());
    }

    @Test
    public void guestBindsToAnAccountThatLogsInAsTheSameUser() throws Exception {
        login("mac");
        waitForResult(1);
        final PageContainer panel = login(null);
        waitForReminder();
        // The positive button leads to the bind screen rather than continuing as a guest.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        BindVKView bind = Screens.find(BindVKView.class);
        bind.getInputLayoutView().setContentValues(new String[] {"bob02", "pw5678", "pw5678", ""});
        click(bind.getBindBtn());
        // Binding reports nothing to the game; it only shows a toast, after which the test logs in
        // with the new account from the start screen.
        waitForToast("Bound to bob02");
        click(otherLogins().getLoginBtn());
        LoginView form = Screens.find(LoginView.class);
        form.getInputLayoutView().setContentValues(new String[] {"bob02", "pw5678"});
        click(form.getLoginBtn());
        waitForResult(2);
        assertEquals(results.get(0).getUserId(), results.get(1).getUserId());
        assertTrue(panel.isFinishing());
    }

    @Test
    public void termsOpenFromRegister() throws Exception {
        login(null);
        click(otherLogins().getLoginBtn());
        click(Screens.find(LoginView.class).getRegisterBtn());
        // The clickable text on the register screen opens the terms page.
        click(Screens.find(RegisterView.class).getTextView());
        UseragreementView terms = Screens.find(UseragreementView.class);
        assertEquals("http://127.0.0.1:18920/page/policy/all/en_US/efun.html",
                shadowOf(terms.getWebView()).getLastLoadedUrl());
        // Confirming the terms goes back to the register screen and leaves it in place.
        click(terms.getConfirmViewBtn());
        assertNotNull(Screens.find(RegisterView.class));
    }

    @Test
    public void vkBlocklistsCloseVkForAListedPackageName() {
        // VK login has its own blocklist; VK register goes by Google's register blocklist
        EfunLoginUtil util = EfunLoginUtil.getInstance();
        // The JSON lists this game's package under vk.login and under google.register, so both VK
        // checks refuse this package.
        util.efunJsonForLoginParas(game, "{\"vk\":{\"login\":{\"packageName\":\"com.quavitec.efun\"}},"
                + "\"google\":{\"register\":{\"packageName\":\"com.quavitec.efun\"}}}", 0);
        assertFalse(util.isVKLogin("android", "1.0", "com.quavitec.efun"));
        assertFalse(util.isVKRegister("android", "1.0", "com.quavitec.efun"));
        // A package that is not listed is still allowed to log in with VK.
        assertTrue(util.isVKLogin("android", "1.0", "com.other.game"));
    }

    @Test
    public void platformListPassedBackKeepsItsEntries() {
        ThirdPlatformControl control = ThirdPlatformControl.instance();
        // After a null set, the getter still returns a list that accepts add. That list is written
        // to, handed back, and must then read as exactly the one entry.
        control.setPlatformList(null);
        ArrayList<String> platforms = control.getPlatformList();
        platforms.add("vk");
        control.setPlatformList(platforms);
        assertEquals(Arrays.asList("vk"), control.getPlatformList());
    }
}
