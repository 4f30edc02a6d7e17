package com.talnora.core.tools;

import java.security.MessageDigest;
import java.util.regex.Pattern;

public class EfunStringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** The MD5 of the text's UTF-8 bytes in hex, upper case when asked. */
    public static String toMd5(String text, boolean upperCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The URL with a trailing "/", so that paths can be appended to it. */
    public static String checkUrl(String url) {
        if (isEmpty(url) || url.endsWith("/")) {
            return url;
        }
        return url + "/";
    }

    public static boolean email(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }
}
