/*
 * Parses the login switch's JSON text in the constructor. It reads the code and one value each for
 * Google, Facebook, Twitter and VK. Null or empty input leaves every field null. Input that is not
 * JSON prints a stack trace and also leaves them null. Keys missing from valid JSON become "".
 * getRawdata exposes the unparsed text so other readers can take the keys this class does not pick
 * out.
 */
package com.talnora.platform.login.comm.bean;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The "login" switch: code, and for each third-party login a JSON text with its "order". The raw
 * text also carries "userSwitchEnable" and "phonelogin", read by EfunLoginUtil.
 */
public class SwitchLoginBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Returned unchanged by getRawdata, so any key here can still be read from it.
     */
    private String rawdata;
    private String code;
    private String google;
    private String fb;
    private String twitter;
    private String vk;

    public SwitchLoginBean(String rawdata) {
        this.rawdata = rawdata;
        if (!TextUtils.isEmpty(rawdata)) {
            try {
                JSONObject obj = new JSONObject(rawdata);
                code = obj.optString("code", "");
                // When the value is a nested JSON object, optString returns that object's JSON
                // text, and callers parse it again to read its "order".
                google = obj.optString("google", "");
                fb = obj.optString("fb", "");
                twitter = obj.optString("twitter", "");
                vk = obj.optString("vk", "");
            } catch (Exception e) {
                // A failed parse is swallowed after printing, and every field stays null.
                e.printStackTrace();
            }
        }
    }

    /**
     * The same text the constructor was given, null included.
     */
    public String getRawdata() {
        return rawdata;
    }

    public String getCode() {
        return code;
    }

    public String getGoogle() {
        return google;
    }

    public String getFb() {
        return fb;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getVk() {
        return vk;
    }

    @Override
    public String toString() {
        // The class name with the raw text appended directly, with no separator.
        return "SwitchLoginBean" + rawdata;
    }
}
