package com.talnora.platform.login.comm.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The invite switch as stored (Efun.db EFUN_FB_INVITE_SWITCH): parses rawdata once into the
 * activity notice type and the rules page URL. Empty or invalid rawdata leaves both null.
 */
public class SwitchInviteBean implements Serializable {
    private String rawdata;

    private String activityNoticeType;

    private String explainUrl;

    public SwitchInviteBean(String rawdata) {
        super();
        this.rawdata = rawdata;
        if (!TextUtils.isEmpty(rawdata)) {
            try {
                JSONObject obj = new JSONObject(rawdata);
                activityNoticeType = obj.optString("activityNoticeType", "");
                explainUrl = obj.optString("explainUrl", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getActivityNoticeType() {
        return activityNoticeType;
    }

    public String getExplainUrl() {
        return explainUrl;
    }
}
