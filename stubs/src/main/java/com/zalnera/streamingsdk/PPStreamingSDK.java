package com.zalnera.streamingsdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for PPTV's native streaming SDK (PPStreamingSDK, a native library no registry serves),
 * with the members the app calls. A stream is opened with the play service's address and the
 * play request's query: the stand-in asks that service (the server stand-in in tests) for the play
 * xml and answers, on its own thread, with the xml and the address of the asked definition (ft):
 * the xml's server (dt's sh and port) and that definition's resource (the item's rid). No P2P, no
 * local proxy; the anti-hotlinking signature, whose key is in the native library, is refused.
 */
public class PPStreamingSDK {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, TreeMap<Integer, String>> STREAMS = new ConcurrentHashMap<>();

    public interface Streaming_Callback {
        void invoke(long handle, long requestID, ResponseInfo respInfo, Object obj);
    }

    public static class ResponseInfo {
        public String playInfo;
        public String playUrl;
    }

    public static class CloseInfo {
        public int closeType;
        public String param;
    }

    public static class AntiHotlinkingSignInfo {
        public String data;
    }

    /** Opens a stream: the handle now, the answer later through the callback (an empty one on failure). */
    public static long openStreaming(final String url, final Streaming_Callback cb, final Object obj) {
        final long handle = HANDLES.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info = new ResponseInfo();
                try {
                    info.playInfo = get(url);
                    TreeMap<Integer, String> addresses = addresses(info.playInfo);
                    STREAMS.put(handle, addresses);
                    Matcher ft = Pattern.compile("[?&]ft=(\\d+)").matcher(url);
                    Integer asked = ft.find() ? Integer.valueOf(ft.group(1)) : null;
                    Integer chosen = asked != null && addresses.containsKey(asked) ? asked
                            : (addresses.isEmpty() ? null : addresses.firstKey());
                    info.playUrl = chosen != null ? addresses.get(chosen) : null;
                } catch (Exception e) {
                    info.playInfo = null;
                }
                cb.invoke(handle, handle, info, obj);
            }
        }, "PPStreamingSDK-" + handle).start();
        return handle;
    }

    /** The address of a definition of an open stream, given to the callback at once; -1 for an unknown stream or definition. */
    public static int getPlayUrlByFt(long handle, int ft, Streaming_Callback cb, Object obj) {
        TreeMap<Integer, String> addresses = STREAMS.get(handle);
        if (addresses == null || !addresses.containsKey(ft)) {
            return -1;
        }
        ResponseInfo info = new ResponseInfo();
        info.playUrl = addresses.get(ft);
        cb.invoke(handle, handle, info, obj);
        return 0;
    }

    public static int closeStreaming(long handle, CloseInfo info) {
        return STREAMS.remove(handle) != null ? 0 : -1;
    }

    /** The play service's signature: its key is in the native library, so it is refused. */
    public static int AntiHotlinkingSign(String type, AntiHotlinkingSignInfo info) {
        return -1;
    }

    /** Each item's address by its ft: http://{dt's sh}:{dt's port}/{item's rid}. */
    static TreeMap<Integer, String> addresses(String xml) {
        TreeMap<Integer, String> addresses = new TreeMap<>();
        Matcher sh = Pattern.compile("<sh>([^<]*)</sh>").matcher(xml);
        Matcher port = Pattern.compile("<port>([^<]*)</port>").matcher(xml);
        if (!sh.find()) {
            return addresses;
        }
        String server = sh.group(1).trim() + (port.find() ? ":" + port.group(1).trim() : "");
        Matcher item = Pattern.compile("<item\\b([^>]*)>").matcher(xml);
        while (item.find()) {
            Matcher ft = Pattern.compile("\\bft=\"(\\d+)\"").matcher(item.group(1));
            Matcher rid = Pattern.compile("\\brid=\"([^\"]*)\"").matcher(item.group(1));
            if (ft.find() && rid.find()) {
                addresses.put(Integer.valueOf(ft.group(1)), "http://" + server + "/" + rid.group(1));
            }
        }
        return addresses;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : null) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
