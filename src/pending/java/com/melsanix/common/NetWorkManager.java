/*
 * Sends JSON POST requests for playback info, app config and a watch record, and passes each
 * parsed reply to a listener set on the instance. Each body wraps a data object as a string beside
 * a millisecond timestamp. The playback and config bodies also carry an uppercase MD5 sign over
 * the URL-encoded data, the timestamp and a secret from JniManager. If the playback or config POST
 * fails in transport, the same entity is re-sent to a URL whose host is swapped for an address
 * from DNSUtil, posted through the constructor's Handler. release cancels requests and sets a flag
 * that drops any later DNS result.
 */
package com.melsanix.common;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldato.mdd.jni.JniManager;
import com.melsanix.common.Ad.Model.RecorderModel;
import com.melsanix.common.Ad.Model.SdkInitModel;
import com.melsanix.common.Util.DNSUtil;
import com.melsanix.common.Util.DeviceUtil;
import com.melsanix.common.Util.MD5;
import com.melsanix.common.Util.PublicNetworkUtil;
import com.melsanix.common.Util.TvInfoUtil;
import com.melsanix.common.networklibrary.RequestFactory;
import com.melsanix.common.networklibrary.callback.IRequestCallback;
import com.melsanix.common.networklibrary.entity.RequestEntity;
import com.melsanix.common.networklibrary.entity.ResponseEntity;
import com.video.player.common.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class NetWorkManager {

    /**
     * Prefix for LogUtil tags, combined as TAG + "-->http-post" in the request logs.
     */
    private static String TAG = "NetWorkManager";

    private Context context;
    /**
     * Shared by getVideoInfo and getConfig, including their DNS retries; playback replies go to
     * onGetService* and config replies to onGetConfig*.
     */
    private OnNetWorkListener onNetWorkListener;
    /**
     * Only getVideoRecorder reports to this listener, and only when it is non-null at callback
     * time.
     */
    private OnGetRecorderListener onGetRecorderListener;

    /**
     * Path suffixes appended to PublicNetworkUtil.getNetWorkHead(context) to build the endpoint
     * URLs.
     */
    private static String play = "/playService";
    private static String token = "/token";
    private static String config = "/config";

    /**
     * Used by getDnsUrl to run the retry callback via handler.post; when null, the DNS retry
     * callback is never invoked.
     */
    private Handler handler;
    /**
     * Set by release and never reset, so once released every DNS result reaching getDnsUrl is
     * ignored for the life of this instance.
     */
    private boolean isRelease = false;

    public void setOnNetWorkListener(OnNetWorkListener onNetWorkListener) {
        this.onNetWorkListener = onNetWorkListener;
    }

    /**
     * The context given here is the one requestVideoInfoWhenFail and requestConfigWhenFail use to
     * rebuild the base URL, which can differ from the context passed to getVideoInfo or getConfig.
     */
    public NetWorkManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }


    /**
     * Returns true when fastjson parses the string without throwing; the parsed value is discarded
     * and only the outcome is kept.
     */
    public static boolean isJSON(String str) {
        boolean result = false;
        try {
            Object obj = JSON.parse(str);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Posts channelId and episodeNo to a fixed URL without a sign field. Only a 200 response whose
     * body parses reaches onGetRecorderSuccess; other responses produce no callback, while a
     * transport failure goes to onGetRecorderError.
     */
    public void getVideoRecorder(RecorderModel recorderModel) {

        long currentTimeMillis = System.currentTimeMillis();

        JSONObject data = new JSONObject();
        data.put("channelId", recorderModel.getChannelId());
        data.put("episodeNo", recorderModel.getEpisodeNo());

        JSONObject params = new JSONObject();
        params.put("timestamp", currentTimeMillis);
        // The data object is sent as a JSON string inside params, so the server sees a nested
        // string rather than a nested object.
        params.put("data", data.toString());

        final RequestEntity entity = new RequestEntity();
        entity.setRequestBodyJson(params.toString());
        String url = "http://api-one.example/api/oriInfo";
        RequestFactory.getRequestManager().post(url, entity, new IRequestCallback() {
            @Override
            public void onSuccess(ResponseEntity response) {
                if (response.getCode() == 200) {
                    String strResponse = response.getResponse();
                    if (response != null) {
                        LogUtil.i(TAG + "-->http-post", "getVideoRecorder 1.2.8.2,Response:" + response.toString());
                    }
                    if (isJSON(strResponse)) {
                        JSONObject jsonObject = JSON.parseObject(response.getResponse());
                        if (onGetRecorderListener != null) {
                            onGetRecorderListener.onGetRecorderSuccess(jsonObject);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (onGetRecorderListener != null) {
                    onGetRecorderListener.onGetRecorderError(error);
                }
            }

            @Override
            public void onSuccessInBackground(ResponseEntity response) {

            }
        });
    }

    /**
     * Builds device and video fields, signs them and posts to the playService URL. The entity is
     * tagged with the video id, so release(videoId) can cancel just this request.
     */
    public void getVideoInfo(final SdkInitModel sdkInitModel, Context context) {

        long currentTimeMillis = System.currentTimeMillis();


        JSONObject data = new JSONObject();

        // account_id is omitted entirely when empty or null, not sent as an empty value.
        if (!TextUtils.isEmpty(sdkInitModel.getAccount_id())) {
            data.put("account_id", sdkInitModel.getAccount_id());
        }


        data.put("vendor", TvInfoUtil.getBrand());
        data.put("model", TvInfoUtil.getModel());
        data.put("system_version", TvInfoUtil.getAndroid_Id(context));
        data.put("sdk_version", TvInfoUtil.getSDKVersion());
        data.put("app_version", "1.2.8.2");
        data.put("mac_address", DeviceUtil.getAddressMAC(context));
        data.put("video_id", sdkInitModel.getVideo_id());
        data.put("episodeNo", sdkInitModel.getEpisodeNo());
        data.put("support_try_watch ", sdkInitModel.getSupportTryWatch());
        data.put("app_id", sdkInitModel.getApp_id());


        // A login status of -1 or lower leaves the login_status key out of the request.
        if(sdkInitModel.getLoginStatus()>-1){
            data.put("login_status", sdkInitModel.getLoginStatus());
        }



        JSONObject params = new JSONObject();
        params.put("timestamp", currentTimeMillis);
        // data.toString() is taken here and again for the sign with no change to data in between,
        // so the signed text and the sent text match.
        params.put("data", data.toString());

        final RequestEntity entity = new RequestEntity();
        entity.setTag(sdkInitModel.getVideo_id());

        // The secret is never placed in params; it only feeds the sign string below.
        String app_secret = JniManager.getInstance().sdk_g_c_s("6pxwGOZmKTmFMkrlROPiNKesSOXhMLTcBb8bMbLgLNJqHGAtOjM1BrXrEQkwZlgh");

        try {
            // For data {"app_id":"x"} and timestamp 1700000000000 the string starts
            // data=%7B%22app_id%22%3A%22x%22%7D&timestamp=1700000000000&app_secret= followed by
            // the secret unencoded.
            String sign = "data=" + URLEncoder.encode(data.toString(), "utf-8") + "&timestamp=" + URLEncoder.encode(String.valueOf(currentTimeMillis), "utf-8") + "&app_secret=" + app_secret;
            String key = MD5.MD5Encode(sign).toUpperCase();
            // If UTF-8 encoding throws, sign is never added and the request is still sent.
            params.put("sign", key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        entity.setRequestBodyJson(params.toString());
        LogUtil.i(TAG + "-->http-post", "getVideoInfo 1.2.8.2,request:" + params.toString());
        Log.i("http-post", PublicNetworkUtil.getNetWorkHead(context) + play+data.toString());
        RequestFactory.getRequestManager().post(PublicNetworkUtil.getNetWorkHead(context) + play, entity, new IRequestCallback() {
            @Override
            public void onSuccess(ResponseEntity response) {

                // Success requires code 200, a parseable body, a non-null parsed object and a
                // listener; any other outcome falls through to onGetServiceError with the response
                // code.
                if (response.getCode() == 200) {
                    String strResponse = response.getResponse();
                    if (response != null) {
                        LogUtil.i(TAG + "-->http-post", "getVideoInfo 1.2.8.2,Response:" + response.toString());
                    }
                    if (isJSON(strResponse)) {
                        JSONObject jsonObject = JSON.parseObject(response.getResponse());
                        if (onNetWorkListener != null && jsonObject != null) {
                            onNetWorkListener.onGetServiceSuccess(jsonObject);
                            return;
                        }
                    }
                }
                if (onNetWorkListener != null) {
                    onNetWorkListener.onGetServiceError(new Exception("getVideoInfo invalid response, code:" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                LogUtil.i(TAG + "-->http-post", "onFailure getVideoInfo Msg:" + error.getMessage());
                LogUtil.i(TAG + "-->http-post", "onFailure requestBaseUrl");
                // The retry reuses the same entity, so its body, timestamp and sign are identical
                // to the failed attempt.
                requestVideoInfoWhenFail(entity);
            }

            @Override
            public void onSuccessInBackground(ResponseEntity response) {

            }
        });
    }

    /**
     * 失败之后再用httpdns
     */
    private void requestVideoInfoWhenFail(RequestEntity entity) {
        // Builds the base URL again from the constructor's context, then resolves its host through
        // getDnsUrl before re-posting.
        getDnsUrl(PublicNetworkUtil.getNetWorkHead(context) + play, new OnGetDnsUrlCallback() {
            @Override
            public void onGetDnsUrl(String url) {
                RequestFactory.getRequestManager().post(url, entity, new IRequestCallback() {
                    @Override
                    public void onSuccess(ResponseEntity response) {
                        // Marks that the DNS-based route worked; it is set on any delivered
                        // response, before the status code is checked.
                        DNSUtil.useHttpDns = 1;
                        if (response.getCode() == 200) {
                            String strResponse = response.getResponse();
                            if (isJSON(strResponse)) {
                                JSONObject jsonObject = JSON.parseObject(response.getResponse());
                                if (onNetWorkListener != null && jsonObject != null) {
                                    onNetWorkListener.onGetServiceSuccess(jsonObject);
                                    return;
                                }
                            }
                        }
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onGetServiceError(new Exception("getVideoInfo invalid response, code:" + response.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A second transport failure ends the chain: no further retry is made and
                        // the listener gets the raw error.
                        LogUtil.i(TAG + "-->http-post", "getVideoInfo final onFailure Msg:" + error.getMessage());
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onGetServiceError(error);
                        }
                    }

                    @Override
                    public void onSuccessInBackground(ResponseEntity response) {

                    }
                });
            }
        });
    }

    // 停止网络请求，停止callback
    public void release(String mTag) {
        // A non-empty tag cancels only requests with that tag, such as the video id set in
        // getVideoInfo; an empty or null tag cancels all requests.
        if (!TextUtils.isEmpty(mTag)) {
            RequestFactory.getRequestManager().cancel(mTag);
        } else {
            RequestFactory.getRequestManager().cancelAll();
        }
        isRelease = true;
        if (handler != null) {
            // Passing null removes every pending runnable and message on this handler, including
            // DNS callbacks already posted by getDnsUrl.
            handler.removeCallbacksAndMessages(null);
        }
    }


    public void setOnGetRecorderListener(OnGetRecorderListener onGetRecorderListener) {
        this.onGetRecorderListener = onGetRecorderListener;
    }

    public interface OnNetWorkListener {

        void onGetServiceSuccess(JSONObject jsonObject);

        void onGetServiceError(Throwable error);

        void onGetConfigSuccess(JSONObject jsonObject);

        void onGetConfigError(Throwable error);

    }

    public interface OnGetRecorderListener {

        void onGetRecorderSuccess(JSONObject jsonObject);

        void onGetRecorderError(Throwable error);

    }


    /**
     * Signs {"app_id":appId} the same way as getVideoInfo and posts it to the config endpoint.
     * Only a 200 response with a parseable body reaches onGetConfigSuccess; other responses
     * produce no callback.
     */
    public void getConfig(final String appId, Context context) {

        JSONObject data = new JSONObject();
        data.put("app_id", appId);

        long currentTimeMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        params.put("timestamp", currentTimeMillis);
        params.put("data", data.toString());

        final RequestEntity entity = new RequestEntity();

        String app_secret = JniManager.getInstance().sdk_g_c_s("6pxwGOZmKTmFMkrlROPiNKesSOXhMLTcBb8bMbLgLNJqHGAtOjM1BrXrEQkwZlgh");

        try {


            String sign = "data=" + URLEncoder.encode(data.toString(), "utf-8") + "&timestamp=" + URLEncoder.encode(String.valueOf(currentTimeMillis), "utf-8") + "&app_secret=" + app_secret;
            String key = MD5.MD5Encode(sign).toUpperCase();

            params.put("sign", key);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        entity.setRequestBodyJson(params.toString());

        String configUrl = PublicNetworkUtil.getNetWorkHead(context) + config;
        // The tested literal is non-empty, so configUrl is always replaced by the fixed host; the
        // DNS retry below still builds its URL from getNetWorkHead.
        if (!TextUtils.isEmpty("http://api-two.example/api")) {
            configUrl = "http://api-two.example/api" + config;
        }

        Log.i("http-post", "getCinfig version:1.2.8.2,request:" + params.toString());

        Log.i("http-post", configUrl + ", " + data.toString());

        RequestFactory.getRequestManager().post(configUrl, entity, new IRequestCallback() {
            @Override
            public void onSuccess(ResponseEntity response) {
                Log.i("http-post", "getCinfig version:1.2.8.2,Response:" + response.toString());

                if (response.getCode() == 200) {
                    String strResponse = response.getResponse();
                    if (isJSON(strResponse)) {
                        JSONObject jsonObject = JSON.parseObject(response.getResponse());
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onGetConfigSuccess(jsonObject);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                LogUtil.i(TAG + "-->http-post", "getConfig onFailure requestBaseUrl , MSG:" + error.getMessage());
                // As with playback info, the failed entity is re-sent unchanged through the DNS
                // path.
                requestConfigWhenFail(entity);
            }

            @Override
            public void onSuccessInBackground(ResponseEntity response) {

            }
        });
    }

    /**
     * 失败之后再用httpdns
     */
    private void requestConfigWhenFail(RequestEntity entity) {
        // Resolves the host of getNetWorkHead plus the config path, not the fixed host used for
        // the first attempt.
        getDnsUrl(PublicNetworkUtil.getNetWorkHead(context) + config, new OnGetDnsUrlCallback() {
            @Override
            public void onGetDnsUrl(String url) {
                RequestFactory.getRequestManager().post(url, entity, new IRequestCallback() {
                    @Override
                    public void onSuccess(ResponseEntity response) {
                        // Set on any response from the DNS route, even one whose code is not 200.
                        DNSUtil.useHttpDns = 1;
                        if (response.getCode() == 200) {
                            String strResponse = response.getResponse();
                            if (isJSON(strResponse)) {
                                JSONObject jsonObject = JSON.parseObject(response.getResponse());
                                if (onNetWorkListener != null) {
                                    onNetWorkListener.onGetConfigSuccess(jsonObject);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtil.i(TAG + "-->http-post", "getConfig onFailure final , MSG:" + error.getMessage());
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onGetConfigError(error);
                        }
                    }

                    @Override
                    public void onSuccessInBackground(ResponseEntity response) {

                    }
                });
            }
        });
    }

    /**
     * 获取域名的httpDns值
     */
    public void getDnsUrl(final String url, final OnGetDnsUrlCallback onGetDnsUrlCallback) {
        // A one-element array lets the anonymous DNS callback write the rewritten URL and the
        // posted Runnable read it.
        final String[] result = {null};
        try {
            URL url_end = new URL(url);
            // Only the host is resolved; scheme, port, path and query are kept from the original
            // URL.
            final String host = url_end.getHost();
            DNSUtil.getAddrsByName(host, new DNSUtil.DNSCallback() {
                @Override
                public void onResult(String dns) {

                    // Checked here and again inside the Runnable, because release can run between
                    // the DNS result and the handler executing the post.
                    if (isRelease) {
                        return;
                    }

                    LogUtil.i(TAG + "-->Host:" + host);
                    LogUtil.i(TAG + "-->Url:" + url);
                    LogUtil.i(TAG + "-->Dns:" + dns);

                    if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(dns)) {
                        result[0] = url.replaceFirst(host.trim(), dns.trim());
                    }
                    // If host or dns is empty, result[0] stays null and the callback receives null
                    // as its URL.
                    LogUtil.i(TAG + "-->result:" + result[0]);

                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (isRelease) {
                                    return;
                                }

                                if (onGetDnsUrlCallback != null) {
                                    onGetDnsUrlCallback.onGetDnsUrl(result[0]);
                                }
                            }
                        });
                    }
                }

            });
        } catch (MalformedURLException e) {
            // On a malformed URL only the stack trace is printed, and the callback is never
            // invoked, so the caller's retry does not happen.
            e.printStackTrace();
        }
    }

    /**
     * Receives the URL with its host replaced by the resolved address, or null when no address was
     * found; it is called on the handler's thread.
     */
    public interface OnGetDnsUrlCallback {
        void onGetDnsUrl(String dnsUrl);
    }
}
