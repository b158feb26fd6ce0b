// Part of the stub API server that stands in for the app's real server: its in-memory state and the seed data it loads.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

/** Everything the server keeps. Callers hold the lock on the store. */
class Store {

    static class User {
        int id;
        String phone = "", area = "86", nickname = "", head = "", email = "", city = "", birthday = "";
        int sex = 1, type = 1;
        String targetId, ryToken;
        boolean disabled;
        int noticeRead;
    }

    /** A dynamic (topic = false) or a topic (topic = true). */
    static class Post {
        boolean topic;
        int id, uid;
        String title = "", content = "", videoId = "", videoUrl = "", videoCover = "", location = "", coordinate = "";
        int privateFlag = 1, canComment = 1, drafts = 1, tagId, read, share, top, voteSelect = 1, voteLimit;
        int videoWidth, videoHeight;
        List<String> images = new ArrayList<>();
        List<Option> options = new ArrayList<>();
        long created;
        boolean deleted;
    }

    static class Option {
        int id;
        String text;
    }

    /** A comment (parent 0) or a reply (parent = the top-level comment); one id space for both kinds. */
    static class Comment {
        int id, obj, uid, parent;
        boolean topic, deleted;
        String content = "";
        List<String> images = new ArrayList<>();
        long created;
    }

    static class Tag {
        int id;
        String name;
        boolean dynamic, topic;
    }

    /** A praise row: type 1 topic, 2 dynamic, 3 topic comment, 4 dynamic comment. */
    static class Praise {
        int uid, type, typeId;
        long time;
    }

    /** A shield row: type 1 dynamic, 2 topic, 3 user (blacklist). */
    static class Shield {
        int uid, type, target;
    }

    static class Vote {
        int uid, topicId, optionId;
    }

    static class Notice {
        int id;
        String title, content;
        long created;
    }

    /** The last code sent to a recipient; used once it has been accepted. */
    static class Code {
        String code;
        long time;
        boolean used;
    }

    static class Message {
        long id, time;
        String sender, target, type, content, extra;
        JSONObject expansion;
        boolean read;
    }

    String base = "http://127.0.0.1/";
    Consumer<String> log = System.out::println;
    final SecureRandom random = new SecureRandom();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<Integer, Post> dynamics = new LinkedHashMap<>();
    final Map<Integer, Post> topics = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Tag> tags = new LinkedHashMap<>();
    final Set<String> follows = new HashSet<>();
    final List<Praise> praises = new ArrayList<>();
    final List<Shield> shields = new ArrayList<>();
    final List<Vote> votes = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<JSONObject> areas = new ArrayList<>();
    final List<JSONObject> functions = new ArrayList<>();
    JSONObject banner = new JSONObject();
    final Map<String, String> pendingUploads = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> videos = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    int nextUser = 1, nextPost = 1, nextTopic = 1, nextComment = 1, nextOption = 1, nextTag = 1;
    long nextMessage = 1;

    /** Loads /stubserver/seed.json; times in it are minutes before now. */
    void load() {
        JSONObject seed = JSON.parseObject(text("seed.json"));
        long now = System.currentTimeMillis();
        for (JSONObject o : objects(seed, "users")) {
            User u = new User();
            u.id = o.getIntValue("id");
            u.phone = o.getString("phone");
            u.area = o.getString("area");
            u.nickname = o.getString("nickname");
            u.head = o.getString("head_image");
            u.type = o.getIntValue("type");
            u.sex = o.getIntValue("sex");
            u.birthday = o.getString("birthday");
            u.city = o.getString("city");
            addUser(u);
        }
        for (Object f : seed.getJSONArray("follows")) {
            JSONArray pair = (JSONArray) f;
            follows.add(pair.getIntValue(0) + ">" + pair.getIntValue(1));
        }
        for (JSONObject o : objects(seed, "tags")) {
            Tag t = tag(o.getString("name"));
            t.dynamic = o.getBooleanValue("dynamic");
            t.topic = o.getBooleanValue("topic");
        }
        for (String kind : new String[] {"dynamics", "topics"}) {
            for (JSONObject o : objects(seed, kind)) {
                Post p = new Post();
                p.topic = kind.equals("topics");
                p.id = p.topic ? nextTopic++ : nextPost++;
                p.uid = o.getIntValue("uid");
                p.title = o.getString("title") == null ? "" : o.getString("title");
                p.content = o.getString("content");
                p.images.addAll(strings(o.getJSONArray("image_urls")));
                p.location = o.getString("location") == null ? "" : o.getString("location");
                p.coordinate = o.getString("coordinate") == null ? "" : o.getString("coordinate");
                p.read = o.getIntValue("read");
                p.top = o.getIntValue("top");
                p.created = now - o.getLongValue("minutes_ago") * 60000L;
                if (o.getString("tag") != null) {
                    p.tagId = tag(o.getString("tag")).id;
                }
                if (o.containsKey("vote_options")) {
                    p.voteSelect = o.getIntValue("vote_select");
                    p.voteLimit = o.getIntValue("vote_time_limit");
                    for (String text : strings(o.getJSONArray("vote_options"))) {
                        addOption(p, text);
                    }
                }
                (p.topic ? topics : dynamics).put(p.id, p);
            }
        }
        for (JSONObject o : objects(seed, "comments")) {
            Comment c = new Comment();
            c.id = nextComment++;
            c.topic = o.getBooleanValue("topic");
            c.obj = o.getIntValue("obj");
            c.uid = o.getIntValue("uid");
            c.parent = o.getIntValue("parent");
            c.content = o.getString("content");
            c.created = now - o.getLongValue("minutes_ago") * 60000L;
            comments.put(c.id, c);
        }
        for (Object f : seed.getJSONArray("praises")) {
            JSONArray row = (JSONArray) f;
            Praise p = new Praise();
            p.uid = row.getIntValue(0);
            p.type = row.getIntValue(1);
            p.typeId = row.getIntValue(2);
            p.time = now - row.getLongValue(3) * 60000L;
            praises.add(p);
        }
        for (Object f : seed.getJSONArray("votes")) {
            JSONArray row = (JSONArray) f;
            Post t = topics.get(row.getIntValue(1));
            Vote v = new Vote();
            v.uid = row.getIntValue(0);
            v.topicId = t.id;
            v.optionId = t.options.get(row.getIntValue(2)).id;
            votes.add(v);
        }
        int n = 1;
        for (JSONObject o : objects(seed, "notices")) {
            Notice no = new Notice();
            no.id = n++;
            no.title = o.getString("title");
            no.content = o.getString("content");
            no.created = now - o.getLongValue("minutes_ago") * 60000L;
            notices.add(no);
        }
        areas.addAll(objects(seed, "areas"));
        functions.addAll(objects(seed, "functions"));
        banner = seed.getJSONObject("banner");
        log.accept("seed loaded: " + users.size() + " users, " + dynamics.size() + " dynamics, " + topics.size() + " topics, "
                + comments.size() + " comments");
    }

    static List<JSONObject> objects(JSONObject o, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) {
            for (Object o : a) {
                if (o != null && !String.valueOf(o).trim().isEmpty()) {
                    out.add(String.valueOf(o).trim());
                }
            }
        }
        return out;
    }

    /** A JSON array text ("[\"a\",\"b\"]"); empty, "null" or anything else gives an empty list. */
    static List<String> jsonList(String text) {
        try {
            return strings(JSON.parseArray(text));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Text of a resource under /stubserver/. */
    static String text(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                throw new IllegalStateException("missing resource /stubserver/" + name);
            }
            return new String(StubServer.readAll(in), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Leading digits after trimming ("5\t\t" gives 5); -1 for "", "null" and other text. */
    static long parseId(String s) {
        String t = s == null ? "" : s.trim();
        int i = 0;
        while (i < t.length() && i < 18 && Character.isDigit(t.charAt(i))) {
            i++;
        }
        return i == 0 ? -1 : Long.parseLong(t.substring(0, i));
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static <T> List<T> page(List<T> all, StubServer.Req r) {
        int from = (r.page() - 1) * r.limit();
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + r.limit())));
    }

    /** The {list, total} answer: one page of all, each item made into its bean. */
    static <T> JSONObject paged(List<T> all, StubServer.Req r, Function<T, Object> bean) {
        List<Object> out = new ArrayList<>();
        for (T x : page(all, r)) {
            out.add(bean.apply(x));
        }
        return obj("list", out, "total", all.size());
    }

    String secret() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A served URL: a seed file name becomes base/files/name, a full URL stays. */
    String url(String s) {
        if (s == null || s.isEmpty() || s.contains("://")) {
            return s == null ? "" : s;
        }
        return base + "files/" + s;
    }

    List<String> urls(List<String> list) {
        List<String> out = new ArrayList<>();
        for (String s : list) {
            out.add(url(s));
        }
        return out;
    }

    /** "刚刚", "5分钟前", "2小时前", "3天前", then the date. */
    static String ago(long t, boolean en) {
        long s = Math.max(0, (System.currentTimeMillis() - t) / 1000);
        if (s < 60) return en ? "just now" : "刚刚";
        if (s < 3600) return en ? s / 60 + " min ago" : s / 60 + "分钟前";
        if (s < 86400) return en ? s / 3600 + " h ago" : s / 3600 + "小时前";
        if (s < 7 * 86400) return en ? s / 86400 + " d ago" : s / 86400 + "天前";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    // ---- users

    User addUser(User u) {
        if (u.id == 0) {
            u.id = nextUser;
        }
        nextUser = Math.max(nextUser, u.id + 1);
        u.targetId = "u" + u.id;
        u.ryToken = secret();
        users.put(u.id, u);
        return u;
    }

    User byToken(String token) {
        Integer id = tokens.get(token);
        User u = id == null ? null : users.get(id);
        return u == null || u.disabled ? null : u;
    }

    User byPhone(String area, String phone) {
        for (User u : users.values()) {
            if (!u.disabled && u.phone.equals(phone) && u.area.equals(area)) {
                return u;
            }
        }
        return null;
    }

    User byTarget(String targetId) {
        for (User u : users.values()) {
            if (u.targetId.equals(targetId)) {
                return u;
            }
        }
        return null;
    }

    User byRyToken(String ryToken) {
        for (User u : users.values()) {
            if (!u.disabled && u.ryToken.equals(ryToken)) {
                return u;
            }
        }
        return null;
    }

    /** A live user by id, or null. */
    User user(long id) {
        User u = users.get((int) id);
        return u == null || u.disabled ? null : u;
    }

    String newToken(User u) {
        String t = secret();
        tokens.put(t, u.id);
        return t;
    }

    boolean follows(int a, int b) {
        return follows.contains(a + ">" + b);
    }

    /** Sends a code: the gateway is outside, so the code goes to the log and stays for lastCode(). */
    String sendCode(String to, String channel) {
        String code = String.format("%06d", random.nextInt(1000000));
        Code c = new Code();
        c.code = code;
        c.time = System.currentTimeMillis();
        codes.put(to, c);
        log.accept("[" + channel + "] code for " + to + ": " + code);
        return code;
    }

    /** True once for the right code within 10 minutes. */
    boolean checkCode(String to, String code) {
        Code c = codes.get(to);
        if (c == null || c.used || System.currentTimeMillis() - c.time > 10 * 60000L || !c.code.equals(code.trim())) {
            return false;
        }
        c.used = true;
        return true;
    }

    // ---- content helpers

    /** A dynamic (topic = false) or a topic by id, deleted ones included; null when there is none. */
    Post post(boolean topic, long id) {
        return (topic ? topics : dynamics).get((int) id);
    }

    Tag tag(String name) {
        for (Tag t : tags.values()) {
            if (t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        Tag t = new Tag();
        t.id = nextTag++;
        t.name = name;
        tags.put(t.id, t);
        return t;
    }

    Option addOption(Post p, String text) {
        Option o = new Option();
        o.id = nextOption++;
        o.text = text;
        p.options.add(o);
        return o;
    }

    boolean shielded(User viewer, int type, int target) {
        if (viewer == null) {
            return false;
        }
        for (Shield s : shields) {
            if (s.uid == viewer.id && s.type == type && s.target == target) {
                return true;
            }
        }
        return false;
    }

    /** Shown in the viewer's lists: published, not deleted, private only to its author, not shielded, author live. */
    boolean listed(Post p, User viewer) {
        return !p.deleted && p.drafts != 2 && user(p.uid) != null && (p.privateFlag != 2 || viewer != null && viewer.id == p.uid)
                && !shielded(viewer, p.topic ? 2 : 1, p.id) && !shielded(viewer, 3, p.uid);
    }

    int praiseNum(int type, int id) {
        int n = 0;
        for (Praise p : praises) {
            if (p.type == type && p.typeId == id) {
                n++;
            }
        }
        return n;
    }

    boolean praised(User viewer, int type, int id) {
        if (viewer == null) {
            return false;
        }
        for (Praise p : praises) {
            if (p.uid == viewer.id && p.type == type && p.typeId == id) {
                return true;
            }
        }
        return false;
    }

    /** Live comments and replies on a dynamic or topic, in the given order of creation. */
    List<Comment> commentsOf(boolean topic, int obj) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (!c.deleted && c.topic == topic && c.obj == obj && user(c.uid) != null) {
                out.add(c);
            }
        }
        return out;
    }

    List<Comment> replies(int parent) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (!c.deleted && c.parent == parent && user(c.uid) != null) {
                out.add(c);
            }
        }
        return out;
    }
}
