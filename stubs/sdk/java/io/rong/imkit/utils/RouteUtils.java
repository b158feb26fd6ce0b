// Stand-in for the RongCloud IM SDK: opens the activities the app registers for the kit's screens.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.model.Conversation;

import java.util.EnumMap;
import java.util.Map;

public class RouteUtils {
    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    public enum RongActivityType {
        ConversationActivity, ConversationListActivity
    }

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activityClass) {
        ACTIVITIES.put(type, activityClass);
    }

    /** Starts the registered conversation activity with extras "targetId" and "ConversationType". */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        Intent intent = intentFor(context, RongActivityType.ConversationActivity);
        if (intent != null) {
            intent.putExtra("targetId", targetId);
            intent.putExtra("ConversationType", type.name());
            context.startActivity(intent);
        }
    }

    /** Starts the registered conversation list activity with extra "title". */
    public static void routeToConversationListActivity(Context context, String title) {
        Intent intent = intentFor(context, RongActivityType.ConversationListActivity);
        if (intent != null) {
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    /** Null when the app registered no activity of the type: there is nothing to open then. */
    private static Intent intentFor(Context context, RongActivityType type) {
        Class<? extends Activity> activityClass = ACTIVITIES.get(type);
        if (activityClass == null) {
            return null;
        }
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
