package com.talnora.google;

/** Stand-in for the Google sign-in wrapper, which can't be had here (a type the SDK keeps). */
public class GoogleSignIn {
}
