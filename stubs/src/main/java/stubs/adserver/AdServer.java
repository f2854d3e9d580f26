// Stand-in for the ad server of the in-house ad SDK (its "dbGold" service), which is not rebuilt.
// It listens on 127.0.0.1 only, holds the ads it is given per position and serves them in the
// SDK's wire format: the materials of a position, the real-time check of the ads a client has
// stored, and the material files. Every report it receives (exposures, clicks, jumps) is kept.
package stubs.adserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdServer {
    public static final String FILES = "/files/";

    /**
     * One received request: its path and form parameters.
     */
    public static class Report {
        public final String path;
        public final Map<String, String> params;

        Report(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    private final Map<Integer, List<JSONObject>> ads = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Report> reports = Collections.synchronizedList(new ArrayList<Report>());
    private final String adKey;
    private ServerSocket socket;

    public AdServer(String adKey) {
        this.adKey = adKey;
    }

    /**
     * Holds an ad for its "adposition". The object carries the ad's fields (adid, adtype, seconds,
     * opendate, closedate, clickable, clickparams, isfullscreen, isshowad, skiptime, url, adfrom,
     * content) and its placement's (placementid, adsign, expiry, freqtype, dailyfreq, totalfreq).
     */
    public synchronized void addAd(JSONObject ad) {
        int position = ad.optInt("adposition");
        if (!ads.containsKey(position)) ads.put(position, new ArrayList<JSONObject>());
        ads.get(position).add(ad);
    }

    /**
     * Serves the bytes at url() + "/files/" + name.
     */
    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    public List<Report> reports(String path) {
        List<Report> found = new ArrayList<>();
        synchronized (reports) {
            for (Report report : reports) {
                if (report.path.equals(path)) found.add(report);
            }
        }
        return found;
    }

    public int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        }).start();
                    } catch (IOException closed) {
                        return;
                    }
                }
            }
        }, "ad-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return socket.getLocalPort();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve(Socket client) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            int length = 0;
            String header;
            while (!(header = readLine(in)).isEmpty()) {
                int colon = header.indexOf(':');
                if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(header.substring(colon + 1).trim());
                }
            }
            byte[] body = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(body, read, length - read);
                if (n < 0) break;
                read += n;
            }
            String target = requestLine[1];
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            Map<String, String> params = parseForm(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");
            params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            byte[] answer;
            String type = "application/json";
            if (path.startsWith(FILES)) {
                synchronized (this) {
                    answer = files.get(path.substring(FILES.length()));
                }
                type = "application/octet-stream";
                if (answer == null) {
                    respond(client, 404, type, new byte[0]);
                    return;
                }
            } else {
                answer = answer(path, params).toString().getBytes(StandardCharsets.UTF_8);
            }
            respond(client, 200, type, answer);
        } catch (Exception e) {
            try {
                respond(client, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private JSONObject answer(String path, Map<String, String> params) throws Exception {
        JSONObject out = new JSONObject().put("code", 200).put("msg", "ok");
        if (path.endsWith("/getMaterials.do")) {
            JSONArray placements = new JSONArray();
            JSONArray materials = new JSONArray();
            for (JSONObject ad : adsOf(params.get("adposition"))) {
                placements.put(pick(ad, "placementid", "adid", "adsign", "expiry", "freqtype", "dailyfreq",
                        "totalfreq", "appiconSwitch"));
                materials.put(pick(ad, "adid", "adtype", "settlement", "seconds", "opendate", "closedate",
                        "clickable", "clickparams", "isfullscreen", "isshowad", "skiptime", "url",
                        "adposition", "adfrom", "content"));
            }
            return out.put("adkey", adKey).put("placements", placements).put("ads", materials);
        }
        if (path.endsWith("/liveReveal.do")) {
            // The first held ad of the position among the ads the client has stored and may show.
            String adids = params.get("adids");
            List<String> wanted = adids == null || adids.isEmpty()
                    ? Collections.<String>emptyList() : Arrays.asList(adids.split(","));
            for (JSONObject ad : adsOf(params.get("adposition"))) {
                if (wanted.contains(String.valueOf(ad.optLong("adid")))) {
                    JSONObject live = pick(ad, "adid", "adsign", "adfrom", "seconds", "clickable", "clickparams",
                            "isfullscreen", "isshowad", "skiptime", "url", "adtype", "adposition", "freqtype",
                            "dailyfreq", "totalfreq", "monitors");
                    JSONArray content = ad.optJSONArray("content");
                    if (content != null && content.length() > 0) live.put("content", content.getJSONObject(0));
                    return out.put("adkey", adKey).put("ad", live);
                }
            }
            return out.put("msg", "no available ad");
        }
        reports.add(new Report(path, params));
        return out;
    }

    private synchronized List<JSONObject> adsOf(String position) {
        List<JSONObject> held = position == null ? null : ads.get(Integer.valueOf(position));
        return held == null ? Collections.<JSONObject>emptyList() : new ArrayList<>(held);
    }

    private static JSONObject pick(JSONObject from, String... keys) throws Exception {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            if (from.has(key)) to.put(key, from.get(key));
        }
        return to;
    }

    private static Map<String, String> parseForm(String form) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
        return params;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }

    private static void respond(Socket client, int status, String type, byte[] body) throws IOException {
        OutputStream out = client.getOutputStream();
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    /**
     * Runs the stand-in: port, ad key, then a file holding a JSON array of ads.
     */
    public static void main(String[] args) throws Exception {
        AdServer server = new AdServer(args[1]);
        JSONArray held = new JSONArray(new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8));
        for (int i = 0; i < held.length(); i++) server.addAd(held.getJSONObject(i));
        server.start(Integer.parseInt(args[0]));
        System.out.println("ad server on " + server.url());
        Thread.currentThread().join();
    }
}
