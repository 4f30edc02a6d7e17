package com.talnora.platform.login.comm.dao.impl;

/** The request of a password change with a verification code. */
public class EfunChangePwdWithCodeImpl extends EfunLoginDaoImpl {

    private static final long serialVersionUID = 1L;

    public EfunChangePwdWithCodeImpl() {
        super("user_changePwdWithCode.shtml");
    }
}
