/*
 * Bridges play requests to the streaming SDK. init stores the application context that
 * initStramSdk later hands to StreamSDKUtil, so init has to run first. getPlayApiInThread starts a
 * PlayApiThread, which filters the caller's parameters, configures the SDK, asks PlayUrlUtils for
 * play info and waits for the SDK callback. The thread then passes the handle, play info and play
 * URL to the DataCallback on that same worker thread. closeStreamSDK releases such a handle, and
 * destroy stops the P2P engine.
 */
package com.ixraren.xplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.streamingsdk.PPStreamingSDK;
import com.ixraren.protocols.DataConfig;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.xplayer.streamsdk.StreamSDKUtil;
import com.ixraren.dataservice.util.P2PEngineUtil;
import com.ixraren.xplayer.utils.PlayUrlUtils;
import com.ixraren.xplayer.utils.UriHelper;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class DataServiceMgr {
    public static final String TAG = "DataServiceMgr";

    /**
     * Shared statically by every caller and null until init is called.
     */
    private static Context appContext;
    public static void init(Context context){
        appContext = context;
    }


    public static void initStramSdk(HashMap<String, String> params){
        StreamSDKUtil.initStreamSDKConfig(appContext,UriHelper.join(params));
    }

    static void destroy(Context context){
        P2PEngineUtil.stopP2PEngine(context);
    }

    /**
     * Returns the serialnum query parameter, or null when the URL is null, empty or lacks that
     * parameter.
     */
    private static String getSerialNum(String videoUrl){
        if(!TextUtils.isEmpty(videoUrl)){
            Uri uri = Uri.parse(videoUrl);
            String videoNum = uri.getQueryParameter("serialnum");
            return videoNum;
        }
        return null;
    }

    public static void getPlayApiInThread(String vvid,HashMap<String, String> params,DataCallback callback, int playType, int seekTime){
        PlayApiThread thread = new PlayApiThread(vvid,params,callback, playType, seekTime);
        thread.start();
    }

    /**
     * One thread per request; its params field holds only the filtered map built in the
     * constructor, not the caller's map.
     */
    private static class PlayApiThread extends Thread{
        private HashMap params;
        private DataCallback callback;
        private int playType;
        private String vvid;
        private CountDownLatch latch;
        private int seekTime;
        public PlayApiThread(String vvid, HashMap<String, String> params, DataCallback callback, int playType, int seekTime){
            this.seekTime = seekTime;
            this.callback = callback;
            this.playType = playType;
            this.vvid = vvid;
            // vvid and seekTime are assigned before this call because buildParams reads both
            // fields.
            this.params = buildParams(params);

        }

        private HashMap buildParams(HashMap<String, String> params){
            HashMap temp = new HashMap();
            // Most keys are copied only when present and non-empty, so any key not listed here is
            // dropped.
            if(params.containsKey("vid") && !TextUtils.isEmpty(params.get("vid"))) temp.put("vid",params.get("vid"));
            // carousel_sid becomes sid only when sid itself is missing or empty.
            if(params.containsKey("sid") && !TextUtils.isEmpty(params.get("sid"))) temp.put("sid",params.get("sid"));
            else if(params.containsKey("carousel_sid") && !TextUtils.isEmpty(params.get("carousel_sid"))) temp.put("sid",params.get("carousel_sid"));
            if(params.containsKey("username") && !TextUtils.isEmpty(params.get("username"))) temp.put("username",params.get("username"));
            if(params.containsKey("token") && !TextUtils.isEmpty(params.get("token"))) temp.put("token",params.get("token"));
            if(params.containsKey("userid") && !TextUtils.isEmpty(params.get("userid"))) temp.put("userid",params.get("userid"));
            // userType is kept when null, "5" or "3" and is otherwise replaced by "0", so "1"
            // becomes "0". An absent key adds nothing.
            if(params.containsKey("userType")){
                if(params.get("userType") ==null || params.get("userType").equals("5") ||params.get("userType").equals("3"))
                temp.put("userType",params.get("userType"));
                else temp.put("userType","0");
            }
            if(params.containsKey("type") && !TextUtils.isEmpty(params.get("type"))) temp.put("type",params.get("type"));
            if(params.containsKey("ppi") && !TextUtils.isEmpty(params.get("ppi"))) temp.put("ppi",params.get("ppi"));
            if(params.containsKey("userLevel") && !TextUtils.isEmpty(params.get("userLevel"))) temp.put("userLevel",params.get("userLevel"));
            if(params.containsKey("appplt") && !TextUtils.isEmpty(params.get("appplt"))) temp.put("appplt",params.get("appplt"));
            if(params.containsKey("ver") && !TextUtils.isEmpty(params.get("ver"))) temp.put("ver",params.get("ver"));
            if(params.containsKey("version") && !TextUtils.isEmpty(params.get("version"))) temp.put("version",params.get("version"));
            if(params.containsKey("appver") && !TextUtils.isEmpty(params.get("appver"))) temp.put("appver",params.get("appver"));
            if(params.containsKey("appid") && !TextUtils.isEmpty(params.get("appid"))) temp.put("appid",params.get("appid"));
            if(params.containsKey("b2b_cid") && !TextUtils.isEmpty(params.get("b2b_cid"))) temp.put("b2b_cid",params.get("b2b_cid"));
            if(params.containsKey("allowft") && !TextUtils.isEmpty(params.get("allowft"))) temp.put("allowft",params.get("allowft"));
            if(!TextUtils.isEmpty(vvid)) temp.put("vvid", vvid);
            // h265 is always present: "3" when DataConfig.h265_enabled is set, "0" otherwise.
            // seekTime is added only when non-negative, so -1 leaves it out.
            temp.put("h265", DataConfig.h265_enabled?"3":"0");
            if(seekTime >= 0) temp.put("seekTime", seekTime + "");
            if(params.containsKey("Dchannel") && !TextUtils.isEmpty(params.get("Dchannel"))) temp.put("Dchannel", params.get("Dchannel"));
            return temp;
        }

        @Override
        public void run() {
            // The SDK is configured from the filtered params. The copy below then takes the
            // entries from UriHelper.addMissing, so the params field itself stays unchanged.
            DataServiceMgr.initStramSdk(params);

            HashMap temp = new HashMap(params);
            UriHelper.addMissing(temp);

            LogUtils.i(TAG,"streamsdk request begin with param:"+temp.toString());
            // The latch exists before the request starts, so the callback always has one to count
            // down. The one-element array lets the anonymous callback hand its result back to this
            // thread.
            latch = new CountDownLatch(1);
            final PPStreamingSDK.ResponseInfo[] responses = new PPStreamingSDK.ResponseInfo[1];
            long handle = PlayUrlUtils.getPlayInfoXmlData(new PPStreamingSDK.Streaming_Callback() {
                @Override
                public void invoke(long l, long l1, PPStreamingSDK.ResponseInfo responseInfo, Object o) {
                    responses[0] = responseInfo;
                    latch.countDown();
                    LogUtils.i(TAG,"streamsdk response finish,with url:" + responseInfo.playUrl);
                }
            }, temp,playType);
            LogUtils.d(TAG,"----openStreamSDK with handle="+handle);
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The handle returned by getPlayInfoXmlData is combined with the play info and URL
            // from the callback.
            callback.onGetUrls(handle, responses[0].playInfo, responses[0].playUrl);
        }
    }

    public static void closeM3U8Connection() {
    }

    public static void closeStreamSDK(long handle){
        // Only positive handles reach the SDK; zero or negative values are only logged.
        if (handle > 0) {
            LogUtils.d(TAG,"----closeStreamSDK with handle="+handle);
            PPStreamingSDK.CloseInfo po = new PPStreamingSDK.CloseInfo();
            po.closeType = 1;
            po.param = "0";
            PPStreamingSDK.closeStreaming(handle, po);
        }
        else{
            LogUtils.d(TAG,"close fail with handle="+handle);
        }
    }

    /**
     * The handle received here is the value that closeStreamSDK later closes.
     */
    public interface DataCallback{
        void onGetUrls(long handle, String playInfo, String url);
    }

}
