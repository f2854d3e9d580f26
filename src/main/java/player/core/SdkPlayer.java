/*
 * Wraps one inner playback engine behind the BasePlayer API and rebuilds that engine on every
 * data-source call, choosing a PlayerAdapter or a MediaPlayerWrapper from decodeType. Each load
 * releases the old engine, builds a new one, binds the event bridge, replays the stored options,
 * font, subtitle callback and keep-position flag, and then opens the URL. Audio-only loads open at
 * once; video loads wait for SurfaceManager to supply a Surface. SurfaceManager listens to a
 * SurfaceHolder or TextureView and pauses or closes video output when the surface goes away. When
 * the surface comes back it reattaches it and replays the last pause state and any start() that
 * arrived while it was gone. The shared state linking these steps is realPlayer, originUrl,
 * cacheDisabled, initiativePause, surfaceDestroyed and startPending.
 */
package player.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import app.gles.surface.SurfaceControlHolder;

import com.dalsaria.media.player.LeradPlayer;
import com.dalsaria.media.utils.DeviceUtil;
import com.dalsaria.player.MediaType;
import com.dalsaria.player.SoundChannel;

import java.util.ArrayList;
import java.util.List;

public class SdkPlayer extends BasePlayer {
    /**
     * Shared by all instances and bumped once per constructor call, so each SdkPlayer gets a
     * distinct instanceId that tags its log lines.
     */
    public static int instanceCount = 0;
    // 0/1/3: LeradPlayer (0 hardware decode, 3 audio only), 2: MediaPlayerWrapper
    public int decodeType = 0;
    /**
     * Built once in the constructor and kept for the whole life of this object, so a surface it
     * already holds is reused by every later load.
     */
    public final SurfaceManager surfaceManager;
    /**
     * Loop and keep-position settings live here rather than on the engine, because the engine is
     * replaced on each load and these must survive it.
     */
    public final PlayerFlags flags = new PlayerFlags();
    /**
     * Set by every load before the engine is built, so getUrl() returns the caller's URL even
     * while the engine plays a resolved one.
     */
    public String originUrl;
    /**
     * Null before the first load and after release(); every forwarding method checks for null and
     * falls back to a default.
     */
    public SurfacePlayer realPlayer;
    /**
     * Created lazily by setOption and never cleared here, so every name/value pair added so far is
     * reapplied to each new engine in insertion order.
     */
    public List<Option> options;
    public String fontPath;
    public SubtitleCallback subtitleCallback;
    /**
     * While false, loads pass the URL through UrlResolver; once an error fallback sets it true,
     * later loads on this instance use the raw URL.
     */
    public boolean cacheDisabled = false;
    public Context context;
    /**
     * Last pause state asked for by the caller; surface callbacks replay it so a returning surface
     * does not resume playback the caller had paused.
     */
    public boolean initiativePause = false;
    public int instanceId = 0;
    /**
     * True between a surface-destroyed callback and the next surface-created or texture-available
     * callback; start() only defers while it is set.
     */
    public boolean surfaceDestroyed = false;
    public boolean startPending = false; // 控制 start 的延迟触发
    /**
     * When true, a PlayerAdapter keeps its video decoder open across surface loss, and a
     * SurfaceControlHolder surface is not reattached through setSurface.
     */
    public boolean dynamicExchangeSurface;
    /**
     * Main-thread handler used only for the delayed reattach in surfaceCreated; surfaceDestroyed
     * clears every callback and message queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Inner (non-static) class, so it can only be created through an SdkPlayer; the field
     * initializer does this once per instance.
     */
    public class PlayerFlags {
        public boolean loop;
        public boolean keepPosition;
    }

    /**
     * Starts dynamic exchange at whatever the device supports; setDynamicExchangeSurface can later
     * only narrow it, never turn it on where it is unsupported.
     */
    public SdkPlayer(int decodeType, Context context) {
        this.decodeType = decodeType;
        surfaceManager = new SurfaceManager();
        this.context = context;
        instanceId = instanceCount++;
        dynamicExchangeSurface = supportsDynamicExchange();
    }

    @Override
    public void setTextureView(TextureView textureView) {
        surfaceManager.attachTextureView(textureView);
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        surfaceManager.attachHolder(surfaceHolder);
    }

    /**
     * ANDs the request with supportsDynamicExchange(), so asking for true on an unsupported device
     * stores false; the value is also pushed to a live PlayerAdapter.
     */
    @Override
    public void setDynamicExchangeSurface(boolean dynamicExchangeSurface) {
        this.dynamicExchangeSurface = dynamicExchangeSurface && supportsDynamicExchange();
        if (realPlayer instanceof PlayerAdapter) {
            ((PlayerAdapter) realPlayer).setDynamicExchangeSurface(this.dynamicExchangeSurface);
        }
    }

    /**
     * Hooks the current engine's events to this wrapper's eventCallback with logging; offset is
     * captured so the error fallback can reopen at the same start position.
     */
    public final void bindEvents(long offset) {
        if (realPlayer != null) {
            realPlayer.setPlayerEventCallback(new FirstFrameCallback() {
                @Override
                public void onBufferStart() {
                    if (logger != null)
                        logger.info("PlayerSDK", "Instance " + instanceId + " onBufferStart");

                    if (eventCallback != null) {
                        eventCallback.onBufferStart();
                    }
                }

                @Override
                public void onBufferEnd() {
                    if (logger != null)
                        logger.info("PlayerSDK", "Instance " + instanceId + " onBufferEnd");
                    if (eventCallback != null) {
                        eventCallback.onBufferEnd();
                    }
                }

                @Override
                public void onError(final int p1, final int p2) {
                    if (logger != null)
                        logger.error("PlayerSDK", "Instance " + instanceId + " onError code: " + p1 + " extra: " + p2 + " realPlayer: " + realPlayer + " url: " + getUrl());

                    // A URL mismatch means the engine was opened on a resolved URL. For example,
                    // if originUrl is the remote link and the engine reports a resolved one, the
                    // error is swallowed and the raw link is reopened instead.
                    if (realPlayer != null && !TextUtils.equals(getUrl(), realPlayer.getUrl())) {
                        //针对缓存忽略error 直接用原始视频链接播放
                        if (logger != null)
                            logger.error("PlayerSDK", "Instance " + instanceId + " VideoCache error  realPlayer.getUrl(): " + realPlayer.getUrl()
                                    + " fallback to originUrl: " + originUrl);
                        // Must be set before reloading, so the new engine gets the raw URL. Its
                        // URL then matches originUrl, and a second error goes straight to the
                        // callback rather than looping.
                        cacheDisabled = true;
                        setDataSourceWithOffset(getUrl(), offset);
                        return;
                    }
                    // Only errors from an engine playing the original URL reach the caller.
                    if (eventCallback != null)
                        eventCallback.onError(p1, p2);
                }

                @Override
                public void onCompletion() {
                    if (logger != null)
                        logger.info("PlayerSDK", "Instance " + instanceId + " onCompletion isLoop: " + flags.loop);

                    // Loop handling differs by engine: the wrapper is restarted here, while the
                    // adapter is only rewound (or left in place when keepPosition is on, with
                    // smooth loop enabled on it).
                    if (flags.loop) {
                        if (realPlayer instanceof MediaPlayerWrapper) {
                            // A duration of zero or less cannot be looped by seeking, so the whole
                            // source is reopened from offset 0; otherwise the wrapper rewinds to 0
                            // and starts.
                            long currentPosition = realPlayer.getCurrentPosition();
                            long duration = realPlayer.getDuration();
                            // Reopen the source when the duration is invalid
                            if (0 >= duration) {
                                if (logger != null)
                                    logger.info("PlayerSDK", "Instance " + instanceId + " onCompletion exception currentPosition : " + currentPosition + " duration: " + duration);
                                setDataSource(getUrl());
                            } else {
                                realPlayer.seekTo2(0);
                                realPlayer.start();
                            }
                        } else if (realPlayer instanceof PlayerAdapter) {
                            // keepPosition skips the rewind.
                            if (!flags.keepPosition) {
                                realPlayer.seekTo2(0);
                            }
                        }
                    }
                    // Fires whether or not looping restarted playback, so listeners see every pass
                    // through the end.
                    if (eventCallback != null) {
                        eventCallback.onCompletion();
                    }
                }

                @Override
                public void onFirstFrameRender() {
                    if (logger != null)
                        logger.info("PlayerSDK", "Instance " + instanceId + " onFirstFrameRender");
                    // First-frame events only reach callbacks that also implement
                    // FirstFrameCallback; plain callbacks never see them.
                    if (eventCallback instanceof FirstFrameCallback) {
                        ((FirstFrameCallback) eventCallback).onFirstFrameRender();
                    }
                }

                @Override
                public void onSeekComplete() {
                    if (logger != null)
                        logger.info("PlayerSDK", "Instance " + instanceId + " onSeekComplete");
                    if (eventCallback != null) {
                        eventCallback.onSeekComplete();
                    }
                }

                @Override
                public void onMediaTypeDetected(MediaType mediaType) {
                    if (logger != null)
                        logger.info("PlayerSDK", "Instance " + instanceId + " openSuccess: " + " mediaType: " + mediaType +
                                " realPlayer: " + realPlayer + " url: " + getUrl());
                    if (eventCallback != null) {
                        eventCallback.onMediaTypeDetected(mediaType);
                    }
                }
            });
            // Attached on every bind because each load creates a new engine that has no subtitle
            // callback yet.
            realPlayer.setSubtitleCallback(subtitleCallback);
        }
    }

    /**
     * Name/value pair stored by setOption and replayed onto each new engine through its setOption.
     */
    public static class Option {
        public String name;
        public String value;

        public Option(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    @Override
    public void setDataSource(String path) {
        // Same as a load starting at offset 0 with empty cookies.
        setDataSourceWithOffset(path, 0);
    }

    @Override
    public void setDataSourceWithOffset(final String path, final long offset) {
        setDataSourceExtended(path, offset, "");
    }

    @Override
    public void setDataSourceExtended(final String url, final long offset, final String cookies) {
        if (logger != null)
            logger.debug("PlayerSDK", "Instance: " + instanceId + " prepare " + realPlayer + " ThreadName: " + Thread.currentThread().getName());
        // The previous engine is released but not nulled here; realPlayer is overwritten just
        // below by the new engine.
        if (realPlayer != null) {
            realPlayer.release();
        }
        // Stored before the engine exists, so the error fallback and getUrl() compare against the
        // caller's URL.
        originUrl = url;
        switch (decodeType) {
            case 0:
            case 1:
            case 3:
                // Extension check is case-insensitive, so "MOVIE.ISO" and "x.bdmv" both select the
                // Blu-ray demuxer.
                if (url.toLowerCase().endsWith(".iso") || url.toLowerCase().endsWith(".bdmv")) {
                    // decodeType 0 gives hardware decode with audio and video; 1 gives software
                    // with both; 3 gives audio only with software decode.
                    realPlayer = new PlayerAdapter(decodeType == 3 ? LeradPlayer.PlayType.PLAY_TYPE_AUDIO : LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO,
                            LeradPlayer.DemuxType.DEMUX_TYPE_BLURAY,
                            decodeType == 0 ? LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE : LeradPlayer.DecodeType.DECODE_TYPE_SOFTWARE,
                            LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_AUDIOTRACK);
                    ((PlayerAdapter) realPlayer).setDynamicExchangeSurface(dynamicExchangeSurface);
                } else {
                    realPlayer = new PlayerAdapter(decodeType == 3 ? LeradPlayer.PlayType.PLAY_TYPE_AUDIO : LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO,
                            LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL,
                            decodeType == 0 ? LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE : LeradPlayer.DecodeType.DECODE_TYPE_SOFTWARE,
                            LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_AUDIOTRACK);
                    ((PlayerAdapter) realPlayer).setDynamicExchangeSurface(dynamicExchangeSurface);
                    // Asset paths need the app's AssetManager to be readable by the engine; the
                    // check is a substring match on the lowercased URL.
                    if (url.toLowerCase().contains("android_asset")) {
                        ((PlayerAdapter) realPlayer).setAssetManager(context.getAssets());
                    }
                }
                break;
            case 2:
                // decodeType 2 uses the platform-backed wrapper; PlayerAdapter-only settings such
                // as buffer sizes and smooth loop are ignored for it.
                realPlayer = new MediaPlayerWrapper(context);
        }
        // Events must be bound before the open below, so callbacks fired during opening reach
        // eventCallback.
        bindEvents(offset);

        // Options go in before setDataSource, so the engine sees them when it opens.
        if (options != null && !options.isEmpty()) {
            for (Option op : options) {
                realPlayer.setOption(op.name, op.value);
            }
        }

        if (!TextUtils.isEmpty(fontPath)) {
            realPlayer.setFontPath(fontPath);
        }

        // Re-sends the stored flag so a new PlayerAdapter gets smooth loop set before it opens.
        setKeepPosition(flags.keepPosition);
        // Audio only needs no surface
        if (decodeType == 3) {
            // Audio-only loads skip the surface wait and open immediately; the cookies argument is
            // not passed on this path.
            if (!cacheDisabled) {
                realPlayer.setDataSourceWithOffset(UrlResolver.getInstance().resolveUrl(url), offset);
            } else {
                realPlayer.setDataSourceWithOffset(url, offset);
            }
        } else {
            // Video loads open only once a Surface exists, which may be up to about 300 ms later
            // after retries, or never, in which case an error is reported.
            surfaceManager.withSurface(new SurfaceListener() {
                @Override
                public void onSurfaceAvailable(Surface surface) {
                    if (logger != null)
                        logger.info("PlayerSDK", "Instance " + instanceId + " onGetSurface: " + surface + " realPlayer: " + realPlayer);
                    // The callback may run after a delay, by which time release() could have
                    // nulled the engine, so the null check skips opening then.
                    if (realPlayer != null) {
                        realPlayer.setSurface(surface);
                        // The surface is set before the source so the engine has an output when it
                        // opens.
                        if (!cacheDisabled) {
                            realPlayer.setDataSourceExtended(UrlResolver.getInstance().resolveUrl(url), offset, cookies);
                        } else {
                            realPlayer.setDataSourceExtended(url, offset, cookies);
                        }
                    }
                }

                @Override
                public void onSurfaceUnavailable() {
                    if (logger != null)
                        logger.info("PlayerSDK", "Instance " + instanceId + " Surface is null can not open ");
                    // Reported as error code -1009 with extra 0, through the same callback as
                    // engine errors.
                    if (eventCallback != null) {
                        eventCallback.onError(-1009, 0);
                    }
                }
            });
        }
    }

    /**
     * True only when DeviceUtil flags neither of the two device makers it checks and the OS is API
     * 23 (M) or later.
     */
    public final boolean supportsDynamicExchange() {
        return !DeviceUtil.isSamsung() && !DeviceUtil.isXiaomi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public void start() {
        if (realPlayer != null) {
            // While the surface is gone, start is recorded and replayed by surfaceCreated or
            // onSurfaceTextureAvailable after the surface is reattached.
            if (surfaceDestroyed) {
                // Surface销毁时，记录需要在 surfaceCreated 中重新 start
                if (logger != null)
                    logger.error("PlayerSDK", "Instance " + instanceId + " surfaceDestroy start!!");
                startPending = true;
            } else {
                if (logger != null)
                    logger.warn("PlayerSDK", "Instance " + instanceId + " start " + " ThreadName: " + Thread.currentThread().getName());
                realPlayer.start();
                startPending = false;
            }
        }
    }

    @Override
    public void pause(boolean pause) {
        if (realPlayer != null) {
            initiativePause = pause;
            // A resume (pause false) is refused in video mode when no surface is held, but
            // initiativePause has already been stored, so the resume is applied once a surface
            // returns.
            if (!initiativePause && decodeType != 3 && surfaceManager.surface == null) {
                if (logger != null)
                    logger.warn("PlayerSDK", "Instance " + instanceId + " surface is null not allow pause false");
                return;
            }
            if (logger != null)
                logger.warn("PlayerSDK", "Instance " + instanceId + " initiativePause: " + initiativePause);
            realPlayer.pause(initiativePause);
        }
    }

    /**
     * Stopping fully releases the engine; a new setDataSource call is needed to play again.
     */
    @Override
    public void stop() {
        release();
    }

    @Override
    public void release() {
        if (logger != null)
            logger.info("PlayerSDK", "release " + realPlayer);
        // Nulling the engine makes every getter return its default and lets delayed surface
        // callbacks bail out.
        if (realPlayer != null) {
            realPlayer.release();
            realPlayer = null;
        }
    }

    @Override
    public void setSoundChannel(SoundChannel soundChannel) {
        if (realPlayer != null) {
            realPlayer.setSoundChannel(soundChannel);
        }
    }

    @Override
    public void setVideoDelay(long videoDelay) {
        if (realPlayer != null) {
            realPlayer.setVideoDelay(videoDelay);
        }
    }

    @Override
    public void setLoop(boolean loop) {
        if (logger != null)
            logger.debug("PlayerSDK", "Instance: " + instanceId + " set loop: " + loop + " ThreadName: " + Thread.currentThread().getName());
        // Only read in onCompletion, so a change takes effect at the next end of playback without
        // reloading.
        flags.loop = loop;
    }

    @Override
    public void setFontPath(String fontPath) {
        // Stored only; it reaches the engine at the next setDataSource.
        this.fontPath = fontPath;
    }

    /**
     * Repeated names are not merged; each entry is passed to the engine in turn on the next load.
     */
    @Override
    public void setOption(String name, String value) {
        if (options == null) {
            options = new ArrayList<>();
        }
        options.add(new Option(name, value));
    }

    @Override
    public boolean isLoop() {
        // Reading after a load and after release both return the stored flag, since flags outlives
        // the engine.
        return flags != null && flags.loop;
    }

    @Override
    public boolean isPlaying() {
        if (realPlayer != null) {
            return realPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isReady() {
        if (realPlayer != null) {
            return realPlayer.isReady();
        }
        return false;
    }

    @Override
    public int getDecodeType() {
        return decodeType;
    }

    @Override
    public void setDecodeType(int decodeType) {
        // With no engine or an unchanged type, the new type is just stored and applies at the next
        // load.
        if (this.decodeType == decodeType || realPlayer == null) {
            this.decodeType = decodeType;
            return;
        }
        // The URL is read before the switch so the same source can be reloaded with the new engine
        // type.
        String url = getUrl();
        this.decodeType = decodeType;
        if (!TextUtils.isEmpty(url)) {
            // Reloads through setDataSource, so playback restarts from offset 0 rather than the
            // current position.
            setDataSource(url);
        }
    }

    @Override
    public long getCurrentPosition() {
        // Position and duration read 0 when no engine exists, for example before the first load or
        // after release().
        if (realPlayer != null) {
            return realPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (realPlayer != null) {
            return realPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void seekTo2(long mill) {
        if (realPlayer != null) {
            realPlayer.seekTo2(mill);
        }
    }

    @Override
    public boolean setRate(float rate) {
        if (realPlayer != null) {
            return realPlayer.setRate(rate);
        }
        return false;
    }

    @Override
    public float getRate() {
        if (realPlayer != null) {
            return realPlayer.getRate();
        }
        return 0;
    }

    @Override
    public String getUrl() {
        return originUrl;
    }

    @Override
    public String getVideoCodecName() {
        if (realPlayer != null) {
            return realPlayer.getVideoCodecName();
        }
        return null;
    }

    @Override
    public String getAudioCodecName() {
        if (realPlayer != null) {
            return realPlayer.getAudioCodecName();
        }
        return null;
    }

    @Override
    public int getVideoWidth() {
        if (realPlayer != null) {
            return realPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (realPlayer != null) {
            return realPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getFps() {
        if (realPlayer != null) {
            return realPlayer.getFps();
        }
        return 0;
    }

    @Override
    public int getAudioChannels() {
        if (realPlayer != null) {
            return realPlayer.getAudioChannels();
        }
        return 0;
    }

    @Override
    public int getAudioSampleRate() {
        if (realPlayer != null) {
            return realPlayer.getAudioSampleRate();
        }
        return 0;
    }

    @Override
    public long getBitRate() {
        if (realPlayer != null) {
            return realPlayer.getBitRate();
        }
        return 0;
    }

    @Override
    public int getAudioTrackCount() {
        if (realPlayer != null) {
            return realPlayer.getAudioTrackCount();
        }
        return 0;
    }

    @Override
    public int getSubtitleTrackCount() {
        if (realPlayer != null) {
            return realPlayer.getSubtitleTrackCount();
        }
        return 0;
    }

    @Override
    public int getSelectedAudioTrack() {
        if (realPlayer != null) {
            return realPlayer.getSelectedAudioTrack();
        }
        return 0;
    }

    @Override
    public int getSelectedSubtitleTrack() {
        if (realPlayer != null) {
            return realPlayer.getSelectedSubtitleTrack();
        }
        return 0;
    }

    @Override
    public long getSubtitleDelay() {
        if (realPlayer != null) {
            return realPlayer.getSubtitleDelay();
        }
        return 0;
    }

    @Override
    public void setSubtitleDelay(long playTimeDiff) {
        if (realPlayer != null) {
            realPlayer.setSubtitleDelay(playTimeDiff);
        }
    }

    @Override
    public void setSubtitleTrackIndex(int pos) {
        if (realPlayer != null) {
            realPlayer.setSubtitleTrackIndex(pos);
        }
    }

    @Override
    public String[] getAudioTrackLanguage() {
        if (realPlayer != null) {
            return realPlayer.getAudioTrackLanguage();
        }
        return null;
    }

    @Override
    public String[] getSubtitleTrackLanguage() {
        if (realPlayer != null) {
            return realPlayer.getSubtitleTrackLanguage();
        }
        return null;
    }

    @Override
    public long getVideoDelay() {
        if (realPlayer != null) {
            return realPlayer.getVideoDelay();
        }
        return 0;
    }

    /**
     * Stored for later loads and pushed to a live PlayerAdapter as its smooth-loop setting.
     */
    public void setKeepPosition(boolean keepPosition) {
        flags.keepPosition = keepPosition;
        if (realPlayer instanceof PlayerAdapter) {
            ((PlayerAdapter) realPlayer).setSmoothLoop(keepPosition);
        }
    }

    /**
     * Only a PlayerAdapter takes buffer limits; with the wrapper or no engine the value is
     * dropped, and it is not replayed on the next load.
     */
    @Override
    public void setBufferMaxSizeInByte(int videoBufferSizeInByte) {
        if (realPlayer instanceof PlayerAdapter) {
            ((PlayerAdapter) realPlayer).setBufferMaxSize(videoBufferSizeInByte);
        }
    }

    @Override
    public void setBufferMaxInNum(int videoBufferMaxInNum) {
        if (realPlayer instanceof PlayerAdapter) {
            ((PlayerAdapter) realPlayer).setBufferSize(videoBufferMaxInNum);
        }
    }

    /**
     * Exactly the four values handled by the load switch: 0, 1 and 3 for PlayerAdapter, 2 for the
     * wrapper.
     */
    @Override
    public boolean isDecodeTypeSupported(int decodeType) {
        return decodeType == 0 || decodeType == 1 || decodeType == 2 ||
                decodeType == 3;
    }

    /**
     * Called from surfaceChanged with the new surface size; ignored when no engine exists.
     */
    public void setSurfaceSize(int width, int height) {
        if (realPlayer != null) {
            realPlayer.setSize(width, height);
        }
    }

    @Override
    public int getSampleFormat() {
        if (realPlayer != null) {
            return realPlayer.getSampleFormat();
        }
        return 0;
    }

    @Override
    public int getPixelFormat() {
        if (realPlayer != null) {
            return realPlayer.getPixelFormat();
        }
        return 0;
    }

    @Override
    public String getAudioCodecProfile() {
        if (realPlayer != null) {
            return realPlayer.getAudioCodecProfile();
        }
        return null;
    }

    @Override
    public String getVideoCodecProfile() {
        if (realPlayer != null) {
            return realPlayer.getVideoCodecProfile();
        }
        return null;
    }

    @Override
    public String getSubtitleCodecProfile() {
        if (realPlayer != null) {
            return realPlayer.getSubtitleCodecProfile();
        }
        return null;
    }

    @Override
    public String getSubtitleCodecName() {
        if (realPlayer != null) {
            return realPlayer.getSubtitleCodecName();
        }
        return null;
    }

    @Override
    public void setSubtitleCallback(SubtitleCallback subtitleCallback) {
        this.subtitleCallback = subtitleCallback;
    }

    /**
     * Holds the one current Surface from whichever view is attached, and moves the engine off and
     * back onto it as the view's surface is destroyed and recreated.
     */
    public class SurfaceManager implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
        /**
         * Null until the first surface callback and after each destroy; pause() and withSurface
         * read it to decide whether video can run.
         */
        public Surface surface;
        /**
         * Counts consecutive failed surface checks and is reset to 0 on success or on giving up.
         */
        public int retryCount = 0;

        /**
         * Removing first keeps this listener from being registered twice when the same holder is
         * attached again.
         */
        public void attachHolder(SurfaceHolder surfaceHolder) {
            surfaceHolder.removeCallback(this);
            surfaceHolder.addCallback(this);
        }

        public void attachTextureView(TextureView textureView) {
            textureView.setSurfaceTextureListener(this);
        }

        public void setSurface(Surface surface) {
            this.surface = surface;
            if (logger != null)
                logger.info("PlayerSDK", "Instance " + instanceId + " setSurface: " + surface);
        }

        // Waits for a surface, retrying up to 3 times 100 ms apart
        public final void withSurface(final SurfaceListener surfaceListener) {
            // For example, with no surface the checks run at 0, 100, 200 and 300 ms; the fourth
            // failure pushes the count to 4 and calls onSurfaceUnavailable.
            if (surface != null) {
                retryCount = 0;
                surfaceListener.onSurfaceAvailable(surface);
            } else if (++retryCount <= 3) {
                // Each retry uses a new main-looper Handler, so surfaceDestroyed clearing the
                // shared handler does not cancel these.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        withSurface(surfaceListener);
                    }
                }, 100);
            } else {
                // Reset so the next load gets its own full set of retries.
                retryCount = 0;
                surfaceListener.onSurfaceUnavailable();
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Reattach only if the surface was destroyed before
            boolean isSurfaceDestroyed = surfaceDestroyed;
            // Saved and cleared first, so the first creation only stores the surface for
            // withSurface, while a re-creation also reattaches it to the engine.
            surfaceDestroyed = false; // 重置surfaceDestroyed标志
            if (logger != null)
                logger.info("PlayerSDK", "Instance " + instanceId + " onSurfaceTextureAvailable: " + surface);
            // A TextureView supplies a SurfaceTexture, which is wrapped in a new Surface that both
            // this manager and the engine use.
            Surface surface1 = new Surface(surface);
            setSurface(surface1);
            if (realPlayer != null && isSurfaceDestroyed) {
                realPlayer.setSurface(surface1);
                // Replays the caller's last pause state; a start() that arrived while the surface
                // was gone then runs through start() now that surfaceDestroyed is false.
                realPlayer.pause(initiativePause);
                if (startPending) {
                    start();
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        /**
         * Returning true tells the TextureView that the SurfaceTexture can be released once this
         * method returns.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (logger != null)
                logger.warn("PlayerSDK", "Instance " + instanceId + " onSurfaceTextureDestroyed: " + surface);
            // The wrapper is detached from the surface; every engine is paused; a PlayerAdapter
            // without dynamic exchange also closes its video decoder.
            if (realPlayer != null) {
                if (realPlayer instanceof MediaPlayerWrapper) {
                    realPlayer.setSurface(null);
                }
                realPlayer.pause(true);
                if (realPlayer instanceof PlayerAdapter && !dynamicExchangeSurface) {
                    ((PlayerAdapter) realPlayer).closeVideoDecoder();
                }
            }
            // Clearing the surface makes later loads wait in withSurface and makes pause(false)
            // refuse to resume.
            setSurface((Surface) null);
            surfaceDestroyed = true; // 设置surfaceDestroyed标志
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            // Same reattach rule as the texture path: only a re-creation after a destroy touches
            // the engine.
            boolean isSurfaceDestroyed = surfaceDestroyed;
            surfaceDestroyed = false; // 重置surfaceDestroyed标志
            if (logger != null)
                logger.info("PlayerSDK", "Instance " + instanceId + " surfaceCreated: " + holder.getSurface() + " realPlayer " + realPlayer + " initiativePause: " + initiativePause);
            setSurface(holder.getSurface());
            if (realPlayer != null && isSurfaceDestroyed) {    // Reattach only if the surface was destroyed before
                Runnable setSurfaceAndStart = new Runnable() {
                    @Override
                    public void run() {
                        // The runnable may run 500 ms later, after release(), so it returns when
                        // no engine is left.
                        if (realPlayer == null) {
                            return;
                        }
                        // The wrapper always gets the new surface; a PlayerAdapter gets it unless
                        // dynamic exchange is on and the holder is a SurfaceControlHolder.
                        if ((realPlayer instanceof PlayerAdapter && (!dynamicExchangeSurface || !(holder instanceof SurfaceControlHolder)))
                                || realPlayer instanceof MediaPlayerWrapper) {
                            realPlayer.setSurface(holder.getSurface());
                        }
                        // Restores the caller's pause state before any pending start is replayed.
                        realPlayer.pause(initiativePause);
                        if (startPending) {
                            start();
                        }
                    }
                };
                // On devices DeviceUtil flags as either checked maker, the reattach runs 500 ms
                // later on the shared handler; on others it runs at once.
                if (DeviceUtil.isSamsung() || DeviceUtil.isXiaomi()) {
                    handler.postDelayed(setSurfaceAndStart, 500);
                } else {
                    setSurfaceAndStart.run();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (logger != null)
                logger.info("PlayerSDK", "Instance " + instanceId + " surfaceChanged: " + holder.getSurface() + " format: " + format + " width: " + width + " height: " + height);
            // Forwards each size change to the engine.
            setSurfaceSize(width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cancels a delayed reattach still queued from surfaceCreated, so it cannot attach a
            // surface that is being destroyed.
            handler.removeCallbacksAndMessages(null);
            if (logger != null)
                logger.warn("PlayerSDK", "Instance " + instanceId + " surfaceDestroyed: " + holder.getSurface() + " realPlayer " + realPlayer + " dynamicExchangeSurface: " + dynamicExchangeSurface);
            if (realPlayer != null) {
                if (realPlayer instanceof MediaPlayerWrapper) {
                    realPlayer.setSurface(null);
                }
                realPlayer.pause(true);
                if (realPlayer instanceof PlayerAdapter && !dynamicExchangeSurface) {
                    ((PlayerAdapter) realPlayer).closeVideoDecoder();
                }
            }
            setSurface((Surface) null);
            surfaceDestroyed = true; // 设置surfaceDestroyed标志
        }
    }

    /**
     * Callback pair used by withSurface: one method gets the surface once it exists, the other is
     * called after the retries run out.
     */
    public interface SurfaceListener {
        void onSurfaceAvailable(Surface surface);

        void onSurfaceUnavailable();
    }
}
