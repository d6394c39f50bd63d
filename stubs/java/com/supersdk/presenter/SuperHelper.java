/*
 * Stand-in for the channel SDK (sign-in, billing, role report, exit; the real service is not
 * rebuilt here). Every call is logged under the tag "SuperSDK". Sign-in shows a dialog with one
 * account field, billing always answers unpaid, and exit shows a confirm / cancel dialog.
 */
package com.supersdk.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperHelper {
    private static final SuperHelper API = new SuperHelper();

    private Activity activity;
    private LoginListen loginListen;
    private LogoutListen logoutListen;

    public static SuperHelper geApi() {
        return API;
    }

    private static void log(String event) {
        Log.i("SuperSDK", event);
    }

    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        log("activity_creat " + activity.getClass().getSimpleName());
    }

    public void activity_start() {
        log("activity_start");
    }

    public void activity_resume() {
        log("activity_resume");
    }

    public void activity_pause() {
        log("activity_pause");
    }

    public void activity_stop() {
        log("activity_stop");
    }

    public void activity_restart() {
        log("activity_restart");
    }

    public void activity_destroy() {
        log("activity_destroy");
    }

    public void activity_newIntent(Intent intent) {
        log("activity_newIntent " + intent.getAction());
    }

    public void activity_Result(int requestCode, int resultCode, Intent data) {
        log("activity_Result " + requestCode + " " + resultCode);
    }

    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("activity_RequestPermissionsResult " + requestCode + " " + Arrays.toString(grantResults));
    }

    public void activity_save_instance_state(Bundle outState) {
        log("activity_save_instance_state");
    }

    public void activity_restore_instance_state(Bundle savedInstanceState) {
        log("activity_restore_instance_state");
    }

    public void register_loginListen(LoginListen listen) {
        loginListen = listen;
    }

    public void register_logoutListen(LogoutListen listen) {
        logoutListen = listen;
    }

    public void login() {
        log("login");
        final EditText account = new EditText(activity);
        account.setHint("account");
        new AlertDialog.Builder(activity)
            .setTitle("Sign in")
            .setView(account)
            .setCancelable(false)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String name = account.getText().toString().trim();
                    if (name.isEmpty()) {
                        loginListen.login_defeat("no account given");
                        return;
                    }
                    try {
                        JSONObject user = new JSONObject();
                        user.put("super_user_id", name);
                        user.put("token", UUID.randomUUID().toString());
                        loginListen.login_success(user.toString());
                    } catch (JSONException e) {
                        loginListen.defeat(e.toString());
                    }
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    loginListen.login_defeat("sign-in cancelled");
                }
            })
            .show();
    }

    public void logout() {
        log("logout");
        logoutListen.logout_success("logged out");
    }

    public void pay(SupersdkPay order, PayListen listen) {
        log("pay " + order);
        listen.pay_defeat("unpaid");
    }

    public void canEnter(GameInfor role, CanEnterListen listen) {
        log("canEnter " + role);
        listen.canEnterListen(true);
    }

    public void setData(GameInfor role, GameInforListen listen) {
        log("setData " + role);
        listen.game_info_success(role.toString());
    }

    public void EndGame(final LogoutGameListen listen) {
        log("EndGame");
        new AlertDialog.Builder(activity)
            .setTitle("Exit the game?")
            .setCancelable(false)
            .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    listen.confirm();
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    listen.cancel();
                }
            })
            .show();
    }
}
