// Stand-in for MobSDK (Mob's own repository, not on Maven Central): keeps the app context and the privacy-policy answer.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static synchronized void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static synchronized void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
