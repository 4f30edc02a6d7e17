/*
 * A request dao whose page path is fixed when it is created. EfunBaseDao appends that path as-is
 * to each base URL, so a base URL must already end with its separator.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.dao.EfunBaseDao;

/** A sign-in request to the given path. */
public class EfunLoginDaoImpl extends EfunBaseDao {

    private static final long serialVersionUID = 1L;

    /**
     * Final, so one dao always posts to one page.
     */
    private final String path;

    public EfunLoginDaoImpl(String path) {
        this.path = path;
    }

    @Override
    protected String getPath() {
        return path;
    }
}
