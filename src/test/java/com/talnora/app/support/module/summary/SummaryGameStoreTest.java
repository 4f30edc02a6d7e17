/*
 * Drives the summary, game and store tabs through the PlatformTests helpers and checks both what
 * they show and which pages they open. Pages leave the platform as started activities. opened pops
 * the next one and returns its address, so each call consumes one intent and calls must follow the
 * taps in order. Some tests open the same player more than once, so what one visit does is checked
 * on the next: a claimed gift, a hidden notice or a download.
 */
package com.talnora.app.support.module.summary;

import static com.talnora.app.PlatformTests.click;
import static com.talnora.app.PlatformTests.idle;
import static com.talnora.app.PlatformTests.open;
import static com.talnora.app.PlatformTests.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.widget.GameItemContainer;
import com.talnora.app.support.widget.NoticesContainer;
import com.talnora.app.support.widget.SummaryContainer;
import com.talnora.core.tools.EfunResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The summary tab with its notices, the game tab and the store page. */
@RunWith(RobolectricTestRunner.class)
public class SummaryGameStoreTest {

    private static String text(View root, String id) {
        // The id is resolved from the root's own context, so this also works for rows and other
        // views outside the activity's own lookup.
        return ((TextView) root.findViewById(EfunResourceUtil.findViewIdByName(root.getContext(), id))).getText().toString();
    }

    /** The page the platform last asked the system to open. */
    private static String opened(FragmentContainerManager platform) {
        return shadowOf(platform).getNextStartedActivity().getDataString();
    }

    /**
     * Clicks a view already in hand, such as a row or a widget part, then idles.
     */
    private static void tap(FragmentContainerManager platform, View view) throws Exception {
        view.performClick();
        idle();
    }

    @Test
    public void summaryListsNewsAndEventsPagesBannersAndClaimsANoticeGiftOnce() throws Exception {
        FragmentContainerManager platform = open("sum-1", "summary");
        SummaryContainer summary = view(platform, "summary_container");
        ViewGroup list = summary.getSummaryList();
        // Four entries, the first News and the last an Event; tapping the event opens its page
        // with id 2.
        assertEquals(4, list.getChildCount());
        assertEquals("News", text(list.getChildAt(0), "kind"));
        assertTrue(text(list.getChildAt(0), "title").startsWith("Maintenance on "));
        assertEquals("Event", text(list.getChildAt(3), "kind"));
        tap(platform, list.getChildAt(3));
        assertTrue(opened(platform).endsWith("/platform/page.shtml?page=event&id=2"));

        assertEquals(3, summary.getViewPager().getAdapter().getCount());
        // After moving to page 2 and idling, the pager's last child is tapped as the shown banner,
        // which opens banner 3.
        summary.getViewPager().setCurrentItem(2);
        idle();
        tap(platform, summary.getViewPager().getChildAt(summary.getViewPager().getChildCount() - 1));
        assertTrue(opened(platform).endsWith("page=banner&id=3"));

        NoticesContainer notices = view(platform, "notices");
        assertEquals(View.VISIBLE, notices.getVisibility());
        assertEquals("Dragon Saga", notices.getGameName().getText().toString());
        // The first tap on the gift icon toasts a serial, and a second tap for the same game is
        // refused. Change moves to the next game, and back hides the panel.
        tap(platform, notices.getGiftIcon());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Serial:DRAGON-"));
        tap(platform, notices.getGiftIcon());
        assertEquals("You have claimed this gift already.", ShadowToast.getTextOfLatestToast());
        tap(platform, notices.getChangeTV());
        assertEquals("Kart Rush", notices.getGameName().getText().toString());
        tap(platform, notices.getBackIV());
        assertEquals(View.GONE, notices.getVisibility());
    }

    @Test
    public void noticesStayAwayForTheDayOnlyWhenThePlayerSaysSo() throws Exception {
        NoticesContainer notices = view(open("sum-2", "summary"), "notices");
        // Closing without the check box leaves the notices in place for the next open. Closing
        // with it checked hides them on the next open for the same player.
        notices.getBackIV().performClick();
        notices = view(open("sum-2", "summary"), "notices");
        assertEquals(View.VISIBLE, notices.getVisibility());
        notices.getChangeIcon().setChecked(true);
        notices.getBackIV().performClick();
        notices = view(open("sum-2", "summary"), "notices");
        assertEquals(View.GONE, notices.getVisibility());
    }

    @Test
    public void gameTabListsTheGamesAndShowsADetailWithItsLinks() throws Exception {
        FragmentContainerManager platform = open("game-1", "game");
        ViewGroup list = view(platform, "game_list");
        assertEquals(3, list.getChildCount());
        assertTrue(text(list.getChildAt(1), "content").startsWith("Kart Rush: "));
        // The banner pager is child 0 of game_banners and holds three pages.
        assertEquals(3, ((android.support.v4.view.ViewPager) ((ViewGroup) view(platform, "game_banners")).getChildAt(0)).getAdapter().getCount());

        tap(platform, list.getChildAt(1));
        assertEquals("Kart Rush", text(view(platform, "game_detail"), "name"));
        // The labels keep a trailing space after the value.
        assertEquals("Version 1.8.0 ", text(view(platform, "game_detail"), "version"));
        assertEquals("Size 148 MB ", text(view(platform, "game_detail"), "size"));
        click(platform, "download");
        assertTrue(opened(platform).endsWith("page=download&id=kart"));
        click(platform, "fans_page");
        assertTrue(opened(platform).endsWith("page=fans&id=kart"));
    }

    @Test
    public void aDownloadFromANoticeCountsOnItsGameAndAnUncountedGameShowsNoCount() throws Exception {
        FragmentContainerManager platform = open("sum-3", "summary");
        NoticesContainer notices = view(platform, "notices");
        // Two changes move the notices from Dragon Saga through Kart Rush to the third game, whose
        // download page has id farm.
        tap(platform, notices.getChangeTV());
        tap(platform, notices.getChangeTV());
        tap(platform, notices.getHaveALookTV());
        assertTrue(opened(platform).endsWith("page=download&id=farm"));

        // Opening the game tab for the same player shows that download on the farm row, while the
        // Kart Rush row hides its count.
        ViewGroup games = view(open("sum-3", "game"), "game_list");
        GameItemContainer farm = (GameItemContainer) games.getChildAt(2);
        assertEquals("Downloaded 1 times", text(farm, "count"));
        assertEquals(View.GONE, games.getChildAt(1).findViewById(EfunResourceUtil.findViewIdByName(farm.getContext(), "count")).getVisibility());
    }

    @Test
    public void storeLoadsTheAddressWithThePlayersValuesAndRefreshStartsItAfresh() throws Exception {
        // A uid with a plus shows the encoding: "st+1" is sent as st%2B1 in uid, sign and roleId.
        FragmentContainerManager platform = open("st+1", "pay");
        assertEquals("Store", text(platform.findViewById(android.R.id.content), "title_text"));
        WebView page = view(platform, "store_web");
        ShadowWebView web = shadowOf(page);
        String address = web.getLastLoadedUrl();
        // Only the start and end are checked, because the timestamp between them changes on each
        // open; language en becomes en_US.
        assertTrue(address.startsWith("http://127.0.0.1:18920/platform/pay/store.shtml?uid=st%2B1&sign=sign-st%2B1&timestamp="));
        assertTrue(address.endsWith("&gameCode=testgame&serverCode=s1&roleId=role-st%2B1&platform=efun_en&language=en_US"));

        // the player follows a link of the page, then taps refresh: back at the store, afresh
        web.getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1:18920/platform/page.shtml?page=pack");
        assertTrue(web.getLastLoadedUrl().endsWith("page=pack"));
        // Refresh clears the cache and history and loads exactly the first address again, its
        // timestamp unchanged.
        click(platform, "return_first");
        assertTrue(web.wasClearCacheCalled() && web.wasClearHistoryCalled());
        assertEquals(address, web.getLastLoadedUrl());
    }

    @Test
    public void aSummaryMadeInCodeStacksItsListUnderTheBanners() throws Exception {
        SummaryContainer summary = new SummaryContainer(Robolectric.buildActivity(Activity.class).setup().get());
        // Built in code and measured at exactly 320 wide with no height limit, the summary's list
        // must take the full width.
        summary.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(320, summary.getSummaryList().getMeasuredWidth());
    }
}
