/*
 * Loads one category of common questions page by page into a paging list. The category code comes
 * from KEY_STRING in the bundle passed to create. currentPage counts the pages already loaded and
 * starts at -1. Each paging call sends currentPage + 1 as the page number. Each successful reply
 * appends its rows and increments currentPage, and paging turns off when the reply's page index
 * equals its total page count.
 */
package com.talnora.app.support.module.cs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.CoerciveDoorFragment;
import com.talnora.app.support.module.cs.adapter.ProblemsAdapter;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.widget.list.app.PagingListView;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.http.request.BaseRequest;
import librarys.http.request.ProblemRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.ProblemResponse;
import librarys.support.callback.OnPagingListener;

/**
 * @描述 常见问题列表
 */
public class ProblemsFragment extends CoerciveDoorFragment {

    /**
     * Sent as the page size string with every request.
     */
    private final String pageSize = "10";

    private PagingListView listView;
    private ProblemsAdapter adapter;

    private int currentPage = -1;
    private String type;

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_paging_list");
    }

    @Override
    public boolean autoControlDoor() {
        return true;
    }

    @Override
    public boolean loadImmediately() {
        return true;
    }

    /**
     * The page number is currentPage + 1, so the first request, made with -1, sends "0", and after
     * one success the next sends "1".
     */
    private ProblemRequest createRequest(int currentPage) {
        ProblemRequest request = new ProblemRequest(getActivity(), type, 
        		CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
        		"app", (currentPage + 1) + "", pageSize, "phone", "android", getMember().getGameCode(),PlatformConfig.Version.PACKAGE_VERSION,getParam("KEY_STRING_LANGUAGE"));
        request.setReqType(3);
        return request;
    }

    @Override
    protected void create(@Nullable View view, Bundle bundle) {
        super.create(view, bundle);
        // The bundle must hold KEY_STRING, the key ProblemsContainerFragment puts in each child's
        // arguments. A missing key leaves type null in every request.
        type = bundle.getString("KEY_STRING");
        listView = (PagingListView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "paging_listview"));
        adapter = new ProblemsAdapter(getActivity());
        listView.setOnPagingListener(new OnPagingListener() {
			@Override
			public void onPaging() {
				requestData(createRequest(currentPage));
			}
		});
        currentPage = -1;
        listView.setEnable(true);
        listView.setAdapter(adapter);
        requestData(createRequest(currentPage));
    }

	@Override
	public void onSuccess(int reqType, BaseResponse bean) {
		super.onSuccess(reqType, bean);
		ProblemResponse response = (ProblemResponse) bean;
		adapter.appendProblems(response.getData());
		listView.completePaging();
		currentPage++;
		if(response.getPageInfo().getPageIndex() == response.getPageInfo().getTotalPage()){
			listView.setEnable(false);
		}
	}
	
	@Override
	public void onFailure(int requestCode, BaseRequest request) {
		super.onFailure(requestCode, request);
		// Only ends the paging state. currentPage is unchanged, so a retry asks for the same page.
		listView.completePaging();
	}
	
	@Override
	public void onTimeout(int requestCode, BaseRequest request) {
		super.onTimeout(requestCode, request);
		listView.completePaging();
	}
}
