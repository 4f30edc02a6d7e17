/*
 * Account registration form with a user-agreement toggle and an optional image verification code.
 * The shared Controls singleton's refresh flag decides whether a typed code is required. The flag
 * is set by request callbacks, and cleared when the view is destroyed. Form contents are copied
 * into _values in onDestroyView and written back in initListeners, so they survive the view being
 * rebuilt. register validates the fields in order and sends REQUEST_REGISTER only when every check
 * passes.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.RegisterView;
import com.talnora.os.uicallback.RequestCallBack;

public class RegisterFragment extends BaseFragment {
	private RegisterView mRegisterView;

	/**
	 * Starts as four nulls. TextUtils.isEmpty(null) is true, so initListeners restores nothing
	 * until onDestroyView has saved real contents.
	 */
	private String[] _values = new String[4];
	private boolean isAgreed;
	/**
	 * Means "the next checkbox tap agrees": with both flags true from initDatas, the first tap
	 * keeps isAgreed true and shows the checked image, and the second tap sets isAgreed false and
	 * shows the unchecked image.
	 */
	private boolean showImg;

	@Override
	protected void initListeners() {
		if(!TextUtils.isEmpty(_values[0]) || !TextUtils.isEmpty(_values[1]) || !TextUtils.isEmpty(_values[2]) || !TextUtils.isEmpty(_values[3])){
			mRegisterView.getInputLayoutView().setContentValues(_values);
		}
		mRegisterView.getRegisterBtn().setOnClickListener(this);
		mRegisterView.getTextView().setOnClickListener(this);
		mRegisterView.getfinishRegisterBtn().setOnClickListener(this);
		mRegisterView.getCheckBox().setOnClickListener(this);
		if(mRegisterView.getIvValidateCode() != null){
			mRegisterView.getIvValidateCode().setOnClickListener(this);
		}
	}

	@Override
	protected void initViews() {
		mRegisterView = (RegisterView) mView;
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initDatas() {
		isAgreed = true;
		showImg = true;
	}

	@Override
	protected View getContentView() {
		return new RegisterView(mContext);
	}

	@Override
	public void onClick(View v) {
		if (v == mRegisterView.getRegisterBtn()) {
			if (!isAgreed) {
				toast("toast_user_agreement");
			} else {
				register();
			}

		} else if (v == mRegisterView.getTextView()) {
			startFragment(new UseragreementFragment(), "USERAGREEMENT");
		}  else if (v == mRegisterView.getfinishRegisterBtn()) {
			finishFragment();
		} else if (v == mRegisterView.getCheckBox()) {
			if (showImg) {
				isAgreed = true;
				showImg = false;
				mRegisterView.getCheckBox().setBackgroundResource(
						EfunResourceUtil.findDrawableIdByName(mContext,
								"efun_ui_choose_true"));
			} else {
				isAgreed = false;
				showImg = true;
				mRegisterView.getCheckBox().setBackgroundResource(
						EfunResourceUtil.findDrawableIdByName(mContext,
								"efun_ui_choose_false"));
			}

		}else if(v == mRegisterView.getIvValidateCode()){
			SdkManager.Request request = new SdkManager.Request();
			// When the request layer calls inValidate, the flag becomes the shared refresh state
			// and the view is asked to show the verification code input.
			request.setRequestCallBack(new RequestCallBack(){
				@Override
				public void inValidate(boolean flag) {
					Controls.instance().setRefresh(flag);
					mRegisterView.showVercode();
				}		
			});
			request.setRequestType(SdkManager.Request.REQUEST_GET_VERCODE_BITMAP);
			request.setContentValues(null);
			mManager.sdkRequest(mContext, request);
		}
	}

	@Override
	public void onDestroyView() {		
		Log.i("efun", "register view ondestoy");
		// The singleton's flag is reset so that a later showing of this form does not demand a
		// code left over from this one.
		Controls.instance().setRefresh(false);		
		super.onDestroyView();
		// Runs after super.onDestroyView, reading the still-referenced view so initListeners can
		// refill it later.
		_values = mRegisterView.getInputLayoutView().getContentValues();
	}

	public void register() {
		String[] values = mRegisterView.getInputLayoutView().getContentValues();
		// Indexes: 0 account, 1 password, 2 confirm, 3 email. The account is checked untrimmed,
		// and the password is compared with the confirmation as typed. An empty email skips the
		// format check.
		if (TextUtils.isEmpty(values[0])) {
			toast("toast_empty_account");
		} else if (TextUtils.isEmpty(values[1].trim())) {
			toast("toast_empty_password");
		} else if (TextUtils.isEmpty(values[2].trim())) {
			toast("toast_empty_confirm_password");
		} else if (!values[1].equals(values[2])) {
			toast("toast_frond_behind_password_different");
		} else if (!TextUtils.isEmpty(values[3].trim()) ) {
			if(values[3].matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"))
			{
				// When the refresh flag is set, a non-empty typed code is required and stored in
				// Controls before the request is built; an empty one aborts with a toast.
				if(Controls.instance().isRefresh()){
					String verCode = mRegisterView.getEtValidateCode().getText().toString();
					if(TextUtils.isEmpty(verCode)){
						toast("toast_vercode_null");
						return;
					}
					Controls.instance().setVerCode(verCode);
				}
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestCallBack(new RequestCallBack(){
					@Override
					public void inValidate(boolean flag) {
						Controls.instance().setRefresh(flag);
						mRegisterView.showVercode();
					}		
				});
				request.setRequestType(SdkManager.Request.REQUEST_REGISTER);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
			else{
				toast("toast_email_match");
			}
		} else{
			if(Controls.instance().isRefresh()){
				String verCode = mRegisterView.getEtValidateCode().getText().toString();
				if(TextUtils.isEmpty(verCode)){
					toast("toast_vercode_null");
					return;
				}
				Controls.instance().setVerCode(verCode);
			}
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestCallBack(new RequestCallBack(){
				@Override
				public void inValidate(boolean flag) {
					Controls.instance().setRefresh(flag);
					mRegisterView.showVercode();
				}		
			});
			request.setRequestType(SdkManager.Request.REQUEST_REGISTER);
			request.setContentValues(values);
			mManager.sdkRequest(mContext, request);
		}
	}
}
