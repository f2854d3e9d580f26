/*
 * Sends a signed GET request to the OTT SDK authentication endpoint on a worker thread and reports
 * the outcome to a RemoteDataReaderListener. doAuth checks its arguments. setHeaders then builds
 * HMAC-signed headers and stores them in a field. doRequest reads that field through getHeaders,
 * so the headers must be set before the request is built. The reply is parsed into an AuthBean on
 * success, or turned into a numeric error code and message.
 */
package com.ixraren.dataservice.api.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.protocols.databean.AuthBean;
import com.ixraren.protocols.databean.ConfigBean;
import com.ixraren.ottplayer.player.exception.PlayParameterErrorException;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.apache.common.codec.digest.HmacUtils;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Authenticate {
    private static final String TAG = "Authenticate";
    /**
     * Static, so every instance shares one client supplied by CloudyTraceUtil.
     */
    protected static final OkHttpClient client = CloudyTraceUtil.getOkHttpClient();
    /**
     * Written by setHeaders and read by getHeaders; stays null until the first doAuth.
     */
    private Headers headers;
    private RemoteDataReaderListener<AuthBean> listener;
    private Response mResponse;
    private Gson gson = new Gson();

    public Authenticate(RemoteDataReaderListener listener) {
        this.listener = listener;
    }

    /**
     * Empty source or channelKey throws PlayParameterErrorException before any network work;
     * channel and token are not checked. The method returns once the thread starts, and the result
     * arrives later through the listener.
     */
    public void doAuth(String source, String channelKey, String channel, String token) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(channelKey)) {
            throw new PlayParameterErrorException("sourceId or channelKey can not be empty");
        }

        setHeaders(source, channelKey, channel, token);
        // The URL template receives source first and channelKey second as format arguments.
        String requestUrl = String.format(UrlConfig.getOttSdkAuthUrl(), source, channelKey);
        doRequest(requestUrl);

    }

    private void setHeaders(String source, String channelKey, String channel, String token) {
        Headers.Builder builder = new Headers.Builder();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // Keys and values are concatenated without separators. For example, channelKey "k", source
        // "s", channel "c" and timestamp "123" give
        // "channelKeyksourcesssgw-channelcssgw-timestamp123".
        String str = "channelKey" + channelKey + "source" + source + "ssgw-channel" + channel + "ssgw-timestamp" + timeStamp;
        LogUtils.v(TAG, "Authenticate sign is " + str);
        try {
            // The token is the HMAC-SHA1 key. If hashing throws, str keeps the unsigned text and
            // that text is sent as ssgw-sign.
            str = HmacUtils.hmacSha1Hex(token, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.add("ssgw-channel", channel);
        // The header carries the same timestamp that went into the signature, so the server can
        // recompute the signature.
        builder.add("ssgw-timestamp", timeStamp);
        builder.add("ssgw-sign", str);
        LogUtils.v(TAG, "Authenticate sign after encrypt is " + str);
        headers = builder.build();
    }

    private Headers getHeaders() {
        // A request made before setHeaders has run gets an empty header set instead of null.
        if (headers == null) {
            return new Headers.Builder().build();
        }
        return headers;
    }

    private void doRequest(final String requestUrl) {
        LogUtils.v(TAG, "request url is " + requestUrl);
        // tag(this) marks the request with this Authenticate instance.
        final Request request = new Request.Builder().get().tag(this).url(requestUrl).headers(getHeaders()).build();
        LogUtils.v(TAG, "mRequest headers is " + request.headers().toString());
        // The blocking call runs off the caller's thread, so every listener callback fires on this
        // worker thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response mResponse = CloudyTraceUtil.getResponse(client, request);
                    // A null response is reported as code 88, and only when a listener is set.
                    if (mResponse == null) {
                        if (listener != null) {
                            LogUtils.e(TAG, "callback fail because exception:mResponse=null");
                            listener.queryFailed(88, "网络连接异常", null);
                        }
                        return;
                    }
                    LogUtils.d(TAG, "issuccess:" + mResponse.isSuccessful());
                    if (mResponse.isSuccessful()) {
                        String responseStr = mResponse.body().string();
                        LogUtils.d(TAG, "response success:" + responseStr);
                        try {
                            JSONObject responseObj = new JSONObject(responseStr);
                            // Only a body code of 1000 counts as success. Any other code is
                            // forwarded together with the body's msg.
                            if (responseObj.getInt("code") == 1000) {
                                JSONObject object = responseObj.getJSONObject("data");
                                AuthBean authBean = new AuthBean();
                                authBean.channel = object.optString("channel");
                                authBean.name = object.optString("name");
                                // config arrives as a JSON string and is parsed separately with
                                // Gson. If config is missing, getString throws JSONException and
                                // the catch below handles it.
                                authBean.configBean = gson.fromJson(object.getString("config"), ConfigBean.class);
                                if (listener != null) {
                                    listener.querySucceed(authBean, responseStr);
                                }
                            } else {
                                listener.queryFailed(responseObj.getInt("code"), responseObj.getString("msg"), "");
                            }

                        } catch (JSONException | JsonParseException e) {
                            e.printStackTrace();
                            listener.queryFailed(602, "数据解析失败，服务器返回格式有误", "");
                        }
                    } else {
                        // Non-2xx responses are closed and reported as code 402.
                        mResponse.close();
                        listener.queryFailed(402, "网络请求失败", "");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    listener.queryFailed(402, "网络请求失败", "");
                }
            }
        });
        thread.start();

    }


}
