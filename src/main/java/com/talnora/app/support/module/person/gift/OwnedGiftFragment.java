/*
 * Shows the user's owned gifts as pages fetched in order. onCreate records the orientation, and
 * create picks either the paging list (portrait) or the paging grid (landscape) as the single
 * visible view. Both hold the same adapter, and all paging is driven through that one view. Each
 * success appends the page, closes paging and advances currentPage, and paging is turned off once
 * the response reports its last page. Timeouts and failures only close paging.
 */
package com.talnora.app.support.module.person.gift;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.CoerciveDoorFragment;
import com.talnora.app.support.module.person.gift.adapter.OwnedGiftAdapter;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.widget.list.app.GridListView;
import com.talnora.app.support.widget.list.app.PagingListView;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.http.request.BaseRequest;
import librarys.http.request.GiftOwnedRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.GiftOwnedResponse;
import librarys.support.callback.OnPagingListener;
import librarys.utils.Screen;

/**
 * 礼包中心 - 我的礼包列表
 */

public class OwnedGiftFragment extends CoerciveDoorFragment {

    /**
     * Next page to request; it only changes on success, so a failed page is requested again on the
     * next paging call.
     */
    private int currentPage = 0;
    /**
     * Each request asks for 10 items.
     */
    private final String pageSize = "10";
    /**
     * Set in onCreate and read by create and every callback to choose between listView and
     * gridListView.
     */
    private boolean isPortrait;
    private GridListView gridListView;
    private PagingListView listView;
    private OwnedGiftAdapter adapter;

    @Override
    public boolean autoControlDoor() {
        return true;
    }

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_gift_owned");
    }

    @Override
    protected void create(@Nullable View v, Bundle savedInstanceState) {
        super.create(v, savedInstanceState);
        listView = (PagingListView) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "paging_listview"));
        gridListView = (GridListView) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "gridview"));
        adapter = new OwnedGiftAdapter(getActivity());
        // Only the chosen view gets the paging listener, is enabled and holds the adapter; the
        // other one is hidden.
        if (isPortrait) {
            listView.setVisibility(View.VISIBLE);
            gridListView.setVisibility(View.GONE);
            listView.setOnPagingListener(new OnPagingListener() {
                @Override
                public void onPaging() {
                    requestData(createRequest(currentPage));
                }
            });
            listView.setEnable(true);
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
            gridListView.setVisibility(View.VISIBLE);
            gridListView.setOnPagingListener(new OnPagingListener() {
                @Override
                public void onPaging() {
                    requestData(createRequest(currentPage));
                }
            });
            gridListView.setEnable(true);
            gridListView.setAdapter(adapter);
        }
        // currentPage is reset each time the view is created, and the first page is fetched
        // immediately.
        currentPage = 0;
        requestData(createRequest(currentPage));
    }

    @Override
    public boolean loadImmediately() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create and the callbacks read isPortrait, so it is set here, before the view is built.
        isPortrait = Screen.isPortrait(getActivity());
    }

    @Override
    public void onTimeout(int reqType, BaseRequest request) {
        super.onTimeout(reqType, request);
        // The view that completePaging is called on has to be the one create chose, because only
        // that view is paging.
        if (isPortrait) listView.completePaging();
        else gridListView.completePaging();
    }

    @Override
    public void onFailure(int reqType, BaseRequest request) {
        super.onFailure(reqType, request);
        if (isPortrait) listView.completePaging();
        else gridListView.completePaging();
    }

    @Override
    public void onSuccess(int reqType, BaseResponse response) {
        super.onSuccess(reqType, response);
        // Every request this class sends is built by createRequest with reqType 41, so the
        // response is cast without checking reqType.
        GiftOwnedResponse ownedResponse = (GiftOwnedResponse) response;
        adapter.appendGifts(ownedResponse.getData());
        if (isPortrait) listView.completePaging();
        else gridListView.completePaging();
        currentPage++;
        // Once the page index equals the total page count, the active view's paging is switched
        // off with setEnable(false); with 2 total pages, for example, this happens on the response
        // reporting index 2.
        if (ownedResponse.getPageInfo().getPageIndex() == ownedResponse.getPageInfo().getTotalPage()) {
            if (isPortrait) listView.setEnable(false);
            else gridListView.setEnable(false);
        }
    }

    /**
     * The page is sent as text built from currentPage, so page 0 is sent as "0", with the member's
     * uid, sign, timestamp, account name and game code taken fresh on each call.
     */
    private GiftOwnedRequest createRequest(int page) {
        GiftOwnedRequest ownedRequest = new GiftOwnedRequest(getActivity(), getMember().getUid(), getMember().getSign(), getMember().getTimestamp(), page + "", pageSize, getMember().getAccountName(),
                "phone", CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")), getMember().getGameCode(), PlatformConfig.Version.PACKAGE_VERSION,
                getParam("KEY_STRING_LANGUAGE"), "", "android");
        ownedRequest.setReqType(41);
        return ownedRequest;
    }

}
