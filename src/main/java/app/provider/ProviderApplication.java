package app.provider;

import android.app.Application;
import android.content.Context;

import app.cache.CacheConfig;
import app.db.AppDatabase;
import app.http.handler.ResponseLogger;
import app.http.handler.RetryPolicy;
import app.http.param.HeaderInterceptor;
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
    public String userId = "";
    public String mac = "";
    public String rawDeviceId = "";

    public static ProviderApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // opens the app's database (tables of the DAOs) under its name
        AppDatabase.getInstance().updateValue("ysks");
        CacheConfig.getInstance()
                .setApplication(this)
                .setDiskCache(GsonConverter.create(GsonProvider.getGson()))
                .setPolicy(new ResponseLogger())
                .setFallback(new RetryPolicy())
                .addInterceptor(new HeaderInterceptor());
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
