/*
 * Sends one-off GET, POST and multipart upload requests through the JAPI library and turns each
 * outcome into an HttpResult. Every call parses the URL and builds a new JAPIGroup for its scheme
 * and host. It then registers a single item named "LogRecord" at the URL's path and query and runs
 * it with callSync. success is set only when the API code is JAPI_NET_CODE_OK and the HTTP status
 * is 200; any other outcome goes into errMsg. All groups share one static HttpDns strategy object.
 */
package com.norlelor.report.sdk.network;

import android.text.TextUtils;

import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIGroup;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIGroupConfig;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIInitializeDataType;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIItemCallback;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIItemConfig;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPINetCode;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIReadContentCallback;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIResult;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIStrategyHttpDns;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIThreadPool;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class UniversalApiHttpUtils {

    public static final String TAG = "UniversalApiHttpUtils";
    /**
     * Built once and passed to every JAPIGroup created here. The three host names are added by an
     * anonymous Vector subclass's instance initializer.
     */
    public static final JAPIStrategyHttpDns mJapiStrategyHttpDns = new JAPIStrategyHttpDns(new Vector<String>() {
        {
            add("tracker.example");
            add("feedback-api.example");
            add("data.example");
        }
    });

    public static HttpResult get(String url) {
        return get(url, null);
    }

    public static HttpResult post(final String url, final Map<String, String> headers, final String body) {
        // The short POST form defaults to 2 retries and 15000 ms for both timeout slots.
        return post(url, headers, body, 2, 15000);
    }

    public static HttpResult upload(final String url, final Map<String, String> headers,
                                    final Map<String, String> body, final JAPIReadContentCallback responseCallback, final UploadCallback callback) {
        GalaLogUtils.i(TAG, "upload:url=", url);
        HttpResult result = HttpResult.create();
        try {
            URL checkURL = new URL(url);
            // A new group is built on every call, with the scheme and the host taken from
            // url. 2, 10 s and 15 s fill the slots that post fills with retryCount and
            // responseTimeout.
            JAPIGroupConfig groupConfig = new JAPIGroupConfig(checkURL.getHost(), checkURL.getProtocol(), false, null, 2,
                    10 * 1000, 15 * 1000);
            JAPIGroup japiGroup = new JAPIGroup(groupConfig, (JAPIThreadPool) null, mJapiStrategyHttpDns);
            String path = checkURL.getPath();
            // Adds "?" only when a query exists, so a URL without one gets no bare trailing "?".
            String query = TextUtils.isEmpty(checkURL.getQuery()) ? "" : "?" + checkURL.getQuery();
            JAPIItemConfig itemConfig = new JAPIItemConfig(
                    path + query,
                    JAPIInitializeDataType.APIRequestType.APIRequestType_POST,
                    false, false, 0, true, false, false, true
            );
            japiGroup.createAPIItem("LogRecord", itemConfig, new JAPIItemCallback() {
                @Override
                public Map<String, String> buildHeaderParameters(Vector<String> vector, String s) {
                    // An empty or null header map is handed to the library as null.
                    if (headers != null && headers.size() > 0) {
                        return headers;
                    }
                    return null;
                }

                @Override
                public Map<String, String> buildFormDataParameters(Vector<String> vector) {
                    Map<String, String> map = new HashMap<>();
                    if (body != null && body.size() > 0) {
                        for (final Map.Entry<String, String> entrys : body.entrySet()) {
                            // Each body entry becomes one form part keyed by its name, whose value
                            // is JSON text. For example, "a.log" -> "x" becomes "a.log" -> JSON
                            // holding name "a.log", content "x" and needReadCallback false. A
                            // JSONException while building a part is printed, and the part is
                            // stored with whatever fields were put.
                            map.put(entrys.getKey(), new JSONObject() {
                                {
                                    try {
                                        put("name", entrys.getKey());
                                        put("content", entrys.getValue());
                                        put("needReadCallback", false);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.toString());
                        }
                    }
                    // The caller's callback sees the finished form map before it is returned to
                    // the library. It is called without a null check, so callback must be
                    // non-null.
                    callback.orgFile(map);
                    return map;
                }
            });
            JAPIResult japiResult = new JAPIResult();
            japiGroup.callSync("LogRecord", null, japiResult, true, responseCallback);
            // A transport-level failure reports the library's API message. A completed request
            // with a status other than 200 reports "httpCode=<code>," followed by the response
            // body or "null".
            if (japiResult.getApiCode() == JAPINetCode.JAPI_NET_CODE_OK) {
                if (japiResult.getHttpCode() == 200) {
                    result.success = true;
                    result.setData(japiResult.getArrResponse());
                } else {
                    result.setErrorMsg("httpCode=" + japiResult.getHttpCode() + "," +
                            (japiResult.getArrResponse() == null ? "null" : new String(japiResult.getArrResponse())));
                }
            } else {
                result.setErrorMsg(japiResult.getApiMsg());
            }
            // Both outcomes are logged at error level. The response bytes are decoded with the
            // platform default charset.
            GalaLogUtils.e(TAG, japiResult.getResponse());
            GalaLogUtils.e(TAG, japiResult.getApiCode(), ","
                    , japiResult.getApiMsg(), "httpCode=" + japiResult.getHttpCode() + ",response="
                    + (japiResult.getArrResponse() != null ? new String(japiResult.getArrResponse()) : "null"));

        } catch (MalformedURLException e) {
            result.setErrorMsg(e.getMessage());
        }
        return result;
    }

    public static HttpResult get(String url, final Map<String, String> headers) {
        HttpResult result = HttpResult.create();
        try {
            URL checkURL = new URL(url);
            JAPIGroupConfig groupConfig = new JAPIGroupConfig(checkURL.getHost(), checkURL.getProtocol(), false, null, 2,
                    10 * 1000, 15 * 1000);
            JAPIGroup japiGroup = new JAPIGroup(groupConfig, (JAPIThreadPool) null, mJapiStrategyHttpDns);
            String path = checkURL.getPath();
            String query = TextUtils.isEmpty(checkURL.getQuery()) ? "" : "?" + checkURL.getQuery();
            JAPIItemConfig itemConfig = new JAPIItemConfig(
                    path + query,
                    JAPIInitializeDataType.APIRequestType.APIRequestType_GET,
                    false, false, 0, true, false, false, true
            );
            // GET registers the item without a callback, so any headers travel through the result
            // object instead.
            japiGroup.createAPIItem("LogRecord", itemConfig);
            JAPIResult japiResult = new JAPIResult();
            if (headers != null && headers.size() > 0) {
                Set<Map.Entry<String, String>> entrySet = headers.entrySet();
                StringBuilder sbHeader = new StringBuilder();
                for (Map.Entry<String, String> entry : entrySet) {
                    // Headers are joined as "Key: Value" lines. The substring then drops the last
                    // newline, so {"A":"1","B":"2"} gives "A: 1\nB: 2", in the map's iteration
                    // order.
                    sbHeader.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
                }
                japiResult.setRequestHeader(sbHeader.substring(0, sbHeader.length() - 1));
            }
            japiGroup.callSync("LogRecord", japiResult, true);
            if (japiResult.getApiCode() == JAPINetCode.JAPI_NET_CODE_OK) {
                if (japiResult.getHttpCode() == 200) {
                    result.success = true;
                    result.setData(japiResult.getArrResponse());
                } else {
                    result.setErrorMsg("httpCode=" + japiResult.getHttpCode() + "," +
                            (japiResult.getArrResponse() == null ? "null" : new String(japiResult.getArrResponse())));
                }
            } else {
                result.setErrorMsg(japiResult.getApiMsg());
            }
            GalaLogUtils.e(TAG, japiResult.getApiCode(), ","
                    , japiResult.getApiMsg(), "useTime=", japiResult.getFuseDuration(), "httpCode=" + japiResult.getHttpCode() + ",response="
                    + (japiResult.getArrResponse() != null ? new String(japiResult.getArrResponse()) : "null"));

        } catch (MalformedURLException e) {
            result.setErrorMsg(e.getMessage());
        }
        return result;
    }

    public interface UploadCallback {
        void orgFile(Map<String, String> infoList);
    }

    public static HttpResult post(final String url, final Map<String, String> headers, final String body, int retryCount, long responseTimeout) {
        HttpResult result = HttpResult.create();
        try {
            URL checkURL = new URL(url);
            // Unlike get and upload, responseTimeout fills both timeout slots here.
            JAPIGroupConfig groupConfig = new JAPIGroupConfig(checkURL.getHost(), checkURL.getProtocol(), false, null, retryCount,
                    responseTimeout, responseTimeout);
            JAPIGroup japiGroup = new JAPIGroup(groupConfig, (JAPIThreadPool) null, mJapiStrategyHttpDns);
            String path = checkURL.getPath();
            String query = TextUtils.isEmpty(checkURL.getQuery()) ? "" : "?" + checkURL.getQuery();
            JAPIItemConfig itemConfig = new JAPIItemConfig(
                    path + query,
                    JAPIInitializeDataType.APIRequestType.APIRequestType_POST,
                    false, false, 0, true, false, false, true
            );
            japiGroup.createAPIItem("LogRecord", itemConfig, new JAPIItemCallback() {
                @Override
                public Map<String, String> buildHeaderParameters(Vector<String> vector, String s) {
                    if (headers != null && headers.size() > 0) {
                        return headers;
                    }
                    return null;
                }

                @Override
                public String buildPostParameters(Vector<String> vector) {
                    // The body string is sent as the raw POST payload, unchanged.
                    return body;

                }
            });
            JAPIResult japiResult = new JAPIResult();
            japiGroup.callSync("LogRecord", japiResult, true);
            if (japiResult.getApiCode() == JAPINetCode.JAPI_NET_CODE_OK) {
                if (japiResult.getHttpCode() == 200) {
                    result.success = true;
                    result.setData(japiResult.getArrResponse());
                } else {
                    result.setErrorMsg("httpCode=" + japiResult.getHttpCode() + "," +
                            (japiResult.getArrResponse() == null ? "null" : new String(japiResult.getArrResponse())));
                }
            } else {
                result.setErrorMsg(japiResult.getApiMsg());
            }
            GalaLogUtils.e(TAG, japiResult.getApiCode(), ","
                    , japiResult.getApiMsg(), "httpCode=" + japiResult.getHttpCode() + ",response=" + new String(japiResult.getResponse()));

        } catch (MalformedURLException e) {
            result.setErrorMsg(e.getMessage());
        }
        return result;
    }

}
