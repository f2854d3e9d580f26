/*
 * Looks up a live ID, a program ID and a third ID for a live program by calling a signed URL and
 * parsing the JSON reply. createUrl builds the URL from values in the inherited mParams map.
 * doRequest sends that URL on a new thread through CloudyTraceUtil using the inherited client. The
 * result, or a numeric error code with a message, goes to the inherited listener, which is called
 * on that worker thread.
 */
package com.ixraren.dataservice.epg.data.remote;

import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.data.remote.RemoteReader;

import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.protocols.databean.epg.bean.LiveIdDataBean;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.MD5;
import com.ixraren.protocols.utils.StringSortUtil;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads all of its inputs from mParams and reports through listener, so both must be set before
 * doRequest is called.
 */
public class OTTSdkLiveIdReader extends RemoteReader<LiveIdDataBean> {
    private static final String TAG = OTTSdkLiveIdReader.class.getSimpleName();

    @Override
    protected String createUrl(String[] params) {
        // The base URL is a format string that takes four %s-style values: source id, program id,
        // version and sign.
        String baseUrl = UrlConfig.getLiveIdUrl();
        String liveProgramId = "";
        String version="";
        String ottepg_source_id="";
        String ottepg_channel_key="";

        // Any key that is missing, or a null map, leaves its value as "", and that empty text
        // still goes into the signature and the URL. The params argument is not read.
        if (mParams != null) {
            if (mParams.containsKey("ottepg_live_program_id")) {
                liveProgramId = mParams.get("ottepg_live_program_id");
            }
            if (mParams.containsKey("ottepg_version")){
                version=mParams.get("ottepg_version");
            }

            if (mParams.containsKey("ottepg_source_id")){
                ottepg_source_id=mParams.get("ottepg_source_id");
            }

            if (mParams.containsKey("ottepg_channel_key")){
                ottepg_channel_key=mParams.get("ottepg_channel_key");
            }

        }
        // Each key name is glued directly to its value, with no separator. For example, source
        // "s1", version "2" and program "p9" give "client_ids1", "version2" and
        // "live_program_idp9", which StringSortUtil.sortStr then combines.
        String originKey=StringSortUtil.sortStr(new String[]{"client_id"+ottepg_source_id,"version"+version,"live_program_id"+liveProgramId});
        // The channel key is appended only to the hashed input and never appears in the URL
        // itself.
        String sign=MD5.MD5_32(originKey+ottepg_channel_key);
        // The argument order here has to match the placeholders in UrlConfig.getLiveIdUrl().
        // Swapping any two values would send the wrong fields without raising an error.
        String formatedUrl=String.format(baseUrl,ottepg_source_id,liveProgramId,version,sign);
        LogUtils.v(TAG, "ott liveId url=" + formatedUrl);
        return formatedUrl;

    }

    @Override
    protected void doRequest() {
        // The request is built on the caller's thread, so a failure in createUrl surfaces there
        // rather than in the worker thread.
        final Request mRequest;
        mRequest = new Request.Builder()
                .get()
                .tag(this)
                .url(createUrl(null))
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mResponse = CloudyTraceUtil.getResponse(client, mRequest);
                    // A null result from CloudyTraceUtil is reported as code 88 with a null third
                    // argument, unlike the other failure paths, which pass "".
                    if (mResponse == null) {
                        if (listener != null) {
                            LogUtils.e(TAG, "callback fail because exception:" + "mResponse=null");
                            listener.queryFailed(
                                    88,
                                    "网络连接异常", null);
                        }
                        return;
                    }

                    LogUtils.d(TAG, "issuccess:" + mResponse.isSuccessful());
                    // isSuccessful covers HTTP statuses 200 to 299. Any other status is reported
                    // as 402 after the response is closed.
                    if (mResponse.isSuccessful()) {
                        String jsonStr = mResponse.body().string();
                        LogUtils.d(TAG, "response success:"+jsonStr);
                        try {
                            JSONObject jsonObject=new JSONObject(jsonStr);
                            // Only the server code 1000 counts as success. Fields missing under
                            // "data" become "" through optString.
                            if (jsonObject.getInt("code")==1000){
                                JSONObject jData=jsonObject.getJSONObject("data");
                                LiveIdDataBean mLiveIdDataBean=new LiveIdDataBean();
                                mLiveIdDataBean.liveId=jData.optString("live_id");
                                mLiveIdDataBean.programId=jData.optString("program_id");
                                mLiveIdDataBean.thirdId=jData.optString("third_id");
                                if (listener != null){
                                    listener.querySucceed(mLiveIdDataBean, jsonStr);
                                }
                            }else if (listener != null) {
                                // Any other server code is passed on unchanged, together with the
                                // server's "msg" text.
                                listener.queryFailed(jsonObject.getInt("code"),jsonObject.getString("msg"),"");
                            }
                        } catch (JSONException e) {
                            // A malformed body, or a missing "code" or "data" field, ends up here
                            // as code 602.
                            e.printStackTrace();
                            if (listener != null) listener.queryFailed(602,"数据解析失败，服务器返回格式有误","");
                        }
                    } else {
                        mResponse.close();
                        if (listener != null) listener.queryFailed(402,"网络请求失败","");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) listener.queryFailed(402,"网络请求失败","");
                }

            }
        }).start();
    }
}
