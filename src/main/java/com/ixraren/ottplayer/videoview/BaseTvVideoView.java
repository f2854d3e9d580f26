/*
 * Plays video on a wallpaper-style surface view and exposes it through IPlayer. Control calls such
 * as play, stop, reset, release and remove are posted to a media HandlerThread. That thread runs
 * playVideo and the media* methods one at a time. Info callbacks from the player go to a second
 * callback thread, while status changes and most events reach the BaseStatusListener on a new
 * thread each. The view, the player listeners and both handlers share the status code, duration,
 * stop position, video size and the current MediaPlayInfo. init must run before any queued call,
 * and playback waits for the surface, prepares asynchronously and starts once both the prepared
 * and video-size callbacks have fired.
 */
package com.ixraren.ottplayer.videoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ixraren.ottplayer.videoview.util.LogUtil;
import com.ixraren.player.widget.WallpaperVideoView;
import com.ixraren.playerservice.iplayer.BaseStatusListener;
import com.ixraren.playerservice.iplayer.IMediaPlayer;
import com.ixraren.playerservice.iplayer.IPlayer;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import android.os.Handler;
import android.os.Looper;

@Deprecated
public class BaseTvVideoView extends WallpaperVideoView implements IPlayer {
    public static final String TAG = "MP--";
    private boolean setDataSouce;
    /**
     * Length in seconds, taken from the player's millisecond duration divided by 1000 when it is
     * prepared or when the engine changes.
     */
    int duration;
    boolean mIsVideoReadyToBePlayed;
    BaseStatusListener listener;
    volatile IMediaPlayer mediaPlayer;
    boolean mIsVideoSizeKnown;
    /**
     * Status code shared by every thread; it starts at 1, the same value mediaRelease sets, and
     * listener notifications carry whatever value is set here.
     */
    volatile int status = 1;
    /**
     * Position in seconds recorded by mediaStop and returned by getPostion whenever the status is
     * not 6 or 8.
     */
    int stopPos;
    BaseTvVideoView.CallbackHandler callbackHandler;
    SurfaceHolder mSurfaceHolder;
    private IPlayer.Scale mDisplayMode;
    int mVideoWidth;
    int mVideoHeight;
    private HandlerThread callbackThread;
    /**
     * Set and cleared by SurfaceCallback; playVideo polls it and does not create a player until it
     * is true.
     */
    boolean hasActiveHolder;
    private BaseTvVideoView.MediaHandler mediaHandler;
    /**
     * MediaHandler switches on these literal values, and InfoListener and CallbackHandler use
     * 20010 directly, so a change here must be made there too.
     */
    private static final int MSG_MEDIA_PREPARE = 20001;
    private static final int MSG_MEDIA_RESET = 20002;
    private static final int MSG_MEDIA_STOP = 20003;
    private static final int MSG_MEDIA_RELEASE = 20004;
    private static final int MSG_MEDIA_PLAY = 20005;
    private static final int MSG_MEDIA_REMOVE = 20006;
    private static final int STATE_NEW_START = 20007;
    private static final int MSG_SET_ENG = 20008;
    private static final int MSG_EVENT_CALLBACK = 20010;
    /**
     * True between info codes 723 and 725, and while true SeekCompleteListener suppresses its seek
     * event.
     */
    boolean changeFtStart;
    /**
     * The MediaPlayInfo of the latest play request, set by MediaHandler; every listener
     * notification passes it, after writing fields such as positions, buffering percent or error
     * codes into it.
     */
    MediaPlayInfo info;
    private HandlerThread mediaThread;
    /**
     * Registered on the surface holder by addSurfaceCallBack, which init calls, so hasActiveHolder
     * only changes after init.
     */
    SurfaceHolder.Callback mSHCallback = new SurfaceCallback(this);

    public BaseTvVideoView(Context context) {
        this(context, (AttributeSet)null);
    }

    public BaseTvVideoView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public BaseTvVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mIsVideoSizeKnown = false;
        this.hasActiveHolder=false;
        this.mIsVideoReadyToBePlayed = false;
        this.mDisplayMode = IPlayer.Scale.SCALE_SCREEN;
    }

    /**
     * Creates the media and callback threads with a handler bound to each looper, so all later
     * queued calls depend on this running first. It also hooks the surface callback and stores the
     * callback and application context in static fields. It returns false in every case.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean init(Context context, IPlayer.OnCreateMediaPlayerCallback callback,int version) {
        userCall=callback;
        mediaThread=new HandlerThread(TAG);
        mediaThread.start();
        callbackThread=new HandlerThread("CallBackThread");
        callbackThread.start();

        mediaHandler=new BaseTvVideoView.MediaHandler(new WeakReference<>(mediaThread.getLooper()),this);
        callbackHandler=new BaseTvVideoView.CallbackHandler(new WeakReference<>(callbackThread.getLooper()),this);

        addSurfaceCallBack();
        appCtx = context.getApplicationContext();
        return false;
    }


    /**
     * Only queues the engine change when the current player is a PptvMediaPlayer; with no player
     * yet the request is dropped rather than kept for the next play.
     */
    @Override
    public void setEngine(String name) {
        if(mediaPlayer!=null&&mediaPlayer instanceof PptvMediaPlayer){
            Message msg=Message.obtain();
            msg.obj=name;
            msg.what=MSG_SET_ENG;
            mediaHandler.sendMessage(msg);
        }
    }

    @Override
    public String[] getEngineName() {
        return PptvMediaPlayer.getEngineList();
    }

    /**
     * Divides the player's raw speed by 1024 with integer division, so 2048 gives 2 and 1000 gives
     * 0; any other player, or none, yields 0.
     */
    @Override
    public int getSpeed() {
        if(mediaPlayer!=null&&mediaPlayer instanceof PptvMediaPlayer){
            return ((PptvMediaPlayer)mediaPlayer).getSpeed()/1024;
        }
        return 0;
    }

    @Override
    public int getCurrentStatus() {
        return this.status;
    }

    /**
     * Clears per-video state before a new source is opened, so that onMeasure falls back to the
     * default size and neither start path fires until fresh prepared and size callbacks arrive.
     */
    private void doCleanUp() {
        this.duration = 0;
        this.stopPos=0;
        this.mVideoWidth = 0;
        this.mVideoHeight = 0;
        this.mIsVideoReadyToBePlayed = false;
        this.mIsVideoSizeKnown = false;
        setDataSouce=false;
    }

    /**
     * Only non-PptvMediaPlayer scales reach mDisplayMode through changeScale. Ordinal 0 goes
     * straight to the aspect calculation, ordinal 1 measures by the parent first and then
     * overrides that with the same calculation, and any other ordinal keeps the parent's
     * measurement.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(this.mVideoWidth > 0 && this.mVideoHeight > 0) {
            switch(this.mDisplayMode.ordinal()) {
                case 0:
                    break;
                case 1:
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    break;
                default:
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
            }
            // Each side starts as the size the spec allows, and the longer side of the video's
            // aspect is then stretched. For a 1920x1080 video in a 1280x1280 box, 1920*1280
            // exceeds 1080*1280, so width becomes 1920*1280/1080 = 2275 with integer division
            // while height stays 1280.
            int width = getDefaultSize(this.mVideoWidth, widthMeasureSpec);
            int height = getDefaultSize(this.mVideoHeight, heightMeasureSpec);
            if(this.mVideoWidth * height > this.mVideoHeight * width) {
                width = this.mVideoWidth * height / this.mVideoHeight;
            } else if(this.mVideoWidth * height < this.mVideoHeight * width) {
                height = this.mVideoHeight * width / this.mVideoWidth;
            }

            this.setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Runs on the media thread through MediaHandler, so it may block while it waits for the
     * surface. It replaces any old player with a new PptvMediaPlayer, picks the engine, sets the
     * source, listeners and display, then reports status 3 and calls prepareAsync. The rest of
     * playback continues in PreparedListener and VideoSizeChangedListener.
     */
    final void playVideo(MediaPlayInfo playInfo) {
        LogUtil.d(TAG,"playvideo invoke with path="+playInfo.url);
        if(playInfo != null && !TextUtils.isEmpty(playInfo.url)) {
            try {
                this.doCleanUp();
                // wait until the surface has been created
                synchronized(this){
                    // Polls every 20 ms while holding this view's monitor. SurfaceCallback locks
                    // itself rather than the view, so this wait does not block surfaceCreated from
                    // setting the flag.
                    while(!hasActiveHolder) {
                        try {
                            Thread.sleep(20L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Releases any previous instance before creating a new one.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer=new PptvMediaPlayer(getContext());

                synchronized(mediaPlayer){
                    Log.v(TAG,"mediaPlayer created!!");
                    if(mediaPlayer instanceof PptvMediaPlayer) {
                        PptvMediaPlayer player = (PptvMediaPlayer) mediaPlayer;
                        // An engine index of -1 leaves the choice to the player. Any other index
                        // that is negative or past the end of the list is replaced with the last
                        // engine: with three engines, 5 or -2 both become 2. The corrected index
                        // is written back into playInfo.
                        if (playInfo.engIndex == -1) {
                            player.setEngine(null);
                        } else {
                            String[] engines = PptvMediaPlayer.getEngineList();
                            if (engines == null || engines.length == 0) {
                                player.setEngine(null);
                            } else {
                                if (playInfo.engIndex > PptvMediaPlayer.getEngineList().length-1||playInfo.engIndex<0) {
                                    playInfo.engIndex = PptvMediaPlayer.getEngineList().length-1;
                                }
                                player.setEngine(PptvMediaPlayer.getEngineList()[playInfo.engIndex]);
                            }
                        }
                    }
                    mediaPlayer.setDataSource(playInfo.url);
                    // The listeners are attached before the display is set and before prepareAsync
                    // is called, so the prepared and size callbacks cannot be missed.
                    setListener(mediaPlayer);
                    listener = playInfo.lis;
                    setDataSouce =true;
                    mSurfaceHolder = this.getSurfaceHolder();
                    mediaPlayer.setDisplay(mSurfaceHolder);
                    // Status 3 is reported before prepareAsync. mediaStop checks for it and skips
                    // player.stop while preparation is still pending.
                    this.status = 3;
                    this.onListenerCallback(this.status);
                    LogUtil.d(TAG,"prepare invoke");
                    mediaPlayer.prepareAsync();
                }

            } catch (IOException e) {
                // If setting the source fails, the player is released and status 2 is reported.
                Log.e(TAG, "set data source ioexception,error: " + e.getMessage(), e);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                listener = playInfo.lis;
                this.status = 2;
                this.onListenerCallback(this.status);
            }
        }

    }
    /**
     * Each listener holds this view and writes the shared fields. The size and prepared listeners
     * also keep this player, so they start the instance they were built for.
     */
    private void setListener(IMediaPlayer mediaPlayer) {
        mediaPlayer.setOnComletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        mediaPlayer.setOnInfoListener(new InfoListener(this));
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this, mediaPlayer));
        mediaPlayer.setOnPreparedListener(new PreparedListener(this, mediaPlayer));
    }


    /**
     * Only queues the request. The MediaPlayInfo is stored in info and played on the media thread,
     * after any stop, reset or remove queued before it.
     */
    @Override
    public void play(MediaPlayInfo playInfo) {
        LogUtil.i(TAG,"play() invoked!");
		Message msg=new Message();
		msg.what=MSG_MEDIA_PREPARE;
		msg.obj=playInfo;
		mediaHandler.sendMessage(msg);
    }
    /**
     * Queued behind earlier play requests; removeImmediately instead runs the same teardown on the
     * caller's thread.
     */
    @Override
    public void remove(boolean stop){
        Message msg=new Message();
        msg.what=MSG_MEDIA_REMOVE;
        msg.obj=Boolean.valueOf(stop);
        mediaHandler.sendMessage(msg);
    }
    @Override
    public void removeImmediately(boolean stop){
        LogUtil.i(TAG,"removeImmediately() invoked!");
        mediaRemove(stop);
    }

    /**
     * Calls the player's pause only when not already at status 8, but always sets and reports
     * status 8, even when there is no player.
     */
    @Override
    public void pause() {
        LogUtil.i(TAG,"resume() invoked!");
        IMediaPlayer player = mediaPlayer;
        if (player!= null && status != 8) {
            player.pause();
        }
        status = 8;
        onListenerCallback(status);
    }

    /**
     * The player is restarted only from status 8. Status 6 is set and reported in every case,
     * including when nothing was paused.
     */
    @Override
    public void resume() {
        LogUtil.i(TAG,"resume() invoked!");
        if (mediaPlayer!= null && status == 8) {
            mediaPlayer.start();
        }

        status = 6;
        onListenerCallback(status);
    }

    @Override
    public void changeFt(int ft) {
        if(mediaPlayer instanceof PptvMediaPlayer){
            ((PptvMediaPlayer)mediaPlayer).changeFt(ft);
            LogUtil.d(TAG,"changeFt:"+ft);
        }
    }

    /**
     * A PptvMediaPlayer scales on its own, using the scale's ordinal. For other players, or when
     * there is none, the mode is stored for onMeasure and a layout pass is requested.
     */
    @Override
    public void changeScale(IPlayer.Scale scale) {
        Log.i(TAG, "changeScale() invoked");
        if(mediaPlayer instanceof PptvMediaPlayer){

            ((PptvMediaPlayer)mediaPlayer).changeScale(scale.ordinal());
            LogUtil.d(TAG,"changeScale:"+scale.toString());
        }else{
            this.mDisplayMode = scale;
            this.requestLayout();
        }

    }
    public void addSurfaceCallBack(){
        mSurfaceHolder=this.getSurfaceHolder();
        mSurfaceHolder.addCallback(mSHCallback);
    }
    private void removeCallBack(){
        mSurfaceHolder.removeCallback(mSHCallback);
    }
    /**
     * Returns seconds: a live position is read only at status 6 or 8, so 125000 ms gives 125.
     * Otherwise it returns stopPos, which is 0 after doCleanUp.
     */
    @Override
    public int getPostion() {

        if(mediaPlayer != null && (status== 6||status==8)){
            return mediaPlayer.getCurrentPosition()/1000;
        }else{
            return this.stopPos;
        }

    }

    @Override
    public int getDuration() {
        return this.duration;
    }

    /**
     * Takes seconds and runs directly on the caller's thread, not through the media queue.
     */
    @Override
    public void seekTo(int seekToTime) {
        Log.i(TAG,"Seek to:"+seekToTime+",with duration:"+getDuration());
        if(mediaPlayer!=null){
            // A negative time returns before the seek notification below, so no event 12 is sent
            // for it.
            if (seekToTime < 0) {
                return;
            }
            // Times past the known duration are clamped to it: with duration 120, a request for
            // 150 becomes 120 and the player receives 120000 ms.
            if(seekToTime>getDuration()){
                seekToTime=getDuration();
                Log.i(TAG,"Seek to time>totalTime:"+getDuration()+",reset seekToTime to totaltime");
            }
            mediaPlayer.seekTo(seekToTime*1000);
        }

        // Event 12 is sent on a new thread right after the seek is issued, even when no player
        // exists. SeekCompleteListener may send a second event 12 once the seek finishes.
        if(listener!=null){
            (new Thread(new SeekToEventNotifier(this))).start();
        }

    }

    /**
     * Release, reset and stop are queued on the media thread, so they run in order with play and
     * with each other.
     */
    @Override
    public void release() {
		Message msg=new Message();
		msg.what=MSG_MEDIA_RELEASE;
		mediaHandler.sendMessage(msg);
    }
    @Override
    public void reset(){
		Message msg=new Message();
		msg.what=MSG_MEDIA_RESET;
		mediaHandler.sendMessage(msg);
    }

    @Override
    public void stop() {
		Message msg=new Message();
		msg.what=MSG_MEDIA_STOP;
		mediaHandler.sendMessage(msg);
    }
    /**
     * Runs stop (unless the flag says to skip it), then reset and release, while holding the
     * player's monitor, which playVideo also holds during setup. Each step reports its own status,
     * so the listener sees 7, 0 and 1 in turn, or only 0 and 1 when the stop is skipped.
     */
    final void mediaRemove(boolean stopbeforeremove) {
        if(this.mediaPlayer != null && (this.status != 1 || this.status != 0)) {
            synchronized(this.mediaPlayer) {
                LogUtil.i("MP--","remove() invoked!");
                if(!stopbeforeremove) {
                    this.mediaStop();
                } else {
                    LogUtil.i("MP--","remove() without stop() case  stop reason error ");
                }

                this.mediaReset();
                this.mediaRelease();
            }
        } else {
            LogUtil.i("MP--","remove() fail because status is " + this.status + " or mediaPlayer=" + this.mediaPlayer);
        }

    }

    final void mediaStop() {
        LogUtil.d("MP--","stop() invoked!");
        // The position is captured before status is changed to 7, because getPostion only reads
        // the player at status 6 or 8.
        this.stopPos=this.getPostion();
        this.duration=this.getDuration();
        LogUtil.d("MP--","stop position:"+this.stopPos+"  duration:"+this.duration);
        // player.stop is skipped at statuses 0, 1, 7 and 3, which cover a reset or released
        // player, a repeat stop and a prepare still pending. Status 7 is set in every case.
        if(this.mediaPlayer != null && this.status != 1 && this.status != 0 && this.status != 7 && this.status != 3) {
            this.mediaPlayer.stop();
        }

        Log.i(TAG, "stop() finish");
        this.status = 7;
        this.onListenerCallback(this.status);
    }
    /**
     * Clears the player reference and reports status 1, the same value a new view starts with,
     * even when no player existed.
     */
    final void mediaRelease() {
        if(mediaPlayer != null) {
            mediaPlayer.release();
        }
        Log.i(TAG, "release() finish");
        this.mediaPlayer = null;
        this.status = 1;
        onListenerCallback(this.status);
    }

    /**
     * Status is set to 0 before reset is called, so a listener firing during the reset already
     * sees 0. Status 0 is reported in every case.
     */
    final void mediaReset() {
        if(this.mediaPlayer != null && this.status != 0 && status != 1) {
            status=0;
            mediaPlayer.reset();
        }
        Log.i(TAG, "reset() finish");
        status=0;
        onListenerCallback(this.status);

    }
    /**
     * Every notification gets its own thread, so two status changes made in quick succession may
     * reach the listener in either order. Nothing is sent while no listener is set.
     */
    final void onListenerCallback(int aStatus) {
        if(listener != null) {
            (new Thread(new StatusNotifier(this, aStatus))).start();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Quits both loopers, after which messages sent to either handler are not processed; destroy
     * does not release the player itself.
     */
    @Override
    public void destroy() {
        if(mediaHandler!=null){
            mediaThread.quit();
        }
        if(callbackThread!=null){
            callbackThread.quit();
        }
    }

    private static IPlayer.OnCreateMediaPlayerCallback userCall;
    private static Context appCtx;

    /**
     * Runs on the callback thread. It turns player info codes into listener calls so they never
     * run on the player's callback thread.
     */
    static class CallbackHandler extends Handler {
        private WeakReference<BaseTvVideoView> videoRef;

        public CallbackHandler(WeakReference<Looper> looper, BaseTvVideoView videoView) {
            super(looper.get());
            this.videoRef = new WeakReference<>(videoView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view is held weakly, and a message that arrives after the view has been
            // collected is dropped.
            if(this.videoRef.get() != null) {
                switch(msg.what) {
                    // InfoListener queues this only when a listener is set. Every code goes to
                    // onInfo first, then selected codes also raise events: 701→4, 702→5, 3→0,
                    // 722→8, 724→9, 723→6, 725→7.
                    case 20010:
                        int what = msg.arg1;
                        int extra = msg.arg2;
                        this.videoRef.get().listener.onInfo(what, extra);
                        if(what == 701) {
                            this.videoRef.get().listener.onEvent(4, this.videoRef.get().info);
                        }

                        if(what == 702) {
                            this.videoRef.get().listener.onEvent(5, this.videoRef.get().info);
                        }

                        if(what == 3) {
                            this.videoRef.get().listener.onEvent(0, this.videoRef.get().info);
                        }

                        if(what == 722) {
                            this.videoRef.get().listener.onEvent(8, this.videoRef.get().info);
                        }

                        // Code 724 also refreshes the duration from the new engine, converting
                        // milliseconds to seconds, so 90500 becomes 90.
                        if(what == 724) {
                            this.videoRef.get().listener.onEvent(9, this.videoRef.get().info);
                            if(this.videoRef.get().mediaPlayer != null) {
                                this.videoRef.get().duration = this.videoRef.get().mediaPlayer.getDuration() / 1000;
                                Log.i("MP--", "change engine,reset duration:" + this.videoRef.get().duration + "s, with millseconds original :" + this.videoRef.get().mediaPlayer.getDuration());
                            }
                        }

                        // Codes 723 and 725 bracket a stream switch by toggling changeFtStart,
                        // which SeekCompleteListener checks.
                        if(what == 723) {
                            this.videoRef.get().changeFtStart = true;
                            this.videoRef.get().listener.onEvent(6, this.videoRef.get().info);
                        }

                        if(what == 725) {
                            this.videoRef.get().changeFtStart = false;
                            this.videoRef.get().listener.onEvent(7, this.videoRef.get().info);
                        }

                        Log.i("MP--", "what:" + what + " extra," + extra);
                }
            }

        }
    }

    /**
     * Runs on the media thread and serializes every player change queued by play, stop, reset,
     * release, remove and setEngine. Message codes it does not list are ignored.
     */
    static class MediaHandler extends Handler {
        private WeakReference<BaseTvVideoView> videoRef;

        public MediaHandler(WeakReference<Looper> looper, BaseTvVideoView videoView) {
            super(looper.get());
            this.videoRef = new WeakReference<>(videoView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(this.videoRef.get() != null) {
                switch(msg.what) {
                    case 20001:
                        this.videoRef.get().info = (MediaPlayInfo)msg.obj;
                        this.videoRef.get().playVideo(this.videoRef.get().info);
                        break;
                    case 20002:
                        this.videoRef.get().mediaReset();
                        break;
                    case 20003:
                        this.videoRef.get().mediaStop();
                        break;
                    case 20004:
                        this.videoRef.get().mediaRelease();
                        break;
                    case 20006:
                        boolean stopbeforeremove = ((Boolean)msg.obj).booleanValue();
                        this.videoRef.get().mediaRemove(stopbeforeremove);
                        break;
                    // setEngine only queues this message while the player is a PptvMediaPlayer.
                    // The player is read again here, at handling time.
                    case 20008:
                        String name = (String)msg.obj;
                        ((PptvMediaPlayer)this.videoRef.get().mediaPlayer).setEngine(name);
                        LogUtil.d("MP--", "setEngine:" + name);
                }
            }

        }
    }

    /**
     * Bridges surface lifecycle events to the view: creation and destruction toggle
     * hasActiveHolder, which playVideo waits on, and size changes are passed to the listener.
     */
    static class SurfaceCallback implements SurfaceHolder.Callback {
        final BaseTvVideoView view;

        SurfaceCallback(BaseTvVideoView view) {
            this.view = view;
        }

        /**
         * Writes the new surface size into info and sends event 14, only while a listener is set.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            Log.i("MP--", "surfaceChanged in thread " + Thread.currentThread().getId());
            if(this.view.listener != null) {
                this.view.info.w = w;
                this.view.info.h = h;
                this.view.listener.onEvent(14, this.view.info);
            }

        }

        /**
         * Setting the flag here unblocks the polling loop in playVideo on the media thread.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("MP--", "surfaceCreated in thread " + Thread.currentThread().getId());
            synchronized(this) {
                this.view.hasActiveHolder = true;
                this.notifyAll();
            }
        }

        /**
         * Clearing the flag makes the next playVideo wait again until a new surface is created.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("MP--", "surfaceDestoryed in thread " + Thread.currentThread().getId());
            synchronized(this) {
                this.view.hasActiveHolder = false;
                synchronized(this) {
                    this.notifyAll();
                }
            }
        }
    }

    /**
     * Delivers one status to the listener off the calling thread. For status 7 it first copies the
     * stop position and duration into info, so the listener sees where playback stopped.
     */
    static class StatusNotifier implements Runnable {
        final BaseTvVideoView view;
        final int status;

        StatusNotifier(BaseTvVideoView view, int status) {
            this.view = view;
            this.status = status;
        }

        @Override
        public void run() {
            if(this.status == 7) {
                this.view.info.currentPos = this.view.stopPos;
                this.view.info.duration = this.view.duration;
            }

            this.view.listener.onStatus(this.status, this.view.info);
        }
    }

    /**
     * Reports status 9 when playback reaches the end.
     */
    static class CompletionListener implements IMediaPlayer.OnCompletionListener {
        final BaseTvVideoView view;

        CompletionListener(BaseTvVideoView view) {
            this.view = view;
        }

        @Override
        public void onCompletion(IMediaPlayer mp) {
            this.view.status = 9;
            this.view.onListenerCallback(this.view.status);
        }
    }

    /**
     * Stores the error codes in info, reports status 2, then queues a reset on the media thread,
     * so status 0 follows after the error.
     */
    static class ErrorListener implements IMediaPlayer.OnErrorListener {
        final BaseTvVideoView view;

        ErrorListener(BaseTvVideoView view) {
            this.view = view;
        }

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            this.view.status = 2;
            this.view.info.what = what;
            this.view.info.extra = extra;
            this.view.onListenerCallback(this.view.status);
            this.view.reset();
            return false;
        }
    }

    /**
     * Records the percentage in info on the player's callback thread, then sends event 15 on a new
     * thread. The listener reads info when that thread runs, so it may see a later percentage.
     */
    static class BufferingUpdateListener implements IMediaPlayer.OnBufferingUpdateListener {
        final BaseTvVideoView view;

        BufferingUpdateListener(BaseTvVideoView view) {
            this.view = view;
        }

        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            this.view.info.bufferingPercent = percent;
            if(this.view.listener != null) {
                (new Thread(new BufferingEventNotifier(this))).start();
            }

        }

        static class BufferingEventNotifier implements Runnable {
            final BufferingUpdateListener owner;

            BufferingEventNotifier(BufferingUpdateListener owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                this.owner.view.listener.onEvent(15, this.owner.view.info);
            }
        }
    }

    /**
     * Passes every info code to the callback thread instead of handling it inline. Codes are
     * dropped while no listener is set.
     */
    static class InfoListener implements IMediaPlayer.OnInfoListener {
        final BaseTvVideoView view;

        InfoListener(BaseTvVideoView view) {
            this.view = view;
        }

        @Override
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            if(this.view.listener != null) {
                Message msg = Message.obtain();
                msg.what = 20010;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                this.view.callbackHandler.sendMessage(msg);
            }

            return false;
        }
    }

    /**
     * Sends event 12 with fresh position and duration once a seek finishes, except during a stream
     * switch between codes 723 and 725.
     */
    static class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
        final BaseTvVideoView view;

        SeekCompleteListener(BaseTvVideoView view) {
            this.view = view;
        }

        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if(this.view.listener != null && !this.view.changeFtStart) {
                (new Thread(new SeekEventNotifier(this, mp))).start();
            }

        }

        static class SeekEventNotifier implements Runnable {
            final SeekCompleteListener owner;
            final IMediaPlayer player;

            SeekEventNotifier(SeekCompleteListener owner, IMediaPlayer player) {
                this.owner = owner;
                this.player = player;
            }

            @Override
            public void run() {
                // The player's ms are converted to seconds for both currentPos and duration, so
                // 125000 gives 125.
                this.owner.view.info.currentPos = this.player.getCurrentPosition() / 1000;
                this.owner.view.info.duration = this.player.getDuration() / 1000;
                this.owner.view.listener.onEvent(12, this.owner.view.info);
            }
        }
    }

    /**
     * Records a non-zero video size and posts the surface resize to the view's thread. It starts
     * the player only if PreparedListener has already marked it ready, so whichever of the two
     * callbacks comes last starts playback.
     */
    static class VideoSizeChangedListener implements IMediaPlayer.OnVideoSizeChangedListener {
        final BaseTvVideoView view;
        final IMediaPlayer player;

        VideoSizeChangedListener(BaseTvVideoView view, IMediaPlayer player) {
            this.view = view;
            this.player = player;
        }

        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height) {
            if(0 != width && 0 != height) {
                this.view.mIsVideoSizeKnown = true;
                this.view.mVideoWidth = width;
                this.view.mVideoHeight = height;
                if(null != this.view.mSurfaceHolder) {
                    // setFixedSize is posted through the view rather than called on the player's
                    // callback thread.
                    this.view.post(new FixedSizeUpdater(this));
                }

                if(this.view.mIsVideoReadyToBePlayed && this.view.mIsVideoSizeKnown) {
                    this.player.start();
                }
            } else {
                Log.e("MP--", "invalid video width(" + width + ") or height(" + height + ")");
            }

        }

        /**
         * Reads the size when it runs, not when it was posted, so a later size change wins.
         */
        static class FixedSizeUpdater implements Runnable {
            final VideoSizeChangedListener owner;

            FixedSizeUpdater(VideoSizeChangedListener owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                this.owner.view.mSurfaceHolder.setFixedSize(this.owner.view.mVideoWidth, this.owner.view.mVideoHeight);
            }
        }
    }

    /**
     * Marks the player ready, starts it if the size is already known, stores the duration in
     * seconds, and reports statuses 5 and 6 followed by event 0.
     */
    static class PreparedListener implements IMediaPlayer.OnPreparedListener {
        final BaseTvVideoView view;
        final IMediaPlayer player;

        PreparedListener(BaseTvVideoView view, IMediaPlayer player) {
            this.view = view;
            this.player = player;
        }

        @Override
        public void onPrepared(IMediaPlayer mp) {
            this.view.status = 5;
            this.view.onListenerCallback(this.view.status);
            this.view.mVideoWidth = mp.getVideoWidth();
            this.view.mVideoHeight = mp.getVideoHeight();
            this.view.mIsVideoReadyToBePlayed = true;
            // If the size is still unknown, the player stays idle here and
            // VideoSizeChangedListener starts it. Status 6 is still reported below.
            if(this.view.mIsVideoReadyToBePlayed && this.view.mIsVideoSizeKnown) {
                this.player.start();
            }

            // Duration is kept in whole seconds: 3725400 ms becomes 3725.
            this.view.duration = mp.getDuration() / 1000;
            this.view.status = 6;
            LogUtil.d("MP--", "started invoke");
            this.view.onListenerCallback(this.view.status);
            if(this.view.listener != null) {
                (new Thread(new PreparedEventNotifier(this))).start();
            }

        }

        /**
         * Repeats the status as it stands when this thread runs, then sends event 0, which
         * CallbackHandler also sends for info code 3.
         */
        static class PreparedEventNotifier implements Runnable {
            final PreparedListener owner;

            PreparedEventNotifier(PreparedListener owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                this.owner.view.listener.onStatus(this.owner.view.status, this.owner.view.info);
                this.owner.view.listener.onEvent(0, this.owner.view.info);
            }
        }
    }

    /**
     * Sends event 12 for a requested seek without waiting for the player to finish seeking.
     */
    static class SeekToEventNotifier implements Runnable {
        final BaseTvVideoView view;

        SeekToEventNotifier(BaseTvVideoView view) {
            this.view = view;
        }

        @Override
        public void run() {
            this.view.listener.onEvent(12, this.view.info);
        }
    }
}
