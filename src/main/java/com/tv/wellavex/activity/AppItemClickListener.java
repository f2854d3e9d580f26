package com.tv.wellavex.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A pick in the app grid of FindAppsActivity or FindLiveAppsActivity: an installed app opens at
 * the item or live programme (the players it knows by their own intents, any other at its start
 * screen); a missing one goes to the download screen.
 */
final class AppItemClickListener implements AdapterView.OnItemClickListener {
    private final FindAppsActivity activity;
    private final FindLiveAppsActivity liveActivity;

    AppItemClickListener(FindAppsActivity activity) {
        this.activity = activity;
        this.liveActivity = null;
    }

    AppItemClickListener(FindLiveAppsActivity liveActivity) {
        this.activity = null;
        this.liveActivity = liveActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (liveActivity != null) {
            onLiveItemClick(liveActivity.appItems.get(position));
            return;
        }
        HashMap<String, Object> app = activity.selectedApps.get(position);
        String packname = app.get("packname").toString();
        Intent intent;
        if ((Boolean) app.get("isHad")) {
            if (packname.equals("net.myvst.v2")) {
                intent = new Intent("myvst.intent.action.MediaDetail");
                intent.setPackage(packname);
                intent.putExtra("uuid", activity.uuid);
            } else if (packname.equals("com.fun.tv")) {
                intent = new Intent();
                intent.setComponent(new ComponentName("com.fun.tv", "org.cocos2dx.javascript.AppActivity"));
                Bundle bundle = new Bundle();
                bundle.putString("mediaUrl", activity.uuid2);
                bundle.putString("act", "com.tv.wellavex.FindAppsActivity");
                bundle.putString("pac", "com.tv.wellavex");
                intent.putExtra("mediaInfo", bundle);
            } else if (packname.equals("com.luxtone.tuzi3")) {
                intent = new Intent();
                intent.setComponent(new ComponentName("com.luxtone.tuzi3", "com.luxtone.tuzi3.activity.Main"));
                intent.putExtra("page", "com.luxtone.tuzi3.page.detail.MediaDetailPage");
                intent.putExtra("mediaId", activity.uuid3);
            } else {
                intent = activity.getPackageManager().getLaunchIntentForPackage(packname);
                if (intent == null) {
                    return;
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(activity, DownLoadActivity.class);
            intent.putExtra("url", app.get("downurl").toString());
            intent.putExtra("title", app.get("title").toString());
            intent.putExtra("appid", app.get("appid").toString());
            intent.putExtra("pn", packname);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    private void onLiveItemClick(HashMap<String, Object> app) {
        String packname = app.get("packname").toString();
        if ((Boolean) app.get("isHad")) {
            com.tv.wellavex.utils.AppUtils.launchLive(liveActivity, packname, app.get("live_id").toString(),
                    liveActivity.categoryId, app.get("appid").toString(), liveActivity.categoryName);
            return;
        }
        Intent intent = new Intent(liveActivity, DownLoadActivity.class);
        if (app.get("md5v") != null) {
            intent.putExtra("md5v", app.get("md5v").toString());
        }
        intent.putExtra("catid", liveActivity.categoryId);
        intent.putExtra("catname", liveActivity.categoryName);
        intent.putExtra("url", app.get("downurl").toString());
        intent.putExtra("title", app.get("title").toString());
        intent.putExtra("appid", app.get("appid").toString());
        intent.putExtra("live_id", app.get("live_id").toString());
        intent.putExtra("pn", packname);
        liveActivity.startActivity(intent);
        liveActivity.finish();
    }
}
