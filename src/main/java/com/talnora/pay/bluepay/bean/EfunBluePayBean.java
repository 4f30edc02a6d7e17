/*
 * Value object that groups one purchase request: user, game, server, credit, level, remark, stone,
 * currency type, an integer price, item name and the PaymentCallback to notify. One constructor
 * sets all eleven fields, and setters can replace any of them later. No value is checked on the
 * way in.
 */
package com.talnora.pay.bluepay.bean;

import com.talnora.pay.bluepay.callback.PaymentCallback;

public class EfunBluePayBean {
    private String uid;
    private String gameCode;
    private String serverCode;
    private String creditId;
    private String efunLevel;
    private String remark;
    private String stone;
    private String moneyType;
    /**
     * The only numeric field. It is stored exactly as given, with no range or sign check.
     */
    private int price;
    private String propsName;
    /**
     * May be null. toString guards against null here, but the other accessors simply return
     * whatever was stored.
     */
    private PaymentCallback paymentCallback;

    /**
     * Assigns the eleven arguments in this positional order with no null or range checks, so
     * callers own the validity of each value.
     */
    public EfunBluePayBean(String uid, String gameCode, String serverCode, String creditId,
                           String efunLevel, String remark, String stone, String moneyType,
                           int price, String propsName, PaymentCallback paymentCallback) {
        this.uid = uid;
        this.gameCode = gameCode;
        this.serverCode = serverCode;
        this.creditId = creditId;
        this.efunLevel = efunLevel;
        this.remark = remark;
        this.stone = stone;
        this.moneyType = moneyType;
        this.price = price;
        this.propsName = propsName;
        this.paymentCallback = paymentCallback;
    }

    public String getCreditId() {
        return creditId;
    }

    public String getEfunLevel() {
        return efunLevel;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public PaymentCallback getPaymentCallback() {
        return paymentCallback;
    }

    public int getPrice() {
        return price;
    }

    public String getPropsName() {
        return propsName;
    }

    public String getRemark() {
        return remark;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getStone() {
        return stone;
    }

    public String getUid() {
        return uid;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public void setEfunLevel(String efunLevel) {
        this.efunLevel = efunLevel;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setPaymentCallback(PaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setStone(String stone) {
        this.stone = stone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // For the callback, prints only its class name, or empty text when it is null, so the
        // callback's own toString is never invoked. String fields are quoted, so null shows as
        // 'null'.
        return "EfunBluePayBean{" +
                "uid='" + uid + '\'' +
                ", gameCode='" + gameCode + '\'' +
                ", serverCode='" + serverCode + '\'' +
                ", creditId='" + creditId + '\'' +
                ", efunLevel='" + efunLevel + '\'' +
                ", remark='" + remark + '\'' +
                ", stone='" + stone + '\'' +
                ", moneyType='" + moneyType + '\'' +
                ", price=" + price +
                ", propsName='" + propsName + '\'' +
                ", paymentCallback=" + (paymentCallback == null ? "" : paymentCallback.getClass().getName()) +
                '}';
    }
}
