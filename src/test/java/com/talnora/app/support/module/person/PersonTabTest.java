/*
 * Drives the person tab through the PlatformTests helpers for players p-1 to p-6. It covers the
 * gift centre, binding a phone or an email by verification code, and the personal-info form with
 * its one-time gift and points. Codes are not read from the screen; lastCode asks the local test
 * server for the last code sent to an address. sendCode, enterCode, pick and fillPersonalInfo
 * replay a player's taps in order, and each click idles so a request's answer shows before the
 * next step.
 */
package com.talnora.app.support.module.person;

import static com.talnora.app.PlatformTests.click;
import static com.talnora.app.PlatformTests.idle;
import static com.talnora.app.PlatformTests.open;
import static com.talnora.app.PlatformTests.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.module.adapter.NavigationAdapter;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunResourceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import librarys.utils.SaveInstance;

/** The person tab, the gift centre and binding a phone and an email. */
@RunWith(RobolectricTestRunner.class)
public class PersonTabTest {

    private static String text(FragmentContainerManager platform, String id) {
        return ((TextView) view(platform, id)).getText().toString();
    }

    private static String lastCode(String to) throws Exception {
        // The key is the address the code went to: "86-" plus the number for a phone under the
        // area picked, or the plain address for an email. The server answers with JSON whose vcode
        // field holds the code.
        return new JSONObject(HttpRequest.get("http://127.0.0.1:18920/platform/test_vcode.shtml?to=" + to)).getString("vcode");
    }

    /** Types the address, picks the area +86 for a phone, and asks for the code. */
    private static void sendCode(FragmentContainerManager platform, String address, boolean phone) throws Exception {
        if (phone) {
            click(platform, "eee_area_code");
            // The area dialog's list is found inside its decor view, and row 0 is clicked directly
            // without idling.
            ListView areas = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            areas.getAdapter().getView(0, null, areas).performClick();
        }
        ((EditText) view(platform, "eee_vf_address")).setText(address);
        click(platform, "eee_send_code");
    }

    /**
     * Depth-first search that returns the first ListView in child order, the view itself included,
     * or null when there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    private static void enterCode(FragmentContainerManager platform, String code) throws Exception {
        ((EditText) view(platform, "eee_vf_code")).setText(code);
        click(platform, "eee_submit_code");
    }

    @Test
    public void claimsAGameGiftOnceAndCopiesItsSerialFromOwnedGifts() throws Exception {
        FragmentContainerManager platform = open("p-1", "u_info");
        // The shown name is "player" followed by the uid.
        assertEquals("playerp-1", text(platform, "person_name"));
        click(platform, "person_gift");
        ViewPager pager = view(platform, "viewpager");
        NavigationAdapter tabs = (NavigationAdapter) pager.getAdapter();
        assertEquals("Game gifts", tabs.getPageTitle(0));
        ListView gifts = (ListView) tabs.getItem(0).getView().findViewById(EfunResourceUtil.findViewIdByName(platform, "paging_listview"));
        assertEquals(2, gifts.getAdapter().getCount());

        View row = gifts.getAdapter().getView(0, null, gifts);
        // the first page is the catalogue's first (pages counted from 0, as in the other lists)
        assertEquals("Starter pack", ((TextView) row.findViewById(EfunResourceUtil.findViewIdByName(platform, "gift_name"))).getText().toString());
        // Claiming the first gift toasts its serial, which is kept to compare with the owned tab.
        row.findViewById(EfunResourceUtil.findViewIdByName(platform, "get")).performClick();
        idle();
        String serial = ShadowToast.getTextOfLatestToast();
        assertTrue(serial, serial.startsWith("SN"));
        // The row is rebuilt from the adapter to read its new state; mark_button shows once the
        // gift is claimed.
        row = gifts.getAdapter().getView(0, null, gifts);
        assertEquals(View.VISIBLE, row.findViewById(EfunResourceUtil.findViewIdByName(platform, "mark_button")).getVisibility());

        // opened again, the gift centre's owned tab lists it
        platform.getSupportFragmentManager().popBackStackImmediate();
        click(platform, "person_gift");
        pager = view(platform, "viewpager");
        tabs = (NavigationAdapter) pager.getAdapter();
        // Switching to tab 1 and idling lets the owned list load before it is read. It holds just
        // the gift claimed above.
        pager.setCurrentItem(1);
        idle();
        ListView owned = (ListView) tabs.getItem(1).getView().findViewById(EfunResourceUtil.findViewIdByName(platform, "paging_listview"));
        assertEquals(1, owned.getAdapter().getCount());
        View ownedRow = owned.getAdapter().getView(0, null, owned);
        assertEquals(serial, ((TextView) ownedRow.findViewById(EfunResourceUtil.findViewIdByName(platform, "gift_code"))).getText().toString());
        // Tapping the code copies it to the clipboard and toasts "Copied".
        ownedRow.findViewById(EfunResourceUtil.findViewIdByName(platform, "gift_code")).performClick();
        ClipboardManager clipboard = (ClipboardManager) platform.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(serial, clipboard.getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindsAPhoneWithItsCodeRefusesAWrongOneRebindsAndClaimsTheGiftOnce() throws Exception {
        FragmentContainerManager platform = open("p-2", "u_info");
        click(platform, "person_phone");
        sendCode(platform, "13800000002", true);
        // The wrong code "000000" is refused with a toast. The right one comes from lastCode under
        // the key "86-13800000002".
        enterCode(platform, "000000");
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        enterCode(platform, lastCode("86-13800000002"));
        // Either form of the shown value compares equal. "86-13800000002" becomes
        // "+86-13800000002", and "+86-13800000002" becomes "++86-13800000002" and then
        // "+86-13800000002".
        assertEquals("+86-13800000002", text(platform, "eee_vf_send_phone_mail_value").replace("86-", "+86-").replace("++", "+"));
        // Claiming the binding award hides its button and shows the claimed label.
        click(platform, "eee_receive_award_id");
        assertEquals(View.VISIBLE, view(platform, "eee_tv_has_get_award").getVisibility());
        assertEquals(View.GONE, view(platform, "eee_receive_award_id").getVisibility());

        // rebind: the bound phone's code first, then the new phone's (sent again)
        click(platform, "goBack_id");
        click(platform, "person_phone");
        sendCode(platform, "13800000002", true);
        enterCode(platform, lastCode("86-13800000002"));
        // phone is false here only so the area dialog is not opened again. The key
        // "86-13900000003" shows the area still applies.
        sendCode(platform, "13900000003", false);
        click(platform, "eee_resend_code");
        enterCode(platform, lastCode("86-13900000003"));
        // The award still reads as claimed after the rebind. The member kept in SaveInstance under
        // KEY_BEAN_MEMBER carries the new number without its area.
        assertEquals(View.VISIBLE, view(platform, "eee_tv_has_get_award").getVisibility());
        assertEquals("13900000003", ((librarys.entity.member.Member) SaveInstance.get().getPlatParamMaps().get("KEY_BEAN_MEMBER")).getPhone());
    }

    @Test
    public void bindsAnEmailForThirtyGoldThenChangesIt() throws Exception {
        FragmentContainerManager platform = open("p-3", "u_info");
        click(platform, "person_email");
        sendCode(platform, "a@example.com", false);
        enterCode(platform, lastCode("a@example.com"));
        assertEquals("a@example.com", text(platform, "eee_vf_send_phone_mail_value"));

        // Changing the email follows the same order as the phone: a code to the current address
        // first, then the new address and its code.
        click(platform, "eee_tv_change_phone_number");
        enterCode(platform, lastCode("a@example.com"));
        sendCode(platform, "b@example.com", false);
        enterCode(platform, lastCode("b@example.com"));
        assertEquals("b@example.com", text(platform, "eee_vf_send_phone_mail_value"));
        click(platform, "goBack_id");
        // Back on the person tab, the gold reads 30 and the new email is shown.
        assertEquals("30", text(platform, "person_gold"));
        assertEquals("b@example.com", text(platform, "person_email_value"));
    }

    /** Picks row i of the list dialog just opened. */
    private static void pick(int i) {
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.getAdapter().getView(i, null, list).performClick();
    }

    /** Opens personal info from the person tab and fills it in (female, Asia, Engineer, 1990-03-05, two games, an email). */
    private static void fillPersonalInfo(FragmentContainerManager platform) throws Exception {
        click(platform, "person_info");
        // Option order in each dialog decides the values asserted later: area row 0 and occupation
        // row 1.
        click(platform, "radio_button_2");
        click(platform, "area_layout");
        pick(0);
        click(platform, "occupation_layout");
        pick(1);
        click(platform, "birthday_layout");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 2 is March and the saved birthday reads 1990-03-05.
        date.updateDate(1990, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(platform, "like_game_layout");
        AlertDialog games = (AlertDialog) ShadowDialog.getLatestDialog();
        // Items 0 and 2 are checked before confirming. They are read back later as "Role
        // playing,Puzzle", joined by a comma with no space.
        shadowOf(games).clickOnItem(0);
        shadowOf(games).clickOnItem(2);
        games.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) view(platform, "email")).setText("info@example.com");
        click(platform, "save");
    }

    @Test
    public void fillsPersonalInfoSeesItAgainAndClaimsTheGiftAndPoints() throws Exception {
        FragmentContainerManager platform = open("p-5", "u_info");
        fillPersonalInfo(platform);
        // A saved form offers its gift; claiming it hides the button, and the save button then
        // reads "Edit".
        assertEquals(View.VISIBLE, view(platform, "receive").getVisibility());
        click(platform, "receive");
        assertEquals(View.GONE, view(platform, "receive").getVisibility());
        assertEquals("Edit", text(platform, "save"));

        click(platform, "back");
        // The gold reads 50 after the claim.
        assertEquals("50", text(platform, "person_gold"));
        click(platform, "person_info");
        // Reopened, the form shows every value saved and keeps the gift hidden once it is claimed.
        assertTrue(((RadioButton) view(platform, "radio_button_2")).isChecked());
        assertEquals("Asia", text(platform, "area"));
        assertEquals("Engineer", text(platform, "occupation"));
        assertEquals("1990-03-05", text(platform, "birthday"));
        assertEquals("Role playing,Puzzle", text(platform, "like_game"));
        assertEquals("info@example.com", text(platform, "email"));
        assertEquals(View.GONE, view(platform, "receive").getVisibility());
    }

    @Test
    public void personalInfoGiftWaitsUntilClaimedAndThePointsComeOnce() throws Exception {
        FragmentContainerManager platform = open("p-6", "u_info");
        fillPersonalInfo(platform);
        click(platform, "back");
        click(platform, "person_info");
        // Leaving without claiming keeps the gift on offer when the form is opened again.
        assertEquals(View.VISIBLE, view(platform, "receive").getVisibility());
        click(platform, "receive");
        // Save, which reads "Edit" after a claim, is clicked once before the change. Then
        // occupation row 2 is picked, and the second save toasts "Saved".
        click(platform, "save");
        click(platform, "occupation_layout");
        pick(2);
        click(platform, "save");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        click(platform, "back");
        click(platform, "person_info");
        // The change is kept and the gift stays hidden. The gold is still 50, so the later saves
        // add no points.
        assertEquals("Teacher", text(platform, "occupation"));
        assertEquals(View.GONE, view(platform, "receive").getVisibility());
        click(platform, "back");
        assertEquals("50", text(platform, "person_gold"));
    }

    @Test
    public void personalInfoRefusesASaveWithNoArea() throws Exception {
        FragmentContainerManager platform = open("p-4", "u_info");
        click(platform, "person_info");
        // Saving an untouched form is refused, and the toast names the area.
        click(platform, "save");
        assertEquals("Please choose your area.", ShadowToast.getTextOfLatestToast());
    }
}
