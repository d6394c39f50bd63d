/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * api type of the gateway authentication; any other value asks for the number authentication.
 */
package cn.com.chinatelecom.account.api;

public final class b_2 {
    public static final int d = 1;
}
