package com.talnora.platform.login.comm.dao.impl;

/** The request of the image verification code. */
public class EfunGetVerCodeImp extends EfunLoginDaoImpl {

    private static final long serialVersionUID = 1L;

    public EfunGetVerCodeImp() {
        super("user_verCode.shtml");
    }
}
