package com.talnora.os.ui.view;

import android.content.Context;

/** Phone register: country code, phone number, the SMS code with its button, and the password. */
public class PhoneRegisterView extends PhoneLoginView {

	public PhoneRegisterView(Context context) {
		super(context);
	}

	@Override
	protected boolean isRegister() {
		return true;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "button_phone_register_btn";
	}

	@Override
	public boolean isKeepTabTitleWidth() {
		return false;
	}
}
