/*
 * Sends feedback to a server over HttpURLConnection in two ways: a gzip-compressed JSON POST built
 * from a string map, and a multipart/form-data upload whose file body is streamed by a
 * caller-supplied callback. getJsonContent turns the map into JSON, using isAttachedInfoLegal to
 * screen the attachedInfo entry, and requestByPost sends that JSON. Both senders make at most two
 * attempts, counting each failed status code or exception as one, and return at once on the first
 * success. They share no state; each attempt opens its own connection and streams and closes them
 * in its finally block.
 */
package com.norlelor.report.sdk.core.upload.feedback;

import android.text.TextUtils;

import com.norlelor.report.sdk.config.Constants;
import com.norlelor.report.sdk.helper.CloseUtils;
import com.norlelor.report.sdk.helper.StringUtils;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewFeedbackHttpUtil
{
  /**
   * The Content-Type header and the part delimiters in requsetUploadFileByPost spell this value
   * out as literals instead of using the constant, so changing it here alone does not change what
   * is sent.
   */
  public static final String BOUNDARY = "---------------------------123821742118716";
  public static final String TAG = "NewFeedbackHttpUtil";

  /**
   * Returns the JSON text with one property per map entry, or null if any value fails to parse; a
   * null map gives {}. For key problems, value 3 becomes "problems":[{"type":3}], because the
   * value is spliced into an unquoted-key literal that org.json accepts; every key other than
   * problems and attachedInfo keeps its value as a string.
   */
  public static String getJsonContent(Map<String, String> params)
  {
    try
    {
      JSONObject json = new JSONObject();
      String key;
      String value;
      JSONArray problems;
      JSONObject attachedInfo;
      JSONObject problem;
      if (params != null)
      {
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext())
        {
          Map.Entry entry = (Map.Entry)iterator.next();
          key = (String)entry.getKey();
          value = (String)entry.getValue();
          if (StringUtils.equals("problems", key))
          {
            problems = new JSONArray();
            String problemText = "{type:" + value + "}";
            problem = new JSONObject(problemText);
            problems.put(problem);
            json.put(key, problems);
          }
          else if (StringUtils.equals("attachedInfo", key))
          {
            // A value that is not JSON object text throws JSONException here, which makes the
            // whole method return null rather than just skipping this key.
            attachedInfo = new JSONObject(value);
            if (isAttachedInfoLegal(attachedInfo))
              json.put(key, attachedInfo);
          }
          else
          {
            json.put(key, value);
          }
        }
      }
      String content = json.toString();
      GalaLogUtils.i("NewFeedbackHttpUtil", "request json " + content);
      return content;
    }
    catch (JSONException jsonException)
    {
      GalaLogUtils.e("NewFeedbackHttpUtil", "getJsonContent", jsonException.toString());
    }
    return null;
  }

  /**
   * True only for a non-null object with at least one key, where each key is non-empty and passes
   * StringUtils.contains against Constants.KEY_ARRAY_ATTACHEDINFO_FILED; one failing key rejects
   * the object, so {} and an object with one unlisted key both give false.
   */
  public static boolean isAttachedInfoLegal(JSONObject attachedInfo)
  {
    Iterator iterator;
    if (attachedInfo == null)
      return false;
    iterator = attachedInfo.keys();
    if ((iterator == null) || (!(iterator.hasNext())))
      return false;
    while (iterator.hasNext())
    {
      String key = (String)iterator.next();
      if ((StringUtils.isEmpty(key)) || (!(StringUtils.contains(Constants.KEY_ARRAY_ATTACHEDINFO_FILED, key))))
      {
        return false;
      }
    }
    return true;
}

  /**
   * Returns the response body decoded as UTF-8. A status below 200 or from 400 up stores an error
   * JSON with code and msg and retries; an exception retries without touching result. So a 500
   * followed by a timeout returns the 500 error JSON, while two exceptions return null.
   */
  public static String requestByPost(String url, Map<String, String> params, int timeout)
  {
    GalaLogUtils.i("NewFeedbackHttpUtil", "HTTP Post url: " + url);
    String result = null;
    int attempts = 0;
    // Up to two attempts; an error response code leaves an error JSON as result
    do
    {
      BufferedInputStream input = null;
      GZIPOutputStream gzip = null;
      HttpURLConnection connection = null;
      ByteArrayOutputStream buffer = null;
      try
      {
        URL requestUrl = new URL(url.trim());
        // Resolving the host first makes an unknown host fail here, as one attempt, before any
        // connection is opened.
        InetAddress.getAllByName(requestUrl.getHost());
        connection = (HttpURLConnection)requestUrl.openConnection();
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        // With a timeout of 0 or less, which the two-argument overload passes, the connection's
        // default timeouts stay in effect.
        if (timeout > 0)
        {
          connection.setConnectTimeout(timeout);
          connection.setReadTimeout(timeout);
        }
        // If getJsonContent returns null, the getBytes call below throws inside this try and
        // counts as a failed attempt.
        String jsonContent = getJsonContent(params);
        gzip = new GZIPOutputStream(connection.getOutputStream());
        gzip.write(jsonContent.getBytes("UTF-8"));
        // finish writes the gzip trailer and close ends the request body; both must happen before
        // getResponseCode sends the request and reads the status.
        gzip.finish();
        gzip.close();
        int responseCode = connection.getResponseCode();
        if ((responseCode < 200) || (responseCode >= 400))
        {
          GalaLogUtils.e("NewFeedbackHttpUtil", "http response code error", "  ", Integer.valueOf(responseCode));
          JSONObject json = new JSONObject();
          json.put("code", String.valueOf(responseCode));
          json.put("msg", "http response code error:" + responseCode);
          result = json.toString();
          attempts++;
        }
        else
        {
          input = new BufferedInputStream(connection.getInputStream());
          buffer = new ByteArrayOutputStream();
          byte[] bytes = new byte[1024];
          int read;
          while ((read = input.read(bytes)) != -1)
          {
            buffer.write(bytes, 0, read);
            buffer.flush();
          }
          connection.disconnect();
          input.close();
          buffer.close();
          return buffer.toString("utf-8");
        }
      }
      catch (Exception ex)
      {
        attempts++;
        GalaLogUtils.e("NewFeedbackHttpUtil", "requestByPost ", ex.getMessage());
      }
      finally
      {
        if (gzip != null)
          CloseUtils.close(gzip);
        if (input != null)
          CloseUtils.close(input);
        if (buffer != null)
          CloseUtils.close(buffer);
        if (connection != null)
          connection.disconnect();
      }
    }
    while (attempts < 2);

    GalaLogUtils.i("NewFeedbackHttpUtil", "return " + result);
    return result;
  }

  public static String requestByPost(String url, Map<String, String> params)
  {
    return requestByPost(url, params, 0);
  }

  /**
   * Uploads one multipart body with an id field and a logFiles file part. On a 2xx status success
   * is true and setErrorMsg holds the response body; each failed attempt instead calls
   * appendErrorMsg with the status code, or with -100 and the exception message. Unlike
   * requestByPost, a 3xx status counts as failure here.
   */
  public static HttpResult requsetUploadFileByPost(String url, String id, String fileName, UploadFileCallback callback)
  {

    GalaLogUtils.i("NewFeedbackHttpUtil", "HTTP Post url: " + url);
    HttpResult result = HttpResult.create();
    int attempts = 0;
    HttpURLConnection connection = null;
    do
    {
      DataOutputStream output = null;
      BufferedInputStream input = null;
      ByteArrayOutputStream buffer = null;
      try
      {
        URL requestUrl = new URL(url.trim());
        InetAddress.getAllByName(requestUrl.getHost());
        connection = (HttpURLConnection)requestUrl.openConnection();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=---------------------------123821742118716");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        output = new DataOutputStream(connection.getOutputStream());
        StringBuilder idPart = new StringBuilder(64);
        // Each part is CRLF, two dashes and the boundary, then its headers, a blank line and the
        // value; the id uses the platform default charset via getBytes().
        idPart.append("\r\n").append("--").append("---------------------------123821742118716");
        idPart.append("\r\n");
        idPart.append("Content-Disposition: form-data; name=id\r\n\r\n");
        idPart.append(id);
        output.write(idPart.toString().getBytes());
        String name = "uploadlog.zip";
        if (!TextUtils.isEmpty(fileName))
          name = fileName;
        // Only the name's ending decides the type: logs.zip, or any name ending in zip, is sent as
        // application/zip, all others as text/plain.
        String contentType = "text/plain";
        if (name.endsWith("zip"))
          contentType = "application/zip";
        StringBuilder filePart = new StringBuilder(128);
        filePart.append("\r\n").append("--").append("---------------------------123821742118716");
        filePart.append("\r\n");
        filePart.append("Content-Disposition: form-data; name=logFiles; filename=").append(name).append("\r\n");
        filePart.append("Content-Type:").append(contentType).append("\r\n\r\n");
        output.write(filePart.toString().getBytes());
        // With a null callback the file part has an empty body; the closing delimiter written next
        // is CRLF, two dashes, the boundary and two more dashes.
        if (callback != null)
          callback.writeFile(output);
        output.write("\r\n-----------------------------123821742118716--\r\n".getBytes());
        output.flush();
        output.close();
        int responseCode = connection.getResponseCode();
        GalaLogUtils.d("NewFeedbackHttpUtil", "code: " + responseCode);
        if ((responseCode < 200) || (responseCode >= 300))
        {
          GalaLogUtils.e("NewFeedbackHttpUtil", "requsetUploadFileByPost ", Integer.valueOf(responseCode));
          result.appendErrorMsg(String.valueOf(responseCode));
          attempts++;
        }
        else
        {
          input = new BufferedInputStream(connection.getInputStream());
          buffer = new ByteArrayOutputStream();
          byte[] bytes = new byte[1024];
          int read;
          while ((read = input.read(bytes)) != -1)
          {
             buffer.write(bytes, 0, read);
             buffer.flush();
          }
          input.close();
          buffer.close();
          result.success = true;
          result.setErrorMsg(buffer.toString("utf-8"));
          GalaLogUtils.i("NewFeedbackHttpUtil", "result = ", result.toString());
          return result;
        }
      }
      catch (Exception exception)
      {
        result.appendErrorMsg("-100");
        result.appendErrorMsg(exception.getMessage());
        attempts++;
        GalaLogUtils.e("NewFeedbackHttpUtil", "requsetUploadFileByPost ", exception.getMessage());
      }
      finally
      {
        if (output != null)
          CloseUtils.close(output);
        if (input != null)
          CloseUtils.close(input);
        if (buffer != null)
          CloseUtils.close(buffer);
        if (connection != null)
        {
          connection.disconnect();
          connection = null;
        }
      }
    }
    while (attempts < 2);

    GalaLogUtils.i("NewFeedbackHttpUtil", "return " + result);
    return result;
  }

  /**
   * Supplies the file bytes for requsetUploadFileByPost. It receives the request body stream right
   * after the file part headers and must leave it open, because the closing delimiter is written
   * after it returns; an IOException it throws counts as a failed attempt, and the retry calls it
   * again.
   */
  public static abstract interface UploadFileCallback
  {
    public abstract void writeFile(OutputStream outputStream)
      throws IOException;
  }

}
