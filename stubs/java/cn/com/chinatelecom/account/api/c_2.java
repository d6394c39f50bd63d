/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * caller's callback, which receives one result as JSON text.
 */
package cn.com.chinatelecom.account.api;

public interface c_2 {
    void a(String result);
}
