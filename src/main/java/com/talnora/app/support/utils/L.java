/*
 * Writes debug lines tagged "platform" through EfunLogUtil, only while debug logging is on.
 */
package com.talnora.app.support.utils;

import com.talnora.core.tools.EfunLogUtil;

/** The platform's debug log. */
public class L {

    public static void d(String msg) {
        EfunLogUtil.logD("platform", msg);
    }
}
