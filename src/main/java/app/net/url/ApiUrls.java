/*
 * Keeps server endpoint addresses as string constants grouped into nested holders, and each holder
 * computes its constants once, when it is first used. Most holders hand a relative path to
 * UrlHelper.resolveUrl, which prepends the base URL that UrlHelper fixed during its own
 * initialization. A constant therefore reflects the server settings in force then and never
 * changes afterwards. ProjectApi uses buildUrl instead, which joins a fixed scheme and host. The
 * holders initialize separately, so touching one group does not compute the others.
 */
package app.net.url;

/**
 * Api地址
 */
public final class ApiUrls {

    public static String buildUrl(String path) {
        return joinUrl("http", "project-api.example", path);
    }

    public static String joinUrl(String protocol, String prefix, String path) {
        return protocol + "://" + prefix + path;
    }

    /**
     * H5相关地址
     */
    public static final class H5Api {

        /**
         * H5推荐列表
         */
        public static final String h5Rec = UrlHelper.resolveUrl("/v2/fastsou/h5rec");

        /**
         * H5推荐列表统计
         */
        public static final String h5RecTj = UrlHelper.resolveUrl("/v2/fastsou/h5rectj");
    }


    /**
     * 儿童专区相关地址
     */
    public static final class ChildrenApi {

        /**
         * 儿童TOP
         */
        public static final String childrenTop = UrlHelper.resolveUrl("/v2/fastsourec/childrentop/");

        /**
         * 儿童分类
         */
        public static final String childrenType = UrlHelper.resolveUrl("/v2/fastsourec/childrentype/");

        /**
         * 儿童推荐
         */
        public static final String childrenRec = UrlHelper.resolveUrl("/v2/fastsourec/childrenrec/");
    }

    /**
     * 儿童专区黑名单模式相关地址(新版儿童)
     */
    public static final class ChildrenBlacklistApi {

        /**
         * 儿童专区黑名单模式
         */
        public static final String childrenBlacklist = UrlHelper.resolveUrl("/vp7/v10/user/childrenblacklist");
        /**
         * Like every field here, the three below are set in declaration order while
         * ChildrenBlacklistApi initializes. resolveUrl prepends the base prefix to each relative
         * path and keeps the path text as written, so a trailing slash, present or absent, stays
         * in the final address.
         */
        public static final String reportBlacklist = UrlHelper.resolveUrl("/vp7/v10/user/reportblacklist");
        /**
         * Paths in this holder mix version segments (/vp7/v10, /v3 and /v4). The segment is part
         * of each literal and nothing here rewrites it, so moving an endpoint to another version
         * means editing the string.
         */
        public static final String childrenPatternRec = UrlHelper.resolveUrl("/v3/fastsourec/childrenpatternrec");
        public static final String childrenSubjectList = UrlHelper.resolveUrl("/v4/user/childrensubjectlist");
    }

    /**
     * 老年模式相关地址
     */
    public static final class ElderApi {

        /**
         * 老年模式
         */
        public static final String elderPatternRec = UrlHelper.resolveUrl("/v3/fastsourec/elderspatternrec");
    }

    /**
     * 英雄榜相关接口
     */
    public static final class TopRecApi {
        /**
         * 获取英雄榜
         */
        public static final String appTopRec = UrlHelper.resolveUrl("/v3/fastsou/apptoprec");
    }

    /**
     * 健身相关接口地址
     */
    public static final class FitnessApi {
        /**
         * 健身TOP
         */
        public static final String fitnessTop = UrlHelper.resolveUrl("/v2/fastsourec/fitnesstop/");
        /**
         * 健身分类
         */
        public static final String fitnessType = UrlHelper.resolveUrl("/v2/fastsourec/fitnesstype/");
        /**
         * 健身推荐
         */
        public static final String fitnessRec = UrlHelper.resolveUrl("/v2/fastsourec/fitnessrec/");
    }

    /**
     * 漫画相关接口地址
     */
    public static final class MangaApi {

        /**
         * 漫画TOP
         */
        public static final String mangaTop = UrlHelper.resolveUrl("/v2/fastsourec/mangatop/");
        /**
         * 漫画分类
         */
        public static final String mangaType = UrlHelper.resolveUrl("/v2/fastsourec/mangatype/");
        /**
         * 漫画推荐
         */
        public static final String mangaRec = UrlHelper.resolveUrl("/v2/fastsourec/mangarec/");
    }

    /**
     * 心愿中心相关地址
     */
    public static final class WishApi {


        /**
         * This path ends in "/" but wishCmt does not, and resolveUrl neither adds nor strips
         * slashes. Text appended to the two therefore joins differently: "x" yields ".../wish/x"
         * here and ".../wishcmtx" on the next line.
         */
        public static final String wish = UrlHelper.resolveUrl("/v3/freestyleplay/wish/");
        public static final String wishCmt = UrlHelper.resolveUrl("/v3/freestyleplay/wishcmt");
    }

    /**
     * 体育相关接口地址
     */
    public static final class SportApi {

        /**
         * 体育TOP
         */
        public static final String sportTop = UrlHelper.resolveUrl("/v3/fastsourec/sporttop/");
        /**
         * 体育推荐
         */
        public static final String sportRec = UrlHelper.resolveUrl("/v3/fastsourec/sportrec/");
        /**
         * 体育频道投放
         */
        public static final String sportChannel = UrlHelper.resolveUrl("/v3/fastsou/sportchannel");
        /**
         * 播放页体育计划投放
         */
        public static final String planSport = UrlHelper.resolveUrl("/v4/plan/plansport");

        /**
         * 赛事投放
         */
        public static final String sportSingle = UrlHelper.resolveUrl("/v4/plan/sportsingle");
    }

    /**
     * 爽推碎片列表Path
     */
    public static final class TopicRealtimeApi {

        /**
         * Resolves the same relative path as TopicApi.topicList, so the two hold equal strings
         * when both holders initialize under the same server settings. They are separate fields,
         * and editing one path leaves the other unchanged.
         */
        public static final String playTopicList = UrlHelper.resolveUrl("/v4/play/gettopiclist/");
        /**
         * This path and the next start without a version segment, unlike most entries. resolveUrl
         * treats them the same way, prepending the prefix to "/fastsourealtime/pgrealinfo/" as
         * written.
         */
        public static final String pgRealInfo = UrlHelper.resolveUrl("/fastsourealtime/pgrealinfo/");
        public static final String topicCollect = UrlHelper.resolveUrl("/fastsouevent/topiccollect/");
    }

    /**
     * 首页History相关路径
     */
    public static final class TopicApi {

        /**
         * Shares its path with TopicRealtimeApi.playTopicList. Initializing this holder does not
         * initialize that one, so each resolves on its own first use.
         */
        public static final String topicList = UrlHelper.resolveUrl("/v4/play/gettopiclist/");
    }

    /**
     * 新版自定义导航
     */
    public static final class CustomApi {

        /**
         * 自定义推荐——导航
         */
        public static final String customTop = UrlHelper.resolveUrl("/v3/fastsourec/customtop");

        /**
         * 自定义推荐——二级页面
         */
        public static final String customRec = UrlHelper.resolveUrl("/v3/fastsourec/customrec");

        /**
         * 自定义推荐(旧)二级页面
         */
        public static final String customRecPage = UrlHelper.resolveUrl("/v3/fastsourec/getRecPage");

        /**
         * 自定义频道id接口
         */
        public static final String customNavId = UrlHelper.resolveUrl("/v2/fastsouhome/getNavId");
    }

    /**
     * 首页导航相关接口地址
     */
    public static final class NavApi {

        /**
         * 获取一级页面导航列表
         */
        public static final String newNav = UrlHelper.resolveUrl("/v2/fastsouhome/newnav");
        /**
         * 获取二级页面导航列表
         */
        public static final String getNav = UrlHelper.resolveUrl("/os/new/getnav");

        /**
         * 获取推荐统计
         */
        public static final String recOut = UrlHelper.resolveUrl("/v4/nav/recout");

        /**
         * 配置信息
         */
        public static final String config = UrlHelper.resolveUrl("/v2/fastsou/config/");

        /**
         * 服务器时间戳
         */
        public static final String time = UrlHelper.resolveUrl("/v2/fastsoun/time/");
        /**
         * 推送推荐
         */
        public static final String pushRec = UrlHelper.resolveUrl("/v2/fastsoun/pushrec/");
        /**
         * 推送推荐统计
         */
        public static final String pushRecTj = UrlHelper.resolveUrl("/v2/fastsoun/pushrectj/");
        /**
         * 主题、首页底纹icon等信息
         */
        public static final String indexChange = UrlHelper.resolveUrl("/v3/fastsouhome/getindexchange");
        /**
         * 获取消息提醒接口
         */
        public static final String messageAlert = UrlHelper.resolveUrl("/v4/nav/getmessagealert");
        /**
         * 消息提醒点击量接口
         */
        public static final String messageAlertClick = UrlHelper.resolveUrl("/v3/fastsou/messagealertclick");
        /**
         * MAC上报接口
         */
        public static final String macLog = UrlHelper.resolveUrl("/v4/maclog/domac");
        /**
         * 4K比例调整接口
         */
        public static final String device4kSupport = UrlHelper.resolveUrl("/v4/device4k/support");
    }

    /**
     * APP推荐相关地址
     */
    public interface AppRecApi {

        /**
         * APP推荐列表
         */
        String appRec = UrlHelper.resolveUrl("/v2/fastsou/apprec/");
        /**
         * APP推荐列表统计
         */
        String appRecTj = UrlHelper.resolveUrl("/v2/fastsou/apprectj");
        /**
         * 查询跳转接口
         */
        String jumpWord = UrlHelper.resolveUrl("/v4/nav/getjumpword");
    }

    /**
     * 视听标签相关接口地址
     */
    public interface VideoTagApi {
        /**
         * 视听标签列表
         */
        String myTagsPath = UrlHelper.resolveUrl("/v2/fastsousvd/getmytags/");

    }

    /**
     * 视听相关剧集接口
     */
    public interface VideoListApi {
        /**
         * The only field of this interface. Interface fields are implicitly public static final,
         * but because the initializer calls a method, the value is not a compile-time constant. It
         * is computed when the interface initializes on first access instead of being copied into
         * callers.
         */
        String videoListByTag = UrlHelper.resolveUrl("/v2/fastsousvd/svdlistbytag/");

    }

    /**
     * 播放页 剧集相关接口地址
     */
    public interface PlayDetailApi {

        /**
         * 根据vid获取相关视频信息和其他详情信息
         */
        String iqiyiDetail = UrlHelper.resolveUrl("/v3/fastsou/iqiyidetail");

        /**
         * 播放记录上报接口
         */
        String playRecord = UrlHelper.resolveUrl("/v3/record/playrecord");

        /**
         * 获取播放链接、概要信息和其他相关信息接口
         */
        String postDetailInfo = UrlHelper.resolveUrl("/v3/fastsou/postdetailinfo");

        /**
         * 删除播放记录
         */
        String delPlayRecord = UrlHelper.resolveUrl("/v3/record/delplayrecord");

        /**
         * 播放记录获取
         */
        String playRecordList = UrlHelper.resolveUrl("/v3/record/playrecordlist");

        /**
         * 播放页播放器投放(添加UI)
         */
        String player = UrlHelper.resolveUrl("/v3/fastsou/player");

        /**
         * 播放页漂浮投放
         */
        String spot = UrlHelper.resolveUrl("/v3/fastsou/spot");

        /**
         * 悬浮投放
         */
        String suspendAd = UrlHelper.resolveUrl("/v4/bst/suspendad");

        /**
         * 详情页投放
         */
        String detailAdvert = UrlHelper.resolveUrl("/v3/fastsou/detailadvert");
    }


    /**
     * 导演演员相关接口地址
     */
    public interface ActorApi {

        /**
         * 演员信息获取
         */
        String byActor = UrlHelper.resolveUrl("/v2/fastsou/getbyactor");

        /**
         * 导演信息获取
         */
        String playersPath = UrlHelper.resolveUrl("/v2/fastsou/getplayers/");

        /**
         * 剧集列表获取
         */
        String episodesPath = UrlHelper.resolveUrl("/v2/fastsou/episodes/");

        /**
         * 获取详情数据
         */
        String detail = UrlHelper.resolveUrl("/v2/fastsou/detail/");

        /**
         * 推荐列表
         */
        String recommend = UrlHelper.resolveUrl("/fsrecommend/pgrecommend/");

        /**
         * 评论列表
         */
        String pageComment = UrlHelper.resolveUrl("/v2/fastsou/pagecomment/");

        /**
         * 广告推荐
         */
        String adRec = UrlHelper.resolveUrl("/v2/fastsouhome/adRec");
    }

    /**
     * 首页接口地址
     */
    public static final class StartApi {

        /**
         * 获取配置信息
         */
        public static final String navConfig = UrlHelper.resolveUrl("/v4/nav/getconfigdata");
        /**
         * 启动页接口
         */
        public static final String start = UrlHelper.resolveUrl("/v2/fastsoun/start");
        /**
         * 启动页统计接口
         */
        public static final String startTj = UrlHelper.resolveUrl("/v2/fastsoun/starttj");
        /**
         * 手机提示接口
         */
        public static final String phonePrompt;

        /**
         * 启动页配置，包括公网验证，遥控器驱动切换开关
         */
        public static final String startConfig;

        static {
            UrlHelper.resolveUrl("/v4/nav/getnavbg");
            // The blank finals declared above get their only assignment in this block. Static
            // initialization follows textual order, so this block runs after the initializers of
            // navConfig, start and startTj.
            phonePrompt = UrlHelper.resolveUrl("/v4/plan/phoneprompt");
            startConfig = UrlHelper.resolveUrl("/v4/needpublic/startconfig");
        }

    }

    /**
     * Every address in this holder comes from buildUrl, so each uses plain http on the fixed
     * project host and ignores serverOverride and the flags that UrlHelper consults.
     */
    public final static class ProjectApi {
        /**
         * Version segments vary between entries (/v13, /v2) and are part of each literal;
         * planCount, for instance, is the project base followed by "/v13/plancount".
         */
        public final static String planCount = buildUrl("/v13/plancount");
        public final static String planInfo = buildUrl("/v2/planinfo");
        public final static String lastDuration = buildUrl("/v2/lastduration");
        public final static String upDownload = buildUrl("/v13/updownload");
        public final static String makeList = buildUrl("/v13/makelist");
        public final static String make = buildUrl("/v2/make");
        public final static String projectInfo = buildUrl("/v13/projectinfo");
        public final static String projectDel = buildUrl("/v13/projectdel");
        public final static String projectRestart = buildUrl("/v13/projectrestart");
        public final static String projectAdd = buildUrl("/v13/projectadd");
        public final static String myProject = buildUrl("/v13/myproject");
        /**
         * Blank finals that the static block below assigns. First access from another class runs
         * ProjectApi's initialization, including that block, before the value is read.
         */
        public final static String myProjectInfo;
        public final static String themeInfo2;

        static {
            buildUrl("/v2/themeinfo");
            myProjectInfo = buildUrl("/v13/myprojectinfo");
            themeInfo2 = buildUrl("/v2/themeinfo");
        }
    }

    /**
     * 我的界面地址统计
     */
    public static final class MyApi {

        /**
         * 更新信息
         */
        public static final String checkUpdate = UrlHelper.resolveUrl("/v2/fastsouhome/checkupdate/");

        /**
         * 授权码配置信息
         */
        public static final String authConfig = UrlHelper.resolveUrl("/fastsouauth/authconfig/");

        /**
         * 我的资料处理
         */
        public static final String my = UrlHelper.resolveUrl("/v3/fastsou/my");

        /**
         * vip信息处理
         */
        public static final String myVip = UrlHelper.resolveUrl("/v3/vip/myvip");
    }
}
