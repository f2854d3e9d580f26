/*
 * Sends HTTP requests through HttpURLConnection with a small retry loop and returns the outcome as
 * a string or an HttpResult. There are three kinds of POST: gzip-compressed JSON built from a
 * string map, a body the caller has already gzip-compressed, and a multipart/form-data or raw
 * octet-stream upload. In the upload, text fields come from getFormParam and file bodies are
 * streamed by FileInfo subclasses. Each request method resolves the host, opens a new connection
 * per attempt, and counts error status codes and exceptions as failures. It closes streams and
 * disconnects before the next attempt, and every multipart request in the process shares BOUNDARY.
 */
package com.norlelor.report.sdk.network;

import android.text.TextUtils;

import com.norlelor.report.sdk.helper.CloseUtils;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    /**
     * Generated once when the class loads, so every multipart body and its Content-Type header in
     * this process use the same delimiter; the random UUID makes a clash with part contents
     * unlikely.
     */
    public static final String BOUNDARY = "-------------------------" + UUID.randomUUID().toString();
    public static final String LINE_END = "\r\n";
    /**
     * Placed before BOUNDARY to open each part, and both before and after it to close the whole
     * multipart body.
     */
    public static final String PREFIX = "--";
    public static final String TAG = "HttpUtils";

    /**
     * Per-request settings for postMultipartForm. The timeouts go straight to HttpURLConnection in
     * milliseconds, where 0 means wait without limit, and retryCount is the number of failures
     * that ends the attempt loop.
     */
    public static class ConnectionOption {
        public int connectTimeOut = 0;
        public int readTimeOut = 0;
        public int retryCount = 2;

        public static class ConnectionOptionBuilder {
            public final ConnectionOption options = new ConnectionOption();

            public static ConnectionOptionBuilder create() {
                return new ConnectionOptionBuilder();
            }

            /**
             * Returns the same instance the builder holds, not a copy, so calling a setter after
             * build still changes options already handed out.
             */
            public ConnectionOption build() {
                return this.options;
            }

            public ConnectionOptionBuilder setConnectTime(int connectTime) {
                // Negative values clamp to 0; for example setConnectTime(-5) stores 0, which
                // HttpURLConnection treats as no timeout.
                this.options.connectTimeOut = Math.max(0, connectTime);
                return this;
            }

            public ConnectionOptionBuilder setReadTime(int readTime) {
                this.options.readTimeOut = Math.max(0, readTime);
                return this;
            }

            public ConnectionOptionBuilder setRetryCount(int retryCount) {
                // A value of 0 still allows one attempt, because postMultipartForm checks the
                // count only after each try.
                this.options.retryCount = Math.max(0, retryCount);
                return this;
            }
        }
    }

    /**
     * MIME types written in a file part's Content-Type line; OCTET_STREAM is also the request's
     * Content-Type when postMultipartForm sends a raw body.
     */
    public enum FileType {
        JPG("image/jpg"),
        JPEG("image/jpeg"),
        PNG("image/png"),
        TEXT_PLAIN("text/plain"),
        ZIP("application/zip"),
        OCTET_STREAM("application/octet-stream");
        
        public final String value;

        FileType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Reports an outcome either as an error text or as the raw response bytes.
     */
    public interface HttpResultCallback {
        void failed(String errorMsg);

        void success(byte[] data);
    }

    /**
     * Describes one uploaded file: name is the form field name, fileName goes into the part's
     * filename attribute, and fileType supplies the part's Content-Type.
     */
    public static abstract class FileInfo {
        public String fileName;
        public FileType fileType;
        public String name;

        public FileInfo(String fileName, FileType fileType) {
            this.fileName = fileName;
            this.fileType = fileType;
            // Field name used when no explicit name is given.
            this.name = "file";
        }

        public FileInfo(String name, String fileName, FileType fileType) {
            this.fileName = fileName;
            this.fileType = fileType;
            this.name = name;
        }

        /**
         * Subclasses write the file's bytes directly to the request stream; postMultipartForm
         * passes the 1-based attempt number as the second argument, so a second try passes 2.
         */
        public abstract void upload(OutputStream outputStream, int i);
    }

    /**
     * Returns null, not an empty builder, for a null or empty map, and postMultipartForm then
     * writes no text fields; if every entry is skipped the builder is empty but non-null.
     */
    public static StringBuilder getFormParam(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with an empty key or an empty value are dropped silently.
            if (!(TextUtils.isEmpty((CharSequence) entry.getKey()) || TextUtils.isEmpty((CharSequence) entry.getValue()))) {
                // For {"uid":"7"} this appends "--", BOUNDARY and CRLF, then the
                // Content-Disposition line naming uid, the text/plain and 8bit lines, a blank
                // line, and "7" with CRLF. No closing delimiter is written here, so file parts or
                // the final "--BOUNDARY--" must follow.
                sb.append(PREFIX).append(BOUNDARY).append(LINE_END).append(String.format("Content-Disposition: form-data;name=\"%s\"\r\n", entry.getKey())).append("Content-Type: text/plain; charset=utf-8\r\n").append("Content-Transfer-Encoding: 8bit\r\n").append(LINE_END).append(entry.getValue()).append(LINE_END);
            }
        }
        return sb;
    }

    /**
     * Turns every map entry into a JSON string member, except category_id, which becomes a JSON
     * number; a null map yields "{}", and null is returned only when a JSONException is raised.
     */
    public static String getJsonContent(Map<String, String> jsonParams) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (jsonParams != null) {
                for (Map.Entry<String, String> entry : jsonParams.entrySet()) {
                    if (entry.getKey().equals("category_id")) {
                        try {
                            // Parses first purely as a check. A value such as "abc" throws
                            // NumberFormatException, which is logged, and category_id is left out
                            // of the JSON; "12" is stored as the number 12.
                            Integer.valueOf(entry.getValue());
                            jsonObject.put(entry.getKey(), Integer.valueOf(Integer.parseInt(entry.getValue())));
                        } catch (Exception e) {
                            GalaLogUtils.e(TAG, e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            GalaLogUtils.i(TAG, "json ", jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Posts a body the caller has already compressed. stream must be a GZIPOutputStream or null,
     * and outputStream must be a ByteArrayOutputStream, or the casts throw ClassCastException,
     * which is caught and counted as a failed attempt. Returns success true with the response
     * bytes, or success false with the collected error text after two failures.
     */
    public static HttpResult requestUpdateByPost(String url, HttpResult result, OutputStream stream, OutputStream outputStream) {
        GalaLogUtils.i(TAG, "HTTP Post url: " + url);
        // A new HttpResult is created when the caller passes none, so the return value is never
        // null.
        if (result == null) {
            result = HttpResult.create();
        }
        HttpURLConnection connection = null;
        int errorCount = 0;
        StringBuilder errorMsg = new StringBuilder();
        do {
            connection = null;
            try {
                URL url2 = new URL(url.trim());
                // Resolves the host before connecting, so an unknown host throws
                // UnknownHostException here and counts as one failure.
                InetAddress.getAllByName(url2.getHost());
                connection = (HttpURLConnection) url2.openConnection();
                connection.setRequestProperty("Content-Encoding", "gzip");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                // The gzip stream writes into outputStream; finishing it completes the compressed body.
                GZIPOutputStream zipMetrics = (GZIPOutputStream) stream;
                if (zipMetrics != null) {
                    zipMetrics.finish();
                    zipMetrics.close();
                }
                // The whole compressed body is copied into memory and written in one call; closing
                // a ByteArrayOutputStream has no effect, so taking its bytes first is just the
                // required order of use.
                byte[] bytes = ((ByteArrayOutputStream) outputStream).toByteArray();
                outputStream.close();
                connection.getOutputStream().write(bytes);
                int responseCode = connection.getResponseCode();
                GalaLogUtils.i(TAG, "code: ", Integer.valueOf(responseCode));
                // Any status outside 200–299, including redirects, counts as a failure; the code
                // is recorded in errorMsg and the loop tries again until there are two failures.
                if (responseCode < 200 || responseCode >= 300) {
                    errorMsg.append("request code is ").append(responseCode).append("\n");
                    errorCount++;
                } else {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                    ByteArrayOutputStream o = new ByteArrayOutputStream();
                    byte[] buff = new byte[1024];
                    // Copies the response in 1024-byte chunks until read returns -1 at end of
                    // stream.
                    while (true) {
                        int len = bufferedInputStream.read(buff);
                        if (len == -1) {
                            break;
                        }
                        o.write(buff, 0, len);
                        o.flush();
                    }
                    byte[] returnData = o.toByteArray();
                    CloseUtils.close(bufferedInputStream);
                    CloseUtils.close(o);
                    result.success = true;
                    result.setData(returnData);
                    CloseUtils.close(stream);
                    CloseUtils.close(outputStream);
                    if (connection != null) {
                        connection.disconnect();
                    }
                    return result;
                }
            } catch (Exception e) {
                // Exception failures are recorded as "-100," plus the message, so the error text
                // holds one line per attempt, for example "request code is 500\n-100,timeout\n".
                errorMsg.append(-100).append(",").append(e.getMessage()).append("\n");
                errorCount++;
                GalaLogUtils.e(TAG, e.getMessage());
            } catch (Throwable th) {
                CloseUtils.close(stream);
                CloseUtils.close(outputStream);
                if (connection != null) {
                    connection.disconnect();
                }
                throw th;
            }
            // Reached only after a failed attempt; releases everything before the next try.
            CloseUtils.close(stream);
            CloseUtils.close(outputStream);
            if (connection != null) {
                connection.disconnect();
            }
        } while (errorCount < 2);
        GalaLogUtils.i(TAG, "return ", errorMsg.toString());
        result.success = false;
        result.setErrorMsg(errorMsg.toString());
        return result;
    }

    /**
     * Passes no timeout, which leaves HttpURLConnection's defaults in place.
     */
    public static String requestByGet(String url) {
        return requestByGet(url, (Integer) null);
    }

    /**
     * Returns the response body decoded as UTF-8, or null if both attempts fail; the timeout, in
     * milliseconds, applies to both connect and read and only when it is positive.
     */
    public static String requestByGet(String url, Integer timeOut) {
        GalaLogUtils.i(TAG, "GET:", url);
        int errorCount = 0;
        String response = null;
        do {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            ByteArrayOutputStream outputStream = null;
            try {
                URL url2 = new URL(url.trim());
                InetAddress.getAllByName(url2.getHost());
                connection = (HttpURLConnection) url2.openConnection();
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                if (timeOut != null && timeOut.intValue() > 0) {
                    connection.setConnectTimeout(timeOut.intValue());
                    connection.setReadTimeout(timeOut.intValue());
                }
                int responseCode = connection.getResponseCode();
                // Unlike the POST methods, 3xx codes are accepted here as well as 2xx.
                if (responseCode < 200 || responseCode >= 400) {
                    GalaLogUtils.e(TAG, url, ",code=", Integer.valueOf(responseCode));
                    errorCount++;
                    connection.disconnect();
                    // In a do-while, continue jumps to the errorCount check, so a bad status on
                    // the first try leads to a second attempt, and a bad status on the second ends
                    // the loop and returns null.
                    continue;
                }
                inputStream = connection.getInputStream();
                outputStream = new ByteArrayOutputStream();
                byte[] buff = new byte[1024];
                while (true) {
                    int len = inputStream.read(buff);
                    if (-1 == len) {
                        break;
                    }
                    outputStream.write(buff, 0, len);
                    outputStream.flush();
                }
                // response is assigned only on success, so null after the loop means both attempts
                // failed.
                response = outputStream.toString("utf-8");
                connection.disconnect();
                GalaLogUtils.i(TAG, "Http Get Response: " + response);
                if (connection != null) {
                    connection.disconnect();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                try {
                    outputStream.close();
                } catch (IOException e2) {
                }
                return response;
            } catch (Exception e) {
                e.printStackTrace();
                GalaLogUtils.e(TAG, e.getMessage());
                errorCount++;
                if (connection != null) {
                    connection.disconnect();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e4) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e5) {
                    }
                }
            } catch (Throwable th) {
                if (connection != null) {
                    connection.disconnect();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e6) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e7) {
                    }
                }
                throw th;
            }
        } while (errorCount < 2);
        return response;
    }

    /**
     * Sends with a timeOut of 0, so no timeout is set on the connection.
     */
    public static HttpResult requestByPost(String url, Map<String, String> headMap, Map<String, String> jsonParams) {
        return requestByPost(url, headMap, jsonParams, 0);
    }

    /**
     * Sends jsonParams as gzip-compressed JSON and returns an HttpResult holding the response
     * bytes with success true, or the appended error messages after two failed attempts.
     */
    public static HttpResult requestByPost(String url, Map<String, String> headMap, Map<String, String> jsonParams, int timeOut) {
        HttpURLConnection urlConnection;
        GalaLogUtils.i(TAG, "HTTP Post url: ", url);
        HttpResult result = HttpResult.create();
        int errorCount = 0;
        do {
            GZIPOutputStream zipStream = null;
            BufferedInputStream bufferedInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            urlConnection = null;
            try {
                URL connectTUrl = new URL(url.trim());
                InetAddress.getAllByName(connectTUrl.getHost());
                urlConnection = (HttpURLConnection) connectTUrl.openConnection();
                urlConnection.setRequestProperty("Content-Encoding", "gzip");
                urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
                urlConnection.setRequestMethod("POST");
                // Applied after the default headers, so an entry for Content-Type or
                // Content-Encoding replaces those defaults; entries with an empty key are skipped.
                if (headMap != null && headMap.size() > 0) {
                    for (Map.Entry<String, String> entry : headMap.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                }
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setUseCaches(false);
                if (timeOut > 0) {
                    urlConnection.setConnectTimeout(timeOut);
                    urlConnection.setReadTimeout(timeOut);
                }
                // getJsonContent gives "{}" for a null map, so a body is written unless building
                // the JSON failed and content is null.
                String content = getJsonContent(jsonParams);
                if (!TextUtils.isEmpty(content)) {
                    zipStream = new GZIPOutputStream(urlConnection.getOutputStream());
                    zipStream.write(content.getBytes("UTF-8"));
                    // finish writes the gzip trailer, and it must come before close so the server
                    // receives a complete compressed stream.
                    zipStream.finish();
                    zipStream.close();
                }
                int responseCode = urlConnection.getResponseCode();
                // Non-2xx codes are appended as "errorCode=<code>" and count toward the
                // two-attempt limit.
                if (responseCode < 200 || responseCode >= 300) {
                    errorCount++;
                    result.appendErrorMsg("errorCode=" + responseCode);
                } else {
                    bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buff = new byte[1024];
                    while (true) {
                        int len = bufferedInputStream.read(buff);
                        if (len == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(buff, 0, len);
                        byteArrayOutputStream.flush();
                    }
                    result.success = true;
                    result.setData(byteArrayOutputStream.toByteArray());
                    CloseUtils.close(bufferedInputStream);
                    CloseUtils.close(byteArrayOutputStream);
                    CloseUtils.close((OutputStream) null);
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    return result;
                }
            } catch (Exception e) {
                errorCount++;
                GalaLogUtils.e(TAG, e.getMessage());
                // Exception messages are appended with a "-100," prefix, one per failed attempt.
                result.appendErrorMsg("-100," + e.getMessage() + "\n");
            } catch (Throwable th) {
                CloseUtils.close(bufferedInputStream);
                CloseUtils.close(byteArrayOutputStream);
                CloseUtils.close(zipStream);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                throw th;
            }
            CloseUtils.close(bufferedInputStream);
            CloseUtils.close(byteArrayOutputStream);
            CloseUtils.close(zipStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        } while (errorCount < 2);
        GalaLogUtils.i(TAG, "return:", result.toString());
        return result;
    }

    /**
     * Uses the given retry count with zero timeouts, meaning the connection waits without limit.
     */
    public static HttpResult postMultipartForm(String url, int retryCount, Map<String, String> formParams, boolean octetStream, FileInfo... fileInfos) {
        return postMultipartForm(url, ConnectionOption.ConnectionOptionBuilder.create().setRetryCount(retryCount).build(), formParams, octetStream, fileInfos);
    }

    /**
     * Uploads text fields and files in one POST and returns an HttpResult; a null options returns
     * at once with an error message and sends no request.
     */
    public static HttpResult postMultipartForm(String url, ConnectionOption options, Map<String, String> formParams, boolean octetStream, FileInfo... fileInfos) {
        GalaLogUtils.i(TAG, "HTTP postMultipartForm url: ", url);
        HttpResult result = HttpResult.create();
        if (options == null) {
            result.setErrorMsg("option is null");
            return result;
        }
        int errorCount = 0;
        HttpURLConnection urlConnection = null;
        do {
            DataOutputStream dos = null;
            BufferedInputStream bufferedInputStream = null;
            ByteArrayOutputStream outputStream = null;
            try {
                URL connectTUrl = new URL(url.trim());
                InetAddress.getAllByName(connectTUrl.getHost());
                urlConnection = (HttpURLConnection) connectTUrl.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setUseCaches(false);
                // Values are used as given; the builder keeps them non-negative, and 0 means no
                // timeout.
                urlConnection.setConnectTimeout(options.connectTimeOut);
                urlConnection.setReadTimeout(options.readTimeOut);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.setRequestProperty("Charset", "UTF-8");
                // Multipart requests carry BOUNDARY in the Content-Type so the server can split
                // the parts written below; octet-stream requests send a raw body.
                if (!octetStream) {
                    urlConnection.setRequestProperty("Content-Type", String.format("%s;boundary=%s", new Object[]{"multipart/form-data", BOUNDARY}));
                } else {
                    urlConnection.setRequestProperty("Content-Type", FileType.OCTET_STREAM.getValue());
                }
                dos = new DataOutputStream(urlConnection.getOutputStream());
                // Text fields are written even in octet-stream mode when formParams has usable
                // entries, and they come before the file bytes.
                StringBuilder builder = getFormParam(formParams);
                if (builder != null) {
                    // writeBytes keeps only the low eight bits of each char, so header text and
                    // form values are sent one byte per character.
                    dos.writeBytes(builder.toString());
                    dos.flush();
                }
                if (fileInfos != null) {
                    // Only the first FileInfo is uploaded in this mode, with no part headers or
                    // closing delimiter around it.
                    if (octetStream) {
                        if (fileInfos.length > 0) {
                            fileInfos[0].upload(dos, errorCount + 1);
                        }
                    } else {
                        for (FileInfo fileInfo : fileInfos) {
                            StringBuilder sb = new StringBuilder();
                            // Null entries and entries with an empty fileName are skipped, and no
                            // part is written for them.
                            if (fileInfo != null) {
                                if (TextUtils.isEmpty(fileInfo.fileName)) {
                                    GalaLogUtils.e(TAG, "fileName can not be empty");
                                } else {
                                    sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                                    sb.append(String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"\r\n", new Object[]{fileInfo.name, fileInfo.fileName}));
                                    sb.append(String.format("Content-Type: %s\r\n", new Object[]{fileInfo.fileType.getValue()}));
                                    sb.append(LINE_END);
                                    dos.writeBytes(sb.toString());
                                    dos.flush();
                                    fileInfo.upload(dos, errorCount + 1);
                                    // Each part's bytes end with CRLF before the next boundary
                                    // line.
                                    dos.writeBytes(LINE_END);
                                }
                            }
                        }
                        // The closing delimiter "--" + BOUNDARY + "--" + CRLF marks the end of the
                        // multipart body; it is written even when every file was skipped.
                        dos.writeBytes(PREFIX);
                        dos.writeBytes(BOUNDARY);
                        dos.writeBytes(PREFIX);
                        dos.writeBytes(LINE_END);
                    }
                }
                dos.flush();
                // The request stream is closed before getResponseCode so the body is complete when
                // the response is read.
                dos.close();
                int responseCode = urlConnection.getResponseCode();
                GalaLogUtils.d(TAG, "code: ", Integer.valueOf(responseCode));
                if (responseCode < 200 || responseCode >= 300) {
                    result.appendErrorMsg("httpCode=" + responseCode);
                    errorCount++;
                } else {
                    bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
                    outputStream = new ByteArrayOutputStream();
                    byte[] buff = new byte[1024];
                    while (true) {
                        int len = bufferedInputStream.read(buff);
                        if (len == -1) {
                            break;
                        }
                        outputStream.write(buff, 0, len);
                    }
                    bufferedInputStream.close();
                    // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns
                    // the collected data.
                    outputStream.close();
                    result.setData(outputStream.toByteArray());
                    result.success = true;
                    CloseUtils.close(dos);
                    CloseUtils.close(bufferedInputStream);
                    CloseUtils.close(outputStream);
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    return result;
                }
            } catch (Exception e) {
                result.appendErrorMsg(e.getMessage());
                errorCount++;
                GalaLogUtils.e(TAG, e.getMessage());
                e.printStackTrace();
            } catch (Throwable th) {
                CloseUtils.close(dos);
                CloseUtils.close(bufferedInputStream);
                CloseUtils.close(outputStream);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                throw th;
            }
            CloseUtils.close(dos);
            CloseUtils.close(bufferedInputStream);
            CloseUtils.close(outputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
                urlConnection = null;
            }
        } while (errorCount < options.retryCount);
        // Reached only when every attempt failed; result then carries the appended error messages.
        return result;
    }
}
