/*
 * Builds every server endpoint address once, at class initialization, by appending a fixed path to
 * a shared base address. The static block sets the base before the constants below it are
 * computed. Callers read the public constants directly, and nothing changes them afterward.
 */
package com.tv.wellavex.api;

import com.tv.wellavex.utils.PrefKey;

import android.support.v4.a.a_2;

import java.io.Serializable;

/**
 * Static fields are not serialized, so an instance carries none of these addresses.
 */
public final class ApiUrls implements Serializable {
    /**************************** 网络接口地址 *************************/

    private static String baseUrl;

    static {
        // 读取测试地址开关，结果不影响基础地址
        a_2.a(PrefKey.TEST_URL, false);
        // The base is assigned unconditionally, so the preference read above has no effect on any
        // address. Static initializers run in textual order, so this block must stay above the
        // constants; otherwise each would be built from a null base and begin with "null".
        baseUrl = "http://" + "api.example/";
    }

    //搜神的Key
    public static final String vodKeyUrl = baseUrl + "admin/fastsouVEncrypt/vodkey";

    //搜神
    public static final String souUrl = baseUrl + "Admin/AppsouVEncrypt/sou";

    //配置信息
    public static final String configUrl = baseUrl + "api/config.php";

    //搜神排行榜
    public static final String topUrl = baseUrl + "Admin/AppsouVEncrypt/top";

    //搜神回调
    public static final String soukeyUrl = baseUrl + "Admin/AppsouVEncrypt/soukey";

    //直播回调
    public static final String livekeyUrl = baseUrl + "Admin/AppsouVEncrypt/livekey";

    //广告数据(热门、推荐)
    public static final String pageIndexTopUrl = baseUrl + "FastsouVEncrypt/page_indextop";

    //电影章节列表
    public static final String vodListUrl = baseUrl + "admin/fastsouVEncrypt/getVodList";

    //排行榜
    public static final String rankUrl = baseUrl + "Admin/FastsouVEncrypt/rank";

    //首页今日热播
    public static final String indexbUrl = baseUrl + "Admin/FastsouVEncrypt/indexb";

    //历史记录
    public static final String historyUrl = baseUrl + "Admin/FastsouVEncrypt/history";

    //搜索页热词
    public static final String indexTopUrl = baseUrl + "Admin/FastsouVEncrypt/indextop";

    //详情界面：猜你喜欢列表
    public static final String topicListUrl = baseUrl + "Admin/FastsouVEncrypt/getTopicList";

    //详情界面：猜喜回调
    public static final String topicKeyUrl = baseUrl + "Admin/FastsouVEncrypt/topickey";

    /**
     * Paths differ in letter case ("Admin" versus "admin") and some lack the "Admin" prefix. Each
     * is concatenated exactly as written, so any casing the server expects must be preserved when
     * editing them.
     */
    public static final String ixKeyUrl = baseUrl + "Admin/FastsouVEncrypt/ixkey";

    //详情地址栏
    public static final String detailUrl = baseUrl + "FastsouVEncrypt/detail";
    //播放线路
    public static final String playersUrl = baseUrl + "Admin/FastsouVEncrypt/getplayers";


    //快搜com
    //分类列表
    public static final String holesTypeListUrl = baseUrl + "fastsoucom/holestypelist";

    //推荐列表
    public static final String pickHolesUrl = baseUrl + "fastsoucom/pickholes";

    //电影章节列表
    public static final String episodesUrl = baseUrl + "fastsoucom/episodes";

    //电影章节列表回调
    public static final String episodesKeyUrl = baseUrl + "fastsoucom/episodeskey";

    //更新
    public static final String updateUrl = baseUrl + "api/update.php";
}
