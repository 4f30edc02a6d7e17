package com.talnora.sdkdata.entrance;

/** SDK data reports: sent while isOpen, which is on unless the game turns it off. */
public class EfunSDKData {

    public static boolean isOpen = true;
}
