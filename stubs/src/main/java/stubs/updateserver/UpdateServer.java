/*
 * Stand-in for the update server, which can't be had: a loopback HTTP server (127.0.0.1 only)
 * that answers the update SDK's check (GET /api/update?appkey=&code=&channel=&token=, values in
 * Base64, token the MD5 of the three plain values, answer JSON in Base64) from the releases it is
 * given, and serves each release's package bytes for download.
 */
package stubs.updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class UpdateServer {

    /** One published version of an app. */
    public static class Release {
        public final int code;
        public final String versionName;
        public final String log;
        public final boolean force;
        public final byte[] apk;

        public Release(int code, String versionName, String log, boolean force, byte[] apk) {
            this.code = code;
            this.versionName = versionName;
            this.log = log;
            this.force = force;
            this.apk = apk;
        }
    }

    private final HttpServer server;
    private final Map<String, Release> releases = new HashMap<>();

    public UpdateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/update", this::check);
        server.createContext("/apk/", this::apk);
        server.start();
    }

    /** The base url, to put in UpdateStorage.updateHost. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void publish(String appKey, Release release) {
        releases.put(appKey, release);
    }

    public void stop() {
        server.stop(0);
    }

    private void check(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String appKey = decode(q.get("appkey"));
        String code = decode(q.get("code"));
        String channel = decode(q.get("channel"));
        if (!md5(appKey + code + channel).equals(q.get("token"))) {
            send(ex, 403, "bad token".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Release release = releases.get(appKey);
        int installed = Integer.parseInt(code);
        JSONObject json = new JSONObject();
        try {
            boolean newer = release != null && release.code > installed;
            json.put("appkey", appKey);
            json.put("code", release == null ? installed : release.code);
            json.put("update", newer ? "Yes" : "No");
            json.put("new_version", release == null ? "" : release.versionName);
            json.put("apk_url", release == null ? "" : host() + "/apk/" + appKey);
            json.put("size", release == null ? "" : String.format("%.1fKB", release.apk.length / 1024f));
            json.put("update_log", release == null ? "" : release.log);
            json.put("update_mdl", release != null && release.force ? "1" : "0");
            json.put("is_mkt_upt", "0");
            json.put("dbsc_downurl", "");
            json.put("detail_url", "");
        } catch (Exception e) {
            throw new IOException(e);
        }
        send(ex, 200, Base64.getEncoder().encode(json.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private void apk(HttpExchange ex) throws IOException {
        Release release = releases.get(ex.getRequestURI().getPath().substring("/apk/".length()));
        if (release == null) {
            send(ex, 404, new byte[0]);
        } else {
            send(ex, 200, release.apk);
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static String decode(String value) {
        return value == null ? "" : new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
