package com.talnora.platform.login.comm.dao;

import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.http.HttpResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One request of the sign-in server: a form POST of the params to the preferred base URL plus
 * getPath(), then to the spare one when the first gives nothing.
 */
public abstract class EfunBaseDao implements Serializable {

    private static final long serialVersionUID = 1L;

    private String preferredUrl;
    private String sparedUrl;
    private Map<String, String> params = new HashMap<String, String>();

    /** The path under the login server's base URL, e.g. "user_login.shtml". */
    protected abstract String getPath();

    public void setPreferredUrl(String preferredUrl) {
        this.preferredUrl = preferredUrl;
    }

    public void setSparedUrl(String sparedUrl) {
        this.sparedUrl = sparedUrl;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /** The answer, or null when neither URL answered. */
    public HttpResponse getResponse() {
        HttpResponse response = null;
        if (!TextUtils.isEmpty(preferredUrl)) {
            response = HttpRequest.postForResponse(preferredUrl + getPath(), params, true);
        }
        if (response == null && !TextUtils.isEmpty(sparedUrl)) {
            response = HttpRequest.postForResponse(sparedUrl + getPath(), params, true);
        }
        return response;
    }
}
