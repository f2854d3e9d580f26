/*
 * Reacts to package-added and package-removed broadcasts by passing the package name to the
 * current activity when that activity implements PackageChangeListener. Otherwise, on an install,
 * and only when InstallRecordUtil has a non-zero record for the package, it builds a deep-link
 * intent for that app. The intent carries the channel or content id held in GlobalData. Each
 * matched app logs the same event name to MobclickAgent and TCAgent, and the activity is started
 * after a 500 ms delay. A removal is only forwarded to the listener and never launches anything.
 */
package com.tv.wellavex;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.listener.PackageChangeListener;
import com.tv.wellavex.utils.GlobalData;
import com.tv.wellavex.utils.InstallRecordUtil;
import com.tv.wellavex.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 监听应用安装与卸载
 */
public class PackageReceiver extends BroadcastReceiver {
    /**
     * Both branches read the current activity from BaseActivity on each check, so the listener and
     * the launch path exclude each other: a listening activity consumes the install and no app is
     * opened.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        //应用安装
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            Log.d("-----------------", "安装新应用");

            // A package broadcast's data URI has the form "package:<name>", so the scheme-specific
            // part is the bare package name, e.g. "package:com.vst.live" gives "com.vst.live".
            String packageName = intent.getData().getSchemeSpecificPart();
            //当前界面监听应用变化时交给它处理
            if (base.activity.BaseActivity.getInstance().getCurrentActivity() != null && base.activity.BaseActivity.getInstance().getCurrentActivity() instanceof PackageChangeListener) {
                ((PackageChangeListener) base.activity.BaseActivity.getInstance().getCurrentActivity()).onPackageChanged(packageName);

                //跳转应用
            } else {
                //有安装记录时跳转到对应应用
                if (InstallRecordUtil.getRecord(packageName) != 0) {
                    // it stays null when the package matches no branch or its GlobalData value is
                    // the empty string; in that case nothing is scheduled below.
                    Intent it = null;
                    // Each branch sets FLAG_ACTIVITY_NEW_TASK because the activity is started from
                    // the receiver's Context rather than from an Activity.
                    if (packageName.equals("com.vst.live") && !"".equals(GlobalData.vstLiveId)) { //Vst直播源
                        it = new Intent("myvst.intent.action.LivePlayer");
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        it.putExtra("vid", GlobalData.vstLiveId);
                        it.setPackage("com.vst.live");
                        // The analytics event is recorded when the intent is built, before the
                        // delayed start actually runs.
                        MobclickAgent.onEvent(context, "APP_live_vst");
                        TCAgent.onEvent(context, "APP_live_vst");
                    } else if (packageName.equals("cn.cibntv.ott") && !"".equals(GlobalData.cibnChannelId)) {  //cibn直播源
                        it = new Intent();
                        it.setComponent(new ComponentName("cn.cibntv.ott", "cn.cibntv.ott.Bootloader"));
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        it.putExtra("action", "OPEN_LIVEPLAYER");
                        // actionParam is built by concatenation, e.g. cibnChannelId "12" gives
                        // "{channelId:12,groupid:9}".
                        it.putExtra("actionParam", "{channelId:" + GlobalData.cibnChannelId + ",groupid:9}");
                        MobclickAgent.onEvent(context, "APP_live_cibn");
                        TCAgent.onEvent(context, "APP_live_cibn");
                    } else if (packageName.equals("com.elinkway.tvlive2") && !"".equals(GlobalData.dianshijiaChannelUrl)) { //电视家直播源
                        it = new Intent();
                        it.putExtra("channel_url", GlobalData.dianshijiaChannelUrl);
                        it.setComponent(new ComponentName("com.elinkway.tvlive2", "com.elinkway.tvlive2.activity.ThirdLauncherSplashActivity"));
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MobclickAgent.onEvent(context, "APP_live_dianshijia");
                        TCAgent.onEvent(context, "APP_live_dianshijia");
                    } else if (packageName.equals("com.moretv.android") && !"".equals(GlobalData.moretvLiveData)) { //TV猫直播源
                        it = new Intent();
                        it.setAction("moretv.action.applaunch");
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putString("Data", GlobalData.moretvLiveData);
                        bundle.putInt("ReturnMode", 0);
                        it.putExtras(bundle);
                        MobclickAgent.onEvent(context, "APP_live_dianshimao");
                        TCAgent.onEvent(context, "APP_live_dianshimao");
                    } else if (packageName.equals("xlcao.sohutv4") && !"".equals(GlobalData.longlongType) && !"".equals(GlobalData.longlongId)) {  //龙龙直播源
                        it = new Intent();
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        it.setAction("com.longlongtv.action.MAIN");
                        it.putExtra("src", "exampleapp");
                        it.putExtra("id", Integer.valueOf(GlobalData.longlongId));
                        it.putExtra("type", Integer.valueOf(GlobalData.longlongType));
                        MobclickAgent.onEvent(context, "APP_live_longlong");
                        TCAgent.onEvent(context, "APP_live_longlong");
                    } else if (packageName.equals("com.gameabc.esportsgo") && !"".equals(GlobalData.esportsGoId)) { //电竞GO
                        it = new Intent();
                        it.setClassName(packageName, "com.gameabc.esportsgo.activity.DetailActivity");
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The value is sent as an int extra "Id" together with a fixed Type of 1.
                        it.putExtra("Id", StringUtil.isEmpty(GlobalData.esportsGoId) ? 0 : Integer.valueOf(GlobalData.esportsGoId));
                        it.putExtra("Type", 1);
                        MobclickAgent.onEvent(context, "APP_dianjing_go");
                        TCAgent.onEvent(context, "APP_dianjing_go");
                    } else if (packageName.equals("com.douyu.xl.douyutv") && !"".equals(GlobalData.douyuRoomId)) { // 斗鱼直播
                        it = new Intent("com.douyu.xl.SHOW_DYPLAYER");
                        Bundle bundle = new Bundle();
                        bundle.putString("roomid", GlobalData.douyuRoomId);
                        it.putExtras(bundle);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MobclickAgent.onEvent(context, "APP_live_douyu");
                        TCAgent.onEvent(context, "APP_live_douyu");
                    } else if (packageName.equals("cn.beevideo") && !"".equals(GlobalData.beevideoChannelId)) {   //蜜蜂直播源
                        // This branch starts from the app's own launcher intent and adds "from"
                        // and "channelId" extras to it, instead of naming a component or action.
                        it = context.getPackageManager().getLaunchIntentForPackage("cn.beevideo");
                        it.putExtra("from", "examplevendor");
                        it.putExtra("channelId", GlobalData.beevideoChannelId);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MobclickAgent.onEvent(context, "APP_live_mifeng");
                        TCAgent.onEvent(context, "APP_live_mifeng");
                    } else if (packageName.equals("com.yusi.app.mv4tv") && !"".equals(GlobalData.mvId)) { //高清MV直播源
                        Uri uri = Uri.parse("jufeng://mv/detail?id=" + GlobalData.mvId);
                        it = new Intent(Intent.ACTION_VIEW, uri);
                        it.addCategory("android.intent.category.BROWSABLE");
                        it.addCategory("android.intent.category.DEFAULT");
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MobclickAgent.onEvent(context, "APP_gaoqingmv");
                        TCAgent.onEvent(context, "APP_gaoqingmv");
                    }

                    if (it != null) {
                        //延时500毫秒启动应用
                        final Intent launchIntent = it;
                        // The Handler binds to the looper of the thread running onReceive, and the
                        // start runs 500 ms later on that thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                context.startActivity(launchIntent);
                            }
                        }, 500);
                    }
                }
            }
            //应用卸载
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            Log.d("-----------------", "应用卸载");

            // The package name is extracted the same way as for an install.
            String packageName = intent.getData().getSchemeSpecificPart();
            // On removal only a listening activity is told; no install record is checked and no
            // app is started.
            if (base.activity.BaseActivity.getInstance().getCurrentActivity() != null && base.activity.BaseActivity.getInstance().getCurrentActivity() instanceof PackageChangeListener) {
                ((PackageChangeListener) base.activity.BaseActivity.getInstance().getCurrentActivity()).onPackageChanged(packageName);
            }
        }
    }
}
