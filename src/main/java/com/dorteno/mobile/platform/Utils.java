/*
 * Static helpers shared by the platform layer: tolerant number parsing, app-private and external
 * paths, directory creation, connectivity checks, text reading from files and assets, view sizing,
 * dp/px conversion, MD5 hashing and conversion between Bundles, JSON and URL query strings. Most
 * methods stand alone and keep no state. Some chain others: getUIVersion goes through
 * getFileSavePath, getFileText and StrToInt, and getFileAbsPath builds on getFileDirectory.
 * Failures are mostly caught and turned into defaults such as 0, "", null or false rather than
 * thrown.
 */
package com.dorteno.mobile.platform;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {


	/**
	 * Any exception returns def. For example, "12" gives 12, while "12a", null and the overflowing
	 * "2147483648" all give def.
	 */
	public static int StrToInt(String s, int def) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return def;
		}
	}

	public static int StrToInt(String s) {
		return StrToInt(s, 0);
	}
	
	/***
	 * App路径相关函数
	 */
	public static String getFileDirectory(Context context) 
	{
		return context.getFilesDir().getAbsolutePath();
	}
	
	/**
	 * 获取资源文件的绝对路径（若资源文件不存在，返回assets中的路径）
	 * @param context
	 * @param subPath	资源文件相对路径（相对于应用files目录），例如bolosdk/ui/m0/1.png
	 * @return 资源文件的可用绝对路径
	 */
	public static String getFileAbsPath(Context context,String subPath)
	{
		// The app's files directory wins when the file exists there; otherwise the
		// "/android_asset/" form of the same relative path is returned.
		String absPath = getFileDirectory(context)+"/"+subPath;
		if(new File(absPath).exists())
			return absPath;
		else
			return "/android_asset/"+subPath;
	}
	
	
	/**
	 * 返回当前应用的 ApplicationInfo
	 * @param context
	 * @return
	 */
	public static ApplicationInfo getCurrentAppInfo(Context context)
	{
		PackageManager manager = context.getApplicationContext().getPackageManager();
		ApplicationInfo info=null;
		try {
			// If the package is not found, the exception is swallowed and null is returned.
			info = manager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) { }
		return info;
	}
	
	/**
	获取手机已安装的应用信息（返回Map列表），其中包括以下信息：
        {
	       "icon" : (Drawable)...,
		   "name" : "应用名称",
		   "package" : "应用包名称",
		   "size" : 12345678,
		   "versionCode" : 9,
		   "version" : "1.0.9beta",
        }
	 * @param context
	 * @param skipSystem
	 * @return
	 */
	public static List<Map<String, Object> > getInstalledApps(Context context,Boolean skipSystem)
	{ 
        // System apps are dropped only when skipSystem is true. The list is sized to the full
        // package count as an upper bound.
        List<PackageInfo> packlist = context.getPackageManager().getInstalledPackages(0);
        List<Map<String, Object> > applist = new ArrayList<Map<String, Object> >(packlist.size());
        for (int i = 0; i < packlist.size(); i++) 
        {
            Map<String, Object> appinfo = new HashMap<String, Object>();
            PackageInfo pak = packlist.get(i);
            if( (pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) !=0 && skipSystem) continue;
            appinfo.put("icon", pak.applicationInfo.loadIcon(context.getPackageManager()).getCurrent());
            appinfo.put("name", pak.applicationInfo.loadLabel(context.getPackageManager()).toString());
            appinfo.put("package", pak.packageName);
            // Size is the byte length of the APK at publicSourceDir; File.length gives 0 if that
            // file is missing.
            appinfo.put("size", (new File(pak.applicationInfo.publicSourceDir)).length());
            appinfo.put("versionCode", pak.versionCode);
            appinfo.put("version", pak.versionName==null ? "-" : pak.versionName);
            applist.add(appinfo);
        }
        return applist;
	}
	
	
	
	
	public static Boolean checkFileCanSave(long fileSize,Boolean useExternalDir) {
		return false;
	}
	
	
	/**
	 * The external branch appends path directly after the package name, so path needs its own
	 * leading "/". The internal branch adds the "/" itself. If the parent directories cannot be
	 * made, "" is returned.
	 */
	public static String getFileSavePath(Context context,String path,Boolean usingExt)
	{
		String localPath = "";
		if (usingExt) {
			localPath = Environment.getExternalStorageDirectory().getPath()+"/"+context.getPackageName()+path;
		} else {
			localPath = getFileDirectory(context)+"/"+path;
		}
		 
		if (!creatDirByFile(localPath)) {
			localPath = "";
		}
		return localPath;
	}
    /**
     * Returns true when the file's parent directory already exists as a directory or mkdirs
     * creates it. The file itself is never created.
     */
    public static boolean creatDirByFile(String filename)
    {
    	File file = new File(filename);
        File parent_dir = file.getParentFile();
        if(!parent_dir.exists())
        {
        	Log.i("createDir", "path: "+parent_dir.getAbsolutePath());
        
            return parent_dir.mkdirs();
        }else{
        	return parent_dir.isDirectory();
        }
    }
    
    
    /**
     * Works like creatDirByFile but on the given path itself rather than its parent.
     */
    public static boolean creatDir(String path){
    	File dir = new File(path);
        if(!dir.exists()){
            return dir.mkdirs();
        }else{
            return dir.isDirectory();
        }
    }
    
    /**
     * 检测网络是否连接上
     * 
     * @return true表示可用
     */
    public static boolean checkNet(Context con) {
    	return checkNet(con,false);
    }
    
    /**
     * 检测网络是否连接上
     * 
     * @return true表示可用
     */
    public static boolean checkNet(Context con,boolean onlyWifiMode) {
    	ConnectivityManager cmgr = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo wifiNetworkInfo = cmgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    	NetworkInfo mobileNetWorkInfo = cmgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    	// A device without wifi or a mobile radio has no NetworkInfo for it.
    	if(onlyWifiMode)
    		return wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting();
    	
        // A network that is still connecting counts as available, so true can come before traffic
        // is actually possible.
        return (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting())||(mobileNetWorkInfo != null && mobileNetWorkInfo.isConnectedOrConnecting());
    }
    
    /*********************************/
    /*					文件操作			*/
    /********************************/
    
    public static String getFileText(String filename,String charset){
    	// Lines are joined with "\n", so a trailing newline is dropped and "\r\n" becomes "\n". On
    	// an IO error, whatever was read so far is returned, or "" if the file could not be
    	// opened.
    	String content = "";
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename),charset));
			String text;
			int c = 0;
			while((text=reader.readLine()) != null){
				if(c>0) content += "\n";
				content += text;
				c++;
			}
			reader.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return content;
    }
    
    /*********************************/
    /*				BoloSDK 资源操作			*/
    /********************************/
    
    /**
     * 获取BoloSDK资源版本号（版本文件不存在时返回0）
     * @param context
     * @return 版本号
     */
    public static int getUIVersion(Context context){

    	// The version file is read from the app's internal files directory. Content such as "3\n"
    	// becomes "3", which gives 3; any non-numeric text gives 0 through StrToInt.
    	String ver_file = getFileSavePath(context,"bolosdk/ui/ver",false);
    	if(!(new File(ver_file)).exists()){
    		return 0;
    	}
    	
		return Utils.StrToInt(Utils.getFileText(ver_file, "utf-8"));
    }
    
    /*********************************/
    /*					View工具类			*/
    /********************************/
    
    /**
     * 设置View的高度
     * @param v View对象
     * @param height 新高度
     */
    public static void setViewAbsHeight(View v,int height){
    	// The view must already have layout params. Calling setLayoutParams again makes the change
    	// take effect on the next layout.
    	ViewGroup.LayoutParams vp = v.getLayoutParams();
    	vp.height = height;
    	v.setLayoutParams(vp);
    }
    
    /**
     * 设置View的宽度
     * @param v View对象
     * @param width 新宽度
     */
    public static void setViewAbsWidth(View v,int width){
    	ViewGroup.LayoutParams vp = v.getLayoutParams();
    	vp.width = width;
    	v.setLayoutParams(vp);
    }
    
    /**
     * 设置View的尺寸
     * @param v View对象
     * @param width 新宽度
     * @param height 新高度
     */
    public static void setViewAbsSize(View v,int width,int height){
    	ViewGroup.LayoutParams vp = v.getLayoutParams();
    	vp.width = width;
    	vp.height = height;
    	v.setLayoutParams(vp);
    }
    
    /**
     * 根据Drawable宽度调整ImageView尺寸
     * @param view ImageView视图对象
     * @param ww 新尺寸
     */
    public static void resizeViewForDrawableWidth(ImageView view,int ww){
		// The drawable must be a BitmapDrawable or the cast throws. The height keeps the bitmap's
		// aspect ratio: a 200x100 bitmap with ww 300 gets height 150.
		Bitmap image =((BitmapDrawable)view.getDrawable()).getBitmap();

    	int srcw = image.getWidth();
    	int srch = image.getHeight();
		ViewGroup.LayoutParams vParams = view.getLayoutParams();
		vParams.width = ww;
    	vParams.height = (int)((double)srch/(double)srcw * ww);
    	view.setLayoutParams(vParams);
    }
    
    /**
     * 根据背景图（Background）宽度调整ImageView尺寸
     * @param view ImageView视图对象
     * @param ww 新尺寸
     */
    public static void resizeViewForBackgroundDrawableWidth(ImageView view,int ww){
		// Same rule as resizeViewForDrawableWidth, applied to the background, which must be a
		// BitmapDrawable.
		Bitmap image =((BitmapDrawable)view.getBackground()).getBitmap();

    	int srcw = image.getWidth();
    	int srch = image.getHeight();
		ViewGroup.LayoutParams vParams = view.getLayoutParams();
		vParams.width = ww;
    	vParams.height = (int)((double)srch/(double)srcw * ww);
    	view.setLayoutParams(vParams);
    }
    
    
    public static int getScreenWidth(Context context){
    	android.view.Display display = 
    			((Activity)context).getWindowManager().getDefaultDisplay();
    	return display.getWidth();
    }
    
    public static int getScreenHeight(Context context){
    	android.view.Display display = 
    			((Activity)context).getWindowManager().getDefaultDisplay();
    	return display.getHeight();
    }
    
    
    /*********************************/
    /*					数值相关			*/
    /********************************/
    
    public static int DipToPixel(Context context,int dipValue){
    	float scale=context.getResources().getDisplayMetrics().density;
    	// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, which is 5
    	// px.
    	return (int)(dipValue * scale + 0.5f);
    }
    
    public static int PixelToDip(Context context,int pixelValue){
    	float scale=context.getResources().getDisplayMetrics().density;
    	// Adding 0.5 rounds to the nearest dp: 5 px at density 1.5 gives 3.33 + 0.5, which
    	// truncates to 3 dp.
    	return (int)(pixelValue / scale + 0.5f);
    }

    /*********************************/
    /*					加密相关			*/
    /********************************/
	public static String MD5Hexdigest(String input) {
		MessageDigest messageDigest;
		byte[] hashBytes;
	
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			hashBytes = messageDigest.digest(input.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	
		// MD5 always yields 16 bytes, so the result is 32 lowercase hex characters.
		StringBuilder sb = new StringBuilder(hashBytes.length * 2);
	
		for (byte hashByte : hashBytes) {
			// Masking turns the signed byte into 0 to 255: byte -1 becomes 255, written "ff". A
			// value below 0x10, such as 10, gets the leading zero and becomes "0a".
			int intVal = 0xff & hashByte;
			if (intVal < 0x10) { sb.append("0"); }
			sb.append(Integer.toHexString(intVal));
		}
	
		return sb.toString();
	}
	
	public static String makeTimestampSign(){
		// nextInt can be negative, so the text may contain "-". It is then hashed with a fixed
		// suffix, giving a 32-character hex value that changes with each call.
		String ms = new SimpleDateFormat("MMddHHmmss").format(new Date()) + (new Random()).nextInt();
		ms = MD5Hexdigest(ms+"i.example");
		return ms;
	}
	
	public static void log(String str) {
		Log.i("BOLOGAME-INFO",str);
	}
	
	/**
	 * Errors are logged at info level too; only the tag sets them apart from log.
	 */
	public static void err(String str) {
		Log.i("BOLOGAME-ERROR",str);
	}
	
	public static JSONObject Bundle2Json(Bundle b){
		Object[] keys = b.keySet().toArray();
		JSONObject json = new JSONObject();
		for(int i=0;i<keys.length;i++){
			String k = keys[i].toString();
			try {
				// Values are put as they are. A value that JSONObject rejects, such as a NaN
				// double, is printed and its key is skipped.
				json.put(k, b.get(k));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	/**
	 * Turns a JSON object into a query string of key=value pairs. Keys are not encoded, while
	 * values are URL-encoded as UTF-8 from toString(). For example, {"a":"x y"} becomes "a=x+y",
	 * and a null value gives "a=".
	 */
	public static String Json2UrlParamString(JSONObject json){
		Iterator<String> keys = json.keys();
		String urlParam = "";
		int index = 0;
		while(keys.hasNext()){
			String k = keys.next();
			Object o = null;
			try {
				o = json.get(k);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The "&" goes before every pair except the first, so no separator trails the result.
			if(index>0) urlParam += "&";
			if(o != null){
				try {
					urlParam += k+"="+URLEncoder.encode(o.toString(),"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					urlParam += k+"=";
				}
			}else{
				urlParam += k+"=";
			}
			index++;
		}
		
		return urlParam;
	}
	
	public static String getFromAssets(Activity activity,String fileName){ 
	    try { 
	        // No charset is given, so the asset is decoded with the platform default. Lines are
	        // joined with "\n", and any exception returns null.
	        InputStreamReader inputReader = new InputStreamReader( activity.getResources().getAssets().open(fileName) ); 
	        BufferedReader bufReader = new BufferedReader( inputReader); 
	        String line = ""; 
	        String Result = ""; 
	        String separator = "";
	        while((line = bufReader.readLine()) != null) {
	            Result += separator + line; 
	            separator = "\n";
	        }
	        bufReader.close();
	        return Result; 
	    } catch (Exception e) { 
	        e.printStackTrace(); 
	    } 
	    return null; 
	}

	public static String getTracebacks(Exception ex){
		StringWriter sw = new StringWriter();
		// Captures the same text printStackTrace would print, including causes.
		ex.printStackTrace(new PrintWriter(sw));
		
		return sw.toString();
	}

}
