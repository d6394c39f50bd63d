/*
 * Follows SelectPicture's picture chain through SanGuo's activity results. FgInterFace.SelectPic
 * shows a source dialog; the album pick or camera shot is passed to a crop request, and the
 * cropped bitmap is scaled, stored and uploaded before the game is told the stored path. Request
 * code 1 is the camera, 2 the album and 3 the crop, and Game.result feeds each result back as the
 * started app would. The camera path looks its file up in the media store, served here by
 * MediaStoreRows.
 */
package com.dorteno.mobile.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.galrelix.sgdlz.Game;
import com.galrelix.sgdlz.SanGuo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class SelectPictureTest {
    private static final String UPLOAD = "http://game-server.example:8687/galrelix/upload";

    /** The device's media store, where the camera path asks it: rows by file path. */
    public static class MediaStoreRows extends ContentProvider {
        private final List<String> paths = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
            // Only the first selection argument is read, as the path; an unknown path gives an
            // empty cursor.
            if (paths.contains(args[0])) {
                rows.addRow(new Object[] {paths.indexOf(args[0]) + 1});
            }
            return rows;
        }

        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // Ids count from 1, because paths.size() is taken after the add.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Launches the game, optionally grants storage, opens the source dialog with id 42 and clicks
     * item 0 for the album or 1 for the camera.
     */
    private static SanGuo chooseInDialog(int item, boolean storageGranted) {
        SanGuo game = Game.launch().get();
        if (storageGranted) {
            shadowOf(game.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        FgInterFace.SelectPic("42", UPLOAD, "S1");
        shadowOf(Game.dialog()).clickOnItem(item);
        return game;
    }

    private static void assertUploadedAt119x112() throws Exception {
        String told = Game.told("Game", "onSelectPicResult(");
        // The message is onSelectPicResult(path): substring(18) strips the 18-character prefix and
        // the last character is the closing parenthesis, leaving the stored file's path.
        BufferedImage stored = ImageIO.read(new File(told.substring(18, told.length() - 1)));
        // Whatever the crop size, the stored image ends up 119 by 112.
        assertEquals(119, stored.getWidth());
        assertEquals(112, stored.getHeight());
    }

    @Test
    public void albumPickIsCroppedScaledAndUploaded() throws Exception {
        Game.serverUp();
        SanGuo game = chooseInDialog(0, true);
        ShadowActivity.IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The album pick uses request code 2, and its result starts the crop with code 3, writing
        // to SelectPicture.FileName.
        assertEquals(2, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/9");
        Game.result(game, 2, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(3, crop.requestCode);
        assertEquals(picked, crop.intent.getData());
        assertEquals(Uri.fromFile(SelectPicture.FileName), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The crop returns its bitmap in the data extra: 200 by 200 in, 119 by 112 stored.
        Game.result(game, 3, new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertUploadedAt119x112();
    }

    @Test
    public void albumWithoutStorageGrantAsksForIt() {
        SanGuo game = chooseInDialog(0, false);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        // Without the grant, the album choice asks for storage, and the activity it starts uses
        // request code 0, not 2.
        assertEquals(0, shadowOf(game).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void cameraShotIsCroppedThroughTheMediaStore() throws Exception {
        // Registers the provider under the media store authority so the camera path's query and
        // insert land in MediaStoreRows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreRows());
        SanGuo game = chooseInDialog(1, true);
        ShadowActivity.IntentForResult capture = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(1, capture.requestCode);
        // Writes a small PNG where the camera was told to save, then reports the capture with no
        // intent data.
        try (FileOutputStream photo = new FileOutputStream(SelectPicture.FileName)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        }
        Game.result(game, 1, null);
        ShadowActivity.IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        // The crop's input is the same uri the capture was given as its output.
        assertEquals(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());
    }

    @Test
    public void cropWithoutDataIsReadBackFromTheTempUriUnlessCancelled() throws Exception {
        Game.serverUp();
        SanGuo game = Game.launch().get();
        // Sets the static upload URL directly, since this test skips SelectPic.
        SelectPicture.mUploadUrl = UPLOAD;
        File shot = new File(game.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SelectPicture.mTempUri = Uri.fromFile(shot);
        // A cancelled crop must leave this value untouched.
        SelectPicture.mFileName = "";
        Game.cancelled(game, 3);
        assertEquals("", SelectPicture.mFileName);
        // A crop result without an intent falls back to the image at mTempUri: 300 by 150 in still
        // gives 119 by 112.
        Game.result(game, 3, null);
        assertUploadedAt119x112();
    }

    @Test
    public void uploadFailureTellsTheGameAnEmptyPath() throws Exception {
        Game.serverDown();
        SanGuo game = Game.launch().get();
        SelectPicture.mUploadUrl = UPLOAD;
        Game.result(game, 3, new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // With the server down, the upload fails and the game is told an empty path.
        assertEquals("onSelectPicResult()", Game.told("Game", "onSelectPicResult("));
    }
}
