package com.tv.wellavex;

import android.graphics.Typeface;
import android.os.Environment;
import android.support.v4.view.ScreenScale;

import app.di.app.AppModule;
import app.di.app.DaggerInteractorComponent;
import app.di.app.InteractorProvider;
import app.di.component2.AppComponent;
import app.di.component2.DaggerAppComponent;
import app.provider.ProviderApplication;
import app.json.GsonProvider;

import base.cache.BitmapCache;
import base.cache.CacheDirectory;

import com.dalsaria.ad.AdSystem;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.database.VideoSourceDao;
import com.tv.wellavex.utils.ApkInstallUtils;
import com.tv.wellavex.utils.LocationHelper;

import com.wellavex.provider.dal.net.http.response.MessageList;
import com.wellavex.provider.dal.prefs.SpUtil;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;

import java.io.File;
import java.util.List;

public class TV_application extends ProviderApplication {

    private static TV_application instance;
    public VideoSourceDao engine;
    public BitmapCache helper;
    /** The repositories' component that the screens' DI builds on. */
    public AppComponent component;
    /** All the nav tabs that the server gave, and the ones the main screen shows. */
    public List<MainTabEntity> serverMainTabList;
    private List<MainTabEntity> mainTabs;
    private long initTime;
    /** Set once initSdks has run: the user has accepted the agreement and the permissions. */
    public boolean isInitialized;
    /** The player's and danmaku settings (PlaybackSettings) that the screens read and write. */
    public InteractorProvider dataModule;
    /** The debug menu's log capture, while it runs. */
    public static Thread logGrabThread;
    /** Whether web pages get the device's parameters appended to their address. */
    public boolean appendDeviceParams;
    private MessageList messageList;
    private Typeface dinRegularTypeface;
    private Typeface dinCondensedBoldTypeface;
    private Typeface arialTypeface;

    public static TV_application getInstance() {
        return instance;
    }

    // The old search centre (ui/imp): its first result row takes focus once; a keyword was set from
    // outside the keyboard; its search history (the downloads table's titles by slot 0-3).
    public static boolean is_to_foucs = true;
    public static boolean isKeywordSet;

    public com.tv.wellavex.db.DownloadDao getDao() {
        return new com.tv.wellavex.db.DownloadDao(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other startup call so that getInstance() returns this application from
        // here on. Before onCreate runs, getInstance() returns null.
        instance = this;
        initTime = System.currentTimeMillis();
        // the backends' common parameters (user, device, channel, version) on every request
        app.cache.CacheConfig.getInstance().addInterceptor(new app.http.param.RequestParamInterceptor());
        dataModule = DaggerInteractorComponent.builder().appModuleOf(new AppModule(this)).build();
        component = DaggerAppComponent.builder().setDataModule(dataModule).build();
        com.dalsaria.a.c.a.DalsariaSdk.a().a(instance);
        // The app's own routes (dbys:// links) for the router.
        d.p.b.a.RapidRouter.register(new app.jump.route.RouteFactory());
        // The fitness downloads report their states as events, which the course page waits on.
        app.download.DownloadCenter.getInstance().setReportListener(new app.fitness.download.event.FitDownloadListener());

        ScreenScale.f();
        //初始化图片缓存
        helper = new BitmapCache();
        helper.registerArgbImages();
        //捕获全局异常
        CrashHandler.getInstance().init();
        // The log collector that the feedback screen uploads from.
        String logDir = getFilesDir().getAbsolutePath() + "/log";
        com.zenderex.logupdate.LogConfiguration.create()
                .setAppkey(ApkInstallUtils.readMetaData("AD_ID"))
                .setAppSecret(ApkInstallUtils.readMetaData("AD_KEY"))
                .setLogCollectStrategy(new app.logcollect.LogCollectStrategy(this, logDir))
                .setLogLoadStrategy(com.zenderex.logupdate.logload.ALiYunLogLoadStrategy.Builder.create().builder(this))
                .setLogWriteStrategy(new com.zenderex.logupdate.logwrite.DatatranshubLogWriteStrategy(logDir))
                .init(this);

        //初始化talkingData，读取TalkingData AppId，渠道id为"znds"
        TCAgent.LOG_ON = true;
        TCAgent.init(this, ApkInstallUtils.readMetaData("TD_APP_ID"),"znds");
        TCAgent.setReportUncaughtExceptions(true);
        LocationHelper.startLocation(this);
        CacheDirectory.initCacheDir(this);
        // The player and detail pages write their log lines through ULog.
        com.tv.wellavex.utils.uLog.ULog.INSTANCE.init(this);

        com.dalsaria.a.b.c.SdkImageLoader.b().a(this);
        engine = new VideoSourceDao(this);
        // The download directory is resolved only while StorageState.b is still null. A value already set
        // is kept.
        if (android.support.v4.b.StorageState.b == null) {
            // "mounted" is the value getExternalStorageState() returns for MEDIA_MOUNTED. Any
            // other state sends the directory to the cache dir.
            android.support.v4.b.StorageState.a_3 = Environment.getExternalStorageState().equals("mounted");
            android.support.v4.b.StorageState.c_3 = android.support.v4.b.StorageState.i();
            // Public Downloads is used only when both a_3 and c_3 hold. Otherwise getCacheDir() is
            // used.
            if (android.support.v4.b.StorageState.a_3 && android.support.v4.b.StorageState.c_3)
            {
                // This path ends in "/wellavex_app/" with a trailing slash.
                android.support.v4.b.StorageState.b = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath()
                        + "/wellavex_app/";
                File tagFile = new File(android.support.v4.b.StorageState.b);
                // An existing directory is reused as is. mkdirs runs only when the path is
                // missing.
                if (!(tagFile.exists())) {
                    // 目录创建失败时退回到缓存目录
                    if (!(tagFile.mkdirs())) {
                        android.support.v4.b.StorageState.b = getCacheDir().toString();
                    }
                }
            } else {
                android.support.v4.b.StorageState.b = getCacheDir().toString();
            }
        }
        // AD_ID and AD_KEY are read the same way as TD_APP_ID above.
        AdSystem.getInstance(this).init(ApkInstallUtils.readMetaData("AD_ID"), ApkInstallUtils.readMetaData("AD_KEY"));
        // CacheInitTask runs on its own thread. CacheDirectory.sdCardAvailable is not yet set when
        // onCreate returns.
        new Thread(new CacheInitTask(this)).start();
        // The Zenith quiz module (its own set-up runs in its ":zenith" process).
        com.dalsaria.zenith.library.application.ZenithApplication.attach(this);

    }

    /**
     * Starts the SDKs that may run only after the agreement and the permission steps: the
     * splash screen calls it. The ad SDK takes the AD_ID and AD_KEY meta-data, the channel that
     * TalkingData is given and this process's name.
     */
    public void initSdks() {
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        DalsariaAdManager.init(this, ApkInstallUtils.readMetaData("AD_ID"),
                ApkInstallUtils.readMetaData("AD_KEY"), "znds", getProcessName());
    }

    public void setTabList(List<MainTabEntity> tabs) {
        serverMainTabList = tabs;
    }

    public List<MainTabEntity> getMainTabs() {
        return mainTabs;
    }

    public void setMainTabs(List<MainTabEntity> tabs) {
        mainTabs = tabs;
    }

    /** When the application started (ms). */
    public long getInitTime() {
        return initTime;
    }

    public MessageList getMessageList() {
        return messageList;
    }

    public void setMessageList(MessageList messageList) {
        this.messageList = messageList;
    }

    public Typeface getDinRegularTypeface() {
        if (dinRegularTypeface == null) {
            dinRegularTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-Regular.ttf");
        }
        return dinRegularTypeface;
    }

    public Typeface getDinCondensedBoldTypeface() {
        if (dinCondensedBoldTypeface == null) {
            dinCondensedBoldTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-CondensedBold.ttf");
        }
        return dinCondensedBoldTypeface;
    }

    public Typeface getArialTypeface() {
        if (arialTypeface == null) {
            arialTypeface = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        }
        return arialTypeface;
    }

    /** The signed-in user's id under the name the coupon and detail screens use. */
    public String getKsUserId() {
        return userId;
    }

    /**
     * Replaces the local play records (the ones the record rows show) with the server's records
     * of the current user and mode, after a switch to or from child mode.
     */
    public void syncPlayRecordsToLocal() {
        component.providePlayService().loadRecentPlayRecords().subscribe(
                records -> SpUtil.putString(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_RECORD, GsonProvider.getOriginalGson().toJson(records)),
                error -> { });
    }
}
