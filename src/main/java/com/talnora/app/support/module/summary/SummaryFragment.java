package com.talnora.app.support.module.summary;

import android.os.Bundle;
import android.view.View;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.core.tools.EfunResourceUtil;

/** The summary tab. */
public class SummaryFragment extends BaseFragment {

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_summary");
    }

    @Override
    protected void create(View view, Bundle bundle) {
    }
}
