/*
 * Performs the same update query as UpdateCheckTask, but for UpdateBackService. It builds the
 * signed query, fetches it through UpdateBackService.fetchJson, stores the answer on the service's
 * updateInfo and starts UpdateDialog when the server reports a newer code. Unlike the activity
 * path it has no listener and leaves UpdateStorage.dialog untouched; any exception is only
 * printed. The skip preference is read through the static UpdateBackService.instance rather than
 * the service passed in, so a null instance ends the check in the catch.
 */
package com.dalsaria.update.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.dalsaria.update.util.HashUtil;
import updater.common.storage.UpdateStorage;

import com.dalsaria.update.model.UpdateInfo;
import com.dalsaria.update.view.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class ServiceUpdateTask implements Runnable {
    private UpdateBackService service;
    private String appKey;
    private String versionCode;
    private String channel;
    /**
     * When true, a version listed in the skip preference is still offered.
     */
    private boolean always;

    ServiceUpdateTask(final UpdateBackService service, final String appKey, final String versionCode, final String channel, final boolean always) {
        this.service = service;
        this.appKey = appKey;
        this.versionCode = versionCode;
        this.channel = channel;
        this.always = always;
    }

    @Override
    public final void run() {
        JSONObject result;
        try {
            result = new JSONObject();
            // 几个参数
            List<NameValuePair> paramsList = new ArrayList<>();

            //appkey(appkey)
            BasicNameValuePair ParamsList_item = new BasicNameValuePair("appkey", UpdateStorage.encodeParam(this.appKey));
            paramsList.add(ParamsList_item);
            //code(客户端版本)
            ParamsList_item = new BasicNameValuePair("code", UpdateStorage.encodeParam(this.versionCode));
            paramsList.add(ParamsList_item);
            //channel(渠道标示)
            ParamsList_item = new BasicNameValuePair("channel", UpdateStorage.encodeParam(this.channel));
            paramsList.add(ParamsList_item);
            //token
            ParamsList_item = new BasicNameValuePair("token", HashUtil.hash(this.appKey + String.valueOf(this.versionCode) + this.channel));
            // The token is the hash of the unencoded values concatenated as appKey, versionCode,
            // channel, not of the encoded forms above.
            paramsList.add(ParamsList_item);
            String url = UpdateStorage.updateHost + "/api/update?"
                    + URLEncodedUtils.format(paramsList, "UTF-8");
            // A failed request or decode throws here and skips everything below.
            result = UpdateBackService.fetchJson(url);
            // Replaced before any field is parsed, so a missing key throwing JSONException leaves
            // a partly filled object on the service.
            this.service.updateInfo = new UpdateInfo();
            //appkey
            this.service.updateInfo.appkey = result.getString("appkey");
            //code新版本号
            this.service.updateInfo.code = result.getInt("code");
            //update新版标识
            this.service.updateInfo.update = result.getString("update");
            //new_version版本信息
            this.service.updateInfo.newVersion = result.getString("new_version");
            //apk_url新版下载地址
            this.service.updateInfo.apkUrl = result.getString("apk_url");
            //新版本大小
            this.service.updateInfo.size = result.getString("size");
            //更新日志
            this.service.updateInfo.updateLog = result.getString("update_log");
            //强制弹框
            this.service.updateInfo.updateMdl = result.getString("update_mdl");
            //判断是否为应用市场
            this.service.updateInfo.isMktUpt = result.getString("is_mkt_upt");
            //电视市场下载地址
            this.service.updateInfo.dbsc_downurl = result.getString("dbsc_downurl");
            //电视市场详情地址
            this.service.updateInfo.detail_url = result.getString("detail_url");
            //跳过更新操作，取出保存的version
            SharedPreferences pres_skip = UpdateBackService.instance.getSharedPreferences("isSkip", Context.MODE_PRIVATE);
            // A missing skip key reads as zero length, which selects the first branch.
            String version = pres_skip.getString("skip", "");
            //判断是否有新版本
            if (this.service.updateInfo.code > this.service.versionCode && this.service.updateInfo.update.equals("Yes") && version.length() == 0) {
                //跳转提示更新Dialog
                Intent intent = new Intent(this.service.getApplicationContext(), UpdateDialog.class);
                //FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(268435456);
                // Starting an activity from a Service needs the FLAG_ACTIVITY_NEW_TASK set above.
                Bundle bundle = new Bundle();
                bundle.putSerializable("apkMessage", this.service.updateInfo);
                intent.putExtras(bundle);
                this.service.startActivity(intent);
            } else if (this.service.updateInfo.code > this.service.versionCode
                    && this.service.updateInfo.update.equals("Yes")) {
                //如果上次跳过，更新为高一版本时，显示更新dialog
                if (!version.contains(String.valueOf(this.service.updateInfo.code)) || this.always) {
                    //跳转提示更新Dialog
                    Intent intent = new Intent(this.service.getApplicationContext(), UpdateDialog.class);
                    //FLAG_ACTIVITY_NEW_TASK
                    intent.setFlags(268435456);
                    // Same substring test as the activity path: a skip string 12 also holds back
                    // code 2 unless always is set; otherwise nothing happens and nothing is
                    // reported.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("apkMessage", this.service.updateInfo);
                    intent.putExtras(bundle);
                    this.service.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Errors end here with no callback and no retry.
            e.printStackTrace();
        }
    }
}
