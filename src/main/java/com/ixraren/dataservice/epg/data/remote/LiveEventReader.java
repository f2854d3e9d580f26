/*
 * Fetches the live event details for one match and reports the outcome to the listener. doRequest
 * first calls createUrl, which reads match_id, appver and channel_id from mParams and also builds
 * the header set, so getHeaders is only ready after that call. The GET then runs on a new thread,
 * and the response body is read once as a string. That string is checked with org.json for an
 * "err" key and then mapped by Gson onto LiveEventBean. Every result ends in exactly one
 * querySucceed or queryFailed call, and the body is closed in finally.
 */
package com.ixraren.dataservice.epg.data.remote;

import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.data.remote.RemoteReader;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.protocols.databean.epg.bean.LiveEventBean;
import com.ixraren.ottplayer.player.error.ApiError;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播事件／比赛详情类
 */
public class LiveEventReader extends RemoteReader<LiveEventBean> {
    private static final String TAG = "LiveEventReader";
    /**
     * Null until setHeaders runs inside createUrl. getHeaders covers that case with an empty
     * header set.
     */
    private Headers headers;
    /**
     * One Gson instance per reader, used on the worker thread to map the response body.
     */
    Gson gson = new Gson();

    /**
     * Ignores the params argument and reads mParams instead. A missing match_id stays null, which
     * String.format writes as "null". Missing appver and channel_id become empty strings, so
     * match_id=123 alone fills the placeholders with 123, "" and "".
     */
    @Override
    protected String createUrl(String[] params) {
        String match_id = null;
        String appver = "";
        String channel_id = "";
        if (mParams != null) {
            match_id = mParams.get("match_id");
        }
        if (mParams != null && mParams.containsKey("appver")) {
            appver = mParams.get("appver");
        }
        if (mParams != null && mParams.containsKey("channel_id")) {
            channel_id = mParams.get("channel_id");
        }
        setHeaders();
        // The argument order must match the placeholder order in the format string from
        // UrlConfig.getLiveEvenUrl().
        String url = String.format(UrlConfig.getLiveEvenUrl(), match_id, appver, channel_id);
        LogUtils.v(TAG, "ott LiveEvent url=" + url);
        return url;
    }

    private void setHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.add("ssgw-channel", "ott.live");
        headers = builder.build();
    }

    private Headers getHeaders() {
        Headers headers = this.headers;
        if (headers == null) {
            headers = new Headers.Builder().build();
        }
        return headers;
    }

    @Override
    protected void doRequest() {
        LogUtils.d(TAG, "[LiveEventReader][doGetData]");
        // Built on the caller's thread before the worker starts, so the headers set by createUrl
        // are in place when the request is assembled.
        final String url = createUrl(null);
        final Request mRequest = new Request.Builder().get().tag(this).url(url).headers(getHeaders()).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getResponse can return null, which is handled next with code 88. This path
                    // passes a null url, unlike the other failures.
                    mResponse = CloudyTraceUtil.getResponse(client, mRequest);
                    if (mResponse == null) {
                        if (listener != null) {
                            LogUtils.e(TAG, "callback fail because exception:mResponse=null");
                            listener.queryFailed(88, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", null);
                        }
                        return;
                    }
                    // The body can be read only once, so this one string feeds the err check, the
                    // Gson mapping and querySucceed.
                    String data = mResponse.body().string();
                    LogUtils.v(TAG, "mResponse.body().string() is "+data);
                    if (mResponse.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // An "err" key means failure even on an HTTP success. The message is
                            // the "_attributes" object as text when it exists, otherwise the "err"
                            // string, and the code reported is 200.
                            if (jsonObject.has("err")) {
                                if (listener != null) {
                                    if (jsonObject.has("err") && jsonObject.optJSONObject("_attributes") != null) {
                                        listener.queryFailed(200, jsonObject.optJSONObject("_attributes").toString(), url);
                                    } else {
                                        listener.queryFailed(200, jsonObject.optString("err"), url);
                                    }
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            listener.queryFailed(24, "\u6570\u636e\u89e3\u6790\u5f02\u5e38", url);
                            e.printStackTrace();
                            return;
                        }
                        Type videoListBeanType = new TypeToken<LiveEventBean>() {
                        }.getType();
                        LiveEventBean liveEventBean = gson.fromJson(data, videoListBeanType);
                        // Success needs data and its list to be non-null. An empty list still
                        // counts as success.
                        if (liveEventBean != null && liveEventBean.getData() != null && liveEventBean.getData().getList() != null) {
                            if (listener != null) {
                                listener.querySucceed(liveEventBean, data);
                            }
                        } else {
                            if (listener != null) {
                                listener.queryFailed(200, "\u63a5\u53e3\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\u6216\u8005\u5f02\u5e38", url);
                            }
                        }
                    } else {
                        if (listener != null) {
                            LogUtils.d(TAG, "callback fail because response fail");
                            // A non-2xx response reports its HTTP status code with an empty
                            // message.
                            listener.queryFailed(mResponse.code(), "", url);
                        }
                    }
                } catch (SocketException se) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + se.toString());
                        listener.queryFailed(88, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", url);
                    }
                } catch (SocketTimeoutException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(88, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", url);
                    }
                } catch (UnknownHostException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(256, "\u7f51\u7edc\u73af\u5883\u5f02\u5e38", url);
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "[LiveEventReader][doGetData][log>>Exception: " + e.toString() + "]");
                        listener.queryFailed(5, "\u83b7\u53d6\u8be6\u60c5\u51fa\u9519\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", url);
                    }
                } catch (JsonSyntaxException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "[LiveEventReader][doGetData][log>>Exception: " + e.toString() + "]");
                        listener.queryFailed(5001, "\u6570\u636e\u89e3\u6790\u5f02\u5e38", url);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "[LiveEventReader][doGetData][log>>Exception: " + e.toString() + "]");
                        listener.queryFailed(ApiError.getExceptionCode(e), "\u6570\u636e\u5f02\u5e38", url);
                    }
                } finally {
                    // Runs on every path, including the early returns inside the try block.
                    if (mResponse != null)
                        mResponse.body().close();
                }
            }
        }).start();
    }
}
