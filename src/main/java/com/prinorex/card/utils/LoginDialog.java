/*
 * Shows the two-button login prompts and sends the user to LoginChoseActivity. Both public entry
 * points build the same dialog through showDialog, whose confirm button clears the stored user
 * info and token and then opens the login screen from the application context. The kicked-offline
 * path clears the session before showing anything, so the user is logged out even if they cancel.
 */
package com.prinorex.card.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jason.jlibrary.widget.CustomDialog;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.ui.activity.LoginChoseActivity;

/**
 * 需要登录时的提示框
 */

public class LoginDialog {

    /**
     * 与 BaseActivity.showLoginDialog() 相同:取消只关闭,确定清除用户信息和token后打开登录页
     */
    public static void showLoginDialog(Context context) {
        showDialog(context, context.getString(R.string.please_login_first));
    }

    /**
     * 账号在其他设备登录:先清除本地登录状态,确定后打开登录页。
     * context 为空、不是Activity或已关闭时直接打开登录页。
     */
    public static void showLoginDialog2(Context context) {
        clearSession();
        // Without a live Activity no dialog can be attached, so the login screen opens at once
        // with the session already cleared.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            openLogin();
            return;
        }
        final Activity activity = (Activity) context;
        // 融云的状态回调不一定在主线程
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog(activity, activity.getString(R.string.kicked_offline));
            }
        });
    }

    private static void showDialog(Context context, String message) {
        CustomDialog customDialog = new CustomDialog(context);
        // The layout must contain tv_message, tv_left and tv_right, since their setText calls
        // below are made without null checks.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_two_btn, null, false);
        customDialog.setContentView(dialogView);
        TextView tv_message = dialogView.findViewById(R.id.tv_message);
        TextView cancel = dialogView.findViewById(R.id.tv_left);
        TextView ok = dialogView.findViewById(R.id.tv_right);
        tv_message.setText(message);
        cancel.setText(context.getString(R.string.cancel));
        ok.setText(context.getString(R.string.confirm));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                clearSession();
                openLogin();
            }
        });
        customDialog.show();
    }

    /**
     * Removes the saved UserInfo, so SPUtils.getUserInfo() then returns null, and sets the saved
     * token to an empty string.
     */
    private static void clearSession() {
        SPUtils.getInstance().clearUserInfo();
        SPUtils.getInstance().save("token", "");
    }

    private static void openLogin() {
        Intent intent = new Intent(MyApp.getInstance().getApplicationContext(), LoginChoseActivity.class);
        // 从Application启动需要 FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getInstance().getApplicationContext().startActivity(intent);
    }
}
