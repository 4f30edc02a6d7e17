package com.talnora.sdkdata.constants;

/** The events that SDK data reports name. */
public class Constant {

    /** The platform's CDN is in use. */
    public static final String PLATFORM_CDN = "platform_cdn";
    /** The platform's configuration is in use. */
    public static final String PLATFORM_CONFIG = "platform_config";
}
