package com.quavitec.efun;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest
{
    public static final class permission
    {
        /**
         * The permission name is prefixed with the app package, which keeps it specific to this
         * app.
         */
        public static final String C2D_MESSAGE = "com.quavitec.efun.permission.C2D_MESSAGE";

    }
}
