package com.ixraren.dataservice.api.carousel;

import com.google.gson.Gson;
import com.ixraren.dataservice.api.carousel.contract.OTTCarouselInfoCallback;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.ottplayer.player.error.NetError;
import com.ixraren.ottplayer.player.error.Type;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselChannelListBean;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The carousel's channel lists: the EPG's (by category) and the SDK gateway's (by source and
 * channel key). Each is read on its own thread and answered as a bean.
 */
public class OTTCarouselChannelDataImp {
    private static final String TAG = "OTTCarouselChannelDataImp";
    /** The EPG's channel lists already read, by category. */
    private static final Map<String, OTTCarouselChannelListBean> CACHE = new HashMap<>();

    /** The EPG's channels of params' category ("categoryId"); with cache, a list read before is answered again. */
    public void getOTTCarouselChannelListInfo(HashMap<String, String> params, boolean cache, final OTTCarouselInfoCallback callback) {
        final String categoryId = value(params, "categoryId");
        synchronized (CACHE) {
            if (cache && CACHE.containsKey(categoryId)) {
                callback.onSuccess(CACHE.get(categoryId));
                return;
            }
        }
        String url = String.format(UrlConfig.getOTTCarouselChannelList(), value(params, "appver"), "json", categoryId);
        request(url, null, OTTCarouselChannelListBean.class, new OTTCarouselInfoCallback() {
            @Override
            public void onSuccess(Object data) {
                synchronized (CACHE) {
                    CACHE.put(categoryId, (OTTCarouselChannelListBean) data);
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(NetError error) {
                callback.onFailed(error);
            }
        });
    }

    /** The SDK gateway's channels of params' "ottepg_source_id" and "ottepg_channel_key". */
    public void getOTTSDKCarouselChannelListInfo(HashMap<String, String> params, OTTCarouselInfoCallback callback) {
        String url = String.format(UrlConfig.getOttSdkChannelList(), value(params, "ottepg_source_id"), value(params, "ottepg_channel_key"));
        request(url, params, OTTCarouselChannelListBean.class, callback);
    }

    private static String value(Map<String, String> params, String key) {
        return params != null && params.get(key) != null ? params.get(key) : "";
    }

    /**
     * GETs the url on a new thread (with the gateway's "ssgw-channel"/"ssgw-sign" headers when
     * given) and answers its JSON read as type, or a connection error.
     */
    public static void request(final String url, Map<String, String> headers, final Class<?> type, final OTTCarouselInfoCallback callback) {
        Request.Builder builder = new Request.Builder().get().url(url);
        if (headers != null) {
            for (String name : new String[]{"ssgw-channel", "ssgw-sign"}) {
                if (headers.get(name) != null && !headers.get(name).isEmpty()) {
                    builder.header(name, headers.get(name));
                }
            }
        }
        final Request request = builder.build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object data = null;
                int code = 88;
                try (Response response = CloudyTraceUtil.getResponse(CloudyTraceUtil.getOkHttpClient(), request)) {
                    if (response != null) {
                        code = response.code();
                        if (response.isSuccessful()) {
                            data = new Gson().fromJson(response.body().string(), type);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "[request][" + url + "][" + e + "]");
                }
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    NetError error = new NetError();
                    error.code_type = Type.TYPE_CONN;
                    error.code_real = code;
                    error.sourceUrl = url;
                    callback.onFailed(error);
                }
            }
        }).start();
    }
}
