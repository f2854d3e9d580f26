/*
 * Turns the server's media response into playback state kept on one shared instance. It parses the
 * data payload into a media model, reports authorization results and errors to listeners, and
 * creates ads. It then derives the audio-track list, the bitrate list and the selected bitrate id
 * for the current language. getVideoUrl builds the play URL from that state and, when HttpDns is
 * in use, resolves the host asynchronously and delivers the rewritten URL through the stored
 * Handler. init should run before the network callbacks arrive, because the Handler, the init
 * model and most listeners are set only there, while config responses flip log-upload and HttpDns
 * switches held in static fields and shared preferences.
 */
package com.melsanix.common.Ad.control;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsanix.common.Ad.Listener.OnAuthorizeResultListener;
import com.melsanix.common.Ad.Listener.OnBitStreamInfoListener;
import com.melsanix.common.Ad.Listener.OnErronListener;
import com.melsanix.common.Ad.Listener.OnHeaderTailerInfoListener;
import com.melsanix.common.Ad.Listener.OnTrackInfoListener;
import com.melsanix.common.Ad.Model.AdListModel;
import com.melsanix.common.Ad.Model.BitStream;
import com.melsanix.common.Ad.Model.ConfigModel;
import com.melsanix.common.Ad.Model.SDKMediaModel;
import com.melsanix.common.Ad.Model.SdkInitModel;
import com.melsanix.common.Ad.Model.TrackInfoModel;
import com.melsanix.common.Ad.Model.TrackVideoModel;
import com.melsanix.common.Ad.Model.VideoModel;
import com.melsanix.common.Ad.VideoUrlFetcher;
import com.melsanix.common.Ad.adfactory.AdFactory;
import com.melsanix.common.Ad.utils.NumberUtil;
import com.melsanix.common.NetWorkManager;
import com.melsanix.common.Util.DNSUtil;
import com.melsanix.common.Util.SPUtils;
import com.melsanix.common.log.MddLogApi;
import com.video.player.SdkPlayerController;
import com.video.player.common.LogUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives NetWorkManager's callbacks: the onGetService pair feeds the media state and the
 * onGetConfig pair feeds the static log and DNS switches.
 */
public class VideoInfoHandler implements NetWorkManager.OnNetWorkListener {

    /**
     * The URL may arrive synchronously on the caller's thread (no HttpDns, or a failed host parse)
     * or later through a Handler post.
     */
    public static interface OnGetVideoUrlCallback {
        public void onGetVideoUrl(String url);
    }

    private static String TAG = VideoInfoHandler.class.getSimpleName();
    public SDKMediaModel sdkMediaModel;
    /**
     * Filters which track's play infos are used; getPlayInfoListByLanguageType and handleLanguage
     * can overwrite it from the server data.
     */
    public int languageType = 0; //0粤语，1 国语
    /**
     * Holds a bitstream id taken from getVideoBiteId, not a list index; VideoUrlFetcher looks the
     * URL up by it.
     */
    public int btPostion = 0;
    /**
     * Replaced with a new list on every handleBitStream run, never edited in place.
     */
    public List<BitStream> bitStreamList = new ArrayList<>();
    private OnErronListener onErronListener;
    private OnGetServiceResultLisener onGetServiceResultLisener;
    private OnTrackInfoListener onTrackInfoListener;
    private OnBitStreamInfoListener onBitStreamInfoListener;
    private OnHeaderTailerInfoListener onHeaderTailerInfoListener;
    private OnAuthorizeResultListener onAuthorizeResultListener;
    /**
     * Set only by init; used to post URL results and to send message 516 when log upload is
     * switched on.
     */
    private Handler handlerHolder;
    private SdkInitModel sdkInitModel;

    /**
     * The instance is built when StaticSingletonHolder is first loaded, which the JVM does once
     * and thread-safely on the first getInstance call.
     */
    private VideoInfoHandler() {
    }

    public static VideoInfoHandler getInstance() {
        return StaticSingletonHolder.instance;
    }

    /**
     * Each call replaces the listeners, Handler and init model but leaves sdkMediaModel,
     * languageType and btPostion alone; it returns the singleton so calls can chain.
     */
    public VideoInfoHandler init(Handler handler, SdkInitModel sdkInitModel, OnErronListener onErronListener, OnTrackInfoListener onTrackInfoListener, OnBitStreamInfoListener onBitStreamInfoListener, OnHeaderTailerInfoListener onHeaderTailerInfoListener, OnAuthorizeResultListener onAuthorizeResultListener) {
        this.onErronListener = onErronListener;
        this.handlerHolder = handler;
        this.sdkInitModel = sdkInitModel;
        this.onTrackInfoListener = onTrackInfoListener;
        this.onBitStreamInfoListener = onBitStreamInfoListener;
        this.onHeaderTailerInfoListener = onHeaderTailerInfoListener;
        this.onAuthorizeResultListener = onAuthorizeResultListener;
        return StaticSingletonHolder.instance;
    }


    @Override
    public void onGetServiceSuccess(JSONObject object) {
        if (object == null) {
            return;
        }
        // Success is either an integer 200 or the string "0": for {"err_code":0}, getInteger gives
        // 0, which is not 200, but getString gives "0", so this branch is taken; a code of 500
        // goes to the error branch.
        if (Integer.valueOf(200).equals(object.getInteger("err_code")) || "0".equals(object.getString("err_code"))) {
            // Replaces the model from any earlier response; if parsing yields null the method
            // returns without notifying any listener.
            sdkMediaModel = JSON.parseObject(object.getString("data"), SDKMediaModel.class);
            if (sdkMediaModel == null) {
                return;
            }
            //鉴权结果返回
            if (onAuthorizeResultListener != null && isNoData()) {
                // This fires only when there is no data, before the no-data check reports it. A
                // listener can therefore get success and then error 20002.
                onAuthorizeResultListener.onAuthorizeResult(0, "鉴权成功");
            }
            // 获取远程httpdns的配置
            if (DNSUtil.useHttpDns != 1) {
                // The server value is copied only while useHttpDns is not already 1, so once it
                // becomes 1 later responses cannot switch it off here.
                DNSUtil.useHttpDns = sdkMediaModel.getOpenHttpDns();
            }
            //没有数据
            if (isNoData()) {
                //上报
                dotSdkError("onGetServiceSuccess()", 1, 20002, "No have Data,服务产品不存在:" + sdkMediaModel.toString());
                // On this path initData is skipped, so the track list, bitStreamList and btPostion
                // still hold whatever an earlier response set.
                callSdkError(20002, "No have Data,服务产品不存在");
            } else {
                //鉴权结果返回
                if (onAuthorizeResultListener != null) {
                    onAuthorizeResultListener.onAuthorizeResult(0, "successful authentication");
                }

                List<AdListModel> adList = sdkMediaModel.getAdList();
                if (adList != null && adList.size() > 0) {
                    // Ads are created only for a non-empty list, and before track and bitrate
                    // state is derived.
                    AdFactory.createAd(adList);
                }
                //初始化数据
                initData(1);
                if (onGetServiceResultLisener != null) {
                    // Runs last, after the track and bitrate listeners have already been given the
                    // new lists.
                    onGetServiceResultLisener.onGetServiceSucceed(object, sdkMediaModel);
                }
            }

        } else {
            //鉴权结果返回
            if (onAuthorizeResultListener != null && object != null) {
                // The authorization listener, the error report and the error listener all get the
                // server's own code, converted with NumberUtil.toInt, and its message.
                onAuthorizeResultListener.onAuthorizeResult(NumberUtil.toInt(object.getString("err_code")), object.getString("err_msg"));
            }

            dotSdkError("onGetServiceSuccess()", 2, NumberUtil.toInt(object.getString("err_code")), "获取播放链接服务端请求错误:" + object.getString("err_msg"));
            callSdkError(NumberUtil.toInt(object.getString("err_code")), object.getString("err_msg"));
        }
    }

    public void getVideoUrl(final OnGetVideoUrlCallback onGetVideoUrlCallback) {
        // A one-element array lets the anonymous DNS callback replace the URL, since captured
        // locals must be effectively final.
        final String[] result = {VideoUrlFetcher.getVideoUrlByBitsteamId(btPostion, getPlayInfoListByLanguageType(languageType))};
        if (DNSUtil.isUseHttpDns()) {
            try {
                final String host;
                // A null or malformed URL throws here; the catch below then hands back the
                // unchanged URL on the calling thread.
                host = new URL(result[0]).getHost();
                DNSUtil.getAddrsByName(host, new DNSUtil.DNSCallback() {
                    @Override
                    public void onResult(String dns) {
                        LogUtil.i(TAG + "-->Host:" + host);
                        LogUtil.i(TAG + "-->Url:" + result[0]);
                        LogUtil.i(TAG + "-->Dns:" + dns);
                        // 用 HttpDns 解析出的地址替换链接中的域名
                        SdkPlayerController.originHost = host;
                        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(dns)) {
                            result[0] = result[0].replaceFirst(host, dns.trim() + "/" + host);
                        }

                        // The post moves delivery onto the Handler's thread; only this HttpDns
                        // path updates lastVideoUrl.
                        handlerHolder.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.i(TAG + "-->HTTPSDns result:" + result[0]);
                                VideoUrlFetcher.lastVideoUrl = result[0];
                                if (onGetVideoUrlCallback != null) {
                                    onGetVideoUrlCallback.onGetVideoUrl(result[0]);
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (onGetVideoUrlCallback != null) {
                    onGetVideoUrlCallback.onGetVideoUrl(result[0]);
                }
            }
        } else {
            if (onGetVideoUrlCallback != null) {
                onGetVideoUrlCallback.onGetVideoUrl(result[0]);
            }
        }
    }

    public void setOnGetServiceResultLisener(OnGetServiceResultLisener onGetServiceResultLisener) {
        this.onGetServiceResultLisener = onGetServiceResultLisener;
    }

    private void initData(int flag) {
        // Any non-zero flag runs the setup, and onGetServiceSuccess passes 1.
        if (flag != 0) {
            //在接口返回数据后，MddVideoPlayerSdk 在进行语言类型置和码率标识返回给业务层
            handleLanguage();
            handleBitStream();
            LogUtil.i("current_playing_stream_id: btPostion :  " + btPostion);
            LogUtil.i("current_language  :  " + languageType);
            // Calling getPlayInfoListByLanguageType again here can itself reset languageType if no
            // track matches it.
            LogUtil.i("current_playing_stream URL : " + VideoUrlFetcher.getVideoUrlByBitsteamId(btPostion, getPlayInfoListByLanguageType(languageType)));
        }
    }

    /**
     * Turns the track list into named entries and reports them to the track listener.
     */
    private void handleLanguage() {
        //按语言线路数量生成音轨信息
        if (sdkMediaModel.getVideoInfoList() == null) {
            return;
        }
        if (sdkMediaModel.getVideoInfoList().size() >= 2 && sdkMediaModel.getVideoInfoList() != null) {
            // Only the first two tracks become entries, and the first track's type alone decides
            // the names: type 0 gives 粤语 then 国语, any other type gives 国语 then 粤语, whatever the
            // second track's type is; languageType is left unchanged in this branch.
            if (sdkMediaModel.getVideoInfoList().get(0).getLanguageType() == 0) {
                List<TrackInfoModel> infoModels = new ArrayList<>();
                TrackInfoModel trackInfoModel = new TrackInfoModel();
                //语言类型 0.粤语，1.国语
                trackInfoModel.setTrackInfoId(sdkMediaModel.getVideoInfoList().get(0).getLanguageType());
                trackInfoModel.setTrackInfoName("粤语");
                infoModels.add(trackInfoModel);

                trackInfoModel = new TrackInfoModel();
                trackInfoModel.setTrackInfoId(sdkMediaModel.getVideoInfoList().get(1).getLanguageType());
                trackInfoModel.setTrackInfoName("国语");
                infoModels.add(trackInfoModel);
                sdkMediaModel.setTrackInfoModel(infoModels);

                if (onTrackInfoListener != null) {
                    onTrackInfoListener.onTrackInfoList(sdkMediaModel.getTrackInfoModel());
                }
            } else {
                List<TrackInfoModel> infoModels = new ArrayList<>();
                TrackInfoModel trackInfoModel = new TrackInfoModel();
                trackInfoModel.setTrackInfoId(sdkMediaModel.getVideoInfoList().get(0).getLanguageType());
                trackInfoModel.setTrackInfoName("国语");
                infoModels.add(trackInfoModel);

                trackInfoModel = new TrackInfoModel();
                trackInfoModel.setTrackInfoId(sdkMediaModel.getVideoInfoList().get(1).getLanguageType());
                trackInfoModel.setTrackInfoName("粤语");
                infoModels.add(trackInfoModel);
                sdkMediaModel.setTrackInfoModel(infoModels);

                if (onTrackInfoListener != null) {
                    onTrackInfoListener.onTrackInfoList(sdkMediaModel.getTrackInfoModel());
                }
            }
        } else if (sdkMediaModel.getVideoInfoList() != null && sdkMediaModel.getVideoInfoList().size() == 1) {
            List<TrackInfoModel> infoModels = new ArrayList<>();
            TrackInfoModel trackInfoModel = new TrackInfoModel();
            //语言类型 0.粤语，1.国语

            languageType = sdkMediaModel.getVideoInfoList().get(0).getLanguageType();
            trackInfoModel.setTrackInfoId(sdkMediaModel.getVideoInfoList().get(0).getLanguageType());
            trackInfoModel.setTrackInfoName(languageType == 1 ? "国语" : "粤语");
            infoModels.add(trackInfoModel);

            sdkMediaModel.setTrackInfoModel(infoModels);
            if (onTrackInfoListener != null) {
                onTrackInfoListener.onTrackInfoList(infoModels);
            }
        } else {
            // Reached for a non-empty-checked but zero-length list; the language resets to 0 and
            // listeners get null.
            languageType = 0;
            sdkMediaModel.setTrackInfoModel(null);
            if (onTrackInfoListener != null) {
                onTrackInfoListener.onTrackInfoList(null);
            }
        }
    }

    /**
     * Builds the bitrate list for the current language and picks the selected id.
     */
    private List<BitStream> handleBitStream() {
        List<BitStream> bitStreams = new ArrayList<>();
        //如果此种语言，只有一种码率的情况
        if (getPlayInfoListByLanguageType(languageType).size() == 1) {
            btPostion = getPlayInfoListByLanguageType(languageType).get(0).getVideoBiteId();
            BitStream bitStream = new BitStream();
            bitStream.setBitStreamId(getPlayInfoListByLanguageType(languageType).get(0).getVideoBiteId());
            bitStream.setBitStreamName(getPlayInfoListByLanguageType(languageType).get(0).getVoideBiteName());
            bitStreams.add(bitStream);
            bitStreamList = bitStreams;
            if (onBitStreamInfoListener != null) {
                onBitStreamInfoListener.onBitStreamListUpdate(bitStreams);
                onBitStreamInfoListener.onBitStreamSelected(bitStreams.get(0).getBitStreamId());
            }
        } else {
            // Each iteration rebuilds the filtered play-info list, so the first call may also
            // change languageType before the rest read it.
            for (int i = 0; i < getPlayInfoListByLanguageType(languageType).size(); i++) {
                BitStream bitStream = new BitStream();
                bitStream.setBitStreamId(getPlayInfoListByLanguageType(languageType).get(i).getVideoBiteId());
                bitStream.setBitStreamName(getPlayInfoListByLanguageType(languageType).get(i).getVoideBiteName());
                bitStreams.add(bitStream);
            }
            bitStreamList = bitStreams;
            // Keeps the previous btPostion when it is still in the new list, otherwise falls back
            // in setBtPosition.
            setBtPosition(bitStreams);
            if (onBitStreamInfoListener != null) {
                onBitStreamInfoListener.onBitStreamListUpdate(bitStreams);
                onBitStreamInfoListener.onBitStreamSelected(VideoUrlFetcher.getSwitchBitStreamId(btPostion, bitStreams));
            }
        }
        return bitStreams;
    }

    private void setBtPosition(List<BitStream> bitStreamList) {
        btPostion = VideoUrlFetcher.getSwitchBitStreamId(btPostion, bitStreamList);
        // -1 means getSwitchBitStreamId found no match; the fallback then uses languageType as a
        // list index, so languageType 1 with streams [id 10, id 20] selects 20.
        if (btPostion == -1) {
            btPostion = bitStreamList.get(languageType).getBitStreamId();
        }
        LogUtil.i("current btPostion:", btPostion + "");
    }

    /**
     * Joins the play infos of every track whose type equals the argument, returning a new list
     * each call; empty when the model or its track list is null or empty.
     */
    public List<VideoModel> getPlayInfoListByLanguageType(int type) {
        List<VideoModel> modelList = new ArrayList<>();
        if (sdkMediaModel != null && sdkMediaModel.getVideoInfoList() != null && sdkMediaModel.getVideoInfoList().size() > 0) {
            List<TrackVideoModel> videoInfoList = sdkMediaModel.getVideoInfoList();
            for (TrackVideoModel model : videoInfoList
            ) {
                if (model.getLanguageType() == type) {
                    modelList.addAll(model.getPlayInfoList());
                }
            }
            // No match falls back to the first track and also sets languageType: with tracks [type
            // 1, type 0] and type 2, languageType becomes 1 and track 0's list is returned.
            if (modelList.isEmpty()) {
                TrackVideoModel model = videoInfoList.get(0);
                languageType = model.getLanguageType();
                modelList.addAll(model.getPlayInfoList());
            }
        }
        return modelList;
    }

    /**
     * Fired only on a successful response that has track data.
     */
    public static interface OnGetServiceResultLisener {
        public void onGetServiceSucceed(JSONObject object, SDKMediaModel mediaModel);
    }

    static class StaticSingletonHolder {
        private static final VideoInfoHandler instance = new VideoInfoHandler();

        private StaticSingletonHolder() {
        }
    }

    /**
     * Assumes sdkMediaModel is non-null; both callers check it first.
     */
    private boolean isNoData() {
        return sdkMediaModel.getVideoInfoList() == null || (sdkMediaModel.getVideoInfoList().size() == 0);
    }

    private void dotSdkError(String methodName, int errSource, int errCode, String errMessage) {
        if (sdkInitModel != null) {
            // Reports only after init has supplied a non-null init model, adding its video and
            // account ids to the message.
            DotController.getInstance().dotSdkError(methodName, errSource, errCode, errMessage+",VideoId:"+sdkInitModel.getVideo_id()+",Account_id:"+sdkInitModel.getAccount_id());
        }
    }

    private void callSdkError(int errCode, String errMessage) {
        if (onErronListener != null) {
            // Turns the numeric code into a string for the listener.
            callSdkError(String.valueOf(errCode), errMessage);
        }
    }

    private void callSdkError(String errCode, String errMessage) {
        if (onErronListener != null) {
            onErronListener.sdkErron(errCode, errMessage);
        }
    }

    @Override
    public void onGetServiceError(Throwable throwable) {

        if (onAuthorizeResultListener != null) {
            onAuthorizeResultListener.onAuthorizeResult(20001, throwable.getMessage());
        }
        dotSdkError("onGetServiceError", 2, 20001, throwable.getMessage());
        callSdkError(20001, "network error");
    }

    @Override
    public void onGetConfigSuccess(JSONObject object) {
        ConfigModel configModel = JSON.parseObject(object.getString("data"), ConfigModel.class);
        // Logs and applies the settings only when the data parses into a model.
        if (configModel != null) {
            LogUtil.i("get configuration successful:" + object.toString());
            initLogConfig(configModel);
        }
    }

    private void initLogConfig(ConfigModel configModel) {
        // A zero value leaves the current limit in place.
        if (configModel.getLogUploadCountLimit() != 0) {
            MddLogApi.UPLOAD_COUNT_LIMIT = configModel.getLogUploadCountLimit();
        }
        if (configModel.getLogUploadTimeLimit() != 0) {
            // The server value is scaled by 60000, so a limit of 5 becomes 300000.
            MddLogApi.READ_COUNT_WAIT_TIME = 60000 * configModel.getLogUploadTimeLimit();
        }

        // The static flag and the stored preference are written together so both agree; message
        // 516 goes out only when upload is being switched on.
        if (configModel.getIsLogUploadOpen() == 1) {
            MddLogApi.isOpen = true;
            SPUtils.putBoolean("logIsOpen", true);
            if (handlerHolder != null) {
                handlerHolder.sendEmptyMessage(516);
            }
        } else {
            SPUtils.putBoolean("logIsOpen", false);
            MddLogApi.isOpen = false;
        }

        // 是否开启httpsDns功能
        if (configModel.getOpenHttpDns() == 1) {
            DNSUtil.ISOP = true;
            SPUtils.putBoolean(DNSUtil.IS_OP, true);
        } else {
            DNSUtil.ISOP = false;
            SPUtils.putBoolean(DNSUtil.IS_OP, false);
        }
    }

    @Override
    public void onGetConfigError(Throwable throwable) {
        // A config failure is only reported; the static switches keep their current values.
        dotSdkError("onGetConfigError", 2, 20001, throwable.getMessage());
    }

    public String getLastUrl() {
        // Returns the URL last delivered through the HttpDns path; the direct path does not update
        // it.
        return VideoUrlFetcher.lastVideoUrl;
    }

}
