package com.talnora.os.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.talnora.os.ui.view.IndexView;

/**
 * The start screen with tabs: the phone tab and the other-login tab (the guest, account and
 * third-party logins), each shown in the content frame.
 */
public class IndexFragment extends BaseFragment {

	private IndexView mIndexView;

	@Override
	protected void initViews() {
		mIndexView = (IndexView) mView;
	}

	@Override
	protected void initListeners() {
		mIndexView.getPhoneLogin().setOnClickListener(this);
		mIndexView.getOtherLogin().setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		// the phone tab starts selected
		showTab(true);
	}

	@Override
	protected View getContentView() {
		return new IndexView(mContext);
	}

	@Override
	public void onClick(View v) {
		if (v == mIndexView.getPhoneLogin()) {
			showTab(true);
		} else if (v == mIndexView.getOtherLogin()) {
			showTab(false);
		}
	}

	private void showTab(boolean phone) {
		mIndexView.getPhoneLogin().setSelected(phone);
		mIndexView.getOtherLogin().setSelected(!phone);
		Fragment content = phone ? new PhoneLoginFragment() : new EfunIndexFragment();
		getChildFragmentManager().beginTransaction()
				.replace(mIndexView.getContentFrameLayout().getId(), content).commitAllowingStateLoss();
	}
}
