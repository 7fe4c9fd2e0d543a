package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (REST, SSE chat stream and WebSocket push), which can't be had.
 * One plain listener on 127.0.0.1 serves HTTP/1.1 (JSON replies {code,msg,data}, each connection
 * closed after its reply), the SSE stream and the WebSocket upgrade at ws/endpoint2, so the one
 * base URL the app is given reaches all three. Data lives in memory (Db), seeded from seed.json.
 * The same port plays Qiniu's upload host and, as an HTTP proxy (CONNECT), its image hosts (Images).
 * Start: {@code java -cp gson.jar:out stubserver.Server --port 8765}; tests: {@code Server.start(port)}.
 */
public class Server {
    /** One endpoint: returns the reply's data, a Reply, a Raw body or a Stream. */
    public interface H {
        Object handle(Req r) throws Exception;
    }

    /** Body written by the handler itself (the SSE stream). */
    public interface Stream {
        void write(OutputStream out) throws IOException;
    }

    /** A reply with its own code and message. */
    public static class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** A non-JSON body (a file). */
    public static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Thrown by handlers to answer with a non-zero code. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Map<String, H> ROUTES = new ConcurrentHashMap<>();
    private static Server running;

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean open = true;

    private Server(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
    }

    /** Starts a server with freshly seeded data (port 0 picks a free port). */
    public static synchronized Server start(int port) {
        if (running != null) running.stop();
        try {
            Db.reset();
            if (ROUTES.isEmpty()) {
                Accounts.register();
                Literature.register();
                Ai.register();
                College.register();
            }
            Server s = new Server(port);
            s.pool.execute(s::acceptLoop);
            running = s;
            log("listening on http://127.0.0.1:" + s.port() + "/");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    /** Port of the running server (for links built outside a request). */
    static int currentPort() {
        Server s = running;
        return s == null ? 8765 : s.port();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The base URL to hand to the app's Config. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public synchronized void stop() {
        open = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        Push.closeAll();
        pool.shutdownNow();
        if (running == this) running = null;
    }

    /** For tests only: makes the user with this phone a member (or not). */
    public static void setMember(String phone, boolean member) {
        Db.setMember(phone, member);
    }

    /** For tests only: makes every day the Wednesday member day (true), none (false), or the calendar decide (null). */
    public static void setVipday(Boolean vipday) {
        Db.vipdayOverride = vipday;
    }

    /** For tests only: the last verification code sent to this phone (also printed in the log). */
    public static String lastCode(String phone) {
        return Accounts.CODES.get(phone);
    }

    public static void main(String[] args) throws Exception {
        int port = 8765;
        for (int i = 0; i < args.length - 1; i++) {
            if ("--port".equals(args[i])) port = Integer.parseInt(args[i + 1]);
            if ("--code".equals(args[i])) Accounts.fixedCode = args[i + 1];
        }
        start(port);
        Thread.currentThread().join();
    }

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    static void on(String path, H h) {
        ROUTES.put(path, h);
    }

    private void acceptLoop() {
        while (open) {
            try {
                Socket c = socket.accept();
                pool.execute(() -> serve(c));
            } catch (IOException e) {
                if (open) log("accept: " + e);
            }
        }
    }

    private void serve(Socket c) {
        boolean keep = false;
        try {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            String[] parts = line.split(" ");
            Map<String, String> headers = new LinkedHashMap<>();
            for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                int k = h.indexOf(':');
                if (k > 0) headers.put(h.substring(0, k).trim().toLowerCase(Locale.ROOT), h.substring(k + 1).trim());
            }
            Req r = new Req(parts[0], parts.length > 1 ? parts[1] : "/", headers, readBody(in, headers));
            if (Images.handle(c, in, out, r)) return;
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                keep = Push.accept(c, in, out, r);
                return;
            }
            respond(r, out);
        } catch (SocketException ignored) {
        } catch (Exception e) {
            log("connection: " + e);
        } finally {
            if (!keep) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void respond(Req r, OutputStream out) throws IOException {
        H h = ROUTES.get(r.path);
        Object result;
        if (r.path.startsWith("files/")) h = Literature::file;
        if (h == null && r.path.contains("/")) {
            // paths with a trailing id segment, e.g. system/dept/getids/{deptId}
            h = ROUTES.get(r.path.substring(0, r.path.lastIndexOf('/')));
            if (h != null) r.body.addProperty("pathId", r.path.substring(r.path.lastIndexOf('/') + 1));
        }
        if (h == null) {
            log("no handler: " + r.method + " /" + r.path + " " + r.body);
            result = new Reply(404, "接口不存在: " + r.path, null);
        } else {
            try {
                result = h.handle(r);
            } catch (Fail f) {
                result = new Reply(f.code, f.getMessage(), null);
            } catch (Exception e) {
                log("error in /" + r.path + ": " + e);
                e.printStackTrace(System.out);
                result = new Reply(500, "服务器错误: " + e.getMessage(), null);
            }
        }
        if (result instanceof Stream) {
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/event-stream;charset=utf-8\r\n"
                    + "Cache-Control: no-cache\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            ((Stream) result).write(out);
            out.flush();
            return;
        }
        String type = "application/json;charset=utf-8";
        byte[] body;
        if (result instanceof Raw) {
            type = ((Raw) result).type;
            body = ((Raw) result).bytes;
        } else {
            Reply rep = result instanceof Reply ? (Reply) result : new Reply(0, "success", result);
            JsonObject o = new JsonObject();
            o.addProperty("code", rep.code);
            o.addProperty("msg", rep.msg);
            o.add("data", GSON.toJsonTree(rep.data));
            body = GSON.toJson(o).replace("@BASE@", r.base()).getBytes(StandardCharsets.UTF_8);
            if (rep.code != 0) log("/" + r.path + " -> " + rep.code + " " + rep.msg);
        }
        reply(out, "200 OK", type, body, false);
    }

    /** A whole reply with its length, the connection closed after it (HEAD: the headers alone). */
    static void reply(OutputStream out, String status, String type, byte[] body, boolean head) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        if (!head) out.write(body);
        out.flush();
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') {
            if (ch != '\r') b.write(ch);
        }
        if (ch == -1 && b.size() == 0) return null;
        return b.toString("UTF-8");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (String size; (size = readLine(in)) != null; ) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (true) {
                        String t = readLine(in);
                        if (t == null || t.isEmpty()) break;
                    }
                    break;
                }
                b.write(in.readNBytes(n));
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            b.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return b.toByteArray();
    }

    /** One request: path without the leading slash, query and body merged into one JSON object. */
    public static class Req {
        public final String method;
        public final String path;
        public final String host;
        public final Map<String, String> headers;
        public final JsonObject body = new JsonObject();
        public JsonElement json;
        /** The body as sent (a file's bytes for an upload). */
        public final byte[] raw;

        Req(String method, String target, Map<String, String> headers, byte[] raw) {
            this.method = method;
            this.headers = headers;
            String p = target;
            int q = p.indexOf('?');
            String query = q >= 0 ? p.substring(q + 1) : "";
            p = q >= 0 ? p.substring(0, q) : p;
            if (p.startsWith("http")) p = p.replaceFirst("^https?://[^/]+", "");
            p = p.replaceAll("/+", "/");
            this.path = p.startsWith("/") ? p.substring(1) : p;
            this.host = headers.getOrDefault("host", "127.0.0.1");
            this.raw = raw;
            // a file's bytes (application/octet-stream) are kept only as raw, not read as fields
            String text = headers.getOrDefault("content-type", "").startsWith("application/octet-stream")
                    ? "" : new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = JsonParser.parseString(text);
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) body.add(e.getKey(), e.getValue());
                    }
                } catch (RuntimeException ignored) {
                }
            } else if (!text.isEmpty()) {
                form(text);
            }
            form(query);
        }

        private void form(String s) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                String k = URLDecoder.decode(e >= 0 ? kv.substring(0, e) : kv, StandardCharsets.UTF_8);
                String v = e >= 0 ? URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8) : "";
                if (!body.has(k)) body.addProperty(k, v);
            }
        }

        public boolean has(String k) {
            JsonElement e = body.get(k);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        /** The first of these keys that is present, as text ("" if none). */
        public String s(String... keys) {
            for (String k : keys) {
                if (has(k)) {
                    JsonElement e = body.get(k);
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return "";
        }

        public int i(String key, int def) {
            try {
                return has(key) ? (int) Double.parseDouble(s(key)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int pageNum() {
            return Math.max(1, i("pageNum", i("current", 1)));
        }

        public int pageSize() {
            return Math.max(1, i("pageSize", i("size", 10)));
        }

        public String token() {
            String t = headers.getOrDefault("token", "");
            return t.isEmpty() ? s("token") : t;
        }

        /** The logged-in user, or null. */
        public JsonObject userOrNull() {
            return Db.userByToken(token());
        }

        /** The logged-in user; without one the reply is 401 (the app logs out). */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Fail(401, "登录过期，请重新登录");
            return u;
        }

        public int uid() {
            return user().get("userId").getAsInt();
        }

        /** Base URL as the client reached us, for links into this server. */
        public String base() {
            return "http://" + host + "/";
        }
    }
}
