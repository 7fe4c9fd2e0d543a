/*
 * Keeps each user's open WebSocket connections in a shared map keyed by user id: accept checks the
 * token and the ws/ path, answers the handshake, registers the socket, sends a greeting frame and
 * starts a reader thread that answers close and ping frames; send writes one JSON text frame to
 * each registered socket of the user, and a failed send, the reader's exit or closeAll drops
 * sockets from the map.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the backend's WebSocket push (ws/endpoint2?token=…&sessionId=…): a minimal RFC 6455
 * server (handshake, text/close/ping frames). The app sends "ping" text frames; the server pushes
 * {type,title,message} frames to every socket of the user the token names.
 */
class Push {
    private static final Map<Integer, List<Conn>> BY_USER = new ConcurrentHashMap<>();

    private static class Conn {
        final Socket socket;
        final OutputStream out;

        Conn(Socket socket, OutputStream out) {
            this.socket = socket;
            this.out = out;
        }

        synchronized void send(int opcode, byte[] data) throws IOException {
            out.write(0x80 | opcode);
            if (data.length < 126) {
                out.write(data.length);
            } else if (data.length < 65536) {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write(i >= 4 ? 0 : (data.length >>> (8 * i)) & 0xff);
            }
            out.write(data);
            out.flush();
        }
    }

    /** Upgrades the connection; returns true when the socket stays open for pushes. */
    static boolean accept(Socket s, InputStream in, OutputStream out, Server.Req r) throws Exception {
        JsonObject user = Db.userByToken(r.s("token"));
        String key = r.headers.get("sec-websocket-key");
        if (!r.path.startsWith("ws/") || key == null || user == null) {
            out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                    .getBytes(StandardCharsets.UTF_8));
            Server.log("push refused (" + (user == null ? "no valid token" : "bad request") + ")");
            return false;
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        int uid = user.get("userId").getAsInt();
        Conn c = new Conn(s, out);
        BY_USER.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(c);
        Server.log("push connected for user " + uid);
        c.send(1, "连接成功".getBytes(StandardCharsets.UTF_8));
        new Thread(() -> readLoop(c, in, uid), "stubserver-ws").start();
        return true;
    }

    private static void readLoop(Conn c, InputStream in, int uid) {
        try {
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) break;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] data = in.readNBytes((int) len);
                if (mask != null) for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                int op = b0 & 0x0f;
                if (op == 8) {
                    c.send(8, data);
                    break;
                } else if (op == 9) {
                    c.send(10, data);
                }
                // text frames ("ping" heartbeats) need no answer
            }
        } catch (IOException ignored) {
        } finally {
            List<Conn> l = BY_USER.get(uid);
            if (l != null) l.remove(c);
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Pushes {type,title,message} to the user's open sockets; returns how many got it. */
    static int send(int userId, String type, String title, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("message", message);
        byte[] data = Server.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        int n = 0;
        for (Conn c : BY_USER.getOrDefault(userId, List.of())) {
            try {
                c.send(1, data);
                n++;
            } catch (IOException e) {
                BY_USER.get(userId).remove(c);
            }
        }
        Server.log("push to user " + userId + " type " + type + " (" + n + " socket(s)): " + title);
        return n;
    }

    static void closeAll() {
        for (List<Conn> l : BY_USER.values()) {
            for (Conn c : l) {
                try {
                    c.socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        BY_USER.clear();
    }
}
