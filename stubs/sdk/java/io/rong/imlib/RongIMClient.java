// Stand-in for the RongCloud IM SDK: the IM client; it connects with a user's IM token to the stub server's /im/ API, keeps that user's messages, polls for new ones while connected and sends. A newer connect of the same user elsewhere kicks this one offline.
package io.rong.imlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network work runs on one worker thread per connection; the kept messages are read and changed on
 * the main thread only, and every callback into the app is posted to the main looper.
 */
public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/im/";
    private static final long POLL_INTERVAL_MS = 1000;
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /** The server's answer to a poll from a session that a newer connect of the same user replaced. */
    private static final int CODE_KICKED = 2;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    private ConnectionStatusListener statusListener;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private Session session;
    private final TreeMap<Long, Message> messages = new TreeMap<>();
    private final Set<Long> unread = new HashSet<>();
    private final List<MessageStoreListener> storeListeners = new ArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public enum ErrorCode {
        NOT_CONNECTED, NETWORK_ERROR, REFUSED_BY_SERVER, FILE_NOT_FOUND
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_NET_UNAVAILABLE
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        /** The local store for the user is ready; called just before onSuccess. */
        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED(0), CONNECTING(1), UNCONNECTED(2), KICKED_OFFLINE_BY_OTHER_CLIENT(3);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    /** For the kit: told on the main thread when the kept messages change. */
    public interface MessageStoreListener {
        /**
         * @param added     messages that were not kept before (empty when only read states changed)
         * @param firstSync true for the messages loaded when a connection opens
         */
        void onMessagesChanged(List<Message> added, boolean firstSync);
    }

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.runOnMain(() -> INSTANCE.startConnect(token == null ? "" : token, callback));
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListener = listener;
    }

    /** Stops polling and reports UNCONNECTED. */
    public void disconnect() {
        runOnMain(this::drop);
    }

    /** For the kit's init: drops the connection (reporting UNCONNECTED), the kept messages and every listener. */
    public void reset() {
        drop();
        statusListener = null;
        messages.clear();
        unread.clear();
        storeListeners.clear();
    }

    /** The connected user's id, or null when not connected. */
    public String getCurrentUserId() {
        Session s = session;
        return s != null && s.connected ? s.userId : null;
    }

    public void addMessageStoreListener(MessageStoreListener listener) {
        storeListeners.add(listener);
    }

    public void removeMessageStoreListener(MessageStoreListener listener) {
        storeListeners.remove(listener);
    }

    /** The push language only takes effect for a connected user. */
    public void setPushLanguageCode(String language, OperationCallback callback) {
        post(() -> {
            if (getCurrentUserId() != null) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
        });
    }

    /** Conversations of the connected user's messages, newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        runOnMain(() -> {
            List<Conversation> list = new ArrayList<>();
            if (includesPrivate(types)) {
                Map<String, Message> latest = new LinkedHashMap<>();
                for (Message m : messages.values()) {
                    latest.put(m.getTargetId(), m);
                }
                for (Message m : latest.values()) {
                    list.add(new Conversation(m.getTargetId(), m.getContent(), m.getSentTime()));
                }
                Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
            }
            post(() -> callback.onSuccess(list));
        });
    }

    /** For the kit (main thread): unread messages in conversations of the given types (all when none given). */
    public int getUnreadCount(Conversation.ConversationType... types) {
        return includesPrivate(types) ? unread.size() : 0;
    }

    /** For the kit (main thread): the kept messages with one target, oldest first. */
    public List<Message> getMessages(String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.getTargetId().equals(targetId)) {
                list.add(m);
            }
        }
        return list;
    }

    /** Marks the target's messages read here and on the server (POST read). */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        runOnMain(() -> {
            boolean changed = false;
            for (Message m : messages.values()) {
                if (m.getTargetId().equals(targetId) && unread.remove(m.getMessageId())) {
                    changed = true;
                }
            }
            Session s = session;
            if (s != null && s.connected) {
                s.worker.execute(() -> {
                    try {
                        post(s, "read", "target_id", targetId);
                    } catch (IOException e) {
                        // The server keeps them unread; they are read here all the same.
                    }
                });
            }
            if (changed) {
                notifyStore(Collections.emptyList(), false);
            }
        });
    }

    /**
     * Sends a text or image message to its target. An image's local file is uploaded first and
     * the message then carries the returned URL. Expansion and the content's extra go along; the
     * server's copy of the sent message is kept.
     */
    public void sendMessage(Message message, IRongCallback.ISendMediaMessageCallback callback) {
        runOnMain(() -> {
            Session s = session;
            if (callback != null) {
                post(() -> callback.onAttached(message));
            }
            if (s == null || !s.connected) {
                if (callback != null) {
                    post(() -> callback.onError(message, ErrorCode.NOT_CONNECTED));
                }
                return;
            }
            message.setSenderUserId(s.userId);
            s.worker.execute(() -> deliver(s, message, callback));
        });
    }

    // ---- connection (main thread) ----

    private void startConnect(String token, ConnectCallback callback) {
        Session s = session;
        if (s != null && s.token.equals(token)) {
            if (s.connected) {
                if (callback != null) {
                    post(() -> callback.onSuccess(s.userId));
                }
            } else if (callback != null) {
                s.callbacks.add(callback);
            }
            return;
        }
        drop();
        String base = System.getProperty("rong.server.url", DEFAULT_SERVER);
        Session started = session = new Session(token, base.endsWith("/") ? base : base + "/");
        if (callback != null) {
            started.callbacks.add(callback);
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        started.worker.execute(() -> handshake(started));
    }

    private void connected(Session s, Batch first) {
        if (session != s) {
            return;
        }
        s.connected = true;
        messages.clear();
        unread.clear();
        List<Message> added = store(first);
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        for (ConnectCallback callback : s.callbacks) {
            post(() -> {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(s.userId);
            });
        }
        s.callbacks.clear();
        notifyStore(added, true);
        s.worker.scheduleWithFixedDelay(() -> poll(s), POLL_INTERVAL_MS, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    private void failed(Session s, ConnectionErrorCode code) {
        if (session != s) {
            return;
        }
        drop();
        for (ConnectCallback callback : s.callbacks) {
            post(() -> callback.onError(code));
        }
    }

    /** Another connect of the user replaced this session: it ends without a reconnect. */
    private void kicked(Session s) {
        if (session != s) {
            return;
        }
        closeSession();
        setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
    }

    private void received(Session s, Batch batch) {
        if (session != s) {
            return;
        }
        List<Message> added = store(batch);
        if (!added.isEmpty()) {
            notifyStore(added, false);
        }
    }

    private List<Message> store(Batch batch) {
        List<Message> added = new ArrayList<>();
        for (Message m : batch.messages) {
            if (!messages.containsKey(m.getMessageId())) {
                messages.put(m.getMessageId(), m);
                if (batch.unread.contains(m.getMessageId())) {
                    unread.add(m.getMessageId());
                }
                added.add(m);
            }
        }
        return added;
    }

    private void notifyStore(List<Message> added, boolean firstSync) {
        for (MessageStoreListener listener : new ArrayList<>(storeListeners)) {
            listener.onMessagesChanged(added, firstSync);
        }
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        ConnectionStatusListener listener = statusListener;
        if (listener != null) {
            post(() -> listener.onChanged(newStatus));
        }
    }

    /** Ends the session; a client that was not already unconnected reports UNCONNECTED. */
    private void drop() {
        closeSession();
        if (status != ConnectionStatusListener.ConnectionStatus.UNCONNECTED) {
            setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
        }
    }

    private void closeSession() {
        Session s = session;
        session = null;
        if (s != null) {
            s.closed = true;
            s.worker.shutdownNow();
        }
    }

    // ---- network (worker thread) ----

    private void handshake(Session s) {
        try {
            JSONObject answer = object(post(s, "connect"));
            String userId = answer.optString("user_id");
            if (userId.isEmpty()) {
                throw new IOException("no user_id");
            }
            s.userId = userId;
            s.id = answer.optString("session");
            Batch first = fetch(s);
            runOnMain(() -> connected(s, first));
        } catch (Refused e) {
            runOnMain(() -> failed(s, ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
        } catch (IOException e) {
            runOnMain(() -> failed(s, ConnectionErrorCode.RC_NET_UNAVAILABLE));
        }
    }

    private void poll(Session s) {
        if (s.closed) {
            return;
        }
        try {
            Batch batch = fetch(s);
            if (!batch.messages.isEmpty()) {
                runOnMain(() -> received(s, batch));
            }
        } catch (Kicked e) {
            s.closed = true; // no further poll
            runOnMain(() -> kicked(s));
        } catch (IOException e) {
            // The next poll asks again from the same id.
        }
    }

    private void deliver(Session s, Message message, IRongCallback.ISendMediaMessageCallback callback) {
        MessageContent content = message.getContent();
        ErrorCode error;
        try {
            String type;
            String body;
            if (content instanceof ImageMessage) {
                ImageMessage image = (ImageMessage) content;
                if (image.getRemoteUri() == null) {
                    image.setRemoteUri(Uri.parse(upload(s, image.getLocalUri())));
                    if (callback != null) {
                        post(() -> callback.onProgress(message, 100));
                    }
                }
                type = "image";
                body = image.getRemoteUri().toString();
            } else {
                type = "text";
                body = ((TextMessage) content).getContent();
            }
            Map<String, String> expansion = message.getExpansion();
            Message kept = toMessage(object(post(s, "send", "target_id", message.getTargetId(), "type", type,
                    "content", body, "extra", content.getExtra(),
                    "expansion", expansion == null ? "" : new JSONObject(expansion).toString())), s.userId);
            message.setMessageId(kept.getMessageId());
            message.setSentTime(kept.getSentTime());
            Batch sent = new Batch();
            sent.messages.add(kept);
            runOnMain(() -> received(s, sent));
            if (callback != null) {
                post(() -> callback.onSuccess(message));
            }
            return;
        } catch (NoFile e) {
            error = ErrorCode.FILE_NOT_FOUND;
        } catch (Refused e) {
            error = ErrorCode.REFUSED_BY_SERVER;
        } catch (IOException | JSONException e) {
            error = ErrorCode.NETWORK_ERROR;
        }
        if (callback != null) {
            ErrorCode code = error;
            post(() -> callback.onError(message, code));
        }
    }

    /** POST upload with the file's bytes; returns the file's URL. */
    private String upload(Session s, Uri localUri) throws IOException {
        File file = localUri == null || localUri.getPath() == null ? null : new File(localUri.getPath());
        if (file == null || !file.isFile()) {
            throw new NoFile();
        }
        HttpUrl url = HttpUrl.get(s.baseUrl + "upload").newBuilder().addQueryParameter("token", s.token).build();
        String remote = object(call(new Request.Builder().url(url).post(RequestBody.create(OCTET_STREAM, file)).build()))
                .optString("url");
        if (remote.isEmpty()) {
            throw new IOException("no url");
        }
        return remote;
    }

    /** GET messages since the last id seen. */
    private Batch fetch(Session s) throws IOException {
        HttpUrl url = HttpUrl.get(s.baseUrl + "messages").newBuilder()
                .addQueryParameter("token", s.token)
                .addQueryParameter("session", s.id)
                .addQueryParameter("since", String.valueOf(s.lastId)).build();
        Object data = call(new Request.Builder().url(url).get().build());
        Batch batch = new Batch();
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Message m = toMessage(o, s.userId);
                    batch.messages.add(m);
                    if (o.optInt("read") == 0 && !s.userId.equals(m.getSenderUserId())) {
                        batch.unread.add(m.getMessageId());
                    }
                    s.lastId = Math.max(s.lastId, m.getMessageId());
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        return batch;
    }

    private static Message toMessage(JSONObject o, String userId) throws JSONException {
        String sender = o.getString("sender_id");
        String target = o.getString("target_id");
        String text = o.isNull("content") ? "" : o.getString("content");
        MessageContent content;
        if ("image".equals(o.optString("type"))) {
            ImageMessage image = ImageMessage.obtain(null, null);
            image.setRemoteUri(Uri.parse(text));
            content = image;
        } else {
            content = TextMessage.obtain(text);
        }
        content.setExtra(o.isNull("extra") ? null : o.getString("extra"));
        Message m = Message.obtain(sender.equals(userId) ? target : sender, Conversation.ConversationType.PRIVATE, content);
        m.setMessageId(o.getLong("id"));
        m.setSenderUserId(sender);
        m.setSentTime(o.optLong("sent_time"));
        JSONObject expansion = o.optJSONObject("expansion");
        if (expansion != null) {
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> keys = expansion.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, expansion.optString(key));
            }
            m.setCanIncludeExpansion(true);
            m.setExpansion(map);
        }
        return m;
    }

    /** POST a form with the session's token and the given name/value pairs. */
    private Object post(Session s, String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("token", s.token);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        return call(new Request.Builder().url(s.baseUrl + path).post(form.build()).build());
    }

    /** Runs a call and returns the envelope's data; code != 1 throws Refused (Kicked for CODE_KICKED). */
    private Object call(Request request) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            JSONObject envelope = new JSONObject(response.body().string());
            int code = envelope.optInt("code");
            if (code == CODE_KICKED) {
                throw new Kicked(envelope.optString("message"));
            }
            if (code != 1) {
                throw new Refused(envelope.optString("message"));
            }
            return envelope.opt("data");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject object(Object data) throws IOException {
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        throw new IOException("data is not an object");
    }

    // ---- threads ----

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }

    private static boolean includesPrivate(Conversation.ConversationType... types) {
        if (types == null || types.length == 0) {
            return true;
        }
        for (Conversation.ConversationType type : types) {
            if (type == Conversation.ConversationType.PRIVATE) {
                return true;
            }
        }
        return false;
    }

    private static final class Session {
        final String token;
        final String baseUrl;
        final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "rong-im");
            t.setDaemon(true);
            return t;
        });
        final List<ConnectCallback> callbacks = new ArrayList<>(); // main thread
        boolean connected;                                         // main thread
        volatile String userId;                                    // set by the worker before connected
        volatile String id;                                        // the server's session id, set with userId
        volatile boolean closed;
        long lastId;                                               // worker thread

        Session(String token, String baseUrl) {
            this.token = token;
            this.baseUrl = baseUrl;
        }
    }

    private static final class Batch {
        final List<Message> messages = new ArrayList<>();
        final Set<Long> unread = new HashSet<>();
    }

    private static class Refused extends IOException {
        Refused(String message) {
            super(message);
        }
    }

    /** The server replaced this session with a newer connect of the same user. */
    private static final class Kicked extends Refused {
        Kicked(String message) {
            super(message);
        }
    }

    private static final class NoFile extends IOException {
    }
}
