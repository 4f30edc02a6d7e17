/*
 * Builds a url-encoded form body from the map, logs it unless told not to, and writes it over an
 * HttpURLConnection. It then reads the whole reply. postForResponse does this work and returns
 * null on any exception or non-2xx status, which post turns into "". get shares the open and read
 * steps and also returns "" on failure.
 */
package com.talnora.core.http;

import com.talnora.core.tools.EfunLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Plain HTTP: a form POST or a GET that returns the reply's body, or "" when it fails. */
public class HttpRequest {

    /**
     * Milliseconds, used for both the connect and the read timeout, so a stalled server can hold a
     * call for about 15 s at each of those steps.
     */
    private static final int TIMEOUT = 15000;

    public static String post(String url, Map<String, String> params) {
        return post(url, params, true);
    }

    /** A form POST; with showLog false the request's values stay out of the log (large uploads). */
    public static String post(String url, Map<String, String> params, boolean showLog) {
        HttpResponse response = postForResponse(url, params, showLog);
        return response == null ? "" : response.getResult();
    }

    public static HttpResponse postForResponse(String url, Map<String, String> params, boolean showLog) {
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // The '&' goes before every pair but the first: a map iterating a=1 then b="x
                    // y" becomes a=1&b=x+y.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // String.valueOf turns a null value into the text null. A null key makes
                    // encode throw, and the catch below turns that into a null result.
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
            if (showLog) {
                EfunLogUtil.logI("HttpRequest", "post " + url + "?" + body);
            }
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            return read(connection);
        } catch (Exception e) {
            EfunLogUtil.logE("post failed: " + url, e);
            return null;
        }
    }

    public static String get(String url) {
        try {
            EfunLogUtil.logI("HttpRequest", "get " + url);
            HttpResponse response = read(open(url));
            return response == null ? "" : response.getResult();
        } catch (Exception e) {
            EfunLogUtil.logE("get failed: " + url, e);
            return "";
        }
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    /** The body of a 2xx reply, or null for any other status. */
    private static HttpResponse read(HttpURLConnection connection) throws Exception {
        try {
            // Integer division keeps only the hundreds digit: 204/100 is 2 and passes, while
            // 302/100 is 3 and returns null.
            if (connection.getResponseCode() / 100 != 2) {
                EfunLogUtil.logE("HttpRequest", "status " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new HttpResponse(bytes.toByteArray());
        } finally {
            // Runs after the status check or the body read, and also when either throws; the
            // exception still reaches the caller's catch.
            connection.disconnect();
        }
    }
}
