/*
 * Drives the customer-service tab through the PlatformTests helpers, each test under its own
 * player id from cs-1 to cs-5. ask fills in and submits the question form, optionally attaching an
 * image through the picker's result. myQuestions opens the list of the player's questions. Both
 * are called from the tab's first screen. Tests check toasts, list counts and visibilities after
 * each step. The last test builds two widgets on a bare activity and draws them itself.
 */
package com.talnora.app.support.module.cs;

import static com.talnora.app.PlatformTests.click;
import static com.talnora.app.PlatformTests.idle;
import static com.talnora.app.PlatformTests.open;
import static com.talnora.app.PlatformTests.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.module.adapter.NavigationAdapter;
import com.talnora.app.support.widget.CsReplyItemContainer;
import com.talnora.app.support.widget.gadget.button.ArrowButton;
import com.talnora.app.support.widget.material.MaterialButton;
import com.talnora.app.support.widget.list.app.PagingListView;
import com.talnora.app.support.widget.gadget.loading.DoorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The customer-service tab as a new player uses it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    private static String text(FragmentContainerManager platform, String id) {
        return ((TextView) view(platform, id)).getText().toString();
    }

    private static void ask(FragmentContainerManager platform, String question, File shot) throws Exception {
        // Opens the question form; the click idles, so the form is in place before its field is
        // filled.
        click(platform, "i_need_ask");
        ((EditText) view(platform, "question_description")).setText(question);
        if (shot != null) {
            click(platform, "add_shot");
            // The attach button must start a picker for a result with ACTION_PICK. The test
            // answers it with RESULT_OK and the temp file's Uri, as a gallery would.
            Intent pick = shadowOf(platform).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(platform).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        }
        click(platform, "submit");
    }

    private static PagingListView myQuestions(FragmentContainerManager platform) throws Exception {
        click(platform, "cs_reply");
        return view(platform, "cs_reply_list");
    }

    @Test
    public void asksWithAScreenshotReadsTheReplyAndRepliesInTheThread() throws Exception {
        FragmentContainerManager platform = open("cs-1", "cs");
        // A new player has no replies, so the unread badge is hidden.
        assertEquals(View.GONE, view(platform, "cs_reply_count").getVisibility());

        File shot = File.createTempFile("shot", ".png");
        // An 8×8 image written as PNG gives the picker a real file to attach.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(shot));
        ask(platform, "Where is my gem?", shot);
        assertEquals("Sent. Customer service will answer soon.", ShadowToast.getTextOfLatestToast());

        // back on the hub, opened again: the stand-in's reply is unread
        platform.getSupportFragmentManager().popBackStackImmediate();
        // Popping returns to the hub; opening again for the same uid reloads it, and the badge
        // then counts one unread reply.
        FragmentContainerManager again = open("cs-1", "cs");
        assertEquals("1", text(again, "cs_reply_count"));

        PagingListView list = myQuestions(again);
        assertEquals(1, list.getAdapter().getCount());
        // Row 0 is built straight from the adapter rather than found among the list's laid-out
        // children. Tapping its body opens the thread.
        CsReplyItemContainer row = (CsReplyItemContainer) list.getAdapter().getView(0, null, list);
        row.getReplyBody().performClick();
        idle();
        LinearLayout thread = view(again, "container");
        // The thread's one message so far carries the question text in its item_content view.
        assertEquals(1, thread.getChildCount());
        TextView csMessage = (TextView) thread.getChildAt(0).findViewById(com.talnora.core.tools.EfunResourceUtil.findViewIdByName(again, "item_content"));
        assertTrue(csMessage.getText().toString().contains("Where is my gem?"));

        // an empty reply is refused before sending; "Thanks" is appended
        click(again, "submit");
        // Submitting an empty field only shows a toast; the thread keeps one message until
        // "Thanks" is sent.
        assertEquals("Please write something first.", ShadowToast.getTextOfLatestToast());
        ((EditText) view(again, "question_description")).setText("Thanks");
        click(again, "submit");
        assertEquals(2, thread.getChildCount());
        assertEquals("Sent. Customer service will answer soon.", ShadowToast.getTextOfLatestToast());

        // the thread was read: back on the hub the badge is gone
        again.getSupportFragmentManager().popBackStackImmediate();
        // After the first pop back to the list, this one returns to the hub, where the badge is
        // hidden once the reply has been read.
        again.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(View.GONE, view(again, "cs_reply_count").getVisibility());
    }

    @Test
    public void deletesOneQuestionThenSeveralTogether() throws Exception {
        FragmentContainerManager platform = open("cs-2", "cs");
        for (String q : new String[] {"First", "Second", "Third"}) {
            ask(platform, q, null);
            // Popping after each question returns to the hub, where ask's first button is found
            // again.
            platform.getSupportFragmentManager().popBackStackImmediate();
        }
        PagingListView list = myQuestions(platform);
        assertEquals(3, list.getAdapter().getCount());

        CsReplyItemContainer row = (CsReplyItemContainer) list.getAdapter().getView(0, null, list);
        // The row's delete button asks for confirmation. The positive button confirms, and idle()
        // lets the deletion come back, taking the count from 3 to 2.
        row.getDeleteBtn().performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, list.getAdapter().getCount());

        // Edit mode, select all, then delete selected: the two remaining questions go under one
        // confirmation, and the toast counts them.
        click(platform, "edit");
        click(platform, "reply_all_checked");
        click(platform, "reply_delete_some");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("2 deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faqTabsPageOnUntilTheirLastPage() throws Exception {
        FragmentContainerManager platform = open("cs-3", "cs");
        click(platform, "normal_question");
        ViewPager pager = view(platform, "viewpager");
        // Three FAQ kinds, one page each in the pager, with the first titled Popular.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Popular", pager.getAdapter().getPageTitle(0));

        // the popular kind holds 13: a page of 10, then the last page of 3, then no more paging
        PagingListView list = (PagingListView) ((NavigationAdapter) pager.getAdapter()).getItem(0).getView().findViewById(
                com.talnora.core.tools.EfunResourceUtil.findViewIdByName(platform, "paging_listview"));
        assertEquals(10, list.getAdapter().getCount());
        // Each round scrolls to the last row, lays the list out at 320×400 and reports the idle
        // scroll state, which is when the list asks for its next page. Round one adds the last 3
        // items (10 to 13); round two must add nothing.
        for (int i = 0; i < 2; i++) {
            list.setSelection(list.getCount() - 1);
            list.layout(0, 0, 320, 400);
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            idle();
        }
        assertEquals(13, list.getAdapter().getCount());
    }

    @Test
    public void aFaqKindWithNothingShowsTheDoorsNoticeAndATapAsksAgain() throws Exception {
        FragmentContainerManager platform = open("cs-4", "cs");
        // A ProblemsFragment for kind "999", which has no entries, added to the platform under the
        // tag "faq".
        ProblemsFragment unknown = new ProblemsFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("KEY_STRING", "999");
        unknown.setArguments(args);
        platform.addFragment(unknown, "faq");
        idle();
        DoorView door = null;
        // The DoorView is taken as the second child of the frame that holds the paging list.
        for (View v = view(platform, "paging_listview"); door == null; ) {
            android.view.ViewGroup frame = (android.view.ViewGroup) v.getParent();
            door = (DoorView) frame.getChildAt(1);
        }
        assertFalse(door.isOpen());
        TextView notice = (TextView) door.getChildAt(1);
        assertEquals("Nothing here yet. Tap to look again.", notice.getText().toString());
        // A tap hides the notice while the kind is asked for again. After idle() the empty answer
        // brings the notice back, and the fragment is still attached.
        notice.performClick();
        assertEquals(View.GONE, notice.getVisibility());
        idle();
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertNotNull(unknown.getActivity());
    }

    @Test
    public void aTapAfterATouchTheListTookOverOpensTheQuestion() throws Exception {
        FragmentContainerManager platform = open("cs-5", "cs");
        ask(platform, "Scrolled", null);
        platform.getSupportFragmentManager().popBackStackImmediate();
        PagingListView list = myQuestions(platform);
        CsReplyItemContainer row = (CsReplyItemContainer) list.getAdapter().getView(0, null, list);
        // the list scrolls during the first touch and cancels it; the next touch is a tap of its own
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // The cancel comes 300 ms after the down, with the touch moved from y 20 to y 80. The
        // second touch, a down and an up 50 ms apart at one spot, must open the question's detail
        // under the tag "cs_reply_detail".
        row.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_CANCEL, 20, 80, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 20, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(1000, 1050, MotionEvent.ACTION_UP, 20, 20, 0));
        idle();
        assertNotNull(platform.getSupportFragmentManager().findFragmentByTag("cs_reply_detail"));
    }

    @Test
    public void anArrowWithNoTextDrawsAndARippleButtonWithNoBackgroundClicksAfterItsRipple() throws Exception {
        // A plain activity is enough here, because the two widgets need only a context, not the
        // platform.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        ArrowButton arrow = new ArrowButton(activity);
        MaterialButton button = new MaterialButton(activity);
        final int[] clicks = new int[1];
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        frame.addView(arrow, new FrameLayout.LayoutParams(48, 48));
        frame.addView(button, new FrameLayout.LayoutParams(200, 100));
        // The frame is measured and laid out at exactly 200×100, so the button fills it and the
        // tap at (50, 30) falls inside the button.
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);

        // the ripple grows a step each frame and clicks once it covers the button
        tap(button, 0);
        // Each frame drawn advances the ripple. Drawing stops as soon as the click arrives, after
        // at most 40 frames.
        for (int i = 0; i < 40 && clicks[0] == 0; i++) {
            frame.draw(new Canvas(bitmap));
        }
        assertEquals(1, clicks[0]);
        // the same where each view draws on a canvas of its own (a hardware-drawn window)
        tap(button, 1000);
        // The second tap starts at 1000 ms, so it is a new gesture. Drawing only the button, not
        // its parent frame, must still finish the ripple and the click.
        for (int i = 0; i < 40 && clicks[0] == 1; i++) {
            button.draw(new Canvas(bitmap));
        }
        assertEquals(2, clicks[0]);
    }

    /**
     * A tap of 50 ms at (50, 30), starting at the given event time.
     */
    private static void tap(View view, long at) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 50, 30, 0));
    }
}
