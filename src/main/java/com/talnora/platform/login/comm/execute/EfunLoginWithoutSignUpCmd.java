/*
 * Prepares a third-party login request for EfunLoginWithoutSignUpImpl. The constructor settles the
 * third-party id, stores the application context in JCC, and fills the inherited
 * listenerParameters, adding Facebook-specific fields when the type is "fb". The second
 * constructor adds the covered id and platform on top of the first. After the base execute runs,
 * the response is passed to saveLoginReponse.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.dao.impl.EfunLoginWithoutSignUpImpl;
import com.talnora.platform.login.comm.jnibridge.JCC;

/**
 * 登陆
 */
public class EfunLoginWithoutSignUpCmd extends EfunBaseCmd {
    
    private static final long serialVersionUID = 1L;
    
    public static final String FB_TOKEN_FOR_BUSINESS = "FB_TOKEN_FOR_BUSINESS";
    
    public EfunLoginWithoutSignUpCmd(final Context context, final String userThirdPlateId, final String userAdvertisersName,
            final String userTaken, final String userPlateForm, final String userType, final String userApps) {
        
        super(context, new EfunLoginWithoutSignUpImpl());
        String thirdPlateId = userThirdPlateId;
        // For type "mac" the device id from EfunLocalUtil.getEfunUUid replaces the
        // userThirdPlateId argument, which is then ignored.
        if(!TextUtils.isEmpty(userType) && userType.equals("mac")){
        
            thirdPlateId = EfunLocalUtil.getEfunUUid(context);
        }
        
        // Stores the application context before execute, so CCJ's static helpers, which read the
        // context from JCC, have one available.
        JCC.init(context);
        listenerParameters.setThirdPlateId(thirdPlateId);
        listenerParameters.setPartner(userTaken);
        listenerParameters.setThirdPlate(userType);
        listenerParameters.setPlatForm(userPlateForm);
        listenerParameters.setAdvertisersName(userAdvertisersName);
        if (!TextUtils.isEmpty(userType)&&userType.equals("fb")) {
        
            // An empty apps value is only logged, and the request is still built with it.
            if (TextUtils.isEmpty(userApps)) {
                EfunLogUtil.logE("FB login must have bussess Ids, now Ids is empty");
            }
            // The business token comes from the "Efun.db" simple store under
            // FB_TOKEN_FOR_BUSINESS, and whatever is stored there is passed on as it is.
            String token_for_business = EfunDatabase.getSimpleString(context, "Efun.db", FB_TOKEN_FOR_BUSINESS);
            listenerParameters.setApps(userApps);
            listenerParameters.setToken_for_business(token_for_business);
        }
        
    }
    
    public EfunLoginWithoutSignUpCmd(final Context context, final String userThirdPlateId, final String userAdvertisersName,
            final String userTaken, final String userPlateForm, final String userType,
            final String userApps, final String coveredThirdId, final String coveredThirdPlate) {
        this(context, userThirdPlateId, userAdvertisersName, userTaken, userPlateForm, userType, userApps);
        listenerParameters.setCoveredThirdId(coveredThirdId);
        listenerParameters.setCoveredThirdPlate(coveredThirdPlate);
    }
    
    @Override
    public void execute() throws Exception {
        super.execute();
        
        // Saves mResponse only after the base execute has produced it.
        saveLoginReponse(mResponse);
    }
    
}
