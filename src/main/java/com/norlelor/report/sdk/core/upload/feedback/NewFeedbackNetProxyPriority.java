/*
 * Implements each network operation by trying NewFeedbackNetProxySystem first and falling back to
 * NewFeedbackNetProxyUniapi. A string result falls back when it is null or empty, an HttpResult
 * when success is false; the fallback's result is then returned as is, even if it fails too, and
 * the first result is discarded. Each call creates fresh proxy instances, so no state carries
 * between calls.
 */
package com.norlelor.report.sdk.core.upload.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.norlelor.report.sdk.core.upload.ResponseEntity;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.network.HttpResult;

import java.util.Map;

public class NewFeedbackNetProxyPriority extends NewFeedbackNetProxy
{
  /**
   * A new instance on every call; nothing is cached between operations.
   */
  private NewFeedbackNetProxySystem getSystemProxy()
  {
    return new NewFeedbackNetProxySystem();
  }

  private NewFeedbackNetProxyUniapi getUniapiProxy()
  {
    return new NewFeedbackNetProxyUniapi();
  }

  public String getTAG()
  {
    return "NewFeedbackNetProxyPriority";
  }

  /**
   * An empty string from the system proxy counts as failure just like null, so a server answering
   * with an empty body is asked again through Uniapi.
   */
  public String requestByGet(String url)
  {
    String res = getSystemProxy().requestByGet(url);
    if (!TextUtils.isEmpty(res)) {
      return res;
    }
    return getUniapiProxy().requestByGet(url);
  }

  public String sendForm(String url, Map<String, String> params)
  {
    String res = this.getSystemProxy().sendForm(url, params);
    if (!TextUtils.isEmpty(res)) {
      return res;
    }
    return this.getUniapiProxy().sendForm(url, params);
  }

  /**
   * A failed system upload is repeated in full through the Uniapi proxy with the same arguments,
   * and whatever that second call returns is the result.
   */
  public HttpResult uploadErrorFile(String url, NewFeedbackEntry entry)
  {
    HttpResult res = getSystemProxy().uploadErrorFile(url, entry);
    if (!res.success) {
      return getUniapiProxy().uploadErrorFile(url, entry);
    }
    return res;
  }

  public HttpResult uploadMultiDiskFile(String url, ResponseEntity responseEntity, UploadExtraInfo extraInfo, UploadOption option)
  {
    HttpResult res = getSystemProxy().uploadMultiDiskFile(url, responseEntity, extraInfo, option);
    if (!res.success) {
      return getUniapiProxy().uploadMultiDiskFile(url, responseEntity, extraInfo, option);
    }
    return res;
  }

  public HttpResult uploadNormalFeedbackLogFile(String url, UploadExtraInfo extraInfo, UploadOption option, String data)
  {
    HttpResult res = getSystemProxy().uploadNormalFeedbackLogFile(url, extraInfo, option, data);
    if (!res.success) {
      return getUniapiProxy().uploadNormalFeedbackLogFile(url, extraInfo, option, data);
    }
    return res;
  }

  public HttpResult uploadNormalFeedbackLogFileOld(Context context, String url, String key, UploadExtraInfo extraInfo, UploadOption option, String data)
  {
    HttpResult res = getSystemProxy().uploadNormalFeedbackLogFileOld(context, url, key, extraInfo, option, data);
    if (!res.success) {
      return getUniapiProxy().uploadNormalFeedbackLogFileOld(context, url, key, extraInfo, option, data);
    }
    return res;
  }
}
