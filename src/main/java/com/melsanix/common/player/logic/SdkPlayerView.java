/*
 * A FrameLayout that hosts an AndroidSurfaceView and forwards playback commands to an
 * SdkPlayerController. init creates the controller, then publicInit fetches the audio manager,
 * builds the surface view, registers this view as its SurfaceHolder callback and attaches it. When
 * the surface is created, the media player is opened on it, or rebound to it if playback is
 * already under way. Most public methods null-check the controller and delegate, returning 0 or
 * false once releasePlayer has cleared it. Player states are integers stored in the controller:
 * this view writes 3 after start or resume and 4 after pause, and logs these as STATE_PLAYING and
 * STATE_PAUSED.
 */
package com.melsanix.common.player.logic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.melsanix.common.player.logic.common.LogUtil;
import com.melsanix.common.player.logic.common.NiceUtil;
import com.melsanix.common.player.logic.common.PublicPlayerInterface;

/**
 * @Description video player view
 */
public class SdkPlayerView extends FrameLayout implements
        SurfaceHolder.Callback
{
    /**
     * Prefix for every log line written by this view.
     */
    public static String TAG = SdkPlayerView.class.getSimpleName();

    public Context context;
    public AudioManager mAudioManager;
    /**
     * Created in init and set to null by releasePlayer; the null checks throughout turn calls made
     * after release into no-ops.
     */
    public SdkPlayerController systemPlayerController;
    public AndroidSurfaceView surfaceView;
    public int videoSize;
    /**
     * Captured from the current position when the surface is destroyed and reset to 0 by release;
     * exposed through getLastProgress.
     */
    public int lastProgress;
    /**
     * Set by release before teardown so that a surfaceCreated callback arriving late returns at
     * once; init clears it again.
     */
    public boolean isRelease = false;

    public boolean setPlayRate(float playRate)
    {
        // The rate is applied only in play state; otherwise false is returned and nothing changes.
        if (systemPlayerController != null && isInPlayState())
        {
            return systemPlayerController.setPlaySpeed(playRate);
        }
        return false;
    }

    public SdkPlayerView(Context context)
    {
        super(context);
        // Both constructors go through init, so the view is fully set up whether it is built in
        // code or inflated from XML.
        init(context);
    }

    public SdkPlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public void init(Context context)
    {
        LogUtil.i(TAG + "-->SdkPlayerView,start of initialization");
        this.context = context;
        isRelease = false;

        // The controller is created before the surface view so that it already exists when
        // surfaceCreated fires and calls openMediaPlayer.
        systemPlayerController = new SdkPlayerController(context);
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // Order matters: the surface view must exist before addSurfaceView can attach it, and its
        // callback is registered before attachment so that surfaceCreated is not missed.
        publicInit();

        LogUtil.i(TAG + "-->SdkPlayerView,initialize end");
    }

    public void setVideoView(int width, int height, int type)
    {
        // The type argument is only logged further down; it does not change the size that is
        // applied.
        setSurfaceSize(width, height, type);
    }

    public void setDataSource(String url)
    {
        LogUtil.i(TAG + "-->SdkPlayerView -->setDataSource");
        // A null URL is ignored, so the previously set source stays in place.
        if (url != null && systemPlayerController != null)
        {
            LogUtil.i(TAG + "-->SdkPlayerView -->setDataSource:" + url);
            systemPlayerController.setDataSource(url);
        }
    }

    public void setVideoPlayUrl(String url)
    {
        LogUtil.i(TAG + "-->set_playback_parameters Url");
        if (url != null && systemPlayerController != null)
        {
            LogUtil.i(TAG + "-->set_playback_parameters_url:" + url);
            systemPlayerController.setVideoPlayUrl(url);
        }
    }

    public void setMute(boolean mute)
    {
        if (systemPlayerController != null)
        {
            systemPlayerController.setMute(mute);
        }
    }

    public void start()
    {
        if (systemPlayerController != null)
        {
            systemPlayerController.start();
            // Playback state 3 is written here without checking whether start succeeded.
            setCurrentPlayerState(3);
        }
    }

    /**
     * Seeks forward (type 3301) or backward (type 3302) by the given offset.
     */
    public void videoSeekTo(int type, int offset)
    {
        // Any type other than 3301 or 3302 is ignored. Positions come straight from the
        // controller, not from getCurrentPosition, so they are not forced to 0 outside play state.
        if (systemPlayerController != null)
        {
            if (type == 3301)
            {
                systemPlayerController.getCurrentPosition();
                systemPlayerController.getDuration();
                // Forward seeks are clamped to the duration, for example position 50000 plus
                // offset 20000 is 70000, which exceeds a duration of 60000, so the seek goes to
                // 60000.
                if (systemPlayerController.getCurrentPosition() + offset > systemPlayerController.getDuration())
                {
                    systemPlayerController.seekTo(systemPlayerController
                            .getDuration());
                } else
                {
                    systemPlayerController.seekTo(systemPlayerController
                            .getCurrentPosition() + offset);
                }
            } else if (type == 3302)
            {
                systemPlayerController.getCurrentPosition();
                // Backward seeks are clamped at the start, for example position 5000 minus offset
                // 10000 is -5000, so the seek goes to 0.
                if (systemPlayerController.getCurrentPosition() - offset < 0)
                {
                    systemPlayerController.seekTo(0);
                } else
                {
                    systemPlayerController.seekTo(systemPlayerController
                            .getCurrentPosition() - offset);
                }
            }
        }
    }

    /**
     * Despite the name, this only seeks to the position; it neither starts playback nor changes
     * the stored state.
     */
    public void start(int position)
    {
        if (systemPlayerController != null)
        {
            systemPlayerController.seekTo(position);
        }
    }

    public void resume()
    {
        if (systemPlayerController != null)
        {
            systemPlayerController.resume();
            setCurrentPlayerState(3);
        }
    }

    public void restart()
    {
        // State 4 (paused) restarts and becomes 3; state 9 restarts and becomes 8; states 10 or -1
        // reset the controller and reopen the source on the current surface. After release the
        // state reads as 0, so restart only logs.
        if (getCurrentPlayerState() == 4)
        {
            systemPlayerController.start();
            setCurrentPlayerState(3);
            LogUtil.d(TAG + "-->STATE_PLAYING");
        } else if (getCurrentPlayerState() == 9)
        {
            systemPlayerController.start();
            setCurrentPlayerState(8);
        } else if (getCurrentPlayerState() == 10
                || getCurrentPlayerState() == -1)
        {
            systemPlayerController.reset();
            openMediaPlayer();
        } else
        {
            LogUtil.d(TAG + "-->NiceVideoPlayer在mCurrentState == "
                    + getCurrentPlayerState() + ",not call restart().");
        }
    }

    public void reset()
    {
        if (systemPlayerController != null)
        {
            systemPlayerController.reset();
        }
    }

    public void resetPlayer()
    {
        // 重置播放器
        systemPlayerController.resetPlayer();
    }

    /**
     * Saves the resume position, keyed by the play URL, and then tears the player down.
     */
    public void release()
    {
        // Set first so that surface callbacks triggered during teardown are ignored.
        isRelease = true;
        // 保存播放位置
        if (systemPlayerController != null)
        {
            if (systemPlayerController.getCurrentState() == 3
                    || systemPlayerController.getCurrentState() == 4
                    || systemPlayerController.getCurrentState() == 9
                    || systemPlayerController.getCurrentState() == 8)
            {// 只有在播放器暂停、播放、缓冲,且不是播完了或者未开始播的状态才保存位置

                NiceUtil.savePlayPosition(
                        context,
                        systemPlayerController.gettVideoPlayUrl(),
                        systemPlayerController.getCurrentPosition());
                LogUtil.i(TAG
                        + "-->release(): save play position ,URL:"
                        + systemPlayerController.gettVideoPlayUrl()
                        + ",duration:"
                        + systemPlayerController.getCurrentPosition());
            } else if (systemPlayerController.getCurrentState() == 10)
            {
                LogUtil.i(TAG
                        + "-->release(): save play position,STATE_PLAY_END,position: 0");
                NiceUtil.savePlayPosition(context,
                        systemPlayerController.gettVideoPlayUrl(), 0l);
            }
        }
        // Cleared so that getLastProgress does not report the position of the released session.
        lastProgress = 0;
        // 释放播放器
        releasePlayer();
    }

    /**
     * After this runs the controller and surface view are null, so the view needs init again
     * before it can play.
     */
    public void releasePlayer()
    {
        LogUtil.i(TAG + "-->releasePlayer():");
        if (mAudioManager != null)
        {
            mAudioManager = null;
        }
        if (systemPlayerController != null)
        {
            // The state is set to 0 before release, matching what getCurrentPlayerState reports
            // once the controller is gone.
            systemPlayerController.setCurrentPlayerState(0);
            systemPlayerController.release();
            systemPlayerController = null;
        }
        if (surfaceView != null)
        {
            LogUtil.i(TAG + "-->releaseSurfaceView");
            // Unregistering stops this view from receiving further surfaceCreated or
            // surfaceDestroyed calls from that holder.
            surfaceView.getHolder().removeCallback(this);
            surfaceView = null;
        }
        LogUtil.i(TAG + "-->releasePlayer():  successfully released the player");
    }

    public void publicInit()
    {
        initAudioManager();
        initSurfaceView();
        addSurfaceView();
    }

    private void initAudioManager()
    {
        // Fetched only once; releasePlayer drops the reference so that a later init fetches it
        // again.
        if (mAudioManager == null)
        {
            mAudioManager = (AudioManager) this.getContext().getSystemService(
                    Context.AUDIO_SERVICE);
        }
    }

    private void initSurfaceView()
    {
        // A new surface view is built only if none exists, so repeated publicInit calls reuse it
        // and do not register the callback twice.
        if (surfaceView == null)
        {
            LogUtil.i(TAG + "-->initialize surfaceView");
            surfaceView = new AndroidSurfaceView(context);
            if (surfaceView!= null)
            {
                logSurface();
            }
            surfaceView.getHolder().addCallback(this);

        }
    }

    private void addSurfaceView()
    {
        // Removing first means a repeated call does not add the surface twice. Index 0 places it
        // beneath any other children of this layout.
        removeView(surfaceView);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        addView(surfaceView, 0, params);
    }

    private void setSurfaceSize(int width, int height, int type)
    {
        if (surfaceView != null)
        {
            // The third argument is always 1, whatever type is passed; everything after this only
            // logs the surface's on-screen position and visible rectangle.
            surfaceView.setVideoSize(width, height, 1);
            int[] locations = new int[2];
            surfaceView.getLocationOnScreen(locations);
            int locationX = locations[0];
            int locationY = locations[1];
            LogUtil.d(TAG + "-->SurfaceView locationX:" + locationX
                    + ",locationY:" + locationY);
            Rect outRect = new Rect();
            surfaceView.getGlobalVisibleRect(outRect);
            LogUtil.d(TAG + "-->SurfaceView Rect:left" + outRect.left
                    + ",Right:" + outRect.right + ",Top" + outRect.top
                    + ",Bottom:" + outRect.bottom);

            LogUtil.d(TAG
                    + "-->setSurfaceSize(int width, int height, int type):"
                    + ",width:" + width + ",height:" + height + ",type:"
                    + type);
        }
    }

    /**
     * The display must be bound to the holder before the source is set. This assumes both
     * controller and surface view are non-null, which holds on its two call paths, surfaceCreated
     * and restart.
     */
    private void openMediaPlayer()
    {
        systemPlayerController.setDisplay(surfaceView.getHolder());
        systemPlayerController.setDataSource();
        LogUtil.d(TAG + "-->openMediaPlayer()");

    }

    public void pause()
    {
        if (systemPlayerController != null)
        {
            systemPlayerController.pause();
            setCurrentPlayerState(4);
            LogUtil.d(TAG + "-->STATE_PAUSED");
        }
    }

    public boolean isInPlayState()
    {
        if (systemPlayerController == null)
        {
            return false;
        }
        return systemPlayerController.isInPlayState();
    }

    public boolean isPlaying()
    {
        if (systemPlayerController == null)
        {
            return false;
        }
        return systemPlayerController.isPlaying();
    }

    public void seekTo(int progress)
    {
        if (systemPlayerController != null)
        {
            systemPlayerController.seekTo(progress);
        }
    }

    /**
     * Get the current play state.
     */
    public int getCurrentPlayerState()
    {
        if (systemPlayerController == null)
        {
            // 0 is returned once released, so callers such as restart fall through to their
            // default branch instead of dereferencing null.
            return 0;
        } else
        {
            return systemPlayerController.getCurrentPlayerState();
        }
    }

    public void setCurrentPlayerState(int currentPlayerState)
    {
        // No null check here; the public callers either check the controller first or reach this
        // only in states 4 or 9, which require a live controller.
        systemPlayerController.setCurrentPlayerState(currentPlayerState);
    }

    public void setVolume(int volume)
    {
        if (systemPlayerController != null)
        {
            systemPlayerController.setVolume(volume);
        }
    }

    public int getVolume()
    {
        // Reads the system music stream volume directly, while setVolume goes through the
        // controller. When the audio manager is cleared both getters return 0.
        if (mAudioManager != null)
        {
            return mAudioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
        } else
        {
            return 0;
        }
    }

    public int getMaxVolume()
    {
        if (mAudioManager != null)
        {
            return mAudioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } else
        {
            return 0;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        // After release a newly created surface must not reopen the player.
        if(isRelease){
            return;
        }
        LogUtil.i(TAG + "-->surfaceCreated");

        if (systemPlayerController != null)
        {
            LogUtil.i(TAG + "-->surfaceCreated State:"+systemPlayerController.getCurrentState());
            // Outside play state the player is opened on this view's surface. In play state only
            // the display is rebound, for example after surfaceDestroyed detached it, so playback
            // continues on the new surface.
            if (!systemPlayerController.isInPlayState())
            {
                LogUtil.i(TAG + "surfaceCreated--> openMediaPlayer");
                openMediaPlayer();
            } else
            {
                LogUtil.i(TAG + "surfaceCreated--> setDisplay");
                systemPlayerController.setDisplay(surfaceHolder);
            }

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
                               int height)
    {
        LogUtil.i(TAG + "-->surfaceChanged");
        LogUtil.d(TAG + "-->surfaceChanged:,width:"
                + format + ",height:" + width + ",type:"
                + height);
        // Diagnostics only: this logs the on-screen location and visible rectangle of this view
        // and then of the surface view. Nothing is resized.
        int[] locations = new int[2];
        SdkPlayerView.this.getLocationOnScreen(locations);
        int locationX = locations[0];
        int locationY = locations[1];
        LogUtil.d(TAG + "-->SurfaceViewParent locationX:"
                + locationX + ",locationY:" + locationY);
        Rect outRect = new Rect();
        SdkPlayerView.this.getGlobalVisibleRect(outRect);
        LogUtil.d(TAG + "-->SurfaceViewParent Rect:left"
                + outRect.left + ",Right:" + outRect.right + ",Top"
                + outRect.top + ",Bottom:" + outRect.bottom);
        int[] locations1 = new int[2];
        surfaceView.getLocationOnScreen(locations1);
        int locationX1 = locations1[0];
        int locationY1 = locations1[1];
        LogUtil.d(TAG + "-->SurfaceView locationX:"
                + locationX1 + ",locationY:" + locationY1);
        Rect outRect1 = new Rect();
        surfaceView.getGlobalVisibleRect(outRect1);
        LogUtil.d(TAG + "-->SurfaceView Rect:left"
                + outRect1.left + ",Right:" + outRect1.right + ",Top"
                + outRect1.top + ",Bottom:" + outRect1.bottom);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        LogUtil.i(TAG + "-->surfaceDestroyed");
        // The position is recorded before the surface is detached; it is 0 if the controller is
        // not in play state at this moment.
        lastProgress = getCurrentPosition();
        if (systemPlayerController != null)
        {
            // Detaches the surface without stopping the player, so surfaceCreated can later rebind
            // it with setDisplay.
            systemPlayerController.setSurface(null);
        }
    }

    /**
     * 获取视频时长
     */
    public int getDuration()
    {
        // Returns 0 outside play state instead of asking the controller.
        if (systemPlayerController != null
                && systemPlayerController.isInPlayState())
        {
            return systemPlayerController.getDuration();
        } else
        {
            return 0;
        }
    }

    /**
     * 获取视频当前播放位置
     */
    public int getCurrentPosition()
    {
        if (systemPlayerController != null
                && systemPlayerController.isInPlayState())
        {
            return systemPlayerController.getCurrentPosition();
        } else
        {
            return 0;
        }
    }

    public int getBufferPercentage()
    {
        if (systemPlayerController == null)
        {
            return 0;
        }
        return systemPlayerController.getBufferPercentage();
    }

    public void prepareVideo()
    {
        if (systemPlayerController != null)
        {
            LogUtil.i(TAG + "-->onPrepared");
            // Preparation is asynchronous, so playback readiness is reported later through the
            // controller, not by this return.
            systemPlayerController.prepareAsync();
        }
    }

    public void stopPlay()
    {
        if (systemPlayerController != null)
        {
            systemPlayerController.stopPlay();
        }
    }

    public void setPlayerCallback(PublicPlayerInterface playerCallback)
    {
        if (systemPlayerController != null)
        {
            systemPlayerController.setPlayerCallback(playerCallback);
        }
    }

    private void logSurface()
    {
        // Logs the string form, hash code and visibility of the newly built surface view.
        LogUtil.i(TAG + "-->surfaceChanged surfaceView ："
                + surfaceView.toString());
        LogUtil.i(TAG + "-->surfaceChanged surfaceView ："
                + "hashcode:" + surfaceView.hashCode());
        LogUtil.i(TAG + "-->surfaceChanged surfaceView ："
                + "Visibility:" + surfaceView.getVisibility());
    }

    /**
     * Switches stream by stopping, loading the new URL, starting and seeking to progress, in that
     * order. It assumes the controller has not been released.
     */
    @Deprecated
    public void setChangeBitRate(String playUrl, int progress)
    {
        systemPlayerController.stopPlay();
        systemPlayerController.setDataSource(playUrl);
        systemPlayerController.start();
        systemPlayerController.seekTo(progress);
    }

    /**
     * Holds the position taken at the last surfaceDestroyed, or 0 after release.
     */
    public int getLastProgress()
    {
        return lastProgress;
    }

    public int getLoadCount()
    {
        if (systemPlayerController == null)
        {
            return 0;
        }
        return systemPlayerController.getLoadCount();
    }

    public int getVideoWidth()
    {
        // Both video dimensions fall back to 0 once the controller has been released.
        if (systemPlayerController != null)
        {
            return systemPlayerController.getWidth();
        } else
        {
            return 0;
        }

    }

    public int getVideoHeight()
    {
        if (systemPlayerController != null)
        {
            return systemPlayerController.getHeight();
        } else
        {
            return 0;
        }
    }

}
