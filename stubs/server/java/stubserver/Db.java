package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in backend's data: named tables of JSON rows, seeded from seed.json at each start,
 * plus the shared helpers handlers use (search, paging, row building).
 */
class Db {
    private static final Map<String, List<JsonObject>> TABLES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> TOKENS = new ConcurrentHashMap<>();

    static synchronized void reset() {
        TABLES.clear();
        TOKENS.clear();
        Accounts.CODES.clear();
        Accounts.OLD_PHONE_CHECKED.clear();
        Images.FILES.clear();
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new CopyOnWriteArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) rows.add(x.getAsJsonObject());
            TABLES.put(e.getKey(), rows);
        }
        Server.log("seeded " + TABLES.size() + " tables");
    }

    /** seed.json: -Dstubserver.seed, else stubs/server/seed.json under the working directory or above the classes. */
    private static String readSeed() {
        List<File> tries = new ArrayList<>();
        String p = System.getProperty("stubserver.seed");
        if (p != null) tries.add(new File(p));
        tries.addAll(places("seed.json"));
        for (File f : tries) {
            if (f.isFile()) {
                try {
                    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                } catch (IOException ignored) {
                }
            }
        }
        throw new IllegalStateException("seed.json not found (set -Dstubserver.seed=PATH)");
    }

    /** Where a file of stubs/server may be: under the working directory, or above the classes. */
    static List<File> places(String name) {
        List<File> tries = new ArrayList<>();
        tries.add(new File("stubs/server/" + name));
        try {
            File d = new File(Db.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; d != null; d = d.getParentFile()) {
                tries.add(new File(d, "stubs/server/" + name));
                tries.add(new File(d, name));
            }
        } catch (Exception ignored) {
        }
        tries.add(new File("/work/main/stubs/server/" + name));
        return tries;
    }

    static List<JsonObject> t(String name) {
        return TABLES.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    static JsonObject byId(String table, Object id) {
        String s = String.valueOf(id);
        for (JsonObject o : t(table)) {
            if (o.has("id") && o.get("id").getAsString().equals(s)) return o;
        }
        return null;
    }

    static JsonObject need(String table, Object id) {
        JsonObject o = byId(table, id);
        if (o == null) throw new Server.Fail(1, "记录不存在: " + id);
        return o;
    }

    static synchronized int nextId(String table) {
        int max = table.equals("users") ? 10000 : 0;
        for (JsonObject o : t(table)) {
            if (o.has("id") && o.get("id").isJsonPrimitive()) {
                try {
                    max = Math.max(max, o.get("id").getAsInt());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return max + 1;
    }

    static synchronized JsonObject insert(String table, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId(table));
        if (!o.has("createdTime")) o.addProperty("createdTime", ms());
        t(table).add(o);
        return o;
    }

    static List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    static List<JsonObject> mine(String table, int uid) {
        return where(table, o -> o.has("userId") && o.get("userId").getAsInt() == uid);
    }

    // ---- users and tokens ----

    static JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = TOKENS.get(token);
        if (id == null) return null;
        for (JsonObject u : t("users")) {
            if (u.get("userId").getAsInt() == id) return u;
        }
        return null;
    }

    static JsonObject userById(int id) {
        for (JsonObject u : t("users")) {
            if (u.get("userId").getAsInt() == id) return u;
        }
        return null;
    }

    static JsonObject userByPhone(String phone) {
        for (JsonObject u : t("users")) {
            if (phone.equals(str(u, "phone"))) return u;
        }
        return null;
    }

    /** Issues a new token for the user and records the login device. */
    static String login(JsonObject u, String device) {
        String token = UUID.randomUUID().toString().replace("-", "");
        int uid = u.get("userId").getAsInt();
        TOKENS.put(token, uid);
        u.addProperty("token", token);
        insert("devices", obj("userId", uid, "channel", "app", "fullToken", token,
                "deviceInfo", device.isEmpty() ? "Android" : device, "loginTime", now(),
                "expiresAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30L * 86400000)),
                "status", 1));
        Server.log("login user " + uid + " token " + token);
        return token;
    }

    static void logout(String token) {
        TOKENS.remove(token);
        t("devices").removeIf(d -> token.equals(str(d, "fullToken")));
    }

    /** Set only by tests (Server.setVipday): every day a member day, none, or (null) Wednesdays as the calendar says. */
    static volatile Boolean vipdayOverride;

    static boolean vipday() {
        return vipdayOverride != null ? vipdayOverride : java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.WEDNESDAY;
    }

    static void setMember(String phone, boolean member) {
        JsonObject u = userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
        u.addProperty("isHy", member);
        u.addProperty("vipStatus", member ? 1 : 0);
        u.addProperty("userExpire", member ? "2099-12-31" : "");
    }

    static boolean member(JsonObject u) {
        return u != null && u.has("isHy") && u.get("isHy").getAsBoolean();
    }

    // ---- search and paging ----

    /** Rows whose fields hold every word of the query (case-insensitive); all rows for an empty query. */
    static List<JsonObject> search(Collection<JsonObject> rows, String query, String... fields) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT)
                .replaceAll("\\[\\w+\\]|\\b(and|or|not)\\b|[()\"]", " ").trim();
        if (q.isEmpty()) return new ArrayList<>(rows);
        String[] words = q.split("[\\s,，;；]+");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            StringBuilder sb = new StringBuilder();
            for (String f : fields) sb.append(str(o, f)).append(' ');
            String text = sb.toString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (all) out.add(o);
        }
        return out;
    }

    static <T> List<T> page(List<T> rows, Server.Req r) {
        int from = (r.pageNum() - 1) * r.pageSize();
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + r.pageSize())));
    }

    /** {records,total,size,current,pages} for the requested page. */
    static JsonObject records(List<JsonObject> rows, Server.Req r) {
        JsonObject o = new JsonObject();
        o.add("records", arr(page(rows, r)));
        o.addProperty("total", rows.size());
        o.addProperty("size", r.pageSize());
        o.addProperty("current", r.pageNum());
        o.addProperty("pages", (rows.size() + r.pageSize() - 1) / r.pageSize());
        return o;
    }

    /** {list,count} (or {list,total}) for the requested page. */
    static JsonObject list(List<JsonObject> rows, Server.Req r) {
        JsonObject o = new JsonObject();
        o.add("list", arr(page(rows, r)));
        o.addProperty("count", rows.size());
        o.addProperty("total", rows.size());
        return o;
    }

    /** {list,count} for rows already paged out of total. */
    static JsonObject list(List<JsonObject> pageRows, int total) {
        JsonObject o = new JsonObject();
        o.add("list", arr(pageRows));
        o.addProperty("count", total);
        o.addProperty("total", total);
        return o;
    }

    // ---- JSON building ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], Server.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x instanceof JsonElement ? (JsonElement) x : Server.GSON.toJsonTree(x));
        return a;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** A copy holding only these keys. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k).deepCopy());
        return c;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long ms() {
        return System.currentTimeMillis();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
