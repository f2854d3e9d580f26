/*
 * Carries one request's settings. Builder gathers the URL, method, headers, query parameters,
 * body, files, bytes, interceptors and timeouts, and build() turns them into a RequestParams that
 * the executor reads through the IRequestParam getters. The constructor copies each Bundle and map
 * with putAll, so keys added to the Builder afterwards do not reach the built object. The
 * interceptor list is assigned, not copied, so both objects share it. After construction, the
 * executor merges interceptor state into the headers and query Bundles.
 */
package sdk.request.impl;

import android.content.Context;
import android.os.Bundle;

import cn.telsarel.sdk.network.IRequestParam;

import sdk.request.RequestInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestParams implements IRequestParam {

  public String url;
  /**
   * Filled through Builder.addQueryParam and returned by getExtras, so this Bundle also receives
   * every interceptor state entry the executor merges in.
   */
  public Bundle queryParams;
  public Bundle extraParams;
  public Bundle headers;
  public IRequestParam.RequestType requestType;
  public Context context;

  public Bundle bodyParams;

  /**
   * Keyed uploads and raw byte parameters, copied from the Builder's maps when the object is
   * built.
   */
  public Map<String, IRequestParam.FileInfo<File>> fileInfoParams;
  public Map<String, byte[]> byteParams;
  public ArrayList<RequestInterceptor> interceptors;
  public int connectTimeout;
  public int readTimeout;
  public boolean followRedirect;
  public boolean cacheEnabled;

  /**
   * Each Bundle and map is created empty here and then filled with putAll, which copies the
   * Builder's top-level entries into a container this object owns.
   */
  public RequestParams(RequestParams.Builder builder) {
    queryParams = new Bundle();
    headers = new Bundle();
    extraParams = new Bundle();
    bodyParams = new Bundle();
    fileInfoParams = new HashMap<>();
    byteParams = new HashMap<>();

    url = builder.url;
    queryParams.putAll(builder.queryParams);
    headers.putAll(builder.headers);
    requestType = builder.requestType;
    extraParams.putAll(builder.extraParams);

    bodyParams.putAll(builder.bodyParams);

    followRedirect = builder.followRedirect;

    fileInfoParams.putAll(RequestParams.Builder.getFiles(builder));
    byteParams.putAll(RequestParams.Builder.getBytes(builder));

    context = builder.context;
    new HashMap<>();

    // Same list object as the Builder's, so interceptors added to either after build() appear in
    // both.
    interceptors = builder.interceptors;

    cacheEnabled = builder.cacheEnabled;

    // Both timeouts come through the Builder's static accessors; with the defaults each is 15000.
    connectTimeout = RequestParams.Builder.getConnectTimeout(builder);
    readTimeout = RequestParams.Builder.getReadTimeout(builder);
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  public Bundle getHeaders() {
    return headers;
  }

  @Override
  public Bundle getParams() {
    return extraParams;
  }

  /**
   * Returns the query-parameter Bundle; the executor appends these entries to the URL when it logs
   * request errors.
   */
  @Override
  public Bundle getExtras() {
    return queryParams;
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public boolean isAsync() {
    // Always synchronous in this implementation.
    return false;
  }

  @Override
  public IRequestParam.RequestType getRequestType() {
    return requestType;
  }

  @Override
  public int getTimeout() {
    return connectTimeout;
  }

  @Override
  public ArrayList<RequestInterceptor> getInterceptors() {
    return interceptors;
  }

  @Override
  public int getRetryCount() {
    return readTimeout;
  }

  @Override
  public Map<String, IRequestParam.FileInfo<File>> getFiles() {
    return fileInfoParams;
  }

  @Override
  public Map<String, byte[]> getBinaryParams() {
    return byteParams;
  }

  /**
   * Mutable collector for RequestParams; all fields are public and can be set directly as well as
   * through the setters.
   */
  public static final class Builder {
    public String url;
    public Bundle queryParams;
    public Bundle headers;
    public IRequestParam.RequestType requestType;
    public Bundle extraParams;
    public boolean followRedirect;
    public ArrayList<RequestInterceptor> interceptors;
    public Context context;
    public Map<String, IRequestParam.FileInfo<File>> files;
    public Map<String, byte[]> byteParams;

    public Bundle bodyParams;
    public boolean cacheEnabled;
    public int connectTimeout;
    public int readTimeout;

    /**
     * Defaults are POST, redirects followed, caching off, both timeouts 15000 and empty
     * collections, so build() yields a usable object once a URL is set.
     */
    public Builder(Context context) {
      queryParams = new Bundle();
      headers = new Bundle();

      bodyParams = new Bundle();

      requestType = IRequestParam.RequestType.POST;
      extraParams = new Bundle();
      followRedirect = true;
      interceptors = new ArrayList<>();

      files = new HashMap<>();
      byteParams = new HashMap<>();
      cacheEnabled = false;
      connectTimeout = 15000;
      readTimeout = 15000;

      this.context = context;
    }

    /**
     * Returns the raw Map so the constructor can putAll it without generic casts.
     */
    public static Map getFiles(RequestParams.Builder builder) {
      return builder.files;
    }

    public static Map getBytes(RequestParams.Builder builder) {
      return builder.byteParams;
    }

    public static int getConnectTimeout(RequestParams.Builder builder) {
      return builder.connectTimeout;
    }

    public static int getReadTimeout(RequestParams.Builder builder) {
      return builder.readTimeout;
    }

    public RequestParams build() {
      return new RequestParams(this);
    }

    public void setRequestType(IRequestParam.RequestType type) {
      this.requestType = type;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    /**
     * putString replaces any earlier value for the same key, so calling addHeader("A", "1") and
     * then addHeader("A", "2") keeps only "2".
     */
    public void addHeader(String key, String value) {
      headers.putString(key, value);
    }

    public void addQueryParam(String key, String value) {
      queryParams.putString(key, value);
    }
  }
}
