/*
 * Records download clicks for other apps as analytics events through StatsTracker. launchDownload
 * first offers the package to trackLiveApp, which looks it up in the live-channel key table and
 * sends that key. Only packages outside that table reach the second switch, which sends a fixed
 * event or, for unlisted packages, "download_" plus the package name. reportAppRecommend
 * separately sends a generic recommendation event and then a label taken from StatsTracker's app
 * name table.
 */
package app.common.track;

import android.content.Context;

public class AppDownloadLauncher {

    /**
     * Returns null for packages outside the table, which trackLiveApp treats as not a live app. A
     * null pkg throws NullPointerException because a String switch dereferences its argument, so
     * callers check for empty first.
     */
    public static String mapLiveChannelKey(String pkg) {
        switch (pkg) {
            case "com.vst.live":             return "download_live_vst";
            case "com.moretv.android":       return "download_live_dianshimao";
            case "cn.cibntv.ott":            return "download_live_cibn";
            case "com.elinkway.tvlive2":     return "download_live_dianshijia";
            case "com.douyu.xl.douyutv":     return "download_live_douyu";
            case "com.gameabc.esportsgo":    return "download_dianjing_go";
            case "cn.beevideo":              return "download_live_mifeng";
            case "com.yusi.app.mv4tv":       return "download_gaoqingmv";
            case "tvfan.tv":                 return "download_live_dianshifen";
            case "com.duowan.kiwitv":        return "download_live_huya";
            case "tg.zhibodi.browser2":      return "download_live_zhibodi";
            case "com.panda.videolivetv":    return "download_live_pandatv";
            case "com.gameabc.zhanqiAndroidTv": return "download_live_zhanqitv";
            case "com.tencent.tv.qie.qietv": return "download_live_qie";
            case "com.ixraren.tvsports":        return "download_live_pptv";
            case "com.mylove.galaxy":        return "download_live_yunshi";
            case "com.lovetv.jslive":        return "download_live_wangluo";
            case "com.ashd.live":            return "download_live_aishang";
            case "com.fasthdtv.com":         return "download_live_flash";
            default:                         return null;
        }
    }

    public static boolean trackLiveApp(String packageName) {
        // Null or empty names return false before the lookup, so the switch never sees null.
        if (android.text.TextUtils.isEmpty(packageName)) return false;

        String key = mapLiveChannelKey(packageName);
        if (key != null) {
            // One event is sent for a recognised package, and true tells launchDownload to stop
            // there.
            StatsTracker.getInstance().trackEvent(key);
            return true;
        }
        return false;
    }

    public static void launchDownload(Context context, String packageName) {
        // Null or empty names send nothing.
        if (android.text.TextUtils.isEmpty(packageName)) return;

        // Live apps are tracked once and return here. Packages in both switches, such as
        // com.moretv.android, cn.beevideo or com.ixraren.tvsports, never reach their case below.
        if (trackLiveApp(packageName)) return;

        switch (packageName) {
            case "net.myvst.v2":       StatsTracker.getInstance().trackEvent("download_vst"); break;
            case "com.fun.tv":         StatsTracker.getInstance().trackEvent("download_bai_shi_tong"); break;
            case "com.luxtone.tuzi3":  StatsTracker.getInstance().trackEvent("download_tu_zi"); break;
            case "com.moretv.android": StatsTracker.getInstance().trackEvent("download_dian_shi_mao"); break;
            case "cn.com.wasu.main":   StatsTracker.getInstance().trackEvent("download_huashu"); break;
            case "com.cibn.tv":        StatsTracker.getInstance().trackEvent("download_youku"); break;
            case "com.ktcp.video":     StatsTracker.getInstance().trackEvent("download_qq"); break;
            case "cn.beevideo":        StatsTracker.getInstance().trackEvent("download_mifeng"); break;
            case "cn.cibntv.ott":      StatsTracker.getInstance().trackEvent("download_cibn"); break;
            case "com.sohuott.tv.vod": StatsTracker.getInstance().trackEvent("download_souhu"); break;
            case "com.molitv.android": StatsTracker.getInstance().trackEvent("download_moli"); break;
            // All three package variants share one event name.
            case "com.gitvdemo.video":
            case "com.gitvdemoyfk.video":
            case "com.gitvdemobsl.video": StatsTracker.getInstance().trackEvent("download_iqiyi"); break;
            case "tvfan.tv":           StatsTracker.getInstance().trackEvent("download_dianshifen"); break;
            case "com.yusi.app.mv4tv": StatsTracker.getInstance().trackEvent("download_gaoqingmv"); break;
            case "com.togic.livevideo":StatsTracker.getInstance().trackEvent("download_taijie"); break;
            case "com.yuedong.fitness.tv": StatsTracker.getInstance().trackEvent("download_yuejianshen"); break;
            case "com.zalnera.androidxl":
            case "com.ixraren.tvsports":  StatsTracker.getInstance().trackEvent("download_pptv"); break;
            case "com.voole.epg":      StatsTracker.getInstance().trackEvent("download_cibnhaoyou"); break;
            case "com.konka.voole.video": StatsTracker.getInstance().trackEvent("download_xiaok"); break;
            case "com.starcor.mango":  StatsTracker.getInstance().trackEvent("download_mgtv"); break;
            case "com.vcinema.client.tv": StatsTracker.getInstance().trackEvent("download_nangua"); break;
            case "com.android.launcher1905": StatsTracker.getInstance().trackEvent("download_1905"); break;
            case "com.dluxtv.shafamovie": StatsTracker.getInstance().trackEvent("download_shafayuanxian"); break;
            case "cooltv.tv":          StatsTracker.getInstance().trackEvent("download_xiaoku"); break;
            case "com.xiaodianshi.tv.yst": StatsTracker.getInstance().trackEvent("download_bilibili"); break;
            // Unlisted packages still produce an event built from the raw name; for example,
            // "org.sample.tv" sends "download_org.sample.tv".
            default:                   StatsTracker.getInstance().trackEvent("download_" + packageName); break;
        }
    }

    public static void reportAppRecommend(String packageName) {
        // Calling getInstance here also fills appNames through the constructor before the lookup
        // below reads it, even if trackEvent then drops the event.
        StatsTracker.getInstance().trackEvent("app_tuijian");
        String label;
        // Bundle.getString gives null for an unknown key and isEmpty treats null as empty, so an
        // unknown package is labelled "APP_" plus its name, such as "APP_org.sample.tv". Known
        // packages send their mapped label.
        if (android.text.TextUtils.isEmpty(StatsTracker.appNames.getString(packageName))) {
            label = "APP_" + packageName;
        } else {
            label = StatsTracker.appNames.getString(packageName);
        }
        StatsTracker.getInstance().trackEvent(label);
    }
}
