/*
 * Shows the store page in a RechargeWebView, under a title read from string resources. createUrl
 * builds the address from a platform base URL and a method path, both found by decoding string
 * resources, plus the parameters in getPay()'s StoreAddress. The refresh view rebuilds the URL and
 * reloads the page.
 */
package com.talnora.app.support.module.stored;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.app.support.widget.gadget.web.RechargeWebView;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.http.web.StoreAddress;
import librarys.security.DESCoder;
import librarys.utils.SaveInstance;

public class StoredFragment extends BaseFragment {
    private TextView refresh;
    private RechargeWebView mWebView;
    private TextView title;
    /**
     * Host is base URL, method path and a "?" separator; buildAddress then returns the full
     * address from the StoreAddress fields.
     */
    private String createUrl() {
        String platUrlByKey = SaveInstance.get().getPlatUrlByKey(getActivity(), DESCoder.deCode(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "epd_key_pay")));
        String method = DESCoder.deCode(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "epd_method_store"));
        StoreAddress address = getPay();
        address.setHost(platUrlByKey + method + "?");
        return address.buildAddress(StoreAddress.class);
    }

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(),"efun_pf_fragment_store");
    }

    @Override
    protected void create(View view, Bundle savedInstanceState) {
        refresh=(TextView)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "return_first"));
        mWebView = (RechargeWebView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "store_web"));
        title=(TextView)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),"title_text"));
        title.setText(EfunResourceUtil.findStringByName(getActivity(),"efun_pf_title_store"));
        // The first load happens as soon as the views are bound.
        mWebView.loadUrl(createUrl());
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is rebuilt on each tap, so any change to the stored base URL or the pay
                // data is picked up; the refresh flag is set before the load starts.
                mWebView.setRefresh(true);
                mWebView.loadUrl(createUrl());
            }
        });
    }
}
