/*
 * Updates DownLoadActivity's screen from download notifications. On an error, the entry stored
 * under the activity's title is deleted, the activity's downloadEntry is added again, and the
 * button and texts switch to the downloading state. On completion, the bar is set to full, the
 * downloaded file is installed and, when appId is set, a download-count request is sent before the
 * bar is reset. A downloading update turns the byte counts into a percentage. Null entries and
 * other statuses are ignored.
 */
package com.tv.wellavex.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.tv.wellavex.utils.ApkInstallUtils;
import com.tv.wellavex.utils.AppLaunchHelper;

import java.io.File;

final class DownloadWatcher extends DataWatcher {
    private DownLoadActivity activity;

    DownloadWatcher(DownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyUpdate(DownloadEntry entry) {
        if (entry != null) {
            switch (entry.status) {
                case error:
                    // Restart the failed download from scratch
                    DownloadManager.getInstance(activity).deleteDownloadEntry(true, activity.title);
                    DownloadManager.getInstance(activity).add(activity.downloadEntry);
                    DownLoadActivity.access$500(activity, true);
                    activity.button.setText("取消下载");
                    activity.titleView2.setText("正在下载，请稍后...");
                    activity.titleView1.setVisibility(View.GONE);
                    activity.playSourceView.setVisibility(View.GONE);
                    break;
                case completed:
                    float process = 100.0f;
                    activity.progressBar.setProgress((int) process);
                    // The file is looked up from the entry's url; if it comes back null, nothing
                    // is installed and the bar stays at 100.
                    File file = DownloadConfig.getConfig().getDownloadFile(entry.url, activity);
                    if (file != null) {
                        ApkInstallUtils.install(file, entry.packName, false, activity);
                        if (!TextUtils.isEmpty(activity.appId)) {
                            System.out.println("统计下载，appid===" + activity.appId);
                            AppLaunchHelper.runAsync("http://stats.example/apinew/downnum.php", "type=10&appid=" + activity.appId, new DownloadStatCallback(this));
                        }
                        // The bar returns to 0 only after the install call and the optional stats
                        // request.
                        activity.progressBar.setProgress(0);
                    }
                    break;
                case downloading:
                    // Dividing as floats keeps the fraction before it is scaled: 250 of 1000 bytes
                    // gives 0.25 × 100 = 25, where integer division would give 0.
                    int progress = (int) ((((float) entry.currentLength) / ((float) entry.totalLength)) * 100.0f);
                    activity.progressBar.setProgress(progress);
                    break;
            }
        }
    }
}
