/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): keeps
 * one report per trace id, filled by the chained setters of f.Report, and logs it when it is
 * handed in (c).
 */
package cn.com.chinatelecom.account.api.d;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class f {
    private static final Map<String, Report> REPORTS = new ConcurrentHashMap<>();

    public static Report a(String traceId) {
        Report report = REPORTS.get(traceId);
        if (report == null) {
            report = new Report();
            REPORTS.put(traceId, report);
        }
        return report;
    }

    /** Records the result of the request that posted the payload. */
    public static void b(String traceId, JSONObject result, String payload) {
        a(traceId).a(result.optInt("result", -1)).e(result.optString("msg")).put("payloadLength", payload.length());
    }

    public static void c(String traceId) {
        Report report = REPORTS.remove(traceId);
        if (report != null) {
            Log.i("CtAuth", "report " + traceId + " " + report.data);
        }
    }

    public static final class Report {
        private final JSONObject data = new JSONObject();

        private synchronized Report put(String key, Object value) {
            try {
                data.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(key, e);
            }
            return this;
        }

        public Report a(String deviceId) {
            return put("deviceId", deviceId);
        }

        public Report a(int code) {
            return put("code", code);
        }

        public Report b(String network) {
            return put("network", network);
        }

        public Report b(int retries) {
            return put("retries", retries);
        }

        public Report b(long costTime) {
            return put("costTime", costTime);
        }

        public Report c(String type) {
            return put("type", type);
        }

        public Report e(String msg) {
            return put("msg", msg);
        }

        public Report f(String app) {
            return put("app", app);
        }

        public Report g(String detail) {
            return put("detail", detail);
        }
    }
}
