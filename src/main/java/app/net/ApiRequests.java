/*
 * Builds the request for each server and WeChat endpoint the app calls and hands it to the
 * ApiRequest send helpers or to HttpManager, with the response parsed into the type the callback
 * names. Each method fills a parameter map, often passing each value through ApiRequest.decrypt.
 * Many methods add state shared through the app: the user id from TV_application and the device id
 * from DeviceIdUtil. fetchWeixinUserInfo and reportWatch also add an MD5 sign over a second map.
 * init sets the HttpClient hosts and registers the download listener, and encryptVideoUrl only
 * computes a signed playback URL locally.
 */
package app.net;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.http.callback.HttpCallback;
import app.http.client.HttpClient;
import app.net.json.JsonParser2;
import com.dalsaria.http.callback.ResultHandler;
import com.dalsaria.http.client.HttpManager;
import com.tv.wellavex.bean.MobileUsreInfo;
import app.install3.DeviceIdUtil;
import app.net.url.ApiUrls;
import app.net.url.UrlHelper;
import app.util.security.Md5Util;
import app.util.system.MiscUtils;

import com.dalvino.downloader.notify.IOExceptionListenManager;
import com.google.gson.Gson;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;
import com.wellavex.provider.dal.net.http.response.collect.CollectVideoAndTopicResponse;
import com.wellavex.provider.dal.net.http.response.login.LoginOrLogoutResponse;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.CollectData;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.bean.ExternalJumpBean;
import com.tv.wellavex.bean.LiveAppInfo;
import com.tv.wellavex.bean.LiveJumpApps;
import com.tv.wellavex.bean.MobileWeiXinLoginResult;
import com.tv.wellavex.bean.OrderInfo;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.bean.UploadShortVideoFavoritesBean;
import com.tv.wellavex.bean.ValidationAccessTokenInfo;
import com.tv.wellavex.bean.WXResourceData;
import com.tv.wellavex.ui.main.mine.model.HistoryCleanData;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiRequests {

    /**
     * Takes URLs.HOST plus either UrlHelper.serverOverride() or a fixed fallback host when the
     * override is null.
     */
    public static void init() {

        // the server setting names the one host every request goes to, so a retry goes there too
        HttpClient.setHosts(URLs.HOST, UrlHelper.serverOverride() != null ? UrlHelper.serverOverride() : "media-host.example");

        // The false flag makes every download report from this listener carry httpdns "0".
        IOExceptionListenManager.getInstance().setListenr(new DownloadLogListener(false));
    }

    public static void getPaymentVideoInfo(String aid, String adTag, Object tag, HttpCallback<PaymentVideoInfo> callback) {
        final String api = URLs.PAYMENT_VIDEO_INFO;
        Map<String, String> args = new HashMap<>();

        String aid2 = ApiRequest.decrypt(aid);
        args.put("id", aid2);

        String adTag2 = ApiRequest.decrypt(adTag);
        // The adTag argument is sent under the key "userid", and aid under "id".
        args.put("userid", adTag2);

        ApiRequest.sendEncryptedWithType(8193, api, args, callback, tag);
    }


    /**
     * 查询当前视频用户是否收藏
     *
     * @param vid     video id
     * @param user_id user id
     * @param tag     request tag
     * @param parser  请求回调
     */
    public static void queryShortVideoFavorites(Object tag, String vid, String user_id, HttpCallback<QueryShortVideoFavoritesBean> parser) {
        final String api = URLs.QUERY_SHORT_VIDEO_FAVORITES;
        Map<String, String> args = new HashMap<>();
        args.put("vid", ApiRequest.decrypt(vid));
        args.put("user_id", ApiRequest.decrypt(user_id));
        // A new DeviceIdUtil is created on each call and asked for the id using the application
        // instance as context.
        args.put("device_id", ApiRequest.decrypt(new DeviceIdUtil().getDeviceId(TV_application.getInstance())));

        ApiRequest.sendEncryptedWithType(8193, api, args, parser, tag);
    }


    public static void getVideoType(String aid, HttpCallback<ExternalJumpBean> callback) {
        final String api = ApiUrls.PlayDetailApi.player;
        Map<String, String> args = new HashMap<>();
        args.put("aid", aid);
        // aid goes in as given, without ApiRequest.decrypt, and the tag is the fixed text
        // "getVideoType".
        ApiRequest.sendEncryptedWithTypeIf(8193, api, args, callback, "getVideoType", false);
    }

    public static void getVideoDetail(Object tag, String vid, HttpCallback<ShortVideoDetailModel> callback) {
        final String api = URLs.VIDEO_DETAIL_DATA;
        Map<String, String> args = new HashMap<>();
        args.put("vid", ApiRequest.decrypt(vid));

        // Type 8194 is used here and in getAnthology, getWeixinLoginData and getPlayRecord; most
        // other encrypted sends use 8193.
        ApiRequest.sendEncryptedWithType(8194, api, args, callback, tag);
    }


    public static void createOrder(String busi_id, String busi_title, String busi_desc, String price, String user_id,
                                   String user_nickname, String effective_time, Object tag, HttpCallback<OrderInfo> callback) {
        final String api = URLs.CREATE_ORDER;
        Map<String, String> args = new HashMap<>();
        // All seven order fields, price included, travel as strings passed through
        // ApiRequest.decrypt.
        args.put("busi_id", ApiRequest.decrypt(busi_id));
        args.put("busi_title", ApiRequest.decrypt(busi_title));
        args.put("busi_desc", ApiRequest.decrypt(busi_desc));
        args.put("price", ApiRequest.decrypt(price));
        args.put("user_id", ApiRequest.decrypt(user_id));
        args.put("user_nickname", ApiRequest.decrypt(user_nickname));
        args.put("effective_time", ApiRequest.decrypt(effective_time));

        ApiRequest.sendEncryptedWithType(8193, api, args, callback, tag);
    }


    public static void fetchWeixinUserInfo(Object tag, String accessToken, String openId, String times, HttpCallback<LoginOrLogoutResponse> callback) {

        final String api = URLs.TV_FETCH_WEIXIN_USER_INFO_URL;

        Map<String, String> args = new HashMap<>();
        // The same nonce feeds both the sent "nonce" and, shortened, the signed one.
        final String nonce = MiscUtils.randomString();
        args.put("nonce", nonce);

        args.put("access_token", accessToken);

        args.put("frm", "ysks");

        args.put("times", times);

        args.put("openid", openId);

        // The signed map repeats the sent fields except sign, but its nonce drops the last
        // character, so "abc12" is signed as "abc1"; a nonce shorter than one character would make
        // substring throw StringIndexOutOfBoundsException.
        Map<String, String> md5Args = new HashMap<>();
        md5Args.put("nonce", nonce.substring(0, nonce.length() - 1));
        md5Args.put("times", times);
        md5Args.put("frm", "ysks");
        md5Args.put("access_token", accessToken);
        md5Args.put("openid", openId);
        String sign = Md5Util.md5(ApiRequest.buildSignString(md5Args));
        // Only a digest of at least 32 characters is used, cut to its first 32; if it is empty or
        // shorter, the request is still sent with no sign field.
        if (!TextUtils.isEmpty(sign) && sign.length() >= 32) {
            args.put("sign", sign.substring(0, 32));
        }

        // Values are sent without ApiRequest.decrypt, through sendWithResponseType.
        ApiRequest.sendWithResponseType(8193, api, args, callback, tag);
    }


    /**
     * 获取 收藏 和 专题Tab页面 数据
     *
     * @param page     页码
     * @param callback 请求接口
     */
    public static void getTopicCollectList(int page, HttpCallback<CollectVideoAndTopicResponse> callback) {
        final String api = URLs.TOPIC_COLLECT_LSIT;
        // LinkedHashMap keeps the fields in insertion order: page, userid if present, devid,
        // times.
        Map<String, String> args = new LinkedHashMap<>();

        args.put("page", ApiRequest.decrypt("" + page));
        String userId = TV_application.getInstance().userId;
        // TextUtils.isEmpty is true for null or "", so a logged-out user sends no userid field.
        if (!TextUtils.isEmpty(userId))
            args.put("userid", ApiRequest.decrypt(userId));

        args.put("devid", ApiRequest.decrypt(new DeviceIdUtil().getDeviceId(TV_application.getInstance())));

        // times is the current epoch time in milliseconds.
        args.put("times", ApiRequest.decrypt("" + System.currentTimeMillis()));

        final String tag = "getTopicCollectList";
        ApiRequest.sendEncryptedWithType(8193, api, args, callback, tag);
    }


    public static void getPaymentVideoGoodsInfo(String vid, String user_id, Object tag, HttpCallback<PaymentVideoInfo> callback) {
        final String api = URLs.PAYMENT_VIDEO_GOODS_INFO;
        Map<String, String> args = new HashMap<>();

        String busi_id = ApiRequest.decrypt(vid);
        // The vid argument is sent under the key "busi_id".
        args.put("busi_id", busi_id);

        String userid = ApiRequest.decrypt(user_id);
        args.put("userid", userid);

        ApiRequest.sendEncryptedWithType(8193, api, args, callback, tag);
    }


    /**
     * 上传收藏视频数据
     *
     * @param vid      video ID
     * @param pgType   type
     * @param player   player
     * @param callback 请求接口
     */
    public static void postVideoCollect(Object tag, String vid, String pgType, String player, HttpCallback<CollectData> callback) {
        final String api = URLs.POST_VIDEO_COLLECT;
        Map<String, String> args = new HashMap<>();

        args.put("devid", ApiRequest.decrypt(new DeviceIdUtil().getDeviceId(TV_application.getInstance())));
        // No emptiness check is made on userId here, unlike getTopicCollectList.
        String userId = TV_application.getInstance().userId;
        args.put("userid", ApiRequest.decrypt(userId));

        args.put("vid", ApiRequest.decrypt(vid));

        args.put("type", ApiRequest.decrypt(pgType));

        args.put("player", ApiRequest.decrypt(player));

        ApiRequest.sendEncryptedWithType(8193, api, args, callback, tag);

    }


    // 剧集列表
    public static void getAnthology(Object tag, String pgId, HttpCallback<DataBean<ArrayList<AnthologyEntity>>> callback) {
        final String api = URLs.ANTHOLOGY;

        Map<String, String> args = new HashMap<>();
        // pgId is sent under the key "aid".
        args.put("aid", ApiRequest.decrypt(pgId));

        ApiRequest.sendEncryptedWithType(8194, api, args, callback, tag);
    }


    /**
     * 请求服务器当前时间
     *
     * @param tag      requestTag
     * @param callback 请求接口
     */
    public static void getServerTime(Object tag, HttpCallback<CurrentTimeData> callback) {
        // No fields are added; the request carries only what ApiRequest itself adds.
        HashMap<String, String> params = new HashMap<>();

        ApiRequest.sendEncryptedWithType(8193, URLs.NOW_TIME, params, callback, tag);
    }


    public static void reportWatch(Object tag, String userId, String vid) {
        // This fixed URL is not passed through UrlHelper.resolveUrl, unlike getPlayRecord.
        final String api = "http://stats.example/user/watch";

        Map<String, String> parameters = new HashMap<>();
        String nonce = MiscUtils.randomString();
        parameters.put("userid", ApiRequest.decrypt(userId));
        parameters.put("pgid", ApiRequest.decrypt(vid));
        parameters.put("nonce", ApiRequest.decrypt(nonce));

        // The sign is computed over the raw userId and vid, not the decrypt results, and includes
        // a version field that is not itself sent.
        Map<String, String> md5Map = new HashMap<>();
        String version = ApiRequest.getVersionCode();
        md5Map.put("version", version);
        md5Map.put("userid", userId);
        md5Map.put("pgid", vid);
        // Only the first five nonce characters are signed, so the nonce must be at least five
        // characters long or substring throws.
        md5Map.put("nonce", nonce.substring(0, 5));

        String sign = Md5Util.md5(ApiRequest.buildSignString(md5Map));
        // The digest is computed again on the same input, so sign ends up as either the whole
        // digest or its first 32 characters; a 32-character digest is kept as is.
        if (Md5Util.md5(ApiRequest.buildSignString(md5Map)).length() > 32) {
            sign = Md5Util.md5(ApiRequest.buildSignString(md5Map)).substring(0, 32);
        }
        parameters.put("sign", sign);

        // LoggingCallback takes the result, so the caller gets no success or failure notice.
        ApiRequest.sendEncryptedWithType(8193, api, parameters, new LoggingCallback(), tag);
    }


    /** The WeChat entry's form of getWeixinLoginData, reporting to a ResultHandler. */
    public static void loadWeixinLoginData(Object tag, ResultHandler handler) {
        // Same URL and type as getWeixinLoginData, but the JSON is parsed by JsonParser2 into
        // WXResourceData and reported to a ResultHandler.
        HttpManager.request(8194, URLs.GET_WEIXIN_LOGIN_DATA, new HashMap<String, String>(), handler,
                new JsonParser2<WXResourceData>(WXResourceData.class), tag);
    }

    /** The WeChat entry's user-info request: the answer as MobileUsreInfo (errcode 10000 = found). */
    public static void loadWeixinUserInfo(String accessToken, String openId, String times, ResultHandler handler) {
        // Unlike fetchWeixinUserInfo on the same URL, no nonce, frm or sign is added and the
        // values go raw; the tag is null.
        Map<String, String> args = new HashMap<>();
        args.put("access_token", accessToken);
        args.put("openid", openId);
        args.put("times", times);
        HttpManager.request(8193, URLs.TV_FETCH_WEIXIN_USER_INFO_URL, args, handler,
                new JsonParser2<MobileUsreInfo>(MobileUsreInfo.class), null);
    }

    public static void getWeixinLoginData(Object tag, HttpCallback<WXResourceData> callback) {
        HashMap<String, String> parameters = new HashMap<>();

        ApiRequest.sendEncryptedWithType(8194, URLs.GET_WEIXIN_LOGIN_DATA, parameters, callback, tag);
    }

    public static void postCollect(Object tag, String vid, String pgType, HttpCallback<CollectData> callback) {
        // An empty player string is sent through postVideoCollect.
        String player = "";
        postVideoCollect(tag, vid, pgType, player, callback);
    }


    /**
     * 抓取主页获取最近观看的视频
     */
    public static void getRecentShortVideoPlayRecord(int page, HttpCallback<ShortVideoHistoryRecordInfo> parser) {
        final String api = URLs.HOME_SHORT_VIDEO_PALYER_RECORE;
        String userId = TV_application.getInstance().userId;
        String deviceId = new DeviceIdUtil().getDeviceId(TV_application.getInstance());

        Map<String, String> args = new HashMap<>();
        args.put("user_id", ApiRequest.decrypt(userId));
        args.put("device_id", ApiRequest.decrypt(deviceId));
        args.put("page", ApiRequest.decrypt(String.valueOf(page)));

        // The tag is this fixed text, not a caller value.
        ApiRequest.sendEncryptedWithType(8193, api, args, parser, "getMainRecentlyShortVideoPlayRecord");
    }


    /**
     * 清空历史记录
     *
     * @param clearType 清空类型
     * @param parser    请求回调
     */
    public static void cleanHistory(String clearType, HttpCallback<HistoryCleanData> parser) {

        final String remoteUrl = URLs.CLEAN_HISTORY;
        final String devId = new DeviceIdUtil().getDeviceId(TV_application.getInstance());
        final String userId = TV_application.getInstance().userId;

        Map<String, String> args = new HashMap<>();
        args.put("type", ApiRequest.decrypt(clearType));
        args.put("user_id", ApiRequest.decrypt(userId));
        args.put("device_id", ApiRequest.decrypt(devId));

        // The tag is fixed to "requestCleanHistory".
        ApiRequest.sendEncryptedWithType(8193, remoteUrl, args, parser, "requestCleanHistory");
    }


    // 用户观看记录
    public static void getPlayRecord(String userId, int page, HttpCallback<HistoryListData> callback) {
        // the stats host, pointed at this machine by the "wellavex.server" setting when it is set
        final String api = UrlHelper.resolveUrl("http://stats.example/user/downwatchrecds");
        Map<String, String> args = new HashMap<>();
        // A nonce is sent, but no sign is built for this request.
        String nonce = MiscUtils.randomString();
        args.put("userid", ApiRequest.decrypt(userId));
        args.put("page", ApiRequest.decrypt(String.valueOf(page)));
        args.put("nonce", ApiRequest.decrypt(nonce));
        args.put("device_id", ApiRequest.decrypt(new DeviceIdUtil().getDeviceId(TV_application.getInstance())));
        ApiRequest.sendEncryptedWithType(8194, api, args, callback, "getPlayRecord");
    }


    public static void getSeriesVideoList(Object tag, String userId, String vid, String serieid, int page, HttpCallback<SeriesVideoListBean> callback) {
        final String api = URLs.SERIES_VIDEO_LIST;

        Map<String, String> parameters = new HashMap<>();
        parameters.put("serieid", ApiRequest.decrypt(serieid));
        parameters.put("vid", ApiRequest.decrypt(vid));
        parameters.put("user_id", ApiRequest.decrypt(userId));
        parameters.put("device_id", ApiRequest.decrypt(new DeviceIdUtil().getDeviceId(TV_application.getInstance())));
        // page is converted to text before ApiRequest.decrypt, as in the other paged requests.
        parameters.put("page", ApiRequest.decrypt(String.valueOf(page)));

        ApiRequest.sendEncryptedWithType(8193, api, parameters, callback, tag);
    }


    /**
     * 视频详情页广告
     *
     * @param position 广告位置
     * @param ids      sent as "args"
     * @param parser   请求回调
     */
    public static void getVideoDetailAd(String position, String ids, HttpCallback<SeriesVideoAd> parser) {
        final String url = URLs.VIDEO_DETAIL_AD;

        Map<String, String> params = new HashMap<>();
        // position and ids are sent raw through sendWithResponseType, with ids under the key
        // "args".
        params.put("position", position);
        params.put("args", ids);

        ApiRequest.sendWithResponseType(8193, url, params, parser, "requestAd");
    }


    /**
     * 短视频ding or cai
     *
     * @param tag      request Tag
     * @param videoID  video id
     * @param callback 请求接口
     */
    public static void postDingCai(Object tag, String videoID, String userID, int dingCaiType, HttpCallback<DingCaiEntity> callback) {
        final String api = URLs.SHORT_VIDEO_DING_CAI;
        Map<String, String> args = new HashMap<>();
        args.put("vid", ApiRequest.decrypt(videoID));
        args.put("user_id", ApiRequest.decrypt(userID));
        args.put("device_id", ApiRequest.decrypt(new DeviceIdUtil().getDeviceId(TV_application.getInstance())));
        // The int dingCaiType is sent as its decimal text.
        args.put("type", ApiRequest.decrypt(String.valueOf(dingCaiType)));

        ApiRequest.sendEncryptedWithType(8193, api, args, callback, tag);
    }


    /**
     * 上传当前视频数据
     *
     * @param isAdd    sent as action "1", otherwise "0"
     */
    public static void uploadShortVideoFavorites(Object tag, String vid, String userId, boolean isAdd,
                                                 HttpCallback<UploadShortVideoFavoritesBean> callback) {
        final String api = URLs.UPLOAD_SHORT_VIDEO_FAVORITES;
        Map<String, String> args = new HashMap<>();
        args.put("vid", ApiRequest.decrypt(vid));
        args.put("user_id", ApiRequest.decrypt(userId));
        // true maps to action "1" and false to "0".
        String action;
        if (isAdd) {
            action = "1";
        } else {
            action = "0";
        }
        args.put("action", ApiRequest.decrypt(action));
        args.put("device_id", ApiRequest.decrypt(new DeviceIdUtil().getDeviceId(TV_application.getInstance())));

        ApiRequest.sendEncryptedWithType(8193, api, args, callback, tag);
    }


    public static void getWeixinAccessToken(Object tag, String appId, String secret, String code, HttpCallback<MobileWeiXinLoginResult> callback) {

        // Trades a WeChat OAuth 2.0 authorization code for an access token; grant_type stays fixed
        // at authorization_code, and values go raw in insertion order.
        final String url = "https://api.weixin.qq.com/sns/oauth2/access_token";
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", appId);
        params.put("secret", secret);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        ApiRequest.sendWithResponseType(8194, url, params, callback, tag);
    }


    public static void validateWeixinToken(Object tag, String accessToken, String openID, HttpCallback<ValidationAccessTokenInfo> callback) {
        // Asks WeChat whether the access token is still valid for this openid.
        final String url = "https://api.weixin.qq.com/sns/auth";
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openID);
        ApiRequest.sendWithResponseType(8194, url, params, callback, tag);
    }


    public static void getCollectList(int page, HttpCallback<CollectVideoAndTopicResponse> callback) {
        final String api = URLs.HISTORY_COLLECT_LIST;

        Map<String, String> args = new LinkedHashMap<>();
        args.put("page", ApiRequest.decrypt("" + page));
        // userid is added only when getUserInfo returns non-null and the id text is non-empty.
        UserInfoEntity userInfo = TV_application.getInstance().getUserInfo();
        if (userInfo != null) {
            String userId = userInfo.getUserid().toString();
            if (!TextUtils.isEmpty(userId))
                args.put("userid", ApiRequest.decrypt(userId));
        }

        args.put("devid", ApiRequest.decrypt(new DeviceIdUtil().getDeviceId(TV_application.getInstance())));

        // Here times is sent without ApiRequest.decrypt, unlike getTopicCollectList.
        args.put("times", "" + System.currentTimeMillis());

        final String tag = "getCollectList";
        ApiRequest.sendEncryptedWithType(8193, api, args, callback, tag);
    }


    public static void postCollectWithTag(Object tag, String vid, String pgType, HttpCallback<CollectData> callback, String player) {
        // Same as postVideoCollect with player moved to the last parameter.
        postVideoCollect(tag, vid, pgType, player, callback);

    }

    public static void postCollectInfo(String aid, String pgType, HttpCallback<CollectInfoResponse> callback) {
        final String api = URLs.POST_COLLECT_INFO;
        Map<String, String> args = new HashMap<>();

        args.put("devid", ApiRequest.decrypt(new DeviceIdUtil().getDeviceId(TV_application.getInstance())));
        String userId = TV_application.getInstance().userId;
        args.put("userid", ApiRequest.decrypt(userId));

        args.put("aid", ApiRequest.decrypt(aid));

        args.put("pgtype", ApiRequest.decrypt(pgType));

        // The tag is the fixed text "postCollectInfo".
        args.put("times", ApiRequest.decrypt("" + System.currentTimeMillis()));

        final String tag = "postCollectInfo";
        ApiRequest.sendEncryptedWithType(8193, api, args, callback, tag);

    }




    /**
     * 视频 URL 鉴权地址加密
     *
     * @param duration    时间（毫秒）
     * @param videoLength 时间（毫秒）
     * @param rawVideoUrl 原视频 URL
     */
    public static String encryptVideoUrl(long duration, long videoLength, String rawVideoUrl) {
        Log.i("HttpManager", "encryptVideoUrlPCND--rawVideoUrl:" + rawVideoUrl);

        // Each value is truncated to seconds separately before adding: 90,500 ms and 30,900 ms
        // give 90 + 30 = 120, not 121.
        String authTime = String.valueOf(duration / 1000 + videoLength / 1000);   // CDN URl 鉴权时间

        String path = Uri.parse(rawVideoUrl).getPath();
        // With authTime 120, the signed text is the URL path, then "-120-0-0-", then the fixed key
        // constant.
        String prefix = path + "-" + authTime + "-0-0-";
        String key = "CDN_AUTH_KEY_PLACEHOLDER";
        String encodeURL = prefix + key;

        String auth_key = Md5Util.md5(encodeURL);
        // The result is the raw URL plus "?auth_key=120-0-0-" followed by the MD5 of that text.
        String pcndUrl = rawVideoUrl + "?auth_key=" + authTime + "-" + 0 + "-" + 0 + "-" + auth_key;
        Log.i("HttpManager", "encryptVideoUrlPCND--pcdnUrl:" + pcndUrl);

        return pcndUrl;
    }



    /**
     * 获取可跳转的直播 apps
     *
     * @param listApp  currently installed apps
     * @param callback 请求接口
     */
    public static void getLiveJumpApps(ArrayList<LiveAppInfo> listApp, HttpCallback<LiveJumpApps> callback) {
        String url = URLs.LIVE_JUMP_APP;

        Map<String, String> params = new HashMap<>();
        // Gson serializes the whole list as a JSON array string sent in "data", and "field" names
        // appid as the key field.
        String apps = new Gson().toJson(listApp);
        params.put("data", apps);
        params.put("field", "appid");
        String tag = "requestLiveApp";
        ApiRequest.sendWithResponseType(8194, url, params, callback, tag);
    }
}
