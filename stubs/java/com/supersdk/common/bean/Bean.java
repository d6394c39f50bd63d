/*
 * Part of the channel SDK stand-in (the SDK is not rebuilt here): the fields a bean was given,
 * kept as JSON so the SDK can log and answer with them.
 */
package com.supersdk.common.bean;

import org.json.JSONException;
import org.json.JSONObject;

class Bean {
    private final JSONObject data = new JSONObject();

    void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    public String toString() {
        return data.toString();
    }
}
