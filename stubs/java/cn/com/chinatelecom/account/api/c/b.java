/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): posts
 * the payload over HTTP with the request's timeouts. A failed post (no answer or a status other
 * than 200) asks for the retry when the caller allows one.
 */
package cn.com.chinatelecom.account.api.c;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class b implements e {
    private final Context context;

    public b(Context context) {
        this.context = context;
    }

    public h a(String url, String payload, int method, g config, boolean canRetry) {
        h response = new h();
        response.e = config.env;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.connTimeout);
            connection.setReadTimeout(config.readTimeout);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("X-Trace-Id", config.traceId);
            connection.setRequestProperty("X-Api-Type", config.type);
            connection.setRequestProperty("X-Retry", String.valueOf(config.retry));
            connection.setRequestProperty("X-Package", context.getPackageName());
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.getBytes(StandardCharsets.UTF_8));
            }
            response.a = connection.getResponseCode();
            try (InputStream in = response.a < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    in.transferTo(body);
                }
                response.b = body.toString(StandardCharsets.UTF_8);
            }
            if (response.a != 200) {
                response.c = "HTTP " + response.a;
            }
        } catch (IOException e) {
            response.c = e.toString();
        }
        response.d = canRetry && response.c != null;
        return response;
    }
}
