/*
 * Authenticates a source and channel key against a remote endpoint: doAuth checks the inputs,
 * signs a header set with HMAC-SHA1, formats the URL and starts a background GET. The JSON
 * response is read on that thread; code 1000 yields an AuthBean with channel, name and a
 * Gson-parsed ConfigBean, and each other outcome ends in listener.queryFailed with a numeric code.
 * setHeaders has to run before doRequest because the request uses the stored headers.
 */
package com.ixraren.ottplayer.api.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.protocols.databean.AuthBean;
import com.ixraren.protocols.databean.ConfigBean;
import com.ixraren.ottplayer.player.exception.PlayParameterErrorException;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.apache.common.codec.digest.HmacUtils;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Authenticate {
    public static final String TAG=Authenticate.class.getSimpleName();

    /**
     * One static client is shared by all instances.
     */
    public static final OkHttpClient client = CloudyTraceUtil.getOkHttpClient();
    /**
     * Set on the worker thread; each doAuth call on the same instance replaces mResponse and
     * headers.
     */
    public Response mResponse;
    public Headers headers;
    public Gson gson=new Gson();
    public RemoteDataReaderListener<AuthBean> listener;
    public Authenticate(RemoteDataReaderListener listener){
        this.listener=listener;
    }

    private void doRequest(String url) {
        LogUtils.d(TAG,"request url is "+url);
        // The request is tagged with this instance; getHeaders falls back to an empty header set
        // if setHeaders never ran.
        final Request request = new Request.Builder().get().tag(this).url(url).headers(getHeaders()).build();
        LogUtils.d(TAG,"mRequest headers is "+request.headers().toString());
        // get the data from internet in background.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the new thread, so every listener callback below arrives off the
                    // caller's thread.
                    mResponse = CloudyTraceUtil.getResponse(client, request);
                    // A null response is reported as code 111.
                    if (mResponse == null) {
                        if (listener != null) {
                            LogUtils.e(TAG,"callback fail because exception:mResponse=null");
                            listener.queryFailed(111, "网络连接异常", null);
                        }
                        return;
                    }
                    LogUtils.d(TAG,"issuccess:"+mResponse.isSuccessful());
                    if (mResponse.isSuccessful()) {
                        final String data =mResponse.body().string();//this can only call once.
                        LogUtils.d(TAG,"response success:" + data);

                        JSONObject jsonObject ;
                        try {
                            jsonObject = new JSONObject(data);
                            // getInt throws JSONException when code is missing, which ends in the
                            // 602 branch below.
                            int code = jsonObject.getInt("code");
                            if(code == 1000){
                                // channel and name become empty strings via optString when absent,
                                // while a missing config key throws and is reported as 602.
                                JSONObject datanode = jsonObject.getJSONObject("data");
                                AuthBean authBean=new AuthBean();
                                authBean.channel=datanode.optString("channel");
                                authBean.name=datanode.optString("name");
                                authBean.configBean=gson.fromJson(datanode.getString("config"), ConfigBean.class);//parse config data
                                if (listener != null) {
                                    listener.querySucceed(authBean, data);
                                }
                            }else{
                                // Server codes other than 1000 are passed through together with
                                // the server's msg.
                                listener.queryFailed(jsonObject.getInt("code"),jsonObject.getString("msg"),"");
                            }
                        }catch (JSONException | JsonParseException e1){
                            e1.printStackTrace();
                            listener.queryFailed(602, "数据解析失败，服务器返回格式有误", "");
                            return;
                        }
                    } else {
                        // Non-2xx responses close the body here and report 402.
                        mResponse.close();
                        listener.queryFailed(402, "网络请求失败", "");
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.queryFailed(402, "网络请求失败", "");
                    return;
                }
            }
        }).start();
    }

    private Headers getHeaders() {
        if(headers==null){
            return new Headers.Builder().build();
        }
        return headers;
    }

    private void setHeaders(String sourceId,String channelKey,String channel,String secret){
        Headers.Builder headersBuilder=new Headers.Builder();
		// The millisecond timestamp is both signed and sent as a header, so both must use this one
		// value.
		String timestamp = String.valueOf(System.currentTimeMillis());
		// Fixed labels and values are concatenated, e.g. sourceId s1, key k1, channel c1 and time
		// 1000 give channelKeyk1sources1ssgw-channelc1ssgw-timestamp1000.
		String sign = "channelKey"+channelKey+"source"+sourceId+"ssgw-channel"+channel+"ssgw-timestamp"+timestamp;
        LogUtils.d(TAG,"Authenticate sign is "+sign);
		try {
			// If hashing throws, sign keeps the unhashed concatenated string and is sent as is.
			sign = HmacUtils.hmacSha1Hex(secret, sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		headersBuilder.add("ssgw-channel", channel);
		headersBuilder.add("ssgw-timestamp", timestamp);
		headersBuilder.add("ssgw-sign", sign);
        LogUtils.d(TAG,"Authenticate sign after encrypt is "+sign);
        headers=headersBuilder.build();
    }

    public void doAuth(String sourceId,String channelKey,String channel,String secret){
        // Only sourceId and channelKey are checked here; channel and secret are not.
        if(TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(channelKey)){
            throw new PlayParameterErrorException("sourceId or channelKey can not be empty");
        }
        setHeaders(sourceId,channelKey,channel,secret);
        // The configured URL is a format string that takes sourceId and then channelKey, in that
        // order.
        String url = String.format(UrlConfig.getOttSdkAuthUrl(),sourceId,channelKey);
        doRequest(url);
    }
}
