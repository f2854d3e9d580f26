/*
 * Turns the player service's config and video-info responses into playback state (the selected
 * language track and bitstream), then builds a playable URL from that state. The network layer
 * calls the OnNetWorkListener callbacks. onGetConfigSuccess saves the client IP through SPUtils
 * and copies config values into static fields of DNSUtil, MddLogApi and PublicNetworkUtil.
 * onGetServiceSuccess stores the response, builds ads, and runs initData to set languageType,
 * bitStreamList and btPostion before notifying its listener. getVideoUrl reads that state, so it
 * depends on an earlier successful service response. Failures go both to DotController reports and
 * to OnApiErrorListener, and release drops queued handler posts and listeners.
 */
package com.melsanix.common.player.control;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melsanix.common.log.MddLogApi;
import com.melsanix.common.networklibrary.NetWorkManager;
import com.melsanix.common.player.VideoUrlFetcher;
import com.melsanix.common.player.adfactory.AdFactory;
import com.melsanix.common.player.logic.SdkPlayerController;
import com.melsanix.common.player.logic.common.LogUtil;
import com.melsanix.common.player.model.AdListModel;
import com.melsanix.common.player.model.BitStream;
import com.melsanix.common.player.model.ConfigRspModel;
import com.melsanix.common.player.model.SdkInitModel;
import com.melsanix.common.player.model.TrackInfoModel;
import com.melsanix.common.player.model.TrackVideoModel;
import com.melsanix.common.player.model.VideoInfoRspModel;
import com.melsanix.common.player.model.VideoModel;
import com.melsanix.common.player.utils.StringUtils;
import com.melsanix.common.player.utils.utils.DNSUtil;
import com.melsanix.common.player.utils.utils.DeviceUtil;
import com.melsanix.common.player.utils.utils.PublicNetworkUtil;
import com.melsanix.common.player.utils.utils.SPUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VideoInfoHandler implements NetWorkManager.OnNetWorkListener {
    public static String TAG = "VideoInfoHandler";
    /**
     * Latest service response, stored by onGetServiceSuccess and null until then; every track and
     * bitstream helper reads it.
     */
    public VideoInfoRspModel videoInfoRspModel;
    /**
     * getPlayInfoListByLanguageType and handleLanguage may overwrite this with a language type
     * taken from the response.
     */
    public int languageType = 0;   //当前的语种-广语/国语, 默认是广语
    /**
     * Holds a bitstream id as returned by getVideoBiteId, not an index into bitStreamList.
     */
    public int btPostion = 0;      //当前的清晰度
    /**
     * Replaced with a new list by handleBitStream on each successful service response.
     */
    public List<BitStream> bitStreamList = new ArrayList<>();//清晰度列表
    public OnGetServiceResultListener onGetServiceResultListener;
    public OnGetConfigResultListener onGetConfigResultListener;
    public OnApiErrorListener onApiErrorListener;
    /**
     * getVideoUrl posts its HTTP DNS result through this, so the callback runs on the handler's
     * thread; release clears its queue.
     */
    public Handler handlerHolder;
    /**
     * Supplies the video and account ids for error reports, and the account id matched by per-user
     * config keys.
     */
    public SdkInitModel sdkInitModel;
    public Context context;

    /**
     * Only stores its arguments; listeners are attached afterwards through the setters.
     */
    public VideoInfoHandler(Context context,Handler handler, SdkInitModel sdkInitModel) {
        this.handlerHolder = handler;
        this.sdkInitModel = sdkInitModel;
        this.context = context;
    }

    @Override
    public void onGetConfigError(Throwable throwable) {
        // A config failure is not fatal: the listener still gets onGetConfigFinish, and the static
        // config fields keep whatever values they already had.
        dotSdkError("onGetConfigError", 2, 20001, throwable.getMessage());
        if (onGetConfigResultListener!=null)
            onGetConfigResultListener.onGetConfigFinish();
    }

    @Override
    public void onGetConfigSuccess(ConfigRspModel configRspModel) {
        if (null!=configRspModel) {//用户IP-TAG地址
            String clientIp = configRspModel.getClientIp();
            // TextUtils.isEmpty also treats null as empty, so a missing IP is saved as "-1".
            SPUtils.putString("IP",TextUtils.isEmpty(clientIp)?"-1":clientIp);
            initLogConfig(configRspModel);
        }
        // The listener is told to finish even when the response is null and nothing was applied.
        if (onGetConfigResultListener!=null)
            onGetConfigResultListener.onGetConfigFinish();
    }

    @Override
    public void onGetServiceError(Throwable throwable) {
        LogUtil.i("onGetServiceError:throwable:", throwable.getMessage());
        // A transport failure is mapped to code 20001 and goes only to the API error listener;
        // unlike the code/msg overload, onGetServiceResultListener is not told.
        dotSdkError("onGetServiceError", 2, 20001, throwable.getMessage());
        callSdkError(20001,"网络错误");
    }

    @Override
    public void onGetServiceError(int code, String msg) {
        LogUtil.i(TAG,"onGetServiceError:code:"+code+",msg:"+msg);
        // A server-side error reaches the service listener first, then the report, then the API
        // error listener.
        if (onGetServiceResultListener != null)
            onGetServiceResultListener.onGetServiceFailure(code, msg);
        dotSdkError("onGetAPIError",2,code,msg);
        callSdkError(code,msg);
    }

    @Override
    public void onGetServiceSuccess(VideoInfoRspModel videoInfoRspModel) {
        // A null response is dropped with no listener called, so callers waiting on a result get
        // nothing.
        if (videoInfoRspModel == null)
            return;

        // Set before the data check, so the response's HTTP DNS flag applies even when the
        // response turns out to have no videos.
        DNSUtil.useHttpDns = videoInfoRspModel.getOpenHttpDns();

        // Must be stored before isNoData, which reads the field rather than the parameter.
        VideoInfoHandler.this.videoInfoRspModel = videoInfoRspModel;
        if (isNoData()) {
            dotSdkError("onGetServiceSuccess()",1,
                    20002, "No have Data,服务产品不存在:"+videoInfoRspModel.toString());
            callSdkError(20002,"服务产品不存在");

            if (onGetServiceResultListener!=null)
                onGetServiceResultListener.onGetServiceFailure(20002, "服务产品不存在");
        }
        else {
            List<AdListModel> adList = videoInfoRspModel.getAdList();
            // Ads are built only for a non-empty list; a null or empty list leaves ad state
            // untouched.
            if (adList != null && adList.size() > 0)
                AdFactory.createAd(adList);//广告类型构造

            // Runs before the listener so that, when notified, it already sees the chosen
            // language, bitStreamList and btPostion.
            initData(1);
            // Copying to a local means the null check and the call use the same reference even if
            // release clears the field in between.
            OnGetServiceResultListener listener = onGetServiceResultListener;
            if (listener != null)
                listener.onGetServiceSucceed(videoInfoRspModel);
        }
    }

    private void callSdkError(int error,String msg){
        OnApiErrorListener errorListener = onApiErrorListener;
        if (errorListener != null)
            errorListener.onApiError(error,msg);
    }

    private void dotSdkError(String callMethod, int errorDegree,
                             int errorCode, String info) {
        // Reporting is skipped when the init model or the context is null, which includes any call
        // after release.
        SdkInitModel initModel = sdkInitModel;
        if (initModel != null && context != null) {
            DotController.dotSdkError(context.getApplicationContext(),callMethod, errorDegree, errorCode,
                    (info + ",VideoId:" + initModel.getVideo_id() + ",Account_id:" + initModel.getAccount_id()));
        }
    }

    public void getVideoUrl(final OnGetVideoUrlCallback callback) {
        // A one-element array lets the anonymous DNS callback replace the URL, since captured
        // locals must be effectively final.
        final String[] result = {VideoUrlFetcher.getVideoUrlByBitsteamId(btPostion, getPlayInfoListByLanguageType(languageType))};
        // With neither DNS flag on, the callback runs at once on the caller's thread with the URL
        // unchanged.
        if (DNSUtil.isUseHttpDns() || DNSUtil.isGlobalOpen()) {
            try {
                // new URL throws MalformedURLException for a null or malformed URL; the catch
                // below then hands back the unmodified URL synchronously.
                final String host = new URL(result[0]).getHost();
                DNSUtil.getAddrsByName(host, new DNSUtil.DNSCallback() {
                    @Override
                    public void onResult(String dns) {
                        LogUtil.i(TAG + "-->Host:" + host);
                        LogUtil.i(TAG + "-->Url:" + result[0]);
                        LogUtil.i(TAG + "-->Dns:" + dns);
                        if (!TextUtils.isEmpty(SdkPlayerController.originHost = host)
                                && !TextUtils.isEmpty(dns))
                            result[0] = result[0].replaceFirst(host, (dns.trim() + "/" + host));

                        // When there is no handler, the callback is never called and lastVideoUrl
                        // is not updated.
                        if (null != handlerHolder) {
                            handlerHolder.post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.i(TAG + "-->HTTPSDns result:" + result[0]);
                                    // lastVideoUrl is written only on this DNS path; the direct
                                    // and exception paths leave it as it was.
                                    VideoUrlFetcher.lastVideoUrl = result[0];
                                    if (null != callback) {
                                        callback.onGetVideoUrl(result[0]);
                                    }
                                }
                            });
                        }else {
                            LogUtil.i(TAG + "-->handlerHolder is null:");
                        }
                    }
                });
            } catch (Exception e) {
                // After any failure to parse or resolve, the caller still gets the original URL,
                // on the calling thread.
                e.printStackTrace();
                if (null != callback) {
                    callback.onGetVideoUrl(result[0]);
                }
            }
        } else {
            if (null != callback) {
                callback.onGetVideoUrl(result[0]);
            }
        }
    }

    /**
     * Reads a static field, so it returns the last URL stored by any instance, not just this one.
     */
    public String getLastUrl(){
        return VideoUrlFetcher.lastVideoUrl;
    }

    /**
     * Gathers the play entries of every track whose language matches, in list order. If nothing
     * matches, it falls back to the first track and rewrites languageType. Example: track types
     * [1, 0], request 2 → languageType becomes 1 and track 0's entries are returned. With no
     * response or an empty list it returns an empty list, never null.
     */
    public List<VideoModel> getPlayInfoListByLanguageType(int language_type) {
        List<VideoModel> playInfoList = new ArrayList<>();
        if (videoInfoRspModel != null &&
                videoInfoRspModel.getVideoInfoList() != null && videoInfoRspModel.getVideoInfoList().size() > 0) {
            List<TrackVideoModel> videoInfoList = videoInfoRspModel.getVideoInfoList();
            for (TrackVideoModel videoInfo : videoInfoList) {
                if (videoInfo.getLanguageType() == language_type)
                    playInfoList.addAll(videoInfo.getPlayInfoList());
            }
            if (playInfoList.isEmpty()) {
                languageType = videoInfoList.get(0).getLanguageType();
                playInfoList.addAll(videoInfoList.get(0).getPlayInfoList()); //没有匹配的语种时使用第一个
            }
        }
        return playInfoList;
    }

    /**
     * Builds the named track list for the response. Only the first two tracks are labelled, and
     * the naming depends on the first track's type. A null list returns early and leaves the
     * response's track model as it was.
     */
    private void handleLanguage() {
        if (videoInfoRspModel.getVideoInfoList() == null)
            return;
        if (videoInfoRspModel.getVideoInfoList().size() >= 2 && videoInfoRspModel.getVideoInfoList() != null) {
            int language_type = videoInfoRspModel.getVideoInfoList().get(0).getLanguageType();
            // First type 0: track 0 is labelled 粤语 and track 1 国语; any other first type swaps the
            // two labels. languageType is not changed on this branch.
            if (language_type == 0) {
                List<TrackInfoModel> trackInfoModelList = new ArrayList<>();
                TrackInfoModel trackInfoModelCantonese = new TrackInfoModel();
                trackInfoModelCantonese.setTrackInfoId(videoInfoRspModel.getVideoInfoList().get(0).getLanguageType());
                trackInfoModelCantonese.setTrackInfoName("粤语");
                trackInfoModelList.add(trackInfoModelCantonese);

                TrackInfoModel trackInfoModelMandarin = new TrackInfoModel();
                trackInfoModelMandarin.setTrackInfoId(videoInfoRspModel.getVideoInfoList().get(1).getLanguageType());
                trackInfoModelMandarin.setTrackInfoName("国语");
                trackInfoModelList.add(trackInfoModelMandarin);
                videoInfoRspModel.setTrackInfoModel(trackInfoModelList);
            } else {
                List<TrackInfoModel> trackInfoModelList = new ArrayList<>();
                TrackInfoModel trackInfoModelCantonese = new TrackInfoModel();
                trackInfoModelCantonese.setTrackInfoId(videoInfoRspModel.getVideoInfoList().get(0).getLanguageType());
                trackInfoModelCantonese.setTrackInfoName("国语");
                trackInfoModelList.add(trackInfoModelCantonese);

                TrackInfoModel trackInfoModelMandarin = new TrackInfoModel();
                trackInfoModelMandarin.setTrackInfoId(videoInfoRspModel.getVideoInfoList().get(1).getLanguageType());
                trackInfoModelMandarin.setTrackInfoName("粤语");
                trackInfoModelList.add(trackInfoModelMandarin);
                videoInfoRspModel.setTrackInfoModel(trackInfoModelList);
            }
        } else if (videoInfoRspModel.getVideoInfoList() != null && videoInfoRspModel.getVideoInfoList().size() == 1) {
            // With exactly one track, languageType follows that track; type 1 is labelled 国语 and
            // any other value 粤语.
            List<TrackInfoModel> trackInfoModelList = new ArrayList<>();
            TrackInfoModel trackInfoModelCantonese = new TrackInfoModel();
            languageType = videoInfoRspModel.getVideoInfoList().get(0).getLanguageType();
            trackInfoModelCantonese.setTrackInfoId(videoInfoRspModel.getVideoInfoList().get(0).getLanguageType());
            trackInfoModelCantonese.setTrackInfoName(languageType == 1 ? "国语" : "粤语");
            trackInfoModelList.add(trackInfoModelCantonese);
            videoInfoRspModel.setTrackInfoModel(trackInfoModelList);
        }
        else {
            // An empty list resets languageType to 0 and clears the track model.
            languageType = 0;
            videoInfoRspModel.setTrackInfoModel(null);
        }
    }

    private void setBtPosition(List<BitStream> bitStreamList) {
        // VideoUrlFetcher reconciles the previous btPostion with the new list; -1 means it chose
        // none, so the first entry's id is used instead.
        btPostion = VideoUrlFetcher.getSwitchBitStreamId(btPostion, bitStreamList);
        if (btPostion == -1)
            btPostion = bitStreamList.get(0).getBitStreamId();
        LogUtil.i("current btPostion:", "" + btPostion);
    }

    /**
     * Each getPlayInfoListByLanguageType call rebuilds the play list and may update languageType.
     * With one entry, its id is adopted directly and the previous btPostion is ignored. Otherwise
     * every entry becomes a BitStream in play-list order, and setBtPosition chooses among them.
     * initData ignores the returned list and relies on the field.
     */
    private List<BitStream> handleBitStream() {
        List<BitStream> bitStreamList = new ArrayList<>();
        if (getPlayInfoListByLanguageType(languageType).size() ==  1) {
            btPostion = getPlayInfoListByLanguageType(languageType).get(0).getVideoBiteId();
            BitStream bitStream = new BitStream();
            bitStream.setBitStreamId(getPlayInfoListByLanguageType(languageType).get(0).getVideoBiteId());
            bitStream.setBitStreamName(getPlayInfoListByLanguageType(languageType).get(0).getVoideBiteName());
            bitStreamList.add(bitStream);
            this.bitStreamList = bitStreamList;
        } else {
            for (int i = 0; i < getPlayInfoListByLanguageType(languageType).size(); i++) {
                BitStream bitStream = new BitStream();
                bitStream.setBitStreamId(getPlayInfoListByLanguageType(languageType).get(i).getVideoBiteId());
                bitStream.setBitStreamName(getPlayInfoListByLanguageType(languageType).get(i).getVoideBiteName());
                bitStreamList.add(bitStream);
            }
            this.bitStreamList = bitStreamList;
            setBtPosition(bitStreamList);
        }
        return bitStreamList;
    }

    /**
     * A flag of 0 does nothing. handleLanguage must run before handleBitStream, because the
     * bitstreams are built from the languageType that handleLanguage may set.
     */
    private void initData(int flag) {
        if (flag != 0) {
            handleLanguage();
            handleBitStream();
            LogUtil.i("current_playing_stream_id: btPostion :  " + btPostion);
            LogUtil.i("current_language  :  " + languageType);
            LogUtil.i("current_playing_stream URL : " + VideoUrlFetcher.getVideoUrlByBitsteamId(btPostion, getPlayInfoListByLanguageType(languageType)));
        }
    }

    /**
     * Returns false when no response is stored; only a stored response whose video list is null or
     * empty counts as no data.
     */
    private boolean isNoData() {
        if (videoInfoRspModel == null)
            return false;
        else {
            return videoInfoRspModel.getVideoInfoList() == null || videoInfoRspModel.getVideoInfoList().size() == 0;
        }
    }

    public interface OnGetVideoUrlCallback {
        void onGetVideoUrl(String url);
    }

    public interface OnGetServiceResultListener {
        void onGetServiceSucceed(VideoInfoRspModel videoInfoRspModel);
        void onGetServiceFailure(int errorCode, String msg);
    }

    public interface OnGetConfigResultListener {
        void onGetConfigFinish();
    }

    public interface OnApiErrorListener {
        void onApiError(int errorCode,String message);
    }

    /**
     * Drops posts already queued on the handler, such as a pending getVideoUrl delivery. The
     * handler reference itself is kept.
     */
    public void release(){
        if (handlerHolder!=null)
            handlerHolder.removeCallbacksAndMessages(null);
        // With context null, dotSdkError stops reporting; sdkInitModel is left in place.
        context = null;
        setOnApiErrorListener(null);
        setOnGetServiceResultListener(null);
        setOnGetConfigResultListener(null);

    }

    public void setOnApiErrorListener(OnApiErrorListener onApiErrorListener) {
        this.onApiErrorListener = onApiErrorListener;
    }

    public void setOnGetConfigResultListener(OnGetConfigResultListener onGetConfigResultListener) {
        this.onGetConfigResultListener = onGetConfigResultListener;
    }

    public void setOnGetServiceResultListener(OnGetServiceResultListener onGetServiceResultListener) {
        this.onGetServiceResultListener = onGetServiceResultListener;
    }

    // MDD日志相关配置
    private void initLogConfig(ConfigRspModel configRspModel ) {

        // Applies each config item in list order, so a later item overwrites an earlier one that
        // sets the same static field. A value that is not a decimal integer makes Integer.parseInt
        // throw NumberFormatException. Nothing here catches it, so the remaining items are not
        // applied.
        if (configRspModel!=null){
            List<ConfigRspModel.SysConfigItemListBean> config = configRspModel.getSysConfigItemList();
            if (config!=null && config.size()>0){
                for (ConfigRspModel.SysConfigItemListBean bean:config){
                    // Cases match whole keys only. "httpdns_channel_open_by_mac_X" therefore
                    // misses the "httpdns_channel_open" case and is handled in default.
                    switch (bean.getCfgKey()) {
                        case "httpdns_channel_open":
                            if (null != bean.getCfgValue())
                                DNSUtil.ISOP = Integer.parseInt(bean.getCfgValue())==1;
                            break;
                        case "mddlog_is_open":
                            if (null != bean.getCfgValue())
                                MddLogApi.isOpen = Integer.parseInt(bean.getCfgValue())==1;
                            break;
                        case "mddlog_read_count_wait_time":
                            if (null != bean.getCfgValue())
                                MddLogApi.READ_COUNT_WAIT_TIME = Integer.parseInt(bean.getCfgValue());
                            break;
                        case "mddlog_upload_count_limit":
                            if (null != bean.getCfgValue())
                                MddLogApi.UPLOAD_COUNT_LIMIT = Integer.parseInt(bean.getCfgValue());
                            break;
                        case "key_sdk_play_service_url":
                            if (null != bean.getCfgValue()) {
                                // A null or empty URL leaves the previously set service URL in
                                // place.
                                if (StringUtils.isNotEmpty(bean.getCfgValue())) {
                                    PublicNetworkUtil.ServiceURL = bean.getCfgValue();
                                    LogUtil.i(TAG,"initLogConfig:KEY_SDK_PLAY_SERVICE_URL:" + bean.getCfgValue());
                                }
                            }
                            break;
                        case "key_water_marker_service_url":
                            if (null != bean.getCfgValue()) {
                                if (StringUtils.isNotEmpty( bean.getCfgValue())) {
                                    PublicNetworkUtil.WaterMarkerURL = bean.getCfgValue();
                                    LogUtil.i(TAG,"initLogConfig:KEY_WATER_MARKER_SERVICE_URL:" + bean.getCfgValue());
                                }
                            }
                            break;
                        case "key_recorder_service_url":
                            if (null != bean.getCfgValue()) {
                                if (StringUtils.isNotEmpty( bean.getCfgValue())) {
                                    PublicNetworkUtil.RecorderURL = bean.getCfgValue();
                                    LogUtil.i(TAG,"initLogConfig:KEY_RECORDER_SERVICE_URL:" + bean.getCfgValue());
                                }
                            }
                            break;
                        default:
                            /**
                             * 用户黑/白名单
                             * 规格--httpdns_channel_user_open_${userId}
                             * **/
                            if (bean.getCfgKey().isEmpty())
                                break;
                            else if (bean.getCfgKey().contains("httpdns_channel_user_open")) {
                                SdkInitModel initModel = sdkInitModel;
                                // Per-user rules apply only when an account id is known and the
                                // rule has a non-empty value.
                                if (null != initModel && StringUtils.isNotEmpty(initModel.getAccount_id())) {
                                    if (StringUtils.isNotEmpty( bean.getCfgValue())) {
                                        String mArrays[] = bean.getCfgKey().split("_");
                                        // The id is the text after the last underscore, and it
                                        // matches only when it equals the account id. So the key
                                        // httpdns_channel_user_open_12345 matches account 12345
                                        // only. When several user or MAC rules match, the
                                        // one later in the list decides globalOpen.
                                        String userId = mArrays[mArrays.length-1];
                                        LogUtil.i(TAG,"initLogConfig:HTTPDNS_CHANNEL_USER_OPEN: userId"+userId);
                                        if (StringUtils.isNotEmpty( userId))
                                            if (userId.equals(initModel.getAccount_id())){
                                                //如果当前用户如过再黑/白名单中
                                                DNSUtil.globalOpen =
                                                     Integer.parseInt( bean.getCfgValue())==1;
                                                LogUtil.i(TAG,"initLogConfig:HTTPDNS_CHANNEL_USER_OPEN:" + bean.getCfgValue());
                                            }

                                    }
                                }
                            }
                            //是否按D-MAC对用户进行配置
                            else if (bean.getCfgKey().isEmpty())
                                break;
                            else if (bean.getCfgKey().contains("httpdns_channel_open_by_mac")) {
                                // The MAC rule takes the last underscore-separated segment of the
                                // key. It matches when that segment contains the device MAC, so
                                // "httpdns_channel_open_by_mac_AABBCC" matches a device whose MAC
                                // is "AABBCC".
                                String macAdr = DeviceUtil.getAddressMAC(context);
                                SdkInitModel initModel = sdkInitModel;
                                if (null != initModel && StringUtils.isNotEmpty(macAdr)) {
                                    if (StringUtils.isNotEmpty(bean.getCfgValue())) {
                                        String mArrays[] = bean.getCfgKey().split("_");
                                        String keyMac = mArrays[mArrays.length - 1];
                                        LogUtil.i(TAG, "initLogConfig:HTTPDNS_CHANNEL_OPEN_BY_MAC: macAdr" + keyMac);
                                        // Containment rather than equality, so a key segment with
                                        // extra text around the MAC still matches.
                                        if (StringUtils.isNotEmpty(keyMac))
                                            if (keyMac.contains(macAdr)) {
                                                //如果当前用户如过再黑/白名单中
                                                DNSUtil.globalOpen =
                                                        Integer.parseInt(bean.getCfgValue()) == 1;
                                                LogUtil.i(TAG, "initLogConfig:HTTPDNS_CHANNEL_OPEN_BY_MAC:" + bean.getCfgValue());
                                            }
                                    }
                                }
                            }

                            // Keys that match no rule fall through here and change nothing.
                            break;
                    }
                }
            }
        }
    }
}
