/*
 * Sends update-check GET requests and one-way POST reports over HttpURLConnection, each on a new
 * thread. request goes through requestWithBackupHost, which acts only when the URL's host is the
 * primary update host and then calls requestAsync against the backup host. requestAsync reports
 * through Callback2 and, on failure, calls request again with the URL it was given. postAsync
 * writes a form body and only logs the reply. No state is shared between calls.
 */
package com.dalsaria.update.net;

import com.dalsaria.update.listener.UpdateListener;
import com.dalsaria.update.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

public class HttpClient {

    /**
     * Callers never get their URL sent unchanged: every call is routed through the backup-host
     * rewrite below.
     */
    public static void request(String url,Map data, Callback2 callback, UpdateListener updateListener) {
        requestWithBackupHost(url,data,callback,updateListener);
    }


    /**
     * 网络请求,异步方式
     */
    public static void requestAsync(final String url, final Map<String, String> data, final Callback2 callback, final UpdateListener updateListener){
        // The whole request runs on a new thread, so every callback method is invoked off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                try {
                    // result starts empty and gains each response line with its line break
                    // dropped.
                    String result = "";
                    //添加请求参数
                    String paramUrl = "?";
                    // Builds the query as ?k1=v1&k2=v2: "&" is added only once paramUrl is longer
                    // than "?", that is after the first pair. Keys and values are joined as given,
                    // without encoding. An empty map leaves a bare "?", and a null map throws here
                    // and takes the catch path.
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        String exprex = "";
                        if (paramUrl.length() > 1){
                            exprex = "&";
                        }
                        paramUrl = paramUrl + exprex + entry.getKey() + "=" + entry.getValue();
                    }
                    String getUrl = url + paramUrl;

                    Logger.debug(getUrl);
                    URL urls = new URL(getUrl);
                    HttpURLConnection connection = (HttpURLConnection) urls
                            .openConnection();
                    // 设置通用的请求属性
                    connection.setRequestProperty("accept", "*/*");
                    connection.setRequestProperty("connection", "Keep-Alive");
                    connection.setRequestProperty("user-agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
                    // Connect and read each wait at most 20 seconds; a timeout throws and takes
                    // the catch path.
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    // 建立实际的连接
                    connection.connect();

                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, takes the backup path.
                    if (connection.getResponseCode() == 200) {
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        for (String line = null; (line = reader.readLine()) != null; ){
                            result += line;
                        }

                        // The body is parsed by updateListener and reaches onParsed before
                        // onSuccess gets the raw text. With a null callback, updateListener is
                        // never consulted.
                        if (callback != null)
                            callback.onParsed(updateListener.parse(result));
                    }else {
                        //失败则通过备用地址重新请求
                        request(url,data,callback,updateListener);
                        // The retry started just above runs on its own thread, so onHttpError is
                        // reported while that request may still be running, and it can later
                        // deliver onParsed and onSuccess to the same callback.
                        if (callback != null)
                            callback.onHttpError("ResponseCode:"+connection.getResponseCode());
                        // Returning skips onSuccess; finally still runs, and the reader is null on
                        // this path.
                        return;
                    }

                    if (callback != null)
                        callback.onSuccess(result);
                } catch (Exception e) {
                    //失败则通过备用地址重新请求
                    request(url,data,callback,updateListener);
                    // Any exception, from a malformed URL to a failure inside
                    // updateListener.parse, also starts the backup request before onError is
                    // reported.
                    e.printStackTrace();
                    if (callback != null)
                        callback.onError(e.toString());
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }).start();
    }


    public static void requestWithBackupHost(final String url, final Map<String, String> data, final Callback2 callback, final UpdateListener updateListener){
        try {
            // URI.create throws on a malformed URL; the catch only prints the trace and no
            // callback is told.
            URI imageBackupUri = URI.create(url);
            String domain = imageBackupUri.getHost();
            if("update.primary.example".equals(domain)){
                String replaceUrl = imageBackupUri.getScheme() + "://" + "update.backup.example" + imageBackupUri.getPath();
                requestAsync(replaceUrl,data,callback,updateListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * @param path   上传路径
     */
    public static void postAsync(final String path, final Map<String, Object> fileMap) {
        // Runs on a new thread and reports nothing back; the outcome shows only in the log.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // head becomes the form body k1=v1&k2=v2, with each value turned into text by
                    // string concatenation, so a null value becomes "null".
                    String head = "";
                    for (Map.Entry<String, Object> entry : fileMap.entrySet()) {
                        Object inputValue = entry.getValue();
                        String exprex = "";
                        if (head.length() > 0){
                            exprex = "&";
                        }

                        head = head + exprex + entry.getKey() + "=" + inputValue;

                    }
                    // The logged URL with its query is for reading only; the request goes to path,
                    // and the pairs travel in the body.
                    Logger.debug("上传链接:" + path+"?"+head);

                    URL uri = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
                    conn.setRequestMethod("POST"); // 设置请求方式
                    conn.setDoOutput(true);// 设置允许输出，表明这个HTTP连接是要往服务器上写东西
                    conn.setDoInput(true);
                    conn.setConnectTimeout(20000);

                    outputStream = conn.getOutputStream();
                    // getBytes() with no charset encodes with the platform default.
                    outputStream.write((head).getBytes());
                    outputStream.flush();

                    // Reading the input stream waits for the reply; an error status makes
                    // getInputStream throw into the catch.
                    inputStream = conn.getInputStream();
                    InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
                    StringWriter sw = new StringWriter();
                    char buff[] = new char[1024];
                    int len = 0;
                    // The reply is read in 1024-character chunks with a 10 ms pause per chunk, and
                    // then only logged.
                    while ((len = isr.read(buff)) > 0) {
                        sw.write(buff, 0, len);
                        Thread.sleep(10);
                    }
                    String res = sw.getBuffer().toString();
                    Logger.info("result:" + res);


                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.info(e.getMessage());
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }




    /**
     * Callbacks of requestAsync. onParsed receives whatever UpdateListener.parse returns, with its
     * type left to the implementer.
     */
    public interface Callback2 {
        <T> void onParsed(T data);

        void onError(String err);

        void onHttpError(String err);

        void onSuccess(String data);
    }
}
