package com.ixraren.protocols.sender;

import com.google.gson.Gson;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.protocols.databean.AuthBeanNew;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

/** The SDK's senders of gateway requests; the sports sender signs in the SDK (its authentication). */
public class SenderManager {
    private static SenderManager tvSportsSender;

    public static synchronized SenderManager getTvSportsSender() {
        if (tvSportsSender == null) {
            tvSportsSender = new SenderManager();
        }
        return tvSportsSender;
    }

    /** Asks the gateway to authenticate the partner; the answer comes on a worker thread. */
    public void doSDKAuth(final HttpSenderCallback callback, String channel, String timestamp, String sign,
                          String source, String channelKey) {
        final Request request = new Request.Builder().get().url(String.format(UrlConfig.getOttSdkAuthUrl(), source, channelKey))
                .header("ssgw-channel", channel).header("ssgw-timestamp", timestamp).header("ssgw-sign", sign).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = CloudyTraceUtil.getResponse(CloudyTraceUtil.getOkHttpClient(), request);
                try {
                    if (response == null || !response.isSuccessful()) {
                        if (response != null) response.close();
                        callback.onFail(new ErrorResponseModel(402, "网络请求失败"));
                        return;
                    }
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("code") != 1000) {
                        callback.onFail(new ErrorResponseModel(json.optInt("code"), json.optString("msg")));
                        return;
                    }
                    callback.onSuccess(new Gson().fromJson(json.getJSONObject("data").toString(), AuthBeanNew.class));
                } catch (Exception e) {
                    callback.onFail(new ErrorResponseModel(602, "数据解析失败，服务器返回格式有误"));
                }
            }
        }).start();
    }
}
