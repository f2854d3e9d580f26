/*
 * Embeds a TextureView in a FrameLayout and drives a LeradPlayer that renders onto it. Each open
 * overload ends in the eight-argument open(), which stores the settings, may switch .iso sources
 * to Blu-ray demuxing, and throws away the current player if any of its four types changed. It
 * then posts MSG_OPEN, and handleOpen retries every 100 ms until the SurfaceTexture exists; after
 * that it creates the player if needed, applies the stored settings and opens the url. Player
 * callbacks come back as handler messages and are passed on to the registered listeners; on open
 * success the view is resized to the video's aspect ratio and playback starts. Most other methods
 * forward to the player when there is one and return a fixed fallback when there is not.
 */
package com.dalsaria.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.media.LeradMedia;
import com.dalsaria.media.player.subtitle.SubtitleData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LeradPlayerTextureView extends FrameLayout {
    /**
     * Created lazily in handleOpen and set to null by release() or when open() sees a changed
     * type, so every forwarding method checks it for null first.
     */
    public LeradPlayer leradPlayer;

    //监听列表
    public List<PlayerListener> playerListenerList;
    /**
     * Both listener lists, and the options list above, start out null, are created on the first
     * add and go back to null in release(); the dispatch loops treat null as having no listeners.
     */
    public List<SubtitleListener> subtitleListenerList;

    //Option列表
    public List<Option> options;

    /**
     * Set when the TextureView reports its texture as available and cleared when it is destroyed.
     * handleOpen uses null here as the signal that the surface is not ready and the open must be
     * retried.
     */
    public SurfaceTexture surfaceTexture;
    public TextureView textureView;

    /**
     * The last url passed to open(), reused by reopen().
     */
    public String url;

    /**
     * The four types the current player was built with; open() compares new values against these
     * and rebuilds the player when any differ.
     */
    public LeradPlayer.PlayType playType = LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO;
    public LeradPlayer.DemuxType demuxType = LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL;
    public LeradPlayer.DecodeType decodeType = LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE;
    public LeradPlayer.AudioOutputType audioOutputType = LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL;

    /**
     * Zero means unset: handleOpen passes these to the player only when they are greater than
     * zero.
     */
    public long probeSize = 0;
    public int maxAnalyzeDuration = 0;

    /**
     * Applied to each newly created player; setBufferSize only accepts values from 1 to 99999.
     */
    public int bufferSize = 300;

    /**
     * Kept here because setLooping may run before a player exists; handleOpenSuccess applies it
     * just before play().
     */
    public boolean looping;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * view, so every handle* method and listener callback runs on that thread.
     */
    public final Handler handler = new LeradPlayerTextureViewHandler(this);

    /**
     * MSG_OPEN carries an OpenParam in obj, MSG_OPEN_SUCCESS carries the boxed duration in obj,
     * and MSG_ERROR and MSG_STATE_CHANGED carry their two ints in arg1 and arg2.
     */
    public static final int MSG_OPEN = 0;
    public static final int MSG_OPEN_SUCCESS = 1;
    public static final int MSG_ERROR = 2;
    public static final int MSG_STATE_CHANGED = 3;
    public static final int MSG_SUBTITLE = 4;

    /**
     * Registered on every player handleOpen creates. Each callback is re-posted to the handler
     * instead of being handled in place, so outside listeners run on the handler's looper whatever
     * thread the player calls from; first-frame events are not passed on.
     */
    public final LeradPlayer.PlayerListener playerListener = new LeradPlayer.PlayerListener() {

        @Override
        public void onFirstFrameRender() {
            // Not to process
        }

        @Override
        public void onError(int errorCode, int errorExtra) {
            // errorCode goes in arg1 and errorExtra in arg2; handleMessage reads them back in that
            // order.
            handler.sendMessage(handler.obtainMessage(MSG_ERROR, errorCode, errorExtra));
        }

        @Override
        public void onStateChanged(int newState, int oldState) {
            // newState goes in arg1 and oldState in arg2, which matches the (now, old) order of
            // handleOnStateChanged.
            handler.sendMessage(handler.obtainMessage(MSG_STATE_CHANGED, newState, oldState));
        }

        @Override
        public void openSuccess(int duration) {
            // obtainMessage(int, Object) boxes the int duration into an Integer, which
            // handleMessage casts back before calling handleOpenSuccess.
            handler.sendMessage(handler.obtainMessage(MSG_OPEN_SUCCESS, duration));
        }
    };


    /**
     * Registered alongside playerListener; subtitle data is posted as obj so it reaches
     * SubtitleListener instances on the handler's looper.
     */
    public final LeradPlayer.SubtitleListener subtitleListener = new LeradPlayer.SubtitleListener() {

        @Override
        public void onSubtitleData(SubtitleData subtitleData) {
            handler.sendMessage(handler.obtainMessage(MSG_SUBTITLE, subtitleData));
        }
    };

    /**
     * Each constructor ends in init(), so textureView exists before any public method that reads
     * its layout params can run.
     */
    public LeradPlayerTextureView(Context context) {
        super(context);
        init();
    }

    public LeradPlayerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeradPlayerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A static class holding the view only through a WeakReference, so queued messages, including
     * open retries, do not keep the view reachable; once the view is collected, later messages are
     * dropped.
     */
    public static class LeradPlayerTextureViewHandler extends Handler {

        public WeakReference<LeradPlayerTextureView> leradPlayerTextureViewWeakReference;

        private LeradPlayerTextureViewHandler(LeradPlayerTextureView leradPlayerTextureView) {
            this.leradPlayerTextureViewWeakReference = new WeakReference<>(leradPlayerTextureView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Exceptions from any handle* method or listener are printed and swallowed, so a
            // failing callback does not escape into the looper and the next message is still
            // processed.
            try {
                if (leradPlayerTextureViewWeakReference != null) {
                    LeradPlayerTextureView leradPlayerTextureView = leradPlayerTextureViewWeakReference.get();
                    if (leradPlayerTextureView != null) {
                        switch (msg.what) {
                            case MSG_OPEN:
                                leradPlayerTextureView.handleOpen((OpenParam) msg.obj);
                                break;
                            case MSG_OPEN_SUCCESS:
                                leradPlayerTextureView.handleOpenSuccess((Integer) msg.obj);
                                break;
                            case MSG_ERROR:
                                leradPlayerTextureView.handleError(msg.arg1, msg.arg2);
                                break;
                            case MSG_STATE_CHANGED:
                                leradPlayerTextureView.handleOnStateChanged(msg.arg1, msg.arg2);
                                break;
                            case MSG_SUBTITLE:
                                leradPlayerTextureView.handleSubtitleData((SubtitleData) msg.obj);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Carries one open request through the message queue, so a delayed retry reopens the same url
     * and track indices; the index-less overloads pass -1 for all three.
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
     * One setOption entry, kept in the options list and replayed to the player on every open.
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
     * Runs only on the handler. When a texture exists, it reuses or builds the player, points it
     * at a new Surface over the current texture, applies options, probe size and analyze duration,
     * then calls open; when openParam is null but the texture is ready, the request is dropped.
     */
    private void handleOpen(OpenParam openParam) {
        // With no texture yet, the same OpenParam is re-posted after 100 ms and this repeats until
        // onSurfaceTextureAvailable sets the field or close()/release() empties the queue.
        if (surfaceTexture != null) {
            if (openParam != null) {
                if (leradPlayer == null) {
                    // The player is built from the types open() just stored, so a type change
                    // reaches the native side only through the rebuild that open() forces by
                    // nulling leradPlayer.
                    leradPlayer = new LeradPlayer(playType, demuxType, decodeType, audioOutputType);
                    leradPlayer.setBufferSize(bufferSize);
                    leradPlayer.addPlayerListener(playerListener);
                    leradPlayer.addSubtitleListener(subtitleListener);
                }

                // A fresh Surface is wrapped on every open, so a reopen after the texture was
                // destroyed and recreated renders to the new texture.
                leradPlayer.setSurface(new Surface(surfaceTexture));

                // Options are sent in insertion order. Because setOption appends, a key set twice
                // is sent twice and the later value comes last.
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

                // The result arrives later through playerListener as MSG_OPEN_SUCCESS or
                // MSG_ERROR.
                leradPlayer.open(openParam.url, openParam.audioTrackIndex, openParam.videoTrackIndex, openParam.subtitleTrackIndex);
            }
        } else {
            // Surface not ready yet, retry later
            handler.sendMessageDelayed(handler.obtainMessage(MSG_OPEN, openParam), 100);
        }
    }

    /**
     * Resizes first, using the video size the player now reports, then notifies listeners, then
     * applies looping and starts playback; playback therefore begins automatically after every
     * successful open.
     */
    private void handleOpenSuccess(int duration) {
        resizeDisplayView(getVideoWidth(), getVideoHeight());
        if (playerListenerList != null) {
            for (LeradPlayerTextureView.PlayerListener playerListener : playerListenerList) {
                playerListener.openSuccess(duration);
            }
        }

        if (leradPlayer != null) {
            // Applies the stored flag, which covers setLooping calls made before this player
            // existed.
            leradPlayer.setLooping(looping);
            leradPlayer.play();
        }
    }

    /**
     * Hands each subtitle item to every registered SubtitleListener in registration order.
     */
    private void handleSubtitleData(SubtitleData subtitleData) {
        if (subtitleListenerList != null) {
            for (LeradPlayerTextureView.SubtitleListener subtitleListener : subtitleListenerList) {
                subtitleListener.onSubtitleData(subtitleData);
            }
        }
    }

    /**
     * Fans the error out to every registered PlayerListener; nothing is closed or retried here.
     */
    private void handleError(int errorCode, int errorExtra) {
        if (playerListenerList != null) {
            for (LeradPlayerTextureView.PlayerListener playerListener : playerListenerList) {
                playerListener.onError(errorCode, errorExtra);
            }
        }
    }

    /**
     * Passes the player's state pair through unchanged, in (new, old) order.
     */
    private void handleOnStateChanged(int now, int old) {
        if (playerListenerList != null) {
            for (LeradPlayerTextureView.PlayerListener playerListener : playerListenerList) {
                playerListener.onStateChanged(now, old);
            }
        }
    }

    /**
     * Builds the single child TextureView and installs the texture listener that keeps
     * surfaceTexture in step with the texture's lifetime.
     */
    private void init() {
        textureView = new TextureView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Centering matters once resizeDisplayView shrinks one side below the parent size: the
        // unused space is split evenly on both sides.
        layoutParams.gravity = Gravity.CENTER;
        textureView.setLayoutParams(layoutParams);
        addView(textureView);
        textureView.setVisibility(VISIBLE);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Storing the texture lets the next pending MSG_OPEN retry go ahead.
                LeradPlayerTextureView.this.surfaceTexture = surface;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Clearing the field makes any later open wait for a new texture; close() then
                // drops pending messages and closes the player but keeps the player object and the
                // stored settings. Returning true lets TextureView release the SurfaceTexture
                // itself.
                LeradPlayerTextureView.this.surfaceTexture = null;
                close();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /**
     * 设置是否循环播放
     *
     * @param looping 是否循环播放
     */
    public void setLooping(boolean looping) {
        // Stored as well as forwarded, because handleOpenSuccess re-applies it after every open.
        this.looping = looping;
        if (leradPlayer != null) {
            leradPlayer.setLooping(looping);
        }
    }

    /**
     * contains() compares with equals, so adding the same listener twice still delivers each
     * callback once.
     */
    public void addPlayerListener(LeradPlayerTextureView.PlayerListener playerListener) {
        if (playerListenerList == null) {
            playerListenerList = new ArrayList<>();
        }
        if (!playerListenerList.contains(playerListener)) {
            playerListenerList.add(playerListener);
        }
    }

    public void removePlayerListener(LeradPlayerTextureView.PlayerListener playerListener) {
        if (playerListenerList != null) {
            playerListenerList.remove(playerListener);
        }
    }

    public void addSubtitleListener(LeradPlayerTextureView.SubtitleListener subtitleListener) {
        if (subtitleListenerList == null) {
            subtitleListenerList = new ArrayList<>();
        }
        if (!subtitleListenerList.contains(subtitleListener)) {
            subtitleListenerList.add(subtitleListener);
        }
    }

    public void removeSubtitleListener(LeradPlayerTextureView.SubtitleListener subtitleListener) {
        if (subtitleListenerList != null) {
            subtitleListenerList.remove(subtitleListener);
        }
    }

    /**
     * Unlike buffer size, options, probe size, analyze duration and looping, the rate and the
     * timeouts below are not stored: a call made while leradPlayer is null is lost and not applied
     * when a player is later created.
     */
    public void setRate(float rate) {
        if (leradPlayer != null) {
            leradPlayer.setRate(rate);
        }
    }

    public float getRate() {
        if (leradPlayer != null) {
            return leradPlayer.getRate();
        }
        // 0.0f means that no player exists, not a real rate.
        return 0.0f;
    }

    public void setSoundChannel(LeradPlayer.SoundChannel soundChannel) {
        if (leradPlayer != null) {
            leradPlayer.setSoundChannel(soundChannel);
        }
    }

    /**
     * The timeout setters only forward to the player; set them after open() has created one, or
     * they have no effect.
     */
    public void setOpenTimeout(long openTimeout) {
        if (leradPlayer != null) {
            leradPlayer.setOpenTimeout(openTimeout);
        }
    }

    public void setSeekTimeout(long seekTimeout) {
        if (leradPlayer != null) {
            leradPlayer.setSeekTimeout(seekTimeout);
        }
    }

    public void setReadTimeout(long readTimeout) {
        if (leradPlayer != null) {
            leradPlayer.setReadTimeout(readTimeout);
        }
    }

    /**
     * Returns -1 without a player even though the bufferSize field still holds the value that the
     * next player will get.
     */
    public int getBufferSize() {
        if (leradPlayer != null) {
            return leradPlayer.getBufferSize();
        }
        return -1;
    }

    public void setBufferSize(int bufferSize) {
        // Values outside 1..99999 are ignored silently: 100000 or 0 leaves the previous size in
        // place, and 300 is the initial value.
        if (bufferSize > 0 && bufferSize < 100000) {
            this.bufferSize = bufferSize;
            if (leradPlayer != null) {
                leradPlayer.setBufferSize(bufferSize);
            }
        }
    }

    public void setSyncType(LeradPlayer.SyncType syncType) {
        if (leradPlayer != null) {
            leradPlayer.setSyncType(syncType);
        }
    }

    public void setVideoFilter(String filter) {
        if (leradPlayer != null) {
            leradPlayer.setVideoFilter(filter);
        }
    }

    public void closeVideoFilter() {
        if (leradPlayer != null) {
            leradPlayer.closeVideoFilter();
        }
    }

    public void setAudioFilter(String filter) {
        if (leradPlayer != null) {
            leradPlayer.setAudioFilter(filter);
        }
    }

    public void closeAudioFilter() {
        if (leradPlayer != null) {
            leradPlayer.closeAudioFilter();
        }
    }

    /**
     * Reports the stored type the next player will use, not a value read from the player.
     */
    public LeradPlayer.DecodeType getDecodeType() {
        return decodeType;
    }

    public boolean checkSupportChannel(int channel) {
        if (leradPlayer != null) {
            return leradPlayer.checkSupportChannel(channel);
        }
        return false;
    }

    /**
     * Appends without replacing an earlier entry for the same key. The option reaches the player
     * only at the next handleOpen, not immediately.
     */
    public void setOption(String key, String value, int category) {
        if (options == null) {
            options = new ArrayList<>();
        }
        Option option = new Option(key, value, category);
        options.add(option);
    }

    /**
     * Drops the stored list so later opens send no options, and also asks any existing player to
     * clear the ones it already has.
     */
    public void clearOption() {
        if (options != null) {
            options.clear();
        }
        options = null;
        if (leradPlayer != null) {
            leradPlayer.clearOption();
        }
    }

    /**
     * Only stored; applied at the next open when greater than zero, so passing 0 leaves the player
     * unchanged.
     */
    public void setProbeSize(long probeSize) {
        this.probeSize = probeSize;
    }

    public void setMaxAnalyzeDuration(int maxAnalyzeDuration) {
        this.maxAnalyzeDuration = maxAnalyzeDuration;
    }

    /**
     * Forwards the buffer and length unchanged; without a player the data is dropped.
     */
    public void sendData(byte[] data, int size) {
        if (leradPlayer != null) {
            leradPlayer.sendData(data, size);
        }
    }

    /**
     * Returns null without a player; otherwise whatever the player returns.
     */
    public byte[] getFrame() {
        if (leradPlayer != null) {
            return leradPlayer.getFrame();
        }
        return null;
    }

    public int getFPS() {
        if (leradPlayer != null) {
            return leradPlayer.getFPS();
        }
        return 0;
    }

    public long getBitRate() {
        if (leradPlayer != null) {
            return leradPlayer.getBitRate();
        }
        return 0;
    }

    /**
     * The getters below follow one fallback pattern when no player exists: -1 for formats and
     * track indices, 0 for counts, rates, bit rate and delays, and null for names, profiles and
     * language arrays.
     */
    public int getPixelFormat() {
        if (leradPlayer != null) {
            return leradPlayer.getPixelFormat();
        }
        return -1;
    }

    public int getSampleFormat() {
        if (leradPlayer != null) {
            return leradPlayer.getSampleFormat();
        }
        return -1;
    }

    public int getVideoTrackCount() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoTrackCount();
        }
        return 0;
    }

    public int getVideoTrackIndex() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoTrackIndex();
        }
        return -1;
    }

    public String getVideoCodecName() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoCodecName();
        }
        return null;
    }

    public String getVideoCodecProfile() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoCodecProfile();
        }
        return null;
    }

    public int getAudioTrackCount() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackCount();
        }
        return 0;
    }

    public String[] getAudioTrackLanguage() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackLanguage();
        }
        return null;
    }

    public int getAudioTrackIndex() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackIndex();
        }
        return -1;
    }

    public int getAudioSampleRate() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioSampleRate();
        }
        return 0;
    }

    public int getSubtitleTrackCount() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackCount();
        }
        return 0;
    }

    public String[] getSubtitleTrackLanguage() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackLanguage();
        }
        return null;
    }

    public int getSubtitleTrackIndex() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackIndex();
        }
        return -1;
    }

    public long getSubtitleDelay() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleDelay();
        }
        return 0;
    }

    public String getSubtitleCodecName() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleCodecName();
        }
        return null;
    }

    public String getSubtitleCodecProfile() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleCodecProfile();
        }
        return null;
    }

    /**
     * 设置播放画面对齐方式
     *
     * @param gravity 对齐方式
     */
    public void setDisplayViewGravity(int gravity) {
        // The cast relies on the FrameLayout.LayoutParams that init() installed, and changing
        // gravity keeps the size set by resizeDisplayView.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        layoutParams.gravity = gravity;
        textureView.requestLayout();
    }

    /**
     * 调整播放画面尺寸
     *
     * @param videoWidth  video width
     * @param videoHeight video height
     */
    public void resizeDisplayView(int videoWidth, int videoHeight) {
        // Fits the video inside this view at its own aspect ratio. For a 1080x1920 view and
        // 1920x1080 video, 0.5625 <= 1.778, so the width is kept at 1080 and the height becomes
        // (int)(1080 / 1.778) = 607. For a 1920x1080 view and 640x480 video, 1.778 > 1.333, so the
        // height is kept at 1080 and the width becomes 1440.
        if (videoWidth > 0 && videoHeight > 0 && textureView != null) {
            //屏幕尺寸
            int screenWidth = getWidth();
            int screenHeight = getHeight();

            // Uses this view's current laid-out size, so the result depends on layout having
            // finished before open success arrives.
            float multipleW = (screenWidth * 1.0f) / screenHeight;
            float multipleV = (videoWidth * 1.0f) / videoHeight;

            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();

            if (multipleW <= multipleV) {
                //以宽度为标准
                layoutParams.width = screenWidth;
                // The cast truncates toward zero, so the fitted side can be up to one pixel short.
                layoutParams.height = (int) (screenWidth / multipleV);
            } else {
                //以高度为标准
                layoutParams.height = screenHeight;
                layoutParams.width = (int) (screenHeight * multipleV);
            }
            // Only the layout params change here; the new size takes effect at the next layout
            // pass.
            textureView.requestLayout();
        }
    }

    /**
     * 获取视频宽度
     *
     * @return video width
     */
    public int getVideoWidth() {
        // Returns 0 without a player; resizeDisplayView treats 0 as unknown and does nothing.
        if (leradPlayer != null) {
            return leradPlayer.getVideoWidth();
        }
        return 0;
    }

    /**
     * 获取视频高度
     *
     * @return video height
     */
    public int getVideoHeight() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoHeight();
        }
        return 0;
    }

    /**
     * 获取播放画面宽度
     *
     * @return textureView width
     */
    public int getDisplayWidth() {
        // Reports the TextureView's laid-out size, which can lag a resizeDisplayView call until
        // layout runs again.
        if (textureView != null) {
            return textureView.getWidth();
        }
        return 0;
    }

    /**
     * 获取播放画面高度
     *
     * @return textureView height
     */
    public int getDisplayHeight() {
        if (textureView != null) {
            return textureView.getHeight();
        }
        return 0;
    }

    /**
     * 获取视频时长
     *
     * @return duration
     */
    public long getDuration() {
        if (leradPlayer != null) {
            return leradPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 获取视频当前播放位置
     *
     * @return current position
     */
    public long getCurrentPosition() {
        if (leradPlayer != null) {
            return leradPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 获取视频当前缓存位置
     *
     * @return buffer position
     */
    public long getBufferPosition() {
        if (leradPlayer != null) {
            return leradPlayer.getBufferPosition();
        }
        return 0;
    }

    /**
     * 获取视频当前播放状态
     *
     * @return player state
     */
    public int getPlayerState() {
        // Returns 0 without a player; compare against the player's own state values with care,
        // since 0 is also what a missing player yields.
        if (leradPlayer != null) {
            return leradPlayer.getPlayerState();
        }
        return 0;
    }

    /**
     * 获取音量大小
     *
     * @return volume
     */
    public int getVolume() {
        // Returns 0 without a player, which cannot be told apart from a muted volume.
        if (leradPlayer != null) {
            return leradPlayer.getVolume();
        }
        return 0;
    }

    /**
     * @return The number of channels of the audio track
     */
    public int getAudioChannels() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioChannels();
        }
        return 0;
    }

    public String getAudioCodecName() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioCodecName();
        }
        return null;
    }

    public String getAudioCodecProfile() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioCodecProfile();
        }
        return null;
    }

    /**
     * 设置音量大小
     *
     * @param volume 音量
     */
    public void setVolume(int volume) {
        // Forwarded only, so a volume set before the player exists is not remembered.
        if (leradPlayer != null) {
            leradPlayer.setVolume(volume);
        }
    }

    /**
     * Switches the track on a running player; to choose tracks before opening, use the open
     * overload that takes indices.
     */
    public void setAudioTrackIndex(int audioIndex) {
        if (leradPlayer != null) {
            leradPlayer.setAudioTrackIndex(audioIndex);
        }
    }

    public void setSubtitleTrackIndex(int subtitleIndex) {
        if (leradPlayer != null) {
            leradPlayer.setSubtitleTrackIndex(subtitleIndex);
        }
    }

    public void setSubtitleDelay(long subtitleDelay) {
        if (leradPlayer != null) {
            leradPlayer.setSubtitleDelay(subtitleDelay);
        }
    }

    public void setVideoDelay(long videoDelay) {
        if (leradPlayer != null) {
            leradPlayer.setVideoDelay(videoDelay);
        }
    }

    public long getVideoDelay() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoDelay();
        }
        return 0;
    }

    /**
     * 暂停或继续播放
     *
     * @param isPause true:暂停/false:播放
     */
    public void pause(boolean isPause) {
        // Forwards the flag unchanged: true pauses and false resumes; without a player it does
        // nothing.
        if (leradPlayer != null) {
            leradPlayer.pause(isPause);
        }
    }

    /**
     * 视频seek
     *
     * @param msec seek位置，毫秒
     */
    public void seek(long msec) {
        // Forwarded only, so a seek before open success has no stored effect.
        if (leradPlayer != null) {
            leradPlayer.seek(msec);
        }
    }

    /**
     * 配置数据源
     *
     * @param url url
     */
    public void open(String url) {
        // Each shorter overload fills the remaining arguments with audio-video play, normal demux,
        // hardware decode, OpenSL output and -1 for all three track indices.
        open(url, LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO, LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL, LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE, LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL, -1, -1, -1);
    }

    public void open(String url, LeradPlayer.PlayType playType) {
        open(url, playType, LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL, LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE, LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL, -1, -1, -1);
    }

    public void open(String url, LeradPlayer.DemuxType demuxType) {
        open(url, LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO, demuxType, LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE, LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL, -1, -1, -1);
    }

    public void open(String url, LeradPlayer.DecodeType decodeType) {
        open(url, LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO, LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL, decodeType, LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL, -1, -1, -1);
    }

    public void open(String url, LeradPlayer.AudioOutputType audioOutputType) {
        open(url, LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO, LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL, LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE, audioOutputType, -1, -1, -1);
    }

    public void open(String url, LeradPlayer.PlayType playType, LeradPlayer.DemuxType demuxType, LeradPlayer.DecodeType decodeType, LeradPlayer.AudioOutputType audioOutputType) {
        open(url, playType, demuxType, decodeType, audioOutputType, -1, -1, -1);
    }

    public void open(String url, int audioIndex, int videoIndex, int subtitleIndex) {
        open(url, LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO, LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL, LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE, LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL, audioIndex, videoIndex, subtitleIndex);
    }

    /**
     * Records the request, settles the demux type and the player's lifetime here, and leaves the
     * actual open to the handler so it can wait for the texture.
     */
    public void open(String url, LeradPlayer.PlayType playType, LeradPlayer.DemuxType demuxType, LeradPlayer.DecodeType decodeType, LeradPlayer.AudioOutputType audioOutputType, int audioIndex, int videoIndex, int subtitleIndex) {
        this.url = url;
        // ISO images with Blu-ray titles are demuxed as Blu-ray
        if (demuxType != LeradPlayer.DemuxType.DEMUX_TYPE_BLURAY && !TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".iso")) {
            if (LeradMedia.getInstance().getBluRayTitles(url) > 0) {
                demuxType = LeradPlayer.DemuxType.DEMUX_TYPE_BLURAY;
            }
        }
        // The comparison uses the possibly switched demux type, so a Blu-ray switch also releases
        // the old player. When nothing differs, the existing player is kept and handleOpen simply
        // opens it again on the new url.
        if (this.playType != playType || this.demuxType != demuxType || this.decodeType != decodeType || this.audioOutputType != audioOutputType) {
            this.playType = playType;
            this.demuxType = demuxType;
            this.decodeType = decodeType;
            this.audioOutputType = audioOutputType;
            if (leradPlayer != null) {
                leradPlayer.release(false);
                leradPlayer = null;
            }
        }
        // Posted instead of called directly so the request can wait for the texture; any earlier
        // MSG_OPEN still queued will also run first.
        handler.sendMessage(handler.obtainMessage(MSG_OPEN, new OpenParam(url, audioIndex, videoIndex, subtitleIndex)));
    }

    public String getUrl() {
        return url;
    }

    /**
     * close
     */
    public void close() {
        // Removing every pending message cancels queued open retries and callbacks that have not
        // yet reached listeners. The player object is closed but kept, so a later open with
        // unchanged types reuses it.
        handler.removeCallbacksAndMessages(null);
        if (leradPlayer != null) {
            leradPlayer.close();
        }
    }

    /**
     * release
     */
    public void release() {
        // Clears the queue first so no queued callback reaches listeners after they are dropped.
        // Options, probe size and analyze duration are reset, but bufferSize, looping and the four
        // types are kept for the next open.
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
     * reopen
     */
    public void reopen() {
        // Reopens the last url with the stored types and resets all track indices to -1; since
        // nothing changed, an existing player is reused.
        open(url, playType, demuxType, decodeType, audioOutputType, -1, -1, -1);
    }

    /**
     * Callbacks arrive on the handler's looper, after the view has already resized the display on
     * open success.
     */
    public interface PlayerListener {

        void onError(int errorCode, int errorExtra);

        void onStateChanged(int newState, int oldState);

        void openSuccess(int duration);
    }

    public interface SubtitleListener {

        void onSubtitleData(SubtitleData subtitleData);
    }
}
