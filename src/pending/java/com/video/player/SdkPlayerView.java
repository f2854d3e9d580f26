/*
 * A FrameLayout that holds a surface view and passes playback commands to a controller object, and
 * controls the system music volume through AudioManager. init creates the controller, then
 * publicInit fetches the audio manager, creates the surface view once, registers this view as its
 * holder callback and inserts it as the bottom child. When the surface is created, the holder goes
 * to the controller and the source is opened; when it is destroyed, the position is kept in
 * lastProgress and the player is reset. Play-state integers (3 playing, 4 paused, 8/9 buffering,
 * 10 ended) are read and written through the controller. release saves the URL's position and then
 * tears everything down; calling init again, as setChangeBitRate1 does, rebuilds it.
 */
package com.video.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.player.common.LogUtil;
import com.video.player.common.NiceUtil;
import com.video.player.common.PublicPlayerInterface;

/**
 * 播放器视图
 */

public class SdkPlayerView extends FrameLayout implements SurfaceHolder.Callback
{

    private static String TAG = "SdkPlayerView";
    private SdkPlayerController systemPlayerController;
    private Context context;
    private AudioManager mAudioManager;

    /**
     * Set by release() and cleared by init(); while true, surfaceCreated returns early so a late
     * surface does not reopen media on a released view.
     */
    private boolean isRelease=false;
    private AndroidSurfaceView surfaceView;
    /**
     * Position taken in surfaceDestroyed before the player is reset; release() sets it back to 0.
     */
    private int lastProgress;

    /**
     * Size type read by start(); a value of 0 is replaced there by 3301 before setVideoSize is
     * called.
     */
    public int videoSize;


    public SdkPlayerView(Context context)
    {
        super(context);
        init(context);
    }

    public SdkPlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors and again from setChangeBitRate1 after release(). A new
     * controller is built on every call, and isRelease is cleared so surface callbacks act again.
     */
    public void init(final Context context)
    {
        LogUtil.i(TAG+"-->SdkPlayerView,start of initialization");
        this.context = context;
        isRelease=false;
        systemPlayerController =new SdkPlayerController(context);
        setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
                                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                                    FrameLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);


        publicInit();
        LogUtil.i(TAG+"-->SdkPlayerView,initialize end");

    }


    /**
     * 初始化音频管理器
     */
    private void initAudioManager() {

        // Fetched once; releasePlayer sets it to null, so the next publicInit fetches it again.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        }
    }

    /**
     * 初始化SurfaceView
     */
    private void initSurfaceView()
    {

            // An existing surface view is reused; only after releasePlayer sets it to null is a
            // new one built.
            if (surfaceView == null)
            {
                LogUtil.i(TAG+"-->initialize surfaceView");
                surfaceView = new AndroidSurfaceView(context);

                if(surfaceView!=null){
                    logSurface();
                }

                // This registration drives surfaceCreated, surfaceChanged and surfaceDestroyed,
                // which open and reset the player.
                surfaceView.getHolder().addCallback(this);
            }
        }


    /**
     * 添加SurfaceView到contentView
     */
    private void addSurfaceView()
    {
        // addView throws if the child already has a parent, so removing it first lets this method
        // run more than once; index 0 keeps the surface under any other children.
        removeView(surfaceView);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                                                           LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(surfaceView, 0, params);
    }



    private void setSurfaceSize(int width, int height,int type) {

    }

    /**
     * Hands the surface holder to the controller, then asks it to open its source; called from
     * surfaceCreated and from restart after an end or error state.
     */
    private void openMediaPlayer() {

        systemPlayerController.setDisplay(surfaceView.getHolder());
        systemPlayerController.setDataSource();

        LogUtil.d(TAG+"-->openMediaPlayer()");
    }

    public void setVideoPlayUrl(String url)
    {
        LogUtil.i(TAG+"-->set_playback_parameters Url");
        // A null URL or a released controller is ignored without error; the full URL is written to
        // the log.
        if (url != null&&systemPlayerController!=null) {
            LogUtil.i(TAG+"-->set_playback_parameters_url:"+url);
            systemPlayerController.setVideoPlayUrl(url);
        }
    }

    public void setPlayerCallback(PublicPlayerInterface playerCallback)
    {
        if (systemPlayerController!=null)
        {
            systemPlayerController.setPlayerCallback(playerCallback);
        }
    }

    /**
     * 初始化
     */
    public void publicInit() {

        initAudioManager();
        initSurfaceView();
        addSurfaceView();

    }


    public void start() {
        if (systemPlayerController!=null)
        {
            // Sizing needs the parent's measured width and height, so it is posted to run after
            // layout, and it only runs if this view is attached. Example: videoSize 0 becomes 3301
            // before setVideoSize runs.
            ViewGroup parentLayout = (ViewGroup) getParent();
            if (parentLayout != null)
            {
                parentLayout.post(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        int mParentWidth = parentLayout.getWidth();
                        int mParentHeight = parentLayout.getHeight();
                        LogUtil.d(TAG + "-->start() mParentWidth" + mParentWidth + "mParentHeight" + mParentHeight);
                        LogUtil.d(TAG + "-->start() videoSize" + videoSize);
                        if (videoSize == 0)
                        {
                            // 默认尺寸类型
                            videoSize = 3301;
                        }

                        LogUtil.d(TAG + "-->start() videosize Type" + videoSize);
                        setVideoSize(videoSize);

                    }
                });
            }

            // Playback starts and state 3 is set at once, before the posted sizing runnable
            // executes.
            systemPlayerController.start();
            // 3: 播放中
            setCurrentPlayerState(3);
        }
    }


    /**
     * Despite the name, this only seeks the controller to startPlayTime and does not call start.
     */
    public void start(final int startPlayTime)
    {
        if (systemPlayerController!=null) {

            systemPlayerController.seekTo(startPlayTime);
        }
    }


    public void prepareVideo() {
        if (systemPlayerController != null) {
            LogUtil.i(TAG+"-->onPrepared");
            systemPlayerController.prepareVideo();

        }
    }

    /**
     * 快进（3301）或快退（3302）指定时长
     */
    public void videoSeekTo(final int type, final int time)
    {
        // Example with type 3301, position 50000, time 15000 and duration 60000: 65000 exceeds
        // 60000, so it seeks to 60000. With type 3302, position 10000 and time 15000: -5000 is
        // below 0, so it seeks to 0. Other type values do nothing.
        if (systemPlayerController != null) {
            if (type == 3301)
            {
                int currentPosition = systemPlayerController.getCurrentPosition();
                int duration = systemPlayerController.getDuration();
                if (systemPlayerController.getCurrentPosition() + time > systemPlayerController.getDuration())
                {
                    systemPlayerController.seekTo(systemPlayerController.getDuration());
                } else
                {
                    systemPlayerController.seekTo(systemPlayerController.getCurrentPosition() + time);
                }
            } else if (type == 3302)
            {
                int currentPosition = systemPlayerController.getCurrentPosition();
                if (systemPlayerController.getCurrentPosition() - time < 0)
                {
                    systemPlayerController.seekTo(0);
                } else
                {
                    systemPlayerController.seekTo(systemPlayerController.getCurrentPosition() - time);
                }
            }

        }
    }

    public void seekTo(final int time)
    {
        if (systemPlayerController != null) {

            systemPlayerController.seekTo(time);
        }
    }

    public int getmBufferPercentage()
    {
        return systemPlayerController.getmBufferPercentage();
    }

    public void resume() {
        if (systemPlayerController!=null)
        {
            systemPlayerController.resume();
            setCurrentPlayerState(3);

        }
    }

    public void reset() {
        if (systemPlayerController!=null)
        {
            systemPlayerController.reset();
        }
    }

    /**
     * Returns 0 when the controller is released or not in play state.
     */
    public int getCurrentPosition() {
        if (systemPlayerController != null && systemPlayerController.isInPlayState()) {
            return systemPlayerController.getCurrentPosition();
        }
        return 0;
    }


    public void resetPlayer()
    {
        if (systemPlayerController != null) {
            systemPlayerController.resetPlayer();
        }
    }

    public void stopPlay()
    {
        if (systemPlayerController!=null)
        {
            systemPlayerController.stopPlay();
        }


    }

    /**
     * Returns false without touching the controller when not in play state; otherwise it returns
     * the controller's result.
     */
    public boolean setPlayRate(float playRate) {

        boolean isSetDouble = false;
        if (systemPlayerController != null && isInPlayState()) {
            isSetDouble =  systemPlayerController.setPlaySpeed(playRate);

        }
        return isSetDouble;
    }



    public void setVideoView(int mVideoWidth, int mVideoHeight,int type)
    {

        setSurfaceSize( mVideoWidth, mVideoHeight,type);
    }
    public void setVideoSize(int videoSize) {

        LogUtil.d(TAG+"-->"+"setVideoSize:"+"Type:"+videoSize);

    }

    /**
     * 设置视频地址
     *
     * @param url 视频地址
     */
    public void setDataSource(String url)
    {
        LogUtil.i(TAG+"-->SdkPlayerView -->setDataSource");
        if (url != null&&systemPlayerController!=null) {
            LogUtil.i(TAG+"-->SdkPlayerView -->setDataSource:"+url);
            systemPlayerController.setDataSource(url);
        }
    }

    /**
     * 切换码率
     */
    @Deprecated
    public void setChangeBitRate(final String url, final int duration)
    {

        systemPlayerController.stopPlay();
        systemPlayerController.setDataSource(url);
        systemPlayerController.start();
        systemPlayerController.seekTo(duration);

    }

    public void setChangeBitRate1(final String url, final int duration)
    {
        // The callback is read before release() because release sets the controller to null.
        // release also saves the old URL's position, and init then builds a new controller and
        // surface view that the callback is attached to again.
        PublicPlayerInterface playerCallback = systemPlayerController.getPlayerCallback();
        this.release();
        init(context);
        setPlayerCallback(playerCallback);

        systemPlayerController.setDataSource(url);
        systemPlayerController.start();

    }


    /**
     * 0 is returned once the controller has been released.
     */
    public int getCurrentPlayerState()
    {
        if (systemPlayerController == null)
        {
            return 0;
        }
        int currentState = systemPlayerController.getCurrentPlayerState() ;
        return currentState;
    }

    public void setCurrentPlayerState(int stateIdle)
    {
        systemPlayerController.setCurrentPlayerState(stateIdle);
    }

    /**
     * Returns 0 when released or not in play state.
     */
    public int getDuration() {
        if (systemPlayerController != null && systemPlayerController.isInPlayState()) {
            return systemPlayerController.getDuration();
        }
        return 0;
    }


    /**
     * 获取最大音量
     */
    public int getMaxVolume() {
        // Result is 0 when the audio manager has not been fetched or has been released.
        int result = 0;
        if (mAudioManager != null) {
            result = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return result;
    }


    /**
     * 设置是否静音播放
     * @param isquiet 是否静音
     */
    public void setMute(boolean isquiet) {
        // Mutes or unmutes the music stream; flag 0 means no system volume UI is shown.
        if (mAudioManager != null)
        {
            if (isquiet)
            {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE,0);
            } else
            {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE,0);
            }

        }
    }


    /**
     * 获取当前设备的系统音量
     */
    public int getVolume() {
        int result = 0;
        if (mAudioManager != null) {
            result = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return result;
    }

    /**
     * 设置系统音量
     *
     * @param volume 音量大小
     */
    public void setVolume(int volume) {
        // Volume is on the music stream's scale, 0 to getMaxVolume(); flag 0 shows no system UI.
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    volume, 0);
        }
    }

    /**
     * 释放播放器 释放后不可用
     */
    public void releasePlayer()
    {

        // Unlike release(), this saves no position and leaves isRelease unchanged. After the
        // controller is set to null, the null-guarded methods here do nothing or return 0/false.
        LogUtil.i(TAG + "-->releasePlayer():");


        if (mAudioManager != null) {
            mAudioManager = null;
        }
        if (systemPlayerController != null) {
            // State is set to 0 before the controller is released.
            systemPlayerController.setCurrentPlayerState(0);
            systemPlayerController.release();
            systemPlayerController = null;
        }

        if (surfaceView!=null)
        {
            LogUtil.i(TAG+"-->releaseSurfaceView");
            // The callback is removed and the surface view is detached from this layout. The next
            // publicInit() creates and adds a fresh one.
            surfaceView.getHolder().removeCallback(this);
            removeView(surfaceView);
            surfaceView = null;
        }

        LogUtil.i(TAG+"-->releasePlayer():  successfully released the player");
    }


    /**
     * 释放播放器，清空进度
     */
    public void release() {
        // Set first so a surfaceCreated that arrives after this point does not reopen media.
        isRelease=true;
        //保存播放位置
        if (systemPlayerController != null) {


            // The position is saved only in states 3, 4, 8 and 9. The ended state saves 0 so the
            // next playback of that URL starts from the beginning, and any other state saves
            // nothing. This must happen before releasePlayer sets the controller to null.
            int currentState = systemPlayerController.getCurrentState();
            // 3: 播放中, 4: 暂停, 8: 缓冲播放, 9: 缓冲暂停
            if (currentState == 3 ||
                    currentState == 4 ||
                    currentState == 8 ||
                    currentState == 9)
            {
                NiceUtil.savePlayPosition(context, systemPlayerController.gettVideoPlayUrl(),
                                          systemPlayerController.getCurrentPosition());
                LogUtil.i(TAG + "-->release(): save play position ,URL:" + systemPlayerController.gettVideoPlayUrl() + ",duration:" + systemPlayerController.getCurrentPosition());

            } else if (currentState == 10) {
                // 10: 播放完成
                LogUtil.i(TAG+"-->release(): save play position,STATE_PLAY_END,position: 0");
                NiceUtil.savePlayPosition(context, systemPlayerController.gettVideoPlayUrl(), 0L);
            }

        }

        //释放播放器
        lastProgress=0;
        releasePlayer();

    }

    /**
     * 重新开始播放
     */
    public void restart()
    {


        // Paused (4) resumes as playing (3). Buffering-paused (9) resumes as buffering-playing
        // (8). Ended (10) or error (-1) reset the controller and reopen the source on the current
        // surface. Other states, including 0 after release, are only logged.
        if (getCurrentPlayerState() == 4)
        {
            systemPlayerController.start();
            setCurrentPlayerState(3);
            LogUtil.d(TAG+"-->STATE_PLAYING");
        } else if (getCurrentPlayerState() == 9) {
            systemPlayerController.start();
            setCurrentPlayerState(8);
        } else if (getCurrentPlayerState() == 10 ||
                getCurrentPlayerState() == -1) {
                // 播放完成或出错后重新打开
                systemPlayerController.reset();
                this.openMediaPlayer();

        } else {
            LogUtil.d(TAG+"-->NiceVideoPlayer在mCurrentState == " + getCurrentPlayerState() + ",not call restart().");
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Maps 3 to 4 and 8 to 9. The second check sees the state already moved to 4 after the
        // first branch, so only one branch runs per call. Other states, including 0 after release,
        // leave playback alone.
        if (getCurrentPlayerState() == 3) {
            systemPlayerController.pause();
            setCurrentPlayerState(4);
            LogUtil.d(TAG+"-->STATE_PAUSED");
        }
        if (getCurrentPlayerState() == 8) {
            systemPlayerController.pause();
            setCurrentPlayerState(9);
            LogUtil.d(TAG+"-->STATE_BUFFERING_PAUSED");
        }
    }

    public boolean isPlaying()
    {
        if (systemPlayerController == null) {
            return false;
        }
        return systemPlayerController.isPlaying();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Stops a surface that is created after release() from reopening media.
        if (isRelease)
        {
            return;
        }
        LogUtil.i(TAG + "-->surfaceCreated");
        if(surfaceView!=null)
        {
            logSurface();
        }


        // Media is opened only once a surface exists to draw into.
        openMediaPlayer();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, final int width, final int height)
    {
        LogUtil.i(TAG+"-->surfaceChanged");
        LogUtil.d(TAG+"-->"+"surfaceChanged:"+",width:"+width+",height:"+height+",type:"+format);

        // Only logs the screen position and visible rect of this layout and of the surface view;
        // the new width and height are not applied to anything.
        int[] locationSurfaceViewParent=new int[2];
        this.getLocationOnScreen(locationSurfaceViewParent);
        int locationSurfaceViewParentX = locationSurfaceViewParent[0];
        int locationSurfaceViewParentY = locationSurfaceViewParent[1];
       LogUtil.d(TAG+"-->"+"SurfaceViewParent locationX:"+locationSurfaceViewParentX+",locationY:"+locationSurfaceViewParentY);
        Rect outRectParent = new Rect();
        this.getGlobalVisibleRect(outRectParent);
        LogUtil.d(TAG+"-->"+"SurfaceViewParent Rect:left"+outRectParent.left+",Right:"+outRectParent.right+",Top"+outRectParent.top+",Bottom:"+outRectParent.bottom);



        int[] locationSurfaceView=new int[2];
        this.surfaceView.getLocationOnScreen(locationSurfaceView);
        int locationSurfaceViewX = locationSurfaceView[0];
        int locationSurfaceViewY = locationSurfaceView[1];
        LogUtil.d(TAG+"-->"+"SurfaceView locationX:"+locationSurfaceViewX+",locationY:"+locationSurfaceViewY);
        Rect outRect = new Rect();
        this.surfaceView.getGlobalVisibleRect(outRect);
        LogUtil.d(TAG+"-->"+"SurfaceView Rect:left"+outRect.left+",Right:"+outRect.right+",Top"+outRect.top+",Bottom:"+outRect.bottom);

    }

    private void logSurface()
    {
        if (surfaceView!=null)
        {
            LogUtil.i(TAG+"-->surfaceChanged surfaceView ："+surfaceView.toString());
            LogUtil.i(TAG+"-->surfaceChanged surfaceView ："+"hashcode:"+surfaceView.hashCode());
            LogUtil.i(TAG+"-->surfaceChanged surfaceView ："+"Visibility:"+surfaceView.getVisibility());
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.i(TAG+"-->surfaceDestroyed");
        // Read before resetPlayer so the live player's position is kept; getCurrentPosition yields
        // 0 outside play state.
        lastProgress=getCurrentPosition();
        logSurface();
        this.resetPlayer();

    }

    /**
     * Value from the last surfaceDestroyed, or 0 if none has happened yet or after release().
     */
    public int getLastProgress()
    {
        return lastProgress;
    }

    /**
     * 0 once the controller has been released.
     */
    public int getLoadCount() {
        if (systemPlayerController == null)
        {
            return  0;
        }
        return systemPlayerController.getLoadCount();
    }

    /**
     * false after release, which makes setPlayRate return false too.
     */
    public boolean isInPlayState()
    {
        if (systemPlayerController== null)
        {
            return  false;
        }
        return systemPlayerController.isInPlayState();
    }
}
