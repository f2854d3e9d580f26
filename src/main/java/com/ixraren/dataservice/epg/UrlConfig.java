/*
 * Holds the URL templates for EPG detail, carousel channel and schedule lists, SDK authentication,
 * live ids, cover images and match events, with separate copies for the SIT, PRE and PRD host
 * levels. A static initializer runs once, when the class is first used, and passes the release
 * templates through DnsUtil according to DataConfig.cibn_api and DataConfig.thirdIpStrategy. Each
 * getter then switches on Constants.HOST_LEVEL and returns one template with its %s placeholders
 * still unfilled. Because the rewrite happens only once, the DataConfig values must already be set
 * when this class is first touched, and later changes to them have no effect here.
 */
package com.ixraren.dataservice.epg;

import com.ixraren.protocols.Constants;
import com.ixraren.protocols.DataConfig;
import com.ixraren.ottplayer.util.DnsUtil;

public class UrlConfig {

    /**
     * Two placeholders, version then id; being public and non-final, it can be reassigned by any
     * code, and the static block rewrites it when cibn_api is false.
     */
    public static String LIVE_SHELTER_URL = "http://tv.api.vendor-a.example/common/station/logo?version=%s&id=%s";
    public static String LIVE_SHELTER_TEST_URL = "http://cms.demo.vendor-b.example/common/station/logo?version=%s&content_id=125125";
    /**
     * Fourteen placeholders, from ver through s; this template has no per-level copies, so
     * getEpgDetailUrl returns it whatever HOST_LEVEL is.
     */
    private static String EPG_DETAIL = "http://epg.androidtv.vendor-a.example/detail.api?ver=%s&userLevel=%s&platform=%s&appplt=%s&appid=%s&ppi=%s&appver=%s&vid=%s&auth=%s&virtual=%s&coverPre=%s&format=%s&c=%s&s=%s";
    /**
     * Four placeholders: token, version, appid, channel_id. It goes through checkUrl and then, if
     * cibn_api is false, through ChangeUrl_pptv, each step working on the previous step's output.
     */
    private static String CAROUSEL_PROGRAM_LIST = "http://tv.api.vendor-a.example/carousel/pprogram?type=2&token=%s&version=%s&appid=%s&channel_id=%s";
    /**
     * Returned by getCarsouleProgramList for both SIT and PRE.
     */
    public static String CAROUSEL_PROGRAM_LIST_DEBUG = "http://cms.demo.vendor-b.example/carousel/pprogram?type=2&token=%s&version=%s&appid=%s&channel_id=%s";

    //线上
    private static String OTT_SDK_AUTH_RELEASE = "http://gateway.vendor-a.example/ott-web/sdk/authenticate.do?source=%s&channelKey=%s";
    /**
     * Getters return the release templates at PRD and for any level outside SIT, PRE and PRD, and
     * the static block rewrites only these, so DnsUtil host changes never reach the test or
     * pre-release copies.
     */
    private static String OTT_SDK_CAROUSE_PROGRAMLIST_RELEASE = "http://gateway.vendor-a.example/ott-web/sdk/schedules.do?source=%s&channelKey=%s&channelId=%s";
    private static String OTT_SDK_CAROUSE_CHANNELLIST_RELEASE = "http://gateway.vendor-a.example/ott-web/sdk/channels.do?source=%s&channelKey=%s";
    /**
     * Four placeholders, the last being sign; it is rewritten only when cibn_api is false, never
     * by the IP-strategy step.
     */
    private static String OTT_SDK_LIVE_ID_RELEASE = "http://ops.epg.cdn.api.vendor-a.example/sport/detailId?client_id=%s&live_program_id=%s&version=%s&sign=%s";
    private static String OTT_SDK_LIVE_LOGO_RELEASE = "http://gateway.vendor-a.example/ott-web/config/cover.do?programId=%s&programRegisterType=1&competitionRegisterType=2&imageIdentification=%s&imageRegisterType=4&imageType=1";
    /**
     * Eight placeholders; getEpgDetailUrlUpdate may turn the path into simple_detail and drop the
     * trailing &difference=2.
     */
    private static String EPG_DETAIL_UPDATE = "http://api.epg.cdn.vendor-a.example/api/program/detail?programId=%s&format=%s&version=%s&appplt=%s&appid=%s&appversion=%s&ppi=%s&ottliscense=%s&difference=2";
    private static String OTT_CAROUSEL_CHANNEL_LIST = "http://api.epg.cdn.vendor-a.example/api/category/channels?version=%s&output=%s&format=json&categoryId=%s";
    /**
     * One placeholder, the channel id; version and format are fixed in the string.
     */
    private static String OTT_CAROUSEL_PROGRAM_LIST = "http://api.epg.cdn.vendor-a.example/api/channel/list_schdule?version=1.0&format=json&channelId=%s";
    private static String OTT_SDK_GET_IMAGE_RELEASE = "http://gateway.vendor-a.example/ott-web/config/image.do?identification=%s&type=1&registerType=4";

    // 测试环境
    private static String OTT_SDK_AUTH_TEST = "http://gateway-sit.vendor-c.example/ott-web/sdk/authenticate.do?source=%s&channelKey=%s";
    /**
     * SIT copies keep their hosts exactly as written, because the static block never touches them.
     */
    private static String OTT_SDK_CAROUSE_PROGRAMLIST_TEST = "http://gateway-sit.vendor-c.example/ott-web/sdk/schedules.do?source=%s&channelKey=%s&channelId=%s";
    private static String OTT_SDK_CAROUSE_CHANNELLIST_TEST = "http://gateway-sit.vendor-c.example/ott-web/sdk/channels.do?source=%s&channelKey=%s";
    private static String OTT_SDK_LIVE_ID_TEST = "http://ops.epg.vendor-qa.example/sport/detailId?client_id=%s&live_program_id=%s&version=%s&sign=%s";
    private static String OTT_SDK_LIVE_LOGO_TEST = "http://gateway-sit.vendor-c.example/ott-web/config/cover.do?programId=%s&programRegisterType=1&competitionRegisterType=2&imageIdentification=%s&imageRegisterType=4&imageType=1";
    /**
     * The SIT and PRE detail copies keep the release path and the same eight placeholders in the
     * same order, so one argument list formats whichever copy the level selects.
     */
    private static String EPG_DETAIL_UPDATE_BEBUG = "http://10.200.11.214:8080/ott-epg/api/program/detail?programId=%s&format=%s&version=%s&appplt=%s&appid=%s&appversion=%s&ppi=%s&ottliscense=%s&difference=2";
    private static String OTT_CAROUSEL_CHANNEL_LIST_DEBUG = "http://10.200.11.214:8080/ott-epg/api/category/channels?version=%s&output=%s&format=json&categoryId=%s";
    private static String OTT_CAROUSEL_PROGRAM_LIST_DEBUG = "http://10.200.11.214:8080/ott-epg/api/channel/list_schdule?version=1.0&format=json&channelId=%s";
    private static String OTT_SDK_GET_IMAGE_TEST = "http://gateway-sit.vendor-c.example/ott-web/config/image.do?identification=%s&type=1&registerType=4";

    // 预发布环境
    private static String EPG_DETAIL_UPDATE_PRERELEASE = "http://10.200.10.89:8080/ott-epg/api/program/detail?programId=%s&format=%s&version=%s&appplt=%s&appid=%s&appversion=%s&ppi=%s&ottliscense=%s&difference=2";
    private static String OTT_CAROUSEL_CHANNEL_LIST_PRERELEASE = "http://10.200.10.89:8080/ott-epg/api/category/channels?version=%s&output=%s&format=json&categoryId=%s";
    /**
     * The PRE SDK channel, schedule and auth copies share one host that differs from both the SIT
     * and release hosts.
     */
    private static String OTT_SDK_CAROUSE_CHANNELLIST_PRE_RELEASE = "http://ottbssweb-sit.vendor-c.example/ott-web/sdk/channels.do?source=%s&channelKey=%s";
    private static String OTT_CAROUSEL_PROGRAM_LIST_PRERELEASE = "http://10.200.10.89:8080/ott-epg/api/channel/list_schdule?version=1.0&format=json&channelId=%s";
    public static String CAROUSEL_PROGRAM_LIST_PRERELEASE = "http://10.200.10.89:8080/ott-epg/api/carousel/pprogram?type=2&token=%s&version=%s&appid=%s&channel_id=%s";
    private static String OTT_SDK_CAROUSE_PROGRAMLIST_PRE_RELEASE = "http://ottbssweb-sit.vendor-c.example/ott-web/sdk/schedules.do?source=%s&channelKey=%s&channelId=%s";
    private static String OTT_SDK_AUTH_PRE_RELEASE = "http://ottbssweb-sit.vendor-c.example/ott-web/sdk/authenticate.do?source=%s&channelKey=%s";

    //slive直播赛程列表接口
    private static String SN_CAROUSEL_PROGRAM_LIST = "http://gateway.vendor-a.example/ott-web/CarouselService/findByProductLine?productLineId=%s&version=%s&ssgw-channel=%s&version_num=%s&Channel_num=%s";
    /**
     * Five placeholders, ending in version_num and Channel_num; the PRE and SIT copies here point
     * at the same host.
     */
    private static String SN_CAROUSEL_PROGRAM_LIST_PRERELEASE = "http://gateway-sit.vendor-c.example/ott-web/CarouselService/findByProductLine?productLineId=%s&version=%s&ssgw-channel=%s&version_num=%s&Channel_num=%s";
    private static String SN_CAROUSEL_PROGRAM_LIST_DEBUG = "http://gateway-sit.vendor-c.example/ott-web/CarouselService/findByProductLine?productLineId=%s&version=%s&ssgw-channel=%s&version_num=%s&Channel_num=%s";

    //slive直播赛事事件列表接口
    private static String LIVE_EVENT_RELEASE = "http://gateway.vendor-a.example/ott-web/live/v1/showMatchEvent.do?sdspMatchId=%s&version_num=%s&Channel_num=%s";
    /**
     * Three placeholders: match id, version_num, Channel_num. This test copy serves both SIT and
     * PRE.
     */
    private static String LIVE_EVENT_TEST = "http://ottbssweb-sit.vendor-c.example/ott-web/live/v1/showMatchEvent.do?sdspMatchId=%s&version_num=%s&Channel_num=%s";

    /**
     * Read on every call to getEpgDetailUrlUpdate, so flipping it affects the next URL built
     * without reloading the class.
     */
    public static boolean simple_detail = false;

    static {
        // checkUrl runs before the cibn branch, so ChangeUrl_pptv below receives the already
        // checked value of these two fields.
        EPG_DETAIL = DnsUtil.checkUrl(EPG_DETAIL);
        CAROUSEL_PROGRAM_LIST = DnsUtil.checkUrl(CAROUSEL_PROGRAM_LIST);
        if (!DataConfig.cibn_api) {
            // Gateway and tv api templates go through ChangeUrl_pptv, while the three api.epg.cdn
            // templates at the end go through ChangeUrl_ott_ppttv.
            LIVE_SHELTER_URL = DnsUtil.ChangeUrl_pptv(LIVE_SHELTER_URL);
            EPG_DETAIL = DnsUtil.ChangeUrl_pptv(EPG_DETAIL);
            CAROUSEL_PROGRAM_LIST = DnsUtil.ChangeUrl_pptv(CAROUSEL_PROGRAM_LIST);
            OTT_SDK_AUTH_RELEASE = DnsUtil.ChangeUrl_pptv(OTT_SDK_AUTH_RELEASE);
            OTT_SDK_CAROUSE_PROGRAMLIST_RELEASE = DnsUtil.ChangeUrl_pptv(OTT_SDK_CAROUSE_PROGRAMLIST_RELEASE);
            OTT_SDK_CAROUSE_CHANNELLIST_RELEASE = DnsUtil.ChangeUrl_pptv(OTT_SDK_CAROUSE_CHANNELLIST_RELEASE);
            OTT_SDK_LIVE_ID_RELEASE = DnsUtil.ChangeUrl_pptv(OTT_SDK_LIVE_ID_RELEASE);
            OTT_SDK_LIVE_LOGO_RELEASE = DnsUtil.ChangeUrl_pptv(OTT_SDK_LIVE_LOGO_RELEASE);
            EPG_DETAIL_UPDATE = DnsUtil.ChangeUrl_ott_ppttv(EPG_DETAIL_UPDATE);
            OTT_CAROUSEL_CHANNEL_LIST = DnsUtil.ChangeUrl_ott_ppttv(OTT_CAROUSEL_CHANNEL_LIST);
            OTT_CAROUSEL_PROGRAM_LIST = DnsUtil.ChangeUrl_ott_ppttv(OTT_CAROUSEL_PROGRAM_LIST);
        }
        // This runs after the cibn branch, so the auth, channel, schedule and cover templates can
        // be rewritten twice, the second time on the first result; the image and live-event
        // templates are rewritten only here.
        if (DataConfig.thirdIpStrategy != DataConfig.IpStrategy.NORMAL) {
            OTT_SDK_AUTH_RELEASE = DnsUtil.ChangeUrlIpStrategy(OTT_SDK_AUTH_RELEASE);
            OTT_SDK_CAROUSE_CHANNELLIST_RELEASE = DnsUtil.ChangeUrlIpStrategy(OTT_SDK_CAROUSE_CHANNELLIST_RELEASE);
            OTT_SDK_CAROUSE_PROGRAMLIST_RELEASE = DnsUtil.ChangeUrlIpStrategy(OTT_SDK_CAROUSE_PROGRAMLIST_RELEASE);
            OTT_SDK_LIVE_LOGO_RELEASE = DnsUtil.ChangeUrlIpStrategy(OTT_SDK_LIVE_LOGO_RELEASE);
            OTT_SDK_GET_IMAGE_RELEASE = DnsUtil.ChangeUrlIpStrategy(OTT_SDK_GET_IMAGE_RELEASE);
            LIVE_EVENT_RELEASE = DnsUtil.ChangeUrlIpStrategy(LIVE_EVENT_RELEASE);
        }
    }

    /**
     * No HOST_LEVEL check, so SIT and PRE builds also get the DnsUtil-processed template.
     */
    public static String getEpgDetailUrl() {
        return EPG_DETAIL;
    }

    public static String getCarsouleProgramList() {
        // Switching on an enum throws NullPointerException if HOST_LEVEL is null. PRE falls back
        // to the debug copy, not the public pre-release one.
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return CAROUSEL_PROGRAM_LIST_DEBUG;
            case PRE:
                return CAROUSEL_PROGRAM_LIST_DEBUG;
            case PRD:
                return CAROUSEL_PROGRAM_LIST;
        }
        return CAROUSEL_PROGRAM_LIST;
    }

    public static String getEpgDetailUrlUpdate() {
        // Starting from the release copy means a level outside the three cases still returns a
        // usable template.
        String url = EPG_DETAIL_UPDATE;
        switch (Constants.HOST_LEVEL) {
            case SIT:
                url = EPG_DETAIL_UPDATE_BEBUG;
                break;
            case PRE:
                url = EPG_DETAIL_UPDATE_PRERELEASE;
                break;
            case PRD:
                url = EPG_DETAIL_UPDATE;
                break;
        }
        if (simple_detail) {
            // String.replace changes every occurrence:
            // ".../api/program/detail?programId=%s...&ottliscense=%s&difference=2" becomes
            // ".../api/program/simple_detail?programId=%s...&ottliscense=%s", still with eight
            // placeholders. Any other "detail" in the URL would be renamed too.
            url = url.replace("detail", "simple_detail").replace("&difference=2", "");
        }
        return url;
    }

    /**
     * Each of the three levels maps to its own host; only the PRD one may have been rewritten by
     * DnsUtil.
     */
    public static String getOttSdkAuthUrl() {
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return OTT_SDK_AUTH_TEST;
            case PRE:
                return OTT_SDK_AUTH_PRE_RELEASE;
            case PRD:
                return OTT_SDK_AUTH_RELEASE;
        }
        return OTT_SDK_AUTH_RELEASE;

    }

    /**
     * Two placeholders, source and channelKey, in every copy, so callers format them the same way
     * at any level.
     */
    public static String getOttSdkChannelList() {
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return OTT_SDK_CAROUSE_CHANNELLIST_TEST;
            case PRE:
                return OTT_SDK_CAROUSE_CHANNELLIST_PRE_RELEASE;
            case PRD:
                return OTT_SDK_CAROUSE_CHANNELLIST_RELEASE;
        }
        return OTT_SDK_CAROUSE_CHANNELLIST_RELEASE;

    }

    /**
     * Three placeholders at every level, the third being channelId.
     */
    public static String getOttSdkProgramList() {
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return OTT_SDK_CAROUSE_PROGRAMLIST_TEST;
            case PRE:
                return OTT_SDK_CAROUSE_PROGRAMLIST_PRE_RELEASE;
            case PRD:
                return OTT_SDK_CAROUSE_PROGRAMLIST_RELEASE;
        }
        return OTT_SDK_CAROUSE_PROGRAMLIST_RELEASE;

    }

    /**
     * Three placeholders at every level: version, output, categoryId.
     */
    public static String getOTTCarouselChannelList() {
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return OTT_CAROUSEL_CHANNEL_LIST_DEBUG;
            case PRE:
                return OTT_CAROUSEL_CHANNEL_LIST_PRERELEASE;
            case PRD:
                return OTT_CAROUSEL_CHANNEL_LIST;
        }
        return OTT_CAROUSEL_CHANNEL_LIST;
    }

    /**
     * Only the channel id is filled; all three copies hard-code version 1.0 and JSON format.
     */
    public static String getOTTCarsouleProgramList() {
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return OTT_CAROUSEL_PROGRAM_LIST_DEBUG;
            case PRE:
                return OTT_CAROUSEL_PROGRAM_LIST_PRERELEASE;
            case PRD:
                return OTT_CAROUSEL_PROGRAM_LIST;
        }
        return OTT_CAROUSEL_PROGRAM_LIST;
    }

    /**
     * Five placeholders in each SN copy, in the same order.
     */
    public static String getSNCarsouslProgramList() {
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return SN_CAROUSEL_PROGRAM_LIST_DEBUG;
            case PRE:
                return SN_CAROUSEL_PROGRAM_LIST_PRERELEASE;
            case PRD:
                return SN_CAROUSEL_PROGRAM_LIST;
        }
        return OTT_CAROUSEL_PROGRAM_LIST;
    }

    /**
     * SIT and PRE share the test template, so only PRD sees the release host rewritten when
     * cibn_api is false.
     */
    public static String getLiveIdUrl() {
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return OTT_SDK_LIVE_ID_TEST;
            case PRE:
                return OTT_SDK_LIVE_ID_TEST;
            case PRD:
                return OTT_SDK_LIVE_ID_RELEASE;
        }
        return OTT_SDK_LIVE_ID_RELEASE;
    }

    /**
     * Two placeholders, programId and imageIdentification, with the register and image types fixed
     * in the string.
     */
    public static String getOttSdkLogoCover() {
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return OTT_SDK_LIVE_LOGO_TEST;
            case PRE:
                return OTT_SDK_LIVE_LOGO_TEST;
            case PRD:
                return OTT_SDK_LIVE_LOGO_RELEASE;
        }
        return OTT_SDK_LIVE_LOGO_RELEASE;
    }

    /**
     * Only PRD, or a level outside the three cases, gets the template that the IP-strategy step
     * may have rewritten.
     */
    public static String getLiveEvenUrl() {
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return LIVE_EVENT_TEST;
            case PRE:
                return LIVE_EVENT_TEST;
            case PRD:
                return LIVE_EVENT_RELEASE;
        }
        return LIVE_EVENT_RELEASE;
    }

    /**
     * One placeholder, the image identification; SIT and PRE both use the test host.
     */
    public static String getOTTSdkCarouseVodLogoUrl() {
        switch (Constants.HOST_LEVEL) {
            case SIT:
                return OTT_SDK_GET_IMAGE_TEST;
            case PRE:
                return OTT_SDK_GET_IMAGE_TEST;
            case PRD:
                return OTT_SDK_GET_IMAGE_RELEASE;
        }
        return OTT_SDK_GET_IMAGE_RELEASE;
    }
}
