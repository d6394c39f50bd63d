/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * client's time, the type of a request by its api type, and the result JSON built from a reply.
 */
package cn.com.chinatelecom.account.api.d;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.api.b_2;
import cn.com.chinatelecom.account.api.c.h;

import org.json.JSONException;
import org.json.JSONObject;

public final class a {
    public static long a(Context context) {
        return System.currentTimeMillis();
    }

    public static String a(int apiType) {
        return apiType == b_2.d ? "gpm" : "auth";
    }

    /**
     * The server's JSON reply is the result, with the trace id added as reqId when asked; a
     * failed request gives the error result 80001 with the failure as its message.
     */
    public static JSONObject a(Context context, h response, String key, Network network, boolean withTraceId, String traceId) throws JSONException {
        if (response.c != null) {
            return new JSONObject(j.a(80001, response.c, traceId));
        }
        JSONObject result = new JSONObject(response.b);
        if (withTraceId) {
            result.put("reqId", traceId);
        }
        return result;
    }
}
