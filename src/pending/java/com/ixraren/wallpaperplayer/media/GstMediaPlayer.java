package com.ixraren.wallpaperplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.ixraren.base.debug.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public class GstMediaPlayer extends MediaPlayer {
    private static final String TAG = "GstMediaPlayer";

    /**
     * Info codes in [100000, 200000) are GStreamer warnings that translateInfo remaps.
     */
    public static final int MEDIA_INFO_GST_WARNING_START = 100000;
    public static final int MEDIA_INFO_GST_WARNING_AUDIO_NOT_SUPPORT = 100001;
    public static final int MEDIA_INFO_GST_WARNING_VIDEO_NOT_SUPPORT = 100002;
    public static final int MEDIA_INFO_GST_AUDIO_SOFT_DECODE = 100003;
    public static final int MEDIA_INFO_GST_VIDEO_SOFT_DECODE = 100004;
    public static final int MEDIA_INFO_GST_WARNING_END = 200000;

    /**
     * Null when GST_PLUGIN_PATH is unset or empty. An empty array when the probe player reported
     * no caps.
     */
    private static String[] sStaticCaps;

    static {
        String gst = System.getenv("GST_PLUGIN_PATH");
        Log.d(TAG, "<sinit> gst: " + gst);
        if (gst != null && !gst.isEmpty()) {
            // A throwaway player on the sseg source is used only to read caps, then released. Its
            // constructor logs and swallows setDataSource failures.
            GstMediaPlayer gstMediaPlayer = new GstMediaPlayer("sseg://localhost/");
            GstMediaPlayer$Extensions gstMediaPlayerExt = new GstMediaPlayer$Extensions(gstMediaPlayer);
            sStaticCaps = gstMediaPlayerExt.getCaps();
            gstMediaPlayer.release();
            if (sStaticCaps == null) {
                sStaticCaps = new String[0];
            }
        }
    }

    public GstMediaPlayer() {
        super();
    }

    public GstMediaPlayer(String dataSource) {
        try {
            setDataSource(dataSource);
        } catch (Exception ex) {
            Log.w(TAG, "<init>", ex);
        }
    }

    /**
     * True only when the caps probe ran and returned at least one cap.
     */
    public static boolean detect() {
        String[] caps = getStaticCaps();
        return caps != null && caps.length > 0;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        // When present, X-GST-URL replaces the given uri. headers must not be null.
        String u = headers.get("X-GST-URL");
        if (u != null) {
            Log.d(TAG, "setDataSource gstUrl: " + u);
            uri = Uri.parse(u);
        }
        super.setDataSource(context, uri, headers);
    }

    static String[] getStaticCaps() {
        return sStaticCaps;
    }

    /**
     * Expects sStaticCaps to be set, which needs GST_PLUGIN_PATH at class load.
     */
    static boolean hasStaticCap(String capName) {
        return Arrays.asList(sStaticCaps).contains(capName);
    }

    /**
     * 10 for supported sources, 5 as a fallback for other URIs, 0 for unsupported MIME types.
     * sjoint treats 0 as unplayable.
     */
    static int probe(String uri, String mimeType) {
        if (mimeType == null) {
            if (uri == null) {
                return 5;
            } else if (uri.startsWith("file:///") || uri.startsWith("http://") || uri.startsWith("https://")) {
                return 10;
            } else {
                if (hasStaticCap("com.ixraren.player.JOINT_MEDIA") && uri.startsWith("joint://")) {
                    return 10;
                }
                if (hasStaticCap("com.ixraren.player.PPTV_MEDIA") && uri.startsWith("pptv://")) {
                    return 10;
                }
                return 5;
            }
        } else {
            if (mimeType.startsWith("video/") || mimeType.startsWith("audio/")) {
                return 10;
            }
            if (hasStaticCap("com.ixraren.player.JOINT_MEDIA") && mimeType.startsWith("joint/")) {
                return 10;
            }
            if (hasStaticCap("com.ixraren.player.IMAGE_MEDIA") && mimeType.startsWith("image/")) {
                return 10;
            }
            return 0;
        }
    }
}
