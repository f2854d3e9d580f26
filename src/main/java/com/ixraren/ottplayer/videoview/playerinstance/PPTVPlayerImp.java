/*
 * Implements IPlayer by wrapping a PptvMediaPlayer that draws on the SurfaceHolder it is given.
 * init must run before any method that posts messages. It starts one HandlerThread whose
 * MediaHandler runs play, stop, reset, release and remove in order, and a second one whose
 * CallbackHandler turns info codes into listener events. The int status follows the player: 3
 * before prepareAsync, 5 and then 6 in onPrepared, 8 on pause, 7 on stop, 0 on reset, 1 on
 * release, 2 on error and 9 on completion. Every change is reported through onListenerCallback.
 * Positions and durations are kept in whole seconds, converted from the player's milliseconds.
 */
package com.ixraren.ottplayer.videoview.playerinstance;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ixraren.ottplayer.videoview.PptvMediaPlayer;
import com.ixraren.ottplayer.videoview.util.LogUtil;
import com.ixraren.ottplayer.videoview.util.WeakHandler;
import com.ixraren.playerservice.iplayer.BaseStatusListener;
import com.ixraren.playerservice.iplayer.IMediaPlayer;
import com.ixraren.playerservice.iplayer.IPlayer;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * PPTVPlayer implementation
 */
public class PPTVPlayerImp implements IPlayer {
    /**
     * Starts at 1, the same value mediaRelease sets, so a new instance counts as released.
     */
    int status = 1;
    int duration;
    /**
     * The position in seconds saved by mediaStop; getPostion returns it whenever the player is
     * neither started nor paused.
     */
    int stopPos;
    /**
     * Created and released on the media thread, and set to null by mediaRelease or by a failed
     * setDataSource. The control methods read it from the caller's thread.
     */
    IMediaPlayer mediaPlayer;

    private static final int MSG_MEDIA_PREPARE = 20001;
    private static final int MSG_MEDIA_RESET = 20002;
    private static final int MSG_MEDIA_STOP = 20003;
    private static final int MSG_MEDIA_RELEASE = 20004;
    private static final int MSG_MEDIA_PLAY = 20005;
    private static final int MSG_MEDIA_REMOVE = 20006;
    private static final int STATE_NEW_START = 20007;
    private static final int MSG_SET_ENG = 20008;
    /**
     * Must match the message code handled by CallbackHandler.
     */
    private static final int MSG_EVENT_CALLBACK = 20010;
    private MediaHandler mediaHandler;
    SurfaceHolder mSurfaceHolder;
    MediaPlayInfo info;
    private Context mContext;
    /**
     * Static, so each call to init replaces the callback for every instance.
     */
    private static IPlayer.OnCreateMediaPlayerCallback userCall;
    public static final String TAG = "MP--";
    private HandlerThread mediaThread;
    private HandlerThread callbackThread;
    private static Context appCtx;
    /**
     * Taken from info.lis in playVideo. It is null before the first play, so every callback checks
     * it before use.
     */
    BaseStatusListener listener;
    CallbackHandler callbackHandler;
    int mVideoWidth;
    int mVideoHeight;
    /**
     * Playback starts only when both this flag and mIsVideoReadyToBePlayed are true. Whichever of
     * onPrepared and onVideoSizeChanged runs second calls start.
     */
    boolean mIsVideoSizeKnown = false;
    boolean hasActiveHolder = false;
    boolean mIsVideoReadyToBePlayed = false;
    /**
     * Used only when the player is not a PptvMediaPlayer; otherwise changeScale passes the scale
     * on directly.
     */
    private Scale mDisplayMode = Scale.SCALE_SCREEN;
    /**
     * Set and cleared by CallbackHandler for info codes 723 and 725.
     */
    boolean changeFtStart;
    /**
     * Construct PPTVPlayerImp with context and the holder
     */
    public PPTVPlayerImp(Context context, SurfaceHolder holder) {
        mContext = context;
        mSurfaceHolder = holder;
        mSurfaceHolder.addCallback(mSHCallback);
    }

    /**
     * the initialize
     * @param context the global context instance
     * @param callback user callback
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean init(Context context, OnCreateMediaPlayerCallback callback, int syncPlayerType) {
        // Both thread loopers are taken right after start; getLooper waits until each thread's
        // looper is ready. init always returns false.
        userCall = callback;

        mediaThread = new HandlerThread(TAG);
        mediaThread.start();
        callbackThread = new HandlerThread("CallBackThread");
        callbackThread.start();
        mediaHandler = new MediaHandler(new WeakReference<Looper>(mediaThread.getLooper()),
                this);
        callbackHandler = new CallbackHandler(new WeakReference<Looper>(callbackThread.getLooper()),
               this);
        appCtx = context.getApplicationContext();
        return false;
    }

    @Override
    public void setEngine(String name){
        // If no PptvMediaPlayer exists yet, the request is dropped; nothing is queued for later.
        if (mediaPlayer == null || !(mediaPlayer instanceof PptvMediaPlayer)) {
            return;
        }

        Message msg = Message.obtain();
        msg.obj = name;
        msg.what = MSG_SET_ENG;

        mediaHandler.sendMessage(msg);
    }

    @Override
    public String[] getEngineName(){
        return PptvMediaPlayer.getEngineList();
    }

    @Override
    public int getSpeed() {
        if (mediaPlayer == null || !(mediaPlayer instanceof PptvMediaPlayer)) {
            return 0;
        }
        // The value is divided by 1024 with truncation, for example 2048 → 2 and 1000 → 0.
        return ((PptvMediaPlayer)mediaPlayer).getSpeed()/1024;
    }

    @Override
    public int getCurrentStatus(){
        return status;
    }

    /**
     * Clears per-video values so the new request does not inherit the old size, duration or stop
     * position.
     */
    private void doCleanUp() {
        duration = 0;
        stopPos=0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mIsVideoReadyToBePlayed = false;
        mIsVideoSizeKnown = false;
    }

    final void playVideo(final MediaPlayInfo info) {
        if (null == info || TextUtils.isEmpty(info.url)) {
            return;
        }
        LogUtil.d(TAG, "playvideo invoke with path=" + info.url);
        try {
            // Create a new media player and set the listeners
            doCleanUp();
            // Polls every 20 ms while holding this player's lock until surfaceCreated sets
            // hasActiveHolder. The media thread stays blocked, and the command queue with it, as
            // long as no surface exists. An interrupt is logged and the loop keeps waiting.
            synchronized (this) {
                while (!hasActiveHolder) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Releases any previous instance before creating a new one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new com.ixraren.ottplayer.videoview.PptvMediaPlayer(mContext);
            // Locks on the new player, the same lock mediaRemove takes, so a remove cannot run in
            // the middle of setup.
            synchronized (mediaPlayer) {
                Log.v(TAG, "mediaPlayer created!!");
                if (mediaPlayer instanceof PptvMediaPlayer) {
                    PptvMediaPlayer pptvPlayer = (PptvMediaPlayer) mediaPlayer;
                    // An engIndex of -1 means the default engine (null). Any other index outside
                    // the list is set to the last entry; for example, with 3 engines, 5 or -2 both
                    // become 2, and info is changed to hold it.
                    if (info.engIndex == -1) {
                        pptvPlayer.setEngine(null);
                    }else {
                        String[] engineList = PptvMediaPlayer.getEngineList();
                        if (engineList == null || engineList.length == 0) {
                            pptvPlayer.setEngine(null);
                        } else {
                            if (info.engIndex > PptvMediaPlayer.getEngineList().length - 1 || info.engIndex<0) {
                                info.engIndex = PptvMediaPlayer.getEngineList().length - 1;
                            }
                            pptvPlayer.setEngine(PptvMediaPlayer.getEngineList()[info.engIndex]);
                        }
                    }
                }
                mediaPlayer.setDataSource(info.url);
                setListener(mediaPlayer);
                // The listener is set before the status 3 report so that the report reaches this
                // request's listener.
                listener = info.lis;
                mediaPlayer.setDisplay(mSurfaceHolder);
                status = 3;
                onListenerCallback(status);
                LogUtil.d(TAG, "prepare invoke");
                mediaPlayer.prepareAsync();
            }
        } catch (IOException ex) {
            Log.e(TAG, "set data source ioexception,error: " + ex.getMessage(), ex);
            // The failed player is released and status 2 is reported.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // The listener is set here too, so a failure before it was assigned above still
            // reaches this request's listener.
            listener = info.lis;
            status = 2;
            onListenerCallback(status);
            return;
        }
    }

    private void setListener(final IMediaPlayer player) {
        player.setOnComletionListener(new IMediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(IMediaPlayer mp1) {
                status = 9;
                onListenerCallback(status);
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // The error codes are copied into info before the status 2 report. reset() only
                // posts a message, so the reset runs later on the media thread.
                status = 2;
                info.what = what;
                info.extra = extra;
                onListenerCallback(status);
                reset();
                return false;
            }
        });
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                // Each buffering update starts its own thread to send event 15 with the percent
                // stored in info.
                info.bufferingPercent=percent;
                if(listener!=null) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            listener.onEvent(15,info);
                        }
                    }).start();
                }
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Info codes go through callbackHandler so their listener calls run one by one on
                // the callback thread, in arrival order. They are dropped while no listener is
                // set.
                if (listener != null) {
                    Log.e(TAG, "oninfo ,what" + what + ",extra:" + extra);
                    Message msg = Message.obtain();
                    msg.what = MSG_EVENT_CALLBACK;
                    msg.arg1 = what;
                    msg.arg2 = extra;
                    callbackHandler.sendMessage(msg);

                }
                return false;
            }
        });
        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete(final IMediaPlayer mp) {
                // Event 13 reports the new position and duration in seconds. It is not sent while
                // changeFtStart is set.
                if (listener != null && !changeFtStart) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            info.currentPos = mp.getCurrentPosition() / 1000;
                            info.duration = mp.getDuration() / 1000;
                            listener.onEvent(13,info);
                        }
                    }).start();
                }
            }
        });
            player.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height) {
                // A size with a zero width or height is only logged and never marks the size as
                // known.
                if (width != 0 && height != 0) {
                    LogUtil.d(TAG, "on video size changed,with w:" + width + ",h:" + height);
                    mIsVideoSizeKnown = true;
                    mVideoWidth = width;
                    mVideoHeight = height;
                    if (mSurfaceHolder != null) {
                        // The surface resize is posted through weakHandler instead of being done
                        // on this callback's thread.
                        weakHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSurfaceHolder.setFixedSize(mVideoWidth,mVideoHeight);
                            }
                        });
                    }
                    // This starts playback when the size arrives after onPrepared; otherwise
                    // onPrepared starts it.
                    if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
                        LogUtil.d(TAG, "started when video size changed,mIsVideoSizeKnown:" + mIsVideoSizeKnown + ",withDuration:" + duration);
                        player.start();
                        status = 6;
                        onListenerCallback(status);
                    }
                } else {
                    Log.e(TAG, "invalid video width(" + width + ") or height(" + height
                            + ")");
                }
            }
        });
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(IMediaPlayer mp) {
                // The duration is read first because seekTo refuses to seek while it is 0. The
                // pre-seek happens only when startPos, in seconds, is positive and headType is not
                // 0.
                setDuration();
                if(info!=null) {
                    if(info.startPos>0&&info.headType!=0){
                        seekTo(info.startPos);
                        LogUtil.d(TAG, "preseek invoke with time:" + info.startPos + "s");
                    }
                }
                status = 5;
                onListenerCallback(status);
                LogUtil.d(TAG, "onPrepared,withDuration:" + duration);
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                mIsVideoReadyToBePlayed = true;
                // Without a known size, start is left to onVideoSizeChanged, but status 6 is
                // reported below either way.
                if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
                    player.start();
                    LogUtil.d(TAG, " started when onPrepared,mIsVideoSizeKnown:" + mIsVideoSizeKnown);
                } else {
                    LogUtil.d(TAG, "won't started when onPrepared,mIsVideoSizeKnown:" + mIsVideoSizeKnown + ",withDuration:" + duration);
                }
                status = 6;
                onListenerCallback(status);
                LogUtil.d(TAG, "on status:" + status + " ,onStarted,withDuration:" + duration);
            }
        });
    }

    @Override
    public void play(MediaPlayInfo info) {
        LogUtil.i(TAG, "play() invoked!");
        // Only queues the request; info is stored and the player built on the media thread, after
        // any commands already queued.
        Message msg = new Message();
        msg.what = MSG_MEDIA_PREPARE;
        msg.obj = info;
        mediaHandler.sendMessage(msg);

    }

    @Override
    public void remove(boolean isStop) {
        Message msg = new Message();
        msg.what = MSG_MEDIA_REMOVE;
        // The boolean is boxed into obj, and MediaHandler unboxes it.
        msg.obj = isStop;
        mediaHandler.sendMessage(msg);
    }

    @Override
    public void removeImmediately(boolean isStop) {
        LogUtil.i(TAG, "removeImmediately() invoked!");
        mediaRemove(isStop);
    }

    @Override
    public void pause() {
        LogUtil.i(TAG, "pause() invoked! with status:" + status);
        IMediaPlayer player = mediaPlayer;
        // Pause is allowed only from status 6, and resume only from 8, so repeated calls do
        // nothing.
        if (player == null || status != 6) {
            return;
        }else  {
            player.pause();
            status = 8;
            onListenerCallback(status);
        }

    }

    @Override
    public void resume() {
        if (mediaPlayer == null || status != 8) {
            return;
        }else {
	        LogUtil.i(TAG, "resume() invoked!");
	        mediaPlayer.start();
            status = 6;
            onListenerCallback(status);
        }
    }

    @Override
    public void changeFt(int ct) {
        if (mediaPlayer instanceof PptvMediaPlayer) {
            ((PptvMediaPlayer)mediaPlayer).changeFt(ct);
            LogUtil.d(TAG, "changeFt:"+ct);
        }

    }


    @Override
    public void changeScale(Scale scale) {
        Log.i(TAG, "changeScale() invoked");
        if (mediaPlayer instanceof PptvMediaPlayer) {
            ((PptvMediaPlayer)mediaPlayer).changeScale(scale.ordinal());
            LogUtil.d(TAG, "changeScale:"+scale.toString());
        }else {
            // Without a PptvMediaPlayer the scale is only remembered.
            mDisplayMode = scale;
        }
    }


    private void removeCallBack() {
        mSurfaceHolder.removeCallback(mSHCallback);
    }

    @Override
    public int getPostion() {
        int position=0;
        // The player is asked only when it is started or paused; in any other state the saved
        // stopPos is returned.
        if (mediaPlayer != null && (status == 6 || status == 8)) {
            position = mediaPlayer.getCurrentPosition()/1000;
        }
        else position = stopPos;
        return position;
    }

    /**
     * Converts milliseconds to whole seconds, for example 125400 → 125.
     */
    public void setDuration() {
        if(mediaPlayer!=null)
            duration = mediaPlayer.getDuration()/1000;
    }

    @Override
    public int getDuration() {
        int duration = this.duration;
        return duration;
    }

     /*
     * @Named seekTo
     * @Summary
     * 	seek
     * @Param msec the time to seek to, in seconds.
     */
    @Override
    public void seekTo(int msec) {
        Log.i(TAG, "Seek to:" + msec+",with duration:"+getDuration());
        if(mediaPlayer==null)
            return;
        // The duration is reloaded first. A negative target, or a duration of 0, means no seek.
        setDuration();
        if(msec<0||getDuration()<=0){
            Log.i(TAG,"Seek to:" + msec+",with duration:"+getDuration()+",won't seek ,return");
            return;
        }
        int seekToTime = msec;
        // Targets past the end are clamped; for example, a duration of 120 and a target of 150
        // seek to 120, sent as 120000 ms. Event 12 is then sent on a new thread.
        if(seekToTime>getDuration()&&getDuration()>0){
            seekToTime = getDuration();
            Log.i(TAG,"Seek to time>totalTime:"+getDuration()+",reset seekToTime to totaltime");
        }
        mediaPlayer.seekTo(seekToTime*1000);
        if(listener!=null){
            new Thread(new Runnable() {

                @Override
                public void run() {
                    listener.onEvent(12,info);
                }
            }).start();
        }
    }

    @Override
    public void release() {
        // Release, reset and stop only post a message, so they run after every command queued
        // before them.
        Message msg = new Message();
        msg.what = MSG_MEDIA_RELEASE;
        mediaHandler.sendMessage(msg);
    }

    @Override
    public void reset() {
        Message msg = new Message();
        msg.what = MSG_MEDIA_RESET;
        mediaHandler.sendMessage(msg);
    }

    @Override
    public void stop() {
        Message msg = new Message();
        msg.what = MSG_MEDIA_STOP;
        mediaHandler.sendMessage(msg);
    }

    final void mediaRemove(boolean isStop) {
        if (mediaPlayer != null && (status != 1 || status != 0)) {
            synchronized (mediaPlayer) {
                LogUtil.i(TAG, "remove() invoked!");
                // When isStop is true, stop is skipped; reset and release run in both cases.
                if (!isStop) {
                    mediaStop();
                } else {
                    LogUtil.i(TAG, "remove() without stop() case  stop reason error ");
                }
                mediaReset();
                mediaRelease();
            }
        } else {
            LogUtil.i(TAG, "remove() fail because status is " + status + " or mediaPlayer=" + mediaPlayer);
        }
    }

    final void mediaStop() {
        LogUtil.d(TAG, "stop() invoked!");
        // The position is saved before the status check, so it is kept even when no stop happens.
        // It must be read before the status changes, because getPostion asks the player only in
        // status 6 or 8.
        stopPos = getPostion();
        duration = getDuration();
        LogUtil.d(TAG, "stop position:" + stopPos + "  duration:" + duration);
        // Stop runs only from status 2, 5, 6, 8 or 9.
        if (mediaPlayer == null || status == 1 || status == 0 || status == 7 || status == 3) {
            return;
        }else {
	        mediaPlayer.stop();
	        Log.i(TAG, "stop() finish");
            status = 7;
            onListenerCallback(status);
        }
    }

    final void mediaRelease() {
        if(mediaPlayer!=null){
	        mediaPlayer.release();
            status = 1;
            onListenerCallback(status);
	        Log.i(TAG, "release() finish");
	        mediaPlayer = null;
        }
    }

    final void mediaReset() {
        // Skipped when already reset or released; release does not check status.
        if (mediaPlayer == null || status == 0 || status == 1) {
            return;
        }
        mediaPlayer.reset();
        Log.i(TAG, "reset() finish");
        status = 0;
        onListenerCallback(status);
    }

    /**
     * The parameter hides the field, so each thread reports the status from the time of the call.
     * stopPos, duration and info are read when the thread runs. Each report gets its own thread,
     * so the order in which reports reach the listener is not fixed.
     */
    final void onListenerCallback(final int status) {
        if (listener != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    if (status == 7) {

                        info.currentPos=stopPos ;
                        info.duration=duration;
                    }
                    info.status=status;
                    listener.onStatus(status, info);
                }
            }).start();
        }
    }

    @Override
    public void destroy() {
        // Quitting the loopers throws away commands not yet handled. Release then runs on the
        // caller's thread.
        if(mediaHandler != null) mediaThread.quit();
        if(callbackThread != null) callbackThread.quit();
        removeCallBack();
        mediaRelease();
    }

    SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(final SurfaceHolder holder, int format, final int width,
                                   final int height) {
            Log.i(TAG, "surfaceChanged in thread " + Thread.currentThread().getId());

            // Event 14 is sent with the new surface size, on the thread that calls surfaceChanged.
            if(listener!=null){
                info.w=width;
                info.h=height;
                listener.onEvent(14,info);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "surfaceCreated in thread " + Thread.currentThread().getId());
            mSurfaceHolder = holder;
            // Here this is the callback object, not the player, so playVideo sees the new flag by
            // polling, not through notifyAll.
            synchronized (this) {
                hasActiveHolder = true;
                notifyAll();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i(TAG, "surfaceDestoryed in thread " + Thread.currentThread().getId());
            synchronized (this) {
                hasActiveHolder = false;
                notifyAll();
            }
        }
    };

    /**
     * Built with the instance; only the surface resize in onVideoSizeChanged uses it.
     */
    WeakHandler<PPTVPlayerImp> weakHandler = new WeakHandler<>(this);

}
