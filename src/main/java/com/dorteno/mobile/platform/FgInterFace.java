/*
 * Connects a Cocos2d-x game's native code to an Android account and payment SDK, and adds a few
 * platform UI actions. Init must run first: it stores the activity and SDK helper in static fields
 * and registers the SDK's login and logout listeners, and later calls rely on that state.
 * RoleLogin starts an SDK login or logout on the UI thread. A successful SDK login is checked
 * against the game server over HTTP, and the verdict goes to the native onBoLoLoginResult on the
 * GL thread. A recharge first creates an order on the game server, then hands that order id to the
 * SDK's pay call and reports the outcome through onRechargeResult.
 */
package com.dorteno.mobile.platform;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.caldavel.gmsupersdk.base.GMHelper;
import com.caldavel.gmsupersdk.base.IGmTopupListen;
import com.caldavel.gmsupersdk.constant.FunctionType;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so one activity, one login state and one cached device id are shared by
 * the whole process.
 */
public class FgInterFace {

    /**
     * OpenId and Token are filled from the SDK's login-success JSON and posted to the login check;
     * OpenId is also echoed back to native code with the verdict.
     */
    public static String OpenId = "";
    public static String Token = "";
    /**
     * Role fields are overwritten by each setRoleInfo call; RoleName is later reused as the role
     * name in pay requests.
     */
    public static String RoleId = "";
    public static String RoleName = "";
    public static String RoleVip = "";
    public static String ServerId = "";
    public static String NpcName = "Elva";

    public static Handler mHandler;

    /**
     * Login check endpoint; its JSON reply is expected to carry integer fields "status" and
     * "iswhite".
     */
    private static String LoginCheckUrl = "http://game-server.example:8687/galrelix/login"; // 登录校验url

    /**
     * Order creation endpoint; its JSON reply is expected to carry "errno" and, when errno is 0,
     * "orderid".
     */
    private static String OrderUrl = "http://game-server.example:8687/galrelix/creareorder"; // 金币下单
    private static String PayOrderUrl = "http://game-server.example:8687/galrelix/order";

    /**
     * Sent as "platform" in the login check but as "device" in the order request.
     */
    public static int Platform;

    /**
     * Set to true on SDK login success and to false on SDK logout; RoleLogin uses it to choose
     * between logging in and logging out.
     */
    private static boolean islogined = false;
    private static boolean isPay;
    private static int mMoney;
    private static int mNetWorkStatus = 0;
    private static String mOrderid = "";
    private static String mGeTuiCid = "";


    private static String AppId = "2412";
    private static String ChannelName = "";
    private static String ChannelId = "";
    private static String AppKey = "";
    private static String GameId = "";
    /**
     * Sent as the "platform" parameter of the order request.
     */
    private static String GameName = "三国大领主(奇葩十七安卓)";
    private static String PaySdkName = "奇葩SDK";

    /**
     * Used for listener registration and login/logout; data reporting and payment go through
     * SuperHelper.geApi() instead.
     */
    private static SuperHelper mSuperHelper;

    /**
     * Null until Init runs, and most methods here dereference it, so calling them before Init
     * throws NullPointerException.
     */
    private static Cocos2dxActivity mActivity;

    public static void Init(Cocos2dxActivity act, final SuperHelper helper) {

        // Makes Init run once: a later call, even with another activity, is ignored, so listeners
        // are never registered twice.
        if (mActivity != null) {
            return;
        }

        mActivity = act;

        // 初始化选择头像
        SelectPicture.Init(mActivity);

        mHandler = new Handler();

        mSuperHelper = helper;

        // Must follow the assignment of mSuperHelper, because InitQkNotifiers registers listeners
        // on it.
        InitQkNotifiers();
    }

    /**
     * Numeric VIP level, reported as a string when role data is uploaded.
     */
    public static int mRoleVip = 0;
    private static String ServerName = "";

    /**
     * 所有type都在回调的时候上传
     */
    public static void setRoleInfo(int roleId,String roleName,int vip,String aliance, String serverid,int createTime,String servername,int type) {
        // Role fields are stored before the empty-server check, so RoleName and ServerName are
        // available to recharges even when no report is sent.
        RoleId = "" + roleId;
        RoleName = roleName;
        ServerId = serverid;
        ServerName = servername;

        RoleVip = "vip" + vip;
        mRoleVip = vip;
        // With an empty server id nothing is reported to the SDK.
        if (ServerId.isEmpty())
            return;
        // Removes every "S" from the id, e.g. "S12" becomes "12"; the same cleaned id is used in
        // both the canEnter and setData requests.
        ServerId = ServerId.replaceAll("S", "");
        GameInfor gameInfor = new GameInfor();
        gameInfor.setService_name(servername);
        gameInfor.setService_id(ServerId);
        // canEnter answers asynchronously; role data is uploaded only when it returns true, by
        // refilling the same GameInfor object.
        SuperHelper.geApi().canEnter(gameInfor,new CanEnterListen() {
            @Override
            public void canEnterListen(boolean canIn) {
                if (canIn){
                    String role_type = "enterserver";
                    // Type 2 reports "createrole" and any other type reports "enterserver";
                    // SetTalkingData passes 2 for tdaction 1 and 1 for tdaction 6.
                    if(type == 2){
                        role_type = "createrole";
                    }
                    gameInfor.setRole_type(role_type);
                    gameInfor.setService_name(servername);
                    gameInfor.setService_id(ServerId);
                    gameInfor.setRole_id(RoleId);
                    gameInfor.setRole_name(RoleName);
                    // Level, money and experience are sent as fixed values, not taken from the
                    // game.
                    gameInfor.setRole_level("1");
                    gameInfor.setDescribe("");
                    gameInfor.setMoney("0");
                    gameInfor.setExperience("1");
                    gameInfor.setVip("" + mRoleVip);
                    gameInfor.setPartyName(aliance);
                    gameInfor.setRole_time( "" + createTime);
                    // The upload result is only logged and never reaches native code.
                    SuperHelper.geApi().setData(gameInfor, new GameInforListen() {
                        @Override
                        public void defeat(String msg) {
                            Log.i("数据上报defeat",msg);
                        }
                        @Override
                        public void game_info_success(String s) {
                            Log.i("数据上报成功",s);
                        }
                        @Override
                        public void game_info_defeat(String s) {
                            Log.i("数据上报失败",s);
                        }
                    });
                }
            }
        });
    }


    // 初始化奇葩SDK事件通知
    public static void InitQkNotifiers() {
        // 退出游戏
        mSuperHelper.register_logoutListen(new LogoutListen() {
            @Override
            public void logout_success(String s) {
                // Clearing the flag makes the next RoleLogin start a fresh SDK login.
                islogined = false;

                // Native callbacks are posted to the Cocos2d-x GL thread, where the game's native
                // code runs; logout is signalled to it as onSwitchAccount(0).
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onSwitchAccount(0);
                    }
                });
            }

            @Override
            public void logout_defeat(String s) {

            }

            @Override
            public void defeat(String s) {

            }
        });
        // 登录游戏
        mSuperHelper.register_loginListen(new LoginListen() {
            @Override
            public void login_success(String json) {
                try {
                    // A reply without "super_user_id" or "token" throws JSONException before
                    // islogined is set, so the flag stays false and native code gets no result.
                    JSONObject userobj = new JSONObject(json);
                    OpenId = userobj.getString("super_user_id");
                    Token = userobj.getString("token");
                    // Set before the server check, so a failed or rejected check leaves the SDK
                    // session marked as logged in.
                    islogined = true;

                    String deviceid = getIMEI(mActivity);
                    AsyncHttpClient client = new AsyncHttpClient();
                    // Timeout in milliseconds, so the check gives up after 10 seconds.
                    client.setTimeout(10000);
                    RequestParams params = new RequestParams();
                    params.put("openid", OpenId);
                    params.put("token", Token);
                    params.put("platform", Platform);
                    params.put("imei", deviceid);
                    params.put("device", 0);

                    client.post(mActivity, LoginCheckUrl, params, new TextHttpResponseHandler() {
                        // Default values: a transport failure reports ret -1 with iswhite "0".
                        private int status = -1;
                        private int iswhite = 0;//1是白名单，0不是白名单

                        @Override
                        public void onFailure(int iStatusCode, Header[] headerArray, String sResponse, Throwable eThrowable) {
                            mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    onBoLoLoginResult(OpenId, -1, iswhite + "");
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int iStatusCode, Header[] eHeaderArray, String sResponse) {
                            // A reply missing either field resets both values to failure (-1, 0),
                            // even if "status" had already parsed.
                            try {
                                JSONObject data = new JSONObject(sResponse);
                                status = data.getInt("status");
                                iswhite = data.getInt("iswhite");

                            } catch (JSONException e) {
                                e.printStackTrace();
                                status = -1;
                                iswhite = 0;
                            }

                            // 校验结果：status 为 0 才是登录成功
                            mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only status 0 counts as success: {"status":0,"iswhite":1}
                                    // gives onBoLoLoginResult(OpenId, 0, "1"), while status 3
                                    // gives ret -1.
                                    onBoLoLoginResult(OpenId, status == 0 ? 0 : -1, iswhite + "");
                                }
                            });
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login_defeat(String s) {
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // SDK-side login failures report an empty openid and empty GM flag along
                        // with ret -1.
                        onBoLoLoginResult("", -1, "");
                    }
                });
            }

            @Override
            public void defeat(String s) {
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onBoLoLoginResult("", -1, "");
                    }
                });
            }

        });
    }

    /**
     * SDK login and logout are started on the Android UI thread, since the native caller runs on
     * the GL thread.
     */
    private static void GameLogin() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSuperHelper.login();
            }
        });
    }

    private static void GameLogout() {

        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mSuperHelper.logout();
            }
        });
    }

    /// 角色登录验证
    public static int RoleLogin() {

        // Acts as a toggle between login and logout; the return value is always 1, and the real
        // outcome arrives later through the native callbacks.
        if (!islogined) {

            GameLogin();

        } else {

            GameLogout();
        }

        return 1;
    }

    // 展示信息
    private static void showLog(final String msg) {

        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second stage of a recharge: wraps the server order id in an SDK pay request and reports the
     * result to native code under that same order id, with 0 for success and -1 for failure.
     */
    private static void doRecharge(final String localoid, final int money, final String goodName, final String
        serverId, final int playerId, final int goodId) {
        // The service id defaults to "1" when no server id is given; otherwise every "S" is
        // removed, e.g. "S5" becomes "5".
        String serviceId = "1";
        if (!serverId.isEmpty())
            serviceId = serverId.replace("S","");

        SupersdkPay payInfo = new SupersdkPay();
        // Count, remark and role level are fixed; the pay time is milliseconds since the epoch, as
        // a string.
        payInfo.setCount(1);
        payInfo.setGame_order_sn(localoid);
        payInfo.setGood_id("" + goodId);
        payInfo.setGood_name(goodName);
        payInfo.setMoney(money);
        payInfo.setPay_time("" + System.currentTimeMillis());
        payInfo.setRemark("remark");
        payInfo.setRole_id("" + playerId);
        // Taken from the last setRoleInfo call, so both are empty strings if role info was never
        // set.
        payInfo.setRole_name(RoleName);
        payInfo.setRole_level("1");
        payInfo.setService_id(serviceId);
        payInfo.setService_name(ServerName);

        // Both defeat and pay_defeat report -1, so native code cannot tell the two failure kinds
        // apart.
        SuperHelper.geApi().pay(payInfo, new PayListen() {
            @Override
            public void defeat(String s) {
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onRechargeResult(localoid, -1);
                    }
                });
            }

            @Override
            public void pay_success(String s) {
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onRechargeResult(localoid, 0);
                    }
                });
            }

            @Override
            public void pay_defeat(String s) {
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onRechargeResult(localoid, -1);
                    }
                });
            }
        });
    }

    /**
     * 充值
     *
     * @param paytype  如果是钻石充值，为钻石数量
     * @param giftid   金币礼包id
     * @param type     0金币，1钻石
     * @param name     商品名称
     */
    public static int doRecharge(final int paytype, final int paymoney, final int userid, final int giftid, final
    String serverid, final String type, final String name) {

        // The order request is started on the UI thread and the method returns 1 at once; the
        // purchase result comes only through onRechargeResult.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(10000);
                RequestParams params = new RequestParams();

                params.put("uid", userid);
                params.put("serverid", serverid);
                params.put("device", Platform);
                params.put("platform", GameName);
                params.put("giftid", giftid);
                params.put("type", type);
                params.put("paytype", paytype);

                client.post(mActivity, OrderUrl, params, new TextHttpResponseHandler() {
                    private int status = 0;
                    private String localoid = "";

                    // A transport failure here ends the flow without any onRechargeResult call.
                    @Override
                    public void onFailure(int statusCode, Header[] headerArray, String responseString,
                                          Throwable eThrowable) {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headerArray, String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            status = json.getInt("errno");

                            // A non-zero errno stops the flow with no SDK payment and no native
                            // callback.
                            if (status != 0) {
                                return;
                            }

                            localoid = json.getString("orderid");

                            int goodId;
                            // Gold purchases (type "0") use the gift id as the SDK good id;
                            // anything else uses paytype, e.g. type "1" with paytype 60 gives good
                            // id 60.
                            if (type.equals("0")) // 金币购买
                            {
                                goodId = giftid;
                            } else // 钻石购买
                            {
                                goodId = paytype;
                            }

                            // Resolves to the private six-argument overload by its parameter
                            // types; paymoney is passed through unchanged as the pay amount.
                            doRecharge(localoid, paymoney, name, serverid, userid, goodId);

                        } catch (JSONException e) {
                            // A malformed reply or a missing "orderid" is only printed, and no
                            // callback follows.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        return 1;
    }

    // 更新网络状态
    public static void UpdateNetWorkStatus(int status) {

        mNetWorkStatus = status;
    }

    // 选择图片
    public static int SelectPic(final String userId, final String uploadUrl, final String serverId) {

        // The chooser dialog must be built on the UI thread; the method returns 0 before the user
        // picks anything.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mActivity)
                    .setTitle("上传头像:")
                    .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Item 0 is the photo album and item 1 is the camera.
                            if (which == 0) {

                                // 捕获手机上的权限
                                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                    // When the permission is missing the request is made but no
                                    // picker opens, so the user has to pick the item again after
                                    // granting it; request code 0 is used.
                                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE}, 0);

                                } else {

                                    SelectPicture.ShowSelectPic(userId, uploadUrl, serverId);
                                }
                            } else {

                                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                    // The camera branch decides on storage permission alone but
                                    // asks for storage and camera together.
                                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission
                                            .WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA}, 0);

                                } else {

                                    SelectPicture.TakePhotos(userId, uploadUrl, serverId);
                                }
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
            }
        });

        return 0;
    }

    /**
     * Parses a comma-separated payload whose layout depends on tdaction; too few fields throws
     * ArrayIndexOutOfBoundsException and a non-numeric field throws NumberFormatException, since
     * nothing here catches either.
     */
    public static int SetTalkingData(int action,int tdaction, String jsoninfo){
        String[] jsonString = jsoninfo.split(",");
        if (tdaction != 1 && tdaction != 6){
            if (tdaction == 2)
            {
                setTalkingDataTask(jsonString[0], Integer.parseInt(jsonString[1]));
            } else if (tdaction == 3)
            {
                onTalkingDataUse(jsonString[0], Integer.parseInt(jsonString[1]), Double.parseDouble(jsonString[2]));
            } else if (tdaction == 4)
            {
                onTalkingDataReward(Double.parseDouble(jsonString[0]), jsonString[1]);
            } else if (tdaction == 5)
            {
                String a = jsonString[0];
                String b = jsonString[1];
                String c = jsonString[2];
            }
        }else{
            // For tdaction 1 and 6 the fields are: 1 role name, 2 server id, 3 level, 4 vip, 5
            // coin, 6 diamond, 8 guid, 9 creation time, 10 server name. Index 0 and index 7 are
            // not read, so at least 11 fields are required, and action serves as the role id.
            String roleName = jsonString[1];
            String serverId = jsonString[2];
            String level = jsonString[3];
            int vip = Integer.parseInt(jsonString[4]);
            int coin = Integer.parseInt(jsonString[5]);
            int diamond = Integer.parseInt(jsonString[6]);
            int guid = Integer.parseInt(jsonString[8]);
            int createRoleTime = Integer.parseInt(jsonString[9]);
            String serverName = jsonString[10];
            // tdaction 1 reports role creation (type 2), and tdaction 6 reports server entry (type
            // 1).
            if (tdaction == 1){
                FgInterFace.setRoleInfo(action, roleName, vip,level,serverId,
                    createRoleTime, serverName, 2);
            }else{
                FgInterFace.setRoleInfo(action, roleName, vip,level,serverId,
                    createRoleTime, serverName, 1);
            }
        }
        return 0;
    }
    /**
     * The context argument is not used; the id is always derived from mActivity and cached.
     */
    public static String getIMEI(Context context) {
        return getDeviceId(mActivity);
    }

    /**
     * Uses Build.SERIAL on API levels above FROYO unless it equals one of the two excluded values.
     * Otherwise it reads an id saved in the "bolo_fg_uinfo" file, and if that is absent or empty
     * it generates "[fake]" plus the MD5 hex of a random UUID and writes it there, so later
     * launches reuse it.
     */
    private static String getSerial(Activity activity) {
        String tmDevice = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO && Build.SERIAL.compareTo("9774d56d682e549c") != 0 && Build.SERIAL.compareTo("unknown") != 0)
            tmDevice = Build.SERIAL;
        if (tmDevice == null || tmDevice.length() == 0) {
            final String path = Utils.getFileSavePath(activity, "bolo_fg_uinfo", false);
            File fuf = new File(path);
            String txt = null;
            if (fuf.exists())
                txt = Utils.getFileText(path, "utf-8");
            if (txt == null || txt.length() == 0) {
                // The toast is created first and replaced if the write fails, so exactly one
                // message is shown per regeneration.
                Toast t = Toast.makeText(activity,"重新生成deviceid",Toast.LENGTH_SHORT);
                txt = "[fake]" + Utils.MD5Hexdigest(UUID.randomUUID().toString());
                try {
                    FileOutputStream fos = new FileOutputStream(fuf);
                    fos.write(txt.getBytes());
                    fos.close();
                } catch (Exception e) {
                    t = Toast.makeText(activity,"无法存储设备信息",Toast.LENGTH_SHORT);
                }
                t.show();
            }
            return txt;
        } else {
            return tmDevice;
        }
    }

    /**
     * Caches the device id for the process; if getSerial throws, the cache stays null and the next
     * call tries again.
     */
    private static String mDeviceId = null;
    public static String getDeviceId(Activity activity) {

        // With a null activity this returns whatever is cached, which is null before the first
        // successful lookup.
        if (mDeviceId == null && activity != null) {
            try {
                mDeviceId = getSerial(activity);
            } catch (Exception ex) {
                ex.printStackTrace();
                mDeviceId = null;
            }
        }
        return mDeviceId;
    }
    // 切换账号
    public static int SwitchAccount() {

        // Restarts the activity with its own launch intent: the current one finishes and a new one
        // starts with the same extras.
        Intent intent = mActivity.getIntent();
        mActivity.finish();
        mActivity.startActivity(intent);
        return 0;
    }
    // 切换账号回调
    public static native void onSwitchAccount(int ret);
    /////////////////////////////////////////////////////////////////////////////////////////

    // 获取渠道信息
    public static String GetPackInfo() {

        try
        {
            // The channel comes from the manifest meta-data "channel", defaulting to "dorteno"; if
            // the app has no meta-data, metaData is null, and the resulting exception yields "{}".
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            String pkgname = mActivity.getPackageName();
            PackageManager manager = mActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(pkgname, 0);
            String version = info.versionName;
            String channelId = appInfo.metaData.getString("channel", "dorteno");

            // Builds single-quoted, JSON-like text, e.g.
            // {'packname':'com.a.b','version':'1.2','channel':'dorteno'}; the values are not
            // escaped.
            return "{'packname':'" + pkgname + "','version':'" + version + "','channel':'" + channelId + "'}";
        } catch (Exception e)
        {
            Log.e("game get pack info error:", e.toString());
        }

        return "{}";
    }

    // 打开GM商城
    public static int QuestionFeedback() {

        mActivity.runOnUiThread(new Runnable() {

            public void run() {


                // Opens the GM store on the UI thread; a top-up click tells native code
                // onSwitchAccount(1), unlike the 0 sent on logout.
                GMHelper.geApi().openGMStore(FunctionType.GMStore, mActivity, new IGmTopupListen() {
                    @Override
                    public void onTopupClick() {
                        mActivity.runOnGLThread(new Runnable() {
                            public void run() {

                                onSwitchAccount(1);
                            }
                        });
                    }
                });
            }
        });

        return 0;
    }
    // 打开备案查询网页
    public static int callPhone() {

        // Opens the filing lookup page in an external viewer; the query parameter is the current
        // Unix time in seconds.
        Intent in = new Intent();
        in.setAction(Intent.ACTION_VIEW);
        in.setData(Uri.parse("https://beian.miit.gov.cn?p="+System.currentTimeMillis()/1000));
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(in);
        return 0;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 打开超值折扣商城
    public static int ShareFriend(final String url) {

        mActivity.runOnUiThread(new Runnable() {

            public void run() {


                // Same flow as QuestionFeedback but opens the SuperDiscount store; the url
                // argument is not read.
                GMHelper.geApi().openGMStore(FunctionType.SuperDiscount, mActivity, new IGmTopupListen() {
                    @Override
                    public void onTopupClick() {
                        mActivity.runOnGLThread(new Runnable() {
                            public void run() {

                                onSwitchAccount(1);
                            }
                        });
                    }
                });
            }
        });

        return 0;
    }

    /**
     * This method and the analytics, push and network-status methods after it return 0 and do
     * nothing else, so native callers always get a constant result.
     */
    public static int initTalkingData(String appid, String channelId, String experimentId){
        return 0;
    }

    public static int onTalkingDataUse(String item, int itemNumber, double price){
        return 0;
    }

    public static int setTalkingDataTask(String taskId, int coin){
        return 0;
    }

    public static int onTalkingDataReward(double coin, String reason){
        return 0;
    }

    public static int GeTuiPushStatus(int isopen){
        return 0;
    }

    public static int OpenNetWorkStatusListener(){
        return 0;
    }

    public static int getNetStatus(){
        return 0;
    }

    public static int getNetWorkStatus(){
        return 0;
    }

    public static void unregisterReceiver()
    {
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 角色登录验证回调
    public static native void onBoLoLoginResult(String openid, int ret, String isgm);

    // 充值回调
    public static native void onRechargeResult(String orderid, int ret);

    // 选择图片回调
    public static native void onSelectPicResult(String data);

    // 网络状态回调
    public static native void onUpdateNetWorkStatus(int status);
}
