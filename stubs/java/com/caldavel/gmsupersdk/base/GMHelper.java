/*
 * Stand-in for the GM store SDK (the store is not rebuilt here): a store is a dialog named by its
 * kind, whose top-up button hands on to the game's listener. Calls are logged under "GMStore".
 */
package com.caldavel.gmsupersdk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.caldavel.gmsupersdk.constant.FunctionType;

public class GMHelper {
    private static final GMHelper API = new GMHelper();

    public static void init(Context context) {
        Log.i("GMStore", "init " + context.getPackageName());
    }

    public static GMHelper geApi() {
        return API;
    }

    public void openGMStore(FunctionType type, Activity activity, final IGmTopupListen listen) {
        Log.i("GMStore", "openGMStore " + type);
        new AlertDialog.Builder(activity)
            .setTitle(type.name())
            .setPositiveButton("Top up", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    listen.onTopupClick();
                }
            })
            .setNegativeButton("Close", null)
            .show();
    }
}
