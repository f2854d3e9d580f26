/*
 * Builds request bodies for four endpoints: channel config, play-service video info, recorder
 * report and watermark. It posts them through the request manager from RequestFactory and turns
 * each response into callbacks on the listener fields. Config and video info bodies are signed,
 * and the video info data is also encrypted; recorder and watermark bodies are not signed. Config
 * gets one retry on a second host after any kind of failure, while video info falls back to a
 * second host only on transport failure. Listeners are read when a response arrives, so the
 * setters should run before the get methods, and release cancels requests by tag or all at once.
 */
package com.melsanix.common.networklibrary;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.veldato.mdd.jni.JniManager;
import com.melsanix.common.networklibrary.callback.IRequestCallback;
import com.melsanix.common.networklibrary.entity.RequestModel;
import com.melsanix.common.networklibrary.entity.ResponseBaseModel;
import com.melsanix.common.networklibrary.entity.ResponseEntity;
import com.melsanix.common.networklibrary.security.JNIKey;
import com.melsanix.common.networklibrary.security.SecureRandomUtil;
import com.melsanix.common.networklibrary.security.SignUtil;
import com.melsanix.common.player.logic.common.LogUtil;
import com.melsanix.common.player.model.ConfigReqModel;
import com.melsanix.common.player.model.ConfigRspModel;
import com.melsanix.common.player.model.RecorderModel;
import com.melsanix.common.player.model.RecorderRspModel;
import com.melsanix.common.player.model.RequestBaseModel;
import com.melsanix.common.player.model.SdkInitModel;
import com.melsanix.common.player.model.VideoInfoReqModel;
import com.melsanix.common.player.model.VideoInfoRspModel;
import com.melsanix.common.player.model.WatermarkRspModel;
import com.melsanix.common.player.utils.utils.DeviceUtil;
import com.melsanix.common.player.utils.utils.MD5;
import com.melsanix.common.player.utils.utils.PublicNetworkUtil;
import com.melsanix.common.player.utils.utils.TvInfoUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

public class NetWorkManager {
    /**
     * Paths are appended to a host head from PublicNetworkUtil; this one goes after
     * getRecorderHead().
     */
    public static final String recorder = "/api/oriInfo";
    public static String TAG = "NetWorkManager";
    /**
     * config, watermark and play are non-final statics, so reassigning one changes the URL for
     * every instance.
     */
    public static String config = "/ott/sdk/config/getChannelConfig";
    public static String watermark = "/api/sdk/watermark/getWatermarkConfig";
    /**
     * requestPlayService compares the full URL against getNetWorkHead() + play to recognise the
     * fallback attempt, so both URLs must be built with this same value.
     */
    public static String play = "/api/dalsaria/playService";
    public Context context;

    public Gson gson;

    public OnNetWorkListener onNetWorkListener;

    /**
     * Shared by the config and watermark response handlers to read the "data", "code" and error
     * fields before Gson maps "data".
     */
    public JsonParser gsonParser = new JsonParser();

    public OnGetWatermarkListener onGetWatermarkListener;

    public OnGetRecorderListener onGetRecorderListener;

    /**
     * Only release touches the handler, clearing every pending callback and message on it.
     */
    public Handler handler;

    /**
     * Becomes true once release has run.
     */
    public boolean isRelease = false;

    public NetWorkManager(Context context, Handler handler) {
        gson = new Gson();
        this.context = context;
        this.handler = handler;
    }

    /**
     * Wraps already encrypted data, its timestamp, signature and encryptKey in one envelope;
     * app_id comes from sdkInitModel, unlike getConfig, which uses the channel id.
     */
    public static RequestBaseModel getRequestBaseModel(SdkInitModel sdkInitModel, long timestamp, String data, String signWithTimeStamp, String encryptKey) {
        RequestBaseModel requestBaseModel = new RequestBaseModel();
        requestBaseModel.setData(data);
        requestBaseModel.setTimestamp(timestamp);
        requestBaseModel.setSign(signWithTimeStamp);
        requestBaseModel.setApp_id(sdkInitModel.getApp_id());
        requestBaseModel.setEncryptKey(encryptKey);
        return requestBaseModel;

    }

    /**
     * Success needs HTTP 200, a body that passes isJSON, a body code of 200 and a non-null mapped
     * "data". Every other path goes to onGetConfigFail, which decides between retry and error.
     * useDns is only logged.
     */
    private void handConfigResponse(ResponseBaseModel responseBaseModel, final RequestModel requestModel, boolean isBesTvFail, boolean useDns) {
        Log.i("mdd-http", "getConfig isBesTvFail:" + isBesTvFail + ", useDns:" + useDns + ", Response:" + responseBaseModel.toString());

        if (responseBaseModel.getCode() == 200) {
            String json = responseBaseModel.getResponse();

            Gson gson = new Gson();

            //检查返回数据是否为json
            if (NetWorkManager.isJSON(json)) {
                ConfigRspModel data = null;
                String msg = "";
                Integer code = null;
                try {
                    // A body that parses but is not a JSON object throws IllegalStateException
                    // here, which is caught and leaves code null, so the failure path follows.
                    JsonObject jsonObject = gsonParser.parse(json).getAsJsonObject();
                    JsonElement dataJsonElement = jsonObject.get("data");
                    // "code" wins over "err_code": {"code":200,"err_code":500} gives 200.
                    if (jsonObject.has("code")) {
                        code = jsonObject.get("code").getAsInt();
                    } else if (jsonObject.has("err_code")) {
                        code = jsonObject.get("err_code").getAsInt();
                    }

                    if (jsonObject.has("error")) {
                        msg = jsonObject.get("error").getAsString();
                    } else if (jsonObject.has("err_msg")) {
                        JsonElement errMsg = jsonObject.get("err_msg");
                        // An object or array err_msg is kept as its JSON text; msg is only used
                        // for logging.
                        msg = errMsg.isJsonPrimitive() ? errMsg.getAsString() : errMsg.toString();
                    }

                    // A missing "data" key gives a null element, which Gson maps to null, so the
                    // request fails even when code is 200.
                    data = gson.fromJson(dataJsonElement, ConfigRspModel.class);
                } catch (JsonSyntaxException | IllegalStateException | NumberFormatException e) {
                    e.printStackTrace();
                }


                if (code != null && code == 200 && data != null) {
                    if (onNetWorkListener != null) {
                        onNetWorkListener.onGetConfigSuccess(data);
                    }

                } else {
                    //业务异常
                    LogUtil.i(TAG + "-->" + "mdd-http", "getConfig business error, isBesTvFail:" + isBesTvFail + ", useDns:" + useDns + ", MSG:" + msg);
                    onGetConfigFail(responseBaseModel, requestModel, isBesTvFail);
                }
            } else {
                LogUtil.i(TAG + "-->" + "mdd-http", "getConfig json parse error, isBesTvFail:" + isBesTvFail + ", useDns:" + useDns);
                onGetConfigFail(responseBaseModel, requestModel, isBesTvFail);
            }
        } else {
            //http请求失败
            LogUtil.i(TAG + "-->" + "mdd-http", "getConfig http error, isBesTvFail:" + isBesTvFail + ", useDns:" + useDns + ", MSG:" + responseBaseModel.toString());
            onGetConfigFail(responseBaseModel, requestModel, isBesTvFail);
        }
    }


    /**
     * The first attempt (isBesTvFail false) retries once with isBesTvFail true. A failure on that
     * second attempt reaches onGetConfigError with the response text, so at most two posts are
     * made.
     */
    private void onGetConfigFail(ResponseBaseModel responseBaseModel, RequestModel requestModel, boolean isBesTvFail) {
        if (isBesTvFail) {
            if (onNetWorkListener != null) {
                onNetWorkListener.onGetConfigError(new Throwable(responseBaseModel.toString()));
            }
        } else {
            realGetConfig(requestModel, true);
        }
    }

    /**
     * isBesTvFail selects the host head and marks the retry. The same requestModel is reposted, so
     * the retry carries the original timestamp and sign.
     */
    private void realGetConfig(final RequestModel requestModel, boolean isBesTvFail) {
        String url = PublicNetworkUtil.getConfigHead(isBesTvFail) + config;
        Log.i("mdd-http", "getConfig isBesTvFail:" + isBesTvFail + ", url:" + url + " ," + "params:" + requestModel.getRequestBodyJson());
        RequestFactory.getRequestManager().post(url, requestModel, new IRequestCallback() {

            @Override
            public void onSuccess(ResponseBaseModel responseBaseModel) {
                // Responses from the request manager are never treated as DNS-routed here.
                handConfigResponse(responseBaseModel, requestModel, isBesTvFail, false);

            }

            @Override
            public void onSuccessInBackground(ResponseBaseModel responseBaseModel) {
            }


            @Override
            public void onFailure(Throwable exception) {
                LogUtil.i(TAG + "-->" + "mdd-http", "getConfig onFailure, isBesTvFail:" + isBesTvFail + ", msg: " + exception.getMessage());
                // Transport failures follow the same one-retry rule as response failures in
                // onGetConfigFail.
                if (!isBesTvFail) {
                    realGetConfig(requestModel, true);
                } else {
                    if (onNetWorkListener != null) {
                        onNetWorkListener.onGetConfigError(exception);
                    }
                }
            }

        });

    }


    /**
     * Posts to baseUrl. A transport failure re-posts the same body once to the host from
     * getNetWorkHead; a failure there, or on a baseUrl that already is that host, is reported to
     * the listener.
     */
    private void requestPlayService(final RequestModel requestModel, String baseUrl) {
        Log.i("mdd-http", baseUrl);
        RequestFactory.getRequestManager().post(baseUrl, requestModel, new IRequestCallback() {
            @Override
            public void onFailure(Throwable exception) {
                LogUtil.i(TAG + "-->" + "mdd-http", "onFailure getVideoInfo Msg:" + exception.getMessage());
                LogUtil.i(TAG + "-->" + "mdd-http", "onFailure requestBaseUrl");
                if (baseUrl.equals(PublicNetworkUtil.getNetWorkHead() + play)) {
                    if (onNetWorkListener != null) {
                        onNetWorkListener.onGetServiceError(exception);
                    }
                } else {
                    requestVideoInfoWhenFail(requestModel);
                }

            }

            @Override
            public void onSuccess(ResponseBaseModel responseBaseModel) {
                VideoInfoRspModel data = null;
                // Only transport failures reach the fallback host; HTTP errors, unparseable bodies
                // and business errors are reported straight to the listener.
                if (responseBaseModel.getCode() == 200) {
                    String json = responseBaseModel.getResponse();
                    if (responseBaseModel != null) {
                        LogUtil.i(TAG + "-->" + "mdd-http", "getVideoInfo 1.3.0.3,Response:" + responseBaseModel.toString());
                    }
                    Gson gson = new Gson();
                    if (NetWorkManager.isJSON(json)) {
                        // The raw ResponseEntity is cast below, so the TypeToken must name the
                        // same model as that cast for getData to hold a VideoInfoRspModel.
                        ResponseEntity jjs = gson.fromJson(json, new TypeToken<ResponseEntity<VideoInfoRspModel>>() {
                        }.getType());
                        // err_code 200 with null data fires no callback.
                        if (jjs == null) {
                            if (onNetWorkListener != null) {
                                onNetWorkListener.onGetServiceError(new Throwable(responseBaseModel.toString()));
                            }
                        } else if (jjs.getErr_code() == 200) {
                            data = (VideoInfoRspModel) jjs.getData();
                            if (onNetWorkListener != null && data != null) {
                                onNetWorkListener.onGetServiceSuccess(data);
                            }
                        } else {
                            if (onNetWorkListener != null) {
                                // A business error passes err_code and err_msg through the (int,
                                // String) overload.
                                onNetWorkListener.onGetServiceError(jjs.getErr_code(), jjs.getErr_msg());
                            }
                        }
                    } else if (onNetWorkListener != null) {
                        onNetWorkListener.onGetServiceError(new Throwable(responseBaseModel.toString()));
                    }
                } else {
                    if (onNetWorkListener != null) {
                        // Here the String argument of onGetServiceError carries the request URL,
                        // not a message.
                        onNetWorkListener.onGetServiceError(responseBaseModel.getCode(), responseBaseModel.getUrl());
                    }
                }
            }

            @Override
            public void onSuccessInBackground(ResponseBaseModel responseBaseModel) {
            }
        });
    }

    /**
     * After this call baseUrl equals getNetWorkHead() + play, so a second transport failure is
     * reported instead of retried again.
     */
    private void requestVideoInfoWhenFail(final RequestModel requestModel) {
        String baseUrl = PublicNetworkUtil.getNetWorkHead();
        baseUrl = baseUrl + play;
        this.requestPlayService(requestModel, baseUrl);
    }

    /**
     * Signs with MD5 over "data=<url-encoded json>&timestamp=<url-encoded
     * ms>&app_secret=<secret>"; a timestamp of 1234 contributes "timestamp=1234". The data field
     * must stay the same JSON that was signed, so configReqModel must not change between the two
     * toJson calls.
     */
    public void getConfig(String channelId, Context context) {
        Gson gson = this.gson;
        ConfigReqModel configReqModel = new ConfigReqModel();
        configReqModel.setChannelId(channelId);
        configReqModel.setCfgKeys(new ArrayList<String>());
        RequestBaseModel requestBaseModel = new RequestBaseModel();
        long timestamp = System.currentTimeMillis();
        requestBaseModel.setTimestamp(timestamp);

        //data
        String data = gson.toJson(configReqModel).toString();
        requestBaseModel.setData(data);

        //app_id
        String app_id = channelId;
        requestBaseModel.setApp_id(app_id);

        //sign
        String appSecret = JniManager.getInstance().sdk_g_c_s("ViBMMjLAAeqLjjlKNEFqEIkwGYFqMLOeHd8pWmSeBFPcUSFbLaB7EpYmKGsnXnel");
        try {
            String sign = MD5.MD5Encode("data=" + URLEncoder.encode(gson.toJson(configReqModel), "utf-8") + "&timestamp=" + URLEncoder.encode(String.valueOf(timestamp), "utf-8") + "&app_secret=" + appSecret);
            requestBaseModel.setSign(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestModel requestModel = new RequestModel();

        requestModel.setRequestBodyJson(gson.toJson(requestBaseModel).toString());
        //get config
        realGetConfig(requestModel, false);


    }

    public OnGetWatermarkListener getOnGetWatermarkListener() {
        return onGetWatermarkListener;
    }

    public void getVideoInfo(SdkInitModel sdkInitModel, Context context) {
        long timestamp = System.currentTimeMillis();
        Gson gson = new Gson();

        VideoInfoReqModel videoInfoReqModel = new VideoInfoReqModel();
        // An empty or null account id leaves the field at its default instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(sdkInitModel.getAccount_id())) {
            videoInfoReqModel.setAccount_id(sdkInitModel.getAccount_id());
        }
        videoInfoReqModel.setVendor(TvInfoUtil.getBrand());
        videoInfoReqModel.setModel(TvInfoUtil.getModel());
        // system_version is filled from TvInfoUtil.getAndroid_Id, not from an OS version call.
        videoInfoReqModel.setSystem_version(TvInfoUtil.getAndroid_Id(context));
        videoInfoReqModel.setSdk_version("1.3.0.3");
        videoInfoReqModel.setMac_address(DeviceUtil.getAddressMAC(context));
        videoInfoReqModel.setVideo_id(sdkInitModel.getVideo_id());
        videoInfoReqModel.setEpisodeNo(sdkInitModel.getEpisodeNo());
        RequestModel requestModel = new RequestModel();

        // Tagging with the video id lets release(videoId) reach this request through cancel(tag).
        requestModel.setTag(sdkInitModel.getVideo_id());

        String biAppSecret = JniManager.getInstance().sdk_g_c_s(JNIKey.getKey());
        String channelAppsecret = JniManager.getInstance().sdk_g_c_s(JNIKey.getChanelKey());
        // The same random value feeds both the data encryption and encryptKey, so the two must
        // come from this one call.
        String random = SecureRandomUtil.getRandom(16);
        String data = SignUtil.generateEncryptedData(gson.toJson(videoInfoReqModel), random);

        // The sign covers the encrypted data plus timestamp under the channel secret, while
        // encryptKey is derived from the other secret; both go in the envelope built by
        // getRequestBaseModel.
        String sign = SignUtil.signWithTimeStamp(data, timestamp, channelAppsecret, false);
        String encryptKey = SignUtil.generateEncryptKey(biAppSecret, random);
        requestModel.setRequestBodyJson(gson.toJson(getRequestBaseModel(sdkInitModel, timestamp, data, sign, encryptKey)).toString());

        // The first host comes from getBestvWorkHead(context); on transport failure
        // requestVideoInfoWhenFail switches to getNetWorkHead().
        String dbaddress = PublicNetworkUtil.getBestvWorkHead(context);
        String requestBaseUrl = dbaddress + play;
        requestPlayService(requestModel, requestBaseUrl);
    }

    public void getVideoRecorder(RecorderModel recorderModel) {
        long timestamp = System.currentTimeMillis();
        Gson gson = new Gson();
        RequestBaseModel requestBaseModel = new RequestBaseModel();
        // No sign or app_id is set; data holds the RecorderModel object itself rather than a JSON
        // string.
        requestBaseModel.setData(recorderModel);
        requestBaseModel.setTimestamp(timestamp);
        String requsetJson = gson.toJson(requestBaseModel);
        RequestModel requestModel = new RequestModel();

        requestModel.setRequestBodyJson(requsetJson);
        LogUtil.i(TAG + "-->" + "mdd-http", "getVideoRecorder 1.3.0.3,request:" + requsetJson);
        String url = PublicNetworkUtil.getRecorderHead();
        url = url + recorder;

        RequestFactory.getRequestManager().post(url, requestModel, new IRequestCallback() {
            @Override
            public void onSuccess(ResponseBaseModel responseBaseModel) {
                // A non-200 status or a non-JSON body fires no recorder callback at all.
                if (responseBaseModel.getCode() == 200) {

                    String json = responseBaseModel.getResponse();
                    if (responseBaseModel != null) {
                        LogUtil.i(TAG + "-->" + "mdd-http", "getVideoRecorder 1.3.0.3,Response:" + responseBaseModel.toString());

                    }
                    Gson gson = new Gson();
                    if (NetWorkManager.isJSON(json)) {
                        ResponseEntity jjs = gson.fromJson(json, new TypeToken<ResponseEntity<RecorderRspModel>>() {
                        }.getType());
                        // An envelope that deserializes to null still calls onGetRecorderSuccess,
                        // with null data.
                        RecorderRspModel data = jjs == null ? null : (RecorderRspModel) jjs.getData();
                        if (onGetRecorderListener != null) {
                            onGetRecorderListener.onGetRecorderSuccess(data);
                        }
                    }

                }
            }

            @Override
            public void onSuccessInBackground(ResponseBaseModel responseBaseModel) {
            }

            @Override
            public void onFailure(Throwable exception) {
                if (onGetRecorderListener != null) {
                    onGetRecorderListener.onGetRecorderError(exception);
                }
            }
        });

    }


    /**
     * Sends an unsigned JSON body, for example {"channelId":"c1","episodeNo":"e7"}, in insertion
     * order.
     */
    public void getWatermark(String episodeNo, String channelId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channelId", channelId);
        jsonObject.addProperty("episodeNo", episodeNo);
        RequestModel requestModel = new RequestModel();
        requestModel.setRequestBodyJson(jsonObject.toString());

        Log.i("http-post", "getWatermark version:1.3.0.3,request:" + jsonObject.toString());

        String baseUrl = PublicNetworkUtil.getWaterMakerHead();
        baseUrl = baseUrl + watermark;
        RequestFactory.getRequestManager().post(baseUrl, requestModel, new IRequestCallback() {

            @Override
            public void onFailure(Throwable exception) {
                //失败
                LogUtil.i(TAG + "-->" + "http-post", "getConfig onFailure requestBaseUrl , MSG:" + exception.getMessage());
                if (onGetWatermarkListener != null) {
                    // Every error path here passes null, so onGetWatermarkError implementations
                    // must not rely on the Throwable.
                    onGetWatermarkListener.onGetWatermarkError(null);
                }

            }

            @Override
            public void onSuccess(ResponseBaseModel responseBaseModel) {
                Log.i("http-post", "getWatermark version:" + "" + ",Response:" + responseBaseModel.toString());
                WatermarkRspModel data = null;
                if (responseBaseModel.getCode() == 200) {

                    String json = responseBaseModel.getResponse();
                    // A 200 response whose body fails isJSON fires no watermark callback.
                    if (NetWorkManager.isJSON(json)) {
                        try {

                            // A body that is not an object or a "data" value that does not map to
                            // WatermarkRspModel throws and is reported as an error through the
                            // catch below.
                            JsonObject jsonObject = gsonParser.parse(json).getAsJsonObject();
                            JsonElement json1 = jsonObject.get("data");

                            data = gson.fromJson(json1, WatermarkRspModel.class);
                            if (onGetWatermarkListener != null) {
                                onGetWatermarkListener.onGetWatermarkSuccess(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            if (onGetWatermarkListener != null) {
                                onGetWatermarkListener.onGetWatermarkError(null);
                            }

                        }


                    }


                } else {
                    //失败
                    if (onGetWatermarkListener != null) {
                        onGetWatermarkListener.onGetWatermarkError(null);
                    }

                }
            }

            @Override
            public void onSuccessInBackground(ResponseBaseModel responseBaseModel) {
            }
        });
    }

    /**
     * 判断请求回来的数据是否为JSON
     *
     * @param dataJson
     * @return
     */
    public static boolean isJSON(String dataJson) {
        boolean isJSONData = false;
        try {
            Gson gson = new Gson();
            gson.fromJson(dataJson, ResponseBaseModel.class);
            isJSONData = true;
        } catch (Exception e) {
            isJSONData = false;
        }
        return isJSONData;
    }

    /**
     * A null or empty tag cancels every request in the manager, not just this instance's. Listener
     * fields are left set.
     */
    public void release(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            RequestFactory.getRequestManager().cancel(tag);
        } else {
            RequestFactory.getRequestManager().cancelAll();
        }

        isRelease = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setOnGetRecorderListener(OnGetRecorderListener onGetRecorderListener) {
        this.onGetRecorderListener = onGetRecorderListener;
    }

    public void setOnGetWatermarkListener(OnGetWatermarkListener onGetWatermarkListener) {
        this.onGetWatermarkListener = onGetWatermarkListener;
    }

    /**
     * The listener is read when each response arrives, so replacing it redirects callbacks of
     * requests already in flight.
     */
    public void setOnNetWorkListener(OnNetWorkListener onNetWorkListener) {
        this.onNetWorkListener = onNetWorkListener;
    }

    public interface OnGetRecorderListener {
        void onGetRecorderSuccess(RecorderRspModel data);

        void onGetRecorderError(Throwable exception);
    }

    public interface OnGetWatermarkListener {
        void onGetWatermarkSuccess(WatermarkRspModel watermarkModelHttpManager);

        void onGetWatermarkError(Throwable exception);
    }


    public interface OnGetDnsUrlCallback {
        void onGetDnsUrl(String newUrl);
    }

    /**
     * Config results use one success and one error method. Service errors use the Throwable
     * overload for unparseable or transport failures, and the (int, String) overload for business
     * errors or HTTP status codes paired with the URL.
     */
    public interface OnNetWorkListener {
        void onGetConfigSuccess(ConfigRspModel configModelHttpManager);

        void onGetConfigError(Throwable exception);

        void onGetServiceSuccess(VideoInfoRspModel videoInfoBeanHttpManager);

        void onGetServiceError(Throwable exception);

        void onGetServiceError(int code, String msg);

    }
}
