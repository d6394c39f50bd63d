/*
 * Application class whose startup is entirely SuperApplication's; onCreate only calls super.
 */
package com.dortetec.sgdlz;

import com.supersdk.application.SuperApplication;

public class GameApplication extends SuperApplication {
    public void onCreate() {
        super.onCreate();
    }
}
