/*
 * Subclass of MediaPlayer for a backend enabled by the GST_PLUGIN_PATH environment variable, whose
 * capability names are read once at class load from a probe instance. setDataSource and
 * switchSource both prefer an X-GST-URL header over the given URI. probe scores sources, accepting
 * joint and image types and two custom URI schemes only when the matching capability was reported.
 * Extensions can join the remaining programs of a PlayPackage into one segmented sseg URL and maps
 * backend info codes to generic ones, while Factory hands all of this to the player framework.
 */
package com.ixraren.wallpaperplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.ixraren.base.debug.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import android.os.Environment;
import android.os.Parcel;
import com.ixraren.base.util.reflect.ObjectWrapper;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.media.RemoteMediaExtensions;
import com.ixraren.player.media.MediaExtensions;
import com.ixraren.player.media.MediaPlayerFactory;

public class GstMediaPlayer extends MediaPlayer {
    private static final String TAG = "GstMediaPlayer";

    /**
     * Codes from 100000 up to, but not including, 200000 are backend warnings; translateInfo maps
     * four of them to specific codes and wraps the rest.
     */
    public static final int MEDIA_INFO_GST_WARNING_START = 100000;
    public static final int MEDIA_INFO_GST_WARNING_AUDIO_NOT_SUPPORT = 100001;
    public static final int MEDIA_INFO_GST_WARNING_VIDEO_NOT_SUPPORT = 100002;
    public static final int MEDIA_INFO_GST_AUDIO_SOFT_DECODE = 100003;
    public static final int MEDIA_INFO_GST_VIDEO_SOFT_DECODE = 100004;
    public static final int MEDIA_INFO_GST_WARNING_END = 200000;

    /**
     * Stays null when GST_PLUGIN_PATH is unset or empty; otherwise it holds at least an empty
     * array.
     */
    private static String[] sStaticCaps;

    static {
        String gst = System.getenv("GST_PLUGIN_PATH");
        Log.d(TAG, "<sinit> gst: " + gst);
        if (gst != null && !gst.isEmpty()) {
            // A throwaway player opened on the sseg source is asked for its caps and released at
            // once.
            GstMediaPlayer gstMediaPlayer = new GstMediaPlayer("sseg://localhost/");
            GstMediaPlayer.Extensions gstMediaPlayerExt = new GstMediaPlayer.Extensions(gstMediaPlayer);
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
            // Exceptions are only logged, so the probe instance in the static block is still
            // constructed even if the source fails.
            setDataSource(dataSource);
        } catch (Exception ex) {
            Log.w(TAG, "<init>", ex);
        }
    }

    public static boolean detect() {
        String[] caps = getStaticCaps();
        // True only when the backend reported at least one capability.
        return caps != null && caps.length > 0;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        String u = headers.get("X-GST-URL");
        if (u != null) {
            Log.d(TAG, "setDataSource gstUrl: " + u);
            // The header replaces the URI; all headers are still passed on unchanged.
            uri = Uri.parse(u);
        }
        super.setDataSource(context, uri, headers);
    }

    static String[] getStaticCaps() {
        return sStaticCaps;
    }

    static boolean hasStaticCap(String capName) {
        return Arrays.asList(sStaticCaps).contains(capName);
    }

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

    public static class Extensions extends RemoteMediaExtensions {
        public static final int MEDIA_INFO_SWITCH_SOURCE_SUCCESS = 90001;
        public static final int MEDIA_INFO_SWITCH_SOURCE_FAILED = 90002;

        /**
         * Used by invoke to call the wrapped player's own invoke method by name with the request
         * and reply parcels.
         */
        private ObjectWrapper<MediaPlayer> mObjectWrapper;

        public Extensions(MediaPlayer mediaPlayer) {
            super(mediaPlayer);
            mObjectWrapper = new ObjectWrapper<>(mediaPlayer);
        }

        @Override
        public PlayInfo joint(PlayPackage playPackage, PlayInfo playInfo, PlayInfo prevPlayInfo) {
            // Joining is offered only when the backend reported JOINT_MEDIA; otherwise null.
            if (!GstMediaPlayer.hasStaticCap("com.ixraren.player.JOINT_MEDIA")) {
                return null;
            }
            return sjoint(playPackage, playInfo, prevPlayInfo);
        }

        /**
         * Returns null when playInfo is null, when fewer than two programs remain from the current
         * index, or when any remaining program scores 0; otherwise a copy of playInfo carrying a
         * JointPlayProgram.
         */
        public static PlayInfo sjoint(PlayPackage playPackage, PlayInfo playInfo, PlayInfo prevPlayInfo) {
            PlayInfo nextPlayInfo = null;
            if (playInfo == null) {
                return nextPlayInfo;
            }
            // With an unchanged status, the previous result is updated in place from playInfo
            // rather than rebuilt.
            if (prevPlayInfo != null && prevPlayInfo.getStatus().equals(playInfo.getStatus())) {
                nextPlayInfo = prevPlayInfo;
                nextPlayInfo.apply(playInfo);
                return nextPlayInfo;
            }
            // At least two programs must remain, e.g. index 3 needs a count of 5 or more.
            if (playPackage.getProgramCount() >= playInfo.getIndex() + 2) {
                // Join the remaining programs into one segmented "sseg" source
                StringBuilder segments = new StringBuilder();
                segments.append("<segments>");

                // Slots hold the running total at the end of each program, e.g. durations 1000 and
                // 2000 give 1000 and 3000; a program without a duration repeats the previous
                // total.
                int[] offsets = new int[playPackage.getProgramCount()];
                int totalDuration = 0;
                // This parent of the external storage directory is replaced by /data/media in each
                // URL.
                String prevStoragePath = Environment.getExternalStorageDirectory().getParentFile().getAbsolutePath();
                for (int i = playInfo.getIndex(); i < playPackage.getProgramCount(); i++) {
                    PlayProgram program = playPackage.getProgram(i);
                    String url = program.getProp(PlayProgram.PROP_PLAY_URL);
                    int suitability = GstMediaPlayer.probe(url, program.getProp(PlayProgram.PROP_MINE_TYPE));
                    if (suitability == 0) {
                        return null;
                    }
                    // Absolute paths become file URLs before the storage prefix is rewritten.
                    if (url.startsWith("/")) {
                        url = "file://" + url;
                    }
                    url = url.replace(prevStoragePath, "/data/media");
                    segments.append("<segment>");
                    // Each URL is HTML-escaped inside the XML, and the whole document is later
                    // URI-encoded into the query string.
                    segments.append("<url>").append(TextUtils.htmlEncode(url)).append("</url>");
                    if (program.hasProp(PlayProgram.PROP_DURATION)) {
                        segments.append("<duration>").append((Object) program.getProp(PlayProgram.PROP_DURATION)).append("</duration>");
                        totalDuration += program.getProp(PlayProgram.PROP_DURATION).intValue();
                    }
                    offsets[i] = totalDuration;
                    segments.append("</segment>");
                }
                segments.append("</segments>");
                String url = "sseg:///?segment=" + Uri.encode(segments.toString());
                // The time events are the offsets from the current index up to, but not including,
                // the last program's slot.
                PlayProgram program = new Extensions.JointPlayProgram(url,
                        totalDuration,
                        Arrays.copyOfRange(offsets, playInfo.getIndex(), playPackage.getProgramCount() - 1));
                nextPlayInfo = new PlayInfo(playInfo);
                nextPlayInfo.setProgram(program);
                Log.d("GstMediaPlayer", "joint 5");
            }
            return nextPlayInfo;
        }

        @Override
        public boolean switchSource(String uri, Map<String, String> headers, int msec) {
            String gstUrl = headers.get("X-GST-URL");
            // As in setDataSource, the header URL wins over the given URI.
            return super.switchSource(gstUrl != null ? gstUrl : uri, headers, msec);
        }

        @Override
        public void translateInfo(int[] args) {
            // Works in place: args[0] is the info code and args[1] its extra value.
            switch (args[0]) {
                // Switch results both become code 10000: success always with extra 0, failure
                // keeping 0 but turning any other extra into -1.
                case MEDIA_INFO_SWITCH_SOURCE_SUCCESS:
                    args[0] = 10000;
                    args[1] = 0;
                    break;
                case MEDIA_INFO_SWITCH_SOURCE_FAILED:
                    args[0] = 10000;
                    if (args[1] != 0) {
                        args[1] = -1;
                    }
                    break;
                case GstMediaPlayer.MEDIA_INFO_GST_WARNING_AUDIO_NOT_SUPPORT:
                case GstMediaPlayer.MEDIA_INFO_GST_WARNING_VIDEO_NOT_SUPPORT:
                    args[0] = 104;
                    break;
                case GstMediaPlayer.MEDIA_INFO_GST_AUDIO_SOFT_DECODE:
                case GstMediaPlayer.MEDIA_INFO_GST_VIDEO_SOFT_DECODE:
                    args[0] = 106;
                    break;
                default:
                    // Other GStreamer warnings are passed on as a generic warning carrying the original code
                    if (args[0] >= 100000 && args[0] < 200000) {
                        // E.g. 100050 becomes code 100 with extra 100050, and the base class then
                        // sees that pair.
                        args[1] = args[0];
                        args[0] = 100;
                    }
                    // Only this branch calls the base translation; the cases above keep their
                    // mapped codes as they are.
                    super.translateInfo(args);
                    break;
            }
        }

        @Override
        protected void invoke(Parcel request, Parcel reply) {
            mObjectWrapper.invoke("invoke", request, reply);
        }

        static class JointPlayProgram extends PlayProgram {
            JointPlayProgram(String url, int duration, int[] timeEvent) {
                setProp(PROP_TITLE, "Segments");
                setProp(PROP_PLAY_URL, url);
                setProp(PROP_MINE_TYPE, "joint/*");
                setProp(PROP_DURATION, Integer.valueOf(duration));
                setProp(PROP_TIME_EVENT, timeEvent);
            }
        }
    }

    /**
     * Delegates caps and scoring to the static methods and pairs each new player with
     * GstMediaPlayer.Extensions.
     */
    public static class Factory extends MediaPlayerFactory {
        @Override
        public String[] getStaticCaps() {
            return GstMediaPlayer.getStaticCaps();
        }

        @Override
        public int probe(String uri, String mimeType) {
            return GstMediaPlayer.probe(uri, mimeType);
        }

        @Override
        public MediaPlayer create() {
            return new GstMediaPlayer();
        }

        @Override
        public MediaExtensions getExtensions(MediaPlayer mediaPlayer) {
            return new GstMediaPlayer.Extensions(mediaPlayer);
        }

        @Override
        public String getDisplayName() {
            return "内置PPTV播放器";
        }
    }
}
