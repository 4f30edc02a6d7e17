package com.talnora.os.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.listeners.SdkListener;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.base.BaseSingleInputView;

/**
 * Base of the login screens in PageContainer: builds the view (getContentView), then
 * initViews, initListeners and initDatas; requests go to the container's SdkManager.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected Context mContext;
	protected View mView;
	protected SdkManager mManager;
	/** The SDK language, lower-cased, e.g. "en_us". */
	protected String language;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		mManager = ((PageContainer) getActivity()).getSdkManager();
		language = EfunResConfiguration.getSDKLanguage(mContext).toLowerCase();
		mView = getContentView();
		initViews();
		initListeners();
		initDatas();
		return mView;
	}

	protected abstract void initViews();

	protected abstract void initListeners();

	protected abstract void initDatas();

	protected abstract View getContentView();

	@Override
	public void onClick(View v) {
	}

	/** Toasts the text of the string key "<language>_<key>". */
	protected void toast(String key) {
		Toast.makeText(mContext, EfunResourceUtil.findStringByName(mContext, language + "_" + key),
				Toast.LENGTH_SHORT).show();
	}

	/** Back to the screen before this one, or to the start screen when there is none. */
	protected void finishFragment() {
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			((PageContainer) mContext).addFragment(
					((SdkListener) mManager).getFragmentAfterLoginFail(mContext), "INDEX");
		}
	}

	protected void startFragment(Fragment fragment, String tag) {
		((PageContainer) mContext).startFragment(fragment, tag);
	}

	/**
	 * Lets the player pick the country code (digits, from the array efun_country_codes) for the
	 * code input, then moves on to the phone input.
	 */
	protected void showCountryCodeDialog(final BaseSingleInputView countryCode, final BaseSingleInputView phone) {
		final String[] codes = mContext.getResources().getStringArray(
				EfunResourceUtil.findArrayIdByName(mContext, "efun_country_codes"));
		String[] items = new String[codes.length];
		for (int i = 0; i < codes.length; i++) {
			items[i] = "+" + codes[i];
		}
		new AlertDialog.Builder(mContext)
				.setTitle(EfunResourceUtil.findStringByName(mContext, language + "_hint_countryCode"))
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						countryCode.setText(codes[which]);
						phone.requestFocus();
					}
				}).show();
	}

	/** The stored values, which SdkListener writes in plain text, as they are. */
	protected String[] decryptEfunData(String[] values) {
		return values;
	}
}
