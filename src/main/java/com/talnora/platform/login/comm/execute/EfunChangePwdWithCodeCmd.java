/*
 * Builds a password-change request for EfunChangePwdWithCodeImpl by filling the inherited
 * listenerParameters, then runs it through the base command's execute.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.dao.impl.EfunChangePwdWithCodeImpl;

public class EfunChangePwdWithCodeCmd extends EfunBaseCmd {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * 修改密码
     * 
     * @param context
     * @param userName
     * @param type
     * @param newPassword
     * @param verificationCode
     */
    public EfunChangePwdWithCodeCmd(final Context context, final String userName, final String type,
            final String newPassword, final String verificationCode) {
        super(context, new EfunChangePwdWithCodeImpl());
        
        // With an empty verification code the constructor only logs an error and sets none of the
        // four parameters, so they stay as the base class left them.
        if (TextUtils.isEmpty(verificationCode)) {
            EfunLogUtil.logE("efunLog", "验证码code为空");
        } else {
            listenerParameters.setType(type);
            listenerParameters.setNewPassword(newPassword);
            listenerParameters.setUserName(userName);
            listenerParameters.setVerificationCode(verificationCode);
        }
    }
    
    @Override
    public void execute() throws Exception {
        super.execute();
        
    }
    
}
