/*
 * Adapts Android's MediaPlayer to the SurfacePlayer interface. The constructor connects
 * MediaPlayer's completion, error, seek and timed-text listeners to whichever PlayerEventCallback
 * and SubtitleCallback are set when each event fires. Loading goes through setDataSourceExtended
 * to PrepareTask. PreparedListener later sets state to 0, and start, pause and seekTo2 do nothing
 * until then. Track queries turn logical track numbers into MediaPlayer track indices using lists
 * that the count methods fill, so the counts must be called before the selection methods. Most
 * calls catch and print exceptions and return a fallback value.
 */
package player.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.TrackInfo;
import android.media.TimedText;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.dalsaria.player.SoundChannel;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayerWrapper implements SurfacePlayer {

    /**
     * Index in MediaPlayer.getTrackInfo() of each audio track, in order, so the list position is
     * the logical audio track number. getAudioTrackCount rebuilds it and getSelectedAudioTrack
     * reads it.
     */
    public List<Integer> audioTrackIndices = new ArrayList<>();
    /**
     * The same mapping for subtitle and timed-text tracks. getSubtitleTrackCount rebuilds it, and
     * getSelectedSubtitleTrack and setSubtitleTrackIndex read it.
     */
    public List<Integer> subtitleTrackIndices = new ArrayList<>();
    /**
     * PrepareTask uses this to open asset file descriptors.
     */
    public Context context;
    /**
     * Opened by PrepareTask for android_asset URLs and closed in releaseInternal.
     */
    public AssetFileDescriptor assetFileDescriptor;
    /**
     * release sets this to null, after which the null checks in most methods make calls do
     * nothing.
     */
    public MediaPlayer mediaPlayer;
    public boolean paused;
    // -1 while a source is being prepared, 0 once prepared
    public int state = -1;
    /**
     * Last URL given to setDataSourceExtended, returned by getUrl.
     */
    public String url;
    /**
     * Read only when an event fires, so a callback set after construction still gets events.
     * release sets it back to null.
     */
    public PlayerEventCallback playerEventCallback;
    public SubtitleCallback subtitleCallback;

    public MediaPlayerWrapper(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Checked on every event because the callback can be set or cleared at any time
                // after construction.
                if (playerEventCallback != null) {
                    playerEventCallback.onCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (playerEventCallback != null) {
                    playerEventCallback.onError(what, extra);
                }
                // Returning false tells MediaPlayer the error was not handled, so MediaPlayer then
                // calls the completion listener and onCompletion follows onError.
                return false;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (playerEventCallback != null) {
                    playerEventCallback.onSeekComplete();
                }
            }
        });
        mediaPlayer.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
            @Override
            public void onTimedText(MediaPlayer mp, TimedText text) {
                if (subtitleCallback != null) {
                    SubtitleCue cue = new SubtitleCue();
                    try {
                        // Every cue gets the fixed type 1 and zero start and end times; only the
                        // text varies between cues.
                        cue.type = 1;
                        cue.startTimeUs = 0;
                        cue.endTimeUs = 0;
                        // With null text the cue is still delivered but its data stays unset. An
                        // exception while encoding is printed and the cue is still sent.
                        if (text != null) {
                            cue.data = text.getText().getBytes(Charset.forName("UTF-8"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                    subtitleCallback.onSubtitle(cue);
                }
            }
        });

    }

    /**
     * These static accessors let PrepareTask and PreparedListener read and write the wrapper's
     * fields.
     */
    public static PlayerEventCallback getPlayerEventCallback(MediaPlayerWrapper wrapper) {
        return wrapper.playerEventCallback;
    }

    public static SubtitleCallback getSubtitleCallback(MediaPlayerWrapper wrapper) {
        return wrapper.subtitleCallback;
    }

    public static MediaPlayer getMediaPlayer(MediaPlayerWrapper wrapper) {
        return wrapper.mediaPlayer;
    }

    public static AssetFileDescriptor getAssetFileDescriptor(MediaPlayerWrapper wrapper) {
        return wrapper.assetFileDescriptor;
    }

    public static Context getContext(MediaPlayerWrapper wrapper) {
        return wrapper.context;
    }

    /**
     * Returns the stored value so the call can be used inside an expression.
     */
    public static int setState(MediaPlayerWrapper wrapper, int state) {
        wrapper.state = state;
        return state;
    }

    public static AssetFileDescriptor setAssetFileDescriptor(MediaPlayerWrapper wrapper, AssetFileDescriptor assetFileDescriptor) {
        wrapper.assetFileDescriptor = assetFileDescriptor;
        return assetFileDescriptor;
    }

    @Override
    public int getAudioChannels() {
        return 0;
    }

    @Override
    public String getAudioCodecName() {
        return null;
    }

    @Override
    public String getAudioCodecProfile() {
        return null;
    }

    @Override
    public int getAudioSampleRate() {
        return 0;
    }

    @Override
    public int getAudioTrackCount() {
        try {
            if (null != mediaPlayer && null != mediaPlayer.getTrackInfo()) {
                if (null == audioTrackIndices) {
                    audioTrackIndices = new ArrayList<>();
                }

                // Cleared and rebuilt on each call so it matches the source loaded now. Example:
                // tracks [video, audio, timed text, audio] give [1, 3] and a count of 2.
                audioTrackIndices.clear();
                TrackInfo[] trackInfos = mediaPlayer.getTrackInfo();
                for (int i = 0; i < trackInfos.length; i++) {
                    TrackInfo info = trackInfos[i];
                    if (null == info) {
                        continue;
                    }
                    //音频
                    if (2 == info.getTrackType()) {
                        audioTrackIndices.add(i);
                    }
                }
                return audioTrackIndices.size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public String[] getAudioTrackLanguage() {
        // Reads getTrackInfo directly, so it needs no earlier count call. Entries come in the same
        // order as audioTrackIndices. A null player or any other failure is caught and returns
        // null.
        try {
            List<String> languages = new ArrayList<>();
            TrackInfo[] trackInfos = mediaPlayer.getTrackInfo();
            for (int i = 0; i < trackInfos.length; i++) {
                TrackInfo info = trackInfos[i];
                if (null == info) {
                    continue;
                }

                //音频
                if (2 == info.getTrackType()) {
                    languages.add(info.getLanguage());
                }
            }
            return languages.toArray(new String[languages.size()]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getBitRate() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (null != mediaPlayer) {
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (null != mediaPlayer) {
            try {
                return mediaPlayer.getDuration();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int getFps() {
        return 0;
    }

    @Override
    public int getPixelFormat() {
        return -1;
    }

    @Override
    public float getRate() {
        try {
            // Speed is read only on API 23 and later while playing. In every other case, or on
            // failure, 1.0 is reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                    return mediaPlayer.getPlaybackParams().getSpeed();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 1.0f;
    }

    @Override
    public int getSampleFormat() {
        return -1;
    }

    @Override
    public int getSelectedAudioTrack() {
        try {
            // Needs getAudioTrackCount to have filled audioTrackIndices first; otherwise the
            // result is 0.
            if (null != mediaPlayer && null != audioTrackIndices && audioTrackIndices.size() > 0) {
                int index = 0;

                // Example: with audioTrackIndices [1, 3], if getSelectedTrack returns 3 the method
                // returns 1. When no entry matches, the result is 0. Before API 21, index stays 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    index = mediaPlayer.getSelectedTrack(TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
                }
                for (int i = 0; i < audioTrackIndices.size(); i++) {
                    if (index == audioTrackIndices.get(i)) {
                        return i;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getSelectedSubtitleTrack() {
        try {
            // Unlike the audio version, this returns -1 when nothing matches or the list is empty.
            if (null != mediaPlayer && null != subtitleTrackIndices && subtitleTrackIndices.size() > 0) {
                int index = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The subtitle type is asked first. A negative result means none is selected,
                    // and then the timed-text type is tried.
                    index = mediaPlayer.getSelectedTrack(TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE);
                    if (index < 0) {
                        index = mediaPlayer.getSelectedTrack(TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
                    }
                }
                for (int i = 0; i < subtitleTrackIndices.size(); i++) {
                    if (index == subtitleTrackIndices.get(i)) {
                        return i;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getSubtitleTrackCount() {
        try {
            // Example: tracks [video, audio, subtitle, timed text] give [2, 3] and a count of 2.
            if (null != mediaPlayer && null != mediaPlayer.getTrackInfo()) {
                if (null == subtitleTrackIndices) {
                    subtitleTrackIndices = new ArrayList<>();
                }

                subtitleTrackIndices.clear();
                TrackInfo[] trackInfos = mediaPlayer.getTrackInfo();
                for (int i = 0; i < trackInfos.length; i++) {
                    TrackInfo info = trackInfos[i];
                    if (null == info) {
                        continue;
                    }
                    //字幕
                    if (TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE == info.getTrackType() || TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT == info.getTrackType()) {
                        subtitleTrackIndices.add(i);
                    }
                }
                return subtitleTrackIndices.size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public String[] getSubtitleTrackLanguage() {
        try {
            // Works like getAudioTrackLanguage: entries follow subtitleTrackIndices order, and any
            // failure returns null.
            List<String> languages = new ArrayList<>();
            TrackInfo[] trackInfos = mediaPlayer.getTrackInfo();
            for (int i = 0; i < trackInfos.length; i++) {
                TrackInfo info = trackInfos[i];
                if (null == info) {
                    continue;
                }
                //字幕
                if (TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE == info.getTrackType() || TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT == info.getTrackType()) {
                    languages.add(info.getLanguage());
                }
            }
            return languages.toArray(new String[languages.size()]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getSubtitleDelay() {
        return 0;
    }

    @Override
    public String getSubtitleCodecName() {
        return null;
    }

    @Override
    public String getSubtitleCodecProfile() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getVideoHeight() {
        if (null != mediaPlayer) {
            try {
                return mediaPlayer.getVideoHeight();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public String getVideoCodecName() {
        return null;
    }

    @Override
    public long getVideoDelay() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (null != mediaPlayer) {
            try {
                return mediaPlayer.getVideoWidth();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public String getVideoCodecProfile() {
        return null;
    }

    @Override
    public boolean isPlaying() {
        if (null != mediaPlayer) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause(boolean pause) {
        if (null != mediaPlayer) {
            try {
                if (state != 0) {
                    return;
                }
                if (pause) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                paused = pause;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void release() {
        // The event callback is cleared first, so listener calls made during teardown find null
        // and report nothing.
        playerEventCallback = null;
        if (null != mediaPlayer) {
            releaseInternal();
            mediaPlayer = null;
        }
    }

    /**
     * stop has its own try, so a failure there, for example in a state where stopping is not
     * allowed, still lets reset, release and the descriptor close run.
     */
    public final void releaseInternal() {
        try {
            Log.i("mediaplayerimpl", "releaseInternal");
            try {
                mediaPlayer.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            if (null != assetFileDescriptor) {
                assetFileDescriptor.close();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.e("mediaplayerimpl", String.valueOf(throwable.getMessage()));
        }
    }

    @Override
    public void setDataSource(String url) {
        // Offset 0 means PreparedListener does no initial seek.
        setDataSourceWithOffset(url, 0);
    }

    @Override
    public void setDataSourceWithOffset(String url, long offset) {
        setDataSourceExtended(url, offset, "");
    }

    @Override
    public void setDataSourceExtended(String url, long offset, String option) {
        this.url = url;
        new PrepareTask(this, url, offset).run();
    }

    @Override
    public void setFontPath(String path) {

    }

    @Override
    public boolean isReady() {
        // True from onPrepared until the next PrepareTask resets state to -1.
        return state == 0;
    }

    @Override
    public void seekTo2(final long position) {
        if (null != mediaPlayer) {
            if (state != 0) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mediaPlayer.seekTo((int) position);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();

        }
    }

    @Override
    public void setOption(String name, String value) {

    }

    @Override
    public void setPlayerEventCallback(PlayerEventCallback callback) {
        playerEventCallback = callback;
    }

    @Override
    public boolean setRate(float rate) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(rate));
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void setSize(int width, int height) {

    }

    @Override
    public void setSoundChannel(SoundChannel channel) {
        if (null != mediaPlayer) {
            switch (channel) {
                case LEFT:
                    mediaPlayer.setVolume(1.0f, 0);
                    break;
                case RIGHT:
                    mediaPlayer.setVolume(0, 1.0f);
                    break;
                case STEREO:
                case FIVE_POINT_1:
                case SEVEN_POINT_1:
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void setSubtitleCallback(SubtitleCallback callback) {
        subtitleCallback = callback;
    }

    @Override
    public void setSubtitleDelay(long delayInUs) {

    }

    @Override
    public void setSubtitleTrackIndex(int trackNumber) {
        try {
            if (null != mediaPlayer && null != subtitleTrackIndices && subtitleTrackIndices.size() > trackNumber) {
                if (trackNumber >= 0) {
                    mediaPlayer.selectTrack(subtitleTrackIndices.get(trackNumber));
                } else {
                    mediaPlayer.deselectTrack(subtitleTrackIndices.get(getSelectedSubtitleTrack()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (null != mediaPlayer) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void setVideoDelay(long delayInUs) {

    }

    @Override
    public void start() {
        if (null != mediaPlayer) {
            try {
                if (state != 0) {
                    return;
                }
                mediaPlayer.start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
