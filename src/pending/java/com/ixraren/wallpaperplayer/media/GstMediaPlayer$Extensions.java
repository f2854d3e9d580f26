package com.ixraren.wallpaperplayer.media;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;

import com.ixraren.base.debug.Log;
import com.ixraren.base.util.reflect.ObjectWrapper;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.media.RemoteMediaExtensions;

import java.util.Arrays;
import java.util.Map;

public class GstMediaPlayer$Extensions extends RemoteMediaExtensions {
    public static final int MEDIA_INFO_SWITCH_SOURCE_SUCCESS = 90001;
    public static final int MEDIA_INFO_SWITCH_SOURCE_FAILED = 90002;

    private ObjectWrapper<MediaPlayer> mObjectWrapper;

    public GstMediaPlayer$Extensions(MediaPlayer mediaPlayer) {
        super(mediaPlayer);
        mObjectWrapper = new ObjectWrapper<>(mediaPlayer);
    }

    @Override
    public PlayInfo joint(PlayPackage playPackage, PlayInfo playInfo, PlayInfo prevPlayInfo) {
        // Joining is offered only when the JOINT_MEDIA cap was reported.
        if (!GstMediaPlayer.hasStaticCap("com.ixraren.player.JOINT_MEDIA")) {
            return null;
        }
        return sjoint(playPackage, playInfo, prevPlayInfo);
    }

    /**
     * Returns null when there is nothing to join. Otherwise returns a PlayInfo whose program plays
     * the rest of the package as one source.
     */
    public static PlayInfo sjoint(PlayPackage playPackage, PlayInfo playInfo, PlayInfo prevPlayInfo) {
        PlayInfo nextPlayInfo = null;
        if (playInfo == null) {
            return nextPlayInfo;
        }
        // An unchanged status reuses prevPlayInfo and updates it in place instead of rebuilding
        // the segments.
        if (prevPlayInfo != null && prevPlayInfo.getStatus().equals(playInfo.getStatus())) {
            nextPlayInfo = prevPlayInfo;
            nextPlayInfo.apply(playInfo);
            return nextPlayInfo;
        }
        // At least two programs must remain from the current index on. E.g. index 3 needs a count
        // of 5.
        if (playPackage.getProgramCount() >= playInfo.getIndex() + 2) {
            // Join the remaining programs into one segmented "sseg" source
            StringBuilder segments = new StringBuilder();
            segments.append("<segments>");

            int[] offsets = new int[playPackage.getProgramCount()];
            int totalDuration = 0;
            String prevStoragePath = Environment.getExternalStorageDirectory().getParentFile().getAbsolutePath();
            for (int i = playInfo.getIndex(); i < playPackage.getProgramCount(); i++) {
                PlayProgram program = playPackage.getProgram(i);
                String url = program.getProp(PlayProgram.PROP_PLAY_URL);
                int suitability = GstMediaPlayer.probe(url, program.getProp(PlayProgram.PROP_MINE_TYPE));
                // One unplayable program abandons the whole join.
                if (suitability == 0) {
                    return null;
                }
                if (url.startsWith("/")) {
                    url = "file://" + url;
                }
                url = url.replace(prevStoragePath, "/data/media");
                segments.append("<segment>");
                segments.append("<url>").append(url).append("</url>");
                // A program without a duration adds nothing, so its offset equals the previous
                // one.
                if (program.hasProp(PlayProgram.PROP_DURATION)) {
                    segments.append("<duration>").append((Object) program.getProp(PlayProgram.PROP_DURATION)).append("</duration>");
                    totalDuration += program.getProp(PlayProgram.PROP_DURATION).intValue();
                }
                // Cumulative end time of segment i. E.g. durations 10000, 20000, 5000 from index 0
                // give 10000, 30000, 35000.
                offsets[i] = totalDuration;
                segments.append("</segment>");
            }
            segments.append("</segments>");
            String url = "sseg:///?segment=" + Uri.encode(segments.toString());
            PlayProgram program = new GstMediaPlayer$Extensions$JointPlayProgram(url,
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
        // X-GST-URL takes precedence over uri. headers must not be null.
        return super.switchSource(gstUrl != null ? gstUrl : uri, headers, msec);
    }

    @Override
    public void translateInfo(int[] args) {
        // Rewrites args in place. args[0] is the code and args[1] its extra value. E.g. 90002 with
        // extra 7 becomes 10000 with -1.
        switch (args[0]) {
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
                    args[1] = args[0];
                    args[0] = 100;
                }
                // Only this branch defers to the superclass; the codes mapped above bypass it.
                super.translateInfo(args);
                break;
        }
    }

    @Override
    protected void invoke(Parcel request, Parcel reply) {
        // MediaPlayer.invoke is not public SDK API, so it is called by name through ObjectWrapper
        // on the wrapped player.
        mObjectWrapper.invoke("invoke", request, reply);
    }
}
