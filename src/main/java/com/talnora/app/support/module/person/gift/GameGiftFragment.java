/*
 * Shows the paged list of all gifts and lets the user claim one. create wires the adapter and
 * paging listener, then requests the first page. Answers arrive in onSuccess, onFailure or
 * onTimeout and are told apart by reqType: 4 for list pages and 42 for claims. Each page is
 * appended to both gifts and the adapter, and a claim marks the entry at the clicked position in
 * gifts, so the two must hold items in the same order.
 */
package com.talnora.app.support.module.person.gift;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.CoerciveDoorFragment;
import com.talnora.app.support.module.person.gift.adapter.GameGiftAdapter;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.widget.list.app.PagingListView;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

import librarys.entity.person.Gift;
import librarys.http.request.BaseRequest;
import librarys.http.request.GetGiftSerialRequest;
import librarys.http.request.GiftRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.GetGiftSerialResponse;
import librarys.http.response.GiftResponse;
import librarys.support.callback.OnPagingListener;
import librarys.utils.ToastUtils;
import librarys.utils.TrackingUtils;

/**
 * 礼包中心 - 游戏礼包，显示所有礼包列表
 */

public class GameGiftFragment extends CoerciveDoorFragment {

    private PagingListView listView;
    /**
     * Every loaded gift in arrival order; a claim's adapter position is used directly as an index
     * into it.
     */
    private ArrayList<Gift> gifts;
    private GameGiftAdapter adapter;
    /**
     * Next page to request; it only advances on a successful list response.
     */
    private int currentPage = 0;
    /**
     * Each list request asks for 2 items.
     */
    private final String pageSize = "2";
    /**
     * Position of the gift whose claim is in flight; onSuccess marks that entry once the claim
     * answer arrives.
     */
    private int current;

    @Override
    public boolean autoControlDoor() {
        return true;
    }

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_paging_list");
    }

    @Override
    public boolean loadImmediately() {
        return true;
    }

    @Override
    protected void create(@Nullable View v, Bundle savedInstanceState) {
        super.create(v, savedInstanceState);
        listView = (PagingListView) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "paging_listview"));
        // A tap records the position and sends a claim request for that gift through
        // requestDataWithDoor.
        adapter = new GameGiftAdapter(getActivity(), new GameGiftAdapter.giftGetNowOnClick() {
            @Override
            public void onClickItem(int mPosition) {
                TrackingUtils.track("礼包中心", "礼包领取", getMember().getGameCode());
                current = mPosition;
                requestDataWithDoor(createGetGiftRequest(mPosition));
            }
        });
        listView.setOnPagingListener(new OnPagingListener() {
            @Override
            public void onPaging() {
                // Requests whatever page currentPage points to, so a page that failed or timed out
                // is asked for again on the next paging call.
                requestData(createRequest(currentPage));
            }
        });
        // currentPage is reset and paging re-enabled each time the view is created, before the
        // first page is requested.
        currentPage = 0;
        listView.setEnable(true);
        listView.setAdapter(adapter);
        requestData(createRequest(currentPage));
    }

    @Override
    public void onTimeout(int reqType, BaseRequest request) {
        super.onTimeout(reqType, request);
        // Paging is closed without advancing currentPage, leaving the failed page to be requested
        // again.
        listView.completePaging();
    }

    @Override
    public void onFailure(int reqType, BaseRequest request) {
        super.onFailure(reqType, request);
        listView.completePaging();
    }

    @Override
    public void onSuccess(int reqType, BaseResponse response) {
        super.onSuccess(reqType, response);
        if (reqType == 4) {
            GiftResponse gr = (GiftResponse) response;
            // The first page's list becomes gifts itself; later pages are added to its end.
            if (gifts == null) {
                gifts = gr.getData();
            } else {
                gifts.addAll(gr.getData());
            }
            adapter.appendGifts(gr.getData());
            listView.completePaging();
            // After a success the counter advances, e.g. from 0 to 1, so the next paging call asks
            // for page "1".
            currentPage++;
            // When the reported page index equals the total page count, setEnable(false) turns
            // paging off; for instance, with 3 total pages this happens on the response reporting
            // index 3.
            if (gr.getPageInfo().getPageIndex() == gr.getPageInfo().getTotalPage()) {
                listView.setEnable(false);
            }
        } else if (reqType == 42) {
            GetGiftSerialResponse getGiftSerialResponse = (GetGiftSerialResponse) response;
            // Only code "1000" shows the serial and marks the gift as got; any other code only
            // shows the response's message.
            if (getGiftSerialResponse.getData().getCode().equals("1000")) {
                ToastUtils.toast(getActivity(), getGiftSerialResponse.getData().getSerial());
                // Marks the entry at the stored position and redraws through adapter.refresh.
                gifts.get(current).setUserHasGot(GameGiftAdapter.USER_HAS_GOT);
                adapter.refresh();
            } else {
                ToastUtils.toast(getActivity(), getGiftSerialResponse.getData().getMessage());
            }
        }
    }

    private GiftRequest createRequest(int page) {
        // The page is sent zero-based, as in the other lists, so currentPage 0 requests "0".
        GiftRequest mGiftRequest = new GiftRequest(getActivity(), CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")), page + "", pageSize, getMember().getUid(), getMember().getSign(), getMember().getTimestamp(),
                getMember().getGameCode(), PlatformConfig.Version.PACKAGE_VERSION, getParam("KEY_STRING_LANGUAGE"), "android");
        mGiftRequest.setReqType(4);
        return mGiftRequest;
    }

    /**
     * Reads goods type and game code from gifts at the given position, so that position must come
     * from the loaded list.
     */
    private GetGiftSerialRequest createGetGiftRequest(int mPosition) {
        GetGiftSerialRequest request = new GetGiftSerialRequest(getActivity(), getMember().getUid(), CommonUtil.addPrefixStringByName(
                getActivity(), "efun_pf_platform", getParam("area")), gifts.get(mPosition).getGoodsType(), gifts.get(mPosition).getGameCode(),
                "android", "app", PlatformConfig.Version.PACKAGE_VERSION, getMember().getSign(), getMember().getTimestamp(), getParam("KEY_STRING_LANGUAGE"));
        request.setReqType(42);
        return request;
    }
}
