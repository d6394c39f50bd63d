/*
 * The start: runs the app in its host, Robolectric, as a device would launch it. It starts the
 * game-server stand-in, creates GameApplication and SanGuo, starts, resumes and focuses SanGuo,
 * and prints what the SDK and the game were told and the screen's state.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.galrelix.sgdlz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        GameServer server = GameServer.start();
        try {
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            ActivityController<SanGuo> controller = Robolectric.buildActivity(SanGuo.class).setup();
            controller.windowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idle();
            Activity game = controller.get();
            int flags = game.getWindow().getAttributes().flags;
            System.out.println("screen: " + game.getClass().getSimpleName()
                + ", requested orientation " + game.getRequestedOrientation()
                + ", keep screen on " + ((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0)
                + ", fullscreen " + ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)
                + ", system UI visibility " + game.getWindow().getDecorView().getSystemUiVisibility()
                + ", content " + game.findViewById(android.R.id.content).getClass().getSimpleName()
                + " holding " + ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }
}
