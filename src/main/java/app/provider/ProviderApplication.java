package app.provider;

import android.app.Application;
import android.content.Context;

import app.cache.CacheConfig;
import app.http.handler.ResponseLogger;
import app.http.handler.RetryPolicy;
import app.http.param.HeaderInterceptor;
import app.json.GsonConverter;
import app.json.GsonProvider;

/**
 * The application singleton that the data layer reaches: the context, the two injectors, the
 * server flags and the device/user identity it sends with its requests. onCreate sets up the
 * request layer (CacheConfig) that every HttpRequest runs through.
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
}
