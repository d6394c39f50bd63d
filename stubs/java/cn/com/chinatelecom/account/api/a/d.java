/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * stand-in's constants are plain text of its own, so this hands its argument back unchanged.
 */
package cn.com.chinatelecom.account.api.a;

public final class d {
    public static String a(String text) {
        return text;
    }
}
