package com.talnora.app.support.module.game;

import android.os.Bundle;
import android.view.View;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.core.tools.EfunResourceUtil;

/** The game tab. */
public class GameFragment extends BaseFragment {

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_game");
    }

    @Override
    protected void create(View view, Bundle bundle) {
    }
}
