/*
 * Fetches a logo cover for one program from a remote endpoint and reports the parsed result
 * through the inherited listener. doRequest first calls createUrl, which reads the program id and
 * image code from the inherited mParams map and also rebuilds the headers field, so the channel
 * header exists by the time getHeaders is read. The HTTP call then runs on a new background
 * thread. There the body is read once and checked in turn for HTTP status, a top-level "err" key
 * and a non-null logo cover before querySucceed is called. Every other outcome ends in queryFailed
 * with its own code, and the response body is closed in the finally block.
 */
package com.ixraren.dataservice.epg.data.remote;

import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.data.remote.RemoteReader;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.protocols.databean.epg.bean.LogoCoverResultBean;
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

public class OTTSdkCarouselLiveLogoCoverReader extends RemoteReader<LogoCoverResultBean> {

    private static final String TAG = OTTSdkCarouselLiveLogoCoverReader.class.getSimpleName();

    /**
     * Set only by setHeaders during createUrl; before the first createUrl it stays null and
     * getHeaders falls back to an empty header set.
     */
    private Headers headers;

    /**
     * One instance reused for every response this reader parses.
     */
    Gson gson = new Gson();

    @Override
    protected String createUrl(String[] params) {
        // Both keys are optional: a missing map or key leaves null, which is then turned into an
        // empty string, so only program id "123" gives format(template, "123", "").
        String programId = null;
        String imageCode = null;
        if (mParams != null) {
            if (mParams.containsKey("ottepg_program_id"))
                programId = mParams.get("ottepg_program_id");
            if (mParams.containsKey("ott_sdk_image_code")) {
                imageCode = mParams.get("ott_sdk_image_code");
            }
        }
        String pidStr = programId, imageCodeStr = imageCode;
        pidStr = TextUtils.isEmpty(programId) ? "" : programId;
        imageCodeStr = TextUtils.isEmpty(imageCode) ? "" : imageCode;

        // 设定header
        setHeaders();
        String url;
        // Arguments fill the UrlConfig template in order: program id first, then image code.
        url = String.format(UrlConfig.getOttSdkLogoCover(), pidStr, imageCodeStr);

        LogUtils.d(TAG, "[createUrl] get OTTSdkCarouselLiveLogoCoverReader url:" + url);
        return url;
    }

    /**
     * 设置Header
     */
    private void setHeaders() {
        // A fresh builder on each call keeps a single ssgw-channel entry even when createUrl runs
        // more than once.
        Headers.Builder builder = new Headers.Builder();
        builder.add("ssgw-channel", "ott.live");
        headers = builder.build();
    }

    /**
     * Never returns null, so Request.Builder.headers always receives a header set.
     */
    private Headers getHeaders() {
        if (headers == null) {
            return new Headers.Builder().build();
        }
        return headers;
    }

    @Override
    protected void doRequest() {
        LogUtils.d(TAG, "[OTTSdkCarouselLiveLogoCoverReader][doGetData]");
        String url;
        // The params argument is ignored; createUrl reads mParams instead, and its side effect of
        // setting headers must come before getHeaders below.
        url = createUrl(null);
        final Request mRequest = new Request.Builder()
                .get()
                .tag(OTTSdkCarouselLiveLogoCoverReader.this).url(url).headers(getHeaders()).build();
        LogUtils.v(TAG, "mRequest headers is " + mRequest.headers().toString());
        // Callbacks fire on this worker thread, not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // mResponse is an inherited field shared with the finally block, which closes
                    // its body.
                    mResponse = CloudyTraceUtil.getResponse(client, mRequest);
                    // A null response is reported with a null url, unlike the other failures here.
                    if (mResponse == null) {
                        if (listener != null) {
                            LogUtils.e(TAG, "callback fail because exception:mResponse=null");
                            listener.queryFailed(88, "网络连接异常", null);
                        }
                        return;
                    }
                    // The body can be consumed only once, so s is kept and reused for the error
                    // log, the "err" check and the Gson parse; reading it before the status check
                    // also logs error bodies.
                    String s = mResponse.body().string();
                    LogUtils.v(TAG, "mResponse.body().string() is " + s);
                    if (!mResponse.isSuccessful()) {
                        if (listener != null) {
                            LogUtils.d(TAG, "callback fail because response fail");
                            listener.queryFailed(mResponse.code(), "", url);
                        }
                        return;
                    } else {
                        JSONObject json;
                        try {
                            json = new JSONObject(s);
                            // A successful HTTP reply can still carry an "err" key; it is reported
                            // as code 200 with the "_attributes" object's JSON text if present,
                            // otherwise with the err string.
                            if (json.has("err")) {
                                if (listener != null) {
                                    if(json.has("err") && json.optJSONObject("_attributes") != null){
                                        listener.queryFailed(200, json.optJSONObject("_attributes").toString(), url);
                                    }else{
                                        listener.queryFailed(200, json.optString("err"), url);
                                    }
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not a JSON object, such as an array or
                            // plain text; reported as code 24.
                            listener.queryFailed(24, "数据解析异常",url);
                            e.printStackTrace();
                            return;
                        }
                    }
                    // The anonymous TypeToken subclass captures the bean type for Gson; a null
                    // bean or a null logo cover both count as an empty reply.
                    Type type = new TypeToken<LogoCoverResultBean>() {}.getType();
                    LogoCoverResultBean bean = gson.fromJson(s, type);
                    if (bean == null || bean.getLogoCover() == null) {
                        if (listener != null) {
                            listener.queryFailed(200, "接口返回数据为空或者异常", url);
                        }
                        return;
                    }
                    if (listener != null) {
                        // Passes both the parsed bean and the raw JSON text.
                        listener.querySucceed(bean, s);
                    }
                } catch (SocketException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(88, "网络连接异常", url);
                    }
                } catch (SocketTimeoutException ex) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + ex.toString());
                        listener.queryFailed(88, "网络连接异常", url);
                    }
                } catch (UnknownHostException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(256, "网络环境异常", url);
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "[OTTSdkCarouselLiveLogoCoverReader][doGetData][log>>Exception: " + e.toString() + "]");
                        listener.queryFailed(5, "获取详情出错，请检查网络", url);
                    }
                } catch (JsonSyntaxException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "[OTTSdkCarouselLiveLogoCoverReader][doGetData][log>>Exception: " + e.toString() + "]");
                        listener.queryFailed(5001, "数据解析异常", url);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "[OTTSdkCarouselLiveLogoCoverReader][doGetData][log>>Exception: " + e.toString() + "]");
                        // Any other exception gets its code from ApiError.getExceptionCode.
                        listener.queryFailed(ApiError.getExceptionCode(e), "数据异常", url);
                    }
                } finally {
                    // Runs on every path, including early returns.
                    if (mResponse != null) {
                        mResponse.body().close();
                    }
                }
            }
        }).start();
    }
}
