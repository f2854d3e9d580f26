/*
 * Runs one HTTP request per call on a new thread and hands the outcome to a Callback. The
 * parameters are appended to the URL as a query string. The body of a 200 reply is read into one
 * string and turned into a typed value by the given BaseParser. requestGet pairs GET with
 * AppInfoRequest, requestPost pairs POST with UploadRequest, and both go through request. The
 * callbacks run on that worker thread, not on the caller's thread.
 */
package com.zenderex.logupdate.http;

import com.zenderex.logupdate.ALog;
import com.zenderex.logupdate.http.parsers.BaseParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * UrlConnection 请求工具
 */
public class UrlConnectionManagers {
    /**
     * Returns at once, and all work, including every callback, happens on the thread started
     * below; callback code that touches Android UI must switch threads itself. A null param map
     * throws inside the thread, and only onErr reports it.
     */
    public static <T> void request(final String method, final String url, final Map<String, String> param, final com.zenderex.logupdate.http.UrlConnectionManagers.Callback<T> callback, final BaseParser<T> parser) {
        ALog.e("request: 更新请求");
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader in = null;
                HttpURLConnection connection = null;
                String result = "";
                try {
                    StringBuilder paramBuffer = new StringBuilder("?");
                    for (Map.Entry<String, String> entry : param.entrySet()) {
                        // The separator depends on the buffer length: while the buffer holds only
                        // "?", no "&" is added. So {a=1, b=2} gives "?a=1&b=2", in the map's
                        // iteration order. Keys and values are appended as they are, without URL
                        // encoding, and an empty map leaves a bare "?".
                        paramBuffer.append(paramBuffer.length() == 1 ? "" : "&").append(entry.getKey()).append("=").append(entry.getValue());
                    }
                    String paramStr = paramBuffer.toString();
                    String serviceUrl = url + paramStr;
                    ALog.e(serviceUrl);
                    URL realUrl = new URL(serviceUrl);
                    // 打开和URL之间的连接
                    connection = (HttpURLConnection) realUrl.openConnection();
                    // 请求方式
                    connection.setRequestMethod(method);
                    // 设置通用的请求属性
                    connection.setRequestProperty("accept", "*/*");
                    connection.setRequestProperty("connection", "Keep-Alive");
                    connection.setRequestProperty("user-agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
                    // 设置超时
                    connection.setConnectTimeout(20 * 1000);
                    connection.setReadTimeout(20 * 1000);
                    ALog.e("request: 更新请求　结束");


                    // 建立实际的连接
                    connection.connect();
                    // getResponseCode sends the request if it has not gone out yet. Only 200
                    // counts as success; any other status, such as 404, goes to onFail with the
                    // code and leaves result empty.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line;
                        // readLine drops line breaks, so a multi-line body is joined without
                        // separators, which JSON tolerates.
                        while ((line = in.readLine()) != null) {
                            result += line;
                        }
                        // If the parser throws, control jumps to the catch, so onSuccess and
                        // onResponse are skipped and only onErr runs.
                        if (callback != null) callback.onSuccess(parser.parse(result));
                    } else {
                        if (callback != null) callback.onFail("ResponseCode:" + connection.getResponseCode());
                    }
                    // Runs after onSuccess or onFail with the raw body, or with "" when the status
                    // was not 200.
                    if (callback != null) callback.onResponse(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) callback.onErr(e.toString());
                } finally {
                    // The reader is closed and the connection dropped whatever the outcome; a
                    // failure to close is only printed.
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 发起请求
     */
    public static void requestGet(String url, Map<String, String> param, BaseParser<AppInfoRequest> parser, Callback<AppInfoRequest> callback) {
        request("GET", url, param, callback, parser);
    }

    /**
     * 发起请求
     */
    public static void requestPost(String url, Map<String, String> param, BaseParser<UploadRequest> parser, Callback<UploadRequest> callback) {
        request("POST", url, param, callback, parser);
    }

    /**
     * A 200 reply with a parsable body gives onSuccess, then onResponse. Another status gives
     * onFail, then onResponse. Any exception, including one thrown by a callback method, gives
     * onErr.
     */
    public interface Callback<T> {
        void onSuccess(T response);

        void onFail(String msg);

        void onErr(String errMsg);

        /**
         * 原始数据
         */
        void onResponse(String response);
    }
}
