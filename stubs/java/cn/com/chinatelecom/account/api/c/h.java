/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): one
 * HTTP response: status (a), body (b), failure (c), whether a retry is wanted (d) and the
 * environment of the request (e).
 */
package cn.com.chinatelecom.account.api.c;

public class h {
    public int a;
    public String b;
    public String c;
    public boolean d;
    public String e;
}
