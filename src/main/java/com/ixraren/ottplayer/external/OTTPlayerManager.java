package com.ixraren.ottplayer.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.app.UserAppConfig;
import com.ixraren.ottplayer.auth.PlayParamsCallback;
import com.ixraren.ottplayer.auth.VipPlayController;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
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
 * callback. A carousel channel is asked from PPTV's SDK gateway (UrlConfig.getOttSdkProgramList)
 * once the user's rights are known (VipPlayController): its programs go to the caller's listener
 * and its play address to the player.
 */
public class OTTPlayerManager {
    public static final String TAG = "OTTPlayerManager";

    /** The application, for the SDK's content provider (VideoUtil). */
    public static Context appContext;

    private static final Map<Object, OTTPlayerManager> MANAGERS = new WeakHashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static OTTPlayerManager current;

    public IPlayer player;
    public HashMap<String, String> playMap;
    public OTTCarouselProgramListBean programList;
    private IPlayerStatusCallback statusCallback;
    private IAutoPlayNextListener autoPlayNextListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final BaseStatusListener playerListener = new BaseStatusListener() {
        @Override
        public void onStatus(int status, MediaPlayInfo info) {
            if (statusCallback != null) {
                statusCallback.onStatus(status, info);
            }
            if (status == 9 && autoPlayNextListener != null) {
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
            MANAGERS.put(view, manager);
        }
        return manager;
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

    /**
     * Plays a carousel channel: the user's rights (VipPlayController, "userType") go with the
     * request for the channel's programs; the listener gets them and the player the channel's play
     * address. A failed request reaches the status callback as an SdkError.
     */
    public void playCarouseChannel(final String partnerId, final String appSecret, final String channelId,
                                   HashMap<String, String> params, final IGetCarouseProgramListener listener) {
        playMap = params != null ? params : new HashMap<String, String>();
        new VipPlayController(playMap, new PlayParamsCallback() {
            @Override
            public void onPlayParamsReady(final HashMap<String, String> para) {
                String url = String.format(UrlConfig.getOttSdkProgramList(), partnerId, appSecret, channelId)
                        + "&userType=" + para.get("userType");
                requestPrograms(url, listener);
            }
        }).checkPlayPermission(playMap);
    }

    private void requestPrograms(final String url, final IGetCarouseProgramListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OTTCarouselProgramListBean list = null;
                int code = 111;
                try {
                    Response response = CLIENT.newCall(new Request.Builder().get().url(url).build()).execute();
                    code = response.code();
                    if (response.isSuccessful()) {
                        list = new Gson().fromJson(response.body().string(), OTTCarouselProgramListBean.class);
                    }
                    response.close();
                } catch (IOException | RuntimeException e) {
                    LogUtils.e(TAG, "carousel programs failed: " + e);
                }
                final OTTCarouselProgramListBean result = list;
                final int failCode = code;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPrograms(url, result, failCode, listener);
                    }
                });
            }
        }).start();
    }

    private void onPrograms(String url, OTTCarouselProgramListBean list, int code, IGetCarouseProgramListener listener) {
        if (list == null || list.data == null || list.data.playUrl == null) {
            SdkError error = new SdkError();
            error.code_type = Type.TYPE_CONN;
            error.code_real = code;
            error.sourceUrl = url;
            if (statusCallback != null) {
                statusCallback.onDataPreparingError(error);
            }
            return;
        }
        programList = list;
        if (listener != null) {
            listener.onSuccess(list);
        }
        MediaPlayInfo info = new MediaPlayInfo();
        info.url = list.data.playUrl;
        info.videoBean = list.data.currentProgram;
        info.engIndex = AppConfig.config.engIndex;
        info.lis = playerListener;
        if (player != null) {
            player.play(info);
        }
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
