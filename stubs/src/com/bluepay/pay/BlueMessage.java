/*
 * Stand-in for BluePay's payment result (Bluemobile carrier billing), which can't be had here.
 * Only the members the SDK calls, and a constructor to make one.
 */
package com.bluepay.pay;

/** A payment's result: code 200 paid, 201 accepted and pending (offline), any other unpaid. */
public class BlueMessage {

    private final int code;
    private final String desc;
    private final String publisher;
    private final String price;
    private final String offlinePaymentCode;
    private final String transactionId;

    public BlueMessage(int code, String desc, String publisher, String price,
                       String offlinePaymentCode, String transactionId) {
        this.code = code;
        this.desc = desc;
        this.publisher = publisher;
        this.price = price;
        this.offlinePaymentCode = offlinePaymentCode;
        this.transactionId = transactionId;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getPrice() {
        return price;
    }

    public String getOfflinePaymentCode() {
        return offlinePaymentCode;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
