/*
 * Runs one request. It checks the network, then runs the globally registered interceptors, then
 * the request's own interceptors, sends the request with RequestSender, reads the body as a
 * String, checks its JSON code and returns it in a Result2. Both interceptor phases write into one
 * shared stateMap Bundle, whose entries are then merged into the request's headers and its query
 * Bundle. A network failure or a global InterceptException ends the call with a Result2 whose
 * value stays null. A RequestException is reported and then thrown again.
 */
package sdk.request.impl;

import android.os.Bundle;

import app.analytics.RequestErrorLog;

import app.event.BaseEvent;
import stats.EventReporter;

import cn.telsarel.sdk.net.NetStateManager;
import cn.telsarel.sdk.network.IRequestParam;
import cn.telsarel.sdk.network.exception.InterceptException;
import cn.telsarel.sdk.network.exception.RequestException;
import cn.telsarel.sdk.network.exception.SdkException;

import sdk.request.RequestExecutor;
import sdk.request.RequestInterceptor;
import app.network.interceptor.InterceptorRegistry;
import sdk.request.model.ResponseBody2;
import sdk.request.model.ResponseHolder;
import sdk.request.model.Result2;
import sdk.request.model.UrlUtils;
import sdk.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultRequestExecutor implements RequestExecutor {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static RequestExecutor instance;

    public DefaultRequestExecutor() {
        InterceptorRegistry.getInstance();
        Executors.newFixedThreadPool(10);
    }

    public static RequestExecutor getInstance() {
        if (instance == null) {
            instance = new DefaultRequestExecutor();
        }
        return instance;
    }

    @Override
    public Result2 execute(IRequestParam requestParam) throws RequestException {
        Result2 result = new Result2<>();

        // No exception is thrown here. The plain Result2's onError does nothing, so callers see a
        // Result2 whose getValue is null.
        if (!NetStateManager.isNetworkAvailable(requestParam.getContext())) {
            result.onError(new SdkException("网络连接错误，请检查网络状态"));
            return result;
        }

        // One Bundle spans both interceptor phases, so entries from the global phase are merged
        // again after the per-request phase. putAll overwrites keys of the same name.
        Bundle stateMap = new Bundle();
        try {
            // 先执行全局注册的拦截器
            HashMap<String, RequestInterceptor> interceptors = InterceptorRegistry.getInstance().getInterceptors();
            Set<String> keySet = interceptors.keySet();
            for (String key : keySet) {
                RequestInterceptor requestInterceptor = interceptors.get(key);
                if (requestInterceptor == null) {
                    continue;
                }

                // The boolean returned by intercept is ignored; only shouldIntercept decides
                // whether an interceptor runs.
                if (requestInterceptor.shouldIntercept(requestParam, stateMap)) {
                    requestInterceptor.intercept(requestParam, stateMap);
                }
            }

            // 将拦截器需要的内容进行补充
            requestParam.getHeaders().putAll(stateMap);
            requestParam.getExtras().putAll(stateMap);
        } catch (InterceptException e) {
            result.onError(e);
            return result;
        }

        try {
            // 再执行请求自带的拦截器
            ArrayList<RequestInterceptor> interceptors2 = requestParam.getInterceptors();
            // Per-request interceptors run in list order, and the merge happens only when the list
            // has entries.
            if (interceptors2 != null && interceptors2.size() > 0) {
                for (RequestInterceptor requestInterceptor : interceptors2) {
                    if (requestInterceptor.shouldIntercept(requestParam, stateMap)) {
                        requestInterceptor.intercept(requestParam, stateMap);
                    }
                }

                // 将拦截器需要的内容进行补充
                requestParam.getHeaders().putAll(stateMap);
                requestParam.getExtras().putAll(stateMap);
            }
        } catch (InterceptException e) {
            // A failing per-request interceptor does not stop the request. Because its exception
            // skips the merge above, the state it and earlier interceptors added in this phase is
            // not copied in, though the global phase's entries are already in place.
            e.printStackTrace();
        }

        try {
            ResponseHolder responseHolder = RequestSender.send(requestParam);
            ResponseBody2 responseBody = responseHolder.getResponse();

            String responseStr = String.valueOf(responseBody.readString());

            // This only reports problems and never throws, so a response with a bad code is still
            // returned as the value.
            validateResponse(requestParam, responseStr);

            result.setValue(responseStr);

            Logger.debug("Result:" + result.getValue());

        } catch (RequestException e) {
            // Requests whose URL contains "/sdk/log" are not reported.
            if (!requestParam.getUrl().contains("/sdk/log")) {
                int httpCode = e.getHttpCode();
                BaseEvent errorEvent;
                // An httpCode of -1 is logged as type "3". Any other code is logged as type "2"
                // with an http_code field; for example, a 404 gives type "2" with http_code 404.
                if (httpCode == -1) {
                    errorEvent = new RequestErrorLog(UrlUtils.appendParamsToUrl(requestParam.getUrl(), requestParam.getExtras()), "3", e.toString(), null);
                } else {
                    errorEvent = new RequestErrorLog(UrlUtils.appendParamsToUrl(requestParam.getUrl(), requestParam.getExtras()), "2", e.toString(), null);
                    errorEvent.put("http_code", httpCode);
                }
                EventReporter.report(errorEvent);
            }

            Logger.error("RequestException:" + e.toString());
            // The new exception is built from the original's toString text.
            throw new RequestException(e.toString());
        }
        return result;
    }

    public final void validateResponse(IRequestParam requestParam, String str) {
        // 过滤日志上报请求
        if (requestParam.getUrl().contains("/sdk/log")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            // The response passes only if it has a code of 100000. optInt yields 0 for a value it
            // cannot read as a number, so {"code":"abc"} is reported as type "1", while
            // {"code":100000} passes.
            if (!jsonObject.has("code") || jsonObject.optInt("code") != 100000) {
                // 信息数据错误
                EventReporter.report(new RequestErrorLog(UrlUtils.appendParamsToUrl(requestParam.getUrl(), requestParam.getExtras()), "1", "response data error", str));
            }
        } catch (JSONException e) {
            // 解析数据失败
            EventReporter.report(new RequestErrorLog(UrlUtils.appendParamsToUrl(requestParam.getUrl(), requestParam.getExtras()), "1", e.toString(), str));
            // A body that is not JSON is reported as type "1" with the parse error, and the
            // exception is not passed on.
            e.printStackTrace();
        }
    }
}
