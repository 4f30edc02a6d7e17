/*
 * Drives the invite centre end to end under Robolectric. A GameActivity calls
 * InviteActivity.start, and the intent it records is used to build the centre. Tests then switch
 * tabs with changeButtonPressed, tap views and read their text, against a local server started by
 * StandInForTests, with Facebook friends set through EfunFacebookProxy.useFriends. Replies arrive
 * off the main thread, so waitFor alternates real sleeps with advancing the main looper until a
 * condition holds. Each test takes a fresh uid so server records do not collide, InvitePaths seeds
 * friend payments and closes pay cycles, and some tests call FriendService or command classes
 * directly to reach answers the UI hides.
 */
package com.talnora.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.efun.EfunFacebookProxy;
import com.quavitec.efun.example.GameActivity;
import com.quavitec.efun.example.StandInForTests;
import com.talnora.invite.activity.InformaActivity;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.task.cmd.ClaimFacebookPayRewardCmd;
import com.talnora.invite.task.cmd.ClaimFBShareRewardCmd;
import com.talnora.invite.task.cmd.ClaimInviteRewardCmd;
import com.talnora.invite.task.cmd.ClaimReceivedGiftCmd;
import com.talnora.invite.task.cmd.ClaimShareRewardCmd;
import com.talnora.invite.task.cmd.GetFBShareRewardRecordCmd;
import com.talnora.invite.task.cmd.GetPayRewardRecordCmd;
import com.talnora.invite.task.cmd.SendGiftCmd;
import com.talnora.invite.ui.fragment.RewardRecordFragment;
import com.talnora.invite.ui.fragment.SendRewardFragment;
import com.talnora.invite.ui.view.FriendSendView;
import com.talnora.invite.ui.view.RewardRecordView;
import com.talnora.invite.ui.view.adapterview.RewardAdapterView;
import com.talnora.invite.ui.view.adapterview.SendRewardAdapterView;
import com.talnora.invite.utils.EfunInviteHelper;
import com.talnora.invite.ui.fragment.InviteFragment;
import com.talnora.invite.ui.fragment.TaskRewardfragment;
import com.talnora.invite.ui.view.InvitefriendView;
import com.talnora.invite.ui.view.TaskRewardView;
import com.talnora.invite.ui.view.adapterview.InviteAdapterView;
import com.talnora.invite.ui.view.popuView.PopuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;

import stub.server.InvitePaths;

/** The invite centre as a game opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InviteCentreTest {

    /**
     * Calls claim endpoints directly, bypassing buttons that stay hidden for stages not yet
     * reached.
     */
    private final FriendService service = new FriendService();
    private GameActivity game;
    /**
     * Player id used by the next open. Tests that act as several players reassign it before each
     * open.
     */
    private String uid;
    /**
     * The centre built by the latest open. The tab helpers read from it, so open must have run
     * before they are used.
     */
    private InviteActivity centre;

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        StandInForTests.ensureStarted(game);
        // nanoTime makes the id unique per test, so the player's server records start empty.
        // Suffixes such as a, b, c and me build related Facebook ids from it.
        uid = "u" + System.nanoTime();
        // The first list (friends who play) starts empty, and Ann, Ben and Cleo form the second
        // list, the friends the invite tab offers. Inviting 2 of these 3 therefore leaves 1 row.
        EfunFacebookProxy.useFriends(new ArrayList<EfunFacebookProxy.User>(), Arrays.asList(
                new EfunFacebookProxy.User(uid + "a", "Ann", null), new EfunFacebookProxy.User(uid + "b", "Ben", null),
                new EfunFacebookProxy.User(uid + "c", "Cleo", null)));
    }

    /**
     * Starts the centre the way a game would and waits until the task tab's view exists. Calling
     * it again replaces centre with a new activity while the server keeps the player's state,
     * which is how tests check what survives a reopen.
     */
    private TaskRewardView open(String fbid) throws Exception {
        InviteActivity.start(game, uid, fbid, "s1", "r1", "Hero");
        // getNextStartedActivity consumes the recorded intent, so each open pairs one start with
        // one build.
        centre = Robolectric.buildActivity(InviteActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        waitFor(() -> tab(TaskRewardfragment.class) != null);
        return (TaskRewardView) tab(TaskRewardfragment.class);
    }

    /** The view of the centre's tab of that fragment class, or null before it is built. */
    private View tab(Class<?> fragment) {
        // Tabs are found by using the fragment's class name as the tag.
        android.app.Fragment shown = centre.getFragmentManager().findFragmentByTag(fragment.getName());
        return shown == null ? null : shown.getView();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 250 rounds of a real 20 ms sleep, which lets background threads progress, and a 20
        // ms advance of the main looper clock, which runs posted and delayed tasks, come to about
        // five seconds. The final assertion makes a timeout fail with "timed out".
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.call());
    }

    /** Runs a service call and gives the message of its answer. */
    private static String answer(Consumer<EfunCommandCallBack> call, Function<EfunCommand, String> message)
            throws Exception {
        // The callback stores the finished command in a one-element array, because a lambda cannot
        // assign a captured local.
        EfunCommand[] done = new EfunCommand[1];
        call.accept(cmd -> done[0] = cmd);
        waitFor(() -> done[0] != null);
        return message.apply(done[0]);
    }

    /**
     * Replaces the proxy's friends: the given ids become friends who play, each named "Friend
     * <id>", and nobody is left to invite.
     */
    private void friendsWhoPlay(String... fbids) {
        List<EfunFacebookProxy.User> users = new ArrayList<EfunFacebookProxy.User>();
        for (String fbid : fbids) {
            users.add(new EfunFacebookProxy.User(fbid, "Friend " + fbid, null));
        }
        EfunFacebookProxy.useFriends(users, new ArrayList<EfunFacebookProxy.User>());
    }

    /** The gifts tab once its leaderboard is shown. */
    private GridView gifts() throws Exception {
        centre.changeButtonPressed(SendRewardFragment.class);
        // Waiting only for the view could return a grid whose adapter is still null until the
        // leaderboard reply arrives.
        waitFor(() -> tab(SendRewardFragment.class) != null
                && ((FriendSendView) tab(SendRewardFragment.class)).getGridView().getAdapter() != null);
        return ((FriendSendView) tab(SendRewardFragment.class)).getGridView();
    }

    /** The records tab once its list is shown. */
    private RewardRecordView records() throws Exception {
        centre.changeButtonPressed(RewardRecordFragment.class);
        // The list adapter is set once the records reply has been shown, so the wait also checks
        // it.
        waitFor(() -> tab(RewardRecordFragment.class) != null
                && ((RewardRecordView) tab(RewardRecordFragment.class)).getListView().getAdapter() != null);
        return (RewardRecordView) tab(RewardRecordFragment.class);
    }

    private static void tap(View view) throws Exception {
        // performClick runs the listener at once, and idle then runs the work it posted to the
        // main looper. Replies from background work may still be pending, so callers wait for them
        // separately.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) throws Exception {
        // String.valueOf turns a missing toast text (null) into "null", so the comparison does not
        // throw while nothing has been shown.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Chooses the first n friends of the invite tab and sends the invites. */
    private InvitefriendView invite(int n) throws Exception {
        centre.changeButtonPressed(InviteFragment.class);
        waitFor(() -> tab(InviteFragment.class) != null
                && ((InvitefriendView) tab(InviteFragment.class)).getGridView().getAdapter() != null);
        InvitefriendView view = (InvitefriendView) tab(InviteFragment.class);
        GridView grid = view.getGridView();
        // Row views are made by the adapter with no recycled view, and each tap on a row's
        // fbLinearLayout selects that friend. With n = 0 nobody is selected, and the call serves
        // only to open the tab and read its list.
        for (int i = 0; i < n; i++) {
            tap(((InviteAdapterView) grid.getAdapter().getView(i, null, grid)).fbLinearLayout);
        }
        tap(view.getInvitebtn());
        return view;
    }

    @Test
    public void opensOnTheTaskTabWithTheStagesAndNoInvites() throws Exception {
        // A new player sees stage labels in their "Invite N friends" form, no claim buttons, and
        // an invite count of 0, read from the static fullFriends that the centre fills.
        TaskRewardView task = open(uid + "me");
        assertEquals("Invite 1 friends: 100 gold", task.getInviteOneView().getRewardNameTxt().getText().toString());
        assertEquals("Invite 5 friends: a golden mount", task.getInviteThreeViewb().getRewardNameTxt().getText().toString());
        assertEquals(View.GONE, task.getInviteOneView().getRewardCliam().getVisibility());
        assertEquals(View.GONE, task.getInvitefourViewb().getInvitebuttonView().getVisibility());
        assertEquals(0, InviteActivity.fullFriends.getRewards().getInviteCount());
    }

    @Test
    public void invitingTwoOfThreeFriendsReachesTheFirstStageWhichClaimsOnce() throws Exception {
        TaskRewardView task = open(uid + "me");
        InvitefriendView inviteView = invite(2);
        // Two invites reach the first stage (1 invite) but not the stages needing 3 or 5. Only the
        // first claim button appears, and its label switches to the "Reached" form.
        waitFor(() -> task.getInviteOneView().getRewardCliam().getVisibility() == View.VISIBLE);
        assertEquals(2, InviteActivity.fullFriends.getRewards().getInviteCount());
        assertEquals("Reached 1 invites: 100 gold", task.getInviteOneView().getRewardNameTxt().getText().toString());
        assertEquals(View.GONE, task.getInviteTwoViewa().getRewardCliam().getVisibility());
        assertEquals(View.GONE, task.getInviteThreeViewb().getRewardCliam().getVisibility());
        // the invited friends leave the invite list
        assertEquals(1, inviteView.getGridView().getAdapter().getCount());

        // The invite tab was showing, so the task tab is brought back before its button is tapped.
        centre.changeButtonPressed(TaskRewardfragment.class);
        Button claim = task.getInviteOneView().getRewardCliam();
        // A successful claim shows a toast and turns the button into a non-clickable "Claimed"
        // state.
        tap(claim);
        waitForToast("You got 100 gold");
        assertEquals("Claimed", claim.getText().toString());
        assertFalse(claim.isClickable());

        // opened again, the stage stays claimed and the friends already invited are not offered
        TaskRewardView again = open(uid + "me");
        assertEquals("Claimed", again.getInviteOneView().getRewardCliam().getText().toString());
        assertEquals(1, invite(0).getGridView().getAdapter().getCount());
    }

    @Test
    public void aStageNotReachedIsRefusedByTheServer() throws Exception {
        TaskRewardView task = open(uid + "me");
        invite(1);
        waitFor(() -> task.getInviteOneView().getRewardCliam().getVisibility() == View.VISIBLE);
        // the second stage's claim button is hidden; the server refuses it as well
        InviteActivity.fullFriends.setDefaultReward(InviteActivity.fullFriends.getRewards().getDefaultRewardlist().get(1));
        assertEquals("Invite 3 friends first", answer(cb -> service.claimDefaultReward(centre, InviteActivity.fullFriends, cb),
                cmd -> ((ClaimDefaultRewardCmd) cmd).giftResponse.getMessage()));
    }

    @Test
    public void friendsPayBarsShowTheProgressAndTheFriendsWhoPaid() throws Exception {
        // Friend a pays 100 and friend b pays 50, and the three bars then read 100%, 50% and 0%.
        // The wait is needed because the progress arrives after the tab is built.
        InvitePaths.friendPaid(uid, uid + "a", 100);
        InvitePaths.friendPaid(uid, uid + "b", 50);
        TaskRewardView task = open(uid + "me");
        waitFor(() -> "100%".equals(task.getFristTextView().getText().toString()));
        assertEquals("50%", task.getTwoTextView().getText().toString());
        assertEquals("0%", task.getThreeTextView().getText().toString());

        // Tapping the first bar opens a popup whose profile icons show a and then b. The unused
        // third icon is hidden.
        tap(task.getTaskfristRelaLayout());
        TaskRewardfragment fragment = (TaskRewardfragment) centre.getFragmentManager()
                .findFragmentByTag(TaskRewardfragment.class.getName());
        waitFor(() -> fragment.popupWindow != null);
        PopuView popup = (PopuView) fragment.popupWindow.getContentView();
        assertEquals(uid + "a", popup.getFbicon1().getProfileId());
        assertEquals(uid + "b", popup.getFbicon2().getProfileId());
        assertEquals(View.GONE, popup.getFbicon3().getVisibility());
    }

    @Test
    public void thePreviousCyclesFriendsPayRewardClaimsOnce() throws Exception {
        // A payment of 120 followed by endPayCycle makes the previous cycle's reward claimable,
        // and the task button shows "Claim". After the claim, the current cycle reads 0% and a
        // second claim is refused with a toast.
        InvitePaths.friendPaid(uid, uid + "a", 120);
        InvitePaths.endPayCycle(uid);
        TaskRewardView task = open(uid + "me");
        waitFor(() -> "Claim".equals(task.getTaskInviteButtonView().getcontentIV().getText().toString()));
        tap(task.getTaskInviteButtonView());
        waitForToast("You got 50 diamonds");
        assertEquals("0%", task.getFristTextView().getText().toString());
        tap(task.getTaskInviteButtonView());
        waitForToast("No friends-pay reward to claim");
    }

    @Test
    public void beforeTheFriendsPayProgressArrivesTheStagesWaitAndTheButtonInvites() throws Exception {
        InviteActivity.start(game, uid, uid + "me", "s1", "r1", "Hero");
        centre = Robolectric.buildActivity(InviteActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // one task at a time, so the task tab is tapped while the friends-pay progress it has asked
        // for is still on its way (the Korean build never asks for it)
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time, sleeping 10 ms whenever the looper is idle, for at
        // most 500 steps. The loop stops as soon as the task tab exists.
        for (int i = 0; i < 500 && tab(TaskRewardfragment.class) == null; i++) {
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
        }
        TaskRewardView task = (TaskRewardView) tab(TaskRewardfragment.class);
        // Both taps happen before any progress reply is handled; they must not fail, and the
        // button still switches to the invite tab.
        task.getTaskfristRelaLayout().performClick();
        task.getTaskInviteButtonView().performClick();
        waitFor(() -> tab(InviteFragment.class) != null && tab(InviteFragment.class).isShown());
    }

    @Test
    public void aFacebookIdBoundToAnotherPlayerIsRefused() throws Exception {
        // Binds the Facebook id uid + "shared" to the first player.
        open(uid + "shared");
        // Appending x makes a second player, and the substring strips the x again so the Facebook
        // id matches. For example, u42 becomes u42x, and the id is u42shared both times.
        uid = uid + "x";
        open(uid.substring(0, uid.length() - 1) + "shared");
        // The server's refusal reaches the player as a toast.
        assertEquals("This Facebook account is bound to another player", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRulesPageOpensTheConfiguredPage() throws Exception {
        open(uid + "me");
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) centre.findViewById(android.R.id.content)).getChildAt(0);
        // The rules button is located by position, as the fifth child of the first row of the
        // content root, so a change to that layout breaks this lookup.
        tap(((LinearLayout) root.getChildAt(0)).getChildAt(4));
        Intent intent = shadowOf(centre).getNextStartedActivity();
        // The started intent targets InformaActivity, whose web view must load the rules page of
        // the local server.
        assertEquals(InformaActivity.class.getName(), intent.getComponent().getClassName());
        InformaActivity rules = Robolectric.buildActivity(InformaActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:18920/invite/rules.html",
                shadowOf(((com.talnora.invite.ui.view.InformaView) ((android.view.ViewGroup) rules
                        .findViewById(android.R.id.content)).getChildAt(0)).getWebView()).getLastLoadedUrl());
    }

    // gifts, records and claims

    @Test
    public void friendsSeeEachOtherAndAGiftIsSentOnceAndClaimedOnce() throws Exception {
        // a and b are two players, each listing the other's Facebook id (uid + "fb") as a friend
        // who plays.
        String a = uid, b = uid + "b";
        // each has opened the gifts tab once: the tab submits the friends and, without waiting for
        // that, asks for the leaderboard, so only a later visit is sure to see them
        uid = b;
        friendsWhoPlay(a + "fb");
        open(b + "fb");
        gifts();
        uid = a;
        friendsWhoPlay(b + "fb");
        open(a + "fb");
        gifts();
        open(a + "fb");
        // On a's later visit, b is the only row of the leaderboard.
        GridView grid = gifts();
        assertEquals(1, grid.getAdapter().getCount());
        SendRewardAdapterView row = (SendRewardAdapterView) grid.getAdapter().getView(0, null, grid);
        assertEquals("Send gift", row.send_txt.getText().toString());
        tap(row.send_txt);
        waitForToast("Gift sent");
        // The row turns to "Sent", and the counter reaching 0 shows that one gift uses up the
        // day's allowance here.
        assertEquals("Sent", row.send_txt.getText().toString());
        assertEquals("Gifts left to send today: 0",
                ((FriendSendView) tab(SendRewardFragment.class)).getSendTex().getText().toString());

        uid = b;
        friendsWhoPlay(a + "fb");
        open(b + "fb");
        grid = gifts();
        // Back as b, a's gift shows as a row offering to return it, and the records tab lists the
        // gift to claim.
        assertEquals("Return gift", ((SendRewardAdapterView) grid.getAdapter().getView(0, null, grid)).send_txt.getText().toString());
        android.widget.ListView list = records().getListView();
        RewardAdapterView record = (RewardAdapterView) list.getAdapter().getView(0, null, list);
        assertEquals("Claim", record.operate_txt.getText().toString());
        tap(record.operate_txt);
        waitForToast("You got a small gift");
        assertEquals("Claimed", record.operate_txt.getText().toString());
        // setReceivedReward picks the first received gift, the one just claimed through its row,
        // so the direct service call repeats that claim.
        InviteActivity.fullFriends.setReceivedReward(InviteActivity.fullFriends.getRewards().getSendRewardList().get(0));
        assertEquals("This gift was already claimed", answer(cb -> service.claimReceivedReward(centre, InviteActivity.fullFriends, cb),
                cmd -> ((ClaimReceivedGiftCmd) cmd).getResponseReceived().getMessage()));
    }

    /** from, a friend of to who has opened the centre, sends to a gift (see the test above). */
    private void giftFrom(String from, String to) throws Exception {
        // Opens twice, as the test above does, then taps the first row, relying on to being the
        // only friend listed.
        uid = from;
        friendsWhoPlay(to + "fb");
        open(from + "fb");
        gifts();
        open(from + "fb");
        GridView grid = gifts();
        tap(((SendRewardAdapterView) grid.getAdapter().getView(0, null, grid)).send_txt);
        waitForToast("Gift sent");
    }

    @Test
    public void aClaimedGiftsRowReusedForAnotherGiftCanClaimIt() throws Exception {
        String a = uid;
        // a opens once first so the server knows a before b and c each send a gift.
        open(a + "fb");
        giftFrom(a + "b", a);
        giftFrom(a + "c", a);
        uid = a;
        open(a + "fb");
        android.widget.ListView list = records().getListView();
        // Two gifts give two rows, and row 0 is claimed before its view is reused.
        assertEquals(2, list.getAdapter().getCount());
        RewardAdapterView row = (RewardAdapterView) list.getAdapter().getView(0, null, list);
        tap(row.operate_txt);
        waitForToast("You got a small gift");
        // scrolled: the claimed row's view now shows the other gift
        list.getAdapter().getView(1, row, list);
        // Passing row as the recycled view rebinds it to position 1, so the claimed look left from
        // position 0 has to be cleared.
        assertEquals("Claim", row.operate_txt.getText().toString());
        assertTrue(row.operate_txt.isEnabled());
    }

    private static String copyOffered() {
        // Message of the latest alert dialog, where serial mode offers a code to copy.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void inSerialModeAReachedStageOffersItsSerialAndThePayRecordsShowTheirs() throws Exception {
        // activityNoticeType SerialFbInvite puts the centre in serial mode, where a claim offers a
        // code in a dialog rather than showing a toast.
        EfunInviteHelper.saveInviteSwitch(game, "{\"activityNoticeType\":\"SerialFbInvite\"}");
        InvitePaths.friendPaid(uid, uid + "a", 100);
        InvitePaths.endPayCycle(uid);
        TaskRewardView task = open(uid + "me");
        invite(1);
        waitFor(() -> task.getInviteOneView().getRewardCliam().getVisibility() == View.VISIBLE);
        centre.changeButtonPressed(TaskRewardfragment.class);
        tap(task.getInviteOneView().getRewardCliam());
        String offered = copyOffered();
        // The offered text ends with a colon and eight uppercase hexadecimal digits.
        assertTrue(offered, offered.matches(".*:[0-9A-F]{8}"));
        // Clearing the latest dialog means the next read sees only a dialog shown after this
        // point.
        ShadowAlertDialog.reset();
        TaskRewardView again = open(uid + "me");
        tap(again.getInviteOneView().getRewardCliam());
        // Tapping the claimed stage again after a reopen offers the same code, so a stage keeps
        // its serial.
        assertEquals(offered, copyOffered());

        waitFor(() -> "Claim".equals(again.getTaskInviteButtonView().getcontentIV().getText().toString()));
        tap(again.getTaskInviteButtonView());
        // The friends-pay claim offers a different code. The inequality also stops the stage's
        // dialog, which is still the latest, from passing the wait.
        waitFor(() -> copyOffered().matches(".*:[0-9A-F]{8}") && !offered.equals(copyOffered()));
        // The greedy pattern drops everything up to the last colon, so "Code:AB12CD34" gives
        // "AB12CD34", and the pay record must show exactly that.
        String paySerial = copyOffered().replaceAll(".*:", "");
        RewardRecordView view = records();
        // The records tab starts on one list; tapping switches it to pay records, which arrive
        // asynchronously, hence the wait for one row.
        tap(view.getPayRewardTextView());
        waitFor(() -> view.getListView().getAdapter().getCount() == 1);
        android.widget.ListView list = view.getListView();
        RewardAdapterView row = (RewardAdapterView) list.getAdapter().getView(0, null, list);
        assertEquals("50 diamonds", row.reward_txt.getText().toString());
        assertEquals(View.VISIBLE, ((View) row.shuzi_txt.getParent()).getVisibility());
        assertEquals(paySerial, row.shuzi_txt.getText().toString());
    }

    @Test
    public void aNewRecordsTabInSerialModeShowsEachShareAndPayRecordOnce() throws Exception {
        // One share claim and one pay claim each add one record. The tab must show each record
        // once, both when first built and when rebuilt from a removed fragment.
        EfunInviteHelper.saveInviteSwitch(game, "{\"activityNoticeType\":\"SerialFbInvite\"}");
        InvitePaths.friendPaid(uid, uid + "a", 100);
        InvitePaths.endPayCycle(uid);
        open(uid + "me");
        FullFriends friends = InviteActivity.fullFriends;
        // The messages are ignored: answer only waits for each claim to finish.
        answer(cb -> service.claimFBShareReward(centre, friends, cb), cmd -> "");
        answer(cb -> service.claimFacebookPayReward(centre, friends, cb), cmd -> "");
        for (int visit = 0; visit < 2; visit++) {
            if (visit == 1) {
                // the tab is made anew, as when the centre is made again, while the player's records stay
                centre.changeButtonPressed(TaskRewardfragment.class);
                // commitNow removes the fragment synchronously, so the next records call builds a
                // new one.
                centre.getFragmentManager().beginTransaction().remove(centre.getFragmentManager()
                        .findFragmentByTag(RewardRecordFragment.class.getName())).commitNow();
            }
            RewardRecordView view = records();
            assertEquals(1, view.getListView().getAdapter().getCount());
            android.widget.ListAdapter shares = view.getListView().getAdapter();
            tap(view.getPayRewardTextView());
            // Adapter identity tells when the pay list has replaced the share list.
            waitFor(() -> view.getListView().getAdapter() != shares);
            assertEquals(1, view.getListView().getAdapter().getCount());
        }
    }

    @Test
    public void shareAndInvitedFriendRewardsClaimOnceEach() throws Exception {
        TaskRewardView task = open(uid + "me");
        invite(1);
        waitFor(() -> task.getInviteOneView().getRewardCliam().getVisibility() == View.VISIBLE);
        FullFriends friends = InviteActivity.fullFriends;
        Function<EfunCommand, String> fb = cmd -> ((ClaimFBShareRewardCmd) cmd).getResponseFBShareGiftRespinse().getMessage();
        Function<EfunCommand, String> other = cmd -> ((ClaimShareRewardCmd) cmd).getResponseFBShareGiftRespinse().getMessage();
        // Each claim kind succeeds once and is refused the second time. The Kakao share claim
        // succeeds after the Facebook one was used, so the two are tracked separately.
        assertEquals("You got 20 gems", answer(cb -> service.claimFBShareReward(centre, friends, cb), fb));
        assertEquals("This share reward was already claimed", answer(cb -> service.claimFBShareReward(centre, friends, cb), fb));
        assertEquals("You got 20 gems", answer(cb -> service.claimKakaoShareReward(centre, friends, cb), other));
        assertEquals("This share reward was already claimed", answer(cb -> service.claimKakaoShareReward(centre, friends, cb), other));

        // The invited-friend claim targets the first entry of the invite reward list.
        friends.setInviteReward(friends.getRewards().getInviteRewardlist().get(0));
        Function<EfunCommand, String> invited = cmd -> ((ClaimInviteRewardCmd) cmd).claimInviteGiftRespinse.getMessage();
        assertEquals("You got 10 gold", answer(cb -> service.claimInviteReward(centre, friends, cb), invited));
        assertEquals("The reward for this friend was already claimed", answer(cb -> service.claimInviteReward(centre, friends, cb), invited));
    }

    @Test
    public void theWaitingDialogFetchedAgainIsTheOneShownAndDismisses() throws Exception {
        // instance must return the dialog that was shown, so dismissing the one fetched again
        // hides it.
        com.talnora.invite.utils.EfunDailog.instance(game).show();
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.talnora.invite.utils.EfunDailog.instance(game).dismiss();
        assertFalse(shown.isShowing());
    }

    @Test
    public void storedFriendListsWithNoFriendsOrNoPlayersReadBack() throws Exception {
        java.util.Map<String, List<FacebookFriend>> lists = new java.util.HashMap<>();
        // Round-trips an empty map, then a map holding one player with an empty friend list,
        // through createJsonFromMap and getFriendListMapFromLocalJson; both must read back equal.
        assertEquals(lists, com.talnora.invite.utils.DataUtils.getFriendListMapFromLocalJson(
                com.talnora.invite.utils.DataUtils.createJsonFromMap(lists)));
        lists.put(uid, new ArrayList<FacebookFriend>());
        assertEquals(lists, com.talnora.invite.utils.DataUtils.getFriendListMapFromLocalJson(
                com.talnora.invite.utils.DataUtils.createJsonFromMap(lists)));
    }

    @Test
    public void theRecordsHoldTheAwardsOfEveryPage() throws Exception {
        open(uid + "me");
        FullFriends friends = InviteActivity.fullFriends;
        FacebookFriend me = new FacebookFriend();
        me.setFbid(uid + "me");
        // eleven awards of each kind, one more than a page of the server's records
        for (int i = 0; i < 11; i++) {
            // Each round uses a distinct sender f0 to f10 gifting the player me.
            FullFriends sender = new FullFriends();
            FacebookFriend friend = new FacebookFriend();
            friend.setEfunuid(uid + "f" + i);
            sender.setMes(friend);
            sender.setGiftToFriend(me);
            // Commands run directly on the test thread with null callbacks, so each finishes
            // before the next one starts.
            new SendGiftCmd(game, sender, null).execute();
            // Each share claim uses a different name, Share0 to Share10.
            new ClaimShareRewardCmd(game, friends, null, "Share" + i).execute();
            InvitePaths.friendPaid(uid, uid + "a", 100);
            // The pay cycle is ended every round, so each pay claim has a new previous cycle to
            // claim.
            InvitePaths.endPayCycle(uid);
            new ClaimFacebookPayRewardCmd(game, friends, null).execute();
        }
        // All 11 rows must appear in the tab, and both record commands must return 11 entries,
        // which takes more than one page of records.
        assertEquals(11, records().getListView().getAdapter().getCount());
        GetFBShareRewardRecordCmd share = new GetFBShareRewardRecordCmd(game, friends, null);
        share.execute();
        assertEquals(11, share.getResponseObj().getRewardList().getShareRewardList().size());
        GetPayRewardRecordCmd pay = new GetPayRewardRecordCmd(game, friends, null);
        pay.execute();
        assertEquals(11, pay.getResponseObj().getRewardList().getPayRewardList().size());
    }
}
