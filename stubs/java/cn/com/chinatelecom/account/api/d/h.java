/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * number-auth and retry URLs, and the two requests' payloads: {"p": the form to post, "k": its
 * signature}, signed with the app's secret.
 */
package cn.com.chinatelecom.account.api.d;

import android.content.Context;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

public final class h {
    public static String a() {
        return "http://" + b.f + ":8687/ct/retry";
    }

    public static String b() {
        return "http://" + b.f + ":8687/ct/auth";
    }

    public static String a(Context context, String appId, String appSecret, String accessToken, long clientTime, String extra) throws Exception {
        return payload("gpm", appId, appSecret, accessToken, clientTime, extra);
    }

    public static String b(Context context, String appId, String appSecret, String accessToken, long clientTime, String extra) throws Exception {
        return payload("auth", appId, appSecret, accessToken, clientTime, extra);
    }

    private static String payload(String api, String appId, String appSecret, String accessToken, long clientTime, String extra) throws Exception {
        String form = "api=" + api + "&appId=" + encode(appId) + "&accessToken=" + encode(accessToken)
            + "&clientTime=" + clientTime + "&extra=" + encode(extra);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((form + appSecret).getBytes(StandardCharsets.UTF_8));
        String sign = String.format("%064x", new BigInteger(1, digest));
        return new JSONObject().put("p", form + "&sign=" + sign).put("k", sign).toString();
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
