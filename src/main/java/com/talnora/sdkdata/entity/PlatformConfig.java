package com.talnora.sdkdata.entity;

/** A platform setting that is reported once it is in use, known by its code. */
public class PlatformConfig {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
