/*
 * Mutable holder for the string values of one billing request. BlueGetOrderCmd hands it to
 * EfunParamsBuilder.getObjParams, which reads every declared field by reflection, so each field
 * name here is sent as a request key. EfunParamsBuilder.getOrderParams instead reads a fixed set
 * of getters. The constructor fills every field except interfacetype, which only its setter
 * assigns.
 */
package com.talnora.pay.bluepay.bean;

public class BlueBillingParamBean {
    /**
     * Because getObjParams walks the declared fields, adding, renaming or removing a field here
     * changes the keys posted to the order page.
     */
    private String userId;
    private String gameCode;
    private String serverCode;
    private String creditId;
    private String efunLevel;
    private String payType;
    private String remark;
    private String payFrom;
    private String gamePay;
    private String stone;
    private String moneyType;
    private String operator;
    /**
     * The constructor leaves this null unless setInterfacetype is called, and getObjParams then
     * sends the text "null". The values match the categories that
     * BluePayConstants.getInterfaceType returns.
     */
    private String interfacetype; //支付类型(sms,cashcard,bank)

    /**
     * Leaves every field null, so the setters must run before parameters are built; otherwise
     * getObjParams posts "null" strings and getOrderParams stores null values.
     */
    public BlueBillingParamBean() {

    }

    /**
     * Takes twelve values in this exact positional order, all Strings, so swapped arguments
     * compile silently; interfacetype is not among them.
     */
    public BlueBillingParamBean(String userId, String gameCode, String serverCode,
                                String creditId, String efunLevel, String payType, String remark, String payFrom,
                                String gamePay, String stone, String moneyType, String operator) {
        super();
        this.userId = userId;
        this.gameCode = gameCode;
        this.serverCode = serverCode;
        this.creditId = creditId;
        this.efunLevel = efunLevel;
        this.payType = payType;
        this.remark = remark;
        this.payFrom = payFrom;
        this.gamePay = gamePay;
        this.stone = stone;
        this.moneyType = moneyType;
        this.operator = operator;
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

    public String getGamePay() {
        return gamePay;
    }

    public String getInterfacetype() {
        return interfacetype;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getOperator() {
        return operator;
    }

    public String getPayFrom() {
        return payFrom;
    }

    public String getPayType() {
        return payType;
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

    public String getUserId() {
        return userId;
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

    public void setGamePay(String gamePay) {
        this.gamePay = gamePay;
    }

    public void setInterfacetype(String interfacetype) {
        this.interfacetype = interfacetype;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPayFrom(String payFrom) {
        this.payFrom = payFrom;
    }

    public void setPayType(String payType) {
        this.payType = payType;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints every field, interfacetype included, with null fields shown as "null".
        return "BlueBillingParamBean [userId=" + userId + ", gameCode="
                + gameCode + ", serverCode=" + serverCode + ", creditId="
                + creditId + ", efunLevel=" + efunLevel + ", payType="
                + payType + ", remark=" + remark + ", payFrom=" + payFrom
                + ", gamePay=" + gamePay + ", stone=" + stone + ", moneyType="
                + moneyType + ", operator=" + operator + ", interfacetype="
                + interfacetype + "]";
    }
}
