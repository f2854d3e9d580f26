/*
 * Sets up the Zenith library when an Android process starts, either as the process's own
 * Application or, through attach, inside a host Application. onCreate caches the debug flag and
 * runs screen scaling and logging setup in every process, then branches. The Zenith process gets
 * the full chain: provider layer, dependency-injection components, network interceptors, current
 * user, analytics, third-party SDKs and players. Other processes only start analytics. The current
 * user lives in the appComponent and userComponent fields, and switchZenithUser rebuilds
 * userComponent and swaps the per-user database, so appComponent must be built before it runs.
 * Subclasses adjust behaviour through isDebug, getChannel and onInitZenithProcess.
 */
package com.dalsaria.zenith.library.application;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.haqu.thirdparty.a.b.SdkAppId;
import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.lifecycle.ZenithActivityLifeCycleListener;
import com.dalsaria.zenith.library.application.configuration.network.interceptor.request.ZenithRequestExtraParamsInterceptor;
import com.dalsaria.zenith.library.application.configuration.network.interceptor.request.ZenithRequestHeaderInterceptor;
import com.dalsaria.zenith.library.application.configuration.network.interceptor.request.ZenithRequestSignAndEncryptInterceptor;
import com.dalsaria.zenith.library.application.configuration.network.interceptor.response.ZenithOriginResponseEncryptInterceptor;
import com.dalsaria.zenith.library.application.configuration.network.interceptor.response.ZenithResponseTokenExpiresInterceptor;
import com.dalsaria.zenith.library.control.player.ZenithSoundPoolController;
import com.dalsaria.zenith.library.inject.app.DaggerZenithAppComponent;
import com.dalsaria.zenith.library.inject.app.ZenithAppComponent;
import com.dalsaria.zenith.library.inject.app.ZenithAppModule;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule;
import com.dalsaria.zenith.library.inject.user.DaggerZenithUserComponent;
import com.dalsaria.zenith.library.inject.user.ZenithUserComponent;
import com.dalsaria.zenith.library.inject.user.ZenithUserModule;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.dal.db.helper.ZenithDatabaseFactory;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.testable.rx.scheduler.SchedulerBridge;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.provider.util.analytics.AnalyticsAgent;
import com.dalsaria.zenith.library.provider.util.analytics.AnalyticsID;
import com.dalsaria.zenith.library.util.ZenithAppUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithApplication extends Application {

    private static final String TAG = ZenithApplication.class.getSimpleName();

    /**
     * Set at the start of onCreate; static callers such as ZenithManager.dispatch read it and
     * throw a NullPointerException if no instance has been created yet.
     */
    public static ZenithApplication instance;
    /** The program's own Application when Zenith runs inside it (see attach). */
    private Application host;
    /**
     * Built in initZenithProcess and rebuilt in autoSwitchZenithUser; it stays null outside the
     * Zenith process.
     */
    public ZenithAppComponent appComponent;
    /**
     * Replaced on every switchZenithUser call, so any reference kept elsewhere to an earlier value
     * still points at the previous user's graph.
     */
    public ZenithUserComponent userComponent;
    /**
     * Cached result of isDebug(), read once in onCreate so every module configured below gets the
     * same value.
     */
    private boolean isDebug;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any set-up step runs, so the static field is already usable while the
        // steps below execute.
        instance = this;
        //判断当前是上未上线
        isDebug = isDebug();

        initCommon();

        if (ZenithAppUtil.isZenithProcess(this)) {
            initZenithProcess();
        } else {
            initUmeng();
        }
    }

    private void initCommon() {
        ScreenScaler.init(this);
        new com.dalsaria.xlog.a_2();
    }

    private void initZenithProcess() {
        // Registers this Application and the debug flag with the provider layer; switchZenithUser
        // later reads its user interactor component and user code.
        ZenithProviderApplication.getInstance()
                .setApplication(this)
                .setBuildConfigDebug(isDebug);

        appComponent = DaggerZenithAppComponent
                .builder()
                .zenithAppModule(new ZenithAppModule(this))
                .build();

        com.wangjie.rapidorm.b.RapidOrmConfig.debug = isDebug;
        RxBus2.setDebug(isDebug);
        SchedulerBridge.initialize();
        /*
          请求模块初始化
         */
        com.wangjie.dal.request.a_2.a()
                .a(new ZenithRequestHeaderInterceptor())
                .a(new ZenithRequestExtraParamsInterceptor())
                .a(new ZenithRequestSignAndEncryptInterceptor())
                .a(new ZenithOriginResponseEncryptInterceptor())
                .a(new ZenithResponseTokenExpiresInterceptor())
                .a(isDebug);

        //业务初始化
        autoSwitchZenithUser();
        // By this point autoSwitchZenithUser has rebuilt appComponent and userComponent, so every
        // step below starts with the saved user in place.
        initUmeng();
        // Goes through the overridden registerActivityLifecycleCallbacks, so under attach the
        // listener is registered with the host.
        registerActivityLifecycleCallbacks(ZenithActivityLifeCycleListener.get());
        SdkAppId appId = new SdkAppId("YOUR_HAQU_APP_ID");
        com.dalsaria.haqu.thirdparty.a.b.ThirdPartySdk.get(this).init(appId, getAnalyticsChannel()).setDebug(isDebug);
        // The last argument is the package name with the string resource zenith_process_name
        // appended.
        DalsariaAdManager.init(this, "YOUR_AD_APP_KEY", "YOUR_AD_APP_SECRET", getChannel(), getPackageName() + ZenithResUtil.getString(R.string.zenith_process_name));

        initPlayer();

        // Runs last, so subclass code in the hook sees a fully initialised Zenith process.
        onInitZenithProcess();
    }

    private void initPlayer() {
        ZenithSoundPoolController.getInstance().initZenithSoundPool();
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        com.dalsaria.hqplayer.HqPlayer.getInstance().setDebug(isDebug);

        // Three model and API-level pairs get code 981 and timeout 358, and every other device
        // gets code 178 with no timeout set here. For example, MODEL "VIDAA_TV" on API 23 takes
        // the first branch, and the same model on API 24 takes the second.
        if (("VIDAA_TV".equals(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
                || ("IDER_BBA41".equals(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
                || ("长虹智能电视".equals(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)) {
            com.dalsaria.hqplayer.HqPlayer.getInstance().setCode(981);
            com.dalsaria.hqplayer.HqPlayer.getInstance().setTimeout(358);
        } else {
            com.dalsaria.hqplayer.HqPlayer.getInstance().setCode(178);
        }

        // True only for MODEL "MiTV3S" or "MiTV4" on API 23; "MiTV4" on API 24 gives false.
        boolean isMi = (("MiTV3S".equals(Build.MODEL) || "MiTV4".equals(Build.MODEL)) && Build.VERSION.SDK_INT == Build.VERSION_CODES.M);
        com.dalsaria.hqplayer.HqPlayer.getInstance().setCompat(isMi);

    }


    private void initUmeng() {
        // Runs in every process, and the channel passed is the package-plus-channel string from
        // getAnalyticsChannel.
        AnalyticsID analyticsID = new AnalyticsID("YOUR_UMENG_APP_KEY");
        AnalyticsAgent.getInstance()
                .init(this, analyticsID, getAnalyticsChannel())
                .setDebugModel(isDebug)
                .setAnalyticsActivityLifeCycleListener(this);
    }

    /**
     * Empty by default and called as the final step of initZenithProcess; subclasses override it
     * to add work that runs only in the Zenith process.
     */
    protected void onInitZenithProcess() {
    }

    public void autoSwitchZenithUser() {

        // Builds a fresh app component even when initZenithProcess has just built one, so the user
        // id below is read through a newly created graph.
        appComponent = DaggerZenithAppComponent
                .builder()
                .zenithAppModule(new ZenithAppModule(this))
                .build();

        // Reads the globally saved current-login id that switchZenithUser writes. Passing null
        // next means no user details are saved.
        long userId = appComponent.providerGlobalInteractor().queryGlobalCurrentLoginUserIdSync();
        new StringBuilder("-----------> autoSwitchUser, userId: ").append(userId);
        switchZenithUser(userId, null);
    }


    /**
     * appComponent must already be built, otherwise the first call on it below throws a
     * NullPointerException.
     */
    public void switchZenithUser(long userId, @Nullable ZenithUser zenithUser) {
        new StringBuilder("-----------> switchUser, userId: ").append(userId).append(", ZenithUser: ").append(zenithUser);
        //用户与id不匹配时，退回到未登录状态
        if (zenithUser != null && zenithUser.getUserIdDefaultNotLogin() != userId) {
            userId = -3377459L;
            zenithUser = null;
        }
        //保存当前用户
        appComponent.providerGlobalInteractor().saveGlobalCurrentLoginUserIdSync(userId);
        //切换用户只需要清空当前用户相关的缓存，但是不需要清空全局性的缓存
        if (ZenithProviderApplication.getInstance().providerUserInteractorComponent != null) {
            // Skipped when the provider layer holds no user interactor component.
            ZenithProviderApplication.getInstance().providerUserInteractorComponent.providerCurrentLoginCache().clear();
        }
        //切换数据库到当前用户
        ZenithDatabaseFactory.getInstance().resetDatabase(ZenithProviderApplication.getInstance().getCurrentUserCode(userId) + ".db");
        userComponent = DaggerZenithUserComponent.builder()
                .zenithUserModule(new ZenithUserModule(this))
                .zenithInteractorModule(new ZenithInteractorModule())
                .zenithAppComponent(appComponent)
                .build();
        // Called after userComponent is replaced, so the provider layer is notified with the new
        // user's graph in place.
        ZenithProviderApplication.getInstance().onSwitchUser();
        //保存用户基本信息
        if (zenithUser != null) {
            // Goes through the newly built userComponent, not the previous user's.
            userComponent.providerUserInteractor().requestSaveLoginInfoSync(zenithUser);
            new StringBuilder().append(getClass().getName()).append("------------------").append("切换用户");
        }
    }

    /**
     * Runs Zenith inside the program's own Application (the program has one Application class):
     * the host calls this from its onCreate in every process; Zenith's own set-up then runs as
     * in onCreate above, only in the Zenith process.
     */
    public static ZenithApplication attach(Application host) {
        // onCreate is called directly here rather than by the framework. attachBaseContext must
        // come first so that getPackageName and other context calls made during onCreate resolve
        // through the host.
        ZenithApplication zenith = new ZenithApplication();
        zenith.host = host;
        zenith.attachBaseContext(host);
        zenith.onCreate();
        return zenith;
    }

    /** Inside a host, activity callbacks are registered with the host, which receives them. */
    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        // host is set only by attach; a framework-created instance has host null and registers
        // with itself.
        if (host != null) {
            host.registerActivityLifecycleCallbacks(callback);
        } else {
            super.registerActivityLifecycleCallbacks(callback);
        }
    }

    /*================================== 以下方法可以由继承应用类进行重写 ====================================*/

    public boolean isDebug() {
        // Defaults to false. A subclass returns true to switch every module into debug mode, and
        // the value is read once at the start of onCreate.
        return false;
    }

    public String getChannel() {
        // Default channel fed to analytics, the third-party SDK and the ad manager; subclasses
        // override it.
        return "lib_unknown";
    }

    @NonNull
    private String getAnalyticsChannel() {
        // Dots in the package name become underscores, and the channel follows a double
        // underscore; for example, "com.example.app" with "lib_unknown" gives
        // "com_example_app__lib_unknown".
        return getPackageName().replaceAll("\\.", "_") + "__" + getChannel();
    }




    /*================================= 应用基本退出方法 ====================================*/
    public static void logoutZenith() {
        logoutZenith(null);
    }

    public static void logoutZenith(@Nullable String reason) {
        // Only posts an event asking for a switch to the not-logged-in user; the switch itself is
        // left to whatever subscribes to ZenithSwitchUserEvent on RxBus2.
        ZenithSwitchUserEvent event = new ZenithSwitchUserEvent(ZenithUser.USER_NOT_LOGIN);
        event.setSwitchReason(reason);
        RxBus2.get().post(event);
    }

    /**
     * 监听内存状态
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 在UI线程并且在启蒙的进程中才对GlidePool进行处理
        if (ZenithAppUtil.isZenithProcess(this) && Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(this).trimMemory(level);
        }
    }
}
