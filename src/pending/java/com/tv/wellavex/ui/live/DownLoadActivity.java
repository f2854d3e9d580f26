/*
 * Downloads a live-playback app package and launches it once the system reports it installed.
 * onCreate reads the app details from intent extras, subscribes to PackageEventNotifier and
 * creates the DownloadObserver. The first button press queues a DownloadEntry with DownloadManager
 * and switches the screen to its downloading state; the next press cancels and closes.
 * cancelDownload is the shared teardown path, reached from the button, from onPause while
 * finishing and from onDestroy; it nulls downloadEntry, so later calls do nothing.
 */
package com.tv.wellavex.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.receiver.event.PackageEventNotifier;
import com.tv.wellavex.ui.base.BaseActivity;
import app.util.AppLauncher;

import java.util.Observable;
import java.util.Observer;

public class DownLoadActivity extends BaseActivity implements OnClickListener, Observer {
    private String catId;
    private String catName;
    /**
     * These start as empty strings, but getStringExtra returns null for a missing extra, so either
     * can end up null.
     */
    private String url = "";
    private String title = "";
    private String appId;
    private String packageName;
    private String md5;
    private String liveId;

    private ProgressBar progressBar;

    /**
     * Null until a download is queued, and set back to null by cancelDownload.
     */
    private DownloadEntry downloadEntry;
    /**
     * Registered with DownloadManager only while a download is queued, and removed again in
     * cancelDownload.
     */
    private DownloadObserver observer;

    /**
     * Nothing in this class sets it back to false, so after the first press every later press
     * cancels.
     */
    private boolean started = false;

    private Button actionButton;
    private TextView statusView;
    private TextView tipView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        progressBar = (ProgressBar) findViewById(R.id.av_install_progress);
        actionButton = (Button) findViewById(R.id.av_install_action);
        statusView = (TextView) findViewById(R.id.av_install_status);
        tipView = (TextView) findViewById(R.id.av_install_tip);
        titleView = (TextView) findViewById(R.id.av_install_title);

        app.autosize.ScaleFacade.scaleWidth(actionButton, 40.0F);
        app.autosize.ScaleFacade.scaleWidth(statusView, 40.0F);
        app.autosize.ScaleFacade.scaleWidth(tipView, 40.0F);
        app.autosize.ScaleFacade.scaleWidth(titleView, 40.0F);


        Intent intent = getIntent();
        if (intent != null) {
            // These keys match the extras FindLiveAppsActivity puts on its intent.
            catId = intent.getStringExtra("catid");
            catName = intent.getStringExtra("catname");
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            appId = intent.getStringExtra("appid");
            packageName = intent.getStringExtra("pn");
            md5 = intent.getStringExtra("md5v");
            liveId = intent.getStringExtra("live_id");

            titleView.setText(title);
            // The button only gets a listener when an intent is present.
            actionButton.setOnClickListener(this);
        } else {
            com.alibaba.fastjson.b.a.e("下载信息有误");
            finish();
        }

        // The subscription is removed in onDestroy.
        PackageEventNotifier.getInstance().addObserver(this);

        observer = new DownloadObserver(this);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen for good abandons any running download; a pause that returns keeps it.
        if (isFinishing()) cancelDownload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A download whose entry was dropped while away is queued again on return.
        if (started && downloadEntry == null) {
            // The entry is rebuilt from the same extras that onClick uses.
            downloadEntry = new DownloadEntry(appId, url, title, null, packageName, md5, 0, null);
            DownloadManager.getInstance(TV_application.getInstance()).addObserver(observer);
            DownloadManager.getInstance(TV_application.getInstance()).add(downloadEntry);
        }
    }

    private void cancelDownload() {
        if (downloadEntry != null) {
            // pauseAll pauses every download in the manager, not only this one. The entry is then
            // cancelled, the observer detached, and the record deleted both by title and from the
            // database.
            DownloadManager.getInstance(this).pauseAll();
            DownloadManager.getInstance(this).cancel(downloadEntry);
            DownloadManager.getInstance(this).removeObserver(observer);
            DownloadManager.getInstance(this).deleteDownloadEntry(true, title);
            DBController.getInstance(this).delete(downloadEntry);

            downloadEntry = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops package events from reaching a closing screen.
        PackageEventNotifier.getInstance().deleteObserver(this);
        cancelDownload();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The button toggles: the first press starts a download, and any later press cancels it
        // and closes the screen.
        if (!started) {
            if (!TextUtils.isEmpty(liveId)) {
                com.alibaba.fastjson.b.a.i(packageName);
            }

            downloadEntry = new DownloadEntry(appId, url, title, null, packageName, md5, 0, null);

            DownloadManager.getInstance(TV_application.getInstance()).addObserver(observer);
            DownloadManager.getInstance(TV_application.getInstance()).add(downloadEntry);
            started = true;
            // Changes the button text to cancel-download and the status text to downloading,
            // please wait, and hides the tip and title.
            markStarted();
        } else {
            cancelDownload();
            finish();
        }
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppTitle() {
        return title;
    }

    public final DownloadEntry getDownloadEntry() {
        return downloadEntry;
    }

    public final void markStarted() {
        started = true;
        actionButton.setText("取消下载");
        statusView.setText("正在下载，请稍后...");
        tipView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }


    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof PackageEventNotifier) {
            if (data instanceof PackageModel) {
                PackageModel packageModel = (PackageModel) data;
                // Events for other packages are ignored only when packageName is non-empty; with
                // an empty or null name, any package event is accepted.
                if (!TextUtils.isEmpty(packageName) && !TextUtils.equals(packageName, packageModel.getPackageName())) {
                    return;
                }
                // Only add, replace and change events launch the app; removals and other actions
                // are ignored.
                switch (packageModel.getAction()) {
                    case Intent.ACTION_PACKAGE_ADDED:
                    case Intent.ACTION_PACKAGE_REPLACED:
                    case Intent.ACTION_PACKAGE_CHANGED:
                        // Launches the package named in the event (this screen's package when it
                        // has one), together with this screen's live, category and app ids.
                        AppLauncher.launch(this, packageModel.getPackageName(), liveId, catId, appId, catName);
                        finish();
                        break;
                }
            }
        }
    }
}
