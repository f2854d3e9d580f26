package com.norlelor.sdk.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norlelor.sdk.player.utils.LogUtils;

/**
 * The SDK's player. It plays the media's URL through the platform MediaPlayer and reports each
 * state to the OnStateChangedListener. The video service's ad server can't be had: no ads are
 * played. A media without a URL is looked up by its episode id (tvId), a live one by its channel
 * id, on the video service, which
 * the setting "wellavex.server" (host:port) points at (the server stand-in in tests): it answers
 * the stream's URL and, for a VIP video, the trial length; no account signs in (AccountManager),
 * so a VIP media plays as a trial that stops at its end. A media that is not found fails with
 * ERROR_NO_PLAY_URL. The video service also says whether the media is an interactive video and
 * where its script is: the OnInteractInfoListener hears it before the media prepares. A next
 * media (setNextDataSource) plays when the current one completes or reaches the end time that
 * invokeOperation 47 sets. Every state and seek listener set on the player hears it. The
 * platform player has no subtitles, star cuts, bubbles or live info.
 */
public class SdkMediaPlayer implements IMediaPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        SurfaceHolder.Callback {

    public static final String TAG = "player/SdkMediaPlayer";

    public static final int ERROR_NO_PLAY_URL = 1001;
    public static final int ERROR_DATA_SOURCE = 1002;
    public static final int ERROR_PLAYBACK = 1003;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_SLEEPING = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_STOPPED = 7;
    private static final int STATE_ERROR = 8;
    private static final int STATE_RELEASED = 9;

    private final Context mContext;
    private MediaPlayer mMediaPlayer;
    private IMedia mMedia;
    private IVideoOverlay mOverlay;
    private int mState = STATE_IDLE;
    private boolean mStartRequested;
    private boolean mStartedOnce;
    private int mVideoRatio;
    private boolean mSkipHeadAndTail;
    private int mPreviewTime;
    private final android.os.Handler mMainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    private OnStateChangedListener mStateListener;
    private OnBufferChangedInfoListener mBufferListener;
    private OnPreviewInfoListener mPreviewInfoListener;
    private OnHeaderTailerInfoListener mHeaderTailerInfoListener;
    private OnBitStreamChangedListener mBitStreamChangedListener;
    private OnBitStreamInfoListener mBitStreamInfoListener;
    private OnAdInfoListener mAdInfoListener;
    private OnStarValuePointsInfoListener mStarValuePointsInfoListener;
    private OnPlayRateSupportedListener mPlayRateSupportedListener;
    private OnSeekPreviewListener mSeekPreviewListener;
    private OnInfoListener mInfoListener;
    private OnPlayNextListener mPlayNextListener;
    private OnSeekChangedListener mSeekChangedListener;
    private OnVideoSizeChangedListener mVideoSizeChangedListener;
    private OnVideoStartRenderingListener mVideoStartRenderingListener;
    private OnInteractInfoListener mInteractInfoListener;
    private IMedia mNextMedia;
    private long mStoppedPosition;
    private int mRate = 100;
    private int mCachePercent;

    public SdkMediaPlayer(Context context) {
        mContext = context;
    }

    @Override
    public void setDataSource(IMedia media) {
        mMedia = media;
        mPreviewTime = 0;
        mEndTime = -1;
    }

    @Override
    public IMedia getDataSource() {
        return mMedia;
    }

    @Override
    public void setDisplay(IVideoOverlay overlay) {
        mOverlay = overlay;
        if (overlay != null && overlay.getVideoSurfaceView() instanceof SurfaceView) {
            SurfaceHolder holder = ((SurfaceView) overlay.getVideoSurfaceView()).getHolder();
            holder.addCallback(this);
            if (mMediaPlayer != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                mMediaPlayer.setDisplay(holder);
            }
        }
    }

    /**
     * Operation parameters (bitstream definition, audio type ...) are kept with the player's own;
     * 47 sets where the current media ends ("current_end_time", ms): there it completes and the
     * next media (setNextDataSource) plays.
     */
    @Override
    public void invokeOperation(int key, Parameter parameter) {
        LogUtils.d(TAG, "invokeOperation " + key + " " + parameter);
        if (key == 47) {
            mEndTime = parameter.getInt64(Parameter.Keys.I_CURRENT_END_TIME, -1);
            mMainHandler.removeCallbacks(mEndCheck);
            mMainHandler.post(mEndCheck);
        }
    }

    @Override
    public void prepareAsync() {
        if (mState == STATE_RELEASED) {
            return;
        }
        notifyPreparing();
        String url = mMedia == null ? null : mMedia.getDirectUrl();
        if (TextUtils.isEmpty(url) && mMedia != null && !TextUtils.isEmpty(mMedia.isLive() ? mMedia.getLiveChannelId() : mMedia.getTvId())) {
            mState = STATE_PREPARING;
            lookUpStream(mMedia);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            fail(new SdkError(SdkError.MODULE_PLAYER, ERROR_NO_PLAY_URL, "no play url for " + mMedia));
            return;
        }
        resetMediaPlayer();
        try {
            mMediaPlayer.setDataSource(mContext, android.net.Uri.parse(url));
            attachSurface();
            mState = STATE_PREPARING;
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(new SdkError(SdkError.MODULE_PLAYER, ERROR_DATA_SOURCE, "cannot open " + url).setBacktrace(e));
        }
    }

    /**
     * Before the media is prepared, start() is remembered and done on prepared.
     */
    @Override
    public void start() {
        switch (mState) {
            case STATE_PREPARED:
            case STATE_COMPLETED:
                mMediaPlayer.start();
                mState = STATE_STARTED;
                checkTrial();
                boolean first = !mStartedOnce;
                mStartedOnce = true;
                if (mStateListener != null) {
                    mStateListener.onStarted(this, mMedia, first);
                }
                break;
            case STATE_PAUSED:
            case STATE_SLEEPING:
                resume();
                break;
            case STATE_IDLE:
            case STATE_PREPARING:
                mStartRequested = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        if (mState == STATE_STARTED) {
            mMediaPlayer.pause();
            mState = STATE_PAUSED;
            if (mStateListener != null) {
                mStateListener.onPaused(this, mMedia);
            }
        } else if (mState == STATE_PREPARING || mState == STATE_IDLE) {
            mStartRequested = false;
        }
    }

    @Override
    public void resume() {
        if (mState == STATE_PAUSED || mState == STATE_SLEEPING) {
            mMediaPlayer.start();
            mState = STATE_STARTED;
            checkTrial();
            if (mStateListener != null) {
                mStateListener.onResumed(this, mMedia);
            }
        }
    }

    @Override
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            if (mSeekChangedListener != null) {
                mSeekChangedListener.onSeekStarted(this, mMedia, (int) msec);
            }
            mMediaPlayer.seekTo((int) msec);
        }
    }

    @Override
    public void stop() {
        if ((mMediaPlayer == null && mState != STATE_PREPARING) || mState == STATE_STOPPED || mState == STATE_RELEASED) {
            return;
        }
        if (mStateListener != null) {
            mStateListener.onStopping(this, mMedia);
        }
        mStoppedPosition = getCurrentPosition();
        if (mMediaPlayer != null && mState != STATE_ERROR && mState != STATE_IDLE) {
            mMediaPlayer.stop();
        }
        mState = STATE_STOPPED;
        mStartRequested = false;
        mEndTime = -1;
        if (mStateListener != null) {
            mStateListener.onStopped(this, mMedia);
        }
    }

    @Override
    public void release() {
        if (mOverlay != null && mOverlay.getVideoSurfaceView() instanceof SurfaceView) {
            ((SurfaceView) mOverlay.getVideoSurfaceView()).getHolder().removeCallback(this);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mState = STATE_RELEASED;
    }

    @Override
    public void sleep() {
        if (mState == STATE_STARTED || mState == STATE_PAUSED) {
            if (mState == STATE_STARTED) {
                mMediaPlayer.pause();
            }
            mState = STATE_SLEEPING;
            if (mStateListener != null) {
                mStateListener.onSleeped(this, mMedia);
            }
        }
    }

    /**
     * Wakes the player into the paused state; resume() plays on.
     */
    @Override
    public void wakeUp() {
        if (mState == STATE_SLEEPING) {
            mState = STATE_PAUSED;
            if (mStateListener != null) {
                mStateListener.onWakeuped(this, mMedia);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    @Override
    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    @Override
    public boolean isSleeping() {
        return mState == STATE_SLEEPING;
    }

    @Override
    public boolean isAdPlaying() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVideoRatio(int ratio) {
        mVideoRatio = ratio;
    }

    @Override
    public void setSkipHeadAndTail(boolean skip) {
        mSkipHeadAndTail = skip;
    }

    /**
     * rate is in percent (100 = normal speed); speeds need API 23.
     */
    @Override
    public IPlayRateInfo setRate(int rate) {
        final int result;
        if (!isInPlaybackState()) {
            result = ISwitchBitStreamInfo.SwitchCode.ILLEGAL_SWITCH_STATE;
        } else if (Build.VERSION.SDK_INT < 23 || rate <= 0) {
            result = ISwitchBitStreamInfo.SwitchCode.UNKNOWN;
        } else {
            PlaybackParams params = new PlaybackParams().setSpeed(rate / 100f);
            mMediaPlayer.setPlaybackParams(params);
            if (mState != STATE_STARTED) {
                mMediaPlayer.pause();
            }
            mRate = rate;
            result = ISwitchBitStreamInfo.SwitchCode.SUPPORTED;
        }
        return new IPlayRateInfo() {
            @Override
            public int unSupportedType() {
                return result;
            }
        };
    }

    /**
     * A URL holds one stream, so there is no other bitstream to switch to.
     */
    @Override
    public ISwitchBitStreamInfo switchBitStream(final BitStream bitStream) {
        return new ISwitchBitStreamInfo() {
            @Override
            public int unSupportedType() {
                return SwitchCode.UNKNOWN;
            }

            @Override
            public ILevelBitStream getSupportedLevelBitStream() {
                return null;
            }

            @Override
            public BitStream getSupportedBitStream() {
                return null;
            }
        };
    }

    @Override
    public IAdController getAdController() {
        return null;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mStateListener = both(OnStateChangedListener.class, mStateListener, listener);
    }

    @Override
    public void setOnBufferChangedListener(OnBufferChangedInfoListener listener) {
        mBufferListener = listener;
    }

    @Override
    public void setOnPreviewInfoListener(OnPreviewInfoListener listener) {
        mPreviewInfoListener = listener;
    }

    @Override
    public void setOnHeaderTailerInfoListener(OnHeaderTailerInfoListener listener) {
        mHeaderTailerInfoListener = listener;
    }

    @Override
    public void setOnBitStreamChangedListener(OnBitStreamChangedListener listener) {
        mBitStreamChangedListener = listener;
    }

    @Override
    public void setOnBitStreamInfoListener(OnBitStreamInfoListener listener) {
        mBitStreamInfoListener = listener;
    }

    @Override
    public void setOnAdInfoListener(OnAdInfoListener listener) {
        mAdInfoListener = listener;
    }

    @Override
    public void setOnStarValuePointsInfoListener(OnStarValuePointsInfoListener listener) {
        mStarValuePointsInfoListener = listener;
    }

    @Override
    public void setOnPlayRateSupportedListener(OnPlayRateSupportedListener listener) {
        mPlayRateSupportedListener = listener;
    }

    @Override
    public void setOnSeekPreviewListener(OnSeekPreviewListener listener) {
        mSeekPreviewListener = listener;
    }

    @Override
    public void setNextDataSource(IMedia media) {
        mNextMedia = media;
    }

    @Override
    public IMedia getNextDataSource() {
        return mNextMedia;
    }

    @Override
    public void setDisplay(android.view.Surface surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    /** volume in percent. */
    @Override
    public void setVolume(int volume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume / 100f, volume / 100f);
        }
    }

    @Override
    public void setSnapCapability(ISnapCapability capability) {
    }

    @Override
    public long getStoppedPosition() {
        return mStoppedPosition;
    }

    /** The platform player: type 0, mode "system". */
    @Override
    public int getPlayerType() {
        return 0;
    }

    @Override
    public String getPlayerMode() {
        return "system";
    }

    @Override
    public String getMediaMetaData(int key) {
        return "";
    }

    @Override
    public int getCachePercent() {
        return mCachePercent;
    }

    /** No ads play. */
    @Override
    public int getAdCountDownTime() {
        return 0;
    }

    /** The platform player keeps one bitstream: there is no automatic degrade to cancel. */
    @Override
    public void cancelBitStreamAutoDegrade() {
    }

    @Override
    public int getRate() {
        return mRate;
    }

    @Override
    public void setJustCareStarId(String starId) {
    }

    @Override
    public void setEnableSubtitle(boolean enable) {
    }

    @Override
    public void switchSubtitle(ISubtitle subtitle) {
    }

    @Override
    public void setSubTitleTextSize(float textSize) {
    }

    @Override
    public void setRightClickHintMarginProportion(float horizontalProportion, float verticalProportion) {
    }

    @Override
    public void setRightClickHintVisible(boolean visible) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mInfoListener = listener;
    }

    @Override
    public void setOnPlayNextListener(OnPlayNextListener listener) {
        mPlayNextListener = listener;
    }

    @Override
    public void setOnPlayerNeedInfosListener(OnPlayerNeedInfosListener listener) {
    }

    @Override
    public void setOnQiBubbleInfoListener(OnQiBubbleInfoListener listener) {
    }

    @Override
    public void setOnSeekChangedListener(OnSeekChangedListener listener) {
        mSeekChangedListener = both(OnSeekChangedListener.class, mSeekChangedListener, listener);
    }

    @Override
    public void setOnStarsCutPlaybackStateChangedListener(OnStarsCutPlaybackStateChangedListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnVideoStartRenderingListener(OnVideoStartRenderingListener listener) {
        mVideoStartRenderingListener = listener;
    }

    @Override
    public void setOnInteractInfoListener(OnInteractInfoListener listener) {
        mInteractInfoListener = listener;
    }

    @Override
    public void setOnStateReleasedListener(OnStateReleasedListener listener) {
    }

    @Override
    public void setExternalPlayUrlProvider(ExternalPlayUrlProvider provider) {
    }

    @Override
    public void setOnSubtitleUpdateListener(OnSubtitleUpdateListener listener) {
    }

    @Override
    public void setOnSubtitleInfoListener(OnSubtitleInfoListener listener) {
    }

    @Override
    public void setOnLiveInfoListener(OnLiveInfoListener listener) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mState = STATE_PREPARED;
        if (mStateListener != null) {
            mStateListener.onPrepared(this, mMedia);
        }
        if (mPlayRateSupportedListener != null) {
            mPlayRateSupportedListener.onPlayRateSupported(this, Build.VERSION.SDK_INT >= 23);
        }
        if (mPreviewTime > 0 && mPreviewInfoListener != null) {
            mPreviewInfoListener.onPreviewInfoReady(this, mMedia, 3, mPreviewTime, mPreviewTime);
        }
        if (mMedia != null && mMedia.getStartPosition() > 0) {
            mp.seekTo((int) mMedia.getStartPosition());
        }
        if (mStartRequested) {
            mStartRequested = false;
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mState == STATE_ERROR) {
            return;
        }
        mState = STATE_COMPLETED;
        mEndTime = -1;
        if (mStateListener != null) {
            mStateListener.onCompleted(this, mMedia, mNextMedia);
        }
        if (mNextMedia != null) {
            mMedia = mNextMedia;
            mNextMedia = null;
            mPreviewTime = 0;
            if (mPlayNextListener != null) {
                mPlayNextListener.onPlayNext(this, mMedia);
            }
            mStartRequested = true;
            prepareAsync();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fail(new SdkError(SdkError.MODULE_PLAYER, ERROR_PLAYBACK, "playback error")
                .setExtras(String.valueOf(what), String.valueOf(extra)));
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mVideoStartRenderingListener != null) {
            mVideoStartRenderingListener.onVideoStartRendering(this, mMedia);
        }
        if (mInfoListener != null) {
            mInfoListener.onInfo(this, mMedia, what, extra);
        }
        if (mBufferListener == null) {
            return false;
        }
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBufferListener.onBufferStarted(this, mMedia);
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            mBufferListener.onBufferEnd(this, mMedia, new BufferInfo());
            return true;
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && (mState == STATE_PREPARED || mState == STATE_STARTED
                || mState == STATE_PAUSED || mState == STATE_SLEEPING || mState == STATE_COMPLETED);
    }

    private void resetMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mSeekChangedListener != null) {
                    mSeekChangedListener.onSeekCompleted(SdkMediaPlayer.this, mMedia, mp.getCurrentPosition());
                }
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mVideoSizeChangedListener != null) {
                    mVideoSizeChangedListener.onVideoSizeChanged(SdkMediaPlayer.this, mMedia, width, height);
                }
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                mCachePercent = percent;
            }
        });
        mStartedOnce = false;
    }

    private void attachSurface() {
        if (mOverlay != null && mOverlay.getVideoSurfaceView() instanceof SurfaceView) {
            SurfaceHolder holder = ((SurfaceView) mOverlay.getVideoSurfaceView()).getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                mMediaPlayer.setDisplay(holder);
            }
        }
    }

    /**
     * Asks the video service for the media's stream off the main thread, then prepares it there.
     */
    private void lookUpStream(final IMedia media) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = null;
                int previewTime = 0;
                InteractInfo interact = null;
                Account account = PlayerSdk.getInstance().getAccountManager().getAccount();
                try {
                    java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL("http://"
                            + System.getProperty("wellavex.server", "api.tvapi.example") + "/sdk/stream?"
                            // a live media by its channel, any other by its episode
                            + (media.isLive() ? "channelId=" + java.net.URLEncoder.encode(media.getLiveChannelId(), "UTF-8")
                            : "tvId=" + java.net.URLEncoder.encode(media.getTvId(), "UTF-8")) + (account == null ? ""
                            : "&account=" + java.net.URLEncoder.encode(account.getUserId(), "UTF-8"))).openConnection();
                    try (java.io.InputStream in = connection.getInputStream()) {
                        org.json.JSONObject data = new org.json.JSONObject(new String(readAll(in), "UTF-8")).optJSONObject("data");
                        if (data != null) {
                            url = data.optString("url", null);
                            previewTime = data.optInt("previewTime");
                            org.json.JSONObject info = data.optJSONObject("interact");
                            if (info != null) {
                                interact = new InteractInfo();
                                interact.setEnable(info.optInt("enable"));
                                interact.setType(info.optInt("type", -1));
                                interact.setUrl(info.optString("url", null));
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "stream of " + media + ": " + e);
                }
                final String found = url;
                final int trial = previewTime;
                final InteractInfo interactInfo = interact;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMedia != media || mState != STATE_PREPARING) {
                            return;
                        }
                        if (TextUtils.isEmpty(found)) {
                            fail(new SdkError(SdkError.MODULE_PLAYER, ERROR_NO_PLAY_URL, "no play url for " + media));
                            return;
                        }
                        media.setDirectUrl(found);
                        if (interactInfo != null && mInteractInfoListener != null) {
                            mInteractInfoListener.onInteractInfo(SdkMediaPlayer.this, media, interactInfo);
                            mInteractInfoListener.onInteractURLReady(SdkMediaPlayer.this, media, interactInfo);
                        }
                        mPreviewTime = media.isVip() && !PlayerSdk.getInstance().getAccountManager().isLogin() ? trial : 0;
                        prepareAsync();
                    }
                });
            }
        }).start();
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * While a trial plays, its end is checked each second: there the player pauses and completes.
     */
    private final Runnable mTrialCheck = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_STARTED || mPreviewTime <= 0) {
                return;
            }
            if (mMediaPlayer.getCurrentPosition() >= mPreviewTime) {
                mMediaPlayer.pause();
                mState = STATE_COMPLETED;
                if (mStateListener != null) {
                    mStateListener.onCompleted(SdkMediaPlayer.this, mMedia, null);
                }
            } else {
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The current media's end time (invokeOperation 47), -1 while it plays to its own end; it holds
     * for that media only (cleared when it completes or stops, or another media is set).
     */
    private long mEndTime = -1;

    /** Checked until the current media reaches its end time: there it completes as at its end. */
    private final Runnable mEndCheck = new Runnable() {
        @Override
        public void run() {
            if (mEndTime < 0 || mState == STATE_COMPLETED || mState >= STATE_STOPPED) {
                return;
            }
            if (isInPlaybackState() && mMediaPlayer.getCurrentPosition() >= mEndTime) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                onCompletion(mMediaPlayer);
            } else {
                mMainHandler.postDelayed(this, 200);
            }
        }
    };

    /**
     * A listener set beside one the player holds: both hear every call, as the interactive player
     * and its script engine's controller each set their state and seek listeners on this player.
     */
    @SuppressWarnings("unchecked")
    private static <T> T both(Class<T> type, final T held, final T added) {
        if (held == null || added == null || held == added) {
            return added;
        }
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                new java.lang.reflect.InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
                        try {
                            Object first = method.invoke(held, args);
                            Object second = method.invoke(added, args);
                            return method.getReturnType() == boolean.class ? (Boolean) first || (Boolean) second : second;
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }

    private void checkTrial() {
        mMainHandler.removeCallbacks(mTrialCheck);
        mMainHandler.post(mTrialCheck);
    }

    private void notifyPreparing() {
        if (mStateListener != null) {
            mStateListener.onPreparing(this, mMedia);
        }
    }

    private void fail(ISdkError error) {
        LogUtils.e(TAG, "error " + error);
        mState = STATE_ERROR;
        mStartRequested = false;
        if (mStateListener != null) {
            mStateListener.onError(this, mMedia, error);
        }
    }
}
