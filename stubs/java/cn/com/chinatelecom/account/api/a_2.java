/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): logs
 * failures, and hands a result to the caller's callback after logging its report.
 */
package cn.com.chinatelecom.account.api;

import android.util.Log;

import cn.com.chinatelecom.account.api.d.f;

import org.json.JSONObject;

public final class a_2 {
    public static void a(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    public static void a(String traceId, JSONObject result, c_2 callback) {
        f.c(traceId);
        if (callback != null) {
            callback.a(result.toString());
        }
    }
}
