/*
 * Sets up a password change posted to "user_changePassword.shtml". The form carries the account
 * name, the current password and the new one, and nothing else from this command.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunLoginDaoImpl;

/** Changes an account's password from the old one to a new one. */
public class EfunChangePasswordCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunChangePasswordCmd(Context context, String userName, String password, String newPassword) {
        // Only these three request fields are set, so the other request keys are not sent.
        super(context, new EfunLoginDaoImpl("user_changePassword.shtml"));
        listenerParameters.setUserName(userName);
        listenerParameters.setPassword(password);
        listenerParameters.setNewPassword(newPassword);
    }
}
