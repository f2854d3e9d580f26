/*
 * Builds a signed play-service URL from the reader's parameters, sends a synchronous GET through
 * CloudyTraceUtil and reports failures to the inherited listener. doRequest only delegates to
 * fetchData. A non-success status is reported with the HTTP status as its code. Exceptions are
 * reported by type: 111 for socket errors and timeouts, 114 for an unknown host, 125 for other I/O
 * errors, 103 for Gson syntax errors and 128 for anything else. A successful response is only
 * logged here.
 */
package com.ixraren.ottplayer.oneplay;

import com.google.gson.JsonSyntaxException;
import com.zalnera.streamingsdk.PPStreamingSDK;
import com.ixraren.ottplayer.data.remote.RemoteReader;
import com.ixraren.xplayer.utils.UriHelper;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Request;
import okhttp3.Response;

public class OnePlayJsonReader extends RemoteReader<ListVideoBean> {
    public static final String TAG = "OnePlayJsonReader";

    /**
     * Public and static, so it sets the base address for every instance's createUrl.
     */
    public static String playUrl = "http://oneplay.example/ups-service/play";

    @Override
    public void doRequest() {
        fetchData();
    }

    private void fetchData() {
        // 常规报错处理
        Response response = null;
        try {
            String url = createUrl(null);
            // Tagging the request with this reader lets code that holds the request or call see
            // which reader issued it.
            Request request = new Request.Builder().get().tag(this).url(url).build();
            response = CloudyTraceUtil.getResponse(client, request);
            LogUtils.d(TAG, "[OnePlayJsonReader][doGetData]issuccess:" + response.isSuccessful() + ",url:" + url);
            if (response.isSuccessful()) {
                LogUtils.d(TAG, "[OnePlayJsonReader][doGetData]response success:" + response.body().string());
            } else {
                if (listener != null) {
                    LogUtils.e(TAG, "[OnePlayJsonReader][doGetData][log>>Exception: callback fail because response fail]");
                    int code = response.code();
                    // The code passed on is the HTTP status, for example 404 or 500.
                    listener.queryFailed(code, "服务器响应错误，错误码：" + code, url);
                }
            }
        } catch (SocketException e) {
            if (listener != null) {
                LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                // The local url is out of scope in the catch blocks, so each failure path calls
                // createUrl again, signing a fresh URL for the report.
                listener.queryFailed(111, "网络异常", createUrl(null));
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is not a subclass of SocketException, so timeouts reach this
            // branch and are reported as 网络超时.
            if (listener != null) {
                LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                listener.queryFailed(111, "网络超时", createUrl(null));
            }
        } catch (UnknownHostException e) {
            if (listener != null) {
                LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                listener.queryFailed(114, "网络环境异常", createUrl(null));
            }
        } catch (IOException e) {
            // The more specific I/O exceptions must be caught above this one, otherwise this
            // broader catch would make them unreachable.
            if (listener != null) {
                LogUtils.e(TAG, "[OnePlayJsonReader][doGetData][log>>Exception: " + e.toString() + "]");
                listener.queryFailed(125, "获取详情出错，请检查网络", createUrl(null));
            }
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException is unchecked, so it is caught separately before the final
            // Exception branch.
            if (listener != null) {
                LogUtils.e(TAG, "[OnePlayJsonReader][doGetData][log>>Exception: " + e.toString() + "]");
                listener.queryFailed(103, "后台数据异常，解析出错", createUrl(null));
            }
        } catch (Exception e) {
            // Catches every other failure, including runtime errors thrown while building or
            // sending the request.
            if (listener != null) {
                LogUtils.e(TAG, "[OnePlayJsonReader][doGetData][log>>Exception: " + e.toString() + "]");
                listener.queryFailed(128, "数据异常", createUrl(null));
            }
        } finally {
            if (response != null) {
                response.body().close();
            }
        }

    }

    /**
     * The url argument is ignored, and null is returned when mParams is null or signing fails.
     */
    @Override
    public String createUrl(String[] url) {
        if (null != mParams) {

            PPStreamingSDK.AntiHotlinkingSignInfo info = new PPStreamingSDK.AntiHotlinkingSignInfo();
            // Signs using the value of the "type" parameter; a return of 0 means info was filled
            // with usable signature data.
            int ret = PPStreamingSDK.AntiHotlinkingSign(mParams.get("type"), info);
            if (ret == 0) {
                // The signature data is appended after the URI built from playUrl and mParams,
                // joined by one '&'.
                return UriHelper.createUri(playUrl, "", mParams) + "&" + info.data;
            } else {
                LogUtils.d(TAG, "[OnePlayJsonReader][createUrl][ret=" + ret + "]");
            }
        }
        return null;
    }

}
