/*
 * Drives an avatar change for a Cocos2dx game: the user picks a gallery image or takes a photo,
 * the image is cropped by a system crop activity, then scaled, saved as a PNG and posted to an
 * upload URL. The methods share static state: Init must run first because every other method uses
 * mActivity, and ShowSelectPic or TakePhotos must run before cropping or uploading because they
 * set the user, server, URL and FileName that later steps read. Each activity launch passes one of
 * the PHOTO_REQUEST codes so its result can be matched to the step that started it. The outcome
 * reaches the game through FgInterFace.onSelectPicResult on the GL thread.
 */
package com.dorteno.mobile.platform;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPicture
{
	/**
	 * The values 1, 2 and 3 must stay distinct, because they are the only thing telling apart the
	 * results of the camera, gallery and crop launches.
	 */
	public static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	public static final int PHOTO_REQUEST_CUT = 3;// 结果
	
	/**
	 * Used twice: as the crop activity's outputX/outputY and as the target size of the scaling in
	 * upLoadPic.
	 */
	public static final int PHOTO_CUT_WIDTH = 119;
	public static final int PHOTO_CUT_HEIGHT = 112;
	
	/**
	 * Each call to ShowSelectPic or TakePhotos replaces it; the camera writes here, and from API
	 * 23 on so does the crop.
	 */
	public static File FileName = null;	//保存的文件路径
	/**
	 * Holds the Uri last handed to the camera or the crop activity.
	 */
	public static Uri mTempUri;
	
	public static Cocos2dxActivity mActivity;
	
	// 用户ID,上传的地址，服务器ID
	public static String mUserId = "";
	public static String mUploadUrl = "";
	public static String mServerId = "S1";
	public static String mHeadPic = "";
	/**
	 * CreateFilePath sets it to the base name, without ".png", of the last file written for
	 * upload.
	 */
	public static String mFileName = "";
	
	public static void Init(Cocos2dxActivity tempActivity)
	{
		mActivity = tempActivity;
	}
	
	/**
	 * Stores the upload parameters, points FileName at "<userId>.png" in the external storage root
	 * and opens the gallery picker. With userId "42" the name is always 42.png, so a later crop
	 * for the same user overwrites the earlier file.
	 */
	public static void ShowSelectPic(String userId,String uploadUrl,String serverId)
	{
		mUserId = userId;
		mUploadUrl = uploadUrl;
		mServerId = serverId;
		
		FileName = new File(Environment.getExternalStorageDirectory(), mUserId+".png");
		// Posting through runOnUiThread makes the launch run on the UI thread whichever thread
		// calls this method.
		mActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
				mActivity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
			}
		});
	}
	
	public static void TakePhotos(String userId,String uploadUrl,String serverId)
	{
		mUserId = userId;
		mUploadUrl = uploadUrl;
		mServerId = serverId;
		
		// The millisecond prefix gives each capture its own file, for example "123_42.png" for
		// user "42".
		FileName =  new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "_" + mUserId + ".png");
		
		
		mActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
				 {
					 mTempUri = Uri.fromFile(FileName);
					 // A Uri whose text contains this authority is swapped for the MediaStore
					 // content Uri of the same file.
					 if (mTempUri.toString().contains("com.miui.gallery.open")) {
						 mTempUri = getImageContentUri(new File(getRealFilePath(mTempUri)));
					 }
					 //保存图片
					 takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,mTempUri);
					 //开启拍照
					 mActivity.startActivityForResult(takeIntent, SelectPicture.PHOTO_REQUEST_TAKEPHOTO);
				
				 }else {
						 takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					     ContentValues contentValues = new ContentValues(1);
					     contentValues.put(MediaStore.Images.Media.DATA, FileName.getAbsolutePath());
					     // The insert creates a MediaStore row whose DATA column is FileName's
					     // path, and the camera writes its output to the returned Uri.
					     Uri photoUri = Cocos2dxActivity.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
						//保存图片
				 takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
						//开启拍照
				 mActivity.startActivityForResult(takeIntent, SelectPicture.PHOTO_REQUEST_TAKEPHOTO);
				 }
			}
		});
	}
	public static Uri getImageContentUri(File imageFile) {  
        String filePath = imageFile.getAbsolutePath();  
        Cursor cursor = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",  
                new String[] { filePath }, null);  
        if (cursor != null && cursor.moveToFirst()) {  
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));  
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");  
            return Uri.withAppendedPath(baseUri, "" + id);  
        } else {  
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {  
                ContentValues values = new ContentValues();  
                values.put(MediaStore.Images.Media.DATA, filePath);  
                return mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);  
            } else {  
                return null;  
            }  
        }  
    }  
	/**
	 * Turns a Uri into a filesystem path. With no scheme or a file scheme, the path part is used.
	 * With a content scheme, the DATA column of the first row is read. Any other scheme, a null
	 * cursor, an empty result or a missing column yields null.
	 */
	public static String getRealFilePath( final Uri uri ) 
    {  
        if ( null == uri ) {  
            return null;  
        }  
          
        final String scheme = uri.getScheme();  
        String data = null;  
          
        if ( scheme == null)  
            data = uri.getPath();  
        else if (ContentResolver.SCHEME_FILE.equals( scheme )) {  
            data = uri.getPath();  
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme )) {  
           Cursor cursor = mActivity.getContentResolver().query( uri, new String[] { ImageColumns.DATA }, null, null, null );  
            if ( null != cursor ) {  
                if ( cursor.moveToFirst()) {  
                    int index = cursor.getColumnIndex( ImageColumns.DATA );  
                    if ( index > -1 ) {  
                        data = cursor.getString( index );  
                    }  
                }  
                cursor.close();  
            }
        }  
        return data;  
    }  
	/**
	 * Opens the crop activity with request code 3. mTempUri starts as the input Uri and is only
	 * replaced on API 23 and above.
	 */
	public static void startPhotoZoom(Uri uri,int requestCode)
	{ 
		mTempUri = uri; 
		Intent intent = new Intent("com.android.camera.action.CROP"); 

		// From API 23 the crop activity needs read permission on the URI, and EXTRA_OUTPUT makes
		// it write the crop to FileName, which mTempUri then names, so the picked picture is kept.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		    //兼容刚才“content://com.miui.gallery.open/raw/” 开头的uri，低于 23 没问题
			if (uri.toString().contains("com.miui.gallery.open")) {
				uri = getImageContentUri(new File(getRealFilePath(uri)));
			}
			 //加上这两句话才行
		     intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		     mTempUri = Uri.fromFile(FileName);
		     intent.putExtra(MediaStore.EXTRA_OUTPUT,mTempUri);
		}
		
		intent.setDataAndType(uri, "image/*");
		// return-data asks the crop activity to put the bitmap in the result's "data" extra, which
		// is where upLoadPic reads it.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("outputX", PHOTO_CUT_WIDTH);
		intent.putExtra("outputY", PHOTO_CUT_HEIGHT); 
		intent.putExtra("return-data", true);
		mActivity.startActivityForResult(intent, PHOTO_REQUEST_CUT); 
	}
	
	/**
	 * Scales the crop to 119x112, writes it as a PNG under DownFile, and posts it with serverid
	 * and uid. The game gets the server path on errno 0 and an empty string on a server or JSON
	 * failure or a local exception. An empty file ends the flow without any callback.
	 */
	public static void upLoadPic (Intent picdata)
	{
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// Reads the cropped bitmap from the "data" extra that return-data asked for.
			Bitmap photo = extras.getParcelable("data");
			//剪切图片
			float cutWidth = PHOTO_CUT_WIDTH;
			float cutHeight = PHOTO_CUT_HEIGHT;
			// Width and height are scaled separately, so the aspect ratio can change. A 238x224
			// crop scales by 0.5 on both axes, while a 200x200 crop scales by 0.595 and 0.56.
			float scaleWidth = cutWidth / photo.getWidth();// 按固定大小对图片进行缩放
			float scaleHeight = cutHeight / photo.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap newbm = null;
			
			try {
				// With filtering on, this returns the resized bitmap; if it throws, the unscaled
				// crop is uploaded instead.
				newbm = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),
						photo.getHeight(), matrix, true);//创建按新大小生成的图片
			} catch (Exception e) {
				// 缩放失败时使用原图
				newbm = photo;
			}
			RequestParams requestParams = new RequestParams();
			// CheckSDPath must run first so the DownFile directory exists before CreateFilePath
			// creates a file in it.
			CheckSDPath();
			File file = CreateFilePath();

			FileOutputStream fos;
			try {
				fos = new FileOutputStream(file);
				// The inner finally closes the stream even if compress or flush throws; the outer
				// catch then sends "" to the game.
				try {
					/* 把位图输出到指定的文件中 */
					newbm.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}

				if (file.exists() && file.length() > 0) {
					requestParams.put("file", file);
					requestParams.put("serverid", mServerId);
					requestParams.put("uid", mUserId);
					requestParams.put("extends", "");

					AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
					// The timeout is 10000 ms, and when it expires the request ends in onFailure.
					asyncHttpClient.setTimeout(10000);
					asyncHttpClient.post(mActivity, mUploadUrl, requestParams,
							new TextHttpResponseHandler() {

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, String response) {
						
									try {
										// The response must hold errno and errmsg, and also data
										// when errno is 0. A missing key throws JSONException,
										// which is reported as a failure.
										JSONObject json = new JSONObject(response);
										int errCode = json.getInt("errno");
										String errMsg = json.getString("errmsg");
										if (errCode == 0) {
											final String filepath = json.getString("data");
											Toast.makeText(mActivity, "头像上传成功", Toast.LENGTH_SHORT).show();
											// The callback to the game is always posted with
											// runOnGLThread, so it runs on the renderer thread.
											mActivity.runOnGLThread(new Runnable() {

												@Override
												public void run() {
													FgInterFace.onSelectPicResult(filepath);
												}
											});
										} else {
											Toast.makeText(mActivity, "头像上传失败", Toast.LENGTH_SHORT).show();
											mActivity.runOnGLThread(new Runnable() {

												@Override
												public void run() {
													FgInterFace.onSelectPicResult("");
												}
											});
										}

									} catch (JSONException e) {
										e.printStackTrace();
										
										Toast.makeText(mActivity, "头像上传失败", Toast.LENGTH_SHORT).show();
										mActivity.runOnGLThread(new Runnable() {

											@Override
											public void run() {
												FgInterFace.onSelectPicResult("");
											}
										});
									}
									

								}

								// Loopj calls this for a non-2xx status, a connection error or a
								// timeout.
								@Override
								public void onFailure(int statusCode,
										Header[] headers, String response,
										Throwable throwable) {
									Toast.makeText(mActivity, "头像上传失败", Toast.LENGTH_SHORT).show();
									mActivity.runOnGLThread(new Runnable() {

										@Override
										public void run() {
											FgInterFace.onSelectPicResult("");
										}
									});
								}
							});
				}

			} catch (Exception e) {
				// This covers errors while writing the file or building the request; the game gets
				// "" but no toast is shown.
				e.printStackTrace();
				mActivity.runOnGLThread(new Runnable() {

					@Override
					public void run() {
						FgInterFace.onSelectPicResult("");
					}
				});
			}
		} else {
			// Without extras nothing is uploaded and the game gets no callback.
			Log.i("=======================", "data is null");
		}
	}

	// 确保SD卡上的DownFile目录存在
	public static File CheckSDPath() {
		// mkdir creates only the last level and its result is ignored, so the directory is
		// returned whether or not it exists.
		String directString = Environment.getExternalStorageDirectory()
				+ "/DownFile";
		File dir = new File(directString);
		if (!dir.exists()) {
			dir.mkdir();
		}
		return dir;
	}

	public static File CreateFilePath() {
		// Builds a path such as DownFile/42_123.png. An IOException is only printed and the File
		// is still returned, so a failed create shows up later when upLoadPic opens the stream.
		mFileName = mUserId + "_" + System.currentTimeMillis();
		String directString = Environment.getExternalStorageDirectory()
				+ "/DownFile/" + mFileName + ".png";
		File file = new File(directString);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
