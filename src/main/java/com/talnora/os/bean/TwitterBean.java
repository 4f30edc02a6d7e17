/*
 * Plain mutable holder of string settings for one more sign-in channel, with the same shape as the
 * other login beans: login fields, register fields and an order value, each with one getter and
 * one setter. Fields start null and hold exactly what the last setter call passed, null included,
 * since no method checks or converts its input. Reading a field never changes state, so getters
 * may be called in any order.
 */
package com.talnora.os.bean;

public class TwitterBean {
    /**
     * Capitalised field names differ from the setter parameters only in their first letter, so a
     * typo that drops this in a setter would still compile as long as the names stay distinct.
     */
    private String TwitterLogin;
    private String TwitterLoginAppplatfrom;
    private String TwitterLoginPackageName;
    private String TwitterLoginVersion;
    private String TwitterOrder;
    private String TwitterRegisterAppplatfrom;
    private String TwitterRegisterPackageName;
    private String TwitterRegisterVersion;

    /**
     * this is written out here but changes nothing; an unqualified field name gives the same
     * result.
     */
    public String getTwitterLogin() {
        return this.TwitterLogin;
    }

    public String getTwitterLoginAppplatfrom() {
        return this.TwitterLoginAppplatfrom;
    }

    public String getTwitterLoginPackageName() {
        return this.TwitterLoginPackageName;
    }

    public String getTwitterLoginVersion() {
        return this.TwitterLoginVersion;
    }

    /**
     * The order value is kept as a string like every other field, so any numeric use needs parsing
     * by whoever reads it.
     */
    public String getTwitterOrder() {
        return this.TwitterOrder;
    }

    public String getTwitterRegisterAppplatfrom() {
        return this.TwitterRegisterAppplatfrom;
    }

    public String getTwitterRegisterPackageName() {
        return this.TwitterRegisterPackageName;
    }

    public String getTwitterRegisterVersion() {
        return this.TwitterRegisterVersion;
    }

    /**
     * Overwrites the previous value unconditionally; there is no way to tell a never-set field
     * from one set to null.
     */
    public void setTwitterLogin(String twitterLogin) {
        this.TwitterLogin = twitterLogin;
    }

    public void setTwitterLoginAppplatfrom(String twitterLoginAppplatfrom) {
        this.TwitterLoginAppplatfrom = twitterLoginAppplatfrom;
    }

    public void setTwitterLoginPackageName(String twitterLoginPackageName) {
        this.TwitterLoginPackageName = twitterLoginPackageName;
    }

    public void setTwitterLoginVersion(String twitterLoginVersion) {
        this.TwitterLoginVersion = twitterLoginVersion;
    }

    public void setTwitterOrder(String twitterOrder) {
        this.TwitterOrder = twitterOrder;
    }

    public void setTwitterRegisterAppplatfrom(String twitterRegisterAppplatfrom) {
        this.TwitterRegisterAppplatfrom = twitterRegisterAppplatfrom;
    }

    public void setTwitterRegisterPackageName(String twitterRegisterPackageName) {
        this.TwitterRegisterPackageName = twitterRegisterPackageName;
    }

    public void setTwitterRegisterVersion(String twitterRegisterVersion) {
        this.TwitterRegisterVersion = twitterRegisterVersion;
    }
}
