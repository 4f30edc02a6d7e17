/*
 * Parses the notice switch's JSON text in the constructor. It reads the code and five page
 * addresses: pay, sns, consult, service and game. Null or empty input leaves every field null.
 * Text that is not JSON prints a stack trace and also leaves them null. A key missing from valid
 * JSON becomes "", so callers should check for both null and empty before opening a page.
 */
package com.talnora.platform.login.comm.bean;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/** The "notice" switch: code, the ads-wall pages (pay, sns, consult, service) and the notice page. */
public class SwitchNoticeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The unparsed text, used only by toString.
     */
    private String rawdata;
    private String code;
    private String payUrl;
    private String snsUrl;
    private String consultUrl;
    private String serviceUrl;
    private String gameUrl;

    public SwitchNoticeBean(String rawdata) {
        this.rawdata = rawdata;
        if (!TextUtils.isEmpty(rawdata)) {
            try {
                JSONObject obj = new JSONObject(rawdata);
                // The defaults of "" apply only after a successful parse; on the other paths each
                // field stays null.
                code = obj.optString("code", "");
                payUrl = obj.optString("payUrl", "");
                snsUrl = obj.optString("snsUrl", "");
                consultUrl = obj.optString("consultUrl", "");
                serviceUrl = obj.optString("serviceUrl", "");
                gameUrl = obj.optString("gameUrl", "");
            } catch (Exception e) {
                // The error is printed and swallowed, so the constructor never throws on bad
                // input.
                e.printStackTrace();
            }
        }
    }

    public String getCode() {
        return code;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getSnsUrl() {
        return snsUrl;
    }

    public String getConsultUrl() {
        return consultUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    @Override
    public String toString() {
        // The class name followed directly by the raw text.
        return "SwitchNoticeBean" + rawdata;
    }
}
