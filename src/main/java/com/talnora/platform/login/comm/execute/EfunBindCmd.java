/*
 * Sets up a bind request to "user_bind.shtml", posting the guest or third-party id and type
 * together with the account name, password and verification code, plus platform, advertiser and
 * partner values. Every constructor argument becomes a request field, and a null argument is
 * simply left out of the form.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunLoginDaoImpl;

/** Binds a guest or third-party user (its id and type) to an account name and password. */
public class EfunBindCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunBindCmd(Context context, String thirdPlateId, String userName, String password, String verificationCode,
            String thirdPlate, String platForm, String advertisersName, String partner) {
        // The dao gets its page path here; the base URL is added in execute.
        super(context, new EfunLoginDaoImpl("user_bind.shtml"));
        // The id of the user being bound; thirdPlate below says which kind of login that id
        // belongs to.
        listenerParameters.setThirdPlateId(thirdPlateId);
        listenerParameters.setUserName(userName);
        listenerParameters.setPassword(password);
        listenerParameters.setVerificationCode(verificationCode);
        listenerParameters.setThirdPlate(thirdPlate);
        listenerParameters.setPlatForm(platForm);
        listenerParameters.setAdvertisersName(advertisersName);
        listenerParameters.setPartner(partner);
    }
}
