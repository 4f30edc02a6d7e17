package com.talnora.app.support.module.person;

import android.os.Bundle;
import android.view.View;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.core.tools.EfunResourceUtil;

/** The person tab. */
public class PersonFragment extends BaseFragment {

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_person");
    }

    @Override
    protected void create(View view, Bundle bundle) {
    }
}
