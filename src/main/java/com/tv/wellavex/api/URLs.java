/*
 * Gathers the server endpoints the app calls as string constants, fixed once when the interface is
 * first initialized. beginHost reads the host from a JVM system property a single time. That host
 * is joined with SCHEME into URL_API_HOST. Every address except URL_API_APPDOWNNUM is that base
 * followed by a path. Interface fields initialize in textual order, so HOST must stay above
 * URL_API_HOST and everything built from it; moved below, it would still be null when they are
 * built. Callers only read these strings; nothing here sends a request.
 */
package com.tv.wellavex.api;

import java.io.Serializable;

/**
 * 
 * 存放url链接
 * 
 */
public interface URLs extends Serializable {
    /**
     * Evaluated once, during interface initialization, so setting the property later in the run
     * changes neither HOST nor any address built from it. A port in the value ends up inside
     * URL_API_HOST.
     */
    String HOST = beginHost();
    /**
     * ONLINE_HOST, BACKUP_HOST and the two testing hosts are plain constants; none of them feeds
     * URL_API_HOST, which takes only HOST.
     */
    String ONLINE_HOST = "api.online.example";
    String BACKUP_HOST = "api.backup.example";
    String TESTING_HOST_TEST = "192.168.16.180";
    String TESTING_HOST = "api.testing.example";
    /**
     * A compile-time constant, so it is inlined where used and holds its value whatever its
     * position relative to HOST.
     */
    String SCHEME = "http";
    /**
     * 获取当前应用需要请求的服务器域名
     * @return host
     */
    private static String beginHost () {
        // The setting "wellavex.server" (host[:port], the server stand-in sets it) names the
        // server; without it, this machine. ONLINE_HOST is never called.
        return System.getProperty("wellavex.server", "127.0.0.1");
    }
    /**
     * An absolute address on its own host, so the wellavex.server setting does not move it.
     */
    String URL_API_APPDOWNNUM = "http://downloads.example/apinew/downnum.php"; //下载记录
    String URL_API_HOST = SCHEME + "://" + HOST;
    //测试
    String DES_TEST_URL_ALBUM_STATICTRAL = URL_API_HOST + "/admin/fastsouVEncrypt/vodkey/";    //搜索推荐图、推荐标签、推荐选集等URL
    String DES_TEST_Search_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/sou/";  //搜索URL
    String DES_TEST_Apps_ADD = URL_API_HOST + "/api/config.php";   //应用分类URL
    String DES_TEST_All_appsou_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/top/";    //分类最新榜URL
    String DES_TEST_SEND_SELETON_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/soukey/";    //一级分类URL
    String DES_TEST_SEND_LIVE_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/livekey/";  //直播栏目URL
    // The search portal (api/HttpApi, screen/*) reads the same addresses under these names.
    String Search_ADD = DES_TEST_Search_ADD;
    /**
     * Each alias is initialized from the DES_TEST_ constant next to it, so both names hold the
     * same string; editing the DES_TEST_ value changes both.
     */
    String Apps_ADD = DES_TEST_Apps_ADD;
    String All_appsou_ADD = DES_TEST_All_appsou_ADD;
    String SEND_SELETON_ADD = DES_TEST_SEND_SELETON_ADD;
    String SEND_LIVE_ADD = DES_TEST_SEND_LIVE_ADD;
    String HOT_LIST = URL_API_HOST + "/Admin/AppsouVEncrypt/hot/";  //热门列表
    String CHANNEL_NAME = URL_API_HOST + "/Admin/AppsouVEncrypt/live/";  //直播频道名称
    String SEND_CLICK_NUM = URL_API_HOST + "/Admin/AppsouVEncrypt/clicknum/";  //直播和热门点击量
    String DES_TEST_URL_MAIN_VIDEO_LIST = URL_API_HOST + "/FastsouVEncrypt/page_indextop/";
    String DES_TEST_URL_MAIN_LIVE_LIST_NEW = URL_API_HOST + "/admin/fastsouVEncrypt/getVodList/";
    String DES_TEST_URL_ALBUM_VISIT = URL_API_HOST + "/Admin/FastsouVEncrypt/topickey/";             //专题链接
    String DES_TEST_URL_HOME_ITEM_VISIT = URL_API_HOST + "/v2/fastsouhome/viewinc/"; //首页item datastring 请求地址
    String DES_TEST_VIDEO_SOURCE = URL_API_HOST + "/Admin/FastsouVEncrypt/getplayers/";  //视频源

    String ANTHOLOGY = URL_API_HOST + "/v2/fastsou/episodes/";  //选集
    String BOOT_RECOMMENDED = URL_API_HOST + "/fastsoucom/pagerecommend/";  //开机推荐项
    String PLAY_STATISTIC = URL_API_HOST + "/fastsoucom/episodeskey/";  //播放统计
    String NOW_TIME = URL_API_HOST + "/fastsoucom/nowtime/";  //获取服务器时间
    String PREVUES = URL_API_HOST + "/fastsoucom/pageprevues/";  //获取预告片

    String WEIXIN_LOGIN  = URL_API_HOST + "/fastsouauth/loginurl/";
    String WEIXIN_LOGIN_GET_USER_INFO = URL_API_HOST + "/fastsouauth/userinfo/";
    /**
     * Most paths end in a slash, but this one, PAYMENT_VIDEO_GOODS_INFO, GET_SYNC_CLASS,
     * SHORT_VIDEO_DING_CAI and the ad and detail statistics addresses do not. A caller appending a
     * segment to them must add the separator itself.
     */
    String GET_WEIXIN_LOGIN_DATA = URL_API_HOST + "/fastsouauth/authconfig";
    String HISTORY_COLLECT_LIST = URL_API_HOST + "/fastsourealtime/pagecollectlist/";
    String TOPIC_COLLECT_LSIT = URL_API_HOST + "/fastsourealtime/topiccollectlist/";
    String TV_FETCH_WEIXIN_USER_INFO_URL = URL_API_HOST + "/fastsouauth/chkwxuser_v3/";
    String POST_VIDEO_COLLECT = URL_API_HOST + "/fastsouevent/pagecollect/";
    String LIVE_SUBJECT_URL = URL_API_HOST + "/Fastsouzhibo/zbtopic/";//直播专题列表
    String LIVE_SUBJECT_ADD = URL_API_HOST + "/fastsouevent/zbtopickey/";//直播详情链接 第三个值为：专题的key（topickey）
    String NEW_NEAR_TRAILER = URL_API_HOST + "/v2/fastsouhome/movieticket/"; //新近预告片
    String POST_COLLECT_INFO = URL_API_HOST + "/fastsourealtime/pgrealinfo/"; //历史收藏详情
    String DELETE_COLLECTLIST = URL_API_HOST + "/fastsourealtime/delcollectlist/"; //删除历史收藏列表
    String SHORT_VIDEO_STATISTICAL_URL = URL_API_HOST + "/v2/appsou/dianbocount/";
    String SEARCH_RESULT_CLICK_URL = URL_API_HOST + "/v2/appsou/searchcount/"; //搜索结果点击统计
    String SEARCH_NO_RESULT_URL = URL_API_HOST + "/v2/appsou/searchnullcount/"; //搜索无结果统计
    String HOT_SELECT = URL_API_HOST + "/v2/fastsoulive/hot/"; //专题首页
    String MAIN_LIVE_TOP_LIST = URL_API_HOST + "/v2/fastsoulive/top/"; //直播最新榜
    String MAIN_LIVE_EXTRA_LIST = URL_API_HOST + "/v2/fastsoulive/liverec/"; //直播专题页直播推荐列表
    String MAIN_LIVE_TIME_TABLE_LIST = URL_API_HOST + "/v2/fastsoulive/timetable/"; //直播节目时间表
    String MAIN_LIVE_STATISTIC = URL_API_HOST + "/v2/fastsoulive/viewinc/"; // 运营位直播上报接口
    String MAIN_COMMON_STATISTIC = URL_API_HOST + "/v2/fastsourec/viewinc/"; // 运营位上报接口
    String CREATE_ORDER = URL_API_HOST + "/v2/fastsoupay/createorder/"; // 生成订单接口
    String PAYMENT_VIDEO_INFO = URL_API_HOST + "/v2/fastsou/playepisode/"; // 付费视频的详情
    String PAYMENT_VIDEO_GOODS_INFO = URL_API_HOST + "/v2/fastsou/playvideo"; // 获取支付视频的商品信息
    String UPLOAD_SHORT_VIDEO_FAVORITES = URL_API_HOST + "/v2/fastsousvd/collect/"; //短视频收藏上报
    String QUERY_SHORT_VIDEO_FAVORITES = URL_API_HOST + "/v2/fastsousvd/getcollection/"; //短视频收藏查询
    String HOME_MINE_SHORT_VIDEO_COLLECT = URL_API_HOST + "/v2/fastsousvd/getcollectionlist/"; //短视频我的收藏
    String HOME_SHORT_VIDEO_PALYER_RECORE = URL_API_HOST + "/v2/fastsousvd/gethistorylist/"; //短视频播放历史记录
    String SHORT_VEDIO_SHARE_CLICK = URL_API_HOST + "/v2/fastsousvd/sharelog/"; //短视频分享点击统计
    String DOWNLOAD_APP_STATISTIC = URL_API_HOST + "/v2/appsou/downapplog/"; //下载统计
    String VIDEO_COLLECT_CLEAR = URL_API_HOST + "/v2/fastsousvd/cleancollectionlist/"; //短视频清除收藏列表
    String SERIES_VIDEO_LIST = URL_API_HOST + "/v2/fastsousvd/getserievideo/"; //短视频系列视频列表
    String GET_SYNC_CLASS = URL_API_HOST + "/v2/fastsou/getsyncclass";//直播/栏目分类
    String SHORT_VIDEO_DING_CAI = URL_API_HOST + "/v2/fastsousvd/ding"; //短视频顶踩功能
    String SHORT_VIDEO_SUBSCRIBE_FETCH = URL_API_HOST + "/v2/fastsousvd/getmytags/"; //用户是否订阅短视频子分类
    String SHORT_VIDEO_SUBSCRIBE = URL_API_HOST + "/v2/fastsousvd/subscribe/"; //短视频订阅操作

    String LIVE_LIST = URL_API_HOST + "/v2/fastsoulive/livelist/"; //直播主推荐 直播电视栏 列表
    String LIVE_ZHIBO = URL_API_HOST + "/v2/fastsoun/live/"; //直播数据
    String VIDEO_DETAIL_DATA = URL_API_HOST + "/fastsousvd/svddetail/"; //短视频详情
    String CLEAN_HISTORY = URL_API_HOST + "/v2/fastsou/cleanhistory/"; //清除历史记录
    String VIP_VIDEO_PREVUE = URL_API_HOST + "/v2/fastsou/vipprevue/"; //获取直播vip预告片
    String VIDEO_DETAIL_AD = URL_API_HOST + "/v2/fastsouad/ad"; //获取短视频详情页广告
    String VIDEO_DETAIL_AD_CLICK_STATISTICS = URL_API_HOST + "/v2/fastsouad/tj"; //短视频详情页广告点击及曝光统计
    String DETAIL_HEADER_AD_CLICK_STATISTICS = URL_API_HOST + "/v3/fastsou/detailinc"; //详情页头部广告的曝光与点击统计
    /**
     * LIVE_CCTV_URL and LIVE_PLACE_URL are LIVE_TV_URL's path with a catid query already attached.
     * Any further query parameter on them must be joined with & rather than ?.
     */
    String LIVE_CCTV_URL = URL_API_HOST + "/admin/fastsou/indexb_list?catid=4"; //cctv列表
    String LIVE_PLACE_URL = URL_API_HOST + "/admin/fastsou/indexb_list?catid=6";//地方台列表
    String LIVE_TV_URL    = URL_API_HOST + "/admin/fastsou/indexb_list";     //当前用户可以收看的所有直播列表
    String LIVE_JUMP_APP    = URL_API_HOST + "/v2/fastsou/jumpapp";     //直播娱乐列表
    String VIDEO_DETAIL_DANMU_LIST = URL_API_HOST + "/v2/fastsou/pagecomment";  //弹幕列表
    String APP_OPEN_COUNT = URL_API_HOST + "/os/tong/deviceappopen/"; // 应用开启次数
}
