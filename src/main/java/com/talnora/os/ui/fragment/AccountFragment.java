package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.view.AccountView;
import com.talnora.os.uicallback.EfunUICallBack;

/**
 * The account page accountSetting opens: change the password, bind the guest or third-party user
 * (its token is the stored user name), or log out, which the game hears through its
 * EfunUiLogoutCallBack.
 */
public class AccountFragment extends BaseFragment {

	private AccountView mAccountView;

	@Override
	protected void initViews() {
		mAccountView = (AccountView) mView;
	}

	@Override
	protected void initListeners() {
		mAccountView.getBackViewBtn().setOnClickListener(this);
		mAccountView.getChangePwdBtn().setOnClickListener(this);
		mAccountView.getBindBtn().setOnClickListener(this);
		mAccountView.getLogoutBtn().setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected View getContentView() {
		return new AccountView(mContext);
	}

	@Override
	public void onClick(View v) {
		if (v == mAccountView.getBackViewBtn()) {
			((Activity) mContext).finish();
		} else if (v == mAccountView.getChangePwdBtn()) {
			startFragment(new ResetPasswordFragment(), "RESET");
		} else if (v == mAccountView.getBindBtn()) {
			startFragment(BindAccountFragment.newInstance(EfunLoginPlatform.plat_loginType,
					EfunLoginPlatform.plat_userName), "BIND");
		} else if (v == mAccountView.getLogoutBtn()) {
			EfunLoginPlatform.getInstance().logout(mContext, EfunUICallBack.getInstance().getEfunUiLogoutCallBack());
			((Activity) mContext).finish();
		}
	}
}
