package com.talnora.pay.bluepay.callback;

/**
 * A PaymentCallback that also hears the raw result code and description, and where they came
 * from: "efun" for the order server, "Bluemobile" for BluePay.
 */
public interface EfunPayParamCallback extends PaymentCallback {

    void payParamCallback(String code, String desc, String from);
}
