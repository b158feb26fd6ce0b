/*
 * Logs errors under one fixed tag; a null message is logged as the text null.
 */
package com.jason.jlibrary.utils;

import android.util.Log;

public class L {

    private static final String TAG = "jlibrary";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
