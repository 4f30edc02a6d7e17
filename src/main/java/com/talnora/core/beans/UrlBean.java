/*
 * Holds four base URLs: a preferred and a spare one for login, and a preferred and a spare one for
 * the group named Fb. All four are set once in the constructor and read through getters, and there
 * are no setters, so a bean never changes after it is built.
 */
package com.talnora.core.beans;

/** The server base URLs the SDK posts to. */
public class UrlBean {

    private String efunLoginPreferredUrl;
    private String efunLoginSpareUrl;
    private String efunFbPreferredUrl;
    private String efunFbSpareUrl;

    /**
     * Values are stored as given, so a null or unslashed URL passes through unchanged.
     */
    public UrlBean(String efunLoginPreferredUrl, String efunLoginSpareUrl, String efunFbPreferredUrl,
            String efunFbSpareUrl) {
        this.efunLoginPreferredUrl = efunLoginPreferredUrl;
        this.efunLoginSpareUrl = efunLoginSpareUrl;
        this.efunFbPreferredUrl = efunFbPreferredUrl;
        this.efunFbSpareUrl = efunFbSpareUrl;
    }

    public String getEfunLoginPreferredUrl() {
        return efunLoginPreferredUrl;
    }

    public String getEfunLoginSpareUrl() {
        return efunLoginSpareUrl;
    }

    public String getEfunFbPreferredUrl() {
        return efunFbPreferredUrl;
    }

    public String getEfunFbSpareUrl() {
        return efunFbSpareUrl;
    }
}
