package com.facebook.efun;

/** Stand-in for the Facebook sign-in proxy, which can't be had here (a type the SDK keeps). */
public class EfunFacebookProxy {
}
