// Part of the stub API server that stands in for the app's real server: the /im/ endpoints behind the IM SDK stand-in.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Message;
import stubserver.Store.User;

/**
 * Every call carries `token` = the user's ry_token; messages are kept here with their read flag.
 * Each connect starts a new session of its user: a poll that names an older session of the user
 * is answered with code 2 (connected on another device).
 */
class Im {
    private final Store s;
    private final Map<String, Long> sessions = new HashMap<>(); // target id -> the latest session
    private long nextSession = 1;

    Im(Store s) {
        this.s = s;
    }

    void register(Map<String, Handler> im) {
        im.put("connect", this::connect);
        im.put("send", this::send);
        im.put("messages", this::messages);
        im.put("read", this::read);
        im.put("upload", this::upload);
    }

    private User user(Req r) throws Fail {
        User u = s.byRyToken(r.s("token").trim());
        if (u == null) {
            throw new Fail(0, "invalid im token");
        }
        return u;
    }

    private static JSONObject bean(Message m) {
        return Store.obj("id", m.id, "sender_id", m.sender, "target_id", m.target, "type", m.type, "content", m.content,
                "extra", m.extra, "expansion", m.expansion, "sent_time", m.time, "read", m.read ? 1 : 0);
    }

    private Object connect(Req r) throws Fail {
        User u = user(r);
        long session = nextSession++;
        sessions.put(u.targetId, session);
        return Store.obj("user_id", u.targetId, "session", String.valueOf(session));
    }

    private Object send(Req r) throws Fail {
        User u = user(r);
        User to = s.byTarget(r.s("target_id").trim());
        if (to == null || to.disabled) {
            throw new Fail(0, "unknown target_id");
        }
        String type = r.s("type");
        if (!"text".equals(type) && !"image".equals(type)) {
            throw new Fail(0, "type must be text or image");
        }
        if (r.s("content").isEmpty()) {
            throw new Fail(0, "empty content");
        }
        JSONObject expansion = null;
        if (!r.s("expansion").trim().isEmpty()) {
            try {
                expansion = JSON.parseObject(r.s("expansion"));
            } catch (Exception e) {
                throw new Fail(0, "expansion is not a JSON object");
            }
        }
        Message m = new Message();
        m.id = s.nextMessage++;
        m.sender = u.targetId;
        m.target = to.targetId;
        m.type = type;
        m.content = r.s("content");
        m.extra = r.s("extra");
        m.expansion = expansion;
        m.time = System.currentTimeMillis();
        s.messages.add(m);
        return bean(m);
    }

    private Object messages(Req r) throws Fail {
        User u = user(r);
        if (!r.s("session").isEmpty() && !r.s("session").equals(String.valueOf(sessions.get(u.targetId)))) {
            throw new Fail(2, "connected on another device");
        }
        long since = Math.max(0, r.id("since"));
        List<JSONObject> out = new ArrayList<>();
        for (Message m : s.messages) {
            if (m.id > since && (m.sender.equals(u.targetId) || m.target.equals(u.targetId))) {
                out.add(bean(m));
            }
        }
        return out;
    }

    private Object read(Req r) throws Fail {
        User u = user(r);
        String from = r.s("target_id").trim();
        int n = 0;
        for (Message m : s.messages) {
            if (!m.read && m.sender.equals(from) && m.target.equals(u.targetId)) {
                m.read = true;
                n++;
            }
        }
        return Store.obj("count", n);
    }

    private Object upload(Req r) throws Fail {
        user(r);
        if (r.body.length == 0) {
            throw new Fail(0, "empty file");
        }
        boolean png = r.body.length > 4 && r.body[0] == (byte) 0x89 && r.body[1] == 'P';
        String key = s.secret().substring(0, 20) + (png ? ".png" : ".jpg");
        s.files.put(key, r.body);
        return Store.obj("url", s.url(key));
    }
}
