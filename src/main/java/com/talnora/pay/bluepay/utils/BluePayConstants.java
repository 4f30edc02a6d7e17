/*
 * Constants and lookup tables for the BluePay channel. PayType pairs each payment channel with a
 * short channel string. getInterfaceType maps every channel to a category of sms, cashcard or
 * bank. getResultMessage maps order-creation error codes to messages, and getMessageObj flattens a
 * BlueMessage into an ordered map. Both tables are static and shared, and each is filled on first
 * use.
 */
package com.talnora.pay.bluepay.utils;

import com.bluepay.pay.BlueMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BluePayConstants {

    /**
     * The channel strings are not unique: BLUE_SMS_TELKOMSEL and BLUE_CARD_TELKOMSEL both carry
     * "telkomsel", so a string cannot be turned back into a single constant.
     */
    public enum PayType {
        BLUE_SMS("BLUE_SMS"),
        BLUE_12Call("BLUE_12Call"),
        BLUE_TrueMoney("BLUE_TrueMoney"),
        BLUE_HAPPY("dtac"),
        BLUE_SMS_XL("xl"),
        BLUE_SMS_TELKOMSEL("telkomsel"),
        BLUE_CARD_TELKOMSEL("telkomsel"),
        BLUE_CARD_MOGPLAY("indomog"),
        BLUE_OFFLINE_ATM("atm"),
        BLUE_OFFLINE_OTC("otc"),

        /*-----VN-START-----*/
        BLUE_SMS_VN(""),
        BLUE_CARD_VIETTEL("viettel"),
        BLUE_CARD_VINAFONE("vinaphone"),
        BLUE_CARD_MOBIFONE("mobifone"),
        BLUE_CARD_VTC("vtc"),
        BLUE_CARD_HOPE("hope"),
        BLUE_SMS_TEST(""),
        BLUE_BANK_VN("bank");
        /*-----VN-END-----*/

        public String name;

        private PayType(String name) {
            this.name = name;
        }
    }

    public final static String PAY_TYPE = "SDK";
    public final static String PAY_FROM = "efun";

    /**
     * Public, mutable and shared by every caller. getInterfaceType treats any non-empty state as
     * already filled.
     */
    public static Map<PayType, String> itemMap = new HashMap<PayType, String>();

    /**
     * Fills the map only when it is empty, then returns that same instance on later calls. All
     * eighteen PayType constants receive a category; for example, BLUE_OFFLINE_ATM maps to "bank"
     * and BLUE_CARD_VTC maps to "cashcard".
     */
    public static Map<PayType, String> getInterfaceType() {
        if (itemMap.size() != 0) return itemMap;
        itemMap.put(PayType.BLUE_SMS, "sms");
        itemMap.put(PayType.BLUE_12Call, "cashcard");
        itemMap.put(PayType.BLUE_TrueMoney, "cashcard");
        itemMap.put(PayType.BLUE_HAPPY, "cashcard");
        itemMap.put(PayType.BLUE_SMS_XL, "sms");
        itemMap.put(PayType.BLUE_SMS_TELKOMSEL, "sms");
        itemMap.put(PayType.BLUE_CARD_TELKOMSEL, "cashcard");
        itemMap.put(PayType.BLUE_CARD_MOGPLAY, "cashcard");
        itemMap.put(PayType.BLUE_OFFLINE_ATM, "bank");
        itemMap.put(PayType.BLUE_OFFLINE_OTC, "bank");
        /**
         * VN
         */
        itemMap.put(PayType.BLUE_SMS_VN, "sms");
        itemMap.put(PayType.BLUE_CARD_VIETTEL, "cashcard");
        itemMap.put(PayType.BLUE_CARD_VINAFONE, "cashcard");
        itemMap.put(PayType.BLUE_CARD_MOBIFONE, "cashcard");
        itemMap.put(PayType.BLUE_CARD_VTC, "cashcard");
        itemMap.put(PayType.BLUE_CARD_HOPE, "cashcard");
        itemMap.put(PayType.BLUE_SMS_TEST, "sms");
        itemMap.put(PayType.BLUE_BANK_VN, "bank");

        return itemMap;
    }

    public static Map<String, String> msgMap = new HashMap<String, String>();

    /**
     * Lazily fills three error codes. A code outside them, such as "0003", gets null from the
     * returned map.
     */
    public static Map<String, String> getResultMessage() {
        if (msgMap.size() != 0) return msgMap;
        msgMap.put("0001", "创建订单失败,参数有误");
        msgMap.put("0002", "创建订单失败,数据库保存订单失败");
        msgMap.put("0005", "创建订单失败,系统异常");
        return msgMap;
    }

    /**
     * LinkedHashMap keeps the insertion order ErrorCode, TransactionId, Desc, so any caller that
     * iterates the map shows them in that order. Appending "" turns the code into text.
     */
    public static Map<String, String> getMessageObj(BlueMessage message) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("ErrorCode", message.getCode() + "");
        map.put("TransactionId", message.getTransactionId());
        map.put("Desc", message.getDesc());
        return map;
    }

    /**
     * BlueGetOrderCmd appends this to the preferred or spare base URL.
     */
    public static final String ORDER_CREATE_PAGE = "bluePay_credit.shtml";
    public static final String ORDER_PAY = "efunPayPreferredUrl";
    public static final String ORDER_PAY_SPARE = "efunPaySpareUrl";
    public static final String THIRD_FROM_BLUEMOBILE = "Bluemobile";
}
