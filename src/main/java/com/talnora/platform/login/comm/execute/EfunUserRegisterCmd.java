/*
 * Builds a register command for the "user_register.shtml" page. The short constructor stores the
 * account values in the inherited listenerParameters. The long one chains to it and then adds the
 * phone and verification code, so both forms carry the same base values.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunLoginDaoImpl;

/** Registers an account (name, password, email) or a phone ("cc-phone" with its code). */
public class EfunUserRegisterCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunUserRegisterCmd(Context context, String userName, String password, String email,
            String advertisersName, String partner, String platForm) {
        super(context, new EfunLoginDaoImpl("user_register.shtml"));
        listenerParameters.setUserName(userName);
        listenerParameters.setPassword(password);
        listenerParameters.setEmail(email);
        listenerParameters.setAdvertisersName(advertisersName);
        listenerParameters.setPartner(partner);
        listenerParameters.setPlatForm(platForm);
    }

    public EfunUserRegisterCmd(Context context, String userName, String password, String email,
            String advertisersName, String partner, String platForm, String phone, String verificationCode) {
        // Chaining first means a phone registration also carries every account value; phone and
        // verificationCode are set only on this path, so the short form never sets them.
        this(context, userName, password, email, advertisersName, partner, platForm);
        listenerParameters.setPhone(phone);
        listenerParameters.setVerificationCode(verificationCode);
    }
}
