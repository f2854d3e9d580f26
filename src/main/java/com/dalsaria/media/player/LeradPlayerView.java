/*
 * Wraps a LeradPlayer in a FrameLayout that owns a centred SurfaceView, with playback controls and
 * stream-info queries that fall back to fixed values when no player exists. Opening is
 * asynchronous: open() records the settings, may drop the current player, and posts a request to a
 * Handler. The handler retries every 100 ms until the surface exists, then builds or reuses the
 * player, applies stored settings and options, and opens the URL. Player callbacks are reposted
 * through the same Handler, and an open success sizes the surface to the video and starts
 * playback. close() keeps the player for reuse, while release() discards it along with listeners
 * and options.
 */
package com.dalsaria.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.media.player.subtitle.SubtitleData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the SurfaceView as the child added in init(). The surface stays GONE until open() makes it
 * visible, and its created and destroyed callbacks decide when the player may be opened.
 */
public class LeradPlayerView extends FrameLayout {

    /**
     * Message codes understood by LeradPlayerViewHandler. MSG_OPEN is posted by open() and
     * reposted by handleOpen() while it waits for the surface; the other codes carry LeradPlayer
     * callbacks relayed by playerListener and subtitleListener.
     */
    public static final int MSG_OPEN = 0;
    public static final int MSG_OPEN_SUCCESS = 1;
    public static final int MSG_ERROR = 2;
    public static final int MSG_STATE_CHANGED = 3;
    public static final int MSG_SUBTITLE = 4;

    /**
     * Created lazily on the first add and set back to null by release(); the handle methods skip
     * dispatch while it is null.
     */
    public List<PlayerListener> playerListenerList;
    public List<SubtitleListener> subtitleListenerList;
    /**
     * Options queued by setOption() in call order, duplicates included, and replayed onto the
     * player on every handled open.
     */
    public List<Option> options;
    public LeradPlayer leradPlayer;
    public SurfaceView surfaceView;
    public String url;
    /**
     * Configuration used when handleOpen() creates a new player. open() overwrites these fields
     * and drops the existing player whenever one of them, or the audio track index, changes.
     */
    public LeradPlayer.PlayType playType = LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO;
    public LeradPlayer.DemuxType demuxType = LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL;
    public LeradPlayer.DecodeType decodeType = LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE;
    public LeradPlayer.AudioOutputType audioOutputType = LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL;
    /**
     * Zero means unset: handleOpen() passes probeSize and maxAnalyzeDuration to the player only
     * when they are greater than zero, and release() resets both to zero.
     */
    public long probeSize = 0;
    public int maxAnalyzeDuration = 0;
    /**
     * Applied to each newly created player in handleOpen(); setBufferSize() only stores values
     * from 1 to 99999.
     */
    public int bufferSize = 300;
    public String fontPath;
    public boolean looping;
    /**
     * True only between the holder's surfaceCreated and surfaceDestroyed callbacks, and forced to
     * false by an open() without smooth open; handleOpen() waits while it is false.
     */
    public boolean surfaceCreated;
    /**
     * When true, open() leaves the SurfaceView visible and surfaceCreated untouched, so an
     * existing surface lets the open go ahead without waiting.
     */
    public boolean smoothOpen;
    /**
     * Built while the view is constructed, so the no-argument Handler constructor binds it to that
     * thread's looper. Every open attempt and every relayed listener callback runs there.
     */
    public final Handler handler = new LeradPlayerViewHandler(this);

    /**
     * Holds the view only weakly, so queued or delayed messages do not keep a detached view alive;
     * messages that arrive after the view is collected are dropped.
     */
    public static class LeradPlayerViewHandler extends Handler {
        public WeakReference<LeradPlayerView> leradPlayerViewWeakReference;

        @Override
        public void handleMessage(Message msg) {
            // Any exception from a handle method or a listener, including a ClassCastException
            // from a wrong msg.obj type, is printed and swallowed so the looper keeps running.
            try {
                if (leradPlayerViewWeakReference != null) {
                    LeradPlayerView leradPlayerView = leradPlayerViewWeakReference.get();
                    if (leradPlayerView != null) {
                        switch (msg.what) {
                            case MSG_OPEN:
                                leradPlayerView.handleOpen((OpenParam) msg.obj);
                                break;
                            case MSG_OPEN_SUCCESS:
                                // obtainMessage(what, obj) boxed the int duration, so it is
                                // unboxed here.
                                leradPlayerView.handleOpenSuccess((Integer) msg.obj);
                                break;
                            case MSG_ERROR:
                                leradPlayerView.handleError(msg.arg1, msg.arg2);
                                break;
                            case MSG_STATE_CHANGED:
                                leradPlayerView.handleOnStateChanged(msg.arg1, msg.arg2);
                                break;
                            case MSG_SUBTITLE:
                                leradPlayerView.handleSubtitleData((SubtitleData) msg.obj);
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private LeradPlayerViewHandler(LeradPlayerView leradPlayerView) {
            leradPlayerViewWeakReference = new WeakReference<>(leradPlayerView);
        }
    }

    public LeradPlayerView(Context context) {
        super(context);
        init();
    }

    public LeradPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeradPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. The SurfaceView fills the frame until resizeDisplayView()
     * shrinks it to the video's aspect ratio.
     */
    private void init() {
        surfaceCreated = false;
        surfaceView = new SurfaceView(getContext());
        surfaceView.setVisibility(GONE);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(params);
        addView(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceCreated = true;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The new surface size reaches the player only if one already exists; sizes
                // reported before handleOpen() creates it are not replayed.
                if (leradPlayer != null) {
                    leradPlayer.surfaceChanged(width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Losing the surface cancels any pending open retry and closes the stream, because
                // close() clears every queued message; the player object is kept for reuse.
                surfaceCreated = false;
                close();
            }
        });
    }

    public void open(String url) {
        open(url, LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO, LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL, LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE, LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL, -1, -1, -1);
    }

    public void open(String url, LeradPlayer.PlayType playType) {
        open(url, playType, LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL, LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE, LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL, -1, -1, -1);
    }

    public void open(String url, LeradPlayer.PlayType playType, LeradPlayer.DemuxType demuxType, LeradPlayer.DecodeType decodeType, LeradPlayer.AudioOutputType audioOutputType) {
        open(url, playType, demuxType, decodeType, audioOutputType, -1, -1, -1);
    }

    public void open(String url, LeradPlayer.DecodeType decodeType) {
        open(url, LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO, LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL, decodeType, LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL, -1, -1, -1);
    }

    public void open(String url, LeradPlayer.DemuxType demuxType) {
        open(url, LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO, demuxType, LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE, LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL, -1, -1, -1);
    }

    public void open(String url, LeradPlayer.AudioOutputType audioOutputType) {
        open(url, LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO, LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL, LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE, audioOutputType, -1, -1, -1);
    }

    public void open(String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex) {
        open(url, LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO, LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL, LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE, LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL, audioTrackIndex, videoTrackIndex, subtitleTrackIndex);
    }

    /**
     * Every other open overload calls this one, passing -1 for each track index the caller did not
     * give.
     */
    public void open(String url, LeradPlayer.PlayType playType, LeradPlayer.DemuxType demuxType, LeradPlayer.DecodeType decodeType, LeradPlayer.AudioOutputType audioOutputType, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex) {
        this.url = url;
        // Without smooth open, marking the surface as not created makes handleOpen() wait until
        // surfaceCreated() fires again.
        if (surfaceView != null && !smoothOpen) {
            surfaceView.setVisibility(GONE);
            surfaceCreated = false;
        }
        // ISO images and BDMV files are opened with the Blu-ray demuxer
        if (demuxType != LeradPlayer.DemuxType.DEMUX_TYPE_BLURAY
                && !TextUtils.isEmpty(url)
                && (url.toLowerCase().endsWith(".iso")
                        || url.toLowerCase().endsWith(".bdmv"))) {
            demuxType = LeradPlayer.DemuxType.DEMUX_TYPE_BLURAY;
        }
        // A changed setting or audio track forces a fresh player, because the type settings are
        // fixed when LeradPlayer is constructed. With the default audio index -1 and a live player
        // reporting track 0, -1 != 0, so the player is released and rebuilt even when no type
        // changed.
        if (getAudioTrackIndex() != audioTrackIndex || this.playType != playType || this.demuxType != demuxType || this.decodeType != decodeType || this.audioOutputType != audioOutputType) {
            this.playType = playType;
            this.demuxType = demuxType;
            this.decodeType = decodeType;
            this.audioOutputType = audioOutputType;
            if (leradPlayer != null) {
                leradPlayer.release(false);
                leradPlayer = null;
            }
        }
        if (surfaceView != null) {
            surfaceView.setVisibility(VISIBLE);
        }
        // The actual open runs later on the handler's thread; each call posts its own OpenParam
        // holding this URL and these track indices.
        handler.sendMessage(handler.obtainMessage(MSG_OPEN, new OpenParam(url, audioTrackIndex, videoTrackIndex, subtitleTrackIndex)));
    }

    public void reopen() {
        reopen(-1);
    }

    /**
     * Reopens the stored url with the stored types, so it is meaningful only after open() has set
     * url. An audio index that differs from the current one rebuilds the player through open()'s
     * change check.
     */
    public void reopen(int audioTrackIndex) {
        open(url, playType, demuxType, decodeType, audioOutputType, audioTrackIndex, -1, -1);
    }

    public String getUrl() {
        return url;
    }

    /**
     * When no player exists, this and the query methods below return a fallback instead of
     * throwing: 0 for counts, sizes, positions and durations, -1 for indices, formats and
     * getBufferSize(), and null for strings and arrays.
     */
    public int getAudioTrackCount() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackCount();
        } else {
            return 0;
        }
    }

    public String[] getAudioTrackLanguage() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackLanguage();
        } else {
            return null;
        }
    }

    /**
     * open() compares against this value, including the -1 fallback, when it decides whether to
     * rebuild the player.
     */
    public int getAudioTrackIndex() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackIndex();
        } else {
            return -1;
        }
    }

    public String getAudioCodecName() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioCodecName();
        } else {
            return null;
        }
    }

    public String getAudioCodecProfile() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioCodecProfile();
        } else {
            return null;
        }
    }

    public int getAudioSampleRate() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioSampleRate();
        } else {
            return 0;
        }
    }

    public int getAudioChannels() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioChannels();
        } else {
            return 0;
        }
    }

    public int getSampleFormat() {
        if (leradPlayer != null) {
            return leradPlayer.getSampleFormat();
        } else {
            return -1;
        }
    }

    public int getVideoTrackCount() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoTrackCount();
        } else {
            return 0;
        }
    }

    public int getVideoTrackIndex() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoTrackIndex();
        } else {
            return -1;
        }
    }

    public String getVideoCodecName() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoCodecName();
        } else {
            return null;
        }
    }

    public String getVideoCodecProfile() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoCodecProfile();
        } else {
            return null;
        }
    }

    public int getVideoWidth() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoWidth();
        } else {
            return 0;
        }
    }

    public int getVideoHeight() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoHeight();
        } else {
            return 0;
        }
    }

    /**
     * Reports the SurfaceView's laid-out size, which after resizeDisplayView() is the letterboxed
     * video area rather than the whole frame.
     */
    public int getDisplayWidth() {
        if (surfaceView != null) {
            return surfaceView.getWidth();
        } else {
            return 0;
        }
    }

    public int getDisplayHeight() {
        if (surfaceView != null) {
            return surfaceView.getHeight();
        } else {
            return 0;
        }
    }

    public int getPixelFormat() {
        if (leradPlayer != null) {
            return leradPlayer.getPixelFormat();
        } else {
            return -1;
        }
    }

    public int getSubtitleTrackCount() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackCount();
        } else {
            return 0;
        }
    }

    public String[] getSubtitleTrackLanguage() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackLanguage();
        } else {
            return null;
        }
    }

    public int getSubtitleTrackIndex() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackIndex();
        } else {
            return -1;
        }
    }

    public String getSubtitleCodecName() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleCodecName();
        } else {
            return null;
        }
    }

    public String getSubtitleCodecProfile() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleCodecProfile();
        } else {
            return null;
        }
    }

    public long getBitRate() {
        if (leradPlayer != null) {
            return leradPlayer.getBitRate();
        } else {
            return 0;
        }
    }

    public long getDuration() {
        if (leradPlayer != null) {
            return leradPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public byte[] getFrame() {
        if (leradPlayer != null) {
            return leradPlayer.getFrame();
        } else {
            return null;
        }
    }

    public int getFPS() {
        if (leradPlayer != null) {
            return leradPlayer.getFPS();
        }
        return 0;
    }

    public long getBufferPosition() {
        if (leradPlayer != null) {
            return leradPlayer.getBufferPosition();
        } else {
            return 0;
        }
    }

    public long getCurrentPosition() {
        if (leradPlayer != null) {
            return leradPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public int getBufferSize() {
        if (leradPlayer != null) {
            return leradPlayer.getBufferSize();
        } else {
            return -1;
        }
    }

    /**
     * Control methods like this one do nothing while there is no player, including the window
     * after open() before handleOpen() has run. Values given then are not replayed, unlike
     * setLooping() and setBufferSize(), which also store theirs.
     */
    public void pause(boolean pause) {
        if (leradPlayer != null) {
            leradPlayer.pause(pause);
        }
    }

    public void seek(long millisecond) {
        if (leradPlayer != null) {
            leradPlayer.seek(millisecond);
        }
    }

    public void setVolume(int volume) {
        if (leradPlayer != null) {
            leradPlayer.setVolume(volume);
        }
    }

    public int getVolume() {
        if (leradPlayer != null) {
            return leradPlayer.getVolume();
        }
        return 0;
    }

    public void setRate(float rate) {
        if (leradPlayer != null) {
            leradPlayer.setRate(rate);
        }
    }

    public float getRate() {
        if (leradPlayer != null) {
            return leradPlayer.getRate();
        }
        return 0.0f;
    }

    public void setSoundChannel(LeradPlayer.SoundChannel soundChannel) {
        if (leradPlayer != null) {
            leradPlayer.setSoundChannel(soundChannel);
        }
    }

    public void setSubtitleDelay(long microsecond) {
        if (leradPlayer != null) {
            leradPlayer.setSubtitleDelay(microsecond);
        }
    }

    public long getSubtitleDelay() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleDelay();
        } else {
            return 0;
        }
    }

    public void setVideoDelay(long microsecond) {
        if (leradPlayer != null) {
            leradPlayer.setVideoDelay(microsecond);
        }
    }

    public long getVideoDelay() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoDelay();
        } else {
            return 0;
        }
    }

    public void setAudioTrackIndex(int audioTrackIndex) {
        if (leradPlayer != null) {
            leradPlayer.setAudioTrackIndex(audioTrackIndex);
        }
    }

    public void setVideoFilter(String videoFilter) {
        if (leradPlayer != null) {
            leradPlayer.setVideoFilter(videoFilter);
        }
    }

    public void setAudioFilter(String audioFilter) {
        if (leradPlayer != null) {
            leradPlayer.setAudioFilter(audioFilter);
        }
    }

    public void setSyncType(LeradPlayer.SyncType syncType) {
        if (leradPlayer != null) {
            leradPlayer.setSyncType(syncType);
        }
    }

    public void closeAudioFilter() {
        if (leradPlayer != null) {
            leradPlayer.closeAudioFilter();
        }
    }

    public void closeVideoFilter() {
        if (leradPlayer != null) {
            leradPlayer.closeVideoFilter();
        }
    }

    public void setSubtitleTrackIndex(int subtitleTrackIndex) {
        if (leradPlayer != null) {
            leradPlayer.setSubtitleTrackIndex(subtitleTrackIndex);
        }
    }

    /**
     * Values outside 1 to 99999 are ignored without error: 0 or 100000 leave the stored value, 300
     * by default, and the player unchanged.
     */
    public void setBufferSize(int bufferSize) {
        if (bufferSize > 0 && bufferSize < 100000) {
            this.bufferSize = bufferSize;
            if (leradPlayer != null) {
                leradPlayer.setBufferSize(bufferSize);
            }
        }
    }

    public void setOpenTimeout(long millisecond) {
        if (leradPlayer != null) {
            leradPlayer.setOpenTimeout(millisecond);
        }
    }

    public void setSeekTimeout(long millisecond) {
        if (leradPlayer != null) {
            leradPlayer.setSeekTimeout(millisecond);
        }
    }

    /**
     * Takes effect only when handleOpen() creates the next player; an existing player keeps its
     * font path.
     */
    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    /**
     * Also stored, because handleOpenSuccess() reapplies it before each play().
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (leradPlayer != null) {
            leradPlayer.setLooping(looping);
        }
    }

    public void setSmoothOpen(boolean smoothOpen) {
        this.smoothOpen = smoothOpen;
    }

    /**
     * Runs on the handler's thread. Until the surface exists it reposts the same OpenParam every
     * 100 ms with no limit; only close() or release(), which clear the queue, stop the retries.
     */
    private void handleOpen(final OpenParam openParam) {
        if (surfaceView == null || !surfaceCreated) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_OPEN, openParam), 100);
        } else {
            if (openParam != null) {
                // A player kept from an earlier open is reused as it is; only a newly created one
                // gets the font path, buffer size and both listeners attached here.
                if (leradPlayer == null) {
                    leradPlayer = new LeradPlayer(playType, demuxType, decodeType, audioOutputType);
                    leradPlayer.setASSSubtitleFontPath(fontPath);
                    leradPlayer.setBufferSize(bufferSize);
                    leradPlayer.addPlayerListener(playerListener);
                    leradPlayer.addSubtitleListener(subtitleListener);
                }
                // The surface is attached on every open, since the holder may have created a new
                // one after the player was built.
                if (surfaceView != null && surfaceView.getHolder() != null) {
                    leradPlayer.setSurface(surfaceView.getHolder().getSurface());
                }
                // Queued options are applied again on each open. The list is never cleared here,
                // so repeated setOption() calls with the same key are all sent, in order.
                if (options != null && options.size() > 0) {
                    for (Option option : options) {
                        leradPlayer.setOption(option.key, option.value, option.flag);
                    }
                }
                if (probeSize > 0) {
                    leradPlayer.setProbeSize(probeSize);
                }
                if (maxAnalyzeDuration > 0) {
                    leradPlayer.setMaxAnalyzeDuration(maxAnalyzeDuration);
                }
                // The result arrives later through playerListener.openSuccess or onError.
                leradPlayer.open(openParam.url, openParam.audioTrackIndex, openParam.videoTrackIndex, openParam.subtitleTrackIndex);
            }
        }
    }

    /**
     * Resizing comes first, now that the video size is known. Listeners then get openSuccess
     * before playback starts, so they can query stream info or seek before play().
     */
    private void handleOpenSuccess(int duration) {
        resizeDisplayView(getVideoWidth(), getVideoHeight());
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.openSuccess(duration);
            }
        }
        if (leradPlayer != null) {
            leradPlayer.setLooping(looping);
            leradPlayer.play();
        }
    }

    private void handleError(int what, int extra) {
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.onError(what, extra);
            }
        }
    }

    private void handleOnStateChanged(int state, int extra) {
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.onStateChanged(state, extra);
            }
        }
    }

    private void handleSubtitleData(SubtitleData subtitleData) {
        if (subtitleListenerList != null) {
            for (SubtitleListener subtitleListener : subtitleListenerList) {
                subtitleListener.onSubtitleData(subtitleData);
            }
        }
    }

    /**
     * Letterboxes the SurfaceView inside this frame while keeping the video's aspect ratio. In a
     * 1080x1920 frame, 1920x1080 video gives screenRatio 0.5625 <= videoRatio 1.778, so the
     * surface becomes 1080 wide and 1080/1.778 = 607 high. In a 1920x1080 frame, 1440x1080 video
     * gives 1.778 > 1.333, so it becomes 1080*1.333 = 1440 wide and 1080 high.
     */
    public void resizeDisplayView(int width, int height) {
        // Zero or negative sizes, which the getters return before stream info is known, leave the
        // layout unchanged.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (surfaceView == null || !surfaceCreated) {
            return;
        }
        float screenWidth = getWidth();
        float screenHeight = getHeight();
        float screenRatio = screenWidth * 1.0f / screenHeight;
        float videoRatio = width * 1.0f / height;
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        if (screenRatio <= videoRatio) {
            layoutParams.width = getWidth();
            layoutParams.height = (int) (screenWidth / videoRatio);
        } else {
            layoutParams.width = (int) (screenHeight * videoRatio);
            layoutParams.height = getHeight();
        }
        surfaceView.requestLayout();
    }

    /**
     * Relies on the SurfaceView still having the FrameLayout.LayoutParams set in init(); the
     * gravity places the letterboxed surface inside the frame.
     */
    public void setDisplayViewGravity(int gravity) {
        LayoutParams layoutParams = (LayoutParams) surfaceView.getLayoutParams();
        layoutParams.gravity = gravity;
        surfaceView.requestLayout();
    }

    /**
     * Cancels queued opens and undelivered callbacks and closes the stream, but keeps the player,
     * listeners and options so a later open() can reuse them.
     */
    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (leradPlayer != null) {
            leradPlayer.close();
        }
    }

    /**
     * Unlike close(), this drops everything: listener lists and options become null and the probe
     * settings return to zero. A later open() builds a fresh player with only the type fields,
     * buffer size, looping, smooth open and font path carried over.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (playerListenerList != null) {
            playerListenerList.clear();
            playerListenerList = null;
        }
        if (subtitleListenerList != null) {
            subtitleListenerList.clear();
            subtitleListenerList = null;
        }
        if (options != null) {
            options.clear();
            options = null;
        }
        probeSize = 0;
        maxAnalyzeDuration = 0;
        if (leradPlayer != null) {
            leradPlayer.release(false);
            leradPlayer = null;
        }
    }

    /**
     * Listeners already present by equals() are not added again, so a listener added twice is
     * notified once.
     */
    public void addPlayerListener(PlayerListener playerListener) {
        if (playerListenerList == null) {
            playerListenerList = new ArrayList<>();
        }
        if (!playerListenerList.contains(playerListener)) {
            playerListenerList.add(playerListener);
        }
    }

    public void removePlayerListener(PlayerListener playerListener) {
        if (playerListenerList != null) {
            playerListenerList.remove(playerListener);
        }
    }

    public void addSubtitleListener(SubtitleListener subtitleListener) {
        if (subtitleListenerList == null) {
            subtitleListenerList = new ArrayList<>();
        }
        if (!subtitleListenerList.contains(subtitleListener)) {
            subtitleListenerList.add(subtitleListener);
        }
    }

    public void removeSubtitleListener(SubtitleListener subtitleListener) {
        if (subtitleListenerList != null) {
            subtitleListenerList.remove(subtitleListener);
        }
    }

    public void sendData(byte[] data, int size) {
        if (leradPlayer != null) {
            leradPlayer.sendData(data, size);
        }
    }

    public boolean checkSupportChannel(int channel) {
        return leradPlayer != null && leradPlayer.checkSupportChannel(channel);
    }

    public int getPlayerState() {
        if (leradPlayer != null) {
            return leradPlayer.getPlayerState();
        } else {
            return 0;
        }
    }

    public void setProbeSize(long probeSize) {
        this.probeSize = probeSize;
    }

    public void setMaxAnalyzeDuration(int maxAnalyzeDuration) {
        this.maxAnalyzeDuration = maxAnalyzeDuration;
    }

    /**
     * Options are only queued here and reach the player on the next handled open; an already open
     * stream receives nothing.
     */
    public void setOption(String name, String value, int type) {
        if (options == null) {
            options = new ArrayList<>();
        }
        Option option = new Option(name, value, type);
        options.add(option);
    }

    /**
     * Empties the local queue and also clears the options already set on the current player.
     */
    public void clearOption() {
        if (options != null) {
            options.clear();
            options = null;
        }
        if (leradPlayer != null) {
            leradPlayer.clearOption();
        }
    }

    public LeradPlayer.DecodeType getDecodeType() {
        return decodeType;
    }

    public void setReadTimeout(long millisecond) {
        if (leradPlayer != null) {
            leradPlayer.setReadTimeout(millisecond);
        }
    }

    /**
     * One queued player option; handleOpen() passes key, value and flag to LeradPlayer.setOption()
     * unchanged.
     */
    public static class Option {
        public String key;
        public String value;
        public int flag;

        public Option(String key, String value, int flag) {
            this.key = key;
            this.value = value;
            this.flag = flag;
        }
    }

    /**
     * Payload of an MSG_OPEN message, holding the URL and the requested track indices, -1 where
     * the caller gave none.
     */
    public static class OpenParam {
        public String url;
        public int audioTrackIndex;
        public int videoTrackIndex;
        public int subtitleTrackIndex;

        private OpenParam(String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex) {
            this.url = url;
            this.audioTrackIndex = audioTrackIndex;
            this.videoTrackIndex = videoTrackIndex;
            this.subtitleTrackIndex = subtitleTrackIndex;
        }
    }

    /**
     * Reposts player callbacks through handler, so PlayerListener methods run on its looper after
     * any messages already queued. onFirstFrameRender is not relayed.
     */
    public final LeradPlayer.PlayerListener playerListener = new LeradPlayer.PlayerListener() {
        @Override
        public void openSuccess(int duration) {
            handler.sendMessage(handler.obtainMessage(MSG_OPEN_SUCCESS, duration));
        }

        @Override
        public void onError(int what, int extra) {
            handler.sendMessage(handler.obtainMessage(MSG_ERROR, what, extra));
        }

        @Override
        public void onStateChanged(int state, int extra) {
            handler.sendMessage(handler.obtainMessage(MSG_STATE_CHANGED, state, extra));
        }

        @Override
        public void onFirstFrameRender() {

        }
    };

    /**
     * Relays subtitle data the same way; subtitleListenerList receives it on the handler's looper.
     */
    public final LeradPlayer.SubtitleListener subtitleListener = new LeradPlayer.SubtitleListener() {
        @Override
        public void onSubtitleData(SubtitleData subtitleData) {
            handler.sendMessage(handler.obtainMessage(MSG_SUBTITLE, subtitleData));
        }
    };

    /**
     * Called on the handler's looper; callbacks still queued when close() or release() runs are
     * discarded.
     */
    public interface PlayerListener {
        /**
         * 打开成功回调
         * <p>
         * 在调用 {@link LeradPlayerView#open(String)}
         * 方法之后，播放器准备就绪，但是还未开始播放
         */
        void openSuccess(int duration);

        /**
         * 播放发生错误
         *
         * @param what  错误类型
         */
        void onError(int what, int extra);

        /**
         * 播放状态发生变化
         * <p>
         * 在调用播放器相关方法之后
         * 可能触发状态变化
         */
        void onStateChanged(int state, int extra);
    }

    /**
     * Called on the handler's looper once for each subtitle item, in the order the player reported
     * them.
     */
    public interface SubtitleListener {
        /**
         * 收到字幕数据回调
         * <p>
         * 如果播放字符时, 会回调该方法
         */
        void onSubtitleData(SubtitleData subtitleData);
    }
}
