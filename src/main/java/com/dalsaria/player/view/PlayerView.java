/*
 * Hosts a video player inside a FrameLayout and implements FullPlayer by forwarding nearly every
 * call to the current VideoPlayer, giving 0, null or false when there is none. Construction reads
 * styled attributes, creates the player for the decode type, then builds one rendering child
 * (SurfaceView, TextureView, GLSurfaceView or AnimView) and attaches it to that player. Scale
 * settings live in fields and are reapplied in onMeasure, after configuration changes and when the
 * media type is detected. Player events arrive through the inner PlayerEventForwarder, which
 * handles two error codes itself and passes the rest to the registered listener. release tears
 * down player and renderer, and runs on detach unless autoRelease is off.
 */
package com.dalsaria.player.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.animplayer.AnimView;
import com.dalsaria.media.utils.DeviceUtil;
import com.dalsaria.media_api.R;
import com.dalsaria.player.MediaType;
import com.dalsaria.player.SoundChannel;

import app.log.Logger;
import player.core.FirstFrameCallback;
import player.core.FullPlayer;
import player.core.PlayerEventCallback;
import player.core.PlayerFactory;
import player.core.Releasable;
import player.core.SubtitleCallback;
import player.core.VideoPlayer;
import app.gles.surface.GlSurfaceHolder;
import app.gles.surface.QSurfaceView;
import app.gles.surface.SurfaceControlHolder;
import lib.media.player.render.filter.VideoFilter;
import lib.media.util.ScaleCalculator;

/**
 * 播放器视图
 *
 * @see SurfaceView
 */
public class PlayerView extends FrameLayout implements FullPlayer {

    /**
     * Null after release; the forwarding methods check it, so calls made after release become
     * no-ops instead of failing.
     */
    public VideoPlayer      player;           // 播放器
    /**
     * Listener supplied by the caller; the forwarder reads this field at each event, so replacing
     * it later takes effect at once and nulling it in release silences further events.
     */
    public PlayerEventCallback  playerEventCallback;  // 回调
    public AnimView         animView;
    /**
     * Owned by this view: set when setRenderType creates a SurfaceControlHolder or
     * GlSurfaceHolder, and released and cleared by setRenderType or release.
     */
    public Releasable       renderer;         // 渲染器
    /**
     * Only set for render type 0 and cleared on each rebuild; the error fallback and the
     * QSurfaceView handling act only while it is non-null.
     */
    public SurfaceView      surfaceView;      // 表面视图
    public Logger           logger;
    /**
     * Stored even while no player exists, so onMeasure, reapplyScaleType and onMediaTypeDetected
     * can apply it later.
     */
    public int              scaleType        = 0;           // 缩放类型
    public int              renderType       = 0;           // 渲染类型
    /**
     * -1 is what the one-argument setScaleType stores; both values are passed unchanged to
     * ScaleCalculator.
     */
    public int              customWidth      = -1;          // 自定义宽度
    public int              customHeight     = -1;          // 自定义高度
    /**
     * Read in release, and only for decode types 0 and 1.
     */
    public boolean          releaseAsync     = false;       // 异步释放
    public int              instanceId       = 0;           // 实例ID
    /**
     * Shared by all instances and incremented once per constructed view, so ids run 0, 1, 2 in
     * construction order; they appear only in log messages.
     */
    public static int       instanceCount    = 0;           // 实例计数
    /**
     * Checked in onDetachedFromWindow; turning it off leaves release to the caller.
     */
    public boolean          autoRelease      = true;        // 自动释放
    /**
     * Set after the first -1010 error flash so later -1010 errors skip the surface flash; nothing
     * in this class clears it.
     */
    public boolean          sendPacketTimeout = false;      // 发送包超时

    public GLSurfaceView glSurfaceView;  // GL表面视图

    /**
     * Each shorter constructor delegates down to the four-argument one, passing null attrs and
     * zero styles.
     */
    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr);
        // Attributes are read through the theme with no default style; the TypedArray must be
        // recycled, hence the finally block.
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PlayerView, 0, 0);
        try {
            // Order matters: the decode type comes first because it creates the player, and
            // setRenderType then attaches the new surface to that player; with player still null
            // the surface would not be handed over.
            setDecodeType(a.getInt(R.styleable.PlayerView_decodeType, 0));
            setRenderType(a.getInt(R.styleable.PlayerView_renderType, 0));
            scaleType = a.getInt(R.styleable.PlayerView_videoScaleType, 0);
            // The player reports to the forwarder rather than to a caller's listener, which lets
            // the view intercept error codes and rescale on media type detection.
            player.setPlayerEventCallback(new PlayerEventForwarder());
            // Loop is set only after the player exists because setLoop ignores calls while player
            // is null.
            setLoop(a.getBoolean(R.styleable.PlayerView_loopPlay, false));
            releaseAsync = a.getBoolean(R.styleable.PlayerView_releaseAsync, false);
        } finally {
            a.recycle();
        }
        // Post-increment: the first view gets id 0 and leaves the counter at 1.
        instanceId = instanceCount++;
    }

    /**
     * Like every getter below, forwards to the player and falls back to 0, null or false once
     * release has cleared it or no player was created.
     */
    @Override public int getAudioChannels() {
        return player != null ? player.getAudioChannels() : 0;
    }

    @Override public String getAudioCodecName() {
        return player != null ? player.getAudioCodecName() : null;
    }

    // 获取音频译码器Profile
    @Override public String getAudioCodecProfile() {
        return player != null ? player.getAudioCodecProfile() : null;
    }

    // 获取采样率
    @Override public int getAudioSampleRate() {
        return player != null ? player.getAudioSampleRate() : 0;
    }

    // 音频轨道计数
    @Override public int getAudioTrackCount() {
        return player != null ? player.getAudioTrackCount() : 0;
    }

    @Override public String[] getAudioTrackLanguage() {
        return player != null ? player.getAudioTrackLanguage() : null;
    }

    // 比特率
    @Override public long getBitRate() {
        return player != null ? player.getBitRate() : 0;
    }

    // 当前位置
    @Override public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    // 获取解码类型
    @Override public int getDecodeType() {
        return player != null ? player.getDecodeType() : 0;
    }

    // 获取时长
    @Override public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    // 帧率
    @Override public int getFps() {
        return player != null ? player.getFps() : 0;
    }

    // 像素格式
    @Override public int getPixelFormat() {
        return player != null ? player.getPixelFormat() : 0;
    }

    // 速率
    @Override public float getRate() {
        return player != null ? player.getRate() : 0;
    }

    // 样本格式
    @Override public int getSampleFormat() {
        return player != null ? player.getSampleFormat() : 0;
    }

    // 缩放类型
    public int getScaleType() {
        return scaleType;
    }

    // 选定音频轨道
    @Override public int getSelectedAudioTrack() {
        return player != null ? player.getSelectedAudioTrack() : 0;
    }

    // 获取所选字幕跟踪
    @Override public int getSelectedSubtitleTrack() {
        return player != null ? player.getSelectedSubtitleTrack() : 0;
    }

    // 字幕编解码器名称
    @Override public String getSubtitleCodecName() {
        return player != null ? player.getSubtitleCodecName() : null;
    }

    // 字幕解码器Profile
    @Override public String getSubtitleCodecProfile() {
        return player != null ? player.getSubtitleCodecProfile() : null;
    }

    // 字幕延迟
    @Override public long getSubtitleDelay() {
        return player != null ? player.getSubtitleDelay() : 0;
    }

    // 获取字幕轨道计数
    @Override public int getSubtitleTrackCount() {
        return player != null ? player.getSubtitleTrackCount() : 0;
    }

    // Obtain subtitle `track language`
    @Override public String[] getSubtitleTrackLanguage() {
        return player != null ? player.getSubtitleTrackLanguage() : null;
    }

    // URL
    @Override public String getUrl() {
        return player != null ? player.getUrl() : null;
    }

    // 视频编解码器名称
    @Override public String getVideoCodecName() {
        return player != null ? player.getVideoCodecName() : null;
    }

    // 视频编解码器Profile
    @Override public String getVideoCodecProfile() {
        return player != null ? player.getVideoCodecProfile() : null;
    }

    // 获取视频延迟
    @Override public long getVideoDelay() {
        return player != null ? player.getVideoDelay() : 0;
    }

    /**
     * Only a GlSurfaceHolder renderer, created by render type 2, exposes a filter; every other
     * render path returns null.
     */
    public VideoFilter getVideoFilter() {
        if (renderer instanceof GlSurfaceHolder) {
            return ((GlSurfaceHolder) renderer).getRenderer();
        } else {
            return null;
        }
    }

    // 视频高
    @Override public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    // 视频宽
    @Override public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    // 是否循环播放
    @Override public boolean isLoop() {
        return player != null ? player.isLoop() : false;
    }

    @Override public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (logger != null) {
            logger.warn("PlayerView", "Instance " + instanceId + " onConfigurationChanged: " + newConfig);
        }
        // 延迟重新应用缩放
        reapplyScaleType();
    }

    /**
     * Release runs before super; with autoRelease off the player and renderer survive detachment
     * and must be released by the caller.
     */
    @Override public void onDetachedFromWindow() {
        if (autoRelease) {
            release();
        }
        super.onDetachedFromWindow();
        if (logger != null) {
            logger.warn("PlayerView", "Instance " + instanceId + " onDetachedFromWindow autoRelease: " + autoRelease);
        }
    }

    /**
     * Lets FrameLayout measure the child first, then overrides the size of a SurfaceView or
     * TextureView child with the one ScaleCalculator derives from the video size, scale type and
     * custom size.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Index 0 is the rendering child built by setRenderType, which removes all other children
        // first; an AnimView child is not resized here and scales itself through its own scale
        // type.
        View view = getChildAt(0);
        if (view instanceof SurfaceView || view instanceof TextureView) {
            if (player != null) {
                ScaleCalculator.Result result =
                        ScaleCalculator.calculate(scaleType, this, view, player.getVideoWidth(), player.getVideoHeight(), customWidth,
                                customHeight);
                // A non-positive width or height from the calculator leaves the FrameLayout
                // measurement untouched.
                if (result.width > 0 && result.height > 0) {
                    // Example: if the parent measured the child at 1080x1920 and the calculator
                    // returns 1080x608, the child is re-measured with EXACTLY specs of 1080 and
                    // 608; if it already measures 1080x608, nothing is redone.
                    if (view.getMeasuredWidth() != result.width || view.getMeasuredHeight() != result.height) {
                        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(result.width, MeasureSpec.EXACTLY);
                        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(result.height, MeasureSpec.EXACTLY);
                        // The layout params are updated too, so later FrameLayout measure passes
                        // keep the calculated size instead of MATCH_PARENT.
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = result.width;
                            layoutParams.height = result.height;
                        }
                        view.measure(newWidthMeasureSpec, newHeightMeasureSpec);
                        if (logger != null) {
                            logger.info("PlayerView", "give child new width: " + result.width + " new height: " + result.height + " when onMeasure");
                        }
                    }
                }
            }
        }
    }

    // 暂停/恢复
    @Override public void pause(boolean pause) {
        if (player != null) {
            player.pause(pause);
        }
    }

    // 释放
    @Override public void release() {
        if (logger != null) {
            logger.warn("PlayerView", "Instance " + instanceId + " release");
        }
        // Clears the ignore-window-change flag before teardown; only the QSurfaceView used below
        // Android Q has it.
        if (surfaceView instanceof QSurfaceView) {
            ((QSurfaceView)surfaceView).setIgnoreWindowChange(false);
        }
        if (player != null) {
            // Only decode types 0 and 1 honour releaseAsync; other types always release
            // synchronously.
            if (getDecodeType() == 0 || getDecodeType() == 1) {
                if (releaseAsync) {
                    // The player is copied to a local so the field can be cleared right away below
                    // while the pool thread still releases the captured instance.
                    final VideoPlayer videoPlayer = player;
                    // Runs on the shared AsyncTask thread pool, so release returns before the
                    // player and renderer are actually released; renderer is read from the field
                    // when the task runs.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(
                            new Runnable() {
                                @Override public void run() {
                                    if (videoPlayer != null) {
                                        videoPlayer.release();
                                    }
                                    if (renderer != null) {
                                        renderer.release();
                                        renderer = null;
                                    }
                                }
                            }
                    );
                } else {
                    player.release();
                    if (renderer != null) {
                        renderer.release();
                        renderer = null;
                    }
                }
            } else {
                player.release();
                if (renderer != null) {
                    renderer.release();
                    renderer = null;
                }
            }
            // Cleared in every branch, which turns later forwarding calls into no-ops; a second
            // release call does nothing to the player.
            player = null;
        }
        // Dropping the caller's listener stops the forwarder from delivering any event that
        // arrives after release.
        playerEventCallback = null;
    }

    // 自动释放
    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
    }

    // 最大入数
    @Override public void setBufferMaxInNum(int max) {
        if (player != null) {
            player.setBufferMaxInNum(max);
        }
    }

    // 缓冲区最大字节数
    @Override public void setBufferMaxSizeInByte(int size) {
        if (player != null) {
            player.setBufferMaxSizeInByte(size);
        }
    }

    // 设置解码类型
    @Override public void setDecodeType(int type) {
        // Three cases: with no player the factory creates one; if the current player supports the
        // type it switches in place; otherwise the player is replaced.
        if (player == null) {
            player = PlayerFactory.create(type, getContext());
        } else if (player.isDecodeTypeSupported(type)) {
            player.setDecodeType(type);
        } else {
            // The new player inherits only the render view, the loop flag and a fresh event
            // forwarder. Other settings made on the old player are not carried over here.
            boolean isloop = player.isLoop();
            // The old player is released before the new one is created, and setRenderType rebuilds
            // the child view so the new player receives a surface.
            player.release();
            player = PlayerFactory.create(type, getContext());
            setRenderType(renderType);
            player.setLoop(isloop);
            player.setPlayerEventCallback(new PlayerEventForwarder());
        }
    }

    // 设置动态交换表面
    @Override public void setDynamicExchangeSurface(boolean isDynamic) {
        if (logger != null) {
            logger.info("PlayerView", "setDynamicExchangeSurface: " + isDynamic + " player: " + player);
        }
        if (player != null) {
            player.setDynamicExchangeSurface(isDynamic);
        }
    }

    // 设置字体路径
    @Override public void setFontPath(String fontPath) {
        if (player != null) {
            player.setFontPath(fontPath);
        }
    }

    // 记录器
    @Override public void setLogger(Logger logger) {
        // The view's own logger field is only updated when a player exists; the surface view
        // receives the logger either way.
        if (player != null) {
            this.logger = logger;
            player.setLogger(logger);
        }
        if (surfaceView instanceof QSurfaceView) {
            ((QSurfaceView)surfaceView).setLogger(logger);
        }
    }

    // 循环播放
    @Override public void setLoop(boolean isloop){
        if (player != null) {
            player.setLoop(isloop);
        }
    }

    // 设置选项
    @Override public void setOption(String name, String value) {
        if (player != null) {
            player.setOption(name, value);
        }
    }

    // player事件回调
    @Override public void setPlayerEventCallback(PlayerEventCallback listener) {
        // Only stores the listener; it is reached through the PlayerEventForwarder the player
        // already holds, so it can be swapped without touching the player.
        playerEventCallback = listener;
    }

    public void setReleaseAsync(boolean asyncRelease){
        releaseAsync = asyncRelease;
    }

    // 设置渲染类型
    public void setRenderType(int type) {
        // Stored first so setDecodeType can rebuild the same kind of view after swapping players.
        renderType = type;
        // Tears down the previous renderer and children before building the new one, so at most
        // one rendering child and one owned renderer exist at a time.
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        removeAllViews();
        surfaceView = null;
        animView = null;
        // Decode type 4 overrides the requested render type: the child is an AnimView handed to
        // the player with setView, and no renderer is created.
        if (getDecodeType() == 4) {
            AnimView newAnimView = new AnimView(getContext());
            LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            addView(newAnimView, lp);
            animView = newAnimView;
            if (player != null) {
                player.setView(newAnimView);
            }
        } else {
            // Types 0, 1 and 2 select SurfaceView, TextureView and GLSurfaceView; any other value
            // leaves the view empty with no renderer.
            if (type == 0) {
                SurfaceView newSurfaceView;
                // Below Android Q the SurfaceView is a QSurfaceView; from Q on a plain SurfaceView
                // is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    newSurfaceView = new QSurfaceView(getContext());
                } else {
                    newSurfaceView = new SurfaceView(getContext());
                }
                LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                addView(newSurfaceView, lp);
                surfaceView = newSurfaceView;
                if (player != null) {
                    SurfaceHolder holder;
                    // The SurfaceControlHolder path is taken from Android Q on, except on devices
                    // DeviceUtil flags; elsewhere the view's own SurfaceHolder goes straight to
                    // the player.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtil.isSamsung() && !DeviceUtil.isXiaomi()) {
                        // This Logger adapter reads the view's logger field at each call, so a
                        // logger set later through setLogger is still used, and while it is null
                        // messages are dropped.
                        SurfaceControlHolder controlHolder = new SurfaceControlHolder(surfaceView, new Logger() {
                            @Override public void debug(String tag, String msg) {
                                if (logger != null) {
                                    logger.debug(tag, msg);
                                }
                            }

                            @Override public void error(String tag, String msg) {
                                if (logger != null) {
                                    logger.error(tag, msg);
                                }
                            }

                            @Override public void info(String tag, String msg) {
                                if (logger != null) {
                                    logger.info(tag, msg);
                                }
                            }

                            @Override public void warn(String tag, String msg) {
                                if (logger != null) {
                                    logger.warn(tag, msg);
                                }
                            }
                        });
                        // Kept as renderer so it is released on the next setRenderType or release.
                        renderer = controlHolder;
                        holder = controlHolder;
                    } else {
                        holder = surfaceView.getHolder();
                    }
                    player.setSurfaceHolder(holder);
                }
            } else if (type == 1) {
                // The TextureView is not stored in any field here and no renderer is created for
                // it.
                TextureView newTextureView = new TextureView(getContext());
                LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                addView(newTextureView, lp);
                if (player != null) {
                    player.setTextureView(newTextureView);
                }
            } else if (type == 2){
                GLSurfaceView newGlSurfaceView = new GLSurfaceView(getContext());
                LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                addView(newGlSurfaceView, lp);
                glSurfaceView = newGlSurfaceView;
                // Dynamic surface exchange is turned off for the GL path, as the following log
                // states.
                setDynamicExchangeSurface(false);
                if (logger != null) {
                    logger.warn("PlayerView", "GLSurfaceView not support dynamic change surface");
                }
                if (player != null) {
                    // GlSurfaceHolder receives the logger current at this moment, unlike the
                    // adapter above which looks it up on every call.
                    GlSurfaceHolder glRenderSurfaceHolder = new GlSurfaceHolder(glSurfaceView, logger);
                    renderer = glRenderSurfaceHolder;
                    player.setSurfaceHolder(glRenderSurfaceHolder);
                }
            }
        }
    }

    // 设置缩放类型
    public void setScaleType(int scaleType) {
        // Resets the custom width and height to -1 while setting the type.
        setScaleType(scaleType, -1, -1);
    }

    // 设置 声音 渠道
    @Override public void setSoundChannel(SoundChannel soundChanel) {
        if (player != null) {
            player.setSoundChannel(soundChanel);
        }
    }

    // 字幕回调
    @Override public void setSubtitleCallback(SubtitleCallback subtitleCallback) {
        if (player != null) {
            player.setSubtitleCallback(subtitleCallback);
        }
    }

    // 字幕延迟
    @Override public void setSubtitleDelay(long delayMs) {
        if (player != null) {
            player.setSubtitleDelay(delayMs);
        }
    }

    // 轨道设置索引
    @Override public void setSubtitleTrackIndex(int id) {
        if (player != null) {
            player.setSubtitleTrackIndex(id);
        }
    }

    // 设置视频延迟
    @Override public void setVideoDelay(long delayMs) {
        if (player != null) {
            player.setVideoDelay(delayMs);
        }
    }

    // 设置视频过滤器
    public void setVideoFilter(int videoFilter) {
        // Forces render type 2, rebuilding the child and renderer even when type 2 is already
        // active, so the filter is switched on a fresh GlSurfaceHolder; without a player no
        // renderer is made and the filter is not applied.
        setRenderType(2);
        if (renderer instanceof GlSurfaceHolder) {
            ((GlSurfaceHolder) renderer).switchRenderer(videoFilter);
        }
    }

    // 开始
    @Override public void start() {
        if (player != null) {
            player.start();
        }
    }

    // 停下来
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public final void reapplyScaleType() {
        // The delayed task reads scaleType, customWidth and customHeight when it runs, 200 ms
        // later, not when posted, so a change made in between wins.
        postDelayed(new Runnable() {
            @Override public void run() {
                setScaleType(scaleType, customWidth, customHeight);
            }
        }, 200);
    }

    public void setScaleType(int scaleType, int customWidth, int customHeight) {
        // Fields are stored before the player check so that a call made without a player still
        // takes effect on the next reapply or measure.
        this.scaleType = scaleType;
        this.customWidth = customWidth;
        this.customHeight = customHeight;
        if (player != null) {
            View child = getChildAt(0);
            // An AnimView scales itself from the type alone; any other child is resized by
            // ScaleCalculator from the player's video size and the custom size.
            if (child instanceof AnimView) {
                ((AnimView)child).setScaleType(scaleType);
            } else {
                ScaleCalculator.apply(this.scaleType, this, child, player.getVideoWidth(), player.getVideoHeight(), this.customWidth, this.customHeight);
            }
        }
    }

    @Override
    public void setDataSourceWithOffset(String url, long offset) {
        // Forwards through the extended call with an empty cookieValue.
        setDataSourceExtended(url, offset, "");
    }

    @Override
    public void setDataSource(String url) {
        if (player != null) {
            player.setDataSource(url);
        }
    }

    @Override
    public void setDataSourceExtended(String url, long offset, String cookieValue) {
        if (player != null) {
            player.setDataSourceExtended(url, offset, cookieValue);
        }
    }

    @Override
    public void seekTo2(long position) {
        if (player != null) {
            player.seekTo2(position);
        }
    }

    @Override
    public boolean setRate(float rate) {
        // Reports false when no player exists, as well as when the player rejects the rate.
        return player != null && player.setRate(rate);
    }

    @Override
    public boolean isReady() {
        return player != null && player.isReady();
    }

    /**
     * Inner, non-static class, so every handler reads the enclosing view's current fields, such as
     * playerEventCallback and surfaceView, at the moment the event arrives.
     */
    public class PlayerEventForwarder implements FirstFrameCallback {

        @Override
        public void onFirstFrameRender() {
            // First-frame events reach the listener only if it also implements FirstFrameCallback;
            // a plain PlayerEventCallback never sees them.
            if (playerEventCallback instanceof FirstFrameCallback) {
                ((FirstFrameCallback)playerEventCallback).onFirstFrameRender();
            }
        }

        @Override public void onCompletion() {
            if (playerEventCallback != null) {
                playerEventCallback.onCompletion();
            }
        }

        @Override public void onError(int error, int extra) {
            // Error -1010 (logged as a send packet timeout) and -1011 (logged as a codec shutdown)
            // are handled here and never reach the listener; both disable dynamic surface exchange
            // first.
            if (error == -1010) {
                PlayerView.this.setDynamicExchangeSurface(false);
                if (logger != null) {
                    logger.error("PlayerView", "send packet timeout fallback sendPacketTimeout: " + sendPacketTimeout +
                            " surfaceView: " + surfaceView);
                }
                // The surface flash for -1010 happens once per view, since sendPacketTimeout stays
                // true afterwards; without a SurfaceView, as under render type 1 or 2, no flash
                // happens and the flag stays false.
                if (!sendPacketTimeout && surfaceView != null) {
                    flashSurface();
                    sendPacketTimeout = true;
                }
            } else if (error == -1011) {
                PlayerView.this.setDynamicExchangeSurface(false);
                if (logger != null) {
                    logger.error("PlayerView", "media codec shut down: " + sendPacketTimeout + " surfaceView: " + surfaceView);
                }
                // Unlike -1010, -1011 flashes the surface each time it occurs.
                if (surfaceView != null) {
                    flashSurface();
                }
            } else {
                if (playerEventCallback != null) {
                    playerEventCallback.onError(error, extra);
                }
            }
        }

        /**
         * Callers must check surfaceView for null first. Hiding a SurfaceView with GONE gives up
         * its surface and making it VISIBLE 200 ms later creates a new one; the delayed task
         * rechecks the field because release or setRenderType may have cleared it meanwhile.
         */
        public final void flashSurface() {
            //fallback
            surfaceView.setVisibility(GONE);
            //200ms后重置
            postDelayed(new Runnable() {
                @Override public void run() {
                    if (surfaceView != null) {
                        surfaceView.setVisibility(VISIBLE);
                    }
                }
            }, 200);
        }


        @Override public void onSeekComplete() {
            if (playerEventCallback != null) {
                playerEventCallback.onSeekComplete();
            }
        }

        @Override public void onBufferStart() {
            if (playerEventCallback != null) {
                playerEventCallback.onBufferStart();
            }
        }

        @Override public void onBufferEnd() {
            if (playerEventCallback != null) {
                playerEventCallback.onBufferEnd();
            }
        }

        /**
         * The listener hears of the media type before the view rescales.
         */
        @Override public void onMediaTypeDetected(MediaType type) {
            if (playerEventCallback != null) {
                playerEventCallback.onMediaTypeDetected(type);
            }
            // Reapplies the stored scale type and custom size once the media type is known. The one-argument
            // overload resets customWidth and customHeight to -1.
            setScaleType(scaleType, customWidth, customHeight);
        }
    }

}
