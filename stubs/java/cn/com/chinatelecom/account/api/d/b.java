/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * host of the authentication URLs (f) and the test host that replaces it on a retry in the test
 * environment (g); stubs/hosts points both at this machine.
 */
package cn.com.chinatelecom.account.api.d;

public final class b {
    public static final String f = "auth.example";
    public static final String g = "auth-test.example";
}
