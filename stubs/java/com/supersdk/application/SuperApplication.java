/*
 * Stand-in for the channel SDK's application class (the SDK is not rebuilt here): it only logs
 * that the application started.
 */
package com.supersdk.application;

import android.app.Application;
import android.util.Log;

public class SuperApplication extends Application {
    public void onCreate() {
        super.onCreate();
        Log.i("SuperSDK", "application onCreate");
    }
}
