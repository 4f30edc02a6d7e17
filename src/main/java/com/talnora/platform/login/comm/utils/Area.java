package com.talnora.platform.login.comm.utils;

import java.io.Serializable;

/** The area whose phone numbers the login verifies (kept by Controls). */
public class Area implements Serializable {

    private static final long serialVersionUID = 1L;
}
