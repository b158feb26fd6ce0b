// Stand-in for the RongCloud IM SDK: keeps the push event listener, which the kit's notification helper calls when it
// posts a notification; the push config opens no channel here.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushEventListener pushEventListener;

    public static void setPushConfig(PushConfig config) {
    }

    public static void setPushEventListener(PushEventListener listener) {
        pushEventListener = listener;
    }

    public static PushEventListener getPushEventListener() {
        return pushEventListener;
    }
}
