// Stand-in for MobSDK (Mob's own repository, not on Maven Central): takes the init and the privacy-policy answer; the share stand-in needs neither.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
