/*
 * Base for player presenters that holds the shared playback state and leaves the playback flow
 * itself to subclasses through abstract methods. The shared state is the player instance, the play
 * parameter maps, the play type, the listeners and weak references to the context and view. The
 * subclasses handle key events, loading, ad requests, episode switching and the carousel and EPG
 * lookups. init has to run first: it builds a PPTVPlayerImp on the given surface and initialises
 * it with the app-wide callback and engine index from AppConfig.config, and until then the status
 * and position queries return -1. The logic-control flag is shown on the view as its inverse
 * through showFullScreen, both when it is toggled and, unless playType is 5, when a view is
 * attached later.
 */
package com.ixraren.ottplayer.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.data.bean.VideoBean;
import com.ixraren.ottplayer.external.IAdBootListener;
import com.ixraren.ottplayer.external.IAdControlListener;
import com.ixraren.ottplayer.external.IAutoPlayNextListener;
import com.ixraren.ottplayer.external.ICarouselPlayerContract;
import com.ixraren.ottplayer.external.IPlayInfoChangeListener;
import com.ixraren.ottplayer.external.IPlayerStatusCallback;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.videoview.playerinstance.PPTVPlayerImp;
import com.ixraren.playerservice.iplayer.BaseStatusListener;
import com.ixraren.playerservice.iplayer.IPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Observable;

public abstract class BaseLogicLayer extends Observable implements IVideoPresenter {
    public static final int HEAD_AD = 0;
    public static final int HEAD_VIDEO = 1;
    /**
     * Weak so this layer never keeps the context alive on its own; it is filled only by init.
     */
    public WeakReference<Context> contextRef;
    /**
     * Null until init runs; getCurrentStatus and getCurrentPosition check it and return -1
     * instead.
     */
    public IPlayer mPlayer;

    /**
     * 播放参数
     **/
    public HashMap<String, String> playParamMap;
    public HashMap<String, String> openParamMap;
    private IPlayerStatusCallback playerStatusCallback;
    public int playType = 0;
    public IAutoPlayNextListener mAutoPlayNextListener;
    // 贴片广告的布局
    public ImageView pasterAdImageView = null;
    /**
     * whether from multi-channel carouci play
     **/
    public boolean isCarouseToVod = false;
    /**
     * getView returns null both before setView and after the view has been collected, so each
     * caller checks it.
     */
    private WeakReference<IBaseView> viewSoft;
    private boolean disableLogicContoll = false;
    public IAdControlListener adControlListener;
    public IPlayInfoChangeListener mPlayInfoChangeListener;
    public IAdBootListener mBootAdListener;

    public IPlayerStatusCallback getPlayerStatusCallback() {
        return this.playerStatusCallback;
    }

    public void setPlayerStatusCallback(IPlayerStatusCallback playerStatusCallback) {
        this.playerStatusCallback = playerStatusCallback;
    }

    public void setPlayType(int type) {
        this.playType = type;
    }

    public void setCarouseToVod(boolean fromCarouse) {
        this.isCarouseToVod = fromCarouse;
    }

    /**
     * The flag is kept even with no view attached; a later setView then applies a disabled state
     * to the new view.
     */
    public void disableLogicControll(boolean disable) {
        disableLogicContoll = disable;
        LogUtils.d("KeyEvent", "disable logic controll:" + disable);
        if (getView() != null) {
            getView().showFullScreen(!disable);
        }
    }

    public boolean isLogicControllDisable() {
        return disableLogicContoll;
    }

    /**
     * Returns the live map, not a copy, so changes the caller makes reach this layer.
     */
    public HashMap<String, String> getPlayMap() {
        return playParamMap;
    }

    public IBaseView getView() {
        return viewSoft == null ? null : viewSoft.get();
    }

    /**
     * Each call replaces the earlier view. With logic control disabled and playType not 5, the new
     * view is told showFullScreen(false); in every other case its state is left alone.
     */
    public void setView(IBaseView view) {
        this.viewSoft = new WeakReference<>(view);
        if (playType != 5 && disableLogicContoll) {
            if (getView() != null) {
                getView().showFullScreen(!disableLogicContoll);
            }
        }
    }

    public void addAdControlListener(IAdControlListener listener) {
        this.adControlListener = listener;
    }

    /**
     * Creates a new player on each call and keeps the paster view as given; the result is always
     * true, so callers cannot detect a failed player init from it.
     */
    public boolean init(Context context, SurfaceHolder surfaceHolder, ImageView paster) {
        this.contextRef = new WeakReference<>(context);
        this.mPlayer = new PPTVPlayerImp(context, surfaceHolder);
        mPlayer.init(context, AppConfig.config.callback, AppConfig.config.engIndex);
        this.pasterAdImageView = paster;
        return true;
    }

    /**
     * -1 means there is no player yet; any other value comes from the player unchanged.
     */
    public int getCurrentStatus() {
        return mPlayer != null ? mPlayer.getCurrentStatus() : -1;
    }

    public int getCurrentPosition() {
        return mPlayer != null ? mPlayer.getPostion() : -1;
    }

    public abstract boolean dispatchKeyEvent(KeyEvent keyEvent);

    public abstract void pauseOrResume(boolean changeUI);

    public abstract BaseStatusListener addLaiedListener(String key);

    public abstract void sendLoading();

    public abstract void playAfterGetData(boolean isVerticality);

    public abstract void getCarouseInfo();

    public abstract int getCurrentFt();

    public abstract void switchEpisode(int mEpositionId);

    public abstract void parseUrl(HashMap<String, String> params);

    public abstract void initPlayingData(VideoBean vBean, int playType, SimpleVideoBean videoBean, boolean isNeedToken);

    public abstract ICarouselPlayerContract.IPresenter getCarouselPresenter();

    public abstract void requestStartAd(HashMap<String, String> params, IAdBootListener adBootListener);

    public abstract void getEpgVideoInfo();

    public abstract void getLiveShelterInfo();
}
