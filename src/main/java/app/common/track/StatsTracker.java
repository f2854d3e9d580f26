/*
 * Sends named analytics events to the MobclickAgent and TCAgent SDKs through one lazily created
 * shared instance, and holds a table from package names to labels that AppDownloadLauncher reads.
 * Creating the instance fills that static table. Every send is dropped while TV_application
 * reports isInitialized as false.
 */
package app.common.track;

import android.os.Bundle;

import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.TV_application;
import com.umeng.analytics.MobclickAgent;

public class StatsTracker {

    /**
     * Static, and filled only by the constructor, so it stays empty until getInstance first runs;
     * each fill rewrites the same keys rather than adding entries.
     */
    public static Bundle appNames = new Bundle();
    public static StatsTracker instance = null;

    /**
     * synchronized, so concurrent first calls through here create only one instance.
     */
    public static synchronized StatsTracker getInstance() {
        if (instance == null) {
            instance = new StatsTracker();
        }
        return instance;
    }

    public StatsTracker() {
        initAppNames();
    }

    public void trackEvent(String event) {
        // Events sent before the application finishes initialising are dropped, not queued.
        if (TV_application.getInstance().isInitialized == false) {
            return ;
        }

        // Null or empty event names are ignored; any other name goes to both SDKs unchanged.
        if (!android.text.TextUtils.isEmpty(event)) {
            String yyEvent = "友盟：" + event;
            MobclickAgent.onEvent(TV_application.getInstance(), event);
            TCAgent.onEvent(TV_application.getInstance(), event);
        }
    }

    /** trackEvent under the name part of the views call. */
    public void onEvent(String event) {
        trackEvent(event);
    }

    public void trackEventWithLabel(String event, String label) {
        if (TV_application.getInstance().isInitialized == false) {
            return ;
        }

        // Unlike trackEvent, this sends only through MobclickAgent, and only when both the event
        // and the label are non-empty.
        if (!android.text.TextUtils.isEmpty(event) && !android.text.TextUtils.isEmpty(label)) {
            String yyEvent = "友盟：" + event + label;
            MobclickAgent.onEvent(TV_application.getInstance(), event, label);
        }
    }

    /**
     * Keys are package names and values are the labels reportAppRecommend sends. Several packages
     * share a label, such as the three gitvdemo variants.
     */
    public final void initAppNames() {
        appNames.putString("net.myvst.v2", "APP_VST");
        appNames.putString("com.fun.tv", "APP_BaiShiTong");
        appNames.putString("com.luxtone.tuzi3", "APP_TuZi");
        appNames.putString("com.moretv.android", "APP_DianShiMao");
        appNames.putString("cn.com.wasu.main", "APP_Huashu");
        appNames.putString("com.cibn.tv", "APP_youku");
        appNames.putString("com.ktcp.video", "APP_qq");
        appNames.putString("cn.beevideo", "APP_mifeng");
        appNames.putString("cn.cibntv.ott", "APP_cibn");
        appNames.putString("com.sohuott.tv.vod", "APP_souhu");
        appNames.putString("com.molitv.android", "APP_moli");
        appNames.putString("com.gitvdemobsl.video", "APP_iqiyi");
        appNames.putString("com.gitvdemoyfk.video", "APP_iqiyi");
        appNames.putString("com.gitvdemo.video", "APP_iqiyi");
        appNames.putString("tvfan.tv", "APP_dianshifen");
        appNames.putString("com.togic.livevideo", "APP_taijie");
        appNames.putString("com.yuedong.fitness.tv", "APP_yuejianshen");
        appNames.putString("com.zalnera.androidxl", "APP_pptv");
        appNames.putString("com.voole.epg", "APP_cibnhaoyou");
        appNames.putString("com.konka.voole.video", "APP_xiaok");
        appNames.putString("com.starcor.mango", "APP_mgtv");
        appNames.putString("com.vcinema.client.tv", "APP_nangua");
        appNames.putString("com.android.launcher1905", "APP_1905");
        appNames.putString("com.dluxtv.shafamovie", "APP_shafayuanxian");
        appNames.putString("net.cibntv.ott.sk", "APP_4K");
        appNames.putString("cooltv.tv", "APP_xiaoku");
        appNames.putString("com.xiaodianshi.tv.yst", "APP_bilibili");
        appNames.putString("com.ixraren.tvsports", "APP_pptv");
    }
}
