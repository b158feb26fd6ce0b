package com.jason.jlibrary.base.util;

import android.content.Context;

public class DensityUtils {

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 28px.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
