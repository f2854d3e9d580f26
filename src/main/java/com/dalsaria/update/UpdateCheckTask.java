/*
 * Runs one update check off the UI thread for an UpdateManager. It builds a signed query, fetches
 * and decodes the JSON answer through UpdateManager.requestJson, and stores it as the manager's
 * updateInfo. It then either starts UpdateDialog with that info or reports that no update is
 * shown. It reads and writes the manager's public state (activity, currentVersionCode, updateInfo,
 * listener) and UpdateStorage.dialog, so those fields must be set, as check does, before the
 * thread starts. Any failure, whether from the network or a missing JSON key, ends in the catch
 * and reports false.
 */
package com.dalsaria.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalsaria.update.model.UpdateInfo;
import com.dalsaria.update.util.HashUtil;
import com.dalsaria.update.view.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import updater.common.storage.UpdateStorage;

final class UpdateCheckTask implements Runnable {
    private UpdateManager manager;
    private String appKey;
    private String versionCode;
    private String channel;
    /**
     * When true, a version listed in the skip preference is still offered.
     */
    private boolean always;

    UpdateCheckTask(final UpdateManager manager, final String appKey, final String versionCode, final String channel, final boolean always) {
        this.manager = manager;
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
            // The token hashes the raw appKey, versionCode and channel joined with no separator,
            // not the encodeParam forms sent above; for example key k, code 12 and channel c hash
            // the string k12c.
            paramsList.add(ParamsList_item);
            // URLEncodedUtils form-encodes each name=value pair in UTF-8 and joins the pairs with
            // &.
            String url = UpdateStorage.updateHost + "/api/update?"
                    + URLEncodedUtils.format(paramsList, "UTF-8");
            // requestJson wraps any network or parse error in a RuntimeException, which the catch
            // below turns into onResult(false).
            result = UpdateManager.requestJson(url);
            // A fresh UpdateInfo replaces the manager's one before any field is read, so a
            // getString or getInt that throws JSONException for a missing key leaves a partly
            // filled object on the manager.
            this.manager.updateInfo = new UpdateInfo();
            this.manager.updateInfo.appkey = result.getString("appkey");             //appkey
            this.manager.updateInfo.code = result.getInt("code");                    //code新版本号
            this.manager.updateInfo.update = result.getString("update");             //update新版标识
            this.manager.updateInfo.newVersion = result.getString("new_version");    //new_version版本信息
            this.manager.updateInfo.apkUrl = result.getString("apk_url");            //apk_url新版下载地址
            this.manager.updateInfo.size = result.getString("size");                 //新版本大小
            this.manager.updateInfo.updateLog = result.getString("update_log");      //更新日志
            this.manager.updateInfo.updateMdl = result.getString("update_mdl");      //强制弹框
            this.manager.updateInfo.isMktUpt = result.getString("is_mkt_upt");       //判断是否为应用市场
            this.manager.updateInfo.dbsc_downurl = result.getString("dbsc_downurl"); //电视市场下载地址
            this.manager.updateInfo.detail_url = result.getString("detail_url");     //电视市场详情地址
            //跳过更新操作，取出保存的version
            SharedPreferences pres_skip = this.manager.activity.getSharedPreferences("isSkip", Context.MODE_PRIVATE);
            // The skip preference holds versions skipped earlier; a missing key reads as zero
            // length, which selects the first branch.
            String version = pres_skip.getString("skip", "");
            //判断是否有新版本
            if (this.manager.updateInfo.code > this.manager.currentVersionCode && this.manager.updateInfo.update.equals("Yes") && version.length() == 0) {
                //跳转提示更新Dialog
                Intent intent = new Intent(this.manager.activity, UpdateDialog.class);
                //FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(268435456);
                // The info travels as a Serializable extra under the key apkMessage.
                Bundle bundle = new Bundle();
                bundle.putSerializable("apkMessage", this.manager.updateInfo);
                intent.putExtras(bundle);
                this.manager.activity.startActivity(intent);
                // The listener is read only now, after the network round trip, and is called on
                // this worker thread, not the UI thread.
                if (this.manager.listener != null) {
                    this.manager.listener.onResult(true);
                }
            } else if (this.manager.updateInfo.code > this.manager.currentVersionCode && this.manager.updateInfo.update.equals("Yes")
                    && (!version.contains(String.valueOf(this.manager.updateInfo.code)) || this.always)) {
                //如果上次跳过，更新为高一版本时，显示更新dialog
                //跳转提示更新Dialog
                Intent intent = new Intent(this.manager.activity, UpdateDialog.class);
                //FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(268435456);
                // Reached when something was skipped before: the dialog shows if the new code does
                // not occur in the skip string, or if always is set; contains is a substring test,
                // so a skip string 12 also holds back code 2.
                Bundle bundle = new Bundle();
                bundle.putSerializable("apkMessage", this.manager.updateInfo);
                intent.putExtras(bundle);
                this.manager.activity.startActivity(intent);
                if (this.manager.listener != null) {
                    this.manager.listener.onResult(true);
                }
            } else {
                // No dialog is shown, so the stored dialog reference is cleared before reporting
                // false.
                UpdateStorage.dialog = null;
                if (this.manager.listener != null) {
                    this.manager.listener.onResult(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            UpdateStorage.dialog = null;
            if (this.manager.listener != null) {
                this.manager.listener.onResult(false);
            }
        }
    }
}
