/*
 * Explains a denied permission in a two-button dialog. The message embeds the system's label for
 * the permission; cancel only closes the dialog, while confirm closes it and opens this app's page
 * in system settings, where the user can grant the permission.
 */
package com.prinorex.card.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jason.jlibrary.widget.CustomDialog;
import com.prinorex.card.R;

/**
 * 权限被拒绝后的说明框,确定后打开本应用的设置页
 */

public class PermissionUtil {

    public static void showPermissionDialog(Activity activity, String permission) {
        CustomDialog customDialog = new CustomDialog(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_two_btn, null, false);
        customDialog.setContentView(dialogView);
        TextView tv_message = dialogView.findViewById(R.id.tv_message);
        TextView cancel = dialogView.findViewById(R.id.tv_left);
        TextView ok = dialogView.findViewById(R.id.tv_right);
        // permission_need_tip takes one format argument, which is filled with the label from
        // permissionName.
        tv_message.setText(activity.getString(R.string.permission_need_tip, permissionName(activity, permission)));
        cancel.setText(activity.getString(R.string.cancel));
        ok.setText(activity.getString(R.string.go_to_settings));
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
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: scheme with this app's package name chooses which app's details
                // page the settings screen shows.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
        customDialog.show();
    }

    // 系统给出的权限名称,取不到时用权限字符串本身
    private static CharSequence permissionName(Activity activity, String permission) {
        // A permission name the system does not define makes getPermissionInfo throw
        // NameNotFoundException.
        try {
            PackageManager pm = activity.getPackageManager();
            return pm.getPermissionInfo(permission, 0).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            return permission;
        }
    }
}
