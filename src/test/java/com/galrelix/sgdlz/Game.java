package com.galrelix.sgdlz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.dorteno.mobile.platform.FgInterFace;

import gameserver.GameServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers: a fresh launch of the game, the game-server stand-in, and what the SDK and the game were told. */
public final class Game {
    private static GameServer server;

    /** Launches SanGuo as a new process would, so FgInterFace's static state starts empty. */
    public static ActivityController<SanGuo> launch() {
        ReflectionHelpers.setStaticField(FgInterFace.class, "mActivity", null);
        ReflectionHelpers.setStaticField(FgInterFace.class, "islogined", false);
        ReflectionHelpers.setStaticField(FgInterFace.class, "mDeviceId", null);
        return Robolectric.buildActivity(SanGuo.class).setup();
    }

    public static void serverUp() throws IOException {
        if (server == null) {
            server = GameServer.start();
        }
    }

    public static void serverDown() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** The messages logged under the tag ("Game" for the game, "SuperSDK", "GMStore", "CtAuth"). */
    public static List<String> said(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : new ArrayList<>(ShadowLog.getLogsForTag(tag))) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Idles the main looper until a message under the tag starts with the prefix, and returns it. */
    public static String told(String tag, String prefix) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 15000; System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String message : said(tag)) {
                if (message.startsWith(prefix)) {
                    return message;
                }
            }
        }
        throw new AssertionError(tag + " was not told " + prefix + ": " + said(tag));
    }

    /** Hands SanGuo an activity result, as the app that was started for it would. */
    public static void result(SanGuo game, int requestCode, Intent data) {
        game.onActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    /** Hands SanGuo a cancelled activity result. */
    public static void cancelled(SanGuo game, int requestCode) {
        game.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void click(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
