/*
 * Fetches a logo URL for a carousel VOD item and reports it through the inherited listener.
 * createUrl formats the endpoint from the "ott_sdk_image_code" entry of mParams and rebuilds the
 * headers field, and doRequest then sends a GET with those headers on a new background thread. The
 * body is read once, the HTTP status is checked, and the body is parsed with Gson; success
 * requires a non-empty data.url. Every failure callback passes a null url, and the response body
 * is closed in the finally block.
 */
package com.ixraren.dataservice.epg.data.remote;

import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.data.remote.RemoteReader;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.protocols.databean.epg.bean.OTTSdkCarouselVodLogoUrlBean;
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

public class OTTSdkCarouselVodLogoUrlReader extends RemoteReader<OTTSdkCarouselVodLogoUrlBean> {

    private static final String TAG = OTTSdkCarouselVodLogoUrlReader.class.getSimpleName();

    /**
     * Null until createUrl calls setHeaders; getHeaders then substitutes an empty header set.
     */
    private Headers headers;

    private Gson gson = new Gson();

    @Override
    protected String createUrl(String[] params) {
        // programId holds the image-code entry; with no empty-string fallback, a missing map or
        // key passes null to String.format.
        String programId = null;
        if (mParams != null) {
            programId = mParams.get("ott_sdk_image_code");
        }
        String url = String.format(UrlConfig.getOTTSdkCarouseVodLogoUrl(), programId);
        LogUtils.v(TAG,"ott carouse url=" + url);
        //设定header
        setHeaders();
        // setHeaders has already run, so the getHeaders call in doRequest sees the channel header.
        return url;
    }

    /**
     * 设置Header
     */
    private void setHeaders() {
        // A new builder each time prevents duplicate ssgw-channel entries.
        Headers.Builder builder = new Headers.Builder();
        builder.add("ssgw-channel", "ott.live");
        headers = builder.build();
    }

    private Headers getHeaders() {
        if (headers == null) {
            return new Headers.Builder().build();
        }
        return headers;
    }

    @Override
    protected void doRequest() {
        String url;
        url = createUrl(null);
        // Tagged with this reader instance and sent with the headers built during createUrl.
        final Request mRequest = new Request.Builder().get().tag(OTTSdkCarouselVodLogoUrlReader.this).url(url).headers(getHeaders()).build();
        LogUtils.v(TAG, "mRequest headers is " + mRequest.headers().toString());
        // Listener callbacks run on this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mResponse = CloudyTraceUtil.getResponse(client, mRequest);
                    if (mResponse == null) {
                        if (listener != null) {
                            LogUtils.e(TAG, "callback fail because exception:mResponse=null");
                            listener.queryFailed(88, "网络连接异常", null);
                        }
                        return;
                    }
                    // Read once and reused for both the log and the Gson parse.
                    String jsonStr = mResponse.body().string();
                    LogUtils.v(TAG, "mResponse.body().string() is " + jsonStr);
                    if (!mResponse.isSuccessful()) {
                        if (listener != null) {
                            LogUtils.e(TAG, "callback fail because queryFailed:" + mResponse.toString());
                            // A non-2xx status is reported with the HTTP code and a fixed message.
                            listener.queryFailed(mResponse.code(), "服务器响应异常", null);
                        }
                        return;
                    }
                    Type type = new TypeToken<OTTSdkCarouselVodLogoUrlBean>() {}.getType();
                    OTTSdkCarouselVodLogoUrlBean bean = gson.fromJson(jsonStr, type);
                    // Success needs data and a non-empty data.url, so {"data":{"url":""}} is
                    // reported as code 14.
                    if (bean == null || bean.data == null || TextUtils.isEmpty(bean.data.url)) {
                        if (listener != null) {
                            LogUtils.e(TAG, "callback fail because queryFailed:接口返回数据为空或者异常");
                            listener.queryFailed(14, "接口返回数据为空或者异常", null);
                        }
                        return;
                    }

                    if (listener != null) {
                        listener.querySucceed(bean, jsonStr);
                    }
                } catch (SocketException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(88, "网络连接异常", null);
                    }
                } catch (SocketTimeoutException ex) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + ex.toString());
                        listener.queryFailed(88, "网络连接异常", null);
                    }
                } catch (UnknownHostException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(256, "网络环境异常", null);
                    }
                } catch (IOException e) {
                    LogUtils.e(TAG, e.toString());
                    // Any other I/O failure gets its code from ApiError.getExceptionCode.
                    if (listener != null) listener.queryFailed(ApiError.getExceptionCode(e), "数据解析错误", null);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                    // With no dedicated catch here, a Gson JsonSyntaxException lands in this
                    // catch-all.
                    if (listener != null) listener.queryFailed(ApiError.getExceptionCode(e), "数据异常", null);
                } finally {
                    // Closes the body on every path, including early returns.
                    if (mResponse != null) {
                        mResponse.body().close();
                    }
                }
            }
        }).start();
    }
}
