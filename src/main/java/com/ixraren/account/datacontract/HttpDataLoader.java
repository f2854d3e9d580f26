/*
 * Sends one form-style HTTP request through a shared static OkHttpClient and converts the reply
 * for an IDataLoaderCallback. Callers configure an instance, then call request() and then
 * execute(). setParamsInUrl must come before request(), because request() reads paramsInUrl to
 * decide whether the parameters go into the query string or are kept for a POST body. execute()
 * runs on the ThreadPoolManager pool and reads the instance fields there. It decodes the body
 * according to responseType, optionally decrypts JSON when getRequest is set, and reports exactly
 * one onLoadSuccess or onLoadError.
 */
package com.ixraren.account.datacontract;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixraren.account.transaction.BitMapResult;
import com.ixraren.account.utils.LogUtils;
import com.ixraren.account.utils.ThreeDESUtil;
import com.ixraren.account.utils.ThreadPoolManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpDataLoader implements ApiPath {

    /**
     * Content type of every POST body built by createRequestBody.
     */
    public static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    public final static MediaType markdownMediaType
            = MediaType.parse("text/x-markdown; charset=utf-8");

    public  String url;
    public  HashMap<String ,String> params;
    /**
     * Defaults to JSONStr, so the body is delivered as a String unless setResponseType changes it.
     */
    public  ResponseType responseType = ResponseType.JSONStr ;
    /**
     * Despite its name, this flag only turns on 3DES decryption of JSON replies; the HTTP method
     * is chosen by paramsInUrl.
     */
    public boolean getRequest = false;

    /**
     * The static SSL objects and the shared client are created once, when the class loads, and
     * every instance uses them.
     */
    public static SSLContext sslContext=null;
    public static SSLSocketFactory sslSocketFactory;
    public static OkHttpClient httpClient = null;
    static
    {
        try {
            // Use the platform's default trust managers
            sslContext = SSLContext.getInstance("SSL");
            // Null key and trust managers make SSLContext fall back to the platform defaults.
            sslContext.init(null, null, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();



        }
        catch(Exception e){
            // A failure here is only logged; the client below is still built.
            LogUtils.e("PPTVAccountSdk", "http exception  when init BaseLoderClass  :" + e.toString());
        }


        // Connect and read timeouts are 10 seconds each, so a stalled server ends in IOException
        // and onLoadError.
        httpClient =  new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    }


    public void setParamsInUrl(boolean paramsInUrl) {
        this.paramsInUrl = paramsInUrl;
    }

    /**
     * False by default, which sends parameters as a POST body.
     */
    public boolean paramsInUrl = false;
    /**
     * Joins entries as key=value pairs separated by '&', with each value URL-encoded in UTF-8. For
     * example, {a:"1", b:"x y"} gives "a=1&b=x+y", in HashMap iteration order. An empty map leaves
     * no '&', so deleteCharAt(-1) throws StringIndexOutOfBoundsException. A null value makes
     * URLEncoder.encode throw.
     */
    private String encodeParams(HashMap<String ,String> params){
        StringBuilder builder = new StringBuilder();
        Set<String> strings = params.keySet();
        for (String key : strings) {
            try {
                builder.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key),"utf-8")));
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the pair is dropped but its '&' separator is still appended.
                e.printStackTrace();
            }
            builder.append("&");
        }
        // Removes the trailing '&' left after the last pair.
        builder.deleteCharAt(builder.lastIndexOf("&"));

        LogUtils.d("acc","request keys are:"+params.keySet());
        return  builder.toString();
    };

    public void setGetRequest(boolean getRequest) {
        this.getRequest = getRequest;
    }

    @Override
    public ApiPath request(String url, HashMap<String, String> params) {
        if(paramsInUrl == true){
            this.url = url +"?"+encodeParams(params);
            LogUtils.d("acc","get uri is "+url);
        }else{
            this.url = url;
            this.params = params;
        }

        return this;
    }

    @Override
    public void execute(final IDataLoaderCallback callback) {

        // The work runs on a pool thread, so both callbacks are invoked off the caller's thread.
        ThreadPoolManager.submit(new Runnable() {
            @Override
            public void run() {

                Response response = null;
                try {
                    // GET is used exactly when the parameters were folded into the url; otherwise
                    // a form POST is sent.
                    if(paramsInUrl){
                        final Request request = new Request.Builder()
                                .url(url)
                                .get()
                                .build();
                        response = httpClient.newCall(request).execute();
                    } else{
                        final Request request = new Request.Builder()
                                .url(url)
                                .post(createRequestBody(params))
                                .build();
                        response = httpClient.newCall(request).execute();
                    }
                    // A non-2xx status reaches the else branch and is reported as error code 0
                    // with the HTTP status message.
                    if (response != null && response.isSuccessful()) {
                        Object resObj = null;
                        if(responseType == ResponseType.JSONStr){
                            // string() reads the whole body, which can be consumed only once per
                            // response.
                            String jsonStr = response.body().string();
                            resObj = jsonStr;
                            // Decrypt the response with ThreeDESUtil when enabled
                            if (getRequest) {
                                resObj = ThreeDESUtil.decryptWithDefaultKey(jsonStr,
                                        ThreeDESUtil.getDecryptMode());
                            }
                        }
                        if(responseType == ResponseType.BITMAP_RESULT){
                            InputStream in = response.body().byteStream();
                            Bitmap qrbitMap = BitmapFactory.decodeStream(in);
                            BitMapResult mapResult = new BitMapResult();
                            mapResult.qr = qrbitMap;
                            // Qrid is taken from the parameter map that was sent, not from the
                            // reply.
                            mapResult.qrid = params.get("qrid");
                            in.close();
                            resObj = mapResult;

                        }
                        if(responseType == ResponseType.BITMAP_CHECK_CODE){
                            InputStream in = response.body().byteStream();
                            Bitmap codeBitMap = BitmapFactory.decodeStream(in);
                            in.close();
                            resObj = codeBitMap;
                        }
                        // Any exception thrown inside onLoadSuccess is caught below, so the
                        // callback then also receives onLoadError.
                        callback.onLoadSuccess(resObj);
                    } else {
                        callback.onLoadError(0, response.message());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Every failure, I/O or otherwise, is reported with code 0 and the same fixed
                    // message.
                    callback.onLoadError(0, "has exception");
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onLoadError(0, "has exception");
                }finally {
                    if(response!=null){
                        // Closing the body releases the connection even if it was already consumed
                        // above.
                        response.body().close();
                    }
                }


            }
        });
    }

    /**
     * Returns this so the call can be chained before execute.
     */
    public ApiPath setResponseType(ResponseType type) {
        this.responseType = type;
        return this;
    }

    private RequestBody createRequestBody(HashMap<String ,String> params) {
        String str  = encodeParams(params);

        LogUtils.d("acc","params:"+url);

        // Sends the encoded pairs as an application/x-www-form-urlencoded body.
        return RequestBody.create(formMediaType,str);
    }


}
