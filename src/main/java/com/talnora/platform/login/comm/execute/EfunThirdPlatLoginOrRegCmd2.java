/*
 * Sets up a login-or-register request to "user_thirdPlatLoginOrReg.shtml". It sends the user's id
 * with its login type in thirdPlate ("mac" for a guest), plus advertiser, partner, platform and
 * apps values. Only these six request fields are filled.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunLoginDaoImpl;

/** Logs in a guest ("mac") or third-party user by its id, registering it the first time. */
public class EfunThirdPlatLoginOrRegCmd2 extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunThirdPlatLoginOrRegCmd2(Context context, String thirdPlateId, String advertisersName, String partner,
            String platForm, String thirdPlate, String apps) {
        // No password is set, so this request identifies the user by thirdPlateId and thirdPlate
        // alone.
        super(context, new EfunLoginDaoImpl("user_thirdPlatLoginOrReg.shtml"));
        listenerParameters.setThirdPlateId(thirdPlateId);
        listenerParameters.setAdvertisersName(advertisersName);
        listenerParameters.setPartner(partner);
        listenerParameters.setPlatForm(platForm);
        listenerParameters.setThirdPlate(thirdPlate);
        listenerParameters.setApps(apps);
    }
}
