package app.provider;

import android.app.Application;
import android.content.Context;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import app.cache.CacheConfig;
import app.http.handler.ErrorHandler;
import app.db.AppDatabase;
import app.di.component.DaggerInteractorInjector;
import app.di.component.InteractorInjector;
import app.inject.AppComponent;
import app.inject.InjectorComponent;
import app.http.handler.ResponseLogger;
import app.http.handler.RetryPolicy;
import app.http.param.HeaderInterceptor;
import app.stat.device.StatisticManager;
import app.json.GsonConverter;
import app.json.GsonProvider;

/**
 * The application singleton that the data layer reaches: the context, the two injectors, the
 * server flags and the device/user identity it sends with its requests. onCreate opens the
 * database that the DAOs use and sets up the request layer (CacheConfig) that every HttpRequest
 * runs through.
 */
public class ProviderApplication extends Application {

    public static ProviderApplication instance;

    public String deviceEid = "";
    public String mac = "";
    public String rawDeviceId = "";
    /**
     * The signed-in user's id, "" when no one is signed in. A field, not getUserId(): Context
     * declares its own getUserId() (the Android user), which returns an int.
     */
    public String userId = "";
    /** The preferences' component: the stored user id and the player's preferences. */
    public AppComponent appComponent;
    /** Fills the repositories' and interactors' members. */
    public InteractorInjector interactorInjector;

    public static ProviderApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = InjectorComponent.builder().build();
        interactorInjector = new DaggerInteractorInjector(this);
        UserInfoEntity user = getCurrentUser();
        userId = user.isLogin() ? String.valueOf(user.getUserid()) : "";
        // opens the app's database (tables of the DAOs) under its name
        AppDatabase.getInstance().updateValue("ysks");
        CacheConfig.getInstance()
                .setApplication(this)
                .setDiskCache(GsonConverter.create(GsonProvider.getGson()))
                .setPolicy(new ResponseLogger())
                .setFallback(new RetryPolicy())
                .addInterceptor(new HeaderInterceptor())
                .addHandler(new ErrorHandler());
    }

    /** The key of a user's own preferences file. */
    public String getUserKey(long userId) {
        return String.valueOf(userId);
    }

    /** The signed-in user, or UserInfoEntity.USER_NOT_LOGIN. */
    public UserInfoEntity getCurrentUser() {
        return interactorInjector.getRepositoryStore().getCurrentUser();
    }

    public UserInfoEntity getUserInfo() {
        return getCurrentUser();
    }

    /** The signed-in user's details changed (VIP state, ...): they are kept as the current user. */
    public void setUserInfo(UserInfoEntity info) {
        switchUser(info.getUserid() == null ? -3377459L : info.getUserid(), info);
    }

    /**
     * Makes {@code info} the signed-in user: its id is stored for the next start and the user is
     * kept in the user table. The id -3377459 with no user signs out.
     */
    public void switchUser(long userId, UserInfoEntity info) {
        appComponent.source().putLong("PREFS_GLOBAL_USER_ID", userId).commit();
        if (info != null) {
            info.setVipListJsonStr(GsonProvider.getGson().toJson(info.getVipinfo()));
            try {
                interactorInjector.getRepository().save(info);
            } catch (Exception e) {
                // the user stays signed in for this run
            }
        }
        interactorInjector.getRepositoryStore().userInfo = info == null ? UserInfoEntity.USER_NOT_LOGIN : info;
        this.userId = info != null && info.isLogin() ? String.valueOf(info.getUserid()) : "";
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public Application getApplication() {
        return this;
    }

    public static boolean isRelease() {
        return true;
    }

    public boolean isTestServer() {
        return false;
    }

    public boolean isPartnerServer() {
        return false;
    }

    public boolean isPartnerPrimary() {
        return false;
    }

    public String getDeviceEid() {
        return deviceEid;
    }

    public UserInfoEntity getCurrentUserInfo() {
        return getCurrentUser();
    }

    /** The signed-in user's login token (the authid the login gave), "" when no one is signed in. */
    public String getToken() {
        String authid = getCurrentUser().authid;
        return authid == null ? "" : authid;
    }

    /** The maker and model of this device, as feedback reports it. */
    public String getFactoryInfo() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /** The install channel (the UMENG_CHANNEL meta-data). */
    public String getChannel() {
        return com.dalsaria.update.util.AppUtil.getChannel(this);
    }

    /** The user mode (normal, child, elder) that the statistics events carry. */
    public void setUserMode(int mode) {
        StatisticManager statistics = StatisticManager.getInstance();
        statistics.setControlAndUserMode(statistics.controlMode, String.valueOf(mode));
    }

    public String getPattern() {
        return "";
    }

    /**
     * The device and user identity that requests carry.
     */
    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo(getInstance());
    }

    public static class DeviceInfo {
        public final ProviderApplication app;

        public DeviceInfo(ProviderApplication app) {
            this.app = app;
        }

        public String getDeviceEid() {
            return app.deviceEid;
        }

        public String getUserId() {
            return app.userId;
        }

        public String getMac() {
            return app.mac;
        }

        public String getDeviceId() {
            return app.rawDeviceId;
        }
    }

    /**
     * Whether the device-specific navigation (/os/new/getnav) is used instead of the app's own.
     */
    public boolean isNavEnabled() {
        return false;
    }

    public boolean isNavSupported() {
        return false;
    }
}
