// Part of the stub API server that stands in for the app's real server: HTTP, routing, envelope, parameters, logging.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stub API server. /api/&lt;path&gt; answers the app's endpoints in the {code, message, data} envelope,
 * /upload/&lt;key&gt; takes uploaded bytes, /files/&lt;key&gt; serves uploaded and seed files, /im/ is the IM stand-in's server.
 * Every request is handled under one lock on the store.
 */
public class StubServer {

    /** An endpoint: reads the request, returns the envelope's data or throws Fail. */
    interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** A refused request: the envelope gets this code and message. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query and form body merged), headers and the user its token names. */
    static class Req {
        String path;
        Map<String, String> p = new HashMap<>();
        String token = "";
        boolean en;
        Store.User user;
        String message;
        byte[] body = new byte[0];

        String s(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }

        boolean has(String name) {
            return p.containsKey(name);
        }

        /** An id: whitespace trimmed, the leading digits parsed ("5\t\t" is 5); -1 when there are none ("null", ""). */
        long id(String name) {
            return Store.parseId(s(name));
        }

        int i(String name, int def) {
            long v = id(name);
            return v < 0 ? def : (int) Math.min(v, Integer.MAX_VALUE);
        }

        String t(String zh, String en) {
            return this.en ? en : zh;
        }

        /** The user of the token; an anonymous viewer gets code 0 "please log in". */
        Store.User need() throws Fail {
            if (user == null) {
                throw new Fail(0, t("请先登录", "Please log in"));
            }
            return user;
        }

        Fail fail(String zh, String en) {
            return new Fail(0, t(zh, en));
        }

        /** The keywords mini-grammar: "field:value" parts joined with '&amp;'; a part without ':' is kept as "text". */
        Map<String, String> kw() {
            Map<String, String> m = new LinkedHashMap<>();
            String k = s("keywords");
            if (k.isEmpty() || "null".equals(k)) {
                return m;
            }
            for (String part : k.split("&")) {
                int c = part.indexOf(':');
                if (c > 0) {
                    m.put(part.substring(0, c).trim(), part.substring(c + 1));
                } else if (!part.trim().isEmpty()) {
                    m.put("text", part.trim());
                }
            }
            return m;
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int limit() {
            int l = i("limit", 20);
            return l <= 0 ? 20 : Math.min(l, 500);
        }
    }

    private final Store store = new Store();
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> im = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    private PrintWriter logFile;
    private String logPath;
    private int port;

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.open(port);
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start: " + e, e);
        }
        return s;
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            log("stopped");
            synchronized (this) {
                if (logFile != null) {
                    logFile.close();
                    logFile = null;
                }
            }
            server = null;
        }
    }

    /** The last SMS or e-mail code sent to "area+phone" (e.g. "8613800000000") or to an e-mail address. */
    public String lastCode(String to) {
        synchronized (store) {
            Store.Code c = store.codes.get(to);
            return c == null ? null : c.code;
        }
    }

    public String logPath() {
        return logPath;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on port " + s.port() + " (" + s.baseUrl() + "api/), log: " + s.logPath());
        Thread.currentThread().join();
    }

    private void open(int wanted) throws Exception {
        File dir = new File("target");
        dir.mkdirs();
        File f = new File(dir, "stub-server.log");
        logPath = f.getAbsolutePath();
        logFile = new PrintWriter(new FileWriter(f, true), true);
        store.log = this::log;
        store.load();
        new Accounts(store).register(api);
        new Content(store).register(api);
        new Site(store).register(api);
        new Im(store).register(im);

        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 50);
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        port = server.getAddress().getPort();
        store.base = baseUrl();
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Exception[] error = new Exception[1];
        Thread starter = new Thread(() -> {
            try {
                server.start();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
        if (error[0] != null) {
            throw error[0];
        }
        log("started on " + baseUrl());
    }

    void log(String line) {
        String s = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + line;
        System.out.println("[stub-server] " + s);
        synchronized (this) {
            if (logFile != null) {
                logFile.println(s);
            }
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                dispatch(ex, api, path.substring(5), true);
            } else if (path.startsWith("/im/")) {
                dispatch(ex, im, path.substring(4), false);
            } else if (path.startsWith("/upload/")) {
                upload(ex, path.substring(8));
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("error " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void dispatch(HttpExchange ex, Map<String, Handler> routes, String name, boolean apiSide) throws IOException {
        Req r = new Req();
        r.path = name;
        r.body = readAll(ex.getRequestBody());
        parse(ex.getRequestURI().getRawQuery(), r.p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(r.body, StandardCharsets.UTF_8), r.p);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        r.token = token == null ? "" : token.trim();
        r.en = "en".equalsIgnoreCase(ex.getRequestHeaders().getFirst("language"));
        JSONObject out = new JSONObject(true);
        Handler h = routes.get(name);
        synchronized (store) {
            try {
                if (h == null) {
                    throw new Fail(0, r.t("接口不存在: ", "No such endpoint: ") + name);
                }
                if (apiSide) {
                    authenticate(r);
                }
                Object data = h.handle(r);
                out.put("code", 1);
                out.put("message", r.message != null ? r.message : r.t("成功", "OK"));
                out.put("data", data);
            } catch (Fail f) {
                out.put("code", f.code);
                out.put("message", f.getMessage());
                out.put("data", null);
            }
        }
        String json = JSON.toJSONString(out, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
        // The IM client polls /im/messages every second; only the other calls are logged.
        if (apiSide || !"messages".equals(name)) {
            log(ex.getRequestMethod() + " /" + (apiSide ? "api/" : "im/") + name + " " + brief(r.p) + " -> " + out.get("code") + " "
                    + out.get("message"));
        }
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The `token` header: empty = anonymous; unknown or disabled = -2, except for the login endpoints. */
    private void authenticate(Req r) throws Fail {
        if (r.token.isEmpty()) {
            return;
        }
        Store.User u = store.byToken(r.token);
        if (u == null) {
            if ("sendcode".equals(r.path) || "userRegiste".equals(r.path) || "app_bind_phone".equals(r.path)) {
                return;
            }
            throw new Fail(-2, r.t("登录已过期，请重新登录", "Login expired, please log in again"));
        }
        r.user = u;
    }

    private void upload(HttpExchange ex, String key) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String auth = ex.getRequestHeaders().getFirst("upload-auth");
        boolean ok;
        synchronized (store) {
            String want = store.pendingUploads.get(key);
            ok = want != null && want.equals(auth);
            if (ok) {
                store.pendingUploads.remove(key);
                store.files.put(key, body);
            }
        }
        log(ex.getRequestMethod() + " /upload/" + key + " " + body.length + " bytes -> " + (ok ? "stored" : "403"));
        if (!ok) {
            send(ex, 403, "application/json; charset=utf-8", "{\"code\":0,\"message\":\"forbidden\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", "{\"code\":1,\"message\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String key) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.files.get(key);
        }
        if (data == null && key.matches("[A-Za-z0-9_.-]+") && !key.contains("..")) {
            InputStream in = StubServer.class.getResourceAsStream("/stubserver/files/" + key);
            if (in != null) {
                data = readAll(in);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(key), data);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Percent-decodes "a=1&amp;b=2" into the map; the first value of a repeated name wins. */
    static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception e) {
                // a malformed escape keeps the raw text
            }
            into.putIfAbsent(k, v);
        }
    }

    private static String brief(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            sb.append(e.getKey()).append('=').append(v.length() > 60 ? v.substring(0, 60) + "…" : v).append(' ');
        }
        return sb.toString().trim();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
