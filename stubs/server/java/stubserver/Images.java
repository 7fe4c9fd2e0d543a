package stubserver;

import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stands in for Qiniu's upload host and its public image hosts for the app's bucket
 * (https://img.medimages.example/ and https://img.photo-cdn.example/), which can't be had.
 * Upload: {@code POST qiniu/up?key=KEY} with {@code Authorization: UpToken TOKEN} (a token this server issued,
 * stub-upload-token-UID) and the file's bytes as body; answers {"key","hash"} (md5 hex) as Qiniu does, or 401.
 * Image hosts: the start makes this port the HTTP proxy for both names; {@code CONNECT host:443} is answered,
 * then the tunnel speaks TLS as that host (images.crt / images.key) and serves HEAD/GET /KEY from the uploaded
 * files, 404 for a key never uploaded. Both names serve the one store (one bucket), emptied at each start.
 */
class Images {
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final List<String> HOSTS = Arrays.asList("img.medimages.example:443", "img.photo-cdn.example:443");
    private static final Pattern TOKEN = Pattern.compile("UpToken stub-upload-token-(\\d+)");
    private static SSLContext tls;

    /** Serves an upload or a CONNECT and answers true; false for every other request. */
    static boolean handle(Socket c, InputStream in, OutputStream out, Server.Req r) throws Exception {
        if ("CONNECT".equals(r.method)) {
            tunnel(c, in, out, r.path.toLowerCase(Locale.ROOT));
            return true;
        }
        if (!"qiniu/up".equals(r.path)) return false;
        String key = r.s("key");
        Matcher m = TOKEN.matcher(r.headers.getOrDefault("authorization", ""));
        if (!m.matches() || Db.userById(Integer.parseInt(m.group(1))) == null) {
            Server.log("upload " + key + ": bad token");
            Server.reply(out, "401 Unauthorized", "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8), false);
            return true;
        }
        FILES.put(key, r.raw);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(r.raw))));
        Server.log("upload " + key + " (" + r.raw.length + " bytes)");
        Server.reply(out, "200 OK", "application/json", Server.GSON.toJson(o).getBytes(StandardCharsets.UTF_8), false);
        return true;
    }

    private static void tunnel(Socket c, InputStream in, OutputStream out, String target) throws Exception {
        if (!HOSTS.contains(target)) {
            Server.log("CONNECT " + target + " refused");
            Server.reply(out, "403 Forbidden", "text/plain", new byte[0], false);
            return;
        }
        out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
        // bytes the client sent ahead and the reader already holds go to the TLS layer first (a client waits for the 200
        // before its hello, so as a rule there are none: then the socket as it is, which the tests' provider, Conscrypt, takes too)
        byte[] early = in.readNBytes(Math.max(0, in.available() - c.getInputStream().available()));
        SSLSocket s = (SSLSocket) (early.length == 0 ? tls().getSocketFactory().createSocket(c, null, c.getPort(), true)
                : tls().getSocketFactory().createSocket(c, new ByteArrayInputStream(early), true));
        s.setUseClientMode(false);
        try {
            InputStream tin = new BufferedInputStream(s.getInputStream());
            String line = Server.readLine(tin);
            if (line == null || line.isEmpty()) return;
            while (true) {
                String h = Server.readLine(tin);
                if (h == null || h.isEmpty()) break;
            }
            String[] parts = line.split(" ");
            String p = parts.length > 1 ? parts[1].replaceFirst("\\?.*", "") : "/";
            String key = URLDecoder.decode(p.replaceFirst("^/", "").replace("+", "%2B"), StandardCharsets.UTF_8);
            byte[] b = FILES.get(key);
            Server.log(parts[0] + " https://" + target.replace(":443", "") + p + " -> " + (b == null ? 404 : 200));
            boolean head = "HEAD".equals(parts[0]);
            if (b == null) Server.reply(s.getOutputStream(), "404 Not Found", "text/plain", "not found".getBytes(StandardCharsets.UTF_8), head);
            else Server.reply(s.getOutputStream(), "200 OK", type(key), b, head);
        } finally {
            s.close();
        }
    }

    private static String type(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** TLS as the image hosts, with their certificate and key (images.crt, images.key), made once. */
    private static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(read("images.crt")));
            String pem = new String(read("images.key"), StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----|\\s", "");
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
            char[] pass = "images".toCharArray();
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            ks.setKeyEntry("images", key, pass, new Certificate[] {cert});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            tls = ctx;
        }
        return tls;
    }

    /** In the directory -Dstubserver.images when given, else where seed.json is looked for. */
    private static byte[] read(String name) throws IOException {
        String dir = System.getProperty("stubserver.images");
        for (File f : dir != null ? Arrays.asList(new File(dir, name)) : Db.places(name)) {
            if (f.isFile()) return Files.readAllBytes(f.toPath());
        }
        throw new IOException(name + " not found");
    }
}
