/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * result JSON for errors, and the stand-in's own messages.
 */
package cn.com.chinatelecom.account.api.d;

import org.json.JSONException;
import org.json.JSONObject;

public final class j {
    public static final String a = "request timed out";
    public static final String k = "request failed";
    public static final String o = "no network";
    public static final String p = "network switch timed out";

    public static String a(int code, String msg, String traceId) {
        return result(code, msg, traceId).toString();
    }

    /** The time left is too short for a request. */
    public static JSONObject c() {
        return result(80000, a, null);
    }

    /** The request threw. */
    public static JSONObject i() {
        return result(80102, k, null);
    }

    private static JSONObject result(int code, String msg, String traceId) {
        try {
            return new JSONObject().put("result", code).put("msg", msg).put("reqId", traceId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
