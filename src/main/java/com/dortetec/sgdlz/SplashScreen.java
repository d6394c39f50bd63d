/*
 * Empty activity: onCreate only calls super, setting no layout and starting no other screen.
 */
package com.dortetec.sgdlz;

import android.app.Activity;
import android.os.Bundle;

public class SplashScreen extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
