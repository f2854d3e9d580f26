/*
 * Implements the account, play-authorization and log-upload APIs over Retrofit and OkHttp, all
 * driven by one SdkConfig2. Each account or authorization call builds a string map from config
 * values and arguments, signs it with addSign and posts it synchronously. It goes through a lazily
 * built service for the matching base URL: AAA for account calls, PS for authorization and LOG for
 * uploads. Calls block until the reply arrives, so they must run off Android's main thread.
 * Exceptions are caught: account calls then return Result.failureResult(), and the other two
 * return null.
 */
package com.lanvezo.ott.contentsdk.net;

import android.content.Context;

import com.lanvezo.ott.contentsdk.SdkConfig2;
import com.lanvezo.ott.contentsdk.api.AuthApi;
import com.lanvezo.ott.contentsdk.api.LogUploadApi;
import com.lanvezo.ott.contentsdk.api.SdkAuthApi;
import com.lanvezo.ott.contentsdk.bean.LoginResp;
import com.lanvezo.ott.contentsdk.bean.LogoutResp;
import com.lanvezo.ott.contentsdk.bean.RenewTokenResp;
import com.lanvezo.ott.contentsdk.bean.Result;
import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;
import com.lanvezo.ott.contentsdk.h.SdkUtils;
import com.lanvezo.ott.custom.CustomBuilder;
import com.lanvezo.ott.helper.SdkLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataPuller implements AuthApi, SdkAuthApi, LogUploadApi{

    public final String TAG = "DataPuller";

    public final SdkConfig2 config;

    /**
     * Retrofit proxies that the getters build on first use under this object's lock and then reuse
     * for its lifetime.
     */
    public AuthRetrofitService authService = null;
    public SdkAuthRetrofitService sdkAuthService = null;

    public StbLogApi logService = null;

    public DataPuller(SdkConfig2 config) {
        this.config = config;
    }

    public final OkHttpClient.Builder createClientBuilder(SslConfig sslConfig) {
        // OkHttp runs application interceptors in the order added, so RetryInterceptor sees a
        // request first and ExceptionInterceptor last before the network. The logging interceptor
        // is set to Level.NONE and logs nothing. The connect timeout is 5 seconds.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder().sslSocketFactory(
                sslConfig.getSocketFactory(), sslConfig.getTrustManager()).
                hostnameVerifier(sslConfig.getHostnameVerifier()).
                addInterceptor(new RetryInterceptor()).
                addInterceptor(httpLoggingInterceptor).
                addInterceptor(new ExceptionInterceptor()).
                connectTimeout(5L, TimeUnit.SECONDS).
                retryOnConnectionFailure(true);
    }

    public final OkHttpClient createHttpClient() {
        // A fresh SslConfig and client on each call, so each of the three services gets its own
        // OkHttpClient.
        SslConfig sslConfig = new SslConfig();
        return createClientBuilder(sslConfig).build();
    }

    public final AuthRetrofitService getAuthService() {
        synchronized (this) {
            // The base URL is read once, when the service is first built. A later setAaaBaseUrl
            // does not affect this instance, only DataPullers created afterwards. Retrofit rejects
            // a base URL without a trailing slash; the config setters and defaults supply one.
            if (authService == null) {
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.client(createHttpClient());
                builder.baseUrl(config.getAaaBaseUrl());
                builder.addConverterFactory(createGsonConverter());
                authService = builder.build().create(AuthRetrofitService.class);
            }
            return authService;
        }
    }

    public final Converter.Factory createGsonConverter () {
        // Gson with ResultDeserializer registered for the Result class, used as the converter by
        // all three services.
        Gson gson = new GsonBuilder().registerTypeAdapter(Result.class, new ResultDeserializer()).create();
        return GsonConverterFactory.create(gson);
    }

    public final SdkAuthRetrofitService getSdkAuthService() {
        synchronized (this) {
            // Same lazy build as getAuthService, against the PS base URL.
            if (sdkAuthService == null) {
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.client(createHttpClient());
                builder.baseUrl(config.getPsBaseUrl());
                builder.addConverterFactory(createGsonConverter());
                sdkAuthService = builder.build().create(SdkAuthRetrofitService.class);
            }
            return sdkAuthService;
        }
    }

    public final StbLogApi getLogService() {
        synchronized (this) {
            // Same lazy build, against the LOG base URL.
            if (logService == null) {
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.client(createHttpClient());
                builder.baseUrl(config.getLogBaseUrl());
                builder.addConverterFactory(createGsonConverter());
                logService = builder.build().create(StbLogApi.class);
            }
            return logService;
        }
    }

    /**
     * Builds the login fields from config and the given partner account, signs them and returns
     * the decoded body. Retrofit gives a null body for a non-2xx HTTP status, so callers must
     * handle null as well as failureResult.
     */
    @Override
    public Result<LoginResp> login(String partenerUserAccount) {
        SdkLog.warn(TAG, "login begin");

        // Seconds on the corrected clock from getCurrentTimeStamp, sent as TimeStamp and included
        // in the signature.
        String timeStamp = String.valueOf(config.getCurrentTimeStamp());

        Map<String, String> map = new HashMap<>();
        map.put("AppId", config.getAppId());
        map.put("SdkPackageName", config.getSdkPackageName());
        map.put("TVID", config.getTvId());
        map.put("TVProfile", config.getFirmwareVersion());
        map.put("OSProfile", config.getOsVersion());
        map.put("SdkVersionCode", "BesTV_SDK_DANGBEIHQ_1.1.2312.5_test");
        map.put("PartnerUserAccount", partenerUserAccount);
        map.put("ApkCode", config.getApkCode());
        map.put("ChannelCode", config.getChannelCode());
        map.put("TimeStamp", timeStamp);
        // Must follow every put, because the signature covers only the entries present at this
        // point.
        addSign(map);

        try {
            Call<Result<LoginResp>> call = getAuthService().login(map);
            Response<Result<LoginResp>> response = call.execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            SdkLog.warn(TAG, "[call login()]");
            return Result.failureResult();
        }
    }

    public final void addSign(Map<String,String> map) {
        // Computes the signature from the sign key and the current entries, then adds it as Sign;
        // anything put afterwards is not covered.
        String sign = SdkUtils.generateParameterSign(config.getSignKey(), map);
        map.put("Sign", sign);
    }

    /**
     * Takes the token, user id and partner account from config rather than from arguments. Replies
     * and errors are handled as in login.
     */
    @Override
    public Result<RenewTokenResp> renewToken() {
        String timeStamp = String.valueOf(config.getCurrentTimeStamp());

        Map<String, String> map = new HashMap<>();
        map.put("AppId", config.getAppId());
        map.put("SdkPackageName", config.getSdkPackageName());
        map.put("UserToken", config.getUserToken());
        map.put("TVID", config.getTvId());
        map.put("PartnerUserAccount", config.getPartnerUserAccount());
        map.put("UserId", config.getUserId());
        map.put("ApkCode", config.getApkCode());
        map.put("ChannelCode", config.getChannelCode());
        map.put("SdkVersionCode", "BesTV_SDK_DANGBEIHQ_1.1.2312.5_test");
        map.put("TimeStamp", timeStamp);
        addSign(map);

        try {
            Call<Result<RenewTokenResp>> call = getAuthService().renewToken(map);
            Response<Result<RenewTokenResp>> response = call.execute();
            return response.body();
        } catch (Exception e) {
            SdkLog.warn(TAG, "[call renewToken]", e);
            return Result.failureResult();
        }
    }

    /**
     * Same fields and signing as renewToken, posted to the logout path.
     */
    @Override
    public Result<LogoutResp> logout() {
        String timeStamp = String.valueOf(config.getCurrentTimeStamp());

        Map<String, String> map = new HashMap<>();
        map.put("AppId", config.getAppId());
        map.put("SdkPackageName", config.getSdkPackageName());
        map.put("UserToken", config.getUserToken());
        map.put("TVID", config.getTvId());
        map.put("PartnerUserAccount", config.getPartnerUserAccount());
        map.put("UserId", config.getUserId());
        map.put("ApkCode", config.getApkCode());
        map.put("ChannelCode", config.getChannelCode());
        map.put("SdkVersionCode", "BesTV_SDK_DANGBEIHQ_1.1.2312.5_test");
        map.put("TimeStamp", timeStamp);
        addSign(map);

        try {
            Call<Result<LogoutResp>> call = getAuthService().logout(map);
            Response<Result<LogoutResp>> response = call.execute();
            return response.body();
        } catch (Exception e) {
            SdkLog.warn(TAG, "[call logout]", e);
            return Result.failureResult();
        }
    }

    /**
     * The context argument is used only for the MAC field, and unlike the account calls no
     * TimeStamp is added. When the call throws, this returns null rather than failureResult.
     */
    @Override
    public Result<SdkAuthResp> getSdkAuth(Context context, String itemType, String programCode, int program, int category) {
        HashMap<String, String> map = new HashMap<>();
        map.put("AppId", config.getAppId());
        map.put("SdkPackageName", config.getSdkPackageName());
        map.put("UserID", config.getUserId());
        map.put("UserToken", config.getUserToken());
        map.put("TVID", config.getTvId());
        map.put("MAC", SdkUtils.getDeviceMacAddress(context));
        map.put("UserGroup", config.getUserGroup());

        map.put("ItemType", itemType);
        map.put("ItemCode", programCode);
        // program is sent as EpisodeNum and category as ItemFree, both as decimal strings.
        map.put("EpisodeNum", String.valueOf(program));
        map.put("ItemFree", String.valueOf(category));
        map.put("ApkCode", config.getApkCode());
        map.put("CooperativeCode", "DalsaRia");

        // The map the adapter returns is the one that is signed and sent, so signing after this
        // step covers any entries the adapter adds.
        HashMap<String, String> param = CustomBuilder.Companion.getOrCreateAdapter().addPartnerAccount(map);
        addSign(param);

        try {
            Call<Result<SdkAuthResp>> call = getSdkAuthService().sdkAuth(param);
            Response<Result<SdkAuthResp>> response = call.execute();
            return response.body();
        } catch (Exception e) {
            SdkLog.warn(TAG, "[call auth]", e);
        }

        return null;
    }

    /**
     * Posts the TV id and payload unsigned through the LOG service; returns the body, or null when
     * the call throws.
     */
    @Override
    public Result<String> uploadStbLog(String tvId, String postData) {
        try {
            Call<Result<String>> call = getLogService().sendLog(tvId, postData);
            Response<Result<String>> response = call.execute();
            return response.body();
        } catch (Exception e) {
            SdkLog.warn(TAG, "[call uploadStbLog]", e);
        }

        return null;
    }
}
