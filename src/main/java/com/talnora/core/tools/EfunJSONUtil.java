/*
 * Copies each map entry into a new JSONObject and returns its text. A null map throws
 * NullPointerException, and entries with a null value are left out because put with null removes
 * the key.
 */
package com.talnora.core.tools;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EfunJSONUtil {

    public static String map2jsonString(Map<String, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json.toString();
    }
}
