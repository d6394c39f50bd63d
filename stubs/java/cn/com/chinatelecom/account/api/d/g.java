/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * gateway URL, the host that may replace the URLs' host (the system property ct.cdn, none by
 * default) and what the report says of the network and the app.
 */
package cn.com.chinatelecom.account.api.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class g {
    public static String a() {
        return System.getProperty("ct.cdn");
    }

    /** The active network's type, or NONE. */
    public static String e(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "NONE" : info.getTypeName();
    }

    /** The active network's state now, or NONE. */
    public static String f(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "NONE" : info.getDetailedState().name();
    }

    public static String i(Context context) {
        return context.getPackageName();
    }

    public static String l(Context context) {
        return "http://" + b.f + ":8687/ct/gpm";
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
