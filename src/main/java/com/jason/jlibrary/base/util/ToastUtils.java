/*
 * Shows short toasts; the message goes to Toast unchanged.
 */
package com.jason.jlibrary.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void normalToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
