/*
 * Mutable description of one HTTP call: method, URL, headers, query and form parameters,
 * per-request limits and flags, configured through chainable setters. Negative retry count and
 * timeout mean "not set" and fall back to CacheConfig values when read. execute hands the request
 * to a new RequestClient, which turns it into an Observable of the requested class.
 */
package app.http.request;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.cache.CacheConfig;
import app.cache.RequestClient;
import app.http.body.PostBody;
import app.http.converter.ResponseConverter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.TreeMap;

public class HttpRequest
{
    public String method;

    public String url;
    public String baseUrl;

    /**
     * TreeMap keeps keys sorted, and a repeated key overwrites the earlier value.
     */
    public TreeMap<String, String> headers;

    public int retryCount;
    public long timeoutSeconds;

    public TreeMap<String, String> parameters;

    public TreeMap<String, String> submitParameters;
    /**
     * Multipart parts keyed by field name, each a PostBody.
     */
    public TreeMap<String, PostBody> fileParameters;

    public ResponseConverter responseConverter;

    public HashMap<String, Object> requestConfigurations;

    public boolean skipEncrypt;
    public boolean skipPublicParams;

    public boolean enableCache;

    /**
     * Start time is recorded through setStartRequestTime.
     */
    public int minRequestTime;
    public long startRequestTime;

    public boolean retry;

    @VisibleForTesting
    public HttpRequest()
    {
        // The no-argument form leaves url null until setUrl is called.
        this.method = "Get";

        // -1 marks both values as unset, so the getters substitute CacheConfig values.
        this.retryCount = -1;
        this.timeoutSeconds = -1;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 添加参数
     *
     * @param key String
     * @param value Object
     */
    public HttpRequest addParameter(String key, @Nullable Object value)
    {
        // Null values are dropped without creating the map, so getParameters stays null when only
        // nulls were added.
        if (value != null) {
            if (parameters == null) {
                parameters = new TreeMap<>();
            }

            // Values are stored as their String.valueOf text; for example, 5 becomes "5".
            parameters.put(key, String.valueOf(value));
        }

        return this;
    }

    @Nullable
    public TreeMap<String, String> getHeaders() {
        return headers;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getMethod() {
        return method;
    }

    public int getMinRequestTime() {
        return minRequestTime;
    }

    /**
     * Get参数
     *
     * @return Map
     */
    @Nullable
    public TreeMap<String, String> getParameters() {
        return parameters;
    }

    public ResponseConverter getResponseConverter() {
        return responseConverter;
    }

    /**
     * 重试次数
     *
     * @return int
     */
    public int getRetryCount() {
        // -1 (the default) returns CacheConfig's concurrency value, while an explicit 0 is kept,
        // so 0 is the way to request no retries.
        return (retryCount < 0) ? CacheConfig.getInstance().getConcurrency() : retryCount;
    }

    /**
     * 开始请求时间
     *
     * @return long
     */
    public long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * Post提交内容
     *
     * @return Map
     */
    public TreeMap<String, String> getSubmitParameters() {
        return submitParameters;
    }

    /**
     * 超时时间
     *
     * @return long
     */
    public long getTimeoutSeconds() {
        // A negative value falls back to CacheConfig's max age; for example, setTimeoutSeconds(10)
        // returns 10, while the default -1 returns getMaxAge().
        return (timeoutSeconds < 0) ? CacheConfig.getInstance().getMaxAge() : timeoutSeconds;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCacheEnabled() {
        return enableCache;
    }

    public boolean isRetry() {
        return retry;
    }

    public HttpRequest usePost() {
        this.method = "Post";
        return this;
    }

    /**
     * 创建类
     *
     * @param url String
     * @return HttpRequest
     */
    public static HttpRequest create(String url)
    {
        return new HttpRequest(url);
    }

    /**
     * 构造方法
     *
     * @param url String
     */
    public HttpRequest(String url) 
    {
        this.method = "Get";

        this.url = url;

        this.retryCount = -1;
        this.timeoutSeconds = -1;
    }

    /**
     * 添加Header
     *
     * @param field String
     * @param value Object
     * @return HttpRequest
     */
    public HttpRequest addHeader(String field, Object value)
    {
        if (headers == null) {
            headers = new TreeMap<>();
        }

        // Unlike addParameter, a null value is kept and stored as the text "null".
        headers.put(field, String.valueOf(value));

        return this;
    }

    /**
     * 设置超时时长
     *
     * @param timeoutSeconds long（秒）
     * @return HttpRequest
     */
    public HttpRequest setTimeoutSeconds(long timeoutSeconds)
    {
        this.timeoutSeconds = timeoutSeconds;

        return this;
    }

    @Override
    public String toString()
    {
        return "XRequest{" +
                "url='" + url + '\'' +
                ", method='" + method + '\'' +

                ", headers=" + headers +

                ", retryCount=" + retryCount +
                ", timeoutSeconds=" + timeoutSeconds +

                ", parameters=" + parameters +

                ", fileParameters=" + fileParameters +
                ", submitParameters=" + submitParameters +

                ", responseConverter=" + responseConverter +

                ", requestConfigurations=" + requestConfigurations +

                ", skipEncrypt=" + skipEncrypt +
                ", skipPublicParams=" + skipPublicParams +

                ", minRequestTime=" + minRequestTime +
                ", startRequestTime=" + startRequestTime +

                ", isEnableCache=" + enableCache +
                ", isRetry=" + retry +
                '}';
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public HttpRequest useGet() {
        this.method = "Get";
        return this;
    }

    /**
     * 重试次数
     *
     * @param count int
     * @return HttpRequest
     */
    public HttpRequest setRetryCount(int count)
    {
        retryCount = count;

        return this;
    }

    @Nullable
    public TreeMap<String,PostBody> getFileParameters() {
        return fileParameters;
    }

    public void setSubmitParameters(TreeMap<String, String> submitParameters) {
        this.submitParameters = submitParameters;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public <T> Observable<T> execute(Class<T> clazz)
    {
        // A fresh RequestClient is created for every call, and nothing from it is kept on this
        // request.
        RequestClient cli = new RequestClient();
        Observable<T> observable = cli.execute(this, clazz);
        return observable;
    }


    public HttpRequest setResponseConverter(ResponseConverter responseConverter) {
        this.responseConverter = responseConverter;
        return this;
    }

    /**
     * Same as addParameter.
     */
    public HttpRequest addParam(String key, @Nullable Object value) {
        return addParameter(key, value);
    }

    /**
     * Same as execute.
     */
    public <T> Observable<T> observable(Class<T> clazz) {
        return execute(clazz);
    }
}
