package com.talnora.invite.ui.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.invite.utils.FBControls;

/**
 * Base of the invite centre's tabs. onCreateView sets mContext (the hosting Activity) and the
 * waiting dialog, builds mView with getContentView(), then runs initViews, initDatas and
 * initListeners in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected Context mContext;

	protected View mView;

	protected ProgressDialog dialog;

	protected abstract View getContentView();

	protected abstract void initViews();

	protected abstract void initDatas();

	protected abstract void initListeners();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		dialog = new ProgressDialog(mContext);
		mView = getContentView();
		initViews();
		initDatas();
		initListeners();
		return mView;
	}

	/** The string named name in the centre's language (see FBControls). */
	public String createString(String name) {
		return FBControls.instance().createString(mContext, name);
	}

	@Override
	public void onClick(View v) {
	}
}
