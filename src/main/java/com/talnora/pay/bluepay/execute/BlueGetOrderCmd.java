/*
 * Command that creates an order on the pay server. execute posts every field of the billing bean
 * to the preferred pay URL plus the order page. If that answer is empty, it posts the same
 * parameters once to the spare URL. getResponse then returns the raw response text, and it is null
 * before execute has run.
 */
package com.talnora.pay.bluepay.execute;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.pay.bluepay.bean.BlueBillingParamBean;
import com.talnora.pay.bluepay.utils.BluePayConstants;
import com.talnora.pay.bluepay.utils.EfunParamsBuilder;

import java.util.Map;

public class BlueGetOrderCmd extends EfunCommand {

    private static final long serialVersionUID = 1L;
    /**
     * Raw body from the most recent execute call; null until execute runs.
     */
    private String mResponse;
    private Activity ctx;
    private BlueBillingParamBean bean;

    public BlueGetOrderCmd(Activity ctx, BlueBillingParamBean bean) {
        this.ctx = ctx;
        this.bean = bean;
    }


    @Override
    public void execute() throws Exception {
        String url = EfunResConfiguration.getEfunPayPreferredUrl(ctx) + BluePayConstants.ORDER_CREATE_PAGE;
        // Built by reflection from all declared fields of the bean, so interfacetype is sent too,
        // and unset fields go out as the text "null".
        Map<String, String> objParams = EfunParamsBuilder.getObjParams(bean);
        mResponse = HttpRequest.post(url, objParams);
        // fall back to the spare address when the preferred one gives no answer
        if(TextUtils.isEmpty(mResponse)){
            // Reuses the same parameter map. This second result is kept as is, even when it is
            // also empty, and no third attempt is made.
            mResponse = HttpRequest.post(EfunResConfiguration.getEfunPaySpareUrl(ctx) + BluePayConstants.ORDER_CREATE_PAGE, objParams);
        }
    }

    @Override
    public String getResponse() {
        return mResponse;
    }
}
