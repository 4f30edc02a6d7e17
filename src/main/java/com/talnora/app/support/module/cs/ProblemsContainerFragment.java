/*
 * Hosts three ProblemsFragment pages in a ViewPager, each given a different question type code
 * under "KEY_STRING", with tab titles read from a string array resource. The fragments are keyed
 * 0, 1 and 2 in a SparseArray that NavigationAdapter is built from, so the titles in the array
 * must come in that same order. The back arrow closes this fragment.
 */
package com.talnora.app.support.module.cs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
 * @描述 常见问题的容器，包含了3个fragment
 */
public class ProblemsContainerFragment extends BaseFragment {
    // 3种问题类型
    private String TYPE_POP = "109";
    /**
     * Each code becomes the type field of one child's ProblemRequest.
     */
    private String TYPE_RCG = "101";
    private String TYPE_LOR = "102";

    
    /**
     * Built on the child fragment manager, so the pages are managed by this fragment rather than
     * by the activity.
     */
    private NavigationAdapter pagerAdapter;
    private ViewPager pager;
	//返回按钮
	private ArrowButton backArrow;

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_cs_problem_container");
    }

    @Override
    protected void create(@Nullable View view, Bundle bundle) {
        // PoP
        ProblemsFragment popFragment = new ProblemsFragment();
        Bundle popArgs = new Bundle();
        popArgs.putString("KEY_STRING", TYPE_POP);
        popFragment.setArguments(popArgs);
        
        // LOR
        ProblemsFragment lorFragment = new ProblemsFragment();
        Bundle lorArgs = new Bundle();
        lorArgs.putString("KEY_STRING", TYPE_LOR);
        lorFragment.setArguments(lorArgs);
        
        // RCG
        ProblemsFragment rcgFragment = new ProblemsFragment();
        Bundle rcgArgs = new Bundle();
        rcgArgs.putString("KEY_STRING", TYPE_RCG);
        rcgFragment.setArguments(rcgArgs);
        
        // 添加到adapter
        SparseArray<Fragment> fragments = new SparseArray<>();
        // Keys are page positions: POP first, LOR second, RCG third. The title array is matched to
        // the pages in this order.
        fragments.put(0, popFragment);
        fragments.put(1, lorFragment);
        fragments.put(2, rcgFragment);

        // 适配
        pagerAdapter = new NavigationAdapter(getChildFragmentManager(), getResources()
                .getStringArray(EfunResourceUtil.findArrayIdByName(getActivity(), "efun_pf_cs_problem_kinds")), fragments);
        
        // 内容视图
        pager = (ViewPager) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "viewpager"));
        pager.setAdapter(pagerAdapter);

        // pager的标题
        PagerTabStrip pagerTabStrip = (PagerTabStrip) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "sliding_tabs"));
        pagerTabStrip.setTabIndicatorColorResource(EfunResourceUtil.findColorIdByName(getActivity(),"efun_pf_white"));

        // 回退按钮
        backArrow = (ArrowButton) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "back"));
        backArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Transfer.finishFragment(getActivity());
			}
		});
    }
}
