/*
 * Checks Utils' helpers directly against the Robolectric application context: file paths and
 * directories, the network check, Bundle, JSON and URL conversions, hashing, integer parsing, view
 * sizing, density conversions and the UI version file. Files are written under the app's files
 * directory with write(), so a relative path such as bolosdk/ui/1.png resolves there once saved,
 * and to the /android_asset prefix before that.
 */
package com.dorteno.mobile.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the path so a call can write a file and pass it straight to the method under test.
     */
    private static String write(String path, String text) throws Exception {
        Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
        return path;
    }

    @Test
    public void pathFileAndJsonHelpersDoWhatTheySay() throws Exception {
        String files = context.getFilesDir().getAbsolutePath();
        assertEquals(files, Utils.getFileDirectory(context));
        // No saved file yet, so the asset path comes back; the same lookup after write returns the
        // saved file.
        assertEquals("/android_asset/a/1.png", Utils.getFileAbsPath(context, "a/1.png"));
        String saved = Utils.getFileSavePath(context, "bolosdk/ui/1.png", false);
        assertEquals(files + "/bolosdk/ui/1.png", saved);
        assertTrue(new File(files + "/bolosdk/ui").isDirectory());
        write(saved, "png");
        assertEquals(saved, Utils.getFileAbsPath(context, "bolosdk/ui/1.png"));
        assertTrue(Utils.creatDir(files + "/x/y") && new File(files + "/x/y").isDirectory());
        assertEquals("com.galrelix.sgdlz", Utils.getCurrentAppInfo(context).packageName);
        assertTrue(Utils.checkNet(context));
        ConnectivityManager net = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With mobile removed and wifi disconnected, checkNet turns false.
        shadowOf(net).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(net).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Utils.checkNet(context));
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        assertEquals("{\"k\":\"v\"}", Utils.Bundle2Json(bundle).toString());
        assertTrue(Utils.makeTimestampSign().matches("[0-9a-f]{32}"));
        assertTrue(Utils.getTracebacks(new Exception("boom")).startsWith("java.lang.Exception: boom"));
        assertEquals(12, Utils.StrToInt("12"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // A 200 by 100 bitmap fitted to width 300 keeps its ratio: 300 * 100 / 200 = 150.
        Utils.resizeViewForDrawableWidth(view, 300);
        assertEquals(150, view.getLayoutParams().height);
        Utils.setViewAbsSize(view, 40, 30);
        // Only the product is checked, so the test accepts either order of width and height.
        assertEquals(40 * 30, view.getLayoutParams().width * view.getLayoutParams().height);
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), Utils.getScreenWidth(activity));
        assertEquals("com.galrelix.sgdlz", Utils.getInstalledApps(context, true).get(0).get("package"));
    }

    @Test
    public void strToIntFallsBackOnTextThatIsNotAnInt() {
        assertEquals(7, Utils.StrToInt("12a", 7));
        assertEquals(7, Utils.StrToInt(null, 7));
        // A value beyond int range falls back like any other unparsable text.
        assertEquals(7, Utils.StrToInt("99999999999", 7));
        // Empty text with the one-argument form gives 0.
        assertEquals(0, Utils.StrToInt(""));
    }

    @Test
    public void getFileTextJoinsLinesWithoutATrailingNewline() throws Exception {
        // CRLF and the trailing newline are dropped: lines are joined with \n and nothing follows
        // the last; a missing file gives "".
        assertEquals("a\nb", Utils.getFileText(write(context.getFilesDir() + "/t.txt", "a\r\nb\n"), "utf-8"));
        assertEquals("", Utils.getFileText(context.getFilesDir() + "/missing.txt", "utf-8"));
    }

    @Test
    public void json2UrlParamStringEncodesValuesButNotKeys() throws Exception {
        JSONObject json = new JSONObject();
        json.put("a b", "x y");
        // Spaces in values become +, but keys are left as they are; "é&" encodes as UTF-8 %C3%A9
        // and %26.
        assertEquals("a b=x+y", Utils.Json2UrlParamString(json));
        json.put("c", "é&");
        assertTrue(Utils.Json2UrlParamString(json).contains("&c=%C3%A9%26"));
    }

    @Test
    public void md5KeepsLeadingZeros() {
        // MD5 of "a" starts with a 0 nibble, so this catches a hex conversion that drops leading
        // zeros.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Utils.MD5Hexdigest("a"));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dipAndPixelConversionsRoundHalfUp() {
        // hdpi is density 1.5: 11 dp is 16.5, rounded to 17; 25 px is about 16.67, rounded to 17;
        // 10 dp is exactly 15.
        assertEquals(17, Utils.DipToPixel(context, 11));
        assertEquals(17, Utils.PixelToDip(context, 25));
        assertEquals(15, Utils.DipToPixel(context, 10));
    }

    @Test
    public void uiVersionIsZeroForAMissingOrBadFile() throws Exception {
        assertEquals(0, Utils.getUIVersion(context));
        String ver = Utils.getFileSavePath(context, "bolosdk/ui/ver", false);
        // A leading space makes the version unparsable, so 0; "3\n" parses as 3.
        write(ver, " 1");
        assertEquals(0, Utils.getUIVersion(context));
        write(ver, "3\n");
        assertEquals(3, Utils.getUIVersion(context));
        // The host has no ver asset, so getFromAssets returns null.
        assertNull(Utils.getFromAssets(Robolectric.buildActivity(Activity.class).get(), "ver"));
    }
}
