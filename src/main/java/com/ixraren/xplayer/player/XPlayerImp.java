/*
 * Adapts an ExoPlayer SimpleExoPlayer to the IPlayer contract for MediaPlayInfo items. Most public
 * commands only record their arguments and queue a message. XPlayerHandler then runs the matching
 * private method on a dedicated "xplayer" HandlerThread, so player work happens in the order it
 * was sent. On that thread, play waits on lock for a surface that surfaceEventCallback delivers,
 * builds a player and prepares a ConcatenatingMediaSource. It also registers listeners that turn
 * player state changes into status and event codes. Those codes reach the BaseStatusListener
 * mostly through callbackToWork, position and buffer data go to the AgentPassageway, and
 * currentInfo, mStatus and the mode flags are shared by caller, handler, player and surface
 * threads.
 */
package com.ixraren.xplayer.player;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import media.player.Player;
import media.player.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import media.player.Timeline;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.ixraren.protocols.DataConfig;
import com.ixraren.protocols.databean.BaseStatusListener;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.dataservice.model.PlayURL;
import com.ixraren.protocols.databean.StartPos;
import com.ixraren.protocols.datasource.AgentPassageway;
import com.ixraren.protocols.error.SdkError;
import com.ixraren.ottplayer.player.error.Type;
import com.ixraren.protocols.iplayer.IPlayer;
import com.ixraren.protocols.iplayer.IResizeModeView;
import com.ixraren.protocols.iplayer.MediaType;
import com.ixraren.protocols.iplayer.RatioSurfaceView;
import com.ixraren.protocols.iplayer.RatioTextureView;
import com.ixraren.protocols.iplayer.SurfaceEventCallback;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.ReflectUtil;
import com.ixraren.ottplayer.util.TimeUtil;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.lang.ref.WeakReference;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

/**
 * Drives a SimpleExoPlayer through a handler on its own thread. Status and event codes go to the
 * listener on worker threads, and P2P state and position are reported to the passageway.
 */
public class XPlayerImp extends IPlayer<MediaPlayInfo> {
    /**
     * Built fresh by doPlay for each program. addMediaSource appends to it and
     * removeLastMediaSource works on its last index. It stays null until the first doPlay, and
     * addMediaSource does nothing while it is null.
     */
    public ConcatenatingMediaSource mediaSource;
    /**
     * Message codes for XPlayerHandler, and each one maps to one private method in handleMessage.
     * Most senders remove pending messages with the same code first, so only the newest request of
     * each kind waits in the queue; XPLAYER_QUIT is sent without that removal.
     */
    public static final int XPLAYER_PLAY = 5001;
    public static final int XPLAYER_REMOVE = 5002;
    public static final int XPLAYER_SEEK = 5003;
    public static final int XPLAYER_QUIT = 5004;
    public static final int XPLAYER_PAUSE = 5005;
    public static final int XPLAYER_RESUME = 5006;
    public static final int XPLAYER_GET_POS = 5007;
    /**
     * Reset to 0 by doCleanUp at the start of each play. The ready branch of the player listener
     * does its first-ready work only while it is 0 and then increments it, so that work runs once
     * per program.
     */
    public AtomicInteger readyCount = new AtomicInteger();
    public volatile SimpleExoPlayer player;
    public volatile BaseStatusListener listener;
    /**
     * Player position in whole seconds as read from the player. For live media pos is converted to
     * another scale, but this value is not. doCleanUp sets it to 0.
     */
    public volatile int engPos;
    public IResizeModeView displayView;
    /**
     * Typed as Object because it holds whatever getSurfaceTarget or a surface callback supplies.
     * onCreate writes it under lock, onDestroy clears it, and initXplayer waits on it.
     */
    public volatile Object surface;
    /**
     * Two values from passageway.getP2PBufferTimes: index 0 is copied to setBufferTime and index 1
     * to calBufferTime.
     */
    public int[] bufferTimes = {0, 0};
    /**
     * Set once the handler thread quits. From then on, a status 1 callback also clears listener
     * after delivering.
     */
    public volatile boolean xplayerThreadQuit;
    /**
     * Last position in seconds given to callers. When no fresh reading is possible it is kept as
     * is and stored again.
     */
    public volatile int pos = 0;

    /**
     * Only HLS sources use this client, through OkHttpDataSourceFactory in buildMediaSource.
     */
    public OkHttpClient client = CloudyTraceUtil.getSegmentOkHttpClient();

    /**
     * callbackType 0 delivers a status code through onStatus, and any other value delivers an
     * event code through onEvent. The work runs on a new thread with currentInfo captured at call
     * time, so later reassignment does not change the info the listener receives.
     */
    private void callbackToWork(final int callbackType, final int code) {
        final MediaPlayInfo info = currentInfo;
        Thread t = new Thread(new Runnable() {
            @Override public void run() {
                // The listener is read once into a local, so a concurrent setListener or clear
                // cannot swap it between the null check and the call.
                final BaseStatusListener l = listener;
                if (l != null) {
                    if (callbackType == 0) {
                        l.onStatus(code, info);
                        // After destroyWithMsg has run, status 1 (sent by release) is the last
                        // status handed over before the reference is dropped.
                        if (code == 1 && xplayerThreadQuit) {
                            listener = null;
                        }
                    } else {
                        l.onEvent(code, info);
                    }
                } else {
                    logger("callbackToWork()", "XPlayer callbackToWork fail because listener = null");
                }
            }
        });
        t.start();
        // Only events 4 and 5 make the caller join the worker thread, so buffering start and end
        // are delivered before this returns. All other codes return before the listener has run,
        // and separate calls use separate threads. An interrupt during join is only printed.
        if (callbackType == 1 && (
            code == 5
                || code == 4)) {
            try {
                t.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void onListenerCallback(int status) {
        // mStatus and the P2P state are updated before any filtering, so they change even for
        // callbacks that never reach the listener.
        this.mStatus = status;
        setP2PStatus(status);
        // While live shifting, only statuses 2 and 5 pass. For example, status 6 during a shift
        // updates mStatus and P2P but is not delivered.
        if (isLiveShifting && status != 2 && status != 5) {
            logger("onStatusCallback()", "abort callback for status:" + status);
            return;
        }

        // In CDN refresh mode, status 2 passes and leaves the mode on, status 5 passes and ends
        // the mode, and every other status is dropped.
        if (isInCDNRefreshMode && status != 2) {
            if (status != 5) {
                logger("onStatusCallback()", "abort callback for status in cdn refresh mode:" + status);
                return;
            } else {
                isInCDNRefreshMode = false;
            }
        }
        if (currentInfo != null) {
            // Only statuses that passed the filters are written here, and getCurrentStatus reads
            // this field whenever currentInfo is set.
            currentInfo.status = status;
        }
        logger("onStatusCallback()", "on status:" + status);
        callbackToWork(0, status);
    }

    /**
     * setP2PStatus
     */
    private void setP2PStatus(final int status) {
        // Maps a status to a passageway value on a new thread: 6 gives 0, 7 gives 3, and 5 or 201
        // give 2 while info.buffering is true and 1 otherwise. Other codes send nothing. DRM items
        // and a null passageway are skipped entirely, and exceptions are logged by cause only.
        final MediaPlayInfo info = currentInfo;
        if (info != null && !info.isDrm && passageway != null) {
            new Thread(new Runnable() {
                @Override public void run() {
                    try {
                        switch (status) {
                            case 6:
                                passageway.setP2PStatus("XPlayerImpl_setP2PStatus()", info.url, 0);
                                break;
                            case 5:
                            case 201:
                                if (info.buffering) {
                                    passageway.setP2PStatus("XPlayerImpl_setP2PStatus()", info.url, 2);
                                } else {
                                    passageway.setP2PStatus("XPlayerImpl_setP2PStatus()", info.url, 1);
                                }
                                break;
                            case 7:
                                passageway.setP2PStatus("XPlayerImpl_setP2PStatus()", info.url, 3);
                                break;
                        }
                    } catch (Exception e) {
                        logger_e("setP2PStatus", "setP2PStatus fail because exception:" + e.getCause());
                    }
                }
            }).start();
        }
    }

    /**
     * destroy
     */
    @Override public void destroy() {
        logger("destroy()", "destroy method invoke");
        // Nothing is sent when no handler exists. Otherwise QUIT is queued behind any commands
        // already waiting, so those still run first.
        if (xPlayerHandler != null) {
            xPlayerHandler.sendEmptyMessage(XPLAYER_QUIT);
            logger("destroy","send_MSG_XPLAYER_QUIT");
        }
    }

    @Override public void bindSurfaceView(IResizeModeView surfaceView) {
        // The view's current target is taken now, and the registered callback keeps surface up to
        // date later. initXplayer and buildMediaSource both read displayView, so it has to be
        // bound before play runs.
        displayView = surfaceView;
        surface = surfaceView.getSurfaceTarget();
        surfaceView.addCallback(surfaceEventCallback);
        logger("bindSurfaceView()", "xplayer_bindSurfaceView:" + surfaceView.getView().getClass().getName());
    }

    @Override public void setListener(BaseStatusListener listener) {
        this.listener = listener;
    }

    @Override public void changeFt(Definition code) {
        // The flag is cleared by the next ready state, which then sends event 7 unless
        // isNoPerceptionSwitch is set. Event 6 goes straight to the listener on the caller's
        // thread.
        changeFtMode = true;
        if (listener != null) {
            listener.onEvent(6, currentInfo);
        }
    }

    @Override public void liveSeek(MediaPlayInfo mediaPlayInfo) {
        // currentInfo is replaced even when the request is then rejected because player is null.
        currentInfo = mediaPlayInfo;
        if (currentInfo != null && player != null) {
            // isLiveShifting makes onListenerCallback drop most statuses and onEventCallback drop
            // event 0. The next ready state clears it and sends event 11.
            isLiveShifting = true;
            onEventCallback(10, currentInfo);
            BaseStatusListener l = listener;
            if (l != null) {
                // Event 4 is sent directly on the caller's thread, after event 10 has gone through
                // onEventCallback.
                l.onEvent(4, currentInfo);
            }
        } else {
            logger("liveSeek()", "liveSeek fail because currentinfo is null or player is null");
        }
    }

    @Override public void play(MediaPlayInfo mediaPlayInfo, AgentPassageway passageway) {
        // The passageway and info are stored on the caller's thread. The queued play() reads
        // currentInfo when it runs, so it always starts the most recently requested program.
        this.passageway = passageway;
        currentInfo = mediaPlayInfo;
        getXplayerHandler().removeMessages(XPLAYER_PLAY);
        getXplayerHandler().sendEmptyMessage(XPLAYER_PLAY);
    }

    /**
     * Server times in seconds taken from playObj.svrTime. firstPlayTs is set only while it is 0,
     * so it keeps the first live play's value across later plays, while currentPlayTs is updated
     * on each live play. Their difference feeds both setDuration and xGetPosition.
     */
    public volatile long currentPlayTs;

    public volatile long firstPlayTs;

    /**
     * Info of the program the current player was started with.
     */
    private volatile MediaPlayInfo playingInfo;

    private void play() {
        logger("play()", "x play() invoked info = " + currentInfo.toString());
        // Live time stamps are recorded only for sourceType 0 live items. firstPlayMachineTs is
        // the local clock in seconds.
        if (currentInfo.sourceType == 0 && currentInfo.mediaType == MediaType.LIVE) {
            long localTimeMs = System.currentTimeMillis();
            firstPlayMachineTs = localTimeMs / 1000;

            if (firstPlayTs == 0) firstPlayTs = currentInfo.playObj.svrTime;

            currentPlayTs = currentInfo.playObj.svrTime;// mp_server | mp_local
        }

        // Clears per-program counters before the old player is torn down and the new one is built.
        doCleanUp();

        if (player != null) {
            logger("play()", "check status validity,make sure status is IDLE before play");
            // The old program is stopped with its own info, then the new info is restored.
            MediaPlayInfo nextInfo = currentInfo;
            currentInfo = playingInfo;
            // stop and release return early on their own status guards, so a previous player that
            // was already released is just replaced.
            xRemove(StopType.NEW_PROGRAM);
            currentInfo = nextInfo;
        }

        // playingInfo is recorded before the player exists, so the next play can stop this program
        // with its own info even when initXplayer fails.
        playingInfo = currentInfo;
        player = initXplayer();
        // A null result means the surface wait timed out, and initXplayer has already reported the
        // error, so nothing is prepared.
        if (player != null) {
            doPlay();
        }
    }


    /**
     * stop
     *
     * @param stopType stopType
     */
    @Override public void stop(StopType stopType) {
        // Statuses 1 and 6 make repeated stop calls, and stop after release, do nothing. The
        // caller's thread runs this directly, and so does xRemove on the handler thread.
        if (player == null || mStatus == 1 || mStatus == 6) {
            logger("stop()",
                "player is " + player + " OR status is invalid,aborting stop action,with status:"
                    + mStatus);
            return;
        }

        if (currentInfo == null) {

            return;
        }
        // Duration and stop type are stored before status 6 goes out, so the listener sees them in
        // the info it receives.
        currentInfo.duration = getDuration();
        logger("stop()", "stop: " + ((null == stopType) ? "" : stopType.name()));
        currentInfo.stopType = stopType;
        player.i();
        onListenerCallback(6);
    }

    @Override
    public String[] getEngineNames() {
        return null;
    }


    @Override public void setEngine(int engIndex) {
        // The next ready state clears changeEngMode and sends event 9 to the listener.
        if (currentInfo != null) {
            currentInfo.engIndex = engIndex;
        }
        changeEngMode = true;
    }

    @Override public void resume() {
        getXplayerHandler().removeMessages(XPLAYER_RESUME);
        getXplayerHandler().sendEmptyMessage(XPLAYER_RESUME);
    }

    @Override public void setVolume(float leftVolume) {
        if (player != null) {
            player.setVolume(leftVolume);
        }
    }

    @Override public void seekTo(int seekTimeMs, int playFrom) {
        // The value in arg1 is multiplied by 1000 in xSeekTo, so seekTimeMs is treated as seconds.
        // For example, seekTo(90, f) becomes player.seekTo(90000), and playFrom is stored as
        // seekType.
        getXplayerHandler().removeMessages(XPLAYER_SEEK);
        Message seekMsg = Message.obtain();
        seekMsg.what = XPLAYER_SEEK;
        seekMsg.arg1 = seekTimeMs;
        seekMsg.arg2 = playFrom;
        getXplayerHandler().sendMessage(seekMsg);
    }

    @Override public void reset() {
        logger("reset()", "XPlayer reset do Nothing");
    }

    /**
     * release
     */
    @Override public void release() {
        // mStatus is set to 1 before o() is called, so a second release, or a stop, arriving
        // meanwhile sees status 1 and returns.
        if (player == null || mStatus == 1) {
            logger("release()",
                "player is null OR status is invalid,aborting release action,with action:"
                    + mStatus);
            return;
        } else {
            logger("release()", "XPlayer is going to  release");
            mStatus = 1;
            player.o();
        }

        // Status 1 goes through onListenerCallback, which also clears listener when the handler
        // thread has already quit.
        onListenerCallback(1);
        logger("release()", "XPlayer is  released");
    }

    @Override public void remove(final StopType stopType) {
        logger("remove", "invoke with stopType:" + stopType);
        getXplayerHandler().removeMessages(XPLAYER_REMOVE);
        Message message = Message.obtain();
        // The stop type travels in msg.obj, and the handler casts it back before calling xRemove.
        message.obj = stopType;
        message.what = XPLAYER_REMOVE;
        getXplayerHandler().sendMessage(message);
    }

    @Override public void pause() {
        getXplayerHandler().removeMessages(XPLAYER_PAUSE);
        getXplayerHandler().sendEmptyMessage(XPLAYER_PAUSE);
    }

    @Override public int getCurrentStatus() {
        // With no info, mStatus is returned, and it includes statuses that the filters dropped.
        if (null == currentInfo) {
            return mStatus;
        }

        return currentInfo.status;
    }

    @Override public int getDuration() {
        // Live durations are recomputed on every call because they grow with the wall clock. A VOD
        // duration is computed only until it becomes positive and is then cached.
        if (currentInfo.duration <= 0 || currentInfo.mediaType == MediaType.LIVE) {
            setDuration();
        }
        return currentInfo.duration;
    }

    @Override public TreeMap<Integer, PlayURL> getFtList() {
        if (currentInfo != null) {
            return currentInfo.urls;
        }
        return null;
    }


    public volatile long mediaListloadedTime = -1;
    public volatile long mediaListLoadStartTime = -1;

    /**
     * getPosition
     *
     * @return int
     */
    @Override public int getPosition() {
        if (currentInfo != null) {
            // The value returned is whatever xGetPosition stored last. The refresh queued here
            // updates it afterwards, so each call returns the reading from an earlier call.
            getXplayerHandler().removeMessages(XPLAYER_GET_POS);
            getXplayerHandler().sendEmptyMessage(XPLAYER_GET_POS);
            return currentInfo.currentPos;
        }
        return 0;
    }


    @Override public int getSpeed() {
        int speed = 0;
        if (currentInfo != null) {

            // DRM items always report speed 0.
            if (currentInfo.isDrm) {
                return speed;
            }

            // The speed comes from a static method found by reflection and called with the current
            // url. A null result leaves speed at 0.
            Object obj = ReflectUtil.invokeStaticMethod("com.ixraren.ottplayer.utils.P2PEngineAgent",
                "getP2PSpeed", new Class[] { String.class }, new Object[] { currentInfo.url });
            if (obj != null) {
                speed = (int) obj;
            }
        }

        return speed;
    }

    @Override public boolean setPlaybackParameters(float speed, float pitch) {
        // Speeds below 1.0 are rejected and false is returned. The pitch is passed through
        // unchecked.
        if (player != null && speed >= 1.0f) {
            PlaybackParameters mPlaybackParameters = new PlaybackParameters(speed, pitch);
            player.setPlaybackParameters(mPlaybackParameters);
            logger_v("setPlaybackParameters",
                "setPlaybackParameters success with speed=" + speed + "---pitch=" + pitch);
            return true;
        }
        logger_e("setPlaybackParameters",
            "setPlaybackParameters fail with bacause player is null or speed = " + speed);
        return false;
    }

    @Override public void setVideoScaleMode(int scaleMode) {
        if (player != null && DataConfig.MEDIA_PLAYER_SCALE) {
            // Scale mode 0 becomes 1 and any other value becomes 2 before it is passed to a().
            // Nothing happens unless DataConfig.MEDIA_PLAYER_SCALE is set.
            int mode = scaleMode == 0 ? 1 : 2;

            player.a(mode);
            logger("setVideoScaleMode", "set scaleMode is " + mode);
        }
    }

    @Override public void sendSignal(int signal) {
        logger("sendSignal()", "[sendSignal][ signal:" + signal + "]");
        // Only signal 8 becomes a status callback; every other signal is only logged.
        if (signal == 8) {
            onListenerCallback(signal);
        }
    }

    private boolean isNeedSeekDelayPlayWorkround() {
        // When this is true, doPlay skips its b(true) call, and the first ready state makes that
        // call instead.
        return Util.b.equals("PPTV-55P");
    }

    @Override public void onEventCallback(int event, MediaPlayInfo object) {

        // Event 0 is dropped while live shifting, and every event is dropped while no listener is
        // set. The switch below only logs.
        if (isLiveShifting && event == 0) {
            logger("onEventCallback()", "abort callback for event:" + event);
            return;
        }

        if (listener == null) {
            return;
        }

        if (event != 0) {
            switch (event) {
                case 4:
                    logger("onEventCallback()", "XPlayer on event callback buffer start");

                    break;
                case 5:
                    logger("onEventCallback()", "XPlayer on event callback buffer end");

                    break;
                case 6:
                    logger("onEventCallback()", "XPlayer on event callback changeFtStart");

                    break;
                case 7:

                    logger("onEventCallback()", "XPlayer on event callback changeFtEnd");

                    break;
                case 8:
                    logger("onEventCallback()", "XPlayer on event callback changeEngStart");

                    break;
                case 9:

                    logger("onEventCallback()", "XPlayer on event callback changeEngEnd");

                    break;
                case 10:
                    logger("onEventCallback()", "XPlayer on event callback seek start");

                    break;
                case 11:

                    logger("onEventCallback()", "XPlayer on event callback seek end");

                    break;
                case 12:
                    logger("onEventCallback()", "XPlayer on event callback surfaceSizeChange");

                    break;

                case 13:
                    logger("onEventCallback()", "XPlayer on event callback bufferPercentUpdate");

                    break;
            }
        } else {
            // Event 0 sets extra to 2 on the current info and allows stream switching from then
            // on.
            currentInfo.extra = 2;
            canSwitchStream = true;
            logger("onEventCallback()", "XPlayer on event callback ready");
        }

        callbackToWork(1, event);
    }

    private void doPlay() {
        // DRM items play drmPlayUrl and all others play url. An empty choice reports SDK error 141
        // as event 17 and returns, leaving the new player unprepared.
        String url = currentInfo.isDrm ? currentInfo.drmPlayUrl : currentInfo.url;
        if (TextUtils.isEmpty(url)) {
            currentInfo.sdkError = new SdkError();
            currentInfo.sdkError.code_type = Type.TYPE_SDK;
            currentInfo.sdkError.urlEnum = "S1";
            currentInfo.sdkError.code_real = 141;
            currentInfo.sdkError.msg = "播放地址为空,请重试";
            onEventCallback(17, currentInfo);
            return;
        }
        mediaSource = new ConcatenatingMediaSource(false,
            buildMediaSource(Uri.parse(url), getExtensionStr(url), currentInfo.loopMode));
        // Listeners are attached before prepare, and status 3 is sent before it, so no state
        // change from prepare is missed.
        setPlayerStatusListener();
        onListenerCallback(3);

        setVideoScaleMode(currentInfo.currentScaleIndex);
        player.prepare(mediaSource);
        // A playback speed above 1 is reapplied to each new player.
        if (playbackSpeed > 1) setPlaybackParameters(playbackSpeed, 1.0f);
        logger_v("doPlay", "playbackSpeed is " + playbackSpeed);

        if (currentInfo.isDrm && passageway != null) {
            Thread drmReadyCallbackThread = new Thread() {
                @Override public void run() {
                    if (passageway != null) {
                        passageway.onDrmPlayReady();
                    }
                }
            };
            drmReadyCallbackThread.start();
        }

        // Start positions are in seconds and are applied only to non-live media. A seekType of 5
        // is reset to -1 before this initial seek.
        if (currentInfo.startPos.getValue() != 0 && currentInfo.mediaType != MediaType.LIVE) {
            if (currentInfo.seekType == 5) {
                currentInfo.seekType = -1;
            }
            player.seekTo(currentInfo.startPos.getValue() * 1000);
        }
        if (!isNeedSeekDelayPlayWorkround()) {
            player.b(true);
        }
    }


    /**
     * The type code comes from Util.a on the uri, or from Util.d when an override string is given.
     * Code 2 builds HLS over the OkHttp client, and code 3 builds an extractor source on the
     * application context. Any other code throws IllegalStateException to the caller, and loop
     * mode wraps the result in LoopingMediaSource.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension, boolean isLoop) {
        int type;
        if (TextUtils.isEmpty(overrideExtension)) {
            type = Util.a(uri);
        } else {

            type = Util.d("." + overrideExtension);
        }
        logger("buildMediaSource", "loop:" + isLoop);
        switch (type) {
            // HLS
            case 2:
                BaseMediaSource mediaSource =
                    new HlsMediaSource.Factory(
                        new OkHttpDataSourceFactory(client, "sample-x-player"))
                        .createMediaSource(uri);
                return isLoop ? new LoopingMediaSource(mediaSource) : mediaSource;
            // other progressive media
            case 3:
                DefaultDataSourceFactory mediaDataSourceFactory =
                    new DefaultDataSourceFactory(
                        displayView.getView().getContext().getApplicationContext(), "sample-x-player");
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ExtractorMediaSource.Factory factory =
                    new ExtractorMediaSource.Factory(mediaDataSourceFactory);
                factory.setExtractorsFactory(extractorsFactory);

                BaseMediaSource mediaSource1 = factory.createMediaSource(uri);
                return isLoop ? new LoopingMediaSource(mediaSource1) : mediaSource1;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    public void removeLastMediaSource() {
        // removeMediaTask calls this whatever info it is given. It passes j() minus one to b on
        // the concatenating source, so mediaSource must already exist.
        mediaSource.b(mediaSource.j() - 1);
    }

    public XPlayerHandler xPlayerHandler;

    private XPlayerHandler getXplayerHandler() {
        // A new handler and thread are created when none exists yet, and again after
        // destroyWithMsg has cleared the field.
        if (xPlayerHandler == null) {
            return initXplayerHandler();
        }
        return xPlayerHandler;
    }

    /**
     * The handler has a thread of its own, so every queued command runs there in the order it was
     * sent, and initXplayer's wait leaves the main thread free to deliver the surface.
     */
    private XPlayerHandler initXplayerHandler() {
        HandlerThread thread = new HandlerThread("xplayer");
        // The thread has to be started before getLooper, because a HandlerThread that is not alive
        // has no looper to return.
        thread.start();
        xPlayerHandler = new XPlayerHandler(thread.getLooper(), this);
        logger("initXplayerHandler", "initXplayerHandler---");
        return xPlayerHandler;
    }

    /**
     * After quit, the handler is dropped and its thread ends, and the next getXplayerHandler call
     * creates a new one.
     */
    private void destroyWithMsg() {
        // Runs on the xplayer thread, so myLooper is that thread's looper. quitSafely lets
        // messages already due finish and drops delayed ones. The flag is set first so the status
        // 1 that release sends next also clears listener.
        xplayerThreadQuit = true;
        xPlayerHandler = null;
        Looper.myLooper().quitSafely();
        logger("destroyWithMsg","xPlayerthread quit");
    }

    /**
     * Monitor shared by initXplayer's timed wait and the surface callback's onCreate notify.
     */
    public Object lock = new Object();
    /**
     * Runs from play() on the handler's thread. If no surface is present it waits once on lock,
     * for up to 3000 ms, for onCreate to supply one.
     */
    private SimpleExoPlayer initXplayer() {
        synchronized (lock) {
            logger("initXplayer()","surface start");
            // The view's current target is tried first, so no wait happens when the view already
            // has a surface.
            if (surface == null && displayView !=null) {
                surface = displayView.getSurfaceTarget();
            }
            if (surface == null) {
                try {
                    //如果surface还没有ready需要等待，超过3s还没有surface，就失败
                    logger("initXplayer()","surface-- is not created yet,surface is not ready,waiting...");
                    // wait releases lock, so onCreate can enter and notify. A timeout or a wake-up
                    // that leaves surface still null is caught by the check below.
                    lock.wait(3000);
                } catch (InterruptedException e) {
                    logger_e("initXplayer()","x_surface is not created yet,surface is not ready,waiting..finished.");
                    e.printStackTrace();
                }
            }

            // On timeout, status 2 with player code 138 goes straight to the listener on this
            // thread, bypassing onListenerCallback, so mStatus and the filters are not involved.
            if (surface == null) {
                logger_e("MP--", "surface create timeout with displayView:" + displayView);
                if (listener != null && currentInfo != null) {
                    logger_e("MP--", "surface create timeout throw error:138");
                    currentInfo.sdkError = new SdkError();
                    currentInfo.sdkError.code_type = Type.TYPE_SDK;
                    currentInfo.sdkError.urlEnum = "S0";
                    currentInfo.sdkError.code_player = "138";
                    listener.onStatus(2,currentInfo);
                }
                return null;
            }
            logger("initXplayer()","surface is ready");
        }

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
            new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
            new DefaultTrackSelector(videoTrackSelectionFactory);
        player =
            ExoPlayerFactory.newSimpleInstance(displayView.getView().getContext(),
                trackSelector);

        player.setVolume(1f);

        logger("initXPlayer()", "create new xplayer");

        // The player is bound to the view itself for the two ratio view types. For any other view
        // it is bound to the stored surface only when that is a SurfaceHolder, and to null
        // otherwise.
        if (displayView instanceof RatioTextureView) {
            player.setVideoTextureView((TextureView) displayView);
        } else if (displayView instanceof RatioSurfaceView) {

            player.setVideoSurfaceView((SurfaceView) displayView);
        } else {
            player.setVideoSurfaceHolder(
                surface instanceof SurfaceHolder ? (SurfaceHolder) surface : null);
        }
        player.addAnalyticsListener(new EventLogger(trackSelector));

        player.setSeekParameters(SeekParameters.d_4);
        return player;
    }

    private void doCleanUp() {
        logger("doCleanUp（）", "");
        // The live-shift check here only decides whether to log; the counters below are reset in
        // every case.
        if (!isInLiveShiftingMode()) {
            logger("onEventReady", "setReadyCount=" + 0);
        }

        readyCount.set(0);
        engPos = 0;
        // The pause time stamp is reset to now, in seconds, at each play.
        lastPauseMts = (int) (System.currentTimeMillis() / 1000);
    }


    private boolean isInLiveShiftingMode() {
        // startPos is compared by reference with the LIVE_SHIFT_SEEK constant, and only sourceType
        // 0 items qualify.
        if (currentInfo != null && currentInfo.sourceType == 0 && currentInfo.startPos
            == StartPos.LIVE_SHIFT_SEEK) {
            logger("isInLiveShiftingMode", "true");
            return true;
        }
        return false;
    }

    public void setPlayerStatusListener() {
        // player must already be set. Each call adds another pair of listeners, and doPlay calls
        // this once per new player.
        player.addListener(new Player.EventListener() {
            public void onMediaSourceListLoadComplete(long loadedTimeMs) {
                logger("onMediaSourceListLoadComplete()", " complete " + loadedTimeMs);

                // Load time is recorded only when a start time is known. For example, a start of
                // 1000 and a completion at 1350 give 350. The start is then reset to -1, so a
                // second completion without a new start is ignored.
                if (null != currentInfo
                    && -1 != mediaListLoadStartTime
                    && -1 != loadedTimeMs) {
                    // Kept after use because the first ready state subtracts it from the first IDR
                    // time.
                    mediaListloadedTime = loadedTimeMs;

                    currentInfo.mediaFileLoadTimeMs = mediaListloadedTime - mediaListLoadStartTime;
                    mediaListLoadStartTime = -1;

                    logger("onMediaSourceListLoadComplete()",
                        "limpid mediaFileLoadTime:" + currentInfo.mediaFileLoadTimeMs);
                }
            }

            public void onMediaSourceListLoadStart(long startTimeMs) {
                logger("onMediaSourceListLoadStart()", " start " + startTimeMs);
                mediaListLoadStartTime = startTimeMs;
            }

            @Override public void onTracksChanged(TrackGroupArray trackGroups,
                TrackSelectionArray trackSelections) {
                logger("onTracksChanged()", "XPlayer onTracksChanged");
            }

            @Override public void onLoadingChanged(boolean isLoading) {
            }

            @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                logger("onPlayerStateChanged","playWhenReady = " + playWhenReady + "  playbackState = " + playbackState);
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        // The idle state is reported as status 0.
                        onListenerCallback(0);
                        break;
                    case Player.STATE_BUFFERING:

                        if (currentInfo != null) {
                            // The buffering flag is set before setP2PStatus(201) so the passageway
                            // receives 2. Event 4 is then joined in callbackToWork.
                            currentInfo.buffering = true;
                        }
                        setP2PStatus(201);
                        onEventCallback(4, currentInfo);

                        break;
                    case Player.STATE_READY:
                        // Leaving buffering clears the flag, sends 201 so the passageway gets 1,
                        // and delivers event 5.
                        if (currentInfo != null && currentInfo.buffering) {
                            currentInfo.buffering = false;
                            setP2PStatus(201);
                            onEventCallback(5, currentInfo);
                        }
                        if (readyCount.get() == 0) {
                            long decodeTimeMs = player.getFirstIDRTs();

                            // Both time stamps must be known. For example, an IDR time of 1500
                            // after a load at 1350 gives 150, and the load time is cleared so it
                            // counts once.
                            if (currentInfo == null || player == null || -1 == decodeTimeMs || -1
                                == mediaListloadedTime) {
                            } else {
                                currentInfo.firstIDRLoadtimeMs = decodeTimeMs - mediaListloadedTime;
                                mediaListloadedTime = -1;
                                logger("event_ready", "limpid mediaFileIDRTime:"
                                    + currentInfo.firstIDRLoadtimeMs);
                            }
                            setDuration();
                            // On the first ready state of a program, the duration is computed,
                            // then statuses 4 and 5 are sent, then event 0, and only then is
                            // readyCount incremented.
                            onListenerCallback(4);
                            onListenerCallback(5);
                            onEventCallback(0, currentInfo);
                            readyCount.incrementAndGet();

                            if (isNeedSeekDelayPlayWorkround() && player != null) {
                                player.b(true);
                            }
                        }
                        // A live shift ends at the first ready state after it began, and that
                        // state also sends seek end.
                        if (isLiveShifting) {
                            isLiveShifting = false;
                            onEventCallback(11, currentInfo);
                        }
                        // When m() is true while the last status is 7, status 5 is sent again.
                        if (null != player && player.m() && mStatus == 7) {
                            onListenerCallback(5);
                        }

                        if (changeFtMode) {
                            changeFtMode = false;
                            BaseStatusListener l = listener;
                            // A definition switch made without perception completes silently.
                            if (!isNoPerceptionSwitch && l != null) {
                                l.onEvent(7, currentInfo);
                            }
                        }
                        if (changeEngMode) {
                            changeEngMode = false;
                            if (listener != null) {
                                listener.onEvent(9, currentInfo);
                            }
                        }
                        break;
                    case Player.STATE_ENDED:
                        // Status 8 is sent at the end only when loop mode is off.
                        if (!currentInfo.loopMode) {
                            onListenerCallback(8);
                        }
                        break;
                }
            }

            @Override public void onRepeatModeChanged(int repeatMode) {
                logger("onRepeatModeChanged()", "XPlayer onRepeatModeChanged");
            }

            @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                logger("onShuffleModeEnabledChanged()", "XPlayer onShuffleModeEnabledChanged");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                logger("onPlayerError()","XPlayer status error with "  + error.getMessage()+",witch code:" +error.errorCode);
                // mStatus becomes 2 even without a listener. With one, status 2 carries the
                // player's error code and is delivered directly on this thread, not through
                // onListenerCallback.
                mStatus = 2;
                if (null != listener) {
                    currentInfo.sdkError = new SdkError();
                    currentInfo.sdkError.code_type = Type.TYPE_SDK;
                    currentInfo.sdkError.urlEnum = "E1";
                    currentInfo.sdkError.code_player = error.errorCode+"";
                    listener.onStatus(2, currentInfo);
                }
            }
            @Override public void onPositionDiscontinuity(int reason) {
                logger("onPositionDiscontinuity()", "XPlayer onPositionDiscontinuity");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                logger("onPlaybackParametersChanged()", "XPlayer onPlaybackParametersChanged");
            }

            @Override public void onSeekProcessed() {
                logger("onSeekProcessed()", "XPlayer onseekProcessed");
                // Every processed seek sends event 11, including the initial start-position seek
                // from doPlay.
                onEventCallback(11, currentInfo);
            }

            @Override public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }
        });
        player.addVideoListener(new VideoListener() {
            @Override public void onRenderedFirstFrame() {
                logger("onRenderedFirstFrame()", "XPlayer onRender first frame");
            }

            @Override public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                float pixelWidthHeightRatio) {
                logger("onVideoSizeChanged()",
                    "XPlayer onVideoSizeChanged with width=" + width + " height=" + height);
                if (displayView == null) {
                    return;
                }
                // The ratio defaults to 1.0 when either size is 0, and 1920 by 1080 gives about
                // 1.778. pixelWidthHeightRatio is only logged. The ratio is posted to the view so
                // setAspectRatio runs on the view's thread.
                float ratio = 1.0f;
                if (height != 0 && width != 0) {
                    ratio = width * 1.0f / height;
                }
                logger("onVideoSizeChanged()",
                    "xplayer_invalid video width(" + width + ") or height(" + height + ") with ratio:" + ratio
                        + ",xratio:" + pixelWidthHeightRatio);
                final float videoAspectRatio = ratio;
                displayView.getView().post(new Runnable() {
                    @Override public void run() {
                        displayView.setAspectRatio(videoAspectRatio);
                    }
                });
            }
        });
    }

    /**
     * Live items with no start time, or a start after the server time, get (currentPlayTs -
     * firstPlayTs) + 7200 (1*2*60*60) + (now - svrTime) + localTimeOffset. Equal time stamps, 30
     * seconds since svrTime and no offset give 7230. A VOD item takes l() divided by 1000, and
     * other media types keep their duration.
     */
    public void setDuration() {
        if (null == currentInfo) {
        } else if (null == currentInfo.mediaType) {
        } else if (currentInfo.mediaType == MediaType.LIVE) {
            if (null == currentInfo.playObj) {
            } else if ((currentInfo.playObj.startTime > 0 && currentInfo.playObj.startTime
                > currentInfo.playObj.svrTime) || currentInfo.playObj.startTime == 0) {
                currentInfo.duration = (int) (currentPlayTs - firstPlayTs + 1 * 2 * 60 * 60
                    + System.currentTimeMillis() / 1000
                    - currentInfo.playObj.svrTime + currentInfo.playObj.localTimeOffset);
                logger_v("getDur", "live:" + currentInfo.duration);
            } else {
                // This reduces to now minus startTime plus localTimeOffset. For example, a start
                // one hour ago with no offset gives 3600.
                currentInfo.duration = (int) (currentInfo.playObj.svrTime
                    - currentInfo.playObj.startTime
                    + System.currentTimeMillis() / 1000 - currentInfo.playObj.svrTime
                    + currentInfo.playObj.localTimeOffset);
                logger_v("getDur", "live positive:" + currentInfo.duration);
            }
        } else if (player != null && currentInfo.mediaType != null) {

            if (currentInfo.mediaType == MediaType.VOD) {
                currentInfo.duration = (int) (player.l() / 1000);
            }
        }
        logger_v("setDuration", "duration" + "==" + currentInfo.duration);
    }
    /**
     * Runs on the handler thread for XPLAYER_GET_POS and stores pos and engPos into currentInfo
     * even when no new reading is taken. Any exception is logged and 0 is returned without
     * storing.
     */
    private int xGetPosition() {
        try {
            if (null != player && isPlaying()) {

                // A VOD position is read only in statuses 7 or 5, or 8 when looping. The
                // passageway receives the position in milliseconds and the gap between k() and
                // that position.
                if (currentInfo != null && currentInfo.mediaType == MediaType.VOD && (mStatus
                    == 7
                    || mStatus == 5 || (mStatus == 8
                    && currentInfo.loopMode))) {
                    pos = (int) (player.getCurrentPosition() / 1000);
                    engPos = pos;
                    currentInfo.bufferedPos = (int) (player.k() / 1000);
                    logger_v("xGetPosition", "vod," + "Pos:" + pos
                        + ", playerBufferedPos:" + player.k() + ",totalBuffer:"
                        + player.a() + ",bufferedPos:"
                        + currentInfo.bufferedPos);
                    if (passageway != null) {
                        passageway.setPlayCurrentPos("Xplayerimp", currentInfo.url, pos * 1000);
                        long bufferedPos = player.k();
                        passageway.setPlayBuffer("Xplayerimp", currentInfo.url,
                            (int) (bufferedPos - pos * 1000));// 缓存进度，一点一点的涨
                    }
                }

                // Non-VOD, non-live media leave pos unchanged here. While live shifting, pos also
                // keeps its old value.
                if (currentInfo == null || currentInfo.mediaType != MediaType.LIVE) {
                } else if (isLiveShifting || !isPlaying()) {
                    logger_v("xGetPosition", "in shift mode," + "retain pos with" + pos);
                } else if (((currentInfo.playObj.startTime > 0 && currentInfo.playObj.startTime
                    > currentInfo.playObj.svrTime) || currentInfo.playObj.startTime == 0)) {
                    long currentPosition = player.getCurrentPosition();
                    engPos = (int) (currentPosition / 1000);
                    if (passageway != null) {
                        passageway.setPlayCurrentPos("XplayerImp", currentInfo.url,
                            (int) currentPosition);
                        long bufferedPosition = player.k();
                        passageway.setPlayBuffer("Xplayerimp", currentInfo.url,
                            (int) (bufferedPosition - currentPosition));// 缓存进度，一点一点的涨
                    }
                    // pos = (currentPlayTs - firstPlayTs) + player seconds + 7200 - startPos +
                    // (firstPlayMachineTs + localTimeOffset - svrTime). Equal time stamps, 60
                    // seconds played, startPos 0 and a zero last term give 7260.
                    pos = (int) (currentPlayTs - firstPlayTs + (currentPosition / 1000
                        + 1 * 2 * 60 * 60))
                        - currentInfo.startPos.getValue()
                        + (int) (firstPlayMachineTs
                        + currentInfo.playObj.localTimeOffset - currentInfo.playObj.svrTime);
                    logger_v("xGetPosition", "垫片，pos:"
                        + TimeUtil.secToTime(pos)
                        + ",dur:"
                        + player.getCurrentPosition() / 1000
                        + ",mp_local:"
                        + (currentPlayTs - firstPlayTs)
                        + "(" + (currentPlayTs) + ","
                        + (firstPlayTs) + ")"
                        + ",mp_server:"
                        + (1 * 2 * 60 * 60)
                        + ",nowDur:"
                        + currentInfo.duration
                        + ",shift:"
                        + currentInfo.startPos.getValue()
                        + "totalBuffer:"
                        + player.a()
                    );
                } else {
                    // The same form, with firstPlayTs - startTime replacing 7200. For example, 600
                    // there, 60 seconds played, equal time stamps and zero shift and offset terms
                    // give 660.
                    pos = (int) (firstPlayTs - currentInfo.playObj.startTime + (currentPlayTs
                        - firstPlayTs + player.getCurrentPosition() / 1000

                    )) - currentInfo.startPos.getValue()

                        + (int) (firstPlayMachineTs
                        + currentInfo.playObj.localTimeOffset - currentInfo.playObj.svrTime);

                    engPos = (int) (player.getCurrentPosition() / 1000);

                    logger_v("xGetPosition", "直播中，pos:"
                        + TimeUtil.secToTime(pos)
                        + ",dur:"
                        + player.getCurrentPosition() / 1000
                        + ",mp_local:"
                        + (currentPlayTs - firstPlayTs)
                        + ",mp_server:"
                        + (firstPlayTs - currentInfo.playObj.startTime)
                        + ",nowDur:"
                        + currentInfo.duration
                        + ",shift:"
                        + currentInfo.startPos.getValue());
                }
                if (currentInfo != null && passageway != null) {
                    // P2P buffer times are fetched on every playing poll, and p2pSdkTime is
                    // created on first use.
                    bufferTimes = passageway.getP2PBufferTimes(currentInfo.url);
                    if (currentInfo.p2pSdkTime == null) {
                        currentInfo.p2pSdkTime = new MediaPlayInfo.P2PSdkTime();
                    }
                    currentInfo.p2pSdkTime.setBufferTime = bufferTimes[0];
                    currentInfo.p2pSdkTime.calBufferTime = bufferTimes[1];
                }
            } else {
                logger_v("xGetPosition", "else" + pos);
            }

            if (currentInfo != null) {
                currentInfo.currentPos = pos;
                currentInfo.engPos = engPos;
            }
            return pos;
        } catch (Exception e) {
            logger_e("xGetPosition", "exception:" + e.toString());
        }
        return 0;
    }
    private boolean isPlaying() {
        // Status 7, which xPause sets, counts as playing here.
        return mStatus == 5 || mStatus == 7 || mStatus
            == 4;
    }

    private void xPause() {
        logger("pause()", "pause invoke");
        if (player == null) {
            logger("pause()", "XPlayer pause with player  null");
        } else {
            // The pause time stamp is taken after status 7 has been sent.
            player.b(false);
            onListenerCallback(7);
            lastPauseMts = (int) (System.currentTimeMillis() / 1000);
        }
    }

    private void xResume() {
        logger("resume()", "resume invoke");
        if (player != null) {
            // No status is sent here, and mStatus keeps 7 until a later callback changes it.
            player.b(true);
        } else {
            logger("resume()", "XPlayer resume fail with player  null");
        }
    }

    private void xRemove(final StopType stopType) {
        // stop and release each check their own status guard, so calling remove on a stopped or
        // released player does little or nothing.
        stop(stopType);
        release();
    }

    private void xSeekTo(int positionMs, int playFrom) {
        if (player != null) {
            // seekType is set before event 10 so the listener sees it. positionMs is multiplied by
            // 1000, so it holds seconds.
            currentInfo.seekType = playFrom;
            onEventCallback(10, currentInfo);
            player.seekTo(positionMs * 1000);
        } else {
            logger("seekTo", "player is null,aborting seekTo action");
        }
    }


    @Override
    public void addMediaTask(MediaPlayInfo mediaPlayInfo) {
        addMediaSource(mediaPlayInfo);
    }
    @Override
    public void removeMediaTask(MediaPlayInfo mediaPlayInfo) {
        removeLastMediaSource();
    }

    public void addMediaSource(MediaPlayInfo info) {
        // Sources are appended only for non-live items with DataConfig.X_PLAYER_SS set and an
        // existing mediaSource; otherwise the call does nothing.
        if (info.mediaType != MediaType.LIVE && DataConfig.X_PLAYER_SS) {
            if (mediaSource != null) {
                mediaSource.addMediaSource(buildMediaSource(Uri.parse(info.url), getExtensionStr(info.url),
                    info.loopMode));

                logger_v("addMediaSource",
                    "add source:" + info.sourceUrl + ",len:" + mediaSource.j());
            }
        }
    }

    public String getExtensionStr(String extension) {
        // Everything from the last '?' onward is cut, so "a/b.m3u8?t=1" becomes "a/b.m3u8", and a
        // string with no '?' is returned unchanged.
        if (extension.contains("?")) {
            extension = extension.substring(0, extension.lastIndexOf("?"));
        }
        return extension;
    }

    /**
     * Holds XPlayerImp weakly, so queued messages do not keep it reachable. A message that arrives
     * after collection is logged and dropped. initXplayerHandler passes in the xplayer thread's
     * looper, not the main one.
     */
    public static class XPlayerHandler extends Handler {
        public WeakReference<XPlayerImp> self;

        public XPlayerHandler(Looper mainLooper, XPlayerImp xPlayerImp) {
            super(mainLooper);
            this.self = new WeakReference<>(xPlayerImp);
        }

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (self == null || self.get() == null) {
                LogUtils.e("MP--", "xplayer handlerMessage fail because self is null");
                return;
            }

            switch (msg.what) {
                case XPLAYER_PLAY:
                    self.get().play();
                    break;
                case XPLAYER_REMOVE:
                    self.get().xRemove((StopType) msg.obj);
                    break;
                case XPLAYER_SEEK:
                    self.get().xSeekTo(msg.arg1, msg.arg2);
                    break;
                case XPLAYER_GET_POS:
                    self.get().xGetPosition();
                    break;
                case XPLAYER_PAUSE:
                    self.get().xPause();
                    break;
                case XPLAYER_RESUME:
                    self.get().xResume();
                    break;
                case XPLAYER_QUIT:
                    self.get().destroyWithMsg();
                    break;
                default:
                    break;
            }
        }
    }
    public SurfaceEventCallback surfaceEventCallback = new SurfaceEventCallback() {
        // Weak handle used by each callback before it touches the player or the info.
        public WeakReference<XPlayerImp> weakImp = new WeakReference<XPlayerImp>(XPlayerImp.this);


        @Override public void onCreate(Object obj) {
            // Runs under lock, so storing the surface and notifying wakes a waiting initXplayer.
            // If this comes first, the surface is simply stored and initXplayer never waits.
            synchronized (lock) {
                logger("SurfaceEventCallback", "surface-- on create syn surface start-- in Thread " + Thread.currentThread().getName());
                if (weakImp.get() != null) {
                    weakImp.get().surface = obj;
                    lock.notify();
                }

                logger("SurfaceEventCallback", "surface-- on create syn surface finish-");
            }
        }

        @Override public void onChange(Object obj, int width, int height) {
            logger("SurfaceEventCallback", "x_surfaceChanged in thread "+Thread.currentThread().getId()+",width w:" + width+",h:" + height+",format:" );
            // Size changes are ignored until both a player and current info exist.
            if (weakImp.get() == null ||
                weakImp.get().player == null || weakImp.get().currentInfo == null) {
                return;
            }

            weakImp.get().currentInfo.w = width;
            weakImp.get().currentInfo.h = height;

            onEventCallback(12, currentInfo);
            // The surface is rebound to the player only in statuses 5 or 7, using setVideoSurface
            // or setVideoSurfaceHolder depending on its type.
            if (weakImp.get().currentInfo.status == 5
                || weakImp.get().currentInfo.status == 7) {
                if (obj instanceof Surface) {
                    weakImp.get().player.setVideoSurface((Surface) obj);
                    logger("SurfaceEventCallback","on surface change,do setdisplay");
                } else if(obj instanceof SurfaceHolder) {
                    weakImp.get().player.setVideoSurfaceHolder((SurfaceHolder) (obj));
                    logger("SurfaceEventCallback","on surface change,do setdisplay");

                }
            }
        }

        @Override public void onDestroy(Object obj) {
            if (weakImp != null
                && weakImp.get() != null
                && weakImp.get().surface != null){
                // Locks the surface object itself, not lock. After this, the next initXplayer
                // falls back to the view's target or waits again.
                synchronized (weakImp.get().surface) {
                    logger("SurfaceEventCallback", "surface-- on onDestroy syn surface start-");
                    if (weakImp.get() != null) {
                        weakImp.get().surface = null;
                    }

                    logger("SurfaceEventCallback", "surface-- on onDestroy syn surface finish-");
                }
            }else{
                logger("SurfaceEventCallback","surface-- on onDestroy  with surface is null");
            }
            logger("onDestroy","surface-- with thread"+Thread.currentThread().getId());
        }
    };
}
