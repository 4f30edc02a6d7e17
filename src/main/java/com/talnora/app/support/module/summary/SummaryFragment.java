/*
 * Builds the summary tab from one summary request of type 1, sent in create. On success, items is
 * filled with the news and then the events, newsCount marks where the events start for the row
 * labels, the banners are rebuilt, and the notices are shown unless they were hidden today. The
 * notice controls act on notices and currentNotice, which showNotice keeps in step. Type 92 counts
 * a download, and type 93 claims a gift whose outcome is shown as a toast.
 */
package com.talnora.app.support.module.summary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.CoerciveDoorFragment;
import com.talnora.app.support.module.adapter.BannersAdapter;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.widget.NoticesContainer;
import com.talnora.app.support.widget.SummaryContainer;
import com.talnora.app.support.widget.list.app.base.BasePlatformAdater;
import com.talnora.app.support.widget.list.app.base.OnItemClickCallback;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import librarys.entity.member.Member;
import librarys.entity.summary.Banner;
import librarys.entity.summary.Summary;
import librarys.entity.summary.SummaryAllData;
import librarys.http.request.ActivityExtensionDownloadRequest;
import librarys.http.request.ActivityExtensionGiftRequest;
import librarys.http.request.SummaryRequest;
import librarys.http.response.ActivityExtensionGiftResponse;
import librarys.http.response.BaseResponse;
import librarys.utils.ToastUtils;

/**
 * The summary tab: the banners (a tap opens the banner's page), then the news and the events (a
 * tap opens the item's page). The notices of other games show over it, one at a time, unless the
 * player chose not to see them again today: "go look" counts a download and opens the game's
 * page, the gift icon claims the notice's gift.
 */
public class SummaryFragment extends CoerciveDoorFragment {
    /** The day (yyyyMMdd) on which the player chose to see no more notices, in Efun.db. */
    private static final String KEY_NOTICES_HIDDEN_DAY = "EFUN_PF_NOTICES_HIDDEN_DAY";
    /**
     * Found in create; the list, the banner pager and the other notice views hang off these two
     * containers.
     */
    private SummaryContainer summaryContainer;
    private NoticesContainer noticesContainer;
    /**
     * Reads items and newsCount at draw time, so onSuccess only has to refresh it.
     */
    private SummaryAdapter adapter = new SummaryAdapter();
    private ArrayList<Summary> items = new ArrayList<Summary>();
    /**
     * The index of the first event in items: with 3 news and 2 events, positions 0 to 2 are
     * labelled news and 3 to 4 event.
     */
    private int newsCount;
    /**
     * Null until the first summary response arrives; the notice controls index into it.
     */
    private ArrayList<Summary> notices;
    /**
     * The index of the notice on screen, set only by showNotice.
     */
    private int currentNotice;

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_summary");
    }

    @Override
    public boolean loadImmediately() {
        return true;
    }

    @Override
    public boolean autoControlDoor() {
        return true;
    }

    /** A failed download count or gift claim only toasts; the summary stays. */
    @Override
    public int[] controllRequest() {
        return new int[]{92, 93};
    }

    @Override
    protected void create(@Nullable View v, Bundle savedInstanceState) {
        super.create(v, savedInstanceState);
        summaryContainer = (SummaryContainer) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "summary_container"));
        noticesContainer = (NoticesContainer) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "notices"));
        summaryContainer.getSummaryList().setAdaper(adapter);
        summaryContainer.getSummaryList().setOnItemClickListener(new OnItemClickCallback() {
            @Override
            public void onItemClick(BasePlatformAdater adapter, View view, int position) {
                // The position indexes items, so news come first and then events, matching the
                // adapter.
                open(items.get(position).getUrl());
            }
        });
        noticesContainer.getChangeTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles forward and wraps around: with 3 notices, "change" on index 2 goes back
                // to 0.
                showNotice((currentNotice + 1) % notices.size());
            }
        });
        noticesContainer.getHaveALookTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download count request is sent and the page opens at once; no type 92 reply
                // is handled here.
                Summary notice = notices.get(currentNotice);
                ActivityExtensionDownloadRequest request = new ActivityExtensionDownloadRequest(getActivity(), getMember().getGameCode(),
                        platform(), getMember().getUid(), notice.getNoticeId());
                request.setReqType(92);
                requestData(request);
                open(notice.getUrl());
            }
        });
        noticesContainer.getGiftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Member member = getMember();
                ActivityExtensionGiftRequest request = new ActivityExtensionGiftRequest(getActivity(), member.getUid(), member.getSign(),
                        member.getTimestamp(), member.getGameCode(), platform(), getParam("KEY_STRING_LANGUAGE"),
                        notices.get(currentNotice).getNoticeId());
                request.setReqType(93);
                // The gift claim is sent with requestDataWithDoor, and its outcome comes back
                // through onSuccess as type 93.
                requestDataWithDoor(request);
            }
        });
        noticesContainer.getBackIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is read only at close; when it is ticked, today's date is
                // saved so that later summaries skip the notices. The panel hides either way.
                if (noticesContainer.getChangeIcon().isChecked()) {
                    EfunDatabase.saveSimpleInfo(getActivity(), "Efun.db", KEY_NOTICES_HIDDEN_DAY, today());
                }
                noticesContainer.setVisibility(View.GONE);
            }
        });
        Member member = getMember();
        // The summary request builds on the cached member's uid, sign and timestamp.
        SummaryRequest request = new SummaryRequest(getActivity(), member.getUid(), member.getSign(), member.getTimestamp(),
                member.getGameCode(), platform(), getParam("KEY_STRING_LANGUAGE"), "app", "android", PlatformConfig.Version.PACKAGE_VERSION);
        request.setReqType(1);
        requestData(request);
    }

    @Override
    public void onSuccess(int reqType, BaseResponse<?> response) {
        super.onSuccess(reqType, response);
        if (reqType == 1) {
            final SummaryAllData data = (SummaryAllData) response.getData();
            // Clearing first means a repeated response replaces the rows instead of appending to
            // them.
            items.clear();
            items.addAll(data.getNewsList());
            // Recorded before the events are added, so the value counts only the news.
            newsCount = items.size();
            items.addAll(data.getEventList());
            adapter.notifyDateSetChanged();
            ArrayList<String> pics = new ArrayList<String>();
            for (Banner banner : data.getBanners()) {
                pics.add(banner.getPic());
            }
            summaryContainer.getViewPager().setAdapter(new BannersAdapter(pics) {
                @Override
                protected void onClick(int position) {
                    // The banner position indexes data.getBanners, the same order in which the
                    // pictures were collected.
                    open(data.getBanners().get(position).getUrl());
                }
            });
            notices = data.getNoticeList();
            // Notices appear only when there is at least one and the saved day differs from
            // today's yyyyMMdd string, so a hide lasts only until the date changes.
            if (!notices.isEmpty() && !today().equals(EfunDatabase.getSimpleString(getActivity(), "Efun.db", KEY_NOTICES_HIDDEN_DAY))) {
                showNotice(0);
                noticesContainer.setVisibility(View.VISIBLE);
            }
        } else if (reqType == 93) {
            ActivityExtensionGiftResponse gift = (ActivityExtensionGiftResponse) response;
            // Code "1000" means the gift was granted and shows its serial; any other code shows
            // the server's message.
            if ("1000".equals(gift.getData().getCode())) {
                ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_serial") + ":" + gift.getData().getSerial());
            } else {
                ToastUtils.toast(getActivity(), gift.getData().getMessage());
            }
        }
    }

    /**
     * Records the index first, so that "change", "go look" and the gift icon all act on the notice
     * now shown.
     */
    private void showNotice(int position) {
        currentNotice = position;
        Summary notice = notices.get(position);
        noticesContainer.getGameName().setText(notice.getTitle());
        noticesContainer.getGameContent().setText(notice.getContent());
        noticesContainer.setRewardTime(notice.getTime());
        ImageLoader.getInstance().displayImage(notice.getIcon(), noticesContainer.getGameIcon(), BannersAdapter.pictureOptions(getActivity()));
    }

    private String platform() {
        return CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area"));
    }

    /**
     * Locale.US fixes the digits of the date, so the saved day and today's string compare
     * reliably.
     */
    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private void open(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The news then the events, each row with its kind, title and time. */
    private class SummaryAdapter extends BasePlatformAdater {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, ViewGroup parent) {
            // Inflates a new row on every call, with no view reuse.
            View row = getActivity().getLayoutInflater().inflate(EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_summary_item"), parent, false);
            ((TextView) row.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "kind"))).setText(
                    EfunResourceUtil.findStringIdByName(getActivity(), position < newsCount ? "efun_pf_summary_news" : "efun_pf_summary_event"));
            ((TextView) row.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "title"))).setText(items.get(position).getTitle());
            ((TextView) row.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "time"))).setText(items.get(position).getTime());
            return row;
        }
    }
}
