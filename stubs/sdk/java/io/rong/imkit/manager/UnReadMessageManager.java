// Stand-in for the RongCloud IM SDK: tells observers the unread count of their conversation types, on connect and on each change.
package io.rong.imkit.manager;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/** Used on the main thread; observers are called through the main looper. */
public class UnReadMessageManager implements RongIMClient.MessageStoreListener {
    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<Entry> entries = new ArrayList<>();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    /** A connected client tells the new observer its count at once. */
    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        Entry entry = new Entry(types, observer);
        entries.add(entry);
        if (RongIMClient.getInstance().getCurrentUserId() != null) {
            tell(entry);
        }
    }

    /** For the kit's init. */
    public void reset() {
        entries.clear();
    }

    @Override
    public void onMessagesChanged(List<Message> added, boolean firstSync) {
        for (Entry entry : entries) {
            if (firstSync || RongIMClient.getInstance().getUnreadCount(entry.types) != entry.lastCount) {
                tell(entry);
            }
        }
    }

    private void tell(Entry entry) {
        int count = RongIMClient.getInstance().getUnreadCount(entry.types);
        entry.lastCount = count;
        MAIN.post(() -> entry.observer.onCountChanged(count));
    }

    private static final class Entry {
        final Conversation.ConversationType[] types;
        final IUnReadMessageObserver observer;
        int lastCount = -1;

        Entry(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
            this.types = types;
            this.observer = observer;
        }
    }
}
