package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunLoginDaoImpl;

/** Asks for a verification code sent to a phone ("cc-phone"). */
public class EfunGetVerificationCodeByPhoneCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunGetVerificationCodeByPhoneCmd(Context context, String phone) {
        super(context, new EfunLoginDaoImpl("phone_verificationCode.shtml"));
        listenerParameters.setPhone(phone);
    }
}
