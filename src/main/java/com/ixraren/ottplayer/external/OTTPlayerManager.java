package com.ixraren.ottplayer.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.app.UserAppConfig;
import com.ixraren.ottplayer.auth.PlayParamsCallback;
import com.ixraren.ottplayer.auth.VipPlayController;
import com.ixraren.ottplayer.base.IBaseView;
import com.ixraren.ottplayer.data.bean.EpgVideoBeanUpdate;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.data.bean.VideoBean;
import com.ixraren.ottplayer.player.VodLogicUnit;
import com.ixraren.ottplayer.util.VideoUtil;
import com.ixraren.ottplayer.ui.BaseVideoView;
import com.ixraren.ottplayer.videoview.playerinstance.PPTVPlayerImp;
import com.ixraren.playerservice.iplayer.BaseStatusListener;
import com.ixraren.playerservice.iplayer.IPlayer;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselProgramListBean;
import com.ixraren.protocols.error.SdkError;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.player.error.Type;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The PPTV player SDK's entry. Each player view has its manager (getInstance(view)); the statics
 * that take a Context act on the manager of the view last given to setBaseVideoView. A manager
 * plays through PPTVPlayerImp on its view's surface and reports the player's statuses (3
 * preparing, 5 prepared, 6 playing, 8 paused, 7 stopped, 9 completed, 2 error) to the status
 * callback and to its view when that is a player view (IBaseView). Once the user's rights are
 * known (VipPlayController), a carousel channel is asked from PPTV's SDK gateway
 * (UrlConfig.getOttSdkProgramList): its programs go to the caller's listener and its play address
 * to the player; a video (startPlay) is asked from PPTV's EPG (UrlConfig.getEpgDetailUrlUpdate):
 * its episodes go to the view and the play-info listener, its play address to the player. A video
 * started from the carousel goes back to the channel when it ends. There is no boot ad: the ad
 * service can't be had.
 */
public class OTTPlayerManager implements ICarouselPlayerContract.IPresenter {
    public static final String TAG = "OTTPlayerManager";

    /** The application, for the SDK's content provider (VideoUtil). */
    public static Context appContext;

    private static final Map<Object, OTTPlayerManager> MANAGERS = new WeakHashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static OTTPlayerManager current;

    public IPlayer player;
    public HashMap<String, String> playMap;
    public OTTCarouselProgramListBean programList;
    public VideoBean videoBean;
    private WeakReference<IBaseView> viewRef = new WeakReference<>(null);
    private IPlayerStatusCallback statusCallback;
    private IAutoPlayNextListener autoPlayNextListener;
    private IPlayInfoChangeListener playInfoChangeListener;
    private boolean carouseToVod;
    private boolean disableControl;
    private String partnerId;
    private String appSecret;
    private IGetCarouseProgramListener carouselListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final BaseStatusListener playerListener = new BaseStatusListener() {
        @Override
        public void onStatus(final int status, MediaPlayInfo info) {
            if (statusCallback != null) {
                statusCallback.onStatus(status, info);
            }
            final IBaseView view = viewRef.get();
            if (view != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showStatus(view, status);
                    }
                });
            }
            if (status == 9 && carouseToVod && programList != null) {
                carouseToVod = false;
                // the rights check answers on the thread that asks, which must have a looper
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playCarouseChannel(partnerId, appSecret, programList.channelId, playMap, carouselListener);
                    }
                });
            } else if (status == 9 && autoPlayNextListener != null) {
                SimpleVideoBean next = nextProgram();
                if (next != null) {
                    autoPlayNextListener.onPlayNextVideo(next);
                }
            }
        }

        @Override
        public void onEvent(int event, MediaPlayInfo info) {
            if (statusCallback != null) {
                statusCallback.onEvent(event, info);
            }
        }
    };

    public static synchronized OTTPlayerManager getInstance(Object view) {
        OTTPlayerManager manager = MANAGERS.get(view);
        if (manager == null) {
            manager = new OTTPlayerManager();
            if (view instanceof IBaseView) {
                manager.viewRef = new WeakReference<>((IBaseView) view);
            }
            MANAGERS.put(view, manager);
        }
        return manager;
    }

    private static void showStatus(IBaseView view, int status) {
        switch (status) {
            case 3:
                view.onLoading(true);
                break;
            case 5:
                view.onLoading(false);
                break;
            case 6:
                view.onStarted();
                break;
            case 8:
                view.onPaused();
                break;
            case 7:
                view.onStoped();
                break;
            case 9:
                view.onCompletion();
                break;
            case 2:
                view.onError("", String.valueOf(status), true);
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- a view's manager

    /** Creates the player on the view's surface, with the engine and media players of AppConfig. */
    public boolean initVideoView(Context context, SurfaceHolder holder, ImageView paster) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (player != null) {
            player.stop();
            player.release();
            player.destroy();
        }
        player = new PPTVPlayerImp(context, holder);
        player.init(context, AppConfig.config.callback, AppConfig.config.engIndex);
        return true;
    }

    public void setPlayerStatusCallback(IPlayerStatusCallback callback) {
        statusCallback = callback;
    }

    public void setAutoPlayNextListener(IAutoPlayNextListener listener) {
        autoPlayNextListener = listener;
    }

    public HashMap<String, String> getPlayMap() {
        return playMap;
    }

    public void setPlayInfoChangeListener(IPlayInfoChangeListener listener) {
        playInfoChangeListener = listener;
    }

    /** With the logic control off, the view leaves its full-screen controls and keys are left to the app. */
    public void disableLogicControll(boolean disable) {
        disableControl = disable;
        if (viewRef.get() != null) {
            viewRef.get().showFullScreen(!disable);
        }
    }

    public boolean isDisableControll() {
        return disableControl;
    }

    /** Marks a video started from the carousel: the channel comes back when it ends. */
    public void setCarouseToVod(boolean fromCarouse) {
        carouseToVod = fromCarouse;
    }

    /** The carousel's channel choice while a channel plays, else null. */
    public ICarouselPlayerContract.IPresenter getCarouselPresenter() {
        return programList != null ? this : null;
    }

    @Override
    public void onSelectChannel(VideoBean videoBean, String epgId, int channelId) {
        playCarouseChannel(partnerId, appSecret, String.valueOf(channelId), playMap, carouselListener);
    }

    public void changeScale(IPlayer.Scale scale) {
        if (player != null) {
            player.changeScale(scale);
        }
    }

    public void changeFt(int ft) {
        if (player != null) {
            player.changeFt(ft);
        }
    }

    public void setEngine(String engine) {
        if (player != null) {
            player.setEngine(engine);
        }
    }

    /** The app's pause and resume keys (AppConfig's VodLogicUnit) toggle the player; other keys are left to the view. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (player == null || disableControl || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        VodLogicUnit keys = AppConfig.config.vodLogicUnit;
        int status = player.getCurrentStatus();
        if (status == 6 && keys != null && contains(keys.UNIT_PAUSE, event.getKeyCode())) {
            player.pause();
            return true;
        }
        if (status == 8 && keys != null && contains(keys.UNIT_RESUME, event.getKeyCode())) {
            player.resume();
            return true;
        }
        return false;
    }

    private static boolean contains(int[] codes, int code) {
        if (codes != null) {
            for (int c : codes) {
                if (c == code) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Boot ads come from the ad service, which can't be had: there is none. */
    public boolean playBootAd(HashMap<String, String> params, Object view, IAdBootListener listener) {
        if (listener != null) {
            listener.isBootAdExist(false);
        }
        return false;
    }

    /**
     * Plays the video of map's "video_id" (its EPG detail, with the user's rights). The view and
     * the play-info listener get its loading info (title, episodes).
     */
    public void startPlay(HashMap<String, String> map, int type, Object playerView) {
        playMap = map;
        new VipPlayController(map, new PlayParamsCallback() {
            @Override
            public void onPlayParamsReady(HashMap<String, String> para) {
                requestVideo(para.get("video_id"), para);
            }
        }).checkPlayPermission(map);
    }

    /** Plays the episode at position of the video playing now. */
    public void switchEpisode(int position) {
        if (videoBean == null || videoBean.getEpgVideoBean() == null || videoBean.getEpgVideoBean().list == null
                || position < 0 || position >= videoBean.getEpgVideoBean().list.size()) {
            return;
        }
        requestVideo(videoBean.getEpgVideoBean().list.get(position).epgid, playMap);
    }

    private void requestVideo(final String videoId, HashMap<String, String> para) {
        final String url = String.format(UrlConfig.getEpgDetailUrlUpdate(), videoId, "json", "1.0",
                value(para, "appplt"), value(para, "appid"), value(para, "appversion"), value(para, "ppi"), "")
                + "&userType=" + para.get("userType");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String body = get(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onVideo(url, videoId, body);
                    }
                });
            }
        }).start();
    }

    private void onVideo(String url, String videoId, String body) {
        EpgVideoBeanUpdate detail = null;
        ListVideoBean video = null;
        try {
            detail = new Gson().fromJson(body, EpgVideoBeanUpdate.class);
            video = VideoUtil.parseOttDetailXml(body, detail);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "video detail unreadable: " + e);
        }
        if (video == null || detail.getData().getPlay_url() == null) {
            reportError(url);
            return;
        }
        videoBean = new VideoBean();
        videoBean.setEpgVideoBean(video);
        LoadingVideoInfo info = VideoUtil.generateLoadingVideoInfo(videoId, videoBean);
        if (viewRef.get() != null) {
            viewRef.get().initUIWithVideoInfo(info);
        }
        if (playInfoChangeListener != null) {
            playInfoChangeListener.onLoadingInfoChange(info);
        }
        play(detail.getData().getPlay_url(), video);
    }

    private static String value(HashMap<String, String> map, String key) {
        return map != null && map.get(key) != null ? map.get(key) : "";
    }

    private static String get(String url) {
        try {
            Response response = CLIENT.newCall(new Request.Builder().get().url(url).build()).execute();
            String body = response.isSuccessful() ? response.body().string() : null;
            response.close();
            return body;
        } catch (IOException e) {
            LogUtils.e(TAG, url + " failed: " + e);
            return null;
        }
    }

    private void reportError(String url) {
        SdkError error = new SdkError();
        error.code_type = Type.TYPE_CONN;
        error.sourceUrl = url;
        if (statusCallback != null) {
            statusCallback.onDataPreparingError(error);
        }
    }

    private void play(String url, Object bean) {
        MediaPlayInfo info = new MediaPlayInfo();
        info.url = url;
        info.videoBean = bean;
        info.engIndex = AppConfig.config.engIndex;
        info.lis = playerListener;
        if (player != null) {
            player.play(info);
        }
    }

    /**
     * Plays a carousel channel: the user's rights (VipPlayController, "userType") go with the
     * request for the channel's programs; the listener gets them and the player the channel's play
     * address. A failed request reaches the status callback as an SdkError.
     */
    public void playCarouseChannel(final String partnerId, final String appSecret, final String channelId,
                                   HashMap<String, String> params, final IGetCarouseProgramListener listener) {
        this.partnerId = partnerId;
        this.appSecret = appSecret;
        this.carouselListener = listener;
        playMap = params != null ? params : new HashMap<String, String>();
        new VipPlayController(playMap, new PlayParamsCallback() {
            @Override
            public void onPlayParamsReady(final HashMap<String, String> para) {
                final String url = String.format(UrlConfig.getOttSdkProgramList(), partnerId, appSecret, channelId)
                        + "&userType=" + para.get("userType");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String body = get(url);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onPrograms(url, channelId, body, listener);
                            }
                        });
                    }
                }).start();
            }
        }).checkPlayPermission(playMap);
    }

    private void onPrograms(String url, String channelId, String body, IGetCarouseProgramListener listener) {
        OTTCarouselProgramListBean list = null;
        try {
            list = new Gson().fromJson(body, OTTCarouselProgramListBean.class);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "carousel programs unreadable: " + e);
        }
        if (list == null || list.data == null || list.data.playUrl == null) {
            reportError(url);
            return;
        }
        list.channelId = channelId;
        programList = list;
        if (listener != null) {
            listener.onSuccess(list);
        }
        play(list.data.playUrl, list.data.currentProgram);
    }

    private SimpleVideoBean nextProgram() {
        if (programList == null || programList.data == null || programList.data.list == null) {
            return null;
        }
        List<SimpleVideoBean> list = programList.data.list;
        int index = list.indexOf(programList.data.currentProgram);
        return index >= 0 && index + 1 < list.size() ? list.get(index + 1) : null;
    }

    public int getMediaPlayerStatus() {
        return player != null ? player.getCurrentStatus() : -1;
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }

    public void onPause() {
        pause();
    }

    public void onStop() {
        stop();
    }

    /** Ends the view's player and forgets its manager. */
    public void unInitPlayer(Object view) {
        if (player != null) {
            player.stop();
            player.release();
            player.destroy();
            player = null;
        }
        statusCallback = null;
        autoPlayNextListener = null;
        playInfoChangeListener = null;
        synchronized (OTTPlayerManager.class) {
            MANAGERS.remove(view);
            if (current == this) {
                current = null;
            }
        }
    }

    // ---------------------------------------------------------------- the app's player (Context)

    /** Takes the app's player setup (keys, engine, picture); null keeps the one in force. */
    public static void initPlayer(Context context, UserAppConfig config) {
        appContext = context.getApplicationContext();
        // the newer engine's data layer keeps its watch records with it
        VideoUtil.appContext = appContext;
        if (config != null) {
            AppConfig.config = config;
        }
    }

    /** Makes the view's manager the app's player, its player on the view's surface. */
    public static void setBaseVideoView(Context context, BaseVideoView view) {
        OTTPlayerManager manager = getInstance(view);
        if (manager.player == null) {
            manager.initVideoView(context, view.getPlayerView().getSurfaceHolder(), null);
        }
        current = manager;
    }

    public static void setPlayerStatusCallback(Context context, IPlayerStatusCallback callback) {
        if (current != null) {
            current.setPlayerStatusCallback(callback);
        }
    }

    public static void setAutoPlayNextListener(Context context, IAutoPlayNextListener listener) {
        if (current != null) {
            current.setAutoPlayNextListener(listener);
        }
    }

    public static int getMediaPlayerStatus(Context context) {
        return current != null ? current.getMediaPlayerStatus() : -1;
    }

    public static void playCarouseChannel(Context context, String partnerId, String appSecret, String channelId,
                                          String channelName, HashMap<String, String> params, IGetCarouseProgramListener listener) {
        if (current != null) {
            current.playCarouseChannel(partnerId, appSecret, channelId, params, listener);
        }
    }

    public static void resume(Context context) {
        if (current != null) {
            current.resume();
        }
    }

    public static void pause(Context context, boolean showAd) {
        if (current != null) {
            current.pause();
        }
    }

    public static void stop(Context context) {
        if (current != null) {
            current.stop();
        }
    }

    public static void release(Context context) {
        if (current != null) {
            current.release();
        }
    }

    public static void onRestart(Context context) {
        resume(context);
    }

    public static void onStop(Context context) {
        pause(context, false);
    }

    public static void stopServices(Context context) {
        stop(context);
    }

    public static void unInitPlayer(BaseVideoView view) {
        OTTPlayerManager manager;
        synchronized (OTTPlayerManager.class) {
            manager = MANAGERS.get(view);
        }
        if (manager != null) {
            manager.unInitPlayer((Object) view);
        }
    }
}
