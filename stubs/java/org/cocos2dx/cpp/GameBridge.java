/*
 * Stand-in for the game's C++ side of the JNI bridge (the game itself is not rebuilt here): a
 * Robolectric shadow that receives FgInterFace's native callbacks and logs each under the tag
 * "Game", so a run shows what the game was told.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.dorteno.mobile.platform.FgInterFace;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = FgInterFace.class, isInAndroidSdk = false)
public class GameBridge {
    private static void told(String call) {
        Log.i("Game", call);
    }

    @Implementation
    protected static void onSwitchAccount(int ret) {
        told("onSwitchAccount(" + ret + ")");
    }

    @Implementation
    protected static void onBoLoLoginResult(String openid, int ret, String isgm) {
        told("onBoLoLoginResult(" + openid + ", " + ret + ", " + isgm + ")");
    }

    @Implementation
    protected static void onRechargeResult(String orderid, int ret) {
        told("onRechargeResult(" + orderid + ", " + ret + ")");
    }

    @Implementation
    protected static void onSelectPicResult(String data) {
        told("onSelectPicResult(" + data + ")");
    }

    @Implementation
    protected static void onUpdateNetWorkStatus(int status) {
        told("onUpdateNetWorkStatus(" + status + ")");
    }
}
