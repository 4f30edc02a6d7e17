package com.talnora.platform.login.comm.dao.impl;

/** The request of a login without signing up (guest or third-party). */
public class EfunLoginWithoutSignUpImpl extends EfunLoginDaoImpl {

    private static final long serialVersionUID = 1L;

    public EfunLoginWithoutSignUpImpl() {
        super("user_loginWithoutSignUp.shtml");
    }
}
