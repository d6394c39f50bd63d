/*
 * Runs the Cocos2d-x game activity and wires it to the SuperHelper SDK. onCreate sets a
 * full-screen landscape window, creates the helper, then starts GMHelper and FgInterFace with it.
 * Lifecycle callbacks, new intents and unmatched activity results go to the helper after the
 * superclass, while request codes 1 to 3 chain through SelectPicture's crop and upload.
 * hideSystemUI is re-run on focus and new intents so immersive mode persists, and back presses go
 * through the SDK's EndGame listener.
 */
package com.galrelix.sgdlz;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.dorteno.mobile.platform.FgInterFace;
import com.dorteno.mobile.platform.SelectPicture;
import com.caldavel.gmsupersdk.base.GMHelper;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.presenter.SuperHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SanGuo extends Cocos2dxActivity {
    /**
     * Public static so other classes reach the same helper; it is null until the first onCreate,
     * and every forwarding callback relies on it.
     */
    public static SuperHelper mSuperHelper;
    /**
     * Request code of requestPermission, answered in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 0;
    /**
     * Reassigned on each onCreate; FgInterFace.Init always receives this handle.
     */
    private static Cocos2dxActivity mActivity;
    private static Cocos2dxGLSurfaceView glSurfaceView;

    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature is accepted only before a content view exists, so these window calls
        // (keep screen on, fullscreen, no title) come ahead of super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        hideSystemUI();
        mActivity = this;
        // The helper must exist before activity_creat and FgInterFace.Init below use it.
        mSuperHelper = SuperHelper.geApi();
        GMHelper.init(this);
        mSuperHelper.activity_creat(mActivity, savedInstanceState);
        // Keep-screen-on is set again after SDK setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Init is also called from AskUserPermission and onRequestPermissionsResult, so it may run
        // more than once per activity.
        FgInterFace.Init(mActivity, mSuperHelper);
    }

    /**
     * Picks flags by API level: 12 to 18 get one visibility flag; 19 to 27 get immersive
     * full-screen with translucent navigation only when hasNavBar is true; 28 and up also allow
     * the short-edge cutout. API 11 and below are untouched.
     */
    public void hideSystemUI() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (hasNavBar(getApplicationContext())) {
                // 5894 combines immersive sticky, hide navigation, fullscreen and the stable,
                // hide-navigation and fullscreen layout flags.
                getWindow().getDecorView().setSystemUiVisibility(5894);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasNavBar(getApplicationContext())) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Content extends into the cutout on short edges; this takes effect only through
                // setAttributes below.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * Immersive flags can be cleared while another window has focus, so they are re-applied
     * whenever focus returns; losing focus does nothing.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    /**
     * Reads the framework bool config_showNavigationBar; when it exists, the qemu.hw.mainkeys
     * property overrides it: "1" gives false, "0" gives true, anything else, null included, keeps
     * the config value. Example: config true with override "1" returns false. With no such
     * resource, a device lacking a permanent menu key is treated as having a nav bar.
     */
    public static boolean hasNavBar(Context context) {
        boolean hasNav;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNavByConfig = res.getBoolean(resourceId);
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            } else {
                hasNav = hasNavByConfig;
            }
            return hasNav;
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * Reaches the hidden SystemProperties.get through reflection; below API 19 or on any Throwable
     * the result is null, which hasNavBar treats as no override.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable th) {
            }
        }
        return sNavBarOverride;
    }

    public void AskUserPermission() {
        PackageManager pm = getPackageManager();
        boolean bWrite = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean bSet = pm.checkPermission("android.permission.WRITE_SETTINGS", getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // && binds tighter than ||, so a missing WRITE_SETTINGS grant triggers the request on any
        // API level, while a missing storage grant does only on 23 and up; with both granted Init
        // runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !bWrite || !bSet) {
            requestPermission();
        } else {
            FgInterFace.Init(mActivity, mSuperHelper);
        }
    }

    private void requestPermission() {
        // Requests all eight permissions in one call; the answer arrives in
        // onRequestPermissionsResult.
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.RECEIVE_WAP_PUSH", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS", "android.permission.WRITE_SETTINGS"};
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
    }

    /**
     * Every branch calls FgInterFace.Init whatever was granted, and the SDK always gets the result
     * last; only other codes reach the superclass handler.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                FgInterFace.Init(mActivity, mSuperHelper);
            } else {
                FgInterFace.Init(mActivity, mSuperHelper);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            FgInterFace.Init(mActivity, mSuperHelper);
        }
        mSuperHelper.activity_RequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Red 5, green 6, blue 5 and alpha 0 bits, with a 16-bit depth and 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    public void onNewIntent(Intent intent) {
        // System UI is hidden again before the superclass and the SDK handle the new intent.
        hideSystemUI();
        super.onNewIntent(intent);
        mSuperHelper.activity_newIntent(intent);
    }

    /**
     * Codes 1 to 3 feed SelectPicture's crop and upload chain and never reach the SDK; all other
     * codes go to activity_Result. The superclass always sees the result afterwards.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SelectPicture.PHOTO_REQUEST_TAKEPHOTO:
                // A cancelled capture wrote no picture, so nothing is cropped.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // Below API 24 the file goes as a file Uri; from 24 on, file Uris may not be
                // shared with other apps, so a content Uri from getImageContentUri is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    SelectPicture.startPhotoZoom(Uri.fromFile(SelectPicture.FileName), SelectPicture.PHOTO_REQUEST_TAKEPHOTO);
                    break;
                } else {
                    SelectPicture.startPhotoZoom(SelectPicture.getImageContentUri(SelectPicture.FileName), SelectPicture.PHOTO_REQUEST_TAKEPHOTO);
                    break;
                }
            case SelectPicture.PHOTO_REQUEST_GALLERY:
                // Without returned data nothing is cropped.
                if (data != null) {
                    SelectPicture.startPhotoZoom(data.getData(), SelectPicture.PHOTO_REQUEST_GALLERY);
                    break;
                }
                break;
            case SelectPicture.PHOTO_REQUEST_CUT:
                // A cancelled crop uploads nothing.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // With no returned intent the image is read back from mTempUri, decoded and
                // uploaded under the "data" extra; a null mTempUri skips it.
                if (data == null) {
                    if (SelectPicture.mTempUri != null) {
                        try (InputStream picture = getContentResolver().openInputStream(SelectPicture.mTempUri)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(picture);
                            Intent intent = new Intent();
                            intent.putExtra("data", bitmap);
                            SelectPicture.upLoadPic(intent);
                            // the cropped picture intent is handed on to the superclass
                            data = intent;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (data.getExtras() == null) {
                    try (InputStream picture = getContentResolver().openInputStream(SelectPicture.mTempUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(picture);
                        data.putExtra("data", bitmap);
                        SelectPicture.upLoadPic(data);
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    // Extras already present, so the intent is uploaded as returned.
                    SelectPicture.upLoadPic(data);
                    break;
                }
                break;
            default:
                mSuperHelper.activity_Result(requestCode, resultCode, data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each lifecycle callback runs the superclass first, then the matching SuperHelper method, so
     * the SDK sees events after the engine.
     */
    protected void onStart() {
        super.onStart();
        mSuperHelper.activity_start();
    }

    public void onResume() {
        super.onResume();
        mSuperHelper.activity_resume();
    }

    public void onPause() {
        super.onPause();
        mSuperHelper.activity_pause();
    }

    public void onStop() {
        super.onStop();
        mSuperHelper.activity_stop();
    }

    public void onRestart() {
        super.onRestart();
        mSuperHelper.activity_restart();
    }

    public void onDestroy() {
        super.onDestroy();
        mSuperHelper.activity_destroy();
    }

    protected void onSaveInstanceState(Bundle outState) {
        // The bundle is handed only to the SDK.
        mSuperHelper.activity_save_instance_state(outState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restored state likewise goes only to the SDK.
        mSuperHelper.activity_restore_instance_state(savedInstanceState);
    }

    public void onBackPressed() {
        // Back never finishes directly: only the listener's confirm ends the game, and cancel
        // leaves it running.
        mSuperHelper.EndGame(new LogoutGameListen() {
            public void confirm() {
                SanGuo.this.finish();
                // finish alone would leave the process and its static fields alive; killProcess
                // and exit end it.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            public void cancel() {
            }
        });
    }

    public void dismissProgressDialog() {
    }
}
