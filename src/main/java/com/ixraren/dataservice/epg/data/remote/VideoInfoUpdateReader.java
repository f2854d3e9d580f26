/*
 * Fetches video detail data over HTTP for its RemoteReader base. doRequest starts a worker thread
 * that runs doGetData, which builds the URL from the mParams map and sends it through
 * CloudyTraceUtil with the inherited client. A successful body goes to VideoUtil.parseOttDetailXml
 * together with the listener. Every failure is reported through listener.queryFailed with a code,
 * a message and a URL, and the response body is closed whatever the outcome.
 */
package com.ixraren.dataservice.epg.data.remote;

import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.data.remote.RemoteReader;

import com.google.gson.JsonSyntaxException;
import com.ixraren.ottplayer.util.VideoUtil;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.protocols.DataConfig;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.ParseUtil;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Request;
import okhttp3.Response;

public class VideoInfoUpdateReader extends RemoteReader<ListVideoBean> {
  private static final String TAG = "VideoInfoUpdateReader";

  @Override
  protected String createUrl(String[] args) {
    return null;
  }

  /**
   * Any key that is absent, or a null mParams, leaves its value null. createEpgDetailUrl then
   * fills in defaults for platform and app version, while vid, appid and ppi stay null.
   */
  protected String createUrl() {
    String vid = null;
    String appPlatform = null;
    String appid = null;
    String appVersion = null;
    String ppi = null;

    if (mParams != null) {
      if (mParams.containsKey("vid")) {
        vid = mParams.get("vid");
      }
      if (mParams.containsKey("appplt")) {
        appPlatform = mParams.get("appplt");
      }
      if (mParams.containsKey("appId")) {
        appid = mParams.get("appId");
      }
      if (mParams.containsKey("appVersion")) {
        appVersion = mParams.get("appVersion");
        appVersion = ParseUtil.forMatVersionCode(appVersion, '.', 3);
      }
      if (mParams.containsKey("ppi")) {
        ppi = mParams.get("ppi");
      }
    }

    // The detail version comes from DataConfig, and sid and type are passed as null, so the
    // defaults below give sid "1" and type "json".
    String url = createEpgDetailUrl(vid, DataConfig.ottepg_detail_version, appPlatform, appid, appVersion, ppi, null, null, null);
    LogUtils.d(TAG, "[" + TAG + "][to request detail with url:" + url + "]");

    return url;
  }

  private String createEpgDetailUrl(String vid, String version, String appPlatform, String appid, String appVersion, String ppi, String sid, String type, String uid) {
    if (version == null) {
      version = "1.0";
    }
    if (appPlatform == null) {
      appPlatform = "atv";
    }
    if (appVersion == null) {
      appVersion = "5.0.1.70-THIRD-C-SNAPSHOT";
    }
    if (type == null) {
      type = "json";
    }
    if (sid == null) {
      sid = "1";
    }
    // Values go into the format by position in the order vid, type, version, platform, appid, app
    // version, ppi, sid, so the pattern from UrlConfig must expect that order.
    String format = UrlConfig.getEpgDetailUrlUpdate();

    return String.format(format, vid, type, version, appPlatform, appid, appVersion, ppi, sid);
  }

  /**
   * Each call starts its own thread, so the network call never blocks the caller and the listener
   * is invoked on that worker thread.
   */
  @Override
  protected void doRequest() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        doGetData();
      }
    }).start();
  }

  public void doGetData() {
    String url = null;
    Response response = null;
    try {
      url = createUrl();
      Request request = new Request.Builder().get()
              .tag(this)
              .url(url)
              .build();
      response = CloudyTraceUtil.getResponse(client, request);
      LogUtils.d(TAG, "[" + TAG + "][doGetData]issuccess:" + response.isSuccessful());

      if (response.isSuccessful()) {
        String content = response.body().string();
        LogUtils.d(TAG, "[" + TAG + "][doGetData]response success:" + content);
        // Parsing and delivery to the listener both happen inside VideoUtil, and a
        // JsonSyntaxException escaping it is reported with its own code below.
        VideoUtil.parseOttDetailXml(content, listener, url);
      } else {
        if (listener != null) {
          LogUtils.e(TAG, "[" + TAG + "][doGetData][log>>Exception: callback fail because response fail]");
          int code = response.code();
          listener.queryFailed(code, "服务器响应错误，错误码：" + code, url);
        }
      }
    } catch (SocketException e) {
      if (listener != null) {
        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
        listener.queryFailed(88, "网络异常", createUrl());
      }
    } catch (SocketTimeoutException e) {
      if (listener != null) {
        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
        listener.queryFailed(88, "网络超时", createUrl());
      }
    } catch (UnknownHostException e) {
      if (listener != null) {
        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
        listener.queryFailed(256, "网络环境异常", createUrl());
      }
    } catch (IOException e) {
      if (listener != null) {
        LogUtils.e(TAG, "[" + TAG + "][doGetData][log>>Exception: " + e.toString() + "]");
        listener.queryFailed(5, "获取详情出错，请检查网络", createUrl());
      }
    } catch (JsonSyntaxException e) {
      if (listener != null) {
        LogUtils.e(TAG, "[" + TAG + "][doGetData][log>>Exception: " + e.toString() + "]");
        listener.queryFailed(24, "后台数据异常，解析出错", createUrl());
      }
    } catch (Exception e) {
      if (listener != null) {
        LogUtils.e(TAG, "[" + TAG + "][doGetData][log>>Exception: " + e.toString() + "]");
        listener.queryFailed(999, "数据异常", createUrl());
      }
    } finally {
      // Closing the body releases the connection. It is skipped when no response was obtained, for
      // example when createUrl or the request itself threw.
      if (response != null) {
        response.body().close();
      }
    }
  }
}
