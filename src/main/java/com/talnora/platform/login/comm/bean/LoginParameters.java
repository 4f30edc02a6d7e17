/*
 * One serializable bean used in two directions. EfunHelper.StrToLoginParameters fills the five
 * answer fields (code, message, userId, timestamp, sign) from the server's JSON.
 * EfunBaseCmd.requestParams reads the other sixteen fields and posts each non-null one under a
 * form key spelled exactly like the field. A command's constructor sets only the request fields
 * its request needs, and the rest stay null so they are left out of the form. toString prints only
 * the answer fields, so request values such as the password do not appear in it.
 */
package com.talnora.platform.login.comm.bean;

import java.io.Serializable;

/**
 * The sign-in server's answer (code, message, userId, timestamp, sign) handed to the game, and the
 * form values a command posts (the setters its constructor fills).
 */
public class LoginParameters implements Serializable {

    /**
     * A fixed id, so stored or passed instances stay readable as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A text code; the parser stores "" when the answer has no "code".
     */
    private String code;
    private String message;
    /**
     * userId and timestamp are boxed, so null means the answer lacked the key rather than the
     * value being zero.
     */
    private Long userId;
    private Long timestamp;
    private String sign;

    /**
     * The request fields begin here; any that stays null is not posted.
     */
    private String userName;
    private String password;
    private String email;
    private String type;
    private String newPassword;
    private String verificationCode;
    private String thirdPlateId;
    private String thirdPlate;
    private String partner;
    private String platForm;
    private String advertisersName;
    private String apps;
    /**
     * The underscore name matches the posted form key "token_for_business" exactly.
     */
    private String token_for_business;
    private String coveredThirdId;
    private String coveredThirdPlate;
    /**
     * The phone is passed through as given; the commands expect a "cc-phone" form.
     */
    private String phone;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * May return null, and unboxing it straight into a long throws a NullPointerException.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * May be null, just like getUserId.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Holds the password as plain text until the command posts it.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Posted as "newPassword"; it is filled only by the password-change command.
     */
    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * Posted as "verificationCode" by the bind and phone-reset commands.
     */
    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getThirdPlateId() {
        return thirdPlateId;
    }

    public void setThirdPlateId(String thirdPlateId) {
        this.thirdPlateId = thirdPlateId;
    }

    public String getThirdPlate() {
        return thirdPlate;
    }

    public void setThirdPlate(String thirdPlate) {
        this.thirdPlate = thirdPlate;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getAdvertisersName() {
        return advertisersName;
    }

    public void setAdvertisersName(String advertisersName) {
        this.advertisersName = advertisersName;
    }

    public String getApps() {
        return apps;
    }

    public void setApps(String apps) {
        this.apps = apps;
    }

    public String getToken_for_business() {
        return token_for_business;
    }

    public void setToken_for_business(String token_for_business) {
        this.token_for_business = token_for_business;
    }

    public String getCoveredThirdId() {
        return coveredThirdId;
    }

    public void setCoveredThirdId(String coveredThirdId) {
        this.coveredThirdId = coveredThirdId;
    }

    public String getCoveredThirdPlate() {
        return coveredThirdPlate;
    }

    public void setCoveredThirdPlate(String coveredThirdPlate) {
        this.coveredThirdPlate = coveredThirdPlate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // Lists only the answer fields, in the form "LoginParameters[code=..., message=...,
        // userId=..., timestamp=..., sign=...]".
        return "LoginParameters[code=" + code + ", message=" + message + ", userId=" + userId
                + ", timestamp=" + timestamp + ", sign=" + sign + "]";
    }
}
