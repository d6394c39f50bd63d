/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * HTTP client: sends the payload to the URL and answers with the response.
 */
package cn.com.chinatelecom.account.api.c;

public interface e {
    h a(String url, String payload, int method, g config, boolean canRetry);
}
