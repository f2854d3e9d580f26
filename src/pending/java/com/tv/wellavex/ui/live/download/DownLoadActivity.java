/*
 * Shows an app download screen that starts, cancels and tracks a package download, then hands the
 * file to the installer. onCreate reads the download details from the launching Intent. It
 * registers for package-change events and builds a progress watcher. A click queues a
 * DownloadEntry with the shared DownloadManager and registers the watcher, which updates the
 * progress bar, installs the file when it completes and re-queues it on error. When the system
 * reports that this package was added or replaced, update() runs the post-install step and closes
 * the screen. Leaving the screen cancels the download and deletes its record.
 */
package com.tv.wellavex.ui.live.download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import anet.channel.a.b;
import anet.channel.b_2;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ReportApi;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.receiver.observer.PackageChangeObservable;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.utils.AppInstallHelper;
import com.tv.wellavex.utils.appUtil.ApkUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * @Description apk下载界面
 */

public class DownLoadActivity extends BaseActivity implements View.OnClickListener,Observer {

    private ProgressBar progressBar;
    private TextView statusText;
    private TextView hintText;
    private TextView titleText;
    private Button actionButton;
    private String title = "";
    private String downloadUrl = "";
    /**
     * True from the first click until cancel; onClick uses it to choose between start and cancel,
     * and onResume uses it to re-queue a dropped entry.
     */
    private boolean downloading = false;
    /**
     * Null until a download is queued, and set back to null by cancelDownload; that reset makes a
     * second cancel a no-op.
     */
    private DownloadEntry downloadEntry;
    /**
     * Created once in onCreate and reused for every add and remove, so removeObserver detaches the
     * same instance that was added.
     */
    private DownloadWatcher progressWatcher;

    private String categoryId;
    private String categoryName;
    private String appId;
    private String packageName;
    private String md5Version;
    private String liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
        this.progressBar = (ProgressBar) findViewById(R.id.down_load_progress);
        this.actionButton = (Button) findViewById(R.id.down_load_cancel_btn);
        this.statusText = (TextView) findViewById(R.id.down_load_status_text);
        this.hintText = (TextView) findViewById(R.id.down_load_hint_text);
        this.titleText = (TextView) findViewById(R.id.down_load_title_text);
        b.a(this.actionButton, 40.0F);
        b.a(this.actionButton, 302, 136);
        b.a(this.statusText, 40.0F);
        b.a(this.hintText, 40.0F);
        b.a(this.titleText, 40.0F);

        // All values stay null when an extra is absent; only a null Intent closes the screen.
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getStringExtra("catid");
            categoryName = intent.getStringExtra("catname");
            downloadUrl = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            appId = intent.getStringExtra("appid");
            packageName = intent.getStringExtra("pn");
            md5Version = intent.getStringExtra("md5v");

            liveId = intent.getStringExtra("live_id");
            this.titleText.setText(title);
            this.actionButton.setOnClickListener(this);
        } else {
            b_2.a_2.u("下载信息有误");
            finish();
        }
        // Registered here and removed in onDestroy; update() filters the events.
        PackageChangeObservable.getInstance().addObserver(this);
        progressWatcher = new DownloadWatcher(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels only when the screen is really closing, not when it is just covered, so a
        // running download survives a trip to the background.
        if (isFinishing()) cancelDownload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A download whose entry was dropped while away is queued again on return.
        if (downloading && downloadEntry == null) {
            downloadEntry = new DownloadEntry(appId, downloadUrl, title, null, packageName, md5Version, 0, null);
            DownloadManager.getInstance(TV_application.getInstance()).addObserver(progressWatcher);
            DownloadManager.getInstance(TV_application.getInstance()).add(downloadEntry);
        }
    }

    /**
     * Stops the manager's downloads, detaches the watcher and removes the entry from the manager
     * and the database, then clears the field.
     */
    private void cancelDownload() {
        if (downloadEntry != null) {
            DownloadManager.getInstance(this).pauseAll();
            DownloadManager.getInstance(this).cancel(downloadEntry);
            DownloadManager.getInstance(this).removeObserver(progressWatcher);
            DownloadManager.getInstance(this).deleteDownloadEntry(true, title);
            DBController.getInstance(this).delete(downloadEntry);
            downloadEntry = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching first stops package events from reaching a screen that is being torn down.
        PackageChangeObservable.getInstance().deleteObserver(this);
        // Safe to repeat after onPause because the entry is already null by then.
        cancelDownload();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // First click: builds the entry from the Intent extras, starts it and switches the screen
        // to its downloading look. A later click cancels and closes.
        if (!downloading) {
            if (!TextUtils.isEmpty(liveId)){
            // Runs only when the screen was opened with a live_id extra.
            b_2.a_2.z(packageName);}
            downloadEntry = new DownloadEntry(appId, downloadUrl, title, null, packageName, md5Version, 0, null);
            DownloadManager.getInstance(TV_application.getInstance()).addObserver(progressWatcher);
            DownloadManager.getInstance(TV_application.getInstance()).add(downloadEntry);
            downloading = true;
            actionButton.setText("取消下载");
            statusText.setText("正在下载，请稍后...");
            hintText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        } else {
            cancelDownload();
            finish();
        }
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final String getDownloadTitle() {
        return title;
    }

    public final DownloadEntry getDownloadEntry() {
        return downloadEntry;
    }

    /**
     * Same screen changes as the first click in onClick; the watcher calls it after re-queuing a
     * failed download.
     */
    public final void showDownloadingState() {
        downloading = true;
        actionButton.setText("取消下载");
        statusText.setText("正在下载，请稍后...");
        hintText.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
    }


    /**
     * Holds the screen through a WeakReference, so the manager keeps no strong reference to a
     * closed screen. Events that arrive after the screen is collected are ignored.
     */
    static final class DownloadWatcher extends DataWatcher {

        private WeakReference<DownLoadActivity> activityRef;

        DownloadWatcher(DownLoadActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void notifyUpdate(DownloadEntry entry) {
            DownLoadActivity activity = activityRef.get();
            if (activity != null && entry != null) {
                ProgressBar progressBar = activity.getProgressBar();
                switch (entry.status) {
                    case downloading:
                        // Percent from the byte counts; for example 512 of 2048 bytes gives 0.25 ×
                        // 100 = 25.
                        int progress = (int) ((float) entry.currentLength / (float) entry.totalLength * 100);
                        activity.getProgressBar().setProgress(progress);
                        break;
                    case completed:
                        progressBar.setProgress(100);
                        // The file path comes from the entry URL through the download config, not
                        // from the entry itself.
                        File file = DownloadConfig.getConfig().getDownloadFile(entry.url, TV_application.getInstance());
                        if (file != null) {
                            // The download is reported only when the entry has a non-empty id.
                            if (!TextUtils.isEmpty(entry.id))
                                ReportApi.reportDownload(entry.id, entry.name, entry.packName, "", entry.trytimes + "", "DownLoadActivity");
                            ApkUtil.installApk(file, entry.packName, true);
                            // The bar is reset after the installer is launched, so a later event
                            // does not leave it at full.
                            progressBar.setProgress(0);
                        }
                        break;
                    case error:
                        // On failure the old record is deleted by title and the same entry is
                        // queued again, so a failed download retries instead of ending.
                        DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, activity.getDownloadTitle());
                        DownloadManager.getInstance(TV_application.getInstance()).add(activity.getDownloadEntry());
                        activity.showDownloadingState();
                        break;
                    default:
                        break;
                }
            }
        }

    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PackageChangeObservable && arg instanceof PackageModel) {
            PackageModel model = (PackageModel) arg;
            // When this screen has no package name, events for any package pass this filter.
            if (!TextUtils.isEmpty(packageName) && !TextUtils.equals(packageName, model.getPackageName())) {
                return;
            }
            switch (model.getAction()) {
                case Intent.ACTION_PACKAGE_ADDED:  //安装成功
                case Intent.ACTION_PACKAGE_REPLACED:  //覆盖安装
                case Intent.ACTION_PACKAGE_CHANGED:  //替换安装成功

                    // Passes the live, category and app ids from the Intent, then closes the
                    // screen once the install is seen.
                    AppInstallHelper.onPackageInstalled(this, model.getPackageName(), liveId, categoryId, appId, categoryName);
                    this.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
