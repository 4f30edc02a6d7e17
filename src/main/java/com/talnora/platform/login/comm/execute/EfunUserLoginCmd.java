/*
 * Builds a login command: the constructor hands the base command a dao made with the page name
 * "user_login.shtml", then copies the user name, password, advertiser name and partner into the
 * inherited listenerParameters.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunLoginDaoImpl;

/** Logs in with an account (or "cc-phone") and its password. */
public class EfunUserLoginCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunUserLoginCmd(Context context, String userName, String password, String advertisersName, String partner) {
        super(context, new EfunLoginDaoImpl("user_login.shtml"));
        listenerParameters.setUserName(userName);
        listenerParameters.setPassword(password);
        listenerParameters.setAdvertisersName(advertisersName);
        listenerParameters.setPartner(partner);
    }
}
