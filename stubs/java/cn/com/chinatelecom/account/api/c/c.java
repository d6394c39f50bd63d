/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * environment that requests name, "1" unless the system property ct.env gives another; a request
 * that failed in environment "2" is retried on the test host.
 */
package cn.com.chinatelecom.account.api.c;

public final class c {
    public static String a() {
        return System.getProperty("ct.env", "1");
    }
}
