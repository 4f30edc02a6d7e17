/*
 * Requests a verification code. execute copies the preferred and spare login URLs from the
 * resource configuration into an EfunGetVerCodeImp and stores the HttpResponse it returns. The two
 * getters read that stored response, so they only return data after execute has run.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.http.HttpResponse;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.platform.login.comm.dao.impl.EfunGetVerCodeImp;

/**
 * 用于获取验证码
 */

public class EfunGetVerCodeCmd extends EfunCommand {

    // D层，data层，用来就是写数据层一些参数，方法、逻辑
    private EfunGetVerCodeImp dao;

    private HttpResponse response;

    private Context context;

    /**
     * 获取验证码
     *
     * @param context
     */
    public EfunGetVerCodeCmd(final Context context) {
        this.context = context;
        dao = new EfunGetVerCodeImp();

    }

    @Override
    public void execute() throws Exception {

        // Both URLs are read again on every execute, so a configuration change takes effect on the
        // next call.
        String preferredUrl = EfunResConfiguration.getLoginPreferredUrl(context);
        String sparedUrl = EfunResConfiguration.getLoginSpareUrl(context);

        dao.setPreferredUrl(preferredUrl);
        dao.setSparedUrl(sparedUrl);
        response = dao.getResponse();

    }

    /**
     * 返回原始响应数据
     *
     * @return byte[]
     */
    @Override

    public byte[] getRawResponseData() {
        // Before execute, or when the DAO returned null, both getters return null instead of
        // throwing.
        return response == null ? null : response.getRawData();
    }

    /**
     * 返回响应字符串
     *
     * @return String
     */
    @Override
    public String getResponse() {
        return response == null ? null : response.getResult();
    }
}
