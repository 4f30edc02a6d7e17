/*
 * Stand-in for BluePay's pay entry (Bluemobile carrier billing), which can't be had here.
 * Only the members the SDK calls. No money can move here: every payment answers unpaid.
 */
package com.bluepay.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Pays by SMS, cash card, wallet or offline; each answers unpaid on the UI thread. */
public class BluePay {

    /** The code an unpaid payment answers with. */
    public static final int UNPAID = 500;

    private static BluePay instance = new BluePay();

    public static BluePay getInstance() {
        return instance;
    }

    /** Puts another BluePay in place; tests alone use it, e.g. for one of their own that pays. */
    public static void setInstance(BluePay bluePay) {
        instance = bluePay;
    }

    public static void setLandscape(boolean landscape) {
    }

    public static void setShowCardLoading(boolean show) {
    }

    public void payBySMS(Activity activity, String transactionId, String currency, String price, int smsId,
                         String propsName, boolean showDialog, IPayCallback callback) {
        finish(callback, answer("sms", transactionId, price));
    }

    public boolean payByCashcard(Activity activity, String customerId, String transactionId, String propsName,
                                 String publisher, String cardNo, String serialNo, IPayCallback callback) {
        finish(callback, answer(publisher, transactionId, ""));
        return true;
    }

    public void payByWallet(Activity activity, String customerId, String transactionId, String currency,
                            String price, String propsName, String publisher, String msisdn,
                            boolean showLoading, IPayCallback callback) {
        finish(callback, answer(publisher, transactionId, price));
    }

    public void payByOffline(Activity activity, String transactionId, String customerId, String currency,
                             String price, String propsName, String publisher, String msisdn,
                             boolean showLoading, IPayCallback callback) {
        finish(callback, answer(publisher, transactionId, price));
    }

    /** How a payment ends: here always unpaid. */
    protected BlueMessage answer(String publisher, String transactionId, String price) {
        return new BlueMessage(UNPAID, "unpaid: no billing service here", publisher, price, "", transactionId);
    }

    private static void finish(final IPayCallback callback, final BlueMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinished(message));
    }
}
