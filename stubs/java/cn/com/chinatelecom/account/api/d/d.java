/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): a new
 * trace id for each authentication, and the device's id.
 */
package cn.com.chinatelecom.account.api.d;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public final class d {
    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String a(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
