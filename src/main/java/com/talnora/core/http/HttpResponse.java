/*
 * Wraps the reply bytes as given. getResult decodes them as UTF-8 on each call and returns null
 * when the bytes are null.
 */
package com.talnora.core.http;

import java.nio.charset.Charset;

/** A reply's body, as bytes and as text. */
public class HttpResponse {

    private final byte[] rawData;

    public HttpResponse(byte[] rawData) {
        this.rawData = rawData;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public String getResult() {
        return rawData == null ? null : new String(rawData, Charset.forName("UTF-8"));
    }
}
