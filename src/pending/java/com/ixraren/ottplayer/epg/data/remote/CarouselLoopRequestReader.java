/*
 * Fetches carousel loop-request data over HTTP on a background thread and hands the outcome to the
 * inherited listener. doRequest starts doGetData, which builds the URL through createUrl from the
 * "carousel_current_version" entry in the shared mParams map. It sends the request with the
 * inherited client through CloudyTraceUtil and parses a successful body with Gson into
 * CarouselLoopRequestData for querySucceed. An HTTP error status, and each exception type caught,
 * turns into a queryFailed call with its own numeric code and message. The response body is closed
 * in a finally block.
 */
package com.ixraren.ottplayer.epg.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.ottplayer.data.remote.RemoteReader;
import com.ixraren.protocols.databean.epg.bean.CarouselLoopRequestData;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Get loopRequest's reader
 * 
 */
public class CarouselLoopRequestReader extends RemoteReader<CarouselLoopRequestData> {
    /**
     * Prefix for every log message this reader writes through LogUtils.
     */
    public static final String TAG = "CarouselLoopRequestReader--";

    /**
     * Each call starts a new thread, and listener callbacks run on that background thread, not the
     * caller's.
     */
    private void doGetData() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String url = createUrl(null);
                Response r = null;
                try {
                    // The request is tagged with this Runnable instance, so each call's request
                    // carries its own tag object.
                    Request request = new Request.Builder().get().tag(this).url(url).build();
                    // If getResponse throws, r stays null, and the finally block relies on that to
                    // skip closing.
                    r = CloudyTraceUtil.getResponse(client, request);
                    LogUtils.d(TAG, "[CarouselLoopRequestReader][doGetData]issuccess:" + r.isSuccessful() + ",url:" + url);
                    if (r.isSuccessful()) {
                        // string() reads the whole body into memory in one go.
                        String resultJson = r.body().string();
                        // The TypeToken captures the concrete class; for this non-generic bean it
                        // resolves to the same type as the class itself.
                        Type type = new TypeToken<CarouselLoopRequestData>() {}.getType();
                        // Gson returns null for an empty body, and that null is passed on to
                        // querySucceed.
                        CarouselLoopRequestData reply = new Gson().fromJson(resultJson, type);
                        listener.querySucceed(reply, resultJson);
                    } else {
                        if (listener != null) {
                            LogUtils.e(TAG, "[CarouselLoopRequestReader][doGetData][log>>Exception: callback fail because response fail]");
                            int code = r.code();
                            // An HTTP error reports the response code itself, together with the
                            // request URL.
                            listener.queryFailed(code, "服务器响应错误，错误码：" + code, url);
                        }

                    }
                } catch (SocketException e) {
                    // 网络异常
                    if (listener != null) {
                        LogUtils.e(TAG,
                                "[CarouselLoopRequestReader][doGetData][callback fail because exception:" + e.toString() + "]");
                        // The failure URL is rebuilt with createUrl rather than reused, so it
                        // reflects mParams at the time of failure.
                        listener.queryFailed(111, "网络异常", createUrl(null));
                    }
                    e.printStackTrace();

                } catch (SocketTimeoutException e) {
                    // SocketTimeoutException is not a subclass of SocketException, so timeouts
                    // reach this branch and report the same code 111 with a different message.
                    if (listener != null) {
                        LogUtils.e(TAG,
                                "[CarouselLoopRequestReader][doGetData][callback fail because exception:" + e.toString() + "]");
                        listener.queryFailed(111, "网络超时", createUrl(null));
                    }
                    e.printStackTrace();
                } catch (UnknownHostException e) {
                    // 无网络环境
                    if (listener != null) {
                        // An unresolvable host reports code 114, which separates it from the
                        // socket failures above.
                        LogUtils.e(TAG,
                                "[CarouselLoopRequestReader][doGetData][callback fail because exception:" + e.toString() + "]");
                        listener.queryFailed(114, "网络环境异常", createUrl(null));
                    }
                    e.printStackTrace();
                } catch (IOException e) {
                    // Any other IOException lands here, including a failure while reading the
                    // body. The socket and host subtypes must be caught before this clause, or
                    // Java rejects them as unreachable.
                    if (listener != null) {
                        LogUtils.e(TAG, "[CarouselLoopRequestReader][doGetData][log>>Exception: " + e.toString() + "]");
                        listener.queryFailed(125, "获取详情出错，请检查网络", createUrl(null));
                    }
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    // Gson throws this unchecked exception for malformed JSON, and it is reported
                    // as code 103.
                    if (listener != null) {
                        LogUtils.e(TAG, "[CarouselLoopRequestReader][doGetData][log>>Exception: " + e.toString() + "]");
                        listener.queryFailed(103, "后台数据异常，解析出错", createUrl(null));
                    }
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any remaining exception is reported as code 128.
                    if (listener != null) {
                        LogUtils.e(TAG, "[CarouselLoopRequestReader][doGetData][log>>Exception: " + e.toString() + "]");
                        listener.queryFailed(128, "数据异常", createUrl(null));
                    }
                    e.printStackTrace();
                } finally {
                    // The body is closed after string() has consumed it as well, and also on the
                    // failure paths where a response was received.
                    if (r != null) {
                        r.body().close();
                    }
                }

            }
        }).start();
    }

    @Override
    public String createUrl(String[] args) {
        // Without "carousel_current_version" in mParams, version "0" is put into the host format
        // string. For example, a stored "12" is formatted in place of the placeholder.
        String version = "0";
        if (mParams.containsKey("carousel_current_version")) {
            version = mParams.get("carousel_current_version");
        }
        return String.format(UrlConfig.getCarouselLoopRequestHost(), version);
    }

    @Override
    public void doRequest() {
        // Returns at once; results arrive later through the listener on the worker thread.
        doGetData();
    }
}
