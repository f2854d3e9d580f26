package com.dalsaria.euthenia.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;
import com.dalsaria.euthenia.ui.IAdContainer;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.container.ScreenSaverContainer;
import app.ad.model.AdContent;
import app.ad.provider.FullScreenAdView;
import app.ad.provider.ImageAndGifAd;
import app.ad.provider.NonClosableAdView;
import app.ad.provider.NonClosableFloatAd;
import app.ad.request.AdLoader;
import app.api.ApiUrls;

/**
 * Entry of the in-house ad SDK: holds the app's ad key, secret and channel, points the SDK's hosts
 * at the ad server and creates the ad containers of each position.
 */
public class DalsariaAdManager {
    public static final String TAG = "DalsariaAdManager";
    /**
     * Manifest meta-data naming the ad server; when set, every host of ApiUrls is this one.
     */
    public static final String META_AD_SERVER = "AD_SERVER";
    public static final String VERSION = "70";

    private static final DalsariaAdManager instance = new DalsariaAdManager();
    private static boolean loadLib;
    private static boolean isRequest;

    private Context applicationContext;
    private String key;
    private String secret;
    private String channel;
    private String process;
    private boolean exitOrSplashShowing;
    private final DalsariaAdPresenter presenter = new DalsariaAdPresenter();

    public static DalsariaAdManager getInstance() {
        return instance;
    }

    /**
     * Stores the app's credentials, loads the native crypto when present, sets the hosts and
     * preloads the stored splash ads. The splash asks for its ad right after this, so the preload
     * is awaited (at most five seconds, for a busy device).
     */
    public static void init(Context context, String key, String secret, String channel, String process) {
        instance.applicationContext = context.getApplicationContext();
        instance.key = key;
        instance.secret = secret;
        instance.channel = channel;
        instance.process = process;
        try {
            System.loadLibrary("euthenia-lib");
            loadLib = true;
        } catch (Throwable t) {
            loadLib = false;
        }
        ApiUrls.initHosts();
        String server = readMetaData(instance.applicationContext, META_AD_SERVER);
        if (!TextUtils.isEmpty(server)) {
            for (Map.Entry<String, String> host : ApiUrls.hosts.entrySet()) {
                host.setValue(server);
            }
        }
        final CountDownLatch preloaded = new CountDownLatch(1);
        AdLoader.preloadSplashAds(cachedAds -> preloaded.countDown());
        try {
            preloaded.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
    }

    private static String readMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isLoadLib() {
        return loadLib;
    }

    public static void setIsRequest(boolean request) {
        isRequest = request;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getPackageName() {
        return applicationContext == null ? null : applicationContext.getPackageName();
    }

    public String getKey() {
        return key;
    }

    public byte[] getSecret() {
        return secret == null ? null : secret.getBytes();
    }

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return VERSION;
    }

    public void setExitOrSplashShowing(boolean showing) {
        exitOrSplashShowing = showing;
    }

    public DalsariaAdPresenter getDalsariaAdPresenter() {
        return presenter;
    }

    public IAdContainer createSplashAdContainer(Context context) {
        return new NonClosableAdView(context, AdPosition.SPLASH, new AdLoader());
    }

    public IAdContainer createVideoPreAdContainer(Context context) {
        return new FullScreenAdView(context, AdPosition.VIDEO_PRE, new AdLoader());
    }

    public IAdContainer createVideoPauseAdContainer(Context context) {
        return new ImageAndGifAd(context, AdPosition.VIDEO_PAUSE, new AdLoader());
    }

    public IAdContainer createVideoFloatAdContainer(Context context) {
        return new NonClosableFloatAd(context, AdPosition.VIDEO_FLOAT, new AdLoader());
    }

    public IAdContainer createScreenSaverAdContainer(Context context) {
        return new ScreenSaverContainer(context);
    }

    /**
     * Where the SDK reports its own errors.
     */
    public static class DalsariaAdPresenter {
        public void reportError(String message) {
            Log.w(TAG, message);
        }

        public void onAdError(AdContent content) {
            Log.w(TAG, "ad content failed: " + (content == null ? null : content.getAdMediaUrl()));
        }
    }
}
