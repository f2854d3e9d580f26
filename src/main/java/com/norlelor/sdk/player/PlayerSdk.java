package com.norlelor.sdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.video.lib.framework.core.env.AppRuntimeEnv;

/**
 * Entry of the player SDK: initialize once, then create players and video overlays.
 */
public class PlayerSdk {

    public static final String TAG = "player/PlayerSdk";

    public static final int ERROR_NO_CONTEXT = 1;

    public interface OnInitializedListener {
        void onSuccess();

        void onFailed(ISdkError error);
    }

    private static final PlayerSdk sInstance = new PlayerSdk();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private Parameter mParameter;
    private AccountManager mAccountManager;
    private AdCacheManager mAdCacheManager;

    public static PlayerSdk getInstance() {
        return sInstance;
    }

    /**
     * Keeps the application context and the SDK parameters; the listener hears the result on the
     * main thread.
     */
    public void initialize(final Context context, Parameter parameter, final OnInitializedListener listener) {
        mParameter = parameter;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    if (listener != null) {
                        listener.onFailed(new SdkError(SdkError.MODULE_SDK, ERROR_NO_CONTEXT, "no context"));
                    }
                    return;
                }
                mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                if (AppRuntimeEnv.get().getApplicationContext() == null) {
                    AppRuntimeEnv.get().init(mContext);
                }
                LogUtils.i(TAG, "initialized " + mParameter);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * @return a new player, or null before initialize() has succeeded
     */
    public IMediaPlayer createPlayer(Parameter parameter) {
        if (mContext == null) {
            LogUtils.e(TAG, "createPlayer before initialize");
            return null;
        }
        LogUtils.d(TAG, "createPlayer " + parameter);
        return new SdkMediaPlayer(mContext);
    }

    public IVideoOverlay createVideoOverlay(ViewGroup parent) {
        return new VideoOverlay(parent);
    }

    public synchronized AccountManager getAccountManager() {
        if (mAccountManager == null) {
            mAccountManager = new AccountManager();
        }
        return mAccountManager;
    }

    public synchronized IAdCacheManager getAdCacheManager() {
        if (mAdCacheManager == null) {
            mAdCacheManager = new AdCacheManager(mContext);
        }
        return mAdCacheManager;
    }

    /**
     * The SDK's preloader: the interact engine's own (which loads nothing ahead).
     */
    public IVideoPreloader getVideoPreloader() {
        return com.norlelor.video.player.interact.player.VideoPreloaderImpl.getInstance();
    }

    /**
     * SDK-wide parameters (e.g. the ad scene of the next play); no ads play, so they are logged.
     */
    public void invokeParams(int key, Parameter parameter) {
        LogUtils.d(TAG, "invokeParams " + key + " " + parameter);
    }

    public void setLogLevel(int level) {
        LogUtils.i(TAG, "log level " + level);
    }
}
