package com.talnora.pay.bluepay.callback;

/**
 * The game's listener for a BluePay payment: paid (or accepted, for offline payments) or not.
 */
public interface PaymentCallback {

    void onfinishSuccessPay(String result);

    void onfinishfailPay();
}
