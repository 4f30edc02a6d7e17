/*
 * Sets up a password request to "user_forgetPassword.shtml". The two-argument form sends the
 * account name and email. The five-argument form also sends the phone and the verification code.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunLoginDaoImpl;

/** Retrieves a password: by account and email, or resets it by phone ("cc-phone") and code. */
public class EfunForgetPasswordCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunForgetPasswordCmd(Context context, String userName, String email) {
        super(context, new EfunLoginDaoImpl("user_forgetPassword.shtml"));
        listenerParameters.setUserName(userName);
        listenerParameters.setEmail(email);
    }

    public EfunForgetPasswordCmd(Context context, String userName, String email, String phone, String verificationCode) {
        // Chaining means the phone form still posts userName and email, and either may be null.
        this(context, userName, email);
        listenerParameters.setPhone(phone);
        listenerParameters.setVerificationCode(verificationCode);
    }
}
