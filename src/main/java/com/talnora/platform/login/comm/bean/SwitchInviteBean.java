/*
 * Parses the invite switch's JSON text once, in the constructor, into three fields that the
 * getters then return. Each outcome of that parse leaves a different state. With null or empty
 * text, the fields stay null. With text that is not JSON, a stack trace is printed and the fields
 * stay null. With valid JSON, a missing key becomes "". The raw text is kept unchanged for
 * toString.
 */
package com.talnora.platform.login.comm.bean;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/** The invite switch: which invite activity runs ("activityNoticeType") and its rules page. */
public class SwitchInviteBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The unparsed input, kept as given, including null.
     */
    private String rawdata;
    private String code;
    private String activityNoticeType;
    private String explainUrl;

    public SwitchInviteBean(String rawdata) {
        this.rawdata = rawdata;
        if (!TextUtils.isEmpty(rawdata)) {
            try {
                JSONObject obj = new JSONObject(rawdata);
                code = obj.optString("code", "");
                activityNoticeType = obj.optString("activityNoticeType", "");
                // optString with "" as its default means an absent key never yields null once the
                // parse succeeds.
                explainUrl = obj.optString("explainUrl", "");
            } catch (Exception e) {
                // A parse failure is only printed; it does not reach the caller.
                e.printStackTrace();
            }
        }
    }

    public String getCode() {
        return code;
    }

    public String getActivityNoticeType() {
        return activityNoticeType;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    @Override
    public String toString() {
        // The raw text follows the class name directly, for example "SwitchInviteBean{...}", or
        // "SwitchInviteBeannull" when the input was null.
        return "SwitchInviteBean" + rawdata;
    }
}
