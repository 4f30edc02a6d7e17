/*
 * Parses a JSON string once, at construction, into the condition, url, code and level fields, and
 * keeps the raw text so other keys can be read later through getCustomizedValue, which parses it
 * again on each call. Calling setRawdata later does not refresh the four parsed fields.
 */
package com.talnora.platform.login.comm.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class SwitchAppCommentBean implements Serializable {
    private String rawdata;
    
    private String condition;
    
    private String code;
    
    private String url;
    
    private String level;
    
    public SwitchAppCommentBean(String rawdata) {
        super();
        this.rawdata = rawdata;
        init();
    }
    
    private void init() {
        
        // With null or empty input all four fields stay null; with valid JSON, a missing key gives
        // "" instead.
        if (!TextUtils.isEmpty(rawdata)) {
            
            try {
                
                JSONObject obj = new JSONObject(rawdata);
                condition = obj.optString("condition", "");
                url = obj.optString("url", "");
                code = obj.optString("code", "");
                level = obj.optString("level", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
    }
    
    public String getCode() {
        return code;
    }
    
    public String getCondition() {
        return condition;
    }
    
    /**
     * Returns decvalue when rawdata is empty, when the JSON is malformed or when the key is
     * absent; for example, key "x" on {"code":"1"} gives decvalue.
     */
    public String getCustomizedValue(String key, String decvalue) {
        String result = decvalue;
        if (!TextUtils.isEmpty(rawdata)) {
            try {
                JSONObject obj = new JSONObject(rawdata);
                result = obj.optString(key, decvalue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    public String getLevel() {
        return level;
    }
    
    public String getRawdata() {
        return rawdata;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public void setCondition(String condition) {
        this.condition = condition;
    }
    
    public void setLevel(String level) {
        this.level = level;
    }
    
    public void setRawdata(String rawdata) {
        this.rawdata = rawdata;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    @Override
    public String toString() {
        // The raw text follows the class name directly, with no separator.
        return "SwitchAppCommentBean" + rawdata;
    }
    
}
