// Stand-in for AndroidPicker (JitPack only, not on Maven Central): its debug log, written to logcat.
package com.github.gzuliyujiang.dialog;

import android.util.Log;

public class DialogLog {
    private static final String TAG = "AndroidPicker";

    public static void print(String log) {
        Log.d(TAG, log);
    }
}
