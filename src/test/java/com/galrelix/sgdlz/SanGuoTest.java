/*
 * Checks SanGuo through Robolectric's ActivityController: window flags, orientation and immersive
 * mode on launch; the message each lifecycle step logs under SuperSDK; how activity results are
 * split between the picture chain and the SDK; runtime permission requests; the back-key exit
 * dialog; and the splash screen. Game.launch resets FgInterFace's static state before each build.
 * The qemu.hw.mainkeys override decides whether hasNavBar reports a navigation bar, which
 * immersive mode depends on.
 */
package com.galrelix.sgdlz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorteno.mobile.platform.SelectPicture;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class SanGuoTest {
    /**
     * Masking with the pair checks both flags while ignoring any others the window carries.
     */
    private static final int KEEP_ON_FULLSCREEN = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN;

    @Test
    public void launchSetsUpTheScreenTheSdkAndTheGame() {
        SanGuo game = Game.launch().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals(KEEP_ON_FULLSCREEN, game.getWindow().getAttributes().flags & KEEP_ON_FULLSCREEN);
        assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(6, game.getRequestedOrientation());
        // Exactly these four SDK messages, in this order, from GameApplication and from SanGuo's
        // create, start and resume.
        assertEquals(Arrays.asList("application onCreate", "activity_creat SanGuo", "activity_start", "activity_resume"), Game.said("SuperSDK"));
        assertEquals(Arrays.asList("init com.galrelix.sgdlz"), Game.said("GMStore"));
        // SanGuo hands itself to SelectPicture so the picture chain can start activities from it.
        assertSame(game, SelectPicture.mActivity);
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
    }

    @Test
    public void immersiveModeReturnsOnFocusAndOnNewIntent() {
        // Override 0 makes hasNavBar true, so launch applies the immersive visibility checked
        // next.
        ShadowSystemProperties.override("qemu.hw.mainkeys", "0");
        ActivityController<SanGuo> controller = Game.launch();
        View decor = controller.get().getWindow().getDecorView();
        assertEquals(5894, decor.getSystemUiVisibility());
        assertEquals(1, controller.get().getWindow().getAttributes().layoutInDisplayCutoutMode);
        decor.setSystemUiVisibility(0);
        // Losing focus leaves the cleared visibility alone; regaining focus, or a new intent, sets
        // it again.
        controller.windowFocusChanged(false);
        assertEquals(0, decor.getSystemUiVisibility());
        controller.windowFocusChanged(true);
        assertEquals(5894, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        controller.newIntent(new Intent("again"));
        assertEquals(5894, decor.getSystemUiVisibility());
        assertEquals("activity_newIntent again", last(Game.said("SuperSDK")));
    }

    @Test
    public void navBarOverrideOneHidesItZeroShowsItOtherKeepsTheConfig() {
        // The configured answer, which is expected back when the override is neither 0 nor 1.
        boolean config = SanGuo.hasNavBar(RuntimeEnvironment.getApplication());
        ShadowSystemProperties.override("qemu.hw.mainkeys", "1");
        assertFalse(SanGuo.hasNavBar(RuntimeEnvironment.getApplication()));
        ShadowSystemProperties.override("qemu.hw.mainkeys", "0");
        assertTrue(SanGuo.hasNavBar(RuntimeEnvironment.getApplication()));
        ShadowSystemProperties.override("qemu.hw.mainkeys", "2");
        assertEquals(config, SanGuo.hasNavBar(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void lifecycleStateAndResultsReachTheSdk() {
        ActivityController<SanGuo> controller = Game.launch();
        // Drives each lifecycle callback once, so the list below has one message per step in call
        // order.
        controller.pause().stop().restart().resume().saveInstanceState(new Bundle()).restoreInstanceState(new Bundle());
        controller.get().onRequestPermissionsResult(0, new String[] {"android.permission.CAMERA"}, new int[] {0});
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        List<String> said = Game.said("SuperSDK");
        // subList(4) skips the four launch messages; a permission result is logged with its grant
        // array, and an activity result with request code and resultCode, RESULT_OK being -1.
        assertEquals(Arrays.asList("activity_pause", "activity_stop", "activity_restart", "activity_start", "activity_resume",
            "activity_save_instance_state", "activity_restore_instance_state", "activity_RequestPermissionsResult 0 [0]",
            "activity_Result 7 -1", "activity_pause", "activity_stop", "activity_destroy"), said.subList(4, said.size()));
    }

    @Test
    public void activityResultsOneToThreeStayWithThePictureChain() {
        SanGuo game = Game.launch().get();
        // With no temp uri, codes 2 and 3 with null data start nothing and log nothing to the SDK,
        // while code 4 is passed on.
        SelectPicture.mTempUri = null;
        game.onActivityResult(2, Activity.RESULT_OK, null);
        game.onActivityResult(3, Activity.RESULT_OK, null);
        assertEquals("activity_resume", last(Game.said("SuperSDK")));
        assertNull(shadowOf(game).getNextStartedActivity());
        game.onActivityResult(4, Activity.RESULT_CANCELED, null);
        assertEquals("activity_Result 4 0", last(Game.said("SuperSDK")));
    }

    @Test
    public void askUserPermissionRequestsTheEightOnlyWhenAGrantIsMissing() {
        SanGuo game = Game.launch().get();
        game.AskUserPermission();
        assertNull(shadowOf(game).getLastRequestedPermission());
        // Declaring one requested permission leaves a grant missing, so the next call asks for all
        // eight at once with request code 0, WRITE_SETTINGS last.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).requestedPermissions =
            new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
        game.AskUserPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(8, request.requestedPermissions.length);
        assertEquals("android.permission.WRITE_SETTINGS", request.requestedPermissions[7]);
    }

    @Test
    public void backShowsTheExitDialogAndCancelKeepsTheGame() {
        SanGuo game = Game.launch().get();
        // Back logs EndGame and shows the exit dialog; its negative button only dismisses it.
        game.onBackPressed();
        assertEquals("EndGame", last(Game.said("SuperSDK")));
        assertTrue(Game.dialog().isShowing());
        Game.click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(Game.dialog().isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void splashScreenOpensEmpty() {
        // The splash screen adds no content view and does not finish itself during setup.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(0, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        assertFalse(splash.isFinishing());
    }

    private static String last(List<String> said) {
        return said.get(said.size() - 1);
    }
}
