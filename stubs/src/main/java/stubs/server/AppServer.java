/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * serves the endpoints the data layer calls, from the data set in stubs/server/data.json. It does
 * the work itself: nav tabs, home rows by tab with pages, episodes by video id, search by keyword,
 * the message centre's page and its reports, the push layer's reports,
 * play records and favourites per user, the screensaver's pictures and its reports, the settings' common problems, the mine page's rows, QR logins (scanned only by a test's markScanned), the play list by page and the music pages' songs, VIP cards, users and orders, and the app's statistics
 * (config, uploaded records, reported events and the reports it receives, kept in memory); it also stands in for the log
 * storage (OSS) and the feedback screen's log service: it hands out short-lived upload credentials, takes PUT uploads made with them and
 * records the log paths the app reports; for the PPTV account SDK it hands out login QR ids and
 * draws their QR codes; for PPTV's SDK gateway it answers a carousel channel's programs and play
 * address (a channel that isn't free only to a VIP), and for its EPG a program's detail, episodes and
 * play address (a VIP program only to a VIP); for the Zenith quiz it runs the game of data.json's "zenith" questions
 * (its hub look and explain pages; puts a question, takes each player's answer once while it is open, then tells the right
 * option, the counts, and puts out those who were wrong, sharing the reward among those left after
 * the last question; the game and its video start data.json's zenith "startInSeconds" after the
 * server; its requests come signed with each value DES-encrypted and its answers go back
 * the same way; it also hands out the round's timeline, the winners and ranking, the trial questions); for fitness it hands out the plan questionnaire and makes the plan that
 * best fits the answers; for pay it keeps the welfare mall's cards and orders, the month's voucher, the
 * sign-in event's days, the users' lottery draws and pay records. Orders (those of the card list, the pay SDK page's,
 * an on-demand video's, or an id the app made for its pay code, taken at its first status query) stay NOTPAY unless a
 * test calls markPaid (markPaid(order, card) pays a VIP card, whose user then holds its VIP; markClosed closes one). Start: AppServer.start(port) (0 = any free port); it sets the system
 * property "wellavex.server" that app.net.url.UrlHelper reads, so the app's hosts point here.
 * best fits the answers. Orders (those of the card list, the pay SDK page's, or an id the app made for its pay
 * code, taken at its first status query) stay NOTPAY unless a
 * test calls markPaid (markClosed closes one). Start: AppServer.start(port) (0 = any free port); it sets the system
 * property "wellavex.server" that app.net.url.UrlHelper reads, so the app's hosts point here, and
 * "wellavex.update.server" that the update SDK reads, for the update server it starts beside it.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AppServer {

    public static final int PAGE_SIZE = 2;

    public final JsonObject data;
    public final HttpServer server;
    public final Map<String, List<JsonObject>> playRecords = new HashMap<>();
    public final Map<String, List<String>> favourites = new HashMap<>();
    /** The short-video series (data.json "shortvideo" series, type 1) and stars (videoScreens' "stars", type 2) each user follows, as user id and their id. */
    public final java.util.Set<String> follows = new java.util.HashSet<>();
    /** The child mode's blacklist (video ids), kept for this device. */
    public final java.util.Set<String> childrenBlacklist = new java.util.LinkedHashSet<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final AtomicInteger orderSeq = new AtomicInteger(1000);
    /** Message-centre reports (type, openid, appid, action) as they arrive. */
    public final List<JsonObject> messageReports = new ArrayList<>();
    /** Push-layer reports (event plus its values) as they arrive. */
    public final List<JsonObject> pushReports = new ArrayList<>();
    public final List<Map<String, String>> statisticsRecords = new ArrayList<>();
    public final List<JsonObject> statisticsEvents = new ArrayList<>();
    public final Map<String, byte[]> storedObjects = new LinkedHashMap<>();
    public final List<String> uploadTokens = new ArrayList<>();
    public final List<String> reportedLogs = new ArrayList<>();
    /** The statistics reports received, as "name key=value ..." in arrival order. */
    public final List<String> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Zenith: each player's (token, else deviceid) answer per question, and the players put out. */
    public final Map<Integer, Map<String, String>> zenithAnswers = new HashMap<>();
    public final List<String> zenithOut = new ArrayList<>();
    /** Zenith: when the game (and its video) starts, startInSeconds after the server started. */
    public long zenithStart;
    /** Zenith: when each question was put (server ms). */
    public final Map<Integer, Long> zenithOpened = new HashMap<>();
    /** Zenith: how many of the barrage lines each player (token, else deviceid) has been given. */
    final Map<String, Integer> zenithBarrageGiven = new HashMap<>();
    /** Login QR ids handed out so far. */
    public final AtomicInteger qrSeq = new AtomicInteger();
    /** The log SDK's tracker forms (collect_log) and logs (update_log), un-gzipped, in order. */
    public final List<String> trackerForms = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<String> trackerLogs = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The update server beside it (stubs.updateserver): a test publishes the app's releases there. */
    public final stubs.updateserver.UpdateServer updates = new stubs.updateserver.UpdateServer();

    public AppServer(JsonObject data, int port) throws IOException {
        this.data = data;
        if (data.has("zenith")) {
            zenithStart = System.currentTimeMillis() + data.getAsJsonObject("zenith").get("startInSeconds").getAsLong() * 1000;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on the given port (0 = a free one) with stubs/server/data.json and points
     * the app at it.
     */
    public static AppServer start(int port) throws IOException {
        File file = new File(System.getProperty("wellavex.server.data", "stubs/server/data.json"));
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        AppServer s = new AppServer(data, port);
        s.server.start();
        System.setProperty("wellavex.server", "127.0.0.1:" + s.port());
        System.setProperty("wellavex.update.server", s.updates.host());
        System.setProperty("wellavex.logservice.server", "http://127.0.0.1:" + s.port());
        return s;
    }

    public static AppServer shared;

    /**
     * One server for the whole JVM: the app resolves its base URL once (UrlHelper, ApiUrls), so
     * every test talks to the server started first.
     */
    public static synchronized AppServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        updates.stop();
    }

    /** The test's own call that marks an order paid; nothing else does. */
    public synchronized void markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order != null) {
            order.addProperty("paid", true);
            order.addProperty("paidAt", System.currentTimeMillis() / 1000);
        }
    }

    /**
     * The test's own call that pays a VIP card order for one of data.json's cards (as the phone
     * page would for the card the code stands for): the order's user then holds that card's VIP
     * category for its days, and the order is among the user's pay records.
     */
    public synchronized void markPaid(String orderId, String cardId) {
        JsonObject order = orders.get(orderId);
        if (order != null) {
            order.addProperty("paid", true);
            order.addProperty("card", cardId);
            order.addProperty("paidAt", System.currentTimeMillis() / 1000);
        }
    }

    /** The test's own call that closes an order (as the pay service does when it times out). */
    public synchronized void markClosed(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order != null) {
            order.addProperty("closed", true);
        }
    }

    /**
     * The pay SDK's server (/newapi/...). index.php makes an order for the product (its fields
     * come and go Base64-encoded; both app keys are needed) with WeChat and Alipay QR codes drawn
     * by /v3/qrcode/image.do; the order queries answer NOTPAY (WeChat) or "1" (Alipay) until a
     * test's markPaid (SUCCESS, "2") or markClosed (CLOSED); an SMS order is placed for an order,
     * and its code is taken only once the order is paid.
     */
    JsonObject payApi(String path, Map<String, String> p) {
        JsonObject out = new JsonObject();
        JsonObject order = orders.get(p.getOrDefault("out_trade_no", p.getOrDefault("user_no", "")));
        switch (path) {
            case "/newapi/index.php":
                if (unBase64(p.get("dbkey")).isEmpty() || unBase64(p.get("appidkey")).isEmpty()) {
                    out.addProperty("error", base64("app key missing"));
                    return out;
                }
                String id = "pay-" + orderSeq.incrementAndGet();
                JsonObject made = new JsonObject();
                made.addProperty("orderno", id);
                made.addProperty("userid", "");
                // the caller's own order that this payment pays for (an on-demand video's)
                made.addProperty("extra", unBase64(p.get("extra")));
                made.addProperty("paid", false);
                orders.put(id, made);
                String qr = "http://" + System.getProperty("wellavex.server") + "/v3/qrcode/image.do?size=300&qrid=";
                out.addProperty("wximg", base64(qr + "weixin-" + id));
                out.addProperty("alimg", base64(qr + "alipay-" + id));
                out.addProperty("Total_fee", base64(unBase64(p.get("total_fee"))));
                out.addProperty("Body", base64(unBase64(p.get("pname"))));
                out.addProperty("Out_trade_no", base64(id));
                out.addProperty("vpimg", base64("1"));
                out.addProperty("pid", base64(unBase64(p.get("pid"))));
                return out;
            case "/newapi/getchannel.php":
                out.addProperty("code", 0);
                out.addProperty("channel", p.getOrDefault("channel", ""));
                out.addProperty("message", "ok");
                return out;
            case "/newapi/wx/orderquery.php":
            case "/newapi/alipay/orderquery.php":
                boolean wx = path.startsWith("/newapi/wx");
                if (order != null) {
                    boolean closed = order.has("closed") && order.get("closed").getAsBoolean();
                    boolean paid = order.get("paid").getAsBoolean();
                    out.addProperty("trade_state", closed ? (wx ? "CLOSED" : "3") : paid ? (wx ? "SUCCESS" : "2") : (wx ? "NOTPAY" : "1"));
                }
                return out;
            case "/newapi/vpay/smspayapi.php":
                if (order == null) {
                    out.addProperty("error", "no such order");
                    return out;
                }
                order.addProperty("mobile", p.get("mobile"));
                out.addProperty("order_no", "sms-" + order.get("orderno").getAsString());
                out.addProperty("status", "0000");
                out.addProperty("info", "code sent");
                return out;
            case "/newapi/vpay/codepayapi.php":
                boolean paid = order != null && order.get("paid").getAsBoolean();
                out.addProperty("status", paid ? "0000" : "1001");
                out.addProperty("info", paid ? "paid" : "not paid");
                return out;
            default:
                return null;
        }
    }

    static String base64(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static String unBase64(String s) {
        return s == null ? "" : new String(java.util.Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("server on 127.0.0.1:" + s.port());
    }

    void handle(HttpExchange ex) throws IOException {
        if ("PUT".equals(ex.getRequestMethod())) {
            storeObject(ex);
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/wo-video/")) {
            unicom(ex);
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/naja/log/") || "/v.f4v".equals(ex.getRequestURI().getPath())) {
            logTracker(ex);
            return;
        }
        Map<String, String> p = params(ex);
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        if ("/v4/h5/servicelist".equals(path)) {
            servicePage(ex, p.get("index"));
            return;
        }
        if ("/sdk/interact/script".equals(path)) {
            interactScript(ex, p.get("id"));
            return;
        }
        if ("/v3/qrcode/image.do".equals(path)) {
            byte[] png = qrImage(p.get("qrid"), p.get("size"));
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(png == null ? 404 : 200, png == null ? -1 : png.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (png != null) {
                    os.write(png);
                }
            }
            return;
        }
        if (path.startsWith("/pictures/")) {
            byte[] png = picture(path.substring("/pictures/".length()).replaceFirst("\\.png$", ""));
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(png == null ? 404 : 200, png == null ? -1 : png.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (png != null) {
                    os.write(png);
                }
            }
            return;
        }
        if (path.startsWith("/apk/") && data.toString().contains("\"" + path + "\"")) {
            byte[] apk = apk();
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(apk);
            }
            return;
        }
        if (path.startsWith("/fitness/") && path.endsWith(".zip")) {
            // a training course's material, as its "zipurl" names it
            byte[] zip = courseZip(path.substring("/fitness/".length(), path.length() - ".zip".length()));
            ex.getResponseHeaders().set("Content-Type", "application/zip");
            ex.sendResponseHeaders(zip == null ? 404 : 200, zip == null ? -1 : zip.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (zip != null) {
                    os.write(zip);
                }
            }
            return;
        }
        if (path.startsWith("/svd/") && oldShortVideoLength(path) != null) {
            // block "oldShort": a short video's stream names its length (seconds)
            ex.getResponseHeaders().set("X-Content-Duration", oldShortVideoLength(path));
        }
        if ("/ups-service/play".equals(path)) {
            // PPTV's play service, as its streaming SDK asks it: the play xml of a channel or video
            byte[] xml = pptvPlayXml(p).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(200, xml.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(xml);
            }
            return;
        }
        if (path.startsWith("/vast")) {
            vast(ex, path, p);
            return;
        }
        // Zenith signs its requests and DES-encrypts each value; its answers go back encrypted.
        boolean zenithDes = p.containsKey("sign") && p.containsKey("isencrypt") && zenithData().has("desKey");
        if (zenithDes) {
            p = zenithDecode(p);
        }
        JsonObject out;
        synchronized (this) {
            out = route(path, p);
        }
        byte[] body = (out == null ? "{\"code\":404,\"msg\":\"no such endpoint\"}" : new Gson().toJson(out)).getBytes(StandardCharsets.UTF_8);
        if (zenithDes && out != null) {
            body = zenithDes(javax.crypto.Cipher.ENCRYPT_MODE, body);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 404 : 200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- PPTV's VAST ad service ----
    /** The ad tracking pings received ("<ad id> <event>"), in order. */
    public final List<String> adEvents = java.util.Collections.synchronizedList(new ArrayList<>());

    /**
     * PPTV's VAST ad service: /vast?pos=<position> answers a VAST 3.0 document of data.json's
     * "vastAds" ads of that position (no Ad when it has none); each ad's impression and tracking
     * events ping /vast/track?ad=<id>&e=<event>, which the server records in adEvents.
     */
    void vast(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String body = "";
        if ("/vast".equals(path)) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\">");
            JsonArray ads = data.getAsJsonObject("vastAds").getAsJsonArray(p.getOrDefault("pos", ""));
            String host = "http://127.0.0.1:" + port();
            for (int i = 0; ads != null && i < ads.size(); i++) {
                JsonObject ad = ads.get(i).getAsJsonObject();
                String id = ad.get("id").getAsString();
                String track = host + "/vast/track?ad=" + id + "&amp;e=";
                int seconds = ad.get("duration").getAsInt();
                xml.append("<Ad id=\"").append(id).append("\"><InLine><AdTitle>").append(ad.get("title").getAsString())
                        .append("</AdTitle><Impression>").append(track).append("impression</Impression><Creatives><Creative><Linear>")
                        .append(String.format(Locale.US, "<Duration>00:%02d:%02d</Duration>", seconds / 60, seconds % 60))
                        .append("<TrackingEvents>");
                for (String event : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
                    xml.append("<Tracking event=\"").append(event).append("\">").append(track).append(event).append("</Tracking>");
                }
                xml.append("</TrackingEvents><VideoClicks><ClickThrough>").append(ad.get("click").getAsString())
                        .append("</ClickThrough></VideoClicks><MediaFiles><MediaFile type=\"").append(ad.get("type").getAsString())
                        .append("\" delivery=\"progressive\">").append(host).append(ad.get("media").getAsString())
                        .append("</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad>");
            }
            body = xml.append("</VAST>").toString();
        } else if ("/vast/track".equals(path)) {
            adEvents.add(p.get("ad") + " " + p.get("e"));
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
    // ---- end of PPTV's VAST ad service ----

    JsonObject route(String path, Map<String, String> p) {
        if (path.startsWith("/newapi/")) {
            return payApi(path, p);
        }
        JsonObject interactAnswer = interact(path, p);
        if (interactAnswer != null) {
            return interactAnswer;
        }
        JsonObject tab = mainTabs(path, p);
        if (tab != null) {
            return tab;
        }
        JsonObject cinema = cinema(path, p);
        if (cinema != null) {
            return cinema;
        }
        JsonObject lookScreen = lookScreens(path, p);
        if (lookScreen != null) {
            return lookScreen;
        }
        JsonObject liveBuy = liveBuy(path, p);
        if (liveBuy != null) {
            return liveBuy;
        }
        JsonObject oldShort = oldShortVideo(path, p);
        if (oldShort != null) {
            return oldShort;
        }
        JsonObject mainVideoCards = mainVideo(path);
        if (mainVideoCards != null) {
            return mainVideoCards;
        }
        JsonObject newLiveAnswer = newLive(path); // block "newLive"
        if (newLiveAnswer != null) {
            return newLiveAnswer;
        }
        JsonObject videoScreen = videoScreens(path, p);
        if (videoScreen != null) {
            return videoScreen;
        }
        JsonObject luckyAnswer = lucky(path, p);
        if (luckyAnswer != null) {
            return luckyAnswer;
        }
        JsonObject oldLiveAnswer = oldLive(path, p);
        if (oldLiveAnswer != null) {
            return oldLiveAnswer;
        }
        JsonObject newChannel = newChannel(path, p);
        if (newChannel != null) {
            return newChannel;
        }
        JsonObject tvApiAnswer = tvApi(path, p);
        if (tvApiAnswer != null) {
            return tvApiAnswer;
        }
        JsonObject liveSubject = liveSubject(path, p);
        if (liveSubject != null) {
            return liveSubject;
        }
        if (path.startsWith("/media/")) {
            // an episode's stream (its eplink_sd), as the players open it
            for (JsonElement e : data.getAsJsonArray("episodes")) {
                if (path.equals("/media/" + e.getAsJsonObject().get("eplink_sd").getAsString() + ".mp4")) {
                    return ok("id", e.getAsJsonObject().get("id"));
                }
            }
        }
        switch (path) {
            case "/v2/fastsouhome/newnav":
                return ok("nav", data.get("tabs"));
            case "/os/new/getnav":
                return ok("data", data.get("tabs"));
            case "/v3/fastsourec/customtop":
            case "/v3/fastsourec/customrec":
            case "/v3/fastsou/apptoprec":
                return rows(p);
            case "/vp7/v10/user/childrenblacklist":
                return childrenBlacklist();
            case "/vp7/v10/user/reportblacklist":
                // type 1 adds the video to the blacklist, 2 takes it out
                if ("1".equals(p.get("type")) && video(p.get("aid")) != null) {
                    childrenBlacklist.add(p.get("aid"));
                } else if ("2".equals(p.get("type"))) {
                    childrenBlacklist.remove(p.get("aid"));
                } else {
                    return fail(400, "bad request");
                }
                return ok(null, null);
            case "/v2/fastsoun/getChuShouRoomDetails":
            case "/v2/fastsoun/getChuShouVideoStreaming":
            case "/v2/fastsoun/getChuShouRoomStatus":
            case "/chat/get.htm":
                return liveRoom(path, p);
            case "/v2/fastsousvd/getmytags":
            case "/v2/fastsousvd/svdlistbytag":
            case "/v2/fastsousvd/getserievideo":
            case "/fastsousvd/svddetail":
                return shortVideo(path, p);
            case "/v2/fastsousvd/ding": // a short video's vote
                return shortVideoDing(p);
            case "/v2/fastsousvd/collect": // a short video's favourite, added (action 1) or removed
            case "/v2/fastsousvd/getcollection":
                return shortVideoFavourite(path, p);
            case "/v4/plan/plansport":
                return sportSchedule();
            case "/v3/fastsourec/childrenpatternrec":
            case "/v3/fastsourec/elderspatternrec":
                JsonObject elderPage = rows(p);
                elderPage.remove("code");
                elderPage.remove("msg");
                return ok("data", elderPage);
            case "/v3/fastsourec/getRecPage": {
                // the paged rows come inside "data", with the page numbers beside them
                JsonObject page = rows(p);
                page.remove("code");
                page.remove("msg");
                return ok("data", page);
            }
            case "/v2/fastsourec/mangarec":
            case "/v2/fastsourec/fitnessrec":
                return rows(p);
            case "/v2/fastsourec/mangatop":
            case "/v2/fastsourec/fitnesstop": {
                // the comic tab's top: the first row's slots
                JsonObject top = rows(new HashMap<>()).getAsJsonArray("rows").get(0).getAsJsonObject();
                JsonObject out = ok("items", top.get("items"));
                out.addProperty("id", top.get("id").getAsString());
                return out;
            }
            case "/v2/fastsourec/fitnesstype": {
                // the fitness tab's categories (data.json's fitness "types"): each opens its app of
                // "apps" (a download when the app is not installed)
                JsonArray types = new JsonArray();
                for (JsonElement e : data.getAsJsonObject("fitness").getAsJsonArray("types")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("ixid", c.get("id").getAsString());
                    c.addProperty("pic", pictureUrl(c.get("pic").getAsString()));
                    String appId = c.get("app").getAsString();
                    for (JsonElement a : data.getAsJsonArray("apps")) {
                        if (a.getAsJsonObject().get("appid").getAsString().equals(appId)) {
                            JsonObject app = a.getAsJsonObject().deepCopy();
                            app.remove("recommend");
                            app.addProperty("downurl", serverUrl(app.get("downurl").getAsString()));
                            c.add("app", app);
                            JsonObject jump = new JsonObject();
                            jump.add("packageName", app.get("packname"));
                            c.add("jumpConfig", jump);
                        }
                    }
                    types.add(c);
                }
                return ok("vod", types);
            }
            case "/v2/fastsourec/mangatype": {
                // the comic tab's categories: one per video
                JsonArray vod = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    JsonObject c = new JsonObject();
                    c.addProperty("id", v.get("aid").getAsString());
                    c.addProperty("albums", v.get("title").getAsString());
                    c.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
                    vod.add(c);
                }
                JsonObject out = ok("vod", vod);
                out.addProperty("id", "types");
                out.addProperty("title", "Categories");
                out.addProperty("cid", "4");
                return out;
            }
            case "/v4/cinema/hotmovie":
                return hotMovies();
            case "/v2/fastsou/episodes":
                return anthologies(p.get("aid"));
            case "/v3/fastsou/iqiyidetail":
                return playDetail(p.get("id"));
            case "/v3/fastsou/postdetailinfo":
                JsonObject extra = ok(null, null);
                JsonObject sold = video(p.getOrDefault("aid", ""));
                if (sold != null && sold.has("tvod") && !bought(user(p), sold.get("aid").getAsString())) {
                    // a video sold on its own: its single purchase
                    extra.add("tvod", singleBuy(p).get("data"));
                }
                extra.addProperty("iscollect", favourites.getOrDefault(user(p), new ArrayList<>()).contains(p.get("aid")) ? 1 : 0);
                JsonObject member = userWithVip(user(p));
                if (member != null && member.has("iqyuserid")) {
                    // the user's VIP (paid cards) with the player SDK's account it plays under
                    JsonArray vipInfo = new JsonArray();
                    for (JsonElement e : member.getAsJsonArray("vipinfo")) {
                        JsonObject vip = e.getAsJsonObject().deepCopy();
                        vip.add("externalUserId", member.get("iqyuserid"));
                        vipInfo.add(vip);
                    }
                    extra.add("vipInfo", vipInfo);
                }
                for (JsonObject r : playRecords.getOrDefault(user(p), new ArrayList<>())) {
                    if (r.get("aid").getAsString().equals(p.get("aid"))) {
                        extra.add("record", r);
                        break;
                    }
                }
                return extra;
            case "/sdk/stream":
                return p.containsKey("channelId") ? liveStream(p.get("channelId")) : streamFor(p.get("tvId"), p.get("account"));
            case "/v4/linkplayer/detail":
                return playDetail(p.get("id"));
            case "/v4/linkplayer/haveauth":
                return linkAuth(p);
            case "/v4/linkplayer/postplayurl":
            case "/haqu-web/video/play/url":
                JsonObject auth = linkAuth(p);
                boolean shortPlay = path.startsWith("/haqu-web/");
                if (auth.getAsJsonObject("data").get("haveauth").getAsInt() != 1) {
                    // short play's refusal of a VIP video: the code its page opens the buy screen on
                    return fail(shortPlay ? 3004 : 403, "VIP only");
                }
                // the link player names the video's episode by its number, short play by its id
                JsonObject played = stream(shortPlay ? p.get("videoId") : episodeId(p.get("aid"), p.get("epid")));
                if (shortPlay && played.has("data")) {
                    // short play's protocol carries the address Base64-encoded
                    JsonObject d = played.getAsJsonObject("data");
                    d.addProperty("url", java.util.Base64.getEncoder().encodeToString(d.get("url").getAsString().getBytes(StandardCharsets.UTF_8)));
                }
                return played;
            case "/v3/fastsou/player":
                return playerType(p.get("aid"));
            case "/Admin/AppsouVEncrypt/sou_new":
                return search(p);
            case "/Admin/AppsouVEncrypt/sou":
                return portalSearch(p);
            case "/api/config.php":
                return portalApps();
            case "/Admin/AppsouVEncrypt/soukey":
                portalChoices.add(p.get("aid") + " " + p.get("soukey"));
                return ok(null, null);
            case "/Admin/AppsouVEncrypt/sou_top":
                return hotSearch();
            case "/Admin/AppsouVEncrypt/hot":
                return hotList(p.getOrDefault("topId", ""));
            case "/Admin/AppsouVEncrypt/live":
                return channelNames(p.get("catid"));
            case "/fastsouauth/loginurl":
                return wxLoginUrl();
            case "/Admin/AppsouVEncrypt/top":
                // the search centre's start page: its hot searches and hot live categories
                return data.getAsJsonObject("searchCentre");
            case "/v2/fastsourec/likerec":
                return likeRecommend();
            case "/Admin/AppsouVEncrypt/search_word":
                return keywords(p.get("sokey"));
            case "/v3/record/playrecord":
                return addPlayRecord(p);
            case "/v3/record/playrecordlist":
                return ok("list", toArray(playRecords.getOrDefault(user(p), new ArrayList<>())));
            case "/v3/record/delplayrecord":
                return deletePlayRecords(p);
            case "/user/downwatchrecds":
                // The older history screen's records (ApiRequests.getPlayRecord)
                return watchRecords(p);
            case "/v3/record/collect":
                return collect(p);
            case "/v3/record/collectlist":
                return collectList(p);
            case "/v3/record/collectinfo":
                return collectInfo(p);
            case "/fastsouevent/pagecollect":
                return pageCollect(p);
            case "/fastsourealtime/pagecollectlist":
                return pageCollectList(p);
            case "/v3/record/delfilmcollect":
                return deleteFavourites(p);
            case "/v3/fastsou/my":
                // the mine page's rows: the home tab's
                return rows(Map.of("cid", "1"));
            case "/v4/h5/problem":
                return problems();
            case "/v3/fastsou/screensaver":
                return screenSavers();
            case "/v3/fastsou/screenshow":
                screenShows.add(p.getOrDefault("data", ""));
                return ok(null, null);
            case "/v3/fastsou/screenclick":
                screenShows.add("click " + p.get("id"));
                return ok(null, null);
            case "/v4/nav/loginbackground":
                return loginBackground();
            case "/v3/vip/login":
                return qrLogin(p);
            case "/fastsouauth/authconfig":
                return wxAuthConfig();
            case "/v3/vip/viplist":
                return vipCards(p);
            case "/v3/order/orderlist":
                return payRecords(p);
            case "/v3/vip/getuserinfo":
                return userInfo(p);
            case "/v3/order/orderstatus":
                return orderStatus(p);
            case "/v2/fastsou/playepisode":
                return paidEpisode(p.get("id"), p.get("userid"));
            case "/v2/fastsoupay/createorder":
                return videoOrder(p);
            case "/v2/fastsou/h5rec":
                JsonObject memberPage = data.getAsJsonObject("memberPages").getAsJsonObject(p.getOrDefault("id", ""));
                return memberPage != null ? ok("data", memberPage) : fail(1, "no such page");
            case "/v2/fastsou/h5rectj":
                reports.add("h5rectj " + new java.util.TreeMap<>(p));
                return ok(null, null);
            case "/v4/luckdraw/userdrawlog":
                return drawLog(user(p));
            case "/v4/anniversary7th/signinindex":
                return celebrateSigns(user(p));
            case "/v4/anniversary7th/signin":
                return celebrateSignIn(user(p));
            case "/v2/mall/popvouchers":
                return voucherPictures();
            case "/v2/mall/addvouchers":
                return claimVoucher(user(p));
            case "/v2/mall/userVouchers":
                return ok("data", toArray(vouchers.getOrDefault(user(p), new ArrayList<>())));
            case "/v2/mall/index":
                return mallIndex();
            case "/v2/mall/cardlist":
                return mallCards(p.get("cardtypeid"));
            case "/v2/mall/orderstatus":
                return mallOrderStatus(p);
            case "/v2/mall/orderlist":
                return mallOrders(p);
            case "/v4/user/selectCoupons":
                // no card coupons in the data set: the cards keep their prices
                JsonObject coupons = new JsonObject();
                coupons.add("list", new JsonArray());
                return ok("data", coupons);
            case "/v4/user/mycoupons":
                return myAwards(user(p), p.get("type"), p.get("status"));
            case "/v4/osdb/getcouponlist":
                return filmTickets(user(p));
            case "/v2/fastsoun/pushrec":
                return mainPush();
            case "/v2/fastsoun/pushrectj":
                // the push pop-up's showing or click: the push's id and "show" or "click"
                reports.add("pushrectj " + p.get("id") + " " + p.get("type"));
                return ok(null, null);
            case "/v2/fastsou/apprec":
                return appRecommend(p.get("id"));
            case "/v2/fastsou/apprectj":
                reports.add("apprectj " + new java.util.TreeMap<>(p));
                return ok(null, null);
            case "/v3/vip/buyTip":
            case "/v4/needpublic/inbuytip":
                // no pay or exit tip to show (tip 0)
                JsonObject tip = new JsonObject();
                tip.addProperty("tip", 0);
                return ok("data", tip);
            case "/v2/fastsoun/buyTipTj":
                reports.add("buyTipTj " + new java.util.TreeMap<>(p));
                return ok(null, null);
            case "/vp7/v10/user/exchangecode":
                // redeem codes are billing: the stand-in takes none
                return fail(1, "兑换码无效");
            case "/v3/fastsou/goodsinfo":
                // the video whose pay code the user is shown: the order its code makes buys it
                buying.put(user(p), p.getOrDefault("aid", ""));
                return singleBuy(p);
            case "/v1/gameinfo":
                return zenithOk(p);
            case "/v1/baseconfig":
                return ok("config", zenithData().get("config"));
            case "/v1/config":
                return zenithExplain();
            case "/v1/question":
                return zenithQuestion(p);
            case "/v1/doanswer":
                return zenithDoAnswer(p);
            case "/v1/answer":
                return zenithLookAnswer(p);
            case "/v1/boot":
                return zenithBoot();
            case "/v1/gameline":
                return zenithTimeline(p);
            case "/v1/win":
                return zenithWin(p);
            case "/v1/winner":
                return zenithWinners(p);
            case "/v1/rank":
                return zenithRank(p);
            case "/v1/teamon":
                return zenithTeamMode();
            case "/v1/team":
                return zenithTeam(p);
            case "/v1/barrage":
                return zenithBarrage(p);
            case "/v1/barragetab":
                return ok("list", zenithData().get("comments"));
            case "/questionku/trylist":
                return zenithTrial();
            case "/public/statistics":
                reports.add("zenith " + new java.util.TreeMap<>(p));
                return ok(null, null);
            case "/v1/login":
                return zenithLogin(p);
            case "/v1/userinfo":
                return zenithUserInfo(p.get("token"));
            case "/v1/cashlog":
                return zenithCashLog(p);
            case "/v1/cash":
                return zenithCash(p);
            case "/public/sendmsg":
                return zenithSendMessage(p);
            case "/v1/code":
            case "/user/logout":
            case "/user/sync":
            case "/user/visitinfo":
                // Zenith's sign-in (WeChat, the maker's QR login) can't be had: nobody is signed in
                return fail(1, "not signed in");
            case "/api/message/list":
                return ok("data", data.get("messages"));
            case "/api/message/report":
                return messageReport(p);
            case "/api/push/report":
                return pushReport(p);
            case "/statistics/config":
                return statisticsConfig();
            case "/statistics/upload":
                statisticsRecords.add(p);
                return ok(null, null);
            case "/statistics/report":
                return reportEvents(p.get("events"));
            case "/v1/log_oss_config":
                return logStorage();
            case "/v1/log_oss_record":
                reportedLogs.add(p.get("path"));
                JsonObject recorded = new JsonObject();
                recorded.addProperty("code", "0");
                recorded.addProperty("msg", "ok");
                return recorded;
            case "/v3/userkick/osssts":
                return uploadCredentials();
            case "/v3/userkick/apklogupload":
                reportedLogs.add(p.get("path"));
                return ok(null, null);
            case "/v2/themeinfo":
                JsonObject themes = data.getAsJsonObject("fitness").getAsJsonObject("themes");
                if (!themes.has(String.valueOf(p.get("id")))) {
                    return fail(404, "no such theme");
                }
                // the pages' covers: pictures of data.json's "pictures", drawn by this server
                JsonObject theme = themes.getAsJsonObject(p.get("id")).deepCopy();
                for (JsonElement item : theme.getAsJsonArray("items")) {
                    for (String cover : new String[]{"foregroundCover", "backgroundCover"}) {
                        item.getAsJsonObject().addProperty(cover, "http://127.0.0.1:" + port() + "/pictures/" + item.getAsJsonObject().get(cover).getAsString() + ".png");
                    }
                }
                return ok("data", theme);
            case "/v2/planinfo":
                return course(p.get("id"));
            case "/v2/lastduration":
                // no course is resumed: the server keeps no training progress
                return ok("data", new JsonObject());
            case "/v13/makelist":
                JsonObject questions = data.getAsJsonObject("fitness").deepCopy();
                questions.remove("plans");
                questions.remove("courses");
                questions.remove("themes");
                questions.remove("types");
                return ok("data", questions);
            case "/v2/make":
                return ok("data", makePlan(p));
            case "/v13/projectadd":
                joinedPlans.put(user(p) + "/" + p.get("id"), System.currentTimeMillis() / 1000);
                return ok(null, null);
            case "/v13/projectdel":
                joinedPlans.remove(user(p) + "/" + p.get("id"));
                return ok(null, null);
            case "/v13/projectrestart":
                // the plan starts again from today
                joinedPlans.put(user(p) + "/" + p.get("id"), System.currentTimeMillis() / 1000);
                return ok(null, null);
            case "/v13/projectinfo":
                return planDetail(p.get("id"), joinedPlans.get(user(p) + "/" + p.get("id")));
            case "/v13/myproject":
            case "/v13/plancount":
                // the user's plans (joined by /v13/projectadd) and the others as recommendations;
                // a training's record answers them too
                return ok("data", schedule(user(p)));
            case "/v13/myprojectinfo":
                // one of the user's plans with its progress, as data.plan
                for (JsonElement e : data.getAsJsonObject("fitness").getAsJsonArray("plans")) {
                    if (e.getAsJsonObject().get("planId").getAsString().equals(p.get("id"))) {
                        JsonObject one = new JsonObject();
                        one.add("plan", schedulePlan(e.getAsJsonObject(), joinedPlans.get(user(p) + "/" + p.get("id"))));
                        return ok("data", one);
                    }
                }
                return fail(404, "no such plan");
            case "/v4/shortvideo/singlelist":
                return playLists(p);
            case "/v4/music/detail":
                return music(p.get("id"));
            case "/ott-web/sdk/schedules.do":
                return carouselSchedule(p);
            case "/api/program/detail":
            case "/api/program/simple_detail":
                return programDetail(p);
            case "/vp7/v10/out/newdesktopysconfig":
                return ok("data", data.get("desktop"));
            case "/v2/fastsou/getplayers":
                return players(p.get("aid"));
            case "/fastsoucom/nowtime":
                return nowTime();
            case "/fastsoucom/pagerecommend":
                return bootRecommend();
            case "/v4/nav/recout":
                reports.add("recout " + new java.util.TreeMap<>(p));
                return exitRecommendations();
            case "/v4/nav/getmessagealert":
                // the title bar's message strip: data.json's "messageAlerts" (text 1, picture 2)
                return ok("data", messageAlerts());
            case "/v3/fastsou/messagealertclick":
                reports.add("messagealertclick " + p.get("id"));
                return ok(null, null);
            case "/api/moreapps.php":
                return moreApps(p.getOrDefault("packs", ""));
            // the hot-showing page and its films' cinema detail page (data.json's "hotShowing"; new addresses)
            case "/v2/fastsou/hotshowing":
                return hotShowing();
            case "/v2/cinema/filmdetail":
                return cinemaFilm(p.get("id")) != null ? ok("film", cinemaFilm(p.get("id"))) : fail(404, "film not found: " + p.get("id"));
            case "/v2/cinema/comments":
                return cinemaComments(p.get("id"), p.getOrDefault("page", "1"));
            case "/v2/cinema/addcomment":
                return addCinemaComment(p.get("cid"), p.get("comment"));
            // the older small-video screen (SmallVideoPlayActivity): a page of small videos (new address)
            case "/v2/fastsousvd/xsplist":
                return smallVideos(p.get("xspid"), p.getOrDefault("page", "1"));
            // the older detail page (DetailActivity): a video's detail, its comments, its recommendations
            case "/v2/fastsou/detail":
                return olderDetail(p.get("id"));
            case "/v2/fastsou/pagecomment":
                return pageComments(p.get("aid"));
            case "/fsrecommend/pgrecommend":
                return pageRecommend(p.get("pgid"));
            case "/v2/fastsouhome/adRec":
                return detailAd();
            // the detail pages' actor dialog: the videos of an actor
            case "/v2/fastsou/getbyactor":
                return actorVideos(p.getOrDefault("actor", ""));
            case "/v3/qrcode/id.do":
                JsonObject qr = new JsonObject();
                qr.addProperty("result", "qr" + qrSeq.incrementAndGet());
                return qr;
            default:
                if (path.startsWith("/statistics/")) {
                    reports.add(path.substring("/statistics/".length()) + " " + new java.util.TreeMap<>(p));
                    return ok(null, null);
                }
                return null;
        }
    }

    /**
     * The nearby-cinema screen (block "cinema", data.json's "cinema"): the prevues page (films
     * with a trailer page), the ticket page (films that sell tickets, each with its ticket page's
     * address) and, at the new address "/fastsoucom/nearbycinema", the cinemas of the city in
     * "location" (all cinemas when it is empty), nearest first, with their films and time tables.
     * Null for any other path.
     */
    JsonObject cinema(String path, Map<String, String> p) {
        JsonObject cinema = data.getAsJsonObject("cinema");
        switch (path) {
            case "/fastsoucom/pageprevues": {
                JsonObject page = new JsonObject();
                page.add("item", cinema.get("prevues"));
                return page;
            }
            case "/v2/fastsouhome/movieticket": {
                JsonObject page = new JsonObject();
                page.add("item", cinema.get("tickets"));
                return page;
            }
            case "/fastsoucom/nearbycinema": {
                String city = p.getOrDefault("location", "");
                List<JsonObject> near = new ArrayList<>();
                for (JsonElement c : cinema.getAsJsonArray("cinemas")) {
                    if (city.isEmpty() || city.equals(c.getAsJsonObject().get("city").getAsString())) {
                        near.add(c.getAsJsonObject());
                    }
                }
                near.sort(java.util.Comparator.comparingInt(c -> intOf(c.get("distance").getAsString(), Integer.MAX_VALUE)));
                JsonObject out = new JsonObject();
                out.add("result", toArray(near));
                return out;
            }
            default:
                return null;
        }
    }

    /**
     * The main screen's sport, e-sports, random and short-video tabs: a custom tab's top and
     * recommended rows where they differ (the short-video tab's), the sport tab's top and rows (a
     * row's "channel_id" goes to each of its slots: the carousel channel the slot plays)
     * and today's schedule; the e-sports tab's top rooms, categories and modules (rooms of
     * "esports"); the random tab's menus and a slice's schedule, where the slice's videos follow
     * one another in slots of "slotSeconds", round the clock from midnight UTC, each with the jump
     * config of its first episode; the short-video tab's list (the series' videos). Null for any
     * other path.
     */
    JsonObject mainTabs(String path, Map<String, String> p) {
        switch (path) {
            case "/v3/fastsourec/customtop":
            case "/v3/fastsourec/customrec": {
                // a tab whose top and recommended rows differ (data.json's rows "<cid>-top", "<cid>-rec")
                String tab = first(p, "cid", "id", "navid") + (path.endsWith("top") ? "-top" : "-rec");
                for (JsonElement r : data.getAsJsonArray("rows")) {
                    if (r.getAsJsonObject().get("tab").getAsString().equals(tab)) {
                        return rows(java.util.Collections.singletonMap("id", tab));
                    }
                }
                return null;
            }
            case "/v3/fastsourec/sporttop":
            case "/v3/fastsourec/sportrec": {
                JsonObject out = rows(java.util.Collections.singletonMap("id", path.endsWith("top") ? "9-top" : "9-rec"));
                for (JsonElement r : out.getAsJsonArray("rows")) {
                    JsonObject row = r.getAsJsonObject();
                    for (JsonElement slot : row.getAsJsonArray("items")) {
                        JsonObject item = slot.getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
                        if (row.has("channel_id")) {
                            item.addProperty("channel_id", row.get("channel_id").getAsString());
                        }
                    }
                }
                return out;
            }
            case "/v4/plan/sportsingle":
                return ok("data", sportSchedule().getAsJsonObject("data").getAsJsonArray("list").get(0));
            case "/v2/fastsoun/gametop":
            case "/v2/fastsoun/gamerec": {
                JsonObject tab = data.getAsJsonObject("esportsTab");
                if (path.endsWith("gametop")) {
                    return ok("data", esportsRooms(tab.getAsJsonArray("top")));
                }
                JsonArray modules = new JsonArray();
                for (JsonElement e : tab.getAsJsonArray("modules")) {
                    JsonObject module = e.getAsJsonObject().deepCopy();
                    module.add("items", esportsRooms(module.getAsJsonArray("items")));
                    modules.add(module);
                }
                return ok("rows", modules);
            }
            case "/v2/fastsoun/gametype": {
                JsonArray cates = data.getAsJsonObject("esportsTab").getAsJsonArray("cates").deepCopy();
                for (JsonElement c : cates) {
                    c.getAsJsonObject().addProperty("pic", pictureUrl(c.getAsJsonObject().get("pic").getAsString()));
                }
                return ok("data", cates);
            }
            case "/v4/plan/planplay": {
                JsonArray menus = new JsonArray();
                for (JsonElement e : data.getAsJsonObject("randomTab").getAsJsonArray("menus")) {
                    JsonObject menu = e.getAsJsonObject();
                    JsonArray slices = new JsonArray();
                    for (JsonElement c : menu.getAsJsonArray("contents")) {
                        JsonObject slice = randomSlice(c.getAsJsonObject());
                        slice.add("items", new JsonArray());
                        slices.add(slice);
                    }
                    JsonObject out = new JsonObject();
                    out.addProperty("id", menu.get("id").getAsString());
                    out.addProperty("title", menu.get("title").getAsString());
                    out.add("list", slices);
                    menus.add(out);
                }
                JsonObject list = new JsonObject();
                list.add("list", menus);
                return ok("data", list);
            }
            case "/v4/plan/planRec": {
                for (JsonElement e : data.getAsJsonObject("randomTab").getAsJsonArray("menus")) {
                    for (JsonElement c : e.getAsJsonObject().getAsJsonArray("contents")) {
                        if (c.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                            return ok("data", randomSlice(c.getAsJsonObject()));
                        }
                    }
                }
                return fail(404, "no such slice");
            }
            case "/v4/shortvideo/videolist": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonElement> s : data.getAsJsonObject("shortvideo").getAsJsonObject("series").entrySet()) {
                    for (JsonElement e : s.getValue().getAsJsonObject().getAsJsonArray("videos")) {
                        JsonObject v = e.getAsJsonObject();
                        JsonObject item = new JsonObject();
                        item.addProperty("id", v.get("id").getAsString());
                        item.addProperty("videoId", v.get("id").getAsString());
                        item.addProperty("title", v.get("title").getAsString());
                        item.addProperty("coverImage", serverUrl("/pictures" + v.get("pic").getAsString()));
                        item.addProperty("albumId", s.getKey());
                        item.addProperty("albumTitle", s.getValue().getAsJsonObject().get("title").getAsString());
                        JsonObject stream = new JsonObject();
                        stream.addProperty("definition", "hd");
                        stream.addProperty("play_url", "http://127.0.0.1:" + port() + "/svd/" + v.get("id").getAsString() + ".mp4");
                        JsonArray streams = new JsonArray();
                        streams.add(stream);
                        item.add("streamList", streams);
                        list.add(item);
                    }
                }
                return ok("data", list);
            }
            default:
                return null;
        }
    }

    // ---- block "interact": the player SDK's interactive videos (data.json's "interact") ----

    /**
     * An interactive video's stream (`/sdk/stream` of a tvId in "interact"'s videos): its URL and
     * its interact info, a branching video (type 1) whose script package is at
     * `/sdk/interact/script?id=` (an address of ours); a video its script plays: its URL.
     */
    JsonObject interact(String path, Map<String, String> p) {
        if (!"/sdk/stream".equals(path) || !data.has("interact")) {
            return null;
        }
        for (JsonElement e : data.getAsJsonObject("interact").getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("tvId").getAsString().equals(p.get("tvId"))) {
                JsonObject info = new JsonObject();
                info.addProperty("enable", 1);
                info.addProperty("type", 1);
                info.addProperty("url", "http://127.0.0.1:" + port() + "/sdk/interact/script?id=" + v.get("script").getAsString());
                JsonObject s = new JsonObject();
                s.addProperty("url", "http://127.0.0.1:" + port() + "/media/" + v.get("tvId").getAsString() + ".mp4");
                s.addProperty("previewTime", 0);
                s.add("interact", info);
                return ok("data", s);
            }
            // a video that the video's script plays (a play block's file, a branch): its stream
            for (JsonElement b : data.getAsJsonObject("interact").getAsJsonObject("scripts").getAsJsonObject(v.get("script").getAsString())
                    .getAsJsonObject("index.json").getAsJsonArray("playBlockList")) {
                if (b.getAsJsonObject().get("filename").getAsString().equals(p.get("tvId"))) {
                    JsonObject s = new JsonObject();
                    s.addProperty("url", "http://127.0.0.1:" + port() + "/media/" + p.get("tvId") + ".mp4");
                    s.addProperty("previewTime", 0);
                    return ok("data", s);
                }
            }
        }
        return null;
    }

    /**
     * A script package as the SDK loads it: a zip of the script's files (JSON files as JSON text,
     * the others as their text).
     */
    void interactScript(HttpExchange ex, String id) throws IOException {
        JsonElement script = data.has("interact") && id != null
                ? data.getAsJsonObject("interact").getAsJsonObject("scripts").get(id) : null;
        if (script == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            for (Map.Entry<String, JsonElement> file : script.getAsJsonObject().entrySet()) {
                out.putNextEntry(new java.util.zip.ZipEntry(id + "/" + file.getKey()));
                JsonElement content = file.getValue();
                out.write((content.isJsonPrimitive() ? content.getAsString() : new Gson().toJson(content)).getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        byte[] body = zip.toByteArray();
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- end of block "interact" ----

    // ---- block "lucky": the lucky-draw page's lottery (data.json's "lucky") ----

    /** Each user's draws left (data.json's startDraws at first), day of check-in and reported apps. */
    final Map<String, Integer> luckyDraws = new HashMap<>();
    final Map<String, String> luckyCheckins = new HashMap<>();
    final Map<String, java.util.TreeSet<Integer>> luckyApps = new HashMap<>();
    /** Each user's prizes won, the latest last. */
    final Map<String, List<JsonObject>> luckyWins = new HashMap<>();
    final java.util.Random luckyRandom = new java.util.Random();

    /**
     * The lucky-draw page (paths of this project's own, as no file names the lottery's): the
     * prizes, apps, winners' line and rules; a user's draws left, check-in and reported apps;
     * check-in and each reported app give a draw; a draw takes one and picks a prize of the list
     * at random; my reward is the user's latest prize. Null for any other path.
     */
    synchronized JsonObject lucky(String path, Map<String, String> p) {
        if (!path.startsWith("/lucky/")) {
            return null;
        }
        JsonObject lucky = data.getAsJsonObject("lucky");
        String user = user(p);
        luckyDraws.putIfAbsent(user, lucky.get("startDraws").getAsInt());
        luckyApps.putIfAbsent(user, new java.util.TreeSet<>());
        String today = java.time.LocalDate.now().toString();
        switch (path) {
            case "/lucky/drawinfo": {
                JsonObject info = new JsonObject();
                info.add("rewards", lucky.get("rewards"));
                info.add("app", lucky.get("apps"));
                info.add("log", lucky.get("log"));
                return ok("data", info);
            }
            case "/lucky/info":
                return ok("data", luckyState(user, today));
            case "/lucky/checkin":
                if (today.equals(luckyCheckins.get(user))) {
                    return fail(1, "already signed in today");
                }
                luckyCheckins.put(user, today);
                luckyDraws.merge(user, 1, Integer::sum);
                return ok("data", luckyState(user, today));
            case "/lucky/downapp": {
                int position = intOf(p.get("position"), 0);
                if (position < 1 || position > lucky.getAsJsonArray("apps").size()) {
                    return fail(1, "no such app");
                }
                if (luckyApps.get(user).add(position)) {
                    luckyDraws.merge(user, 1, Integer::sum);
                }
                return ok("data", luckyState(user, today));
            }
            case "/lucky/draw": {
                if (luckyDraws.get(user) <= 0) {
                    return fail(1, "no draws left");
                }
                luckyDraws.merge(user, -1, Integer::sum);
                JsonArray rewards = lucky.getAsJsonArray("rewards");
                int position = luckyRandom.nextInt(rewards.size());
                JsonObject reward = rewards.get(position).getAsJsonObject();
                List<JsonObject> wins = luckyWins.computeIfAbsent(user, k -> new ArrayList<>());
                JsonObject win = new JsonObject();
                win.addProperty("id", user + "-" + (wins.size() + 1));
                win.addProperty("user_id", user);
                win.addProperty("nickname", p.getOrDefault("nickname", ""));
                win.addProperty("type", reward.get("type").getAsString());
                win.addProperty("reward_id", position);
                win.add("pic", reward.get("pic"));
                win.add("reward", reward.get("name"));
                win.add("reward_txt", reward.get("text"));
                win.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                win.addProperty("device_id", p.getOrDefault("device_id", ""));
                wins.add(win);
                JsonObject result = new JsonObject();
                result.addProperty("position", position);
                result.add("reward", reward.get("name"));
                result.add("reward_txt", reward.get("text"));
                result.add("pic", reward.get("pic"));
                result.addProperty("drawCount", luckyDraws.get(user));
                return ok("data", result);
            }
            case "/lucky/myreward": {
                List<JsonObject> wins = luckyWins.get(user);
                return wins == null ? fail(1, "no prize yet") : ok("data", wins.get(wins.size() - 1));
            }
            case "/lucky/rule": {
                JsonObject rule = new JsonObject();
                rule.add("rule", lucky.get("rule"));
                return ok("data", rule);
            }
            default:
                return fail(404, "no such lottery request");
        }
    }

    JsonObject luckyState(String user, String today) {
        JsonObject state = new JsonObject();
        state.addProperty("drawCount", luckyDraws.get(user));
        state.addProperty("checkinCount", today.equals(luckyCheckins.get(user)) ? 1 : 0);
        state.addProperty("isCheckin", today.equals(luckyCheckins.get(user)) ? 1 : 0);
        StringBuilder downApp = new StringBuilder();
        for (int position : luckyApps.get(user)) {
            downApp.append(downApp.length() == 0 ? "" : ",").append(position);
        }
        state.addProperty("downApp", downApp.toString());
        return state;
    }

    // ---- end of block "lucky" ----

    /**
     * The other video screens, from data.json's "videoScreens" (and "videos", "shortvideo"): a
     * star's page (header and the star's videos), the news screen's menus, items and their streams,
     * the short-video screens' menus (the tags), videos and series, the classify screen's navs and
     * each nav's videos (those of the category its topId names), a topic (album) with its videos,
     * and the topic favourites. Null for any other path.
     */
    JsonObject videoScreens(String path, Map<String, String> p) {
        JsonObject screens = data.getAsJsonObject("videoScreens");
        switch (path) {
            case "/v4/star/stardetail": {
                JsonObject star = screens.getAsJsonObject("stars").getAsJsonObject(p.getOrDefault("id", ""));
                if (star == null) {
                    return fail(404, "no such star");
                }
                JsonObject head = star.deepCopy();
                head.remove("videos");
                head.addProperty("id", p.get("id"));
                head.addProperty("img", pictureUrl(star.get("img").getAsString()));
                JsonObject title = new JsonObject();
                title.addProperty("title", star.get("title").getAsString());
                JsonArray films = new JsonArray();
                for (JsonElement aid : star.getAsJsonArray("videos")) {
                    JsonObject v = video(aid.getAsString());
                    JsonObject r = new JsonObject();
                    r.addProperty("id", v.get("aid").getAsInt());
                    r.addProperty("aid", v.get("aid").getAsInt());
                    r.addProperty("cid", v.get("cid").getAsInt());
                    r.addProperty("title", v.get("title").getAsString());
                    r.addProperty("img", pictureUrl(v.get("pic").getAsString()));
                    r.addProperty("vip", v.get("is_vip").getAsInt());
                    // a film opens as a home item does: in the app that plays it (its first player's start)
                    JsonArray players = data.getAsJsonObject("players").getAsJsonArray(v.get("aid").getAsString());
                    if (players != null) {
                        r.add("jumpConfig1", players.get(0).getAsJsonObject().get("jumpConfig"));
                    }
                    films.add(r);
                }
                JsonArray list = new JsonArray();
                list.add(feed(107, head));
                list.add(feed(100, title));
                list.add(feed(105, films));
                JsonObject root = new JsonObject();
                root.add("list", list);
                return ok("data", root);
            }
            case "/v3/nav/newsnav": {
                JsonObject nav = new JsonObject();
                nav.add("bg", screens.getAsJsonObject("news").get("bg"));
                JsonArray menus = new JsonArray();
                for (JsonElement e : screens.getAsJsonObject("news").getAsJsonArray("menus")) {
                    JsonObject menu = new JsonObject();
                    menu.add("id", e.getAsJsonObject().get("id"));
                    menu.add("title", e.getAsJsonObject().get("title"));
                    menus.add(menu);
                }
                nav.add("vodlist", menus);
                return ok("data", nav);
            }
            case "/v3/nav/newslist":
                for (JsonElement e : screens.getAsJsonObject("news").getAsJsonArray("menus")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(p.get("vodid"))) {
                        return ok("data", page(e.getAsJsonObject().getAsJsonArray("items"), p.get("page"), p.get("pageSize")));
                    }
                }
                return ok("data", page(new JsonArray(), "1", "10"));
            case "/sdk/stream":
                for (JsonElement menu : screens.getAsJsonObject("news").getAsJsonArray("menus")) {
                    for (JsonElement e : menu.getAsJsonObject().getAsJsonArray("items")) {
                        String tvId = e.getAsJsonObject().get("iqyepid").getAsString();
                        if (tvId.equals(p.get("tvId"))) {
                            JsonObject s = new JsonObject();
                            s.addProperty("url", "http://127.0.0.1:" + port() + "/media/" + tvId + ".mp4");
                            s.addProperty("previewTime", 0);
                            return ok("data", s);
                        }
                    }
                }
                return null;
            case "/v3/nav/svideonav": {
                JsonArray menus = new JsonArray();
                for (JsonElement e : data.getAsJsonObject("shortvideo").getAsJsonArray("tags")) {
                    JsonObject menu = new JsonObject();
                    menu.add("id", e.getAsJsonObject().get("id"));
                    menu.add("title", e.getAsJsonObject().get("name"));
                    menus.add(menu);
                }
                JsonObject nav = new JsonObject();
                nav.add("bg", screens.get("shortVideoBg"));
                nav.add("vodlist", menus);
                return ok("data", nav);
            }
            case "/v3/nav/svideolist":
            case "/v3/nav/svideoeplist": {
                boolean ofSeries = path.endsWith("eplist");
                JsonArray items = new JsonArray();
                JsonObject detail = null;
                for (Map.Entry<String, JsonElement> s : data.getAsJsonObject("shortvideo").getAsJsonObject("series").entrySet()) {
                    JsonObject serie = s.getValue().getAsJsonObject();
                    if (ofSeries ? !s.getKey().equals(p.get("albumid")) : !serie.get("tag").getAsString().equals(p.get("vodid"))) {
                        continue;
                    }
                    detail = new JsonObject();
                    detail.addProperty("id", s.getKey());
                    detail.add("title", serie.get("title"));
                    detail.add("pic", serie.get("pic"));
                    for (JsonElement e : serie.getAsJsonArray("videos")) {
                        JsonObject v = e.getAsJsonObject();
                        JsonObject stream = new JsonObject();
                        stream.addProperty("definition", "HD");
                        // a signed address, good for an hour
                        stream.addProperty("play_url", "http://127.0.0.1:" + port() + "/svd/" + v.get("id").getAsString() + ".mp4?Expires="
                                + (System.currentTimeMillis() / 1000 + 3600));
                        JsonArray streams = new JsonArray();
                        streams.add(stream);
                        JsonObject item = new JsonObject();
                        item.add("id", v.get("id"));
                        item.add("videoId", v.get("id"));
                        item.add("title", v.get("title"));
                        item.addProperty("coverImage", serverUrl("/pictures" + v.get("pic").getAsString()));
                        item.addProperty("albumId", s.getKey());
                        item.add("albumTitle", serie.get("title"));
                        item.add("streamList", streams);
                        items.add(item);
                    }
                }
                JsonObject root = page(items, p.get("page"), p.get("pagesize"));
                root.add("detail", ofSeries ? detail : null);
                return ok("data", root);
            }
            case "/v3/nav/getsvideoplayurl":
                // a video's address signed anew (good for an hour), in place of its old one
                for (Map.Entry<String, JsonElement> s : data.getAsJsonObject("shortvideo").getAsJsonObject("series").entrySet()) {
                    for (JsonElement e : s.getValue().getAsJsonObject().getAsJsonArray("videos")) {
                        if (e.getAsJsonObject().get("id").getAsString().equals(p.get("videoid"))) {
                            JsonObject url = new JsonObject();
                            url.addProperty("newPlayUrl", "http://127.0.0.1:" + port() + "/svd/" + p.get("videoid") + ".mp4?Expires="
                                    + (System.currentTimeMillis() / 1000 + 3600));
                            return ok("data", url);
                        }
                    }
                }
                return fail(404, "no such video");
            case "/v3/nav/getCate": {
                JsonArray navs = new JsonArray();
                for (JsonElement e : screens.getAsJsonArray("classify")) {
                    JsonObject nav = e.getAsJsonObject().deepCopy();
                    nav.add("id", nav.get("topId"));
                    navs.add(nav);
                }
                JsonObject out = ok(null, null);
                out.add("navlist", navs);
                return out;
            }
            case "/v3/nav/getcatevod": {
                JsonObject nav = null;
                for (JsonElement e : screens.getAsJsonArray("classify")) {
                    if (e.getAsJsonObject().get("topId").getAsString().equals(p.get("topId"))) {
                        nav = e.getAsJsonObject();
                    }
                }
                if (nav == null) {
                    return fail(404, "no such nav");
                }
                JsonArray films = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    if (v.get("cid").getAsString().equals(p.get("topId"))) {
                        JsonObject film = film(v);
                        film.add("topId", nav.get("topId"));
                        films.add(film);
                    }
                }
                JsonObject videos = new JsonObject();
                videos.addProperty("navId", p.get("topId"));
                videos.addProperty("cateId", p.getOrDefault("vodId", "1").isEmpty() ? "1" : p.get("vodId"));
                videos.add("cateType", nav.get("cateType"));
                videos.addProperty("pageNum", 1);
                videos.add("filmList", films);
                return ok("data", videos);
            }
            case "/v4/play/gettopiclist": {
                JsonObject topic = screens.getAsJsonObject("topics").getAsJsonObject(p.getOrDefault("topicId", ""));
                if (topic == null) {
                    return fail(404, "no such topic");
                }
                JsonObject album = new JsonObject();
                album.addProperty("topicId", p.get("topicId"));
                album.add("topicName", topic.get("name"));
                album.add("bgimg", topic.get("bg"));
                album.add("topId", topic.get("topId"));
                album.add("vodid", topic.get("vodid"));
                album.add("catName", topic.get("catName"));
                album.addProperty("viewmore", "0");
                JsonArray films = new JsonArray();
                for (JsonElement aid : topic.getAsJsonArray("videos")) {
                    films.add(film(video(aid.getAsString())));
                }
                album.add("filmlist", films);
                return ok("data", album);
            }
            case "/fastsourealtime/pgrealinfo": {
                // type "1": the topic is among the device's favourite topics
                JsonObject info = new JsonObject();
                info.addProperty("aid", p.get("aid"));
                info.addProperty("pgtype", p.get("pgtype"));
                info.addProperty("type", favouriteTopics.contains(p.get("aid")) ? "1" : "0");
                return ok("items", info);
            }
            case "/fastsouevent/topiccollect":
                // type 2 adds the topic, type 1 removes it
                if ("2".equals(p.get("type"))) {
                    favouriteTopics.add(p.get("topicid"));
                } else {
                    favouriteTopics.remove(p.get("topicid"));
                }
                return ok(null, null);
            default:
                return null;
        }
    }

    /**
     * The new album screen and the random "look at" screen, from data.json's "lookScreens" (and
     * "videos", "episodes"): an album (a type "3" topic) in classes of episodes, each played by its
     * first episode; the look-at videos a page at a time, and a video's comments a page at a time.
     * Null for any other path.
     */
    /**
     * The old live-TV screens, from data.json's "oldLive": a channel list url's
     * stations with, for local stations, their areas (indexb_list, by catid); a category's channels
     * (livelist, by catid); the shopping channels with their programs. Urls in the data are paths
     * on this server.
     */
    JsonObject oldLive(String path, Map<String, String> p) {
        JsonObject live = data.getAsJsonObject("oldLive");
        String catid = p.getOrDefault("catid", "");
        switch (path) {
            case "/admin/fastsou/indexb_list": {
                JsonObject out = new JsonObject();
                JsonArray stations = new JsonArray();
                if (live.getAsJsonObject("stations").has(catid)) {
                    for (JsonElement e : live.getAsJsonObject("stations").getAsJsonArray(catid)) {
                        JsonObject station = e.getAsJsonObject().deepCopy();
                        station.addProperty("image", pictureUrl(station.get("image").getAsString()));
                        if (station.has("view")) {
                            JsonObject view = station.getAsJsonObject("view");
                            view.addProperty("url", serverUrl(view.get("url").getAsString()));
                        }
                        stations.add(station);
                    }
                }
                out.add("strlist", stations);
                JsonArray areas = new JsonArray();
                if (live.getAsJsonObject("areas").has(catid)) {
                    for (JsonElement e : live.getAsJsonObject("areas").getAsJsonArray(catid)) {
                        JsonObject area = e.getAsJsonObject().deepCopy();
                        area.addProperty("url", serverUrl("/admin/fastsou/indexb_list?catid=" + area.get("catid").getAsString()));
                        areas.add(area);
                    }
                }
                out.add("areslist", areas);
                return out;
            }
            case "/v2/fastsoulive/livelist": {
                JsonObject category = live.getAsJsonObject("categories").getAsJsonObject(catid);
                if (category == null) {
                    JsonObject out = new JsonObject();
                    out.addProperty("error_code", "1");
                    out.add("items", new JsonArray());
                    return out;
                }
                return category.deepCopy();
            }
            case "/v2/fastsoulive/shopping": {
                JsonObject out = new JsonObject();
                out.add("data", live.getAsJsonArray("shopping").deepCopy());
                return out;
            }
            default:
                return null;
        }
    }

    /**
     * The live subject screen, from data.json's oldLive "subjects": a subject by tid
     * (URLs.LIVE_SUBJECT_URL) with its background and channels, each channel the oldLive station of
     * that catid with its player apps and the link of its programs; a channel's programs on a day
     * (/Fastsouzhibo/zbprogram, ours: pid, date "yyyy-MM-dd" or empty for today), its day's
     * schedule put on that date; a subject visit's report (URLs.LIVE_SUBJECT_ADD + tid).
     */
    JsonObject liveSubject(String path, Map<String, String> p) {
        JsonObject subjects = data.getAsJsonObject("oldLive").getAsJsonObject("subjects");
        if (path.startsWith("/fastsouevent/zbtopickey/")) {
            return ok(null, null);
        }
        switch (path) {
            case "/Fastsouzhibo/zbtopic": {
                JsonObject subject = subjects.getAsJsonObject(p.getOrDefault("tid", ""));
                if (subject == null) {
                    return fail(404, "no such subject");
                }
                JsonArray channels = new JsonArray();
                for (JsonElement catid : subject.getAsJsonArray("channels")) {
                    JsonObject station = oldLiveStation(catid.getAsString());
                    JsonObject channel = new JsonObject();
                    channel.addProperty("pid", catid.getAsString());
                    channel.add("pname", station.get("catname"));
                    channel.addProperty("iconImg", pictureUrl(station.get("image").getAsString()));
                    channel.addProperty("link", serverUrl("/Fastsouzhibo/zbprogram?pid=" + catid.getAsString()));
                    channel.add("app", station.get("app"));
                    channels.add(channel);
                }
                JsonObject out = ok(null, null);
                out.add("img", subject.get("img"));
                out.add("list", channels);
                return out;
            }
            case "/Fastsouzhibo/zbprogram": {
                String date = p.getOrDefault("date", "");
                if (date.isEmpty()) {
                    date = java.time.LocalDate.now().toString();
                }
                JsonArray programs = new JsonArray();
                for (Map.Entry<String, JsonElement> subject : subjects.entrySet()) {
                    JsonArray day = subject.getValue().getAsJsonObject().getAsJsonObject("programs").getAsJsonArray(p.getOrDefault("pid", ""));
                    if (day != null && programs.size() == 0) {
                        for (JsonElement e : day) {
                            JsonObject program = e.getAsJsonObject().deepCopy();
                            program.addProperty("time", date + " " + program.get("time").getAsString());
                            programs.add(program);
                        }
                    }
                }
                return ok("data", programs);
            }
            default:
                return null;
        }
    }

    /** The oldLive station (any list) of a catid. */
    JsonObject oldLiveStation(String catid) {
        for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("oldLive").getAsJsonObject("stations").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (catid.equals(e.getAsJsonObject().get("catid").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    /**
     * The "all channels" page (data.json's "newChannel"): its menu of live categories and a channel
     * category's live channels; a category's channels with their player apps are the old live
     * screens' stations (indexb_list in oldLive).
     */
    JsonObject newChannel(String path, Map<String, String> p) {
        JsonObject channels = data.getAsJsonObject("newChannel");
        String catid = p.getOrDefault("catid", "");
        switch (path) {
            case "/v2/fastsoulive/channelmenu":
                return ok("rows", channels.get("menu"));
            case "/v2/fastsoulive/channellist": {
                JsonObject category = channels.getAsJsonObject("liveChannels").getAsJsonObject(catid);
                if (category == null) {
                    return fail(404, "no such category");
                }
                JsonObject out = category.deepCopy();
                out.addProperty("error_code", "0");
                return out;
            }
            default:
                return null;
        }
    }

    /** A path of this server as a full url. */
    String serverUrl(String path) {
        return "http://" + System.getProperty("wellavex.server") + path;
    }

    JsonObject lookScreens(String path, Map<String, String> p) {
        JsonObject look = data.getAsJsonObject("lookScreens");
        switch (path) {
            case "/v4/play/gettopiclist": {
                JsonObject album = look.getAsJsonObject("albums").getAsJsonObject(p.getOrDefault("topicId", ""));
                if (!"3".equals(p.get("type"))) {
                    return null;
                }
                if (album == null) {
                    // an unknown album: an empty result
                    album = new JsonObject();
                    album.add("classes", new JsonArray());
                }
                JsonArray classes = new JsonArray();
                for (JsonElement e : album.getAsJsonArray("classes")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonArray list = new JsonArray();
                    for (JsonElement aid : c.getAsJsonArray("videos")) {
                        JsonObject v = video(aid.getAsString());
                        JsonObject info = new JsonObject();
                        info.add("aid", v.get("aid"));
                        info.add("cid", v.get("cid"));
                        info.add("pic", v.get("pic"));
                        info.add("vip", v.get("is_vip"));
                        info.add("desc", v.get("title"));
                        JsonObject jump = new JsonObject();
                        for (JsonElement ep : data.getAsJsonArray("episodes")) {
                            if (ep.getAsJsonObject().get("aid").equals(v.get("aid")) && !jump.has("videoId")) {
                                // as the detail feeds' play configs: videoId the album, episodeId the episode
                                jump.add("videoId", v.get("aid"));
                                jump.add("episodeId", ep.getAsJsonObject().get("id"));
                                jump.add("episode", ep.getAsJsonObject().get("epid"));
                                jump.add("play_url", ep.getAsJsonObject().get("eplink_sd"));
                            }
                        }
                        jump.add("aid", v.get("aid"));
                        jump.add("cid", v.get("cid"));
                        jump.addProperty("vip", v.get("is_vip").getAsInt());
                        info.add("jumpConfig", jump);
                        list.add(info);
                    }
                    JsonObject detail = new JsonObject();
                    detail.addProperty("aid", p.get("topicId"));
                    detail.add("title", c.get("title"));
                    detail.add("pic", c.get("pic"));
                    detail.addProperty("vip", "0");
                    detail.add("list", list);
                    classes.add(detail);
                }
                JsonObject root = new JsonObject();
                root.add("bgimg", album.get("bg"));
                root.add("filmlist", classes);
                return ok("data", root);
            }
            case "/v3/freestyleplay/wish": {
                JsonArray list = new JsonArray();
                for (JsonElement aid : look.getAsJsonArray("lookAt")) {
                    JsonObject v = video(aid.getAsString());
                    JsonObject item = new JsonObject();
                    item.add("id", v.get("aid"));
                    item.add("aid", v.get("aid"));
                    item.add("title", v.get("title"));
                    item.add("pic", v.get("pic"));
                    for (JsonElement ep : data.getAsJsonArray("episodes")) {
                        if (ep.getAsJsonObject().get("aid").equals(v.get("aid")) && !item.has("videoUrl")) {
                            item.addProperty("videoUrl", "http://127.0.0.1:" + port() + "/media/" + ep.getAsJsonObject().get("eplink_sd").getAsString() + ".mp4");
                        }
                    }
                    list.add(item);
                }
                return ok("data", lookPage(list, p.get("page"), "list"));
            }
            case "/v3/freestyleplay/wishcmt": {
                JsonArray rows = look.getAsJsonObject("comments").getAsJsonArray(p.getOrDefault("aid", ""));
                JsonArray comments = new JsonArray();
                for (JsonElement c : rows == null ? new JsonArray() : rows) {
                    // the commenter's picture (a path, "/avatar-1.png") as a full address of the pictures
                    JsonObject comment = c.getAsJsonObject().deepCopy();
                    comment.addProperty("duserimg", serverUrl("/pictures" + comment.get("duserimg").getAsString()));
                    comments.add(comment);
                }
                return ok("data", lookPage(comments, p.get("page"), "rows"));
            }
            default:
                return null;
        }
    }

    /** One page of the items under the given key, with the page reached and the page count. */
    JsonObject lookPage(JsonArray items, String page, String key) {
        int size = data.getAsJsonObject("lookScreens").get("pageSize").getAsInt();
        JsonObject root = page(items, page, String.valueOf(size));
        JsonObject out = new JsonObject();
        out.add("currentPage", root.get("nowPage"));
        out.addProperty("countPage", (items.size() + size - 1) / size);
        out.add(key, root.get("list"));
        return out;
    }

    /**
     * The e-sports rooms of the given ids, each with its id, its cover's url (also as "room_cover",
     * the big tiles' picture) and its stream's address ("url", the sd one its room gives).
     */
    JsonArray esportsRooms(JsonArray ids) {
        JsonObject rooms = data.getAsJsonObject("esports").getAsJsonObject("rooms");
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject room = rooms.getAsJsonObject(id.getAsString()).deepCopy();
            room.remove("danmu");
            room.addProperty("id", Integer.parseInt(id.getAsString()));
            room.addProperty("cover", pictureUrl(room.get("cover").getAsString()));
            room.addProperty("room_cover", room.get("cover").getAsString());
            room.addProperty("url", liveRoom("getChuShouVideoStreaming", java.util.Collections.singletonMap("roomId", id.getAsString()))
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("sdPlayUrl").getAsString());
            out.add(room);
        }
        return out;
    }

    /**
     * A random-tab slice with its schedule: its videos one after another in slots of
     * "slotSeconds", the round starting again each time, from midnight UTC to the next.
     */
    JsonObject randomSlice(JsonObject content) {
        long slot = data.getAsJsonObject("randomTab").get("slotSeconds").getAsLong();
        JsonArray videos = content.getAsJsonArray("videos");
        long now = System.currentTimeMillis() / 1000;
        long day = now - now % 86400;
        JsonArray items = new JsonArray();
        for (long start = day, i = 0; start < day + 86400; start += slot, i++) {
            JsonObject v = video(videos.get((int) (i % videos.size())).getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("aid", v.get("aid").getAsString());
            item.addProperty("title", v.get("title").getAsString());
            item.addProperty("startime", String.valueOf(start));
            item.addProperty("endtime", String.valueOf(start + slot - 1));
            item.addProperty("eqlen", String.valueOf(slot));
            item.addProperty("jumpType", "1");
            JsonObject jump = new JsonObject();
            jump.addProperty("aid", v.get("aid").getAsString());
            jump.addProperty("videoId", v.get("aid").getAsString());
            for (JsonElement e : data.getAsJsonArray("episodes")) {
                if (e.getAsJsonObject().get("aid").getAsString().equals(v.get("aid").getAsString())) {
                    jump.addProperty("episodeId", e.getAsJsonObject().get("id").getAsString());
                    break;
                }
            }
            item.add("jumpConfig", jump);
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", content.get("id").getAsString());
        out.addProperty("title", content.get("title").getAsString());
        out.addProperty("type", content.get("type").getAsString());
        out.add("items", items);
        return out;
    }

    /** The topics (albums) marked favourite. */
    public final java.util.Set<String> favouriteTopics = new java.util.LinkedHashSet<>();

    /** A video of data.json as a grid item of the classify and topic screens. */
    JsonObject film(JsonObject v) {
        JsonObject film = new JsonObject();
        film.add("aid", v.get("aid"));
        film.add("title", v.get("title"));
        film.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
        film.addProperty("is_aqyplayer", v.get("is_aqyplayer").getAsInt());
        film.addProperty("fullscreen", v.has("fullscreen") ? v.get("fullscreen").getAsString() : "0");
        if (v.has("score")) {
            film.add("score", v.get("score"));
        }
        return film;
    }

    /** One page of the items (page from 1, size 10 unless given), with its numbers. */
    static JsonObject page(JsonArray items, String page, String size) {
        int n = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        int s = size == null || size.isEmpty() ? 10 : Integer.parseInt(size);
        JsonArray list = new JsonArray();
        for (int i = (n - 1) * s; i < Math.min(items.size(), n * s); i++) {
            list.add(items.get(i));
        }
        JsonObject root = new JsonObject();
        root.addProperty("nowPage", n);
        root.addProperty("pageSize", s);
        root.addProperty("total", items.size());
        root.add("list", list);
        return root;
    }

    /**
     * PPTV's SDK gateway: a carousel channel of data.json's "pptv" channels, its programs (the one
     * on now by the start times "HH:mm" and this machine's clock) and its play address on this
     * server. A channel that isn't free answers only a VIP (userType 3 or 5).
     */
    JsonObject carouselSchedule(Map<String, String> p) {
        JsonObject channels = data.getAsJsonObject("pptv").getAsJsonObject("channels");
        String id = p.get("channelId");
        if (id == null || !channels.has(id)) {
            return fail(404, "no such channel");
        }
        JsonObject channel = channels.getAsJsonObject(id);
        String userType = p.get("userType");
        if (!channel.get("free").getAsBoolean() && !"3".equals(userType) && !"5".equals(userType)) {
            return fail(402, "not paid");
        }
        JsonArray programs = channel.getAsJsonArray("programs");
        String now = new java.text.SimpleDateFormat("HH:mm", Locale.US).format(new java.util.Date());
        JsonObject current = programs.get(programs.size() - 1).getAsJsonObject();
        for (JsonElement e : programs) {
            if (e.getAsJsonObject().get("createTime").getAsString().compareTo(now) <= 0) {
                current = e.getAsJsonObject();
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", programs);
        out.add("currentProgram", current);
        out.addProperty("playUrl", "http://127.0.0.1:" + port() + "/pptv/live/" + id + ".m3u8");
        return ok("data", out);
    }

    /**
     * Short videos of data.json's "shortvideo": the subscribed tags, a tag's videos (each with its
     * series), a series' videos and a video's detail with its address on this server.
     */
    JsonObject shortVideo(String path, Map<String, String> p) {
        JsonObject svd = data.getAsJsonObject("shortvideo");
        JsonObject series = svd.getAsJsonObject("series");
        if (path.endsWith("getmytags")) {
            JsonArray tags = new JsonArray();
            for (JsonElement e : svd.getAsJsonArray("tags")) {
                JsonObject tag = e.getAsJsonObject().deepCopy();
                tag.addProperty("is_sub", true);
                tag.addProperty("normal", true);
                tags.add(tag);
            }
            return ok("items", tags);
        }
        JsonArray videos = new JsonArray();
        JsonObject detail = null;
        for (Map.Entry<String, JsonElement> s : series.entrySet()) {
            JsonObject serie = s.getValue().getAsJsonObject();
            boolean listed = path.endsWith("svdlistbytag") ? serie.get("tag").getAsString().equals(p.get("tid"))
                    : s.getKey().equals(p.get("serieid"));
            for (JsonElement e : serie.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("sid", s.getKey());
                v.addProperty("video", "http://127.0.0.1:" + port() + "/svd/" + v.get("id").getAsString() + ".mp4");
                // its cover (a path, "/svd/v1.png") as a full address of the pictures
                v.addProperty("pic", serverUrl("/pictures" + v.get("pic").getAsString()));
                if (path.endsWith("getserievideo")) {
                    v.addProperty("allnum", serie.getAsJsonArray("videos").size());
                }
                if (listed) {
                    videos.add(v);
                }
                if (v.get("id").getAsString().equals(p.get("vid"))) {
                    detail = v;
                }
            }
        }
        if (path.endsWith("svdlistbytag")) {
            JsonObject out = ok("items", videos);
            out.addProperty("num", videos.size());
            out.addProperty("tid", p.get("tid"));
            out.addProperty("maxcount", videos.size());
            return out;
        }
        if (path.endsWith("getserievideo")) {
            // series "0" (as the older detail page's short videos ask): the series of the video (vid)
            if ("0".equals(p.get("serieid")) && detail != null) {
                Map<String, String> own = new HashMap<>(p);
                own.put("serieid", detail.get("sid").getAsString());
                return shortVideo(path, own);
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalPage", 1);
            out.add("items", videos);
            out.add("recom_series", new JsonArray());
            JsonObject serie = series.has(String.valueOf(p.get("serieid")))
                    ? series.getAsJsonObject(p.get("serieid")).deepCopy() : new JsonObject();
            serie.remove("videos");
            out.add("serie", serie);
            return out;
        }
        if (detail == null) {
            return fail(404, "no such video");
        }
        detail.addProperty("vid", detail.remove("id").getAsString());
        // the video's share page (data.json's path, on this server), which the share dialog's QR holds
        detail.addProperty("share_link", detail.has("share_link") ? serverUrl(detail.get("share_link").getAsString()) : "");
        detail.add("relvideo_list", new JsonArray());
        JsonObject out = new JsonObject();
        out.addProperty("msg", "ok");
        out.addProperty("exptime", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        out.add("info", detail);
        return out;
    }

    /**
     * The e-sports live rooms of data.json's "esports": a room's details, its stream (on this
     * server), whether rooms are on air (ids given as one text), and its danmaku from the
     * breakpoint on (the breakpoint is the count of messages already given).
     */
    JsonObject liveRoom(String path, Map<String, String> p) {
        JsonObject rooms = data.getAsJsonObject("esports").getAsJsonObject("rooms");
        if (path.endsWith("getChuShouRoomStatus")) {
            JsonArray states = new JsonArray();
            for (Map.Entry<String, JsonElement> e : rooms.entrySet()) {
                if (String.valueOf(p.get("roomIds")).contains(e.getKey())) {
                    JsonObject state = new JsonObject();
                    state.addProperty("roomId", e.getKey());
                    state.addProperty("online", e.getValue().getAsJsonObject().get("live").getAsBoolean());
                    states.add(state);
                }
            }
            return ok("data", states);
        }
        String id = p.get("roomId");
        if (id == null || !rooms.has(id)) {
            return fail(404, "no such room");
        }
        JsonObject room = rooms.getAsJsonObject(id);
        if (path.endsWith("getChuShouVideoStreaming")) {
            JsonObject url = new JsonObject();
            url.addProperty("liveSourceId", id);
            url.addProperty("name", room.get("name").getAsString());
            url.addProperty("protocol", "http");
            url.addProperty("sdPlayUrl", "http://127.0.0.1:" + port() + "/esports/" + id + "-sd.flv");
            url.addProperty("shdPlayUrl", "http://127.0.0.1:" + port() + "/esports/" + id + "-shd.flv");
            JsonArray urls = new JsonArray();
            urls.add(url);
            return ok("data", urls);
        }
        if (path.endsWith("get.htm")) {
            JsonArray all = room.getAsJsonArray("danmu");
            int from = Math.min(all.size(), Math.max(0, intOf(p.get("breakpoint"), 0)));
            JsonArray items = new JsonArray();
            for (int i = from; i < all.size(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("content", all.get(i).getAsString());
                item.addProperty("type", 1);
                items.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("interval", 2000);
            out.addProperty("breakpoint", String.valueOf(all.size()));
            out.add("items", items);
            return ok("data", out);
        }
        JsonObject details = room.deepCopy();
        details.remove("danmu");
        details.addProperty("id", Integer.parseInt(id));
        details.addProperty("subscribed", false);
        return ok("data", details);
    }

    /**
     * The sport schedule of today and tomorrow: the programs of data.json's "pptv" channels, each on
     * its channel, today's marked ended, playing or not started by its start time and this
     * machine's clock, tomorrow's not started.
     */
    JsonObject sportSchedule() {
        String now = new java.text.SimpleDateFormat("HH:mm", Locale.US).format(new java.util.Date());
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> c : data.getAsJsonObject("pptv").getAsJsonObject("channels").entrySet()) {
            JsonArray programs = c.getValue().getAsJsonObject().getAsJsonArray("programs");
            for (int i = 0; i < programs.size(); i++) {
                JsonObject program = programs.get(i).getAsJsonObject();
                String start = program.get("createTime").getAsString();
                boolean started = start.compareTo(now) <= 0;
                boolean over = i + 1 < programs.size()
                        && programs.get(i + 1).getAsJsonObject().get("createTime").getAsString().compareTo(now) <= 0;
                JsonObject item = new JsonObject();
                item.addProperty("chName", c.getValue().getAsJsonObject().get("title").getAsString());
                item.addProperty("startime", start);
                item.addProperty("title", program.get("title").getAsString());
                item.addProperty("statustxt", over ? "已结束" : started ? "播放中" : "未开始");
                item.addProperty("channel_id", c.getKey());
                items.add(item);
            }
        }
        JsonObject today = new JsonObject();
        today.addProperty("date", "今天");
        today.add("items", items);
        JsonArray later = new JsonArray();
        for (JsonElement item : items) {
            JsonObject program = item.getAsJsonObject().deepCopy();
            program.addProperty("statustxt", "未开始");
            later.add(program);
        }
        JsonObject tomorrow = new JsonObject();
        tomorrow.addProperty("date", "明天");
        tomorrow.add("items", later);
        JsonArray list = new JsonArray();
        list.add(today);
        list.add(tomorrow);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("data", data);
    }

    /**
     * PPTV's EPG: the detail of a program of data.json's "pptv" programs, asked by its id or by
     * one of its episodes' ids, with that video's play address on this server. A VIP program
     * answers only a VIP (userType 3 or 5).
     */
    JsonObject programDetail(Map<String, String> p) {
        String id = p.get("programId");
        JsonObject programs = data.getAsJsonObject("pptv").getAsJsonObject("programs");
        for (Map.Entry<String, JsonElement> e : programs.entrySet()) {
            JsonObject program = e.getValue().getAsJsonObject();
            boolean match = e.getKey().equals(id);
            for (JsonElement episode : program.getAsJsonArray("list_series")) {
                match |= episode.getAsJsonObject().get("third_id").getAsString().equals(id);
            }
            if (!match) {
                continue;
            }
            String userType = p.get("userType");
            if (program.get("vip").getAsBoolean() && !"3".equals(userType) && !"5".equals(userType)) {
                return fail(402, "not paid");
            }
            JsonObject detail = program.deepCopy();
            detail.remove("vip");
            detail.addProperty("third_id", e.getKey());
            detail.addProperty("episode_number", String.valueOf(program.getAsJsonArray("list_series").size()));
            detail.addProperty("play_url", "http://127.0.0.1:" + port() + "/pptv/vod/" + id + ".m3u8");
            JsonObject out = ok("data", detail);
            out.addProperty("success", true);
            return out;
        }
        return fail(404, "no such program");
    }

    /**
     * PPTV's play service: the play xml of a channel (live) or a program or episode
     * (video) of data.json's "pptv", by the request's vid (else sid): the channel element, its
     * definitions (data.json's "pptvPlay") as stream or file items whose resources are on this
     * server, and this server as the stream server (dt). A channel that isn't free answers a
     * non-VIP (userType other than 3 or 5) a pay error with no items; a VIP video answers the pay
     * error with its items and a trial of "trialSeconds". An unknown id answers "no such channel".
     */
    String pptvPlayXml(Map<String, String> p) {
        JsonObject pptv = data.getAsJsonObject("pptv");
        JsonObject play = data.getAsJsonObject("pptvPlay");
        String id = p.get("vid") != null && !p.get("vid").isEmpty() ? p.get("vid") : p.get("sid");
        boolean vip = "3".equals(p.get("userType")) || "5".equals(p.get("userType"));
        String title = null;
        boolean live = false;
        boolean paid = false;
        if (id != null && pptv.getAsJsonObject("channels").has(id)) {
            JsonObject channel = pptv.getAsJsonObject("channels").getAsJsonObject(id);
            title = channel.get("title").getAsString();
            live = true;
            paid = !channel.get("free").getAsBoolean();
        } else if (id != null) {
            for (Map.Entry<String, JsonElement> e : pptv.getAsJsonObject("programs").entrySet()) {
                JsonObject program = e.getValue().getAsJsonObject();
                if (e.getKey().equals(id)) {
                    title = program.get("title").getAsString();
                }
                for (JsonElement episode : program.getAsJsonArray("list_series")) {
                    if (episode.getAsJsonObject().get("third_id").getAsString().equals(id)) {
                        title = episode.getAsJsonObject().get("title").getAsString();
                    }
                }
                if (title != null) {
                    paid = program.get("vip").getAsBoolean();
                    break;
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><root>");
        if (title == null) {
            return xml.append("<error code=\"2\" type=\"-1\"/></root>").toString();
        }
        boolean trial = paid && !vip;
        if (trial) {
            xml.append("<error code=\"3\" pay=\"2\"/>");
        }
        xml.append("<channel id=\"").append(id).append("\" dur=\"").append(live ? 0 : play.get("duration").getAsInt())
                .append("\" vt=\"").append(live ? "4" : "3").append("\" nm=\"").append(title)
                .append("\" pno=\"\" pt=\"").append(paid ? 1 : 0).append("\" fdn=\"").append(trial ? 1 : 0)
                .append("\" fd=\"").append(trial ? play.get("trialSeconds").getAsInt() : 0)
                .append("\" sectionId=\"\" sectionStart=\"0\" sectionEnd=\"0\" ts=\"").append(System.currentTimeMillis() / 1000)
                .append("\" cl=\"\" sectionTitle=\"\">");
        if (!(live && trial)) {
            xml.append(live ? "<stream delay=\"0\" interval=\"5\" cft=\"1\">" : "<file cur=\"1\">");
            for (JsonElement e : play.getAsJsonArray("definitions")) {
                JsonObject d = e.getAsJsonObject();
                xml.append("<item ft=\"").append(d.get("ft").getAsInt()).append("\" bitrate=\"").append(d.get("bitrate").getAsString())
                        .append("\" format=\"m3u8\" rid=\"pptv/").append(live ? "live/" : "vod/").append(id).append(".m3u8?ft=")
                        .append(d.get("ft").getAsInt()).append("\" width=\"").append(d.get("width").getAsInt())
                        .append("\" height=\"").append(d.get("height").getAsInt()).append("\" vip=\"0\" watch=\"1\" drm=\"0\"/>");
            }
            xml.append(live ? "</stream>" : "</file>");
        }
        xml.append("</channel><dt><sh>127.0.0.1</sh><port>").append(port()).append("</port></dt></root>");
        return xml.toString();
    }

    JsonObject rows(Map<String, String> p) {
        String tab = first(p, "cid", "id", "navid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            if (tab == null || tab.equals(row.get("tab").getAsString())) {
                JsonObject r = row.deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement aid : row.getAsJsonArray("items")) {
                    JsonObject v = video(aid.getAsString());
                    if (v != null) {
                        // one slot per video: its title and the video as the slot's data, with
                        // the slot's place in its row (from 0)
                        JsonObject slot = new JsonObject();
                        slot.addProperty("title", v.get("title").getAsString());
                        JsonArray data = new JsonArray();
                        v = v.deepCopy();
                        v.addProperty("position", String.valueOf(items.size()));
                        v.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
                        data.add(v);
                        slot.add("data", data);
                        items.add(slot);
                    }
                }
                if (r.has("apps")) {
                    for (JsonElement appId : r.remove("apps").getAsJsonArray()) {
                        items.add(appTile(appId.getAsString(), items.size()));
                    }
                }
                r.add("items", items);
                list.add(r);
            }
        }
        int page = Math.max(1, intOf(p.get("page"), 1));
        int pages = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject out = ok("rows", toArray(list.subList(Math.min(list.size(), (page - 1) * PAGE_SIZE), Math.min(list.size(), page * PAGE_SIZE))));
        out.addProperty("currentpage", page);
        out.addProperty("countpage", pages);
        return out;
    }

    /**
     * A row's slot for an app of "apps" (a row's "apps" follow its videos): the app's title, its
     * recommendation's words and video (the slot's extra link), and the app that the tile opens, or
     * downloads (its size and checksum) when it is not installed.
     */
    JsonObject appTile(String appId, int position) {
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject().deepCopy();
            if (app.get("appid").getAsString().equals(appId)) {
                JsonObject recommend = app.remove("recommend").getAsJsonObject();
                app.addProperty("icon", serverUrl("/pictures" + app.remove("appico").getAsString()));
                app.addProperty("downurl", serverUrl(app.get("downurl").getAsString()));
                app.addProperty("content_length", String.valueOf(apk().length));
                app.addProperty("md5v", md5Hex(apk()));
                JsonObject item = new JsonObject();
                item.add("title", app.get("apptitle"));
                item.add("desc", recommend.get("video_title"));
                item.addProperty("pic", pictureUrl(recommend.get("video_pic").getAsString()));
                item.addProperty("position", String.valueOf(position));
                JsonObject extra = new JsonObject();
                extra.addProperty("link", serverUrl(recommend.get("video").getAsString()));
                item.add("extra", extra);
                item.add("app", app);
                JsonArray data = new JsonArray();
                data.add(item);
                JsonObject slot = new JsonObject();
                slot.add("title", app.get("apptitle"));
                slot.add("data", data);
                return slot;
            }
        }
        return null;
    }

    /** The play list's page (PAGE_SIZE entries): each entry with the jump config of its video. */
    JsonObject playLists(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("playlists")) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("img", pictureUrl(entry.get("img").getAsString()));
            JsonObject jump = new JsonObject();
            jump.addProperty("aid", entry.remove("aid").getAsString());
            entry.add("jumpConfig", jump);
            // the whole video (立即观看) in the app that plays it: its first player's start
            JsonArray players = data.getAsJsonObject("players").getAsJsonArray(jump.get("aid").getAsString());
            if (players != null) {
                entry.add("positiveConfig", players.get(0).getAsJsonObject().get("jumpConfig"));
            }
            list.add(entry);
        }
        int page = Math.max(1, intOf(p.get("page"), 1));
        JsonObject out = new JsonObject();
        out.add("list", toArray(list.subList(Math.min(list.size(), (page - 1) * PAGE_SIZE), Math.min(list.size(), page * PAGE_SIZE))));
        return ok("data", out);
    }

    /** The exit dialog's recommendations: data.json's "exitRecommend" type and its videos' details. */
    JsonObject exitRecommendations() {
        JsonObject exit = data.getAsJsonObject("exitRecommend");
        JsonArray list = new JsonArray();
        for (JsonElement aid : exit.getAsJsonArray("videos")) {
            JsonObject v = video(aid.getAsString());
            JsonObject entry = new JsonObject();
            for (String key : new String[]{"aid", "cid", "title", "score", "is_aqyplayer"}) {
                entry.add(key, v.get(key));
            }
            entry.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
            entry.add("id", v.get("aid"));
            entry.add("comment", v.get("des"));
            list.add(entry);
        }
        JsonObject out = new JsonObject();
        out.add("type", exit.get("type"));
        out.add("list", list);
        return ok("data", out);
    }

    /** The messages of the main screen's title bar; a message's jump starts its app (data.json's "apps" by appid). */
    JsonObject messageAlerts() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("messageAlerts")) {
            JsonObject message = e.getAsJsonObject().deepCopy();
            JsonElement appid = message.remove("appid");
            for (JsonElement app : data.getAsJsonArray("apps")) {
                if (app.getAsJsonObject().get("appid").equals(appid)) {
                    JsonObject jump = new JsonObject();
                    jump.add("packageName", app.getAsJsonObject().get("packname"));
                    message.add("jumpConfig", jump);
                }
            }
            list.add(message);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** A music page's songs by the page's id. */
    JsonObject music(String id) {
        JsonObject musics = data.getAsJsonObject("musics");
        if (id == null || !musics.has(id)) {
            return fail(404, "music not found: " + id);
        }
        JsonObject out = new JsonObject();
        out.add("list", musics.get(id));
        return ok("data", out);
    }

    JsonObject episodes(String aid) {
        if (video(aid) == null) {
            return fail(404, "video not found: " + aid);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("episodes")) {
            if (e.getAsJsonObject().get("aid").getAsString().equals(aid)) {
                items.add(e);
            }
        }
        return ok("item", items);
    }

    /**
     * A video's anthologies, as the app's own player plays them: its episodes, each with its
     * stream's address on this server (eplink_sd).
     */
    JsonObject anthologies(String aid) {
        JsonObject out = episodes(aid);
        if (!out.has("item")) {
            return out;
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : out.getAsJsonArray("item")) {
            JsonObject ep = e.getAsJsonObject().deepCopy();
            ep.addProperty("eplink_sd", serverUrl("/media/" + ep.get("eplink_sd").getAsString() + ".mp4"));
            items.add(ep);
        }
        return ok("item", items);
    }

    /**
     * A video's detail page: its header (type 101), its episodes in one range (102) and the
     * other videos of its category as recommendations (105).
     */
    JsonObject playDetail(String aid) {
        JsonObject v = video(aid);
        if (v == null) {
            return fail(404, "video not found: " + aid);
        }
        JsonObject base = new JsonObject();
        base.addProperty("id", aid);
        base.addProperty("categoryId", v.get("cid").getAsString());
        base.addProperty("showType", "1");
        JsonObject head = new JsonObject();
        head.addProperty("aid", aid);
        head.addProperty("title", v.get("title").getAsString());
        head.addProperty("img", pictureUrl(v.get("pic").getAsString()));
        head.addProperty("desc", v.get("des").getAsString());
        head.addProperty("vip", v.get("is_vip").getAsInt());
        head.addProperty("cid", v.get("cid").getAsInt());
        for (String k : new String[]{"year", "area", "cat", "score", "hot"}) {
            head.add(k, v.get(k));
        }
        JsonArray eps = new JsonArray();
        for (JsonElement e : episodes(aid).getAsJsonArray("item")) {
            JsonObject ep = e.getAsJsonObject();
            JsonObject jump = episodeJump(v, ep);
            JsonObject item = new JsonObject();
            item.addProperty("epNum", ep.get("epid").getAsString());
            item.addProperty("desc", ep.get("epname").getAsString());
            item.addProperty("vip", v.get("is_vip").getAsInt());
            item.add("jumpConfig", jump);
            eps.add(item);
            if (!head.has("playInfo")) {
                head.add("playInfo", jump);
            }
        }
        JsonObject range = new JsonObject();
        range.addProperty("name", "1-" + eps.size());
        range.add("items", eps);
        JsonArray recs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("aid").getAsString().equals(aid) && o.get("cid").equals(v.get("cid"))) {
                JsonObject r = new JsonObject();
                r.addProperty("id", o.get("aid").getAsInt());
                r.addProperty("aid", o.get("aid").getAsInt());
                r.addProperty("cid", o.get("cid").getAsInt());
                r.addProperty("title", o.get("title").getAsString());
                r.addProperty("img", pictureUrl(o.get("pic").getAsString()));
                r.addProperty("vip", o.get("is_vip").getAsInt());
                // no trivia point in the video ("" asks for none); it plays from its first episode
                r.addProperty("time", "");
                r.addProperty("epNum", "1");
                r.add("jumpConfig", episodeJump(o, episodes(o.get("aid").getAsString()).getAsJsonArray("item").get(0).getAsJsonObject()));
                recs.add(r);
            }
        }
        JsonArray list = new JsonArray();
        list.add(feed(101, head));
        list.add(feed(102, range));
        list.add(feed(105, recs));
        for (JsonElement f : list) {
            f.getAsJsonObject().addProperty("mediaDetailId", aid);
            f.getAsJsonObject().addProperty("kindId", v.get("cid").getAsString());
        }
        JsonObject root = new JsonObject();
        root.add("baseInfo", base);
        root.add("list", list);
        return ok("data", root);
    }

    /** The jump that plays a video's episode in the detail page's player. */
    JsonObject episodeJump(JsonObject v, JsonObject ep) {
        JsonObject jump = new JsonObject();
        jump.addProperty("videoId", v.get("aid").getAsString());
        jump.addProperty("episodeId", ep.get("id").getAsString());
        jump.addProperty("aid", v.get("aid").getAsString());
        jump.addProperty("cid", v.get("cid").getAsString());
        jump.addProperty("episode", ep.get("epid").getAsString());
        jump.addProperty("play_url", ep.get("eplink_sd").getAsString());
        jump.addProperty("vip", v.get("is_vip").getAsInt());
        return jump;
    }

    /**
     * The player SDK's video service: an episode id (tvId) to its stream on this server, and the
     * trial length of a VIP video's stream (6 minutes; 0 for a free one).
     */
    JsonObject stream(String tvId) {
        for (JsonElement e : data.getAsJsonArray("episodes")) {
            JsonObject ep = e.getAsJsonObject();
            if (ep.get("id").getAsString().equals(tvId)) {
                JsonObject s = new JsonObject();
                s.addProperty("url", "http://127.0.0.1:" + port() + "/media/" + ep.get("eplink_sd").getAsString() + ".mp4");
                s.addProperty("previewTime", "1".equals(video(ep.get("aid").getAsString()).get("is_vip").getAsString()) ? 360000 : 0);
                return ok("data", s);
            }
        }
        // Episodes of iQiyi's catalog that no video's episodes list (the test player
        // screen's, the music pages' songs), data.json's "iqiyiEpisodes"
        for (JsonElement e : data.has("iqiyiEpisodes") ? data.getAsJsonArray("iqiyiEpisodes") : new JsonArray()) {
            JsonObject ep = e.getAsJsonObject();
            if (ep.get("tvId").getAsString().equals(tvId)) {
                JsonObject s = new JsonObject();
                s.addProperty("url", "http://127.0.0.1:" + port() + "/media/" + ep.get("eplink_sd").getAsString() + ".mp4");
                s.addProperty("previewTime", "1".equals(ep.get("is_vip").getAsString()) ? 360000 : 0);
                return ok("data", s);
            }
        }
        return fail(404, "no such episode: " + tvId);
    }

    /** The player SDK's live media: a channel of data.json's "iqiyiLive" to its stream on this server. */
    JsonObject liveStream(String channelId) {
        for (JsonElement e : data.getAsJsonArray("iqiyiLive")) {
            JsonObject channel = e.getAsJsonObject();
            if (channel.get("channelId").getAsString().equals(channelId)) {
                JsonObject s = new JsonObject();
                s.addProperty("url", "http://127.0.0.1:" + port() + "/media/" + channel.get("eplink_sd").getAsString() + ".mp4");
                return ok("data", s);
            }
        }
        return fail(404, "no such channel: " + channelId);
    }

    /**
     * The stream for the player SDK's signed-in account (data.json users' iqyuserid): whole, with
     * no trial, when its user is VIP (data.json or a paid card) or bought the video (a paid
     * single-purchase order of theirs for its aid).
     */
    synchronized JsonObject streamFor(String tvId, String account) {
        JsonObject out = stream(tvId);
        JsonObject user = null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (account != null && e.getAsJsonObject().has("iqyuserid") && account.equals(e.getAsJsonObject().get("iqyuserid").getAsString())) {
                user = userWithVip(e.getAsJsonObject().get("userid").getAsString());
            }
        }
        if (user != null && out.has("data") && (user.get("vip").getAsInt() == 1 || user.getAsJsonArray("vipinfo").size() > 0
                || bought(user.get("userid").getAsString(), episodeAid(tvId)))) {
            out.getAsJsonObject("data").addProperty("previewTime", 0);
        }
        return out;
    }

    /** The id of the video's episode of that number ("" when it has none). */
    String episodeId(String aid, String number) {
        for (JsonElement e : data.getAsJsonArray("episodes")) {
            JsonObject ep = e.getAsJsonObject();
            if (ep.get("aid").getAsString().equals(aid) && ep.get("epid").getAsString().equals(number)) {
                return ep.get("id").getAsString();
            }
        }
        return "";
    }

    String episodeAid(String tvId) {
        for (JsonElement e : data.getAsJsonArray("episodes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(tvId)) {
                return e.getAsJsonObject().get("aid").getAsString();
            }
        }
        return "";
    }

    /** Whether the user holds a paid single-purchase order for the video. */
    synchronized boolean bought(String userId, String aid) {
        for (JsonObject order : orders.values()) {
            if (order.get("paid").getAsBoolean() && order.has("video") && order.get("video").getAsString().equals(aid)
                    && order.get("userid").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The link player's rights: a free video plays for everyone, a VIP video only for a user
     * whose data.json entry has vip 1.
     */
    JsonObject linkAuth(Map<String, String> p) {
        JsonObject v = video(p.get("aid"));
        JsonObject user = userById(first(p, "userid", "user_id"));
        boolean free = v != null && "0".equals(v.get("is_vip").getAsString());
        JsonObject auth = new JsonObject();
        auth.addProperty("haveauth", free || (v != null && user != null && user.get("vip").getAsInt() == 1) ? 1 : 0);
        return ok("data", auth);
    }

    static JsonObject feed(int type, JsonElement items) {
        JsonObject feed = new JsonObject();
        feed.addProperty("type", type);
        JsonArray array = items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
        if (!items.isJsonArray()) {
            array.add(items);
        }
        feed.add("items", array);
        return feed;
    }

    JsonObject search(Map<String, String> p) {
        String key = p.getOrDefault("sokey", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (!key.isEmpty() && (v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(key)
                    || v.get("pingy").getAsString().contains(key))) {
                // the result's poster (img) as a full address
                JsonObject r = v.deepCopy();
                r.addProperty("img", pictureUrl(v.get("pic").getAsString()));
                found.add(r);
            }
        }
        int page = Math.max(1, intOf(p.get("page"), 1));
        JsonObject out = ok("data", toArray(found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE))));
        JsonObject tab = new JsonObject();
        tab.addProperty("id", "all");
        tab.addProperty("title", "All (" + found.size() + ")");
        JsonArray nav = new JsonArray();
        nav.add(tab);
        out.add("nav", nav);
        return out;
    }

    /** Results the old search portal chose (aid and keyword), as it reports them. */
    public final List<String> portalChoices = new ArrayList<>();

    /**
     * The old search portal's search: the videos whose title has the keyword or whose pinyin
     * starts with it (of one category, topId, if one is given), as an object keyed "1", "2", ... with "total"; each result names the apps
     * of the catalogue that play films (not its live players).
     */
    JsonObject portalSearch(Map<String, String> p) {
        String key = p.getOrDefault("sokey", "").toLowerCase(Locale.ROOT);
        JsonArray appIds = new JsonArray();
        for (JsonElement app : data.getAsJsonArray("apps")) {
            if (!app.getAsJsonObject().has("live")) {
                appIds.add(Integer.parseInt(app.getAsJsonObject().get("appid").getAsString()));
            }
        }
        JsonObject out = new JsonObject();
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            // a category tab (topId, 0 = all) keeps the videos of that category (cid)
            String topId = p.getOrDefault("topId", "");
            boolean inTab = topId.isEmpty() || topId.equals("0") || topId.equals(v.get("cid").getAsString());
            if (inTab && !key.isEmpty() && (v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(key)
                    || v.get("pingy").getAsString().startsWith(key))) {
                JsonObject r = new JsonObject();
                r.addProperty("aid", v.get("aid").getAsString());
                r.addProperty("title", v.get("title").getAsString());
                r.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
                r.addProperty("uuid1", v.get("aid").getAsString());
                r.addProperty("uuid2", v.get("aid").getAsString());
                r.addProperty("uuid3", v.get("aid").getAsString());
                r.addProperty("appid", appIds.toString());
                r.addProperty("topId", v.get("cid").getAsString());
                r.addProperty("pingy", v.get("pingy").getAsString());
                out.add(String.valueOf(++n), r);
            }
        }
        out.addProperty("total", String.valueOf(n));
        return out;
    }

    /** The old portal's catalogue of player apps, as an object keyed "1", "2", ... */
    JsonObject portalApps() {
        JsonObject out = new JsonObject();
        int n = 0;
        for (JsonElement app : data.getAsJsonArray("apps")) {
            JsonObject a = app.getAsJsonObject().deepCopy();
            // a download address on this server (the downloader opens it as it is)
            a.addProperty("downurl", serverUrl(a.get("downurl").getAsString()));
            // its icon (a path, "/icon-5.png") as a full address of the pictures
            a.addProperty("appico", serverUrl("/pictures" + a.get("appico").getAsString()));
            out.add(String.valueOf(++n), a);
        }
        return out;
    }

    /**
     * The old hot list (HotListScreen, URLs.HOT_LIST): the videos most played first, of one
     * category when given a topId (a video's cid), as "hottop" keyed "1", "2", ..., and the
     * categories to choose ("hotlive": the tabs of the videos' categories).
     */
    JsonObject hotList(String topId) {
        JsonObject hot = new JsonObject();
        int n = 0;
        java.util.Set<String> cids = new java.util.HashSet<>();
        for (JsonElement e : hotSearch().getAsJsonArray("data")) {
            JsonObject v = video(e.getAsJsonObject().get("id").getAsString());
            cids.add(v.get("cid").getAsString());
            if (topId.isEmpty() || topId.equals(v.get("cid").getAsString())) {
                Map<String, String> q = new HashMap<>();
                q.put("sokey", v.get("pingy").getAsString());
                for (Map.Entry<String, JsonElement> r : portalSearch(q).entrySet()) {
                    if (r.getValue().isJsonObject() && r.getValue().getAsJsonObject().get("aid").getAsString().equals(v.get("aid").getAsString())) {
                        hot.add(String.valueOf(++n), r.getValue());
                    }
                }
            }
        }
        JsonArray categories = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tabs")) {
            JsonObject tab = e.getAsJsonObject();
            if (tab.get("type").getAsInt() == 2 && cids.remove(tab.get("cid").getAsString())) {
                JsonObject c = new JsonObject();
                c.addProperty("title", tab.get("title").getAsString());
                c.addProperty("topId", tab.get("cid").getAsString());
                categories.add(c);
            }
        }
        JsonObject out = new JsonObject();
        out.add("hottop", hot);
        out.add("hotlive", categories);
        return out;
    }

    /**
     * The old channel screen (TvChannelScreen, URLs.CHANNEL_NAME): the live categories of
     * newChannel's menu that have oldLive stations ("channel", each with the address of its own
     * list) and the stations of the asked category, the first without one ("channelList").
     */
    JsonObject channelNames(String catid) {
        JsonObject stations = data.getAsJsonObject("oldLive").getAsJsonObject("stations");
        JsonArray menu = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("newChannel").getAsJsonArray("menu")) {
            String id = e.getAsJsonObject().get("cateId").getAsString();
            if (stations.has(id)) {
                JsonObject c = new JsonObject();
                c.addProperty("catid", id);
                c.addProperty("catname", e.getAsJsonObject().get("name").getAsString());
                c.addProperty("url", serverUrl("/Admin/AppsouVEncrypt/live/?catid=" + id));
                menu.add(c);
                catid = catid == null ? id : catid;
            }
        }
        JsonArray list = stations.has(String.valueOf(catid)) ? stations.getAsJsonArray(catid).deepCopy() : new JsonArray();
        for (JsonElement e : list) {
            // a path: the screen puts the server's host before it
            e.getAsJsonObject().addProperty("image", "/pictures/" + e.getAsJsonObject().get("image").getAsString() + ".png");
        }
        JsonObject out = new JsonObject();
        out.add("channel", menu);
        out.add("channelList", list);
        return out;
    }

    /** The old WeChat login screen's address (LoginActivity): a new login id for its QR code. */
    JsonObject wxLoginUrl() {
        JsonObject out = new JsonObject();
        String id = "wx" + qrSeq.incrementAndGet();
        out.addProperty("msg", "success");
        out.addProperty("authid", id);
        out.addProperty("redirecturl", serverUrl("/h5/login?authid=" + id));
        return out;
    }

    /**
     * The search page's "you may like" row: the data set's videos, as one row.
     */
    JsonObject likeRecommend() {
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("aid", v.get("aid"));
            item.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
            item.add("title", v.get("title"));
            // the detail page that plays it and its corner badge, as a search result's
            item.addProperty("is_aqyplayer", v.get("is_aqyplayer").getAsInt());
            if (v.has("tag")) {
                item.add("tag", v.get("tag"));
            }
            items.add(item);
        }
        JsonObject row = new JsonObject();
        row.addProperty("title", "You may like");
        row.add("items", items);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return ok("rows", rows);
    }

    /**
     * The most searched videos: the ones most often in play records, then the rest.
     */
    JsonObject hotSearch() {
        Map<String, Integer> plays = new HashMap<>();
        for (List<JsonObject> records : playRecords.values()) {
            for (JsonObject r : records) {
                plays.merge(r.get("aid").getAsString(), 1, Integer::sum);
            }
        }
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            videos.add(e.getAsJsonObject());
        }
        videos.sort((a, b) -> plays.getOrDefault(b.get("aid").getAsString(), 0) - plays.getOrDefault(a.get("aid").getAsString(), 0));
        JsonArray hot = new JsonArray();
        for (JsonObject v : videos) {
            JsonObject h = new JsonObject();
            h.addProperty("id", v.get("aid").getAsString());
            h.addProperty("title", v.get("title").getAsString());
            hot.add(h);
        }
        return ok("data", hot);
    }

    JsonObject keywords(String key) {
        JsonArray words = new JsonArray();
        String k = key == null ? "" : key.toLowerCase(Locale.ROOT);
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("pingy").getAsString().startsWith(k)) {
                JsonObject w = new JsonObject();
                w.addProperty("title", v.get("title").getAsString());
                w.addProperty("pingy", v.get("pingy").getAsString());
                w.addProperty("aid", v.get("aid").getAsString());
                words.add(w);
            }
        }
        return ok("data", words);
    }

    JsonObject addPlayRecord(Map<String, String> p) {
        JsonObject v = video(p.get("aid"));
        if (v == null) {
            return fail(404, "video not found: " + p.get("aid"));
        }
        List<JsonObject> records = playRecords.computeIfAbsent(user(p), k -> new ArrayList<>());
        records.removeIf(r -> r.get("aid").getAsString().equals(p.get("aid")));
        JsonObject r = new JsonObject();
        r.addProperty("id", "rec-" + p.get("aid"));
        r.addProperty("aid", p.get("aid"));
        r.addProperty("cid", p.getOrDefault("cid", v.get("cid").getAsString()));
        r.addProperty("title", v.get("title").getAsString());
        r.addProperty("img", pictureUrl(v.get("pic").getAsString()));
        r.addProperty("play_source", p.getOrDefault("player", ""));
        r.add("is_aqyplayer", v.get("is_aqyplayer"));
        r.addProperty("jumpJson", p.getOrDefault("lastplay", ""));
        r.addProperty("uptime", System.currentTimeMillis() / 1000);
        records.add(0, r);
        JsonArray added = new JsonArray();
        added.add(r);
        return ok("data", added);
    }

    JsonObject deletePlayRecords(Map<String, String> p) {
        List<JsonObject> records = playRecords.getOrDefault(user(p), new ArrayList<>());
        String ids = first(p, "ids", "id", "aid");
        if (ids == null || ids.isEmpty()) {
            records.clear();
        } else {
            List<String> gone = List.of(ids.split(","));
            records.removeIf(r -> gone.contains(r.get("id").getAsString()) || gone.contains(r.get("aid").getAsString()));
        }
        return ok(null, null);
    }

    // ---- the older history screen's records ----
    /** Records a page of the older history screen holds. */
    public static final int WATCH_RECORD_PAGE = 20;

    /**
     * The user's (userid) play records, newest first, a page (1 on) of WATCH_RECORD_PAGE at a time,
     * as the older history screen reads them: each record's video with its id in "id".
     */
    JsonObject watchRecords(Map<String, String> p) {
        List<JsonObject> records = playRecords.getOrDefault(user(p), new ArrayList<>());
        int page = Math.max(1, intOf(p.get("page"), 1));
        JsonArray items = new JsonArray();
        for (JsonObject r : records.subList(Math.min(records.size(), (page - 1) * WATCH_RECORD_PAGE),
                Math.min(records.size(), page * WATCH_RECORD_PAGE))) {
            JsonObject v = video(r.get("aid").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", r.get("aid").getAsString());
            item.addProperty("title", r.get("title").getAsString());
            item.addProperty("pic", r.get("img").getAsString());
            item.addProperty("score", v == null ? "" : v.get("score").getAsString());
            item.addProperty("catid", r.get("cid").getAsString());
            item.addProperty("player", r.get("play_source").getAsString());
            item.addProperty("is_aqyplayer", v == null ? 1 : intOf(v.get("is_aqyplayer").getAsString(), 1));
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        out.addProperty("message", "ok");
        out.add("items", items);
        out.addProperty("pageNum", page);
        out.addProperty("total", records.size());
        out.addProperty("page_total", (records.size() + WATCH_RECORD_PAGE - 1) / WATCH_RECORD_PAGE);
        return out;
    }

    /**
     * Follows (status 1) or unfollows (status 0) a video (rid) for the user, or with type 1 a
     * short-video series, with type 2 a star.
     */
    JsonObject collect(Map<String, String> p) {
        String rid = first(p, "rid", "aid", "id");
        if (isSeriesOrStar(p, rid)) {
            if ("0".equals(p.get("status"))) {
                follows.remove(user(p) + "/" + rid);
            } else {
                follows.add(user(p) + "/" + rid);
            }
            return ok(null, null);
        }
        if (video(rid) == null) {
            return fail(404, "video not found: " + rid);
        }
        List<String> list = favourites.computeIfAbsent(user(p), k -> new ArrayList<>());
        list.remove(rid);
        if (!"0".equals(p.get("status"))) {
            list.add(0, rid);
        }
        return ok(null, null);
    }

    /**
     * The user's followed videos, newest first, a page at a time.
     */
    JsonObject collectList(Map<String, String> p) {
        List<JsonObject> items = new ArrayList<>();
        for (String rid : favourites.getOrDefault(user(p), new ArrayList<>())) {
            JsonObject v = video(rid);
            JsonObject item = new JsonObject();
            item.addProperty("id", "fav-" + rid);
            item.addProperty("rid", rid);
            item.addProperty("title", v.get("title").getAsString());
            item.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
            items.add(item);
        }
        int size = Math.max(1, intOf(p.get("pagesize"), 20));
        int page = Math.max(1, intOf(p.get("page"), 1));
        return ok("list", toArray(items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size))));
    }

    /**
     * status 1 when the user follows the video, else 0.
     */
    JsonObject collectInfo(Map<String, String> p) {
        JsonObject out = ok(null, null);
        String rid = first(p, "rid", "aid", "id");
        boolean kept = isSeriesOrStar(p, rid) ? follows.contains(user(p) + "/" + rid) : favourites.getOrDefault(user(p), new ArrayList<>()).contains(rid);
        out.addProperty("status", kept ? 1 : 0);
        return out;
    }

    /** Whether a follow names one of data.json's short-video series (type 1, "shortvideo" series' ids) or stars (type 2, the star page's). */
    boolean isSeriesOrStar(Map<String, String> p, String rid) {
        return rid != null && ("1".equals(p.get("type")) && data.getAsJsonObject("shortvideo").getAsJsonObject("series").has(rid)
                || "2".equals(p.get("type")) && data.getAsJsonObject("videoScreens").getAsJsonObject("stars").has(rid));
    }

    /** The detail page's follow button: type 1 follows the video (vid), type 2 unfollows it. */
    JsonObject pageCollect(Map<String, String> p) {
        Map<String, String> q = new HashMap<>(p);
        q.put("rid", p.get("vid"));
        q.put("status", "2".equals(p.get("type")) ? "0" : "1");
        JsonObject out = collect(q);
        out.addProperty("result", out.get("code").getAsInt() == 0);
        return out;
    }

    /** The favourites screen's followed videos, newest first, a page at a time (items, pageNum pages). */
    JsonObject pageCollectList(Map<String, String> p) {
        JsonArray items = new JsonArray();
        List<String> list = favourites.getOrDefault(user(p), new ArrayList<>());
        int size = 20;
        int page = Math.max(1, intOf(p.get("page"), 1));
        for (String rid : list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))) {
            JsonObject v = video(rid);
            JsonObject item = new JsonObject();
            item.addProperty("aid", rid);
            item.addProperty("title", v.get("title").getAsString());
            item.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
            item.addProperty("img", pictureUrl(v.get("pic").getAsString()));
            item.addProperty("score", v.get("score").getAsString());
            item.addProperty("is_aqyplayer", v.has("is_aqyplayer") ? v.get("is_aqyplayer").getAsString() : "0");
            item.addProperty("fullscreen", v.has("fullscreen") ? v.get("fullscreen").getAsString() : "0");
            item.addProperty("type", "3");
            items.add(item);
        }
        JsonObject out = ok("items", items);
        out.addProperty("page_total", String.valueOf(list.size()));
        out.addProperty("pageNum", String.valueOf(Math.max(1, (list.size() + size - 1) / size)));
        return out;
    }

    /** Unfollows the videos (aids, comma-separated) for the user. */
    JsonObject deleteFavourites(Map<String, String> p) {
        String aids = p.getOrDefault("aids", "");
        favourites.getOrDefault(user(p), new ArrayList<>()).removeAll(List.of(aids.split(",")));
        return ok(null, null);
    }

    /** The settings' common problems (data.json "problems"), each a page of this server. */
    JsonObject problems() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("problems")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.addProperty("url", "http://127.0.0.1:" + port() + q.get("url").getAsString());
            list.add(q);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return ok("data", body);
    }

    /** The screensaver's reports as they arrive: the show counts (JSON), or "click " and the id clicked. */
    public final List<String> screenShows = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The screensaver's pictures (data.json "screensavers"), each image served by this server. */
    JsonObject screenSavers() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("screensavers")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("image", "http://127.0.0.1:" + port() + "/pictures/" + s.get("image").getAsString() + ".png");
            list.add(s);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return ok("data", body);
    }

    /** The login screen's background and the page its QR code leads the phone to. */
    JsonObject loginBackground() {
        JsonObject login = new JsonObject();
        login.addProperty("bgImgUrl", "");
        login.addProperty("loginUrl", "http://" + System.getProperty("wellavex.server") + "/h5/login");
        JsonObject body = new JsonObject();
        body.add("loginData", login);
        return ok("data", body);
    }

    /** QR logins scanned on a phone: the login screen's id (authid) and the user who scanned it. */
    public final Map<String, String> scannedLogins = new java.util.concurrent.ConcurrentHashMap<>();

    /** The test's own call that marks a login QR scanned by a user (as the phone's page does); nothing else does. */
    public void markScanned(String authid, long userId) {
        scannedLogins.put(authid, String.valueOf(userId));
    }

    /** Zenith's signed-in players: token to user id. */
    final Map<String, String> zenithTokens = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Zenith's login poll (its QR's authid as the login id): the user who scanned that QR (only a
     * test's own markScanned), with a token for the player's later requests; else "not signed in".
     */
    JsonObject zenithLogin(Map<String, String> p) {
        for (String id : p.values()) {
            String userId = scannedLogins.get(id);
            if (userId != null && userById(userId) != null) {
                zenithTokens.put("zenith-" + userId, userId);
                return zenithUserInfo("zenith-" + userId);
            }
        }
        return fail(1, "not signed in");
    }

    /** A Zenith player's info by token: data.json's user as the quiz names it. */
    JsonObject zenithUserInfo(String token) {
        JsonObject user = token == null || !zenithTokens.containsKey(token) ? null : userById(zenithTokens.get(token));
        if (user == null) {
            return fail(1, "not signed in");
        }
        JsonObject info = new JsonObject();
        info.add("userid", user.get("userid"));
        info.addProperty("token", token);
        info.add("nickname", user.get("nickname"));
        info.addProperty("account", zenithBalance(zenithCashLogOf(java.util.Collections.singletonMap("token", token))));
        info.addProperty("usertype", 0);
        JsonObject o = ok(null, null);
        o.add("userInfo", info);
        return o;
    }

    /** The WeChat login's settings: data.json "wxLogin"'s app id and secret, DES-encrypted as the app decrypts them. */
    JsonObject wxAuthConfig() {
        JsonObject wx = data.getAsJsonObject("wxLogin");
        JsonObject out = ok(null, null);
        for (String k : new String[]{"appid", "appsecret"}) {
            try {
                byte[] key = wx.get("desKey").getAsString().getBytes(StandardCharsets.UTF_8);
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "DES"), new javax.crypto.spec.IvParameterSpec(key));
                out.addProperty(k, java.util.Base64.getEncoder().encodeToString(cipher.doFinal(wx.get(k).getAsString().getBytes(StandardCharsets.UTF_8))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** The agreements' pages (index 0: the service agreement, 1: the privacy policy), plain HTML. */
    void servicePage(HttpExchange ex, String index) throws IOException {
        String title = "1".equals(index) ? "隐私政策" : "用户协议";
        byte[] html = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + title + "（样例）</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, html.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(html);
        }
    }

    /** The login screen's poll: the user once its QR code was scanned, else "not logged in". */
    JsonObject qrLogin(Map<String, String> p) {
        String userId = scannedLogins.get(p.getOrDefault("authid", ""));
        JsonObject user = userId == null ? null : userById(userId);
        return user != null ? ok("data", user) : fail(100, "not logged in");
    }

    JsonObject userInfo(Map<String, String> p) {
        JsonObject user = userWithVip(first(p, "userid", "user_id"));
        return user != null ? ok("data", user) : fail(100, "not logged in");
    }

    /**
     * The VIP cards on sale (data.viplist) and a new order for this user (data.orderno) that a
     * pay code stands for; the order starts unpaid.
     */
    JsonObject vipCards(Map<String, String> p) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject card = new JsonObject();
            card.addProperty("gid", c.get("id").getAsString());
            card.addProperty("title", c.get("title").getAsString());
            card.addProperty("price", c.get("price").getAsString());
            card.addProperty("payPrice", c.get("price").getAsString());
            card.addProperty("originPrice", c.get("originPrice").getAsString());
            card.addProperty("surl", "http://" + System.getProperty("wellavex.server") + "/h5/vippay");
            cards.add(card);
        }
        JsonObject order = new JsonObject();
        String id = "order-" + orderSeq.incrementAndGet();
        order.addProperty("orderno", id);
        order.addProperty("userid", user(p));
        order.addProperty("paid", false);
        orders.put(id, order);
        JsonObject body = new JsonObject();
        body.add("viplist", cards);
        body.addProperty("orderno", id);
        return ok("data", body);
    }

    /**
     * msg is the order's state as the app reads it: 未支付 (not paid), 已支付 (paid, with the
     * user), 已取消 (closed), 订单不存在 (no such order).
     */
    JsonObject orderStatus(Map<String, String> p) {
        JsonObject order = null;
        for (String value : p.values()) {
            order = order != null ? order : orders.get(value);
        }
        if (order == null && p.get("orderauthid") != null && !p.get("orderauthid").isEmpty()) {
            // an order id the app made for its pay code: the phone page would open it when the
            // code is scanned; here it starts unpaid until a test marks it paid
            order = new JsonObject();
            order.addProperty("orderno", p.get("orderauthid"));
            order.addProperty("userid", user(p));
            order.addProperty("paid", false);
            if (buying.containsKey(user(p))) {
                order.addProperty("video", buying.get(user(p)));
            }
            orders.put(p.get("orderauthid"), order);
        }
        if (order == null) {
            JsonObject out = ok(null, null);
            out.addProperty("msg", "订单不存在");
            return out;
        }
        boolean paid = order.get("paid").getAsBoolean();
        String msg = order.has("closed") ? "已取消" : paid ? "已支付" : "未支付";
        JsonObject state = new JsonObject();
        state.addProperty("orderno", order.get("orderno").getAsString());
        state.addProperty("msg", msg);
        if (paid) {
            // while the sign-in event runs, a payment points the user at it
            state.addProperty("tip_active", data.has("celebrate") ? "1" : "0");
            long end = order.has("card") ? cardEnd(order) : order.get("paidAt").getAsLong() + SINGLE_BUY_DAYS * 86400L;
            state.addProperty("expiry", java.time.LocalDate.ofEpochDay(end / 86400).toString());
            JsonObject user = userWithVip(order.get("userid").getAsString());
            if (user != null) {
                state.add("userInfo", user);
            }
            if (order.has("card")) {
                state.add("gift", cardGift(card(order.get("card").getAsString())));
            }
        }
        JsonObject out = ok("data", state);
        out.addProperty("msg", msg);
        return out;
    }

    JsonObject card(String id) {
        for (JsonElement e : data.getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's VIP card orders that a test paid. */
    List<JsonObject> paidCardOrders(String userId) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.has("card") && userId.equals(order.get("userid").getAsString())) {
                paid.add(order);
            }
        }
        return paid;
    }

    /** The end (seconds) of what a paid card order bought. */
    long cardEnd(JsonObject order) {
        return order.get("paidAt").getAsLong() + card(order.get("card").getAsString()).get("days").getAsLong() * 86400;
    }

    /** The user with a vipinfo entry (category, expiry) for each paid VIP card order of theirs. */
    synchronized JsonObject userWithVip(String id) {
        JsonObject user = userById(id);
        if (user == null) {
            return null;
        }
        user = user.deepCopy();
        JsonArray vipinfo = new JsonArray();
        for (JsonObject order : paidCardOrders(id)) {
            JsonObject card = card(order.get("card").getAsString());
            JsonObject vip = new JsonObject();
            vip.addProperty("category", card.get("category").getAsString());
            vip.addProperty("title", card.get("title").getAsString());
            vip.addProperty("expiry", java.time.LocalDate.ofEpochDay(cardEnd(order) / 86400).toString());
            vipinfo.add(vip);
        }
        user.add("vipinfo", vipinfo);
        return user;
    }

    /**
     * The gift that comes with a card (data.json card's "gift": its pictures and the address its QR
     * stands for, full addresses of this server); a card without one gives an empty gift, whose QR
     * stays hidden.
     */
    JsonObject cardGift(JsonObject card) {
        JsonObject gift = new JsonObject();
        JsonObject g = card.has("gift") ? card.getAsJsonObject("gift") : new JsonObject();
        gift.addProperty("payimg", g.has("payimg") ? serverUrl("/pictures/" + g.get("payimg").getAsString() + ".png") : "");
        gift.addProperty("giftimg", g.has("giftimg") ? serverUrl("/pictures/" + g.get("giftimg").getAsString() + ".png") : "");
        gift.addProperty("url", g.has("url") ? serverUrl(g.get("url").getAsString()) : "");
        for (String text : new String[]{"title", "subTitle", "desc"}) {
            gift.addProperty(text, g.has(text) ? g.get(text).getAsString() : "");
        }
        return gift;
    }

    /**
     * The user's pay records: a feed of the video VIP (type 1) with each paid card order and its
     * gift, and a feed of the welfare mall (type 0) with each paid mall order and its redeem code.
     */
    synchronized JsonObject payRecords(Map<String, String> p) {
        JsonArray items = new JsonArray();
        for (JsonObject order : paidCardOrders(user(p))) {
            JsonObject card = card(order.get("card").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("createtime", order.get("paidAt").getAsLong());
            item.addProperty("endTime", cardEnd(order));
            item.addProperty("orderNo", order.get("orderno").getAsString());
            item.addProperty("paytotal", (int) Double.parseDouble(card.get("price").getAsString()));
            item.addProperty("productTitle", card.get("title").getAsString());
            item.addProperty("productIcon", "");
            item.add("gift", cardGift(card));
            items.add(item);
        }
        JsonObject feed = new JsonObject();
        feed.addProperty("type", 1);
        feed.addProperty("title", "影视会员");
        feed.add("items", items);
        JsonArray feeds = new JsonArray();
        feeds.add(feed);
        JsonArray welfare = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (order.has("mallcard") && order.get("paid").getAsBoolean() && user(p).equals(order.get("userid").getAsString())) {
                JsonObject item = mallRecord(order);
                item.addProperty("createtime", order.get("paidAt").getAsLong());
                // the issuer's page where the code is redeemed, which the record's QR opens
                item.addProperty("exch5url", serverUrl("/h5/exchange?code=" + item.get("code").getAsString()));
                item.addProperty("icon", "");
                welfare.add(item);
            }
        }
        JsonObject welfareFeed = new JsonObject();
        welfareFeed.addProperty("type", 0);
        welfareFeed.addProperty("title", "福利社");
        welfareFeed.add("items", welfare);
        feeds.add(welfareFeed);
        return ok("data", feeds);
    }

    /** The mall's card types (data.json "mall"), each titled with its cards' names and prices, with its picture, by position. */
    JsonObject mallIndex() {
        JsonArray types = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("mall")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject type = new JsonObject();
            type.addProperty("cardtypeid", t.get("cardtypeid").getAsString());
            type.addProperty("position", t.get("position").getAsString());
            StringBuilder mark = new StringBuilder();
            for (JsonElement c : t.getAsJsonArray("cards")) {
                mark.append(mark.length() == 0 ? "" : "  /  ").append(c.getAsJsonObject().get("catename").getAsString())
                        .append(" ").append(c.getAsJsonObject().get("origin_price").getAsString()).append("元");
            }
            type.addProperty("mark", mark.toString());
            JsonObject pic = new JsonObject();
            pic.addProperty("img", "http://127.0.0.1:" + port() + "/pictures/" + t.get("img").getAsString() + ".png");
            JsonArray items = new JsonArray();
            items.add(pic);
            type.add("items", items);
            types.add(type);
        }
        return ok("data", types);
    }

    JsonObject mallType(String cardTypeId) {
        for (JsonElement e : data.getAsJsonArray("mall")) {
            if (e.getAsJsonObject().get("cardtypeid").getAsString().equals(cardTypeId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A card type's cards on sale, each with this server's time (seconds) that its pay code carries. */
    JsonObject mallCards(String cardTypeId) {
        JsonObject type = mallType(cardTypeId);
        if (type == null) {
            return fail(1, "no such card type");
        }
        JsonArray cards = new JsonArray();
        for (JsonElement e : type.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            card.addProperty("cardtypeid", cardTypeId);
            card.addProperty("payment", "实付：");
            card.addProperty("times", String.valueOf(System.currentTimeMillis() / 1000));
            cards.add(card);
        }
        return ok("data", cards);
    }

    /**
     * A mall order: the one the app's pay code stands for (user, card type and time, taken at its
     * first status query) or one of the user's by its number. msg: 未支付 until a test's markPaid,
     * then success with the card's redeem code; 已取消 once closed; 订单不存在.
     */
    synchronized JsonObject mallOrderStatus(Map<String, String> p) {
        JsonObject order = orders.get(p.getOrDefault("orderno", ""));
        if (order == null && p.get("cardtypeid") != null && p.get("times") != null) {
            String id = "mall-" + user(p) + "-" + p.get("cardtypeid") + "-" + p.get("times");
            order = orders.get(id);
            JsonObject type = mallType(p.get("cardtypeid"));
            if (order == null && type != null) {
                JsonObject card = type.getAsJsonArray("cards").get(0).getAsJsonObject();
                order = new JsonObject();
                order.addProperty("orderno", id);
                order.addProperty("userid", user(p));
                order.addProperty("mallcard", card.get("id").getAsString());
                order.addProperty("catename", card.get("catename").getAsString());
                // the price the pay page shows: its cards carry no voucher of the user's
                order.addProperty("paytotal", Integer.parseInt(card.get("origin_price").getAsString()));
                order.addProperty("createtime", System.currentTimeMillis() / 1000);
                order.addProperty("paid", false);
                orders.put(id, order);
            }
        }
        JsonObject out;
        if (order == null || !order.has("mallcard")) {
            out = ok(null, null);
            out.addProperty("msg", "订单不存在");
            return out;
        }
        boolean paid = order.get("paid").getAsBoolean();
        JsonObject info = mallRecord(order);
        out = ok("data", info);
        out.addProperty("msg", order.has("closed") ? "已取消" : paid ? "success" : "未支付");
        return out;
    }

    /** An order as the app's records show it; a paid one carries its redeem code. */
    JsonObject mallRecord(JsonObject order) {
        boolean paid = order.get("paid").getAsBoolean();
        JsonObject info = new JsonObject();
        info.addProperty("orderno", order.get("orderno").getAsString());
        info.addProperty("cardid", order.get("mallcard").getAsString());
        info.addProperty("cardname", order.get("catename").getAsString());
        info.addProperty("catename", order.get("catename").getAsString());
        info.addProperty("paytotal", order.get("paytotal").getAsInt());
        info.addProperty("createtime", order.get("createtime").getAsString());
        info.addProperty("status", order.has("closed") ? "3" : paid ? "2" : "1");
        if (paid) {
            // the redeem code the card's issuer would hand out for this order
            info.addProperty("code", Integer.toHexString(order.get("orderno").getAsString().hashCode()).toUpperCase(Locale.ROOT));
        }
        return info;
    }

    /** The user's mall orders, newest first. */
    synchronized JsonObject mallOrders(Map<String, String> p) {
        JsonArray records = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (order.has("mallcard") && user(p).equals(order.get("userid").getAsString())) {
                records.add(mallRecord(order));
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            newestFirst.add(records.get(i));
        }
        return ok("data", newestFirst);
    }

    /** An on-demand video order of the user's for the video (busi_id); it is paid through the pay SDK page. */
    synchronized JsonObject videoOrder(Map<String, String> p) {
        String id = "vod-" + orderSeq.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("orderno", id);
        order.addProperty("userid", user(p));
        order.addProperty("video", p.getOrDefault("busi_id", ""));
        order.addProperty("paid", false);
        orders.put(id, order);
        JsonObject out = new JsonObject();
        out.addProperty("order_id", id);
        return out;
    }

    /**
     * Whether the user may play the on-demand video: error_code "0" with its first episode's play
     * address once a pay SDK order that pays one of the user's orders for it is paid, else "1".
     */
    synchronized JsonObject paidEpisode(String aid, String userId) {
        JsonObject out = new JsonObject();
        for (JsonObject pay : orders.values()) {
            JsonObject order = pay.has("extra") && pay.get("paid").getAsBoolean() ? orders.get(pay.get("extra").getAsString()) : null;
            if (order != null && order.has("video") && order.get("video").getAsString().equals(aid)
                    && order.get("userid").getAsString().equals(userId)) {
                for (JsonElement e : data.getAsJsonArray("episodes")) {
                    if (e.getAsJsonObject().get("aid").getAsString().equals(aid)) {
                        out.addProperty("error_code", "0");
                        out.add("link", e.getAsJsonObject());
                        return out;
                    }
                }
            }
        }
        out.addProperty("error_code", "1");
        return out;
    }

    /** The vouchers each user claimed (data.json "voucher", once a month). */
    public final Map<String, List<JsonObject>> vouchers = new HashMap<>();

    /** The voucher dialog's two pictures: to claim (imgtype 1) and claimed (imgtype 2). */
    JsonObject voucherPictures() {
        JsonObject voucher = data.getAsJsonObject("voucher");
        JsonArray pictures = new JsonArray();
        for (String type : new String[]{"1", "2"}) {
            JsonObject picture = new JsonObject();
            picture.addProperty("imgtype", type);
            picture.addProperty("img", voucher.get("1".equals(type) ? "claimPic" : "claimedPic").getAsString());
            pictures.add(picture);
        }
        return ok("data", pictures);
    }

    /** Claims this month's voucher for the user: msg success, or that it was claimed this month. */
    synchronized JsonObject claimVoucher(String userId) {
        JsonObject voucher = data.getAsJsonObject("voucher");
        java.time.LocalDate today = java.time.LocalDate.now();
        List<JsonObject> claimed = vouchers.computeIfAbsent(userId, k -> new ArrayList<>());
        for (JsonObject c : claimed) {
            if (c.get("month").getAsString().equals(today.withDayOfMonth(1).toString())) {
                JsonObject out = ok(null, null);
                out.addProperty("msg", "本月已经领取过了，请不要重复领取！");
                return out;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("amount", voucher.get("amount").getAsString());
        c.addProperty("introduction", voucher.get("introduction").getAsString());
        c.addProperty("expirytime", String.valueOf(System.currentTimeMillis() / 1000 + voucher.get("days").getAsLong() * 86400));
        c.addProperty("month", today.withDayOfMonth(1).toString());
        claimed.add(c);
        JsonObject out = ok(null, null);
        out.addProperty("msg", "success");
        return out;
    }

    /** The days (yyyy-MM-dd) each user signed in for the sign-in event (data.json "celebrate"). */
    public final Map<String, List<String>> signIns = new HashMap<>();

    /** The user's sign-ins: signcount, status 0 once all days are signed, 4 when today is signed, else 1. */
    synchronized JsonObject celebrateSigns(String userId) {
        List<String> days = signIns.getOrDefault(userId, new ArrayList<>());
        JsonObject out = new JsonObject();
        out.addProperty("signcount", days.size());
        out.addProperty("status", days.size() >= data.getAsJsonObject("celebrate").get("days").getAsInt() ? 0
                : days.contains(java.time.LocalDate.now().toString()) ? 4 : 1);
        out.addProperty("msg", "");
        return ok("data", out);
    }

    /** Signs the user in for today: status 0 and the new count, or 1 when today (or every day) is signed. */
    synchronized JsonObject celebrateSignIn(String userId) {
        if ("anonymous".equals(userId) || "".equals(userId)) {
            return fail(100, "not logged in");
        }
        List<String> days = signIns.computeIfAbsent(userId, k -> new ArrayList<>());
        String today = java.time.LocalDate.now().toString();
        JsonObject out = new JsonObject();
        boolean signed = days.contains(today) || days.size() >= data.getAsJsonObject("celebrate").get("days").getAsInt();
        if (!signed) {
            days.add(today);
        }
        out.addProperty("status", signed ? 1 : 0);
        out.addProperty("msg", signed ? "今天已签到" : "签到成功");
        out.addProperty("signcount", days.size());
        return ok("data", out);
    }

    /** The user's lottery draws (data.json "draws"; the draw itself runs on the lottery's web page). */
    JsonObject drawLog(String userId) {
        JsonArray draws = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("draws")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                draws.add(e);
            }
        }
        return ok("data", draws);
    }

    static final int SINGLE_BUY_DAYS = 30;

    /** Per user, the video of the single purchase whose pay code they were shown last. */
    public final Map<String, String> buying = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The single purchase of one video (data.videos by aid): its picture, a fixed price and the
     * phone pay page; the order the app makes for it starts unpaid like any other.
     */
    JsonObject singleBuy(Map<String, String> p) {
        JsonObject v = video(p.getOrDefault("aid", ""));
        if (v == null) {
            return fail(1, "no such video");
        }
        JsonObject buy = new JsonObject();
        buy.addProperty("aid", v.get("aid").getAsString());
        buy.addProperty("iqyid", v.get("aid").getAsString());
        buy.addProperty("title", v.get("title").getAsString());
        buy.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
        buy.addProperty("bg", pictureUrl(v.get("pic").getAsString()));
        buy.addProperty("discount", 0);
        buy.addProperty("price", "9.90");
        buy.addProperty("oldPrice", "9.90");
        buy.addProperty("indate", String.valueOf(SINGLE_BUY_DAYS));
        buy.addProperty("payment", "");
        buy.addProperty("priceStr", "9.90");
        buy.addProperty("surl", "http://" + System.getProperty("wellavex.server") + "/h5/singlebuy");
        buy.addProperty("pay_type_icon", "");
        return ok("data", buy);
    }

    JsonObject userById(String id) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userid").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject messageReport(Map<String, String> p) {
        JsonObject report = new JsonObject();
        for (String key : new String[]{"type", "openid", "appid", "action"}) {
            report.addProperty(key, p.getOrDefault(key, ""));
        }
        messageReports.add(report);
        return ok(null, null);
    }

    JsonObject pushReport(Map<String, String> p) {
        JsonObject report = new JsonObject();
        p.forEach(report::addProperty);
        pushReports.add(report);
        return ok(null, null);
    }

    /** The statistics SDK's config: its records go back to this server. */
    JsonObject statisticsConfig() {
        JsonObject app = new JsonObject();
        for (String env : new String[]{"sit", "prd", "pre"}) {
            app.addProperty("log.url." + env, "127.0.0.1:" + port() + "/statistics/upload");
        }
        JsonObject out = ok("appConfig", app);
        out.add("sdkConfig", new JsonObject());
        return out;
    }

    /** Credentials for one upload: a fresh token that PUT requests must carry. */
    JsonObject uploadCredentials() {
        String token = "sts-" + orderSeq.incrementAndGet() + "-" + Long.toHexString(System.nanoTime());
        uploadTokens.add(token);
        JsonObject sts = new JsonObject();
        sts.addProperty("AccessKeyId", "STS.stand-in");
        sts.addProperty("AccessKeySecret", Long.toHexString(System.nanoTime()));
        sts.addProperty("SecurityToken", token);
        sts.addProperty("Expiration", java.time.Instant.now().plusSeconds(3600).toString());
        return ok("data", sts);
    }

    /** The feedback log service's storage: short-lived credentials for this server's object store, code "0". */
    JsonObject logStorage() {
        JsonObject sts = uploadCredentials().getAsJsonObject("data");
        // a host name (not an IP, which the storage SDK would send without a Host header) for this server
        sts.addProperty("Endpoint", "http://localhost:" + port());
        sts.addProperty("BucketName", "logs");
        sts.addProperty("Domain", "http://127.0.0.1:" + port() + "/logs");
        JsonObject out = new JsonObject();
        out.addProperty("code", "0");
        out.addProperty("msg", "ok");
        out.add("data", sts);
        return out;
    }

    /** An object upload: kept under its path when it carries a token handed out above. */
    void storeObject(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        boolean allowed;
        synchronized (this) {
            allowed = uploadTokens.contains(ex.getRequestHeaders().getFirst("x-oss-security-token"));
            if (allowed) {
                storedObjects.put(URLDecoder.decode(ex.getRequestURI().toString().replaceAll("^/+|\\?.*$", ""), StandardCharsets.UTF_8), body);
            }
        }
        if (allowed) {
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        }
        ex.sendResponseHeaders(allowed ? 200 : 403, -1);
        ex.close();
    }

    JsonObject reportEvents(String events) {
        if (events == null) {
            return fail(400, "no events");
        }
        for (JsonElement e : new JsonParser().parse(events).getAsJsonArray()) {
            statisticsEvents.add(e.getAsJsonObject());
        }
        return ok(null, null);
    }

    /** An app's package that data.json names: its bytes (a made-up archive of 256 KB). */
    static byte[] apk() {
        byte[] apk = new byte[256 * 1024];
        apk[0] = 'P';
        apk[1] = 'K';
        return apk;
    }

    /** The players (apps) that play a video: data.json's "players" of the aid, none if it has none. */
    JsonObject players(String aid) {
        JsonElement list = data.getAsJsonObject("players").get(aid == null ? "" : aid);
        JsonArray items = list == null ? new JsonArray() : list.getAsJsonArray().deepCopy();
        for (JsonElement e : items) {
            JsonObject info = e.getAsJsonObject().getAsJsonObject("info");
            if (!info.has("downurl")) {
                // the app's own player (type 0): nothing to download
                continue;
            }
            // a download address on this server (the downloader opens it as it is)
            info.addProperty("downurl", serverUrl(info.get("downurl").getAsString()));
            // its icon (a path, "/icon-7.png") as a full address of the pictures
            info.addProperty("appico", serverUrl("/pictures" + info.get("appico").getAsString()));
            // the package's checksum, which the page checks the download against before it installs
            info.addProperty("md5v", md5Hex(apk()));
        }
        JsonObject o = ok(null, null);
        o.add("items", items);
        return o;
    }

    /**
     * The older detail page's video: its info (status "1" = online), the actors and short videos
     * of data.json's "olderDetail" for the video, if any.
     */
    JsonObject olderDetail(String aid) {
        JsonObject v = video(aid);
        if (v == null) {
            return fail(404, "video not found: " + aid);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", aid);
        info.addProperty("aid", aid);
        info.addProperty("cid", v.get("cid").getAsString());
        info.addProperty("title", v.get("title").getAsString());
        info.addProperty("desc", v.get("des").getAsString());
        info.addProperty("img", pictureUrl(v.get("pic").getAsString()));
        info.addProperty("status", "1");
        info.addProperty("eptotal", String.valueOf(episodes(aid).getAsJsonArray("item").size()));
        // all of them out: the number out and the latest one's
        info.addProperty("epupdnum", info.get("eptotal").getAsString());
        info.addProperty("epmax", info.get("eptotal").getAsString());
        JsonObject extra = data.getAsJsonObject("olderDetail").getAsJsonObject(aid);
        // the video's score, category, year and area, its director and its actors' names
        for (String field : new String[]{"score", "cat", "year", "area"}) {
            info.addProperty(field, v.has(field) ? v.get(field).getAsString() : "");
        }
        info.addProperty("director", extra != null && extra.has("director") ? extra.get("director").getAsString() : "");
        JsonArray actors = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement a : extra != null && extra.has("actors") ? extra.getAsJsonArray("actors") : new JsonArray()) {
            // each actor's picture (a path, "/actor-1.png") as a full address of the pictures
            JsonObject actor = a.getAsJsonObject().deepCopy();
            actor.addProperty("image", serverUrl("/pictures" + actor.get("image").getAsString()));
            actors.add(actor);
            names.add(actor.get("name").getAsString());
        }
        info.addProperty("act", String.join(" ", names));
        JsonObject o = ok("info", info);
        o.add("actors", actors);
        JsonArray vdlist = new JsonArray();
        for (JsonElement e : extra != null && extra.has("vdlist") ? extra.getAsJsonArray("vdlist") : new JsonArray()) {
            // each short video's cover (a path, "/svd/v1.png") as a full address of the pictures
            JsonObject shortVideo = e.getAsJsonObject().deepCopy();
            shortVideo.addProperty("pic", serverUrl("/pictures" + shortVideo.get("pic").getAsString()));
            vdlist.add(shortVideo);
        }
        o.add("vdlist", vdlist);
        return o;
    }

    /** The videos whose actors (data.json's "olderDetail") include the named one. */
    JsonObject actorVideos(String actor) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("olderDetail").entrySet()) {
            JsonElement actors = e.getValue().getAsJsonObject().get("actors");
            JsonObject v = video(e.getKey());
            if (actors == null || v == null) {
                continue;
            }
            for (JsonElement a : actors.getAsJsonArray()) {
                if (a.getAsJsonObject().get("name").getAsString().equals(actor)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", e.getKey());
                    item.addProperty("title", v.get("title").getAsString());
                    item.addProperty("img", pictureUrl(v.get("pic").getAsString()));
                    item.addProperty("is_aqyplayer", v.get("is_aqyplayer").getAsInt());
                    items.add(item);
                    break;
                }
            }
        }
        JsonObject o = ok(null, null);
        o.add("items", items);
        return o;
    }

    /** The comments that scroll over a video's older detail page (data.json's "olderDetail"). */
    JsonObject pageComments(String aid) {
        JsonObject extra = data.getAsJsonObject("olderDetail").getAsJsonObject(aid == null ? "" : aid);
        JsonObject list = new JsonObject();
        // no list when the video has no comments
        if (extra != null && extra.has("comments")) {
            JsonArray comments = new JsonArray();
            for (JsonElement c : extra.getAsJsonArray("comments")) {
                // the commenter's picture (a path, "/avatar-1.png") as a full address of the pictures
                JsonObject comment = c.getAsJsonObject().deepCopy();
                comment.addProperty("avatar", serverUrl("/pictures" + comment.get("avatar").getAsString()));
                comments.add(comment);
            }
            list.add("list", comments);
        }
        return ok("data", list);
    }

    /** The older detail page's ad, the first slot of its first row: data.json's "detailAd" video. */
    JsonObject detailAd() {
        JsonObject slot = new JsonObject();
        slot.add("data", new JsonArray());
        JsonObject ad = video(data.get("detailAd").getAsString()).deepCopy();
        ad.addProperty("pic", pictureUrl(ad.get("pic").getAsString()));
        slot.getAsJsonArray("data").add(ad);
        JsonObject row = new JsonObject();
        row.add("items", new JsonArray());
        row.getAsJsonArray("items").add(slot);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return ok("rows", rows);
    }

    /** The other videos of a video's category, as the older detail page's recommendations. */
    JsonObject pageRecommend(String aid) {
        JsonObject v = video(aid);
        if (v == null) {
            return fail(404, "video not found: " + aid);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("aid").getAsString().equals(aid) && o.get("cid").equals(v.get("cid"))) {
                JsonObject r = new JsonObject();
                r.addProperty("id", o.get("aid").getAsString());
                r.addProperty("title", o.get("title").getAsString());
                r.addProperty("img", pictureUrl(o.get("pic").getAsString()));
                r.addProperty("is_aqyplayer", o.has("is_aqyplayer") ? o.get("is_aqyplayer").getAsInt() : 0);
                items.add(r);
            }
        }
        return ok("item", items);
    }

    /** The server's time in seconds, and whether there are boot recommendations (1) or not (0). */
    JsonObject nowTime() {
        JsonObject o = new JsonObject();
        o.addProperty("nowtime", System.currentTimeMillis() / 1000);
        o.addProperty("recommend_onoff", data.getAsJsonArray("bootRecommend").size() > 0 ? 1 : 0);
        return o;
    }

    /** The boot popup's videos: data.json's "bootRecommend" ids as id, title, cover and score. */
    JsonObject bootRecommend() {
        JsonArray items = new JsonArray();
        for (JsonElement aid : data.getAsJsonArray("bootRecommend")) {
            JsonObject v = video(aid.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", v.get("aid").getAsString());
            item.addProperty("title", v.get("title").getAsString());
            item.addProperty("img", pictureUrl(v.get("pic").getAsString()));
            item.addProperty("score", v.get("score").getAsString());
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("item", items);
        return o;
    }

    /**
     * The old "more" screen's app list: data.json's "moreApps" market, assistant and app itself,
     * and, of its catalogue, the apps among the installed packages named in "packs" (a,b,c), each
     * with the version code that the server offers.
     */
    /**
     * The hot-showing page: data.json's "hotShowing" title, top movies, players and more movies,
     * their pictures (pic, pic2, pic3, icon) as full addresses.
     */
    JsonObject hotShowing() {
        JsonObject page = ok(null, null);
        for (java.util.Map.Entry<String, JsonElement> e : data.getAsJsonObject("hotShowing").entrySet()) {
            if (!"films".equals(e.getKey())) {
                JsonElement row = e.getValue().deepCopy();
                if (row.isJsonObject() && row.getAsJsonObject().has("item")) {
                    for (JsonElement item : row.getAsJsonObject().getAsJsonArray("item")) {
                        for (String picture : new String[]{"pic", "pic2", "pic3", "icon"}) {
                            JsonObject o = item.getAsJsonObject();
                            if (o.has(picture) && !o.get(picture).getAsString().isEmpty()) {
                                o.addProperty(picture, pictureUrl(o.get(picture).getAsString()));
                            }
                        }
                    }
                }
                page.add(e.getKey(), row);
            }
        }
        return page;
    }

    /** A cinema film of the hot-showing page (its "films", by id), without its comments. */
    JsonObject cinemaFilm(String id) {
        JsonObject films = data.getAsJsonObject("hotShowing").getAsJsonObject("films");
        if (id == null || !films.has(id)) {
            return null;
        }
        JsonObject film = films.getAsJsonObject(id).deepCopy();
        film.remove("comments");
        // its stills' and actors' pictures as full addresses
        for (JsonElement photo : film.getAsJsonArray("photo")) {
            photo.getAsJsonObject().addProperty("pic", pictureUrl(photo.getAsJsonObject().get("pic").getAsString()));
        }
        for (JsonElement actor : film.getAsJsonArray("actors")) {
            actor.getAsJsonObject().addProperty("avatar", pictureUrl(actor.getAsJsonObject().get("avatar").getAsString()));
        }
        return film;
    }

    static final int CINEMA_COMMENTS_PAGE = 10;

    /** A page (from 1) of a cinema film's comments, with the count of pages. */
    JsonObject cinemaComments(String id, String page) {
        JsonObject films = data.getAsJsonObject("hotShowing").getAsJsonObject("films");
        if (id == null || !films.has(id)) {
            return fail(404, "film not found: " + id);
        }
        JsonArray all = films.getAsJsonObject(id).getAsJsonArray("comments");
        int n = Math.max(1, Integer.parseInt(page));
        JsonArray list = new JsonArray();
        for (int i = (n - 1) * CINEMA_COMMENTS_PAGE; i < Math.min(all.size(), n * CINEMA_COMMENTS_PAGE); i++) {
            list.add(all.get(i));
        }
        JsonObject o = ok("comments", list);
        o.addProperty("page", n);
        o.addProperty("pagecount", (all.size() + CINEMA_COMMENTS_PAGE - 1) / CINEMA_COMMENTS_PAGE);
        return o;
    }

    /** Adds a comment to the cinema film of that cid (as the first), for this run of the server. */
    JsonObject addCinemaComment(String cid, String comment) {
        for (java.util.Map.Entry<String, JsonElement> e : data.getAsJsonObject("hotShowing").getAsJsonObject("films").entrySet()) {
            JsonObject film = e.getValue().getAsJsonObject();
            if (film.get("cid").getAsString().equals(cid) && comment != null && !comment.isEmpty()) {
                JsonObject c = new JsonObject();
                c.addProperty("user_name", "me");
                c.addProperty("comment", comment);
                c.addProperty("score", 5);
                JsonArray comments = new JsonArray();
                comments.add(c);
                comments.addAll(film.getAsJsonArray("comments"));
                film.add("comments", comments);
                return ok(null, null);
            }
        }
        return fail(404, "no film with cid " + cid);
    }

    JsonObject moreApps(String packs) {
        JsonObject more = data.getAsJsonObject("moreApps");
        java.util.Set<String> installed = new java.util.HashSet<>(java.util.Arrays.asList(packs.split(",")));
        JsonArray list = new JsonArray();
        for (JsonElement app : more.getAsJsonArray("catalogue")) {
            if (installed.contains(app.getAsJsonObject().get("baoming").getAsString())) {
                list.add(app);
            }
        }
        JsonObject out = new JsonObject();
        out.add("market", more.get("market"));
        out.add("zhushou", more.get("zhushou"));
        out.add("wellavex", more.get("wellavex"));
        out.add("list", list);
        return out;
    }

    /** Which detail page plays a video (ExternalJumpBean): the video's player type, 0 when it names none. */
    JsonObject playerType(String aid) {
        JsonObject v = video(aid);
        if (v == null) {
            return fail(404, "no such video");
        }
        JsonObject type = new JsonObject();
        type.addProperty("is_aqyplayer", v.has("is_aqyplayer") ? v.get("is_aqyplayer").getAsInt() : 0);
        type.addProperty("fullscreen", v.has("fullscreen") ? v.get("fullscreen").getAsString() : "0");
        return ok("data", type);
    }

    /** The blacklist's videos: id, title and picture (full address) of each. */
    JsonObject childrenBlacklist() {
        JsonArray list = new JsonArray();
        for (String aid : childrenBlacklist) {
            JsonObject v = video(aid);
            JsonObject item = new JsonObject();
            item.addProperty("id", aid);
            item.addProperty("aid", aid);
            item.addProperty("title", v.get("title").getAsString());
            item.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
            item.addProperty("img", pictureUrl(v.get("pic").getAsString()));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("data", data);
    }

    /**
     * The cinema tab's films: one entry per video, its detail drawn from the video, its list a
     * title row and the other films.
     */
    JsonObject hotMovies() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject detail = new JsonObject();
            detail.addProperty("id", v.get("aid").getAsString());
            detail.addProperty("aid", v.get("aid").getAsString());
            detail.addProperty("title", v.get("title").getAsString());
            detail.addProperty("desc", v.get("des").getAsString());
            detail.addProperty("img", pictureUrl(v.get("pic").getAsString()));
            // the buy button's own pictures: none here, the button shows its placeholders
            detail.addProperty("normalpic", "");
            detail.addProperty("focuspic", "");
            // the stream of its first episode (none without one), as a short video has its own
            JsonArray eps = episodes(v.get("aid").getAsString()).getAsJsonArray("item");
            detail.addProperty("video", eps.size() == 0 ? "" : serverUrl("/media/" + eps.get(0).getAsJsonObject().get("eplink_sd").getAsString() + ".mp4"));
            detail.addProperty("score", "8.0");
            detail.addProperty("online_time", "2026-01-01");
            detail.addProperty("timelong", "100");
            for (String field : new String[]{"page_from", "buyurl", "act", "director", "cat", "year", "area", "tags", "ad"}) {
                detail.addProperty(field, v.has(field) ? v.get(field).getAsString() : "");
            }
            // its ticket page (data.json's buyurl, a path of this server) as a full address, the QR that 购票 shows
            detail.addProperty("buyurl", serverUrl(v.get("buyurl").getAsString()));
            // the film list under the header: a title row and the other films as posters
            JsonObject title = new JsonObject();
            title.addProperty("title", "相关推荐");
            JsonArray others = new JsonArray();
            for (JsonElement o : data.getAsJsonArray("videos")) {
                JsonObject ov = o.getAsJsonObject();
                if (!ov.get("aid").equals(v.get("aid"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("id", ov.get("aid").getAsInt());
                    r.addProperty("aid", ov.get("aid").getAsInt());
                    r.addProperty("cid", ov.get("cid").getAsInt());
                    r.addProperty("title", ov.get("title").getAsString());
                    r.addProperty("img", pictureUrl(ov.get("pic").getAsString()));
                    r.addProperty("vip", ov.get("is_vip").getAsInt());
                    // the detail page that plays it, as a home item's
                    r.addProperty("is_aqyplayer", ov.get("is_aqyplayer").getAsInt());
                    others.add(r);
                }
            }
            JsonArray feeds = new JsonArray();
            feeds.add(feed(100, title));
            feeds.add(feed(103, others));
            JsonObject movie = new JsonObject();
            movie.add("detail", detail);
            movie.add("list", feeds);
            list.add(movie);
        }
        return ok("data", list);
    }

    /** The user's awards (data.json's "coupons") of a type ("1" discount, "2" amount) and status ("1" usable, "2" used, "3" expired). */
    JsonObject myAwards(String user, String type, String status) {
        JsonArray lists = new JsonArray();
        JsonObject mine = data.getAsJsonObject("coupons").getAsJsonObject(user);
        for (JsonElement e : mine == null ? new JsonArray() : mine.getAsJsonArray("awards")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("type").getAsString().equals(type) && a.get("status").getAsString().equals(status)) {
                lists.add(a);
            }
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return ok("data", out);
    }

    /** The user's film tickets (data.json's "coupons"), each with its film's name and picture, by status: unused, used, expired. */
    JsonObject filmTickets(String user) {
        JsonObject mine = data.getAsJsonObject("coupons").getAsJsonObject(user);
        String[] groups = {"nouse", "used", "expire"};
        JsonObject out = new JsonObject();
        for (String g : groups) {
            out.add(g, new JsonObject());
            out.getAsJsonObject(g).add("couponList", new JsonArray());
        }
        for (JsonElement e : mine == null ? new JsonArray() : mine.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            JsonObject v = video(t.get("aid").getAsString());
            t.addProperty("filmName", v.get("title").getAsString());
            t.addProperty("filmPic", pictureUrl(v.get("pic").getAsString()));
            out.getAsJsonObject(groups[t.get("status").getAsInt() - 1]).getAsJsonArray("couponList").add(t);
        }
        return ok("data", out);
    }

    /** An app recommendation's page: the app of data.json's "apps" with that appid, its "recommend" texts, pictures and video, and its download's QR code. */
    JsonObject appRecommend(String id) {
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject().deepCopy();
            if (app.get("appid").getAsString().equals(id) && app.has("recommend")) {
                JsonObject page = app.remove("recommend").getAsJsonObject();
                for (String picture : new String[]{"bg", "video_pic", "installed_pic", "uninstall_pic"}) {
                    page.addProperty(picture, pictureUrl(page.get(picture).getAsString()));
                }
                page.addProperty("video", serverUrl(page.get("video").getAsString()));
                app.addProperty("downurl", serverUrl(app.get("downurl").getAsString()));
                // the download's QR code, drawn by this server
                page.addProperty("qr_pic", serverUrl("/v3/qrcode/image.do?size=360&qrid=" + app.get("downurl").getAsString()));
                page.add("app", app);
                page.add("packname", app.get("packname"));
                JsonObject jump = new JsonObject();
                jump.add("packageName", app.get("packname"));
                page.add("jumpConfig", jump);
                return ok("data", page);
            }
        }
        return fail(404, "no such recommendation");
    }

    /** The main screen's push: data.json's "mainPush" with its film's title, score, cover, episode count, description and the app that plays it (the same for every user and device). */
    JsonObject mainPush() {
        JsonObject push = data.getAsJsonObject("mainPush").deepCopy();
        JsonObject v = video(push.remove("aid").getAsString());
        push.add("title", v.get("title"));
        push.add("score", v.get("score"));
        push.addProperty("pic", pictureUrl(v.get("pic").getAsString()));
        int episodes = 0;
        for (JsonElement e : data.getAsJsonArray("episodes")) {
            if (e.getAsJsonObject().get("aid").equals(v.get("aid"))) {
                episodes++;
            }
        }
        push.addProperty("allnum", String.valueOf(episodes));
        JsonObject extra = new JsonObject();
        extra.add("comment", v.get("des"));
        push.add("extra", extra);
        push.add("jumpConfig", data.getAsJsonObject("players").getAsJsonArray(v.get("aid").getAsString()).get(0).getAsJsonObject().get("jumpConfig"));
        return ok("data", push);
    }

    /** A picture of data.json's "pictures" as a full address on this server. */
    String pictureUrl(String name) {
        return serverUrl("/pictures/" + name + ".png");
    }

    JsonObject video(String aid) {
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("aid").getAsString().equals(aid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user a request is for: the first of its user ids (or device id) that is set. */
    static String user(Map<String, String> p) {
        for (String k : new String[]{"user_id", "userid", "device_id", "devid"}) {
            // -1: the app's user not signed in, named by its device
            if (p.get(k) != null && !p.get(k).isEmpty() && !"-1".equals(p.get(k))) {
                return p.get(k);
            }
        }
        return "anonymous";
    }

    static String first(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (p.get(k) != null) {
                return p.get(k);
            }
        }
        return null;
    }

    static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** The QR code of a login QR id as a PNG of size pixels (200 when not given); null without an id. */
    static byte[] qrImage(String qrid, String size) throws IOException {
        if (qrid == null || qrid.isEmpty()) {
            return null;
        }
        int px = size == null || size.isEmpty() ? 200 : Integer.parseInt(size);
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(qrid, com.google.zxing.BarcodeFormat.QR_CODE, px, px);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(px, px, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < px; y++) {
                for (int x = 0; x < px; x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    /**
     * A picture of data.json's "pictures" as PNG: a width x height image in its colour (the image
     * provider's downloads), or null for a name it doesn't have.
     */
    byte[] picture(String name) throws IOException {
        JsonObject pictures = data.has("pictures") ? data.getAsJsonObject("pictures") : new JsonObject();
        if (!pictures.has(name)) {
            return null;
        }
        JsonObject pic = pictures.getAsJsonObject(name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(pic.get("width").getAsInt(),
                pic.get("height").getAsInt(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.decode(pic.get("color").getAsString()));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    JsonObject zenithData() {
        return data.getAsJsonObject("zenith");
    }

    JsonObject zenithQuestionData(String qid) {
        for (JsonElement q : zenithData().getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("qid").getAsString().equals(qid)) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    /** The explain pages of data.json's zenith "explain" (rule, question, about; introVideo a video of this server). */
    JsonObject zenithExplain() {
        JsonObject o = ok(null, null);
        for (Map.Entry<String, JsonElement> e : zenithData().getAsJsonObject("explain").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.addProperty("introVideo", serverUrl(o.get("introVideo").getAsString()));
        return o;
    }

    static String zenithPlayer(Map<String, String> p) {
        String token = p.get("token");
        return token != null && !token.isEmpty() ? token : p.getOrDefault("deviceid", "");
    }

    /** The head every Zenith answer carries: code, server time, the game and the player's state. */
    JsonObject zenithOk(Map<String, String> p) {
        JsonObject o = ok(null, null);
        o.addProperty("nowTime", System.currentTimeMillis());
        JsonObject game = new JsonObject();
        int count = zenithData().getAsJsonArray("questions").size();
        boolean finished = zenithOpened.size() == count && zenithAnswers.containsKey(-count);
        game.addProperty("gameStatus", finished ? 2 : zenithOpened.isEmpty() ? 0 : 1);
        game.addProperty("gameReward", zenithData().get("gameReward").getAsString());
        game.addProperty("gameStartTime", zenithStart);
        game.addProperty("videoStartTime", zenithStart);
        game.addProperty("countDownTime", zenithStart - 600000);
        o.add("gameInfo", game);
        JsonObject status = new JsonObject();
        String player = zenithPlayer(p);
        status.addProperty("userStatus", player.isEmpty() ? 0 : zenithOut.contains(player) ? 2 : 1);
        if (finished && !zenithOut.contains(player) && !player.isEmpty()) {
            long winners = zenithAnswers.get(-count).keySet().stream().filter(w -> !zenithOut.contains(w)).count();
            status.addProperty("awards", Float.parseFloat(zenithData().get("gameReward").getAsString()) / Math.max(winners, 1));
            // the reward goes to the winners alone, so no part of it comes from teammates
            status.addProperty("teamAwards", 0f);
        }
        o.add("userGameStatus", status);
        return o;
    }

    /** Puts question qid: it is open for answers for answerSeconds from now. */
    JsonObject zenithQuestion(Map<String, String> p) {
        JsonObject q = zenithQuestionData(p.get("qid"));
        if (q == null) {
            return fail(1, "no such question");
        }
        int qid = q.get("qid").getAsInt();
        zenithOpened.putIfAbsent(qid, System.currentTimeMillis());
        JsonObject info = zenithQuestionBody(q);
        // times on the show's video (from its start), as the quiz's screens read them
        info.addProperty("timestart", zenithOpened.get(qid) - zenithStart);
        info.addProperty("timeend", zenithOpened.get(qid) - zenithStart + zenithData().get("answerSeconds").getAsLong() * 1000);
        JsonObject o = zenithOk(p);
        o.add("onLineQuestionInfo", info);
        return o;
    }

    JsonObject zenithQuestionBody(JsonObject q) {
        int qid = q.get("qid").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("qid", qid);
        info.addProperty("question", q.get("question").getAsString());
        JsonArray options = new JsonArray();
        Map<String, String> answers = zenithAnswers.getOrDefault(qid, new HashMap<>());
        JsonArray given = q.getAsJsonArray("options");
        for (int i = 0; i < given.size(); i++) {
            String id = String.valueOf((char) ('A' + i));
            JsonObject option = new JsonObject();
            option.addProperty("optionDescription", given.get(i).getAsString());
            option.addProperty("num", answers.values().stream().filter(id::equals).count());
            options.add(option);
        }
        info.add("optionList", options);
        return info;
    }

    /** Takes a player's answer to an open question, once; a player who is out may only watch. */
    JsonObject zenithDoAnswer(Map<String, String> p) {
        JsonObject q = zenithQuestionData(p.get("qid"));
        String player = zenithPlayer(p);
        if (q == null || player.isEmpty()) {
            return fail(1, "no such question or player");
        }
        int qid = q.get("qid").getAsInt();
        Long opened = zenithOpened.get(qid);
        if (opened == null || System.currentTimeMillis() > opened + zenithData().get("answerSeconds").getAsLong() * 1000) {
            return fail(2, "question not open");
        }
        if (zenithOut.contains(player)) {
            return fail(3, "out of the game");
        }
        Map<String, String> answers = zenithAnswers.computeIfAbsent(qid, k -> new HashMap<>());
        if (answers.containsKey(player)) {
            return fail(4, "already answered");
        }
        answers.put(player, p.getOrDefault("option", ""));
        return zenithOk(p);
    }

    /**
     * Tells question qid's right option and counts; every player still in who answered it wrongly
     * or not at all is out. After the last question the winners share the reward.
     */
    JsonObject zenithLookAnswer(Map<String, String> p) {
        JsonObject q = zenithQuestionData(p.get("qid"));
        if (q == null || !zenithOpened.containsKey(q.get("qid").getAsInt())) {
            return fail(1, "question not put");
        }
        int qid = q.get("qid").getAsInt();
        String right = q.get("answer").getAsString();
        Map<String, String> answers = zenithAnswers.computeIfAbsent(qid, k -> new HashMap<>());
        for (Map<String, String> earlier : zenithAnswers.values()) {
            for (String player : earlier.keySet()) {
                if (!right.equals(answers.get(player)) && !zenithOut.contains(player)) {
                    zenithOut.add(player);
                }
            }
        }
        if (qid == zenithData().getAsJsonArray("questions").size()) {
            zenithAnswers.put(-qid, answers);
        }
        String player = zenithPlayer(p);
        JsonObject answer = zenithQuestionBody(q);
        answer.addProperty("answer", right);
        answer.addProperty("right", right.equals(answers.get(player)));
        answer.addProperty("cardUsed", false);
        answer.addProperty("timeStart", System.currentTimeMillis() - zenithStart);
        answer.addProperty("timeEnd", System.currentTimeMillis() - zenithStart + zenithData().get("answerSeconds").getAsLong() * 1000);
        JsonObject o = zenithOk(p);
        o.add("onLineQuestionAnswer", answer);
        zenithAddUserInfo(o, p);
        return o;
    }

    /** The signed-in player's info, as /v1/userinfo answers it, on an answer that carries it. */
    void zenithAddUserInfo(JsonObject o, Map<String, String> p) {
        JsonObject info = zenithUserInfo(p.get("token"));
        if (info.has("userInfo")) {
            o.add("userInfo", info.get("userInfo"));
        }
    }

    /**
     * Fitness: the plan whose "match" answers agree with most of the given answers (a plan that
     * contradicts an answer is not taken); the first plan when none matches.
     */
    /**
     * A fitness course of data.json's "courses": the whole course's video and each action's on this
     * server.
     */
    JsonObject course(String id) {
        JsonObject courses = data.getAsJsonObject("fitness").getAsJsonObject("courses");
        if (id == null || !courses.has(id)) {
            return fail(404, "no such course");
        }
        JsonObject info = courses.getAsJsonObject(id).deepCopy();
        String media = "http://127.0.0.1:" + port() + "/fitness/";
        if (courseZip(id) != null) {
            // a training course (ptype "1") downloads its material as a zip, checked by its md5
            info.addProperty("zipurl", media + id + ".zip");
            info.addProperty("zipmd5", md5Hex(courseZip(id)));
        } else {
            info.addProperty("zipurl", media + id + ".mp4");
        }
        for (JsonElement action : info.getAsJsonArray("items")) {
            JsonObject a = action.getAsJsonObject();
            a.addProperty("videourl", media + a.get("id").getAsString() + ".mp4");
        }
        JsonObject training = new JsonObject();
        training.add("info", info);
        training.addProperty("isadd", 0);
        training.add("comment", new JsonArray());
        return ok("data", training);
    }

    /**
     * A training course's (ptype "1") material: "<id>/time", its timeline (after the training
     * screen's 10 s count-in, each action's video in turn, for its count-in and its full count,
     * then the end, at the course's "duration" in data.json, which the training's calories take as
     * the timeline's length), and each action's video "<id>/<action id>.mp4", empty as the
     * stand-in serves no media. Null for any other course.
     */
    byte[] courseZip(String id) {
        JsonObject courses = data.getAsJsonObject("fitness").getAsJsonObject("courses");
        if (id == null || !courses.has(id) || !"1".equals(courses.getAsJsonObject(id).get("ptype").getAsString())) {
            return null;
        }
        JsonArray actions = courses.getAsJsonObject(id).getAsJsonArray("items");
        JsonArray timeline = new JsonArray();
        long time = 10_000;
        for (int i = 0; i < actions.size(); i++) {
            JsonObject action = actions.get(i).getAsJsonObject();
            JsonObject video = new JsonObject();
            video.addProperty("type", "video");
            video.addProperty("time", time);
            video.addProperty("index", i);
            video.addProperty("filename", action.get("id").getAsString() + ".mp4");
            timeline.add(video);
            // an action counts from its start (actionstarttime, after its count-in) for its count
            // of periods (a counted action, actiontype 1) or its stay (any other)
            time += action.get("actionstarttime").getAsLong() + (action.get("actiontype").getAsInt() == 1
                    ? action.get("trainnum").getAsLong() * action.get("actionperiod").getAsLong()
                    : action.get("stay").getAsLong());
        }
        JsonObject end = new JsonObject();
        end.addProperty("type", "end");
        end.addProperty("time", time);
        timeline.add(end);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            List<String> names = new ArrayList<>();
            names.add("time");
            for (JsonElement action : actions) {
                names.add(action.getAsJsonObject().get("id").getAsString() + ".mp4");
            }
            for (String name : names) {
                java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(id + "/" + name);
                // a fixed time keeps the zip, and so its md5, the same on every request
                entry.setTime(0);
                out.putNextEntry(entry);
                if ("time".equals(name)) {
                    out.write(new Gson().toJson(timeline).getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return zip.toByteArray();
    }

    static String md5Hex(byte[] bytes) {
        try {
            return String.format(Locale.US, "%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fitness plans a user joined ("user/plan"), with the join time in seconds. */
    final Map<String, Long> joinedPlans = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * A plan's detail: its days from the join (or today), each day's course from the plan's
     * "courses" in turn, and whether the user joined it.
     */
    JsonObject planDetail(String id, Long joined) {
        JsonObject plan = null;
        for (JsonElement e : data.getAsJsonObject("fitness").getAsJsonArray("plans")) {
            if (e.getAsJsonObject().get("planId").getAsString().equals(id)) {
                plan = e.getAsJsonObject();
            }
        }
        if (plan == null) {
            return fail(404, "no such plan");
        }
        long start = joined != null ? joined : System.currentTimeMillis() / 1000;
        int days = plan.get("days").getAsInt();
        JsonArray courses = plan.getAsJsonArray("courses");
        JsonArray items = new JsonArray();
        for (int day = 0; day < days; day++) {
            JsonObject course = data.getAsJsonObject("fitness").getAsJsonObject("courses")
                    .getAsJsonObject(courses.get(day % courses.size()).getAsString()).deepCopy();
            course.remove("items");
            JsonObject item = new JsonObject();
            item.addProperty("date", start + day * 86400L);
            item.add("plan", toArray(java.util.Collections.singletonList(course)));
            items.add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.add("title", plan.get("title"));
        info.add("coverpic", plan.get("cover"));
        info.addProperty("alldays", String.valueOf(days));
        info.addProperty("plannum", String.valueOf(days));
        info.addProperty("dodays", String.valueOf((System.currentTimeMillis() / 1000 - start) / 86400 + 1));
        info.addProperty("todaynum", "1");
        info.addProperty("isadd", joined != null ? "1" : "0");
        // under way (1) until the plan's days are over (0)
        info.addProperty("status", (System.currentTimeMillis() / 1000 - start) / 86400 < days ? "1" : "0");
        info.add("items", items);
        JsonObject out = new JsonObject();
        out.add("info", info);
        return ok("data", out);
    }

    /** The user's schedule: the plans joined ("planList", in data.json's order) and the others ("recommendPlanList"). */
    JsonObject schedule(String user) {
        JsonArray mine = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("fitness").getAsJsonArray("plans")) {
            Long joined = joinedPlans.get(user + "/" + e.getAsJsonObject().get("planId").getAsString());
            (joined != null ? mine : others).add(schedulePlan(e.getAsJsonObject(), joined));
        }
        JsonObject out = new JsonObject();
        out.add("planList", mine);
        out.add("recommendPlanList", others);
        return out;
    }

    /** A plan as the schedule lists it, with the days done since the join (none when not joined). */
    JsonObject schedulePlan(JsonObject plan, Long joined) {
        int days = plan.get("days").getAsInt();
        long done = joined == null ? 0 : Math.min(days, (System.currentTimeMillis() / 1000 - joined) / 86400 + 1);
        JsonObject out = new JsonObject();
        out.add("planId", plan.get("planId"));
        out.add("title", plan.get("title"));
        out.addProperty("cover", pictureUrl(plan.get("pic").getAsString()));
        out.addProperty("description", plan.getAsJsonArray("description").get(0).getAsString());
        out.add("participant", plan.get("participant"));
        out.addProperty("allday", days);
        out.addProperty("plannum", days);
        out.addProperty("doDays", done);
        out.addProperty("todaynum", 1);
        out.addProperty("completion", done * 100 / days + "%");
        // under way (1) until the plan's days are over (0), as the plan's detail says
        out.addProperty("status", joined == null || (System.currentTimeMillis() / 1000 - joined) / 86400 < days ? 1 : 0);
        return out;
    }

    JsonObject makePlan(Map<String, String> answers) {
        JsonArray plans = data.getAsJsonObject("fitness").getAsJsonArray("plans");
        JsonObject best = plans.get(0).getAsJsonObject();
        int bestScore = -1;
        for (JsonElement e : plans) {
            JsonObject plan = e.getAsJsonObject();
            int score = 0;
            for (Map.Entry<String, JsonElement> m : plan.getAsJsonObject("match").entrySet()) {
                String given = answers.get(m.getKey());
                if (given == null) {
                    continue;
                }
                if (!given.equals(m.getValue().getAsString())) {
                    score = -1;
                    break;
                }
                score++;
            }
            if (score > bestScore) {
                best = plan;
                bestScore = score;
            }
        }
        JsonObject out = best.deepCopy();
        out.remove("match");
        return out;
    }

    /** Zenith's DES (CBC, PKCS5, key and IV data.json's zenith "desKey"): Base64 text both ways. */
    byte[] zenithDes(int mode, byte[] in) {
        try {
            byte[] key = zenithData().get("desKey").getAsString().getBytes(StandardCharsets.UTF_8);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(mode, javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(new javax.crypto.spec.DESKeySpec(key)),
                    new javax.crypto.spec.IvParameterSpec(key, 0, 8));
            if (mode == javax.crypto.Cipher.ENCRYPT_MODE) {
                return java.util.Base64.getEncoder().encode(cipher.doFinal(in));
            }
            return cipher.doFinal(java.util.Base64.getMimeDecoder().decode(in));
        } catch (Exception e) {
            throw new IllegalArgumentException("not Zenith's cipher", e);
        }
    }

    /** The request's values in plain text (the sign stays as it is). */
    Map<String, String> zenithDecode(Map<String, String> p) {
        Map<String, String> plain = new HashMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.put(e.getKey(), "sign".equals(e.getKey()) ? e.getValue()
                    : new String(zenithDes(javax.crypto.Cipher.DECRYPT_MODE, e.getValue().getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
        }
        return plain;
    }

    /** The guide video played at start (none in the data set: the app goes straight on). */
    JsonObject zenithBoot() {
        JsonObject o = zenithOk(new HashMap<>());
        o.addProperty("videourl", zenithData().has("bootVideo") ? zenithData().get("bootVideo").getAsString() : "");
        o.addProperty("duration", 0);
        return o;
    }

    /**
     * The round's plan: for each question a "put the question" entry and, answerSeconds later,
     * a "show the answer" entry, then the win and the winners; times in ms from the video start.
     */
    JsonObject zenithTimeline(Map<String, String> p) {
        long step = zenithData().get("answerSeconds").getAsLong() * 1000;
        JsonArray timeline = new JsonArray();
        long t = step;
        for (JsonElement e : zenithData().getAsJsonArray("questions")) {
            int qid = e.getAsJsonObject().get("qid").getAsInt();
            for (int type = 0; type < 2; type++) {
                JsonObject point = new JsonObject();
                point.addProperty("qid", qid);
                point.addProperty("type", type);
                point.addProperty("timeRequestStart", t);
                timeline.add(point);
                t += step;
            }
        }
        for (int type = 2; type < 4; type++) {
            JsonObject point = new JsonObject();
            point.addProperty("qid", 0);
            point.addProperty("type", type);
            point.addProperty("timeRequestStart", t);
            timeline.add(point);
            t += step;
        }
        JsonObject o = zenithOk(p);
        // The show's live video can't be had: its address is one on this server, which has no video.
        o.addProperty("videoUrl", zenithData().has("videoUrl") ? zenithData().get("videoUrl").getAsString()
                : "http://127.0.0.1:" + port() + "/zenith/live");
        o.addProperty("duration", t);
        o.add("timeline", timeline);
        return o;
    }

    /** The players still in after the last question, each with the share of the reward. */
    JsonArray zenithWinnerList() {
        JsonArray list = new JsonArray();
        int count = zenithData().getAsJsonArray("questions").size();
        Map<String, String> last = zenithAnswers.get(-count);
        if (last == null) {
            return list;
        }
        List<String> winners = new ArrayList<>();
        for (String player : last.keySet()) {
            if (!zenithOut.contains(player)) {
                winners.add(player);
            }
        }
        float share = Float.parseFloat(zenithData().get("gameReward").getAsString()) / Math.max(winners.size(), 1);
        int num = 1;
        for (String player : winners) {
            JsonObject w = new JsonObject();
            w.addProperty("num", num++);
            w.addProperty("nickname", player);
            w.addProperty("awards", String.valueOf(share));
            w.addProperty("account", String.valueOf(share));
            list.add(w);
        }
        return list;
    }

    /** A ranking (type 0 all games, 1 the last game, 2 wins): data.json's zenith "ranking" list of that type, its first limit. */
    JsonObject zenithRank(Map<String, String> p) {
        JsonArray list = new JsonArray();
        JsonElement standing = zenithData().getAsJsonObject("ranking").get(p.getOrDefault("type", "0"));
        int limit = Integer.parseInt(p.getOrDefault("limit", "100"));
        for (int i = 0; standing != null && i < standing.getAsJsonArray().size() && i < limit; i++) {
            list.add(standing.getAsJsonArray().get(i));
        }
        return ok("list", list);
    }

    /** The signed-in player's cash log (data.json's zenith "cashLog" by user id), else null. */
    JsonArray zenithCashLogOf(Map<String, String> p) {
        String userId = p.get("token") == null ? null : zenithTokens.get(p.get("token"));
        if (userId == null) {
            return null;
        }
        JsonObject logs = zenithData().getAsJsonObject("cashLog");
        if (!logs.has(userId)) {
            logs.add(userId, new JsonArray());
        }
        return logs.getAsJsonArray(userId);
    }

    /** The player's money: the sum of the cash log's amounts. */
    static String zenithBalance(JsonArray log) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (JsonElement e : log) {
            sum = sum.add(new java.math.BigDecimal(e.getAsJsonObject().get("money").getAsString()));
        }
        return sum.setScale(2).toPlainString();
    }

    JsonObject zenithCashLog(Map<String, String> p) {
        JsonArray log = zenithCashLogOf(p);
        if (log == null) {
            return fail(1, "not signed in");
        }
        JsonObject o = ok("list", log);
        o.add("qrcodeurl", zenithData().get("cashQrCodeUrl"));
        o.add("description", zenithData().get("cashDescription"));
        return o;
    }

    /** Zenith's message codes sent, by phone number (what the phone receives). */
    public final Map<String, String> zenithMessageCodes = new java.util.concurrent.ConcurrentHashMap<>();

    /** Sends a signed-in player's phone a message code; a number that is no mainland mobile number is refused. */
    JsonObject zenithSendMessage(Map<String, String> p) {
        if (zenithCashLogOf(p) == null) {
            return fail(1, "not signed in");
        }
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("1[3-9][0-9]{9}")) {
            return fail(2, "手机号码有误");
        }
        zenithMessageCodes.put(mobile, String.format("%06d", new java.util.Random().nextInt(1000000)));
        return ok(null, null);
    }

    /** Withdraws the player's money to the Alipay account when the phone's message code is right: the log takes the withdrawal. */
    JsonObject zenithCash(Map<String, String> p) {
        JsonArray log = zenithCashLogOf(p);
        if (log == null) {
            return fail(1, "not signed in");
        }
        String code = zenithMessageCodes.get(p.getOrDefault("mobile", ""));
        if (code == null || !code.equals(p.get("msgcode"))) {
            return fail(3, "验证码错误");
        }
        String balance = zenithBalance(log);
        if (new java.math.BigDecimal(balance).signum() <= 0) {
            return fail(4, "没有可提现的奖金");
        }
        zenithMessageCodes.remove(p.get("mobile"));
        JsonObject cash = new JsonObject();
        cash.addProperty("title", "提现到支付宝 " + p.getOrDefault("alipay", ""));
        cash.addProperty("money", "-" + balance);
        cash.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        log.add(cash);
        return zenithUserInfo(p.get("token"));
    }

    JsonObject zenithFlow() {
        JsonObject flow = new JsonObject();
        flow.addProperty("timestart", 0);
        flow.addProperty("timeend", zenithData().get("answerSeconds").getAsLong() * 1000);
        return flow;
    }

    /** What the player won this round (in the player state's awards). */
    JsonObject zenithWin(Map<String, String> p) {
        JsonObject o = zenithOk(p);
        o.add("flowDuration", zenithFlow());
        zenithAddUserInfo(o, p);
        return o;
    }

    JsonObject zenithWinners(Map<String, String> p) {
        JsonObject o = zenithOk(p);
        o.add("flowDuration", zenithFlow());
        o.add("winnerList", zenithWinnerList());
        return o;
    }

    /** The signed-in player's team (data.json's zenith "team" by user id: nickname, logo, userStatus 1 while in), with the server's time; none for anyone else. */
    JsonObject zenithTeam(Map<String, String> p) {
        String userId = p.get("token") == null ? null : zenithTokens.get(p.get("token"));
        JsonObject teams = zenithData().getAsJsonObject("team");
        JsonObject o = zenithOk(p);
        o.add("list", userId != null && teams.has(userId) ? teams.get(userId) : new JsonArray());
        return o;
    }

    /**
     * The barrage since the player's last request (the app sends no marker): the lines of
     * data.json's zenith "barrage" (nickname, speak) not yet given to this player, in "data".
     */
    JsonObject zenithBarrage(Map<String, String> p) {
        JsonArray lines = zenithData().getAsJsonArray("barrage");
        JsonArray list = new JsonArray();
        for (int i = zenithBarrageGiven.getOrDefault(zenithPlayer(p), 0); i < lines.size(); i++) {
            list.add(lines.get(i));
        }
        zenithBarrageGiven.put(zenithPlayer(p), lines.size());
        JsonObject o = zenithOk(p);
        o.add("data", new JsonObject());
        o.getAsJsonObject("data").add("list", list);
        return o;
    }

    JsonObject zenithTeamMode() {
        JsonObject o = zenithOk(new HashMap<>());
        o.addProperty("teammode", zenithData().has("teamMode") ? zenithData().get("teamMode").getAsInt() : 0);
        return o;
    }

    /** The trial: every question with its options, the right one marked, all of them shown. */
    JsonObject zenithTrial() {
        JsonArray list = new JsonArray();
        for (JsonElement e : zenithData().getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("question", q.get("question").getAsString());
            JsonArray options = new JsonArray();
            JsonArray given = q.getAsJsonArray("options");
            for (int i = 0; i < given.size(); i++) {
                JsonObject option = new JsonObject();
                option.addProperty("title", given.get(i).getAsString());
                option.addProperty("right", String.valueOf((char) ('A' + i)).equals(q.get("answer").getAsString()));
                options.add(option);
            }
            t.add("options", options);
            list.add(t);
        }
        JsonObject o = zenithOk(new HashMap<>());
        o.add("list", list);
        o.addProperty("shownum", list.size());
        o.addProperty("text1", zenithData().has("trialText1") ? zenithData().get("trialText1").getAsString() : "");
        o.addProperty("text2", zenithData().has("trialText2") ? zenithData().get("trialText2").getAsString() : "");
        return o;
    }

    /**
     * The live-shopping page (activity/LiveBuyVideoActivity), from data.json's "liveBuy" (its
     * categories by catid): "/liveBuy/list" answers {"item": categories}, each program with the
     * address of its stream on this server; "/liveBuy/live/<id>" is that stream, for a program
     * that exists. Null for any other path.
     */
    JsonObject liveBuy(String path, Map<String, String> p) {
        JsonObject liveBuy = data.getAsJsonObject("liveBuy");
        if ("/liveBuy/list".equals(path)) {
            JsonArray items = new JsonArray();
            if (liveBuy.has(p.getOrDefault("catid", ""))) {
                for (JsonElement e : liveBuy.getAsJsonArray(p.get("catid"))) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    for (JsonElement program : item.getAsJsonArray("zhibo")) {
                        program.getAsJsonObject().addProperty("play_url", "http://127.0.0.1:" + port() + "/liveBuy/live/"
                                + program.getAsJsonObject().get("id").getAsString());
                    }
                    items.add(item);
                }
            }
            return ok("item", items);
        }
        if (path.startsWith("/liveBuy/live/")) {
            String id = path.substring("/liveBuy/live/".length());
            for (Map.Entry<String, JsonElement> cat : liveBuy.entrySet()) {
                for (JsonElement item : cat.getValue().getAsJsonArray()) {
                    for (JsonElement program : item.getAsJsonObject().getAsJsonArray("zhibo")) {
                        if (id.equals(program.getAsJsonObject().get("id").getAsString())) {
                            return ok("id", program.getAsJsonObject().get("id"));
                        }
                    }
                }
            }
        }
        return null;
    }

    // ---- block "oldShort": the old short-video screen (activity/ShortVideoActivity) ----
    /**
     * From data.json's "shortvideo" (its series' videos) with the plays of "oldShortVideo":
     * "/shortvideo/relatedlist" (an address of ours) answers a page (10 a page, "page" from 1) of
     * the videos related to "vid": that video first, then the others of its category, each with
     * its address on this server; "/svd/<id>.mp4" is the stream of a video that exists. Null for
     * any other path.
     */
    JsonObject oldShortVideo(String path, Map<String, String> p) {
        if (!"/shortvideo/relatedlist".equals(path) && !path.startsWith("/svd/")) {
            return null;
        }
        JsonObject plays = data.has("oldShortVideo") ? data.getAsJsonObject("oldShortVideo").getAsJsonObject("allnum") : new JsonObject();
        String tag = null;
        List<JsonObject> videos = new ArrayList<>();
        for (Map.Entry<String, JsonElement> s : data.getAsJsonObject("shortvideo").getAsJsonObject("series").entrySet()) {
            for (JsonElement e : s.getValue().getAsJsonObject().getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                String id = v.get("id").getAsString();
                if (path.equals("/svd/" + id + ".mp4")) {
                    return ok("id", v.get("id"));
                }
                v.addProperty("sid", s.getKey());
                v.addProperty("tag", s.getValue().getAsJsonObject().get("tag").getAsString());
                v.addProperty("video", "http://127.0.0.1:" + port() + "/svd/" + id + ".mp4");
                v.add("allnum", plays.get(id));
                if (id.equals(p.get("vid"))) {
                    tag = v.get("tag").getAsString();
                    videos.add(0, v);
                } else {
                    videos.add(v);
                }
            }
        }
        if (tag == null) {
            return path.startsWith("/svd/") ? null : fail(404, "no such video");
        }
        JsonArray related = new JsonArray();
        for (JsonObject v : videos) {
            if (tag.equals(v.get("tag").getAsString())) {
                related.add(v);
            }
        }
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(related.size(), page * 10); i++) {
            items.add(related.get(i));
        }
        JsonObject out = ok("items", items);
        out.addProperty("num", items.size());
        out.addProperty("totalPage", (related.size() + 9) / 10);
        return out;
    }

    // ---- block "mainVideo": the older video tab (ui/main/video/MainVideoScrollView) ----
    /**
     * "/mainvideo/list" (an address of ours) answers the tab's cards, in order, under "data": from
     * data.json's "mainVideo". Null for any other path.
     */
    JsonObject mainVideo(String path) {
        if (!"/mainvideo/list".equals(path)) {
            return null;
        }
        JsonArray cards = new JsonArray();
        for (JsonElement e : data.has("mainVideo") ? data.getAsJsonArray("mainVideo") : new JsonArray()) {
            // each card's picture (a name of "pictures") as a full address of the pictures
            JsonObject card = e.getAsJsonObject().deepCopy();
            card.addProperty("pic", pictureUrl(card.get("pic").getAsString()));
            cards.add(card);
        }
        return ok("data", cards);
    }

    /** The length of the short video whose stream is {@code path} ("/svd/<id>.mp4"), from data.json's "oldShortVideo". */
    String oldShortVideoLength(String path) {
        JsonObject lengths = data.has("oldShortVideo") ? data.getAsJsonObject("oldShortVideo").getAsJsonObject("duration") : null;
        String id = path.substring("/svd/".length()).replaceFirst("\\.mp4$", "");
        return lengths != null && lengths.has(id) ? lengths.get(id).getAsString() : null;
    }
    // ---- end of block "oldShort" ----

    // ---- block "newLive": the live tab's parts, data.json's "newLive" ----
    /**
     * The live tab's top (URLs.MAIN_LIVE_TOP_LIST: two slots, the left tile and the channels on
     * the right, each channel with its player apps), its categories (URLs.GET_SYNC_CLASS, the
     * groups of category tiles) and its extra rows (URLs.MAIN_LIVE_EXTRA_LIST); its other rows are
     * the customrec rows of tab "2-rec".
     */
    JsonObject newLive(String path) {
        if (!data.has("newLive")) {
            return null;
        }
        JsonObject live = data.getAsJsonObject("newLive");
        switch (path) {
            case "/v2/fastsoulive/top": {
                JsonObject top = live.getAsJsonObject("top");
                JsonArray slots = new JsonArray();
                JsonArray left = new JsonArray();
                left.add(top.get("left"));
                slots.add(slot(top.get("title").getAsString(), left));
                slots.add(slot("channels", top.getAsJsonArray("channels")));
                JsonObject out = ok("items", slots);
                out.addProperty("id", top.get("id").getAsString());
                return out;
            }
            case "/v2/fastsou/getsyncclass":
                return ok("data", live.getAsJsonArray("categories"));
            case "/v2/fastsoulive/liverec":
                return ok("rows", live.getAsJsonArray("extra"));
            default:
                return null;
        }
    }

    static JsonObject slot(String title, JsonArray entities) {
        JsonObject slot = new JsonObject();
        slot.addProperty("title", title);
        slot.add("data", entities);
        return slot;
    }
    // ---- end of block "newLive" ----

    /**
     * The norlelor TV API (data.json "tvapi"): an album's episode list (its episodes, with the
     * album's name and channel, the count and no more pages) and a user's login answer by uid.
     */
    JsonObject tvApi(String path, Map<String, String> p) {
        if (!path.startsWith("/tvapi/") || !data.has("tvapi")) {
            return null;
        }
        JsonObject tvapi = data.getAsJsonObject("tvapi");
        if ("/tvapi/episodeList".equals(path)) {
            for (JsonElement e : tvapi.getAsJsonArray("albums")) {
                JsonObject album = e.getAsJsonObject();
                if (album.get("albumId").getAsString().equals(p.get("albumId"))) {
                    JsonObject answer = album.deepCopy();
                    answer.addProperty("code", "A00000");
                    answer.addProperty("total", album.getAsJsonArray("epg").size());
                    answer.addProperty("hasMore", false);
                    return answer;
                }
            }
            return fail(404, "no such album");
        }
        if ("/tvapi/user".equals(path)) {
            JsonObject users = tvapi.getAsJsonObject("users");
            if (!users.has(p.getOrDefault("uid", ""))) {
                return fail(404, "no such user");
            }
            JsonObject answer = users.getAsJsonObject(p.get("uid")).deepCopy();
            answer.addProperty("uid", p.get("uid"));
            answer.addProperty("login_state", "1");
            return answer;
        }
        return null;
    }

    /** Small videos of a page of the small-video screen. */
    static final int SMALL_VIDEO_PAGE = 10;

    /**
     * The small-video screen's page: the videos of data.json's "shortvideo" series in order, the
     * asked video (xspid) first, SMALL_VIDEO_PAGE of them a page; a page past the end is empty.
     */
    JsonObject smallVideos(String xspId, String page) {
        List<JsonObject> videos = new ArrayList<>();
        for (Map.Entry<String, JsonElement> s : data.getAsJsonObject("shortvideo").getAsJsonObject("series").entrySet()) {
            for (JsonElement e : s.getValue().getAsJsonObject().getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", v.get("id"));
                item.add("title", v.get("title"));
                item.addProperty("pic", serverUrl("/pictures" + v.get("pic").getAsString()));
                item.addProperty("video", "http://127.0.0.1:" + port() + "/svd/" + v.get("id").getAsString() + ".mp4");
                if (v.get("id").getAsString().equals(xspId)) {
                    videos.add(0, item);
                } else {
                    videos.add(item);
                }
            }
        }
        int from = (Integer.parseInt(page) - 1) * SMALL_VIDEO_PAGE;
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(videos.size(), from + SMALL_VIDEO_PAGE); i++) {
            items.add(videos.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return ok("data", out);
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        if (key != null) {
            o.add(key, value);
        }
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /**
     * The log SDK's tracker: the echo (/v.f4v) tells the caller its address; collect_log keeps a
     * form and gives it an id; update_log keeps the log sent for it. Bodies come gzipped.
     */
    void logTracker(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        JsonObject out = new JsonObject();
        if ("/v.f4v".equals(path)) {
            out.addProperty("t", ex.getRemoteAddress().getAddress().getHostAddress());
            out.addProperty("time", System.currentTimeMillis() / 1000);
        } else {
            String body = raw.length == 0 ? "" : new String(new java.util.zip.GZIPInputStream(
                    new java.io.ByteArrayInputStream(raw)).readAllBytes(), StandardCharsets.UTF_8);
            out.addProperty("code", "A00000");
            if (path.endsWith("/collect_log")) {
                trackerForms.add(body);
                JsonObject id = new JsonObject();
                id.addProperty("id", String.valueOf(trackerForms.size()));
                out.add("data", id);
            } else {
                trackerLogs.add(body);
            }
        }
        byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- the Unicom purchase SDK's carrier server (data.json's "unicom") ----

    /** Session keys handed to the registered apps, by cpid. */
    public final Map<String, String> unicomKeys = new HashMap<>();

    /**
     * /wo-video/register.do registers one of data.json's apps (cpid, appid) and hands it a session
     * key, AES-encrypted with the app's own key; /wo-video/video.do takes the JSON request whose
     * "data" is AES-encrypted with that session key and answers by its busiid: the line's user
     * (known by the caller's address), the monthly or content product, the user's orders, the play
     * address of a video that an order covers. An order is never charged: it answers unpaid, and
     * only data.json's orders exist.
     */
    void unicom(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject req = new JsonParser().parse(body).getAsJsonObject();
        JsonObject cfg = data.getAsJsonObject("unicom");
        JsonObject out = new JsonObject();
        synchronized (this) {
            if (ex.getRequestURI().getPath().endsWith("/register.do")) {
                unicomRegister(cfg, req, out);
            } else {
                unicomCall(cfg, req, ex.getRemoteAddress().getAddress().getHostAddress(), out);
            }
        }
        byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    void unicomRegister(JsonObject cfg, JsonObject req, JsonObject out) {
        for (JsonElement e : cfg.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("cpid").getAsString().equals(unicomField(req, "cpid")) && app.get("appid").getAsString().equals(unicomField(req, "appid"))) {
                String key = String.format("%016x", new java.util.Random().nextLong());
                unicomKeys.put(app.get("cpid").getAsString(), key);
                unicomAnswer(out, "0", "");
                out.addProperty("key", unicomAes(javax.crypto.Cipher.ENCRYPT_MODE, key, app.get("key").getAsString()));
                out.addProperty("notice", cfg.get("notice").getAsString());
                out.addProperty("messages", cfg.get("messages").getAsString());
                return;
            }
        }
        unicomAnswer(out, "9001", "应用未登记");
    }

    void unicomCall(JsonObject cfg, JsonObject req, String address, JsonObject out) {
        String key = unicomKeys.get(unicomField(req, "cpid"));
        if (key == null) {
            unicomAnswer(out, "9002", "应用未注册");
            return;
        }
        JsonObject biz;
        try {
            biz = new JsonParser().parse(unicomAes(javax.crypto.Cipher.DECRYPT_MODE, unicomField(req, "data"), key)).getAsJsonObject();
        } catch (RuntimeException e) {
            unicomAnswer(out, "9003", "数据解密失败");
            return;
        }
        String userid = unicomField(biz, "userid");
        JsonArray orders = new JsonArray();
        for (JsonElement e : cfg.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("userid").getAsString().equals(userid)) {
                orders.add(e);
            }
        }
        switch (unicomField(biz, "busiid")) {
            case "queryUserInfo":
                for (JsonElement e : cfg.getAsJsonArray("lines")) {
                    if (e.getAsJsonObject().get("ip").getAsString().equals(address)) {
                        unicomAnswer(out, "0", "");
                        out.addProperty("userinfo", unicomAes(javax.crypto.Cipher.ENCRYPT_MODE, e.toString(), key));
                        return;
                    }
                }
                unicomAnswer(out, "9004", "无法识别号码");
                return;
            case "queryProduct":
                JsonObject product = cfg.getAsJsonObject("products").getAsJsonObject("1".equals(unicomField(biz, "type")) ? "month" : "content");
                unicomAnswer(out, "0", "");
                out.addProperty("products", unicomAes(javax.crypto.Cipher.ENCRYPT_MODE, product.toString(), key));
                return;
            case "queryOrders":
                unicomAnswer(out, "0", "");
                out.addProperty("products", unicomAes(javax.crypto.Cipher.ENCRYPT_MODE, orders.toString(), key));
                return;
            case "order":
                unicomAnswer(out, "9005", "订购未支付");
                return;
            case "cancelOrder":
                for (JsonElement e : orders) {
                    JsonObject order = e.getAsJsonObject();
                    if ("1".equals(order.get("type").getAsString()) && "0".equals(order.get("status").getAsString())) {
                        order.addProperty("status", "1");
                        unicomAnswer(out, "0", "");
                        return;
                    }
                }
                unicomAnswer(out, "9006", "未订购包月产品");
                return;
            case "queryPlayUrl":
                for (JsonElement e : orders) {
                    JsonObject order = e.getAsJsonObject();
                    boolean covers = "1".equals(order.get("type").getAsString()) || order.get("videoid").getAsString().equals(unicomField(biz, "videoid"));
                    if (covers && !"2".equals(order.get("status").getAsString())) {
                        unicomAnswer(out, "0", "");
                        out.addProperty("playurl", unicomAes(javax.crypto.Cipher.ENCRYPT_MODE, unicomField(biz, "videourl"), key));
                        return;
                    }
                }
                unicomAnswer(out, "9007", "未订购");
                return;
            default:
                unicomAnswer(out, "9008", "未知业务");
        }
    }

    static String unicomField(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static void unicomAnswer(JsonObject out, String code, String info) {
        out.addProperty("resultcode", code);
        out.addProperty("errorinfo", info);
    }

    /** AES (ECB, PKCS5 padding) with the key's bytes; cipher text in Base64, as the SDK's AESUtil. */
    static String unicomAes(int mode, String text, String key) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == javax.crypto.Cipher.ENCRYPT_MODE) {
                return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- end of the Unicom carrier server ----

    // ---- a short video's 顶/踩 vote (the code's URLs.SHORT_VIDEO_DING_CAI) ----

    /** Each user's vote on a video, by user id and video id: 1 顶, 2 踩. */
    public final Map<String, Integer> shortVideoVotes = new HashMap<>();

    /** Keeps a user's vote (type 1 or 2) on one of data.json's short videos ("shortvideo" series). */
    synchronized JsonObject shortVideoDing(Map<String, String> p) {
        JsonObject out = new JsonObject();
        boolean known = false;
        for (Map.Entry<String, JsonElement> s : data.getAsJsonObject("shortvideo").getAsJsonObject("series").entrySet()) {
            for (JsonElement v : s.getValue().getAsJsonObject().getAsJsonArray("videos")) {
                known |= v.getAsJsonObject().get("id").getAsString().equals(p.get("vid"));
            }
        }
        if (!known || !("1".equals(p.get("type")) || "2".equals(p.get("type")))) {
            out.addProperty("error_code", "1");
            out.addProperty("info", known ? "bad vote" : "no such video");
            return out;
        }
        shortVideoVotes.put(p.get("user_id") + "/" + p.get("vid"), Integer.parseInt(p.get("type")));
        out.addProperty("error_code", "0");
        out.addProperty("info", "ok");
        return out;
    }

    // ---- end of the short-video vote ----

    // ---- a short video's favourite (the code's URLs.UPLOAD_SHORT_VIDEO_FAVORITES and
    // QUERY_SHORT_VIDEO_FAVORITES) ----

    /** The short videos each user keeps as favourites, as user id and video id. */
    public final java.util.Set<String> shortVideoFavourites = new java.util.HashSet<>();

    /**
     * Adds (action 1) or removes (action 0) one of data.json's short videos ("shortvideo" series)
     * as the user's favourite, or answers whether it is one (is_collect 1 or 0).
     */
    synchronized JsonObject shortVideoFavourite(String path, Map<String, String> p) {
        JsonObject out = new JsonObject();
        boolean known = false;
        for (Map.Entry<String, JsonElement> s : data.getAsJsonObject("shortvideo").getAsJsonObject("series").entrySet()) {
            for (JsonElement v : s.getValue().getAsJsonObject().getAsJsonArray("videos")) {
                known |= v.getAsJsonObject().get("id").getAsString().equals(p.get("vid"));
            }
        }
        String key = p.get("user_id") + "/" + p.get("vid");
        if (path.endsWith("/getcollection")) {
            out.addProperty("error_code", known ? "1" : "0");
            out.addProperty("info", known ? "ok" : "no such video");
            out.addProperty("is_collect", shortVideoFavourites.contains(key) ? "1" : "0");
            return out;
        }
        if (!known || !("1".equals(p.get("action")) || "0".equals(p.get("action")))) {
            out.addProperty("error_code", "1");
            out.addProperty("info", known ? "bad action" : "no such video");
            return out;
        }
        if ("1".equals(p.get("action"))) {
            shortVideoFavourites.add(key);
        } else {
            shortVideoFavourites.remove(key);
        }
        out.addProperty("error_code", "0");
        out.addProperty("info", "ok");
        return out;
    }

    // ---- end of the short-video favourite ----

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            parse(buf.toString(StandardCharsets.UTF_8), p);
        }
        return p;
    }

    static void parse(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
