package com.jason.jlibrary;

import android.app.Application;
import android.content.Context;

public class BaseApp extends Application {

    private static Context context;

    /**
     * Keeps the application context, not the given one, so no activity is held.
     */
    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
