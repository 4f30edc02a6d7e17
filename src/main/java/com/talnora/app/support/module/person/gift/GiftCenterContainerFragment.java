/*
 * Hosts the gift center's two tabs in a ViewPager. The first tab is the all-gifts list and the
 * second is the owned-gifts list. initView builds both child fragments, gives them with the tab
 * titles to NavigationAdapter, styles the tab strip and wires the back arrow to close this
 * fragment.
 */
package com.talnora.app.support.module.person.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.app.support.module.adapter.NavigationAdapter;
import com.talnora.app.support.utils.Transfer;
import com.talnora.app.support.widget.gadget.button.ArrowButton;
import com.talnora.core.tools.EfunResourceUtil;

/**
 * 礼包中心
 */

public class GiftCenterContainerFragment extends BaseFragment {

    private ViewPager pager;
    private NavigationAdapter pagerAdapter;
    private ArrowButton backArrow;// 返回按钮

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_gift_center_container");
    }

    @Override
    protected void create(View v, Bundle savedInstanceState) {
        initView(v);
    }

    private void initView(View v) {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        FragmentManager fm = getChildFragmentManager();
        GameGiftFragment gameGiftFragment = new GameGiftFragment();
        OwnedGiftFragment ownedGiftFragment = new OwnedGiftFragment();
        // Keys 0 and 1 are the slots given to NavigationAdapter; the titles come separately from
        // the "efun_pf_gift_title_kinds" array.
        SparseArray<Fragment> fragments = new SparseArray<>();
        fragments.put(0, gameGiftFragment);
        fragments.put(1, ownedGiftFragment);
        pagerAdapter = new NavigationAdapter(fm, getResources().getStringArray(EfunResourceUtil.findArrayIdByName(getActivity(), "efun_pf_gift_title_kinds")), fragments);
        pager = (ViewPager) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "viewpager"));
        pager.setAdapter(pagerAdapter);
        PagerTabStrip pagerTabStrip = (PagerTabStrip) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "sliding_tabs"));
        // The tab indicator colour comes from the "efun_pf_white" colour resource.
        pagerTabStrip.setTabIndicatorColorResource(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_white"));

        backArrow = (ArrowButton) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "back"));
        // The back arrow closes this container through Transfer.finishFragment.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transfer.finishFragment(getActivity());
            }
        });
    }

}
