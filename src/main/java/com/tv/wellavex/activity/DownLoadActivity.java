/*
 * Downloads one package described by the launching intent's extras and launches it once it is
 * installed. onCreate reads the extras and subscribes to PackageChangeNotifier. The first click
 * builds a DownloadEntry, hands it to DownloadManager together with downloadObserver, and switches
 * the screen to its downloading state. A second click cancels the download and closes the screen.
 * onPause tears the download down through stopDownload, and onResume rebuilds it while
 * isDownloading is true. A non-null downloadEntry marks a download that is in flight.
 */
package com.tv.wellavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.activity.BaseActivity;
import com.analytics.event.EventTracker;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.PackageModel;
import app.packagewatch.PackageChangeNotifier;
import com.tv.wellavex.utils.AppUtils;

import java.util.Observable;
import java.util.Observer;

public class DownLoadActivity extends BaseActivity implements View.OnClickListener,
        Observer {

    /**
     * The empty defaults are overwritten in onCreate, and getStringExtra yields null for any
     * missing extra.
     */
    private String title = "";
    private String downloadUrl = "";
    /**
     * May be null when the intent has no "pn" extra; update then accepts events for any package.
     */
    private String packageName;

    private ProgressBar progressBar;
    private Button actionButton;
    private TextView statusText;
    private TextView hintText;
    private TextView titleView;

    /**
     * Non-null only from the moment a download starts until stopDownload runs.
     */
    private DownloadEntry downloadEntry;
    private DownloadObserver downloadObserver;
    private String appId;

    private String categoryId;
    private String categoryName;

    private String md5Version;
    private String liveId;

    /**
     * Only showDownloadingState sets this, and only to true.
     */
    private boolean isDownloading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_package_layout);
        progressBar = (ProgressBar) findViewById(R.id.downProgress);
        actionButton = (Button) findViewById(R.id.downButton);
        statusText = (TextView) findViewById(R.id.downText);
        hintText = (TextView) findViewById(R.id.downSize);
        titleView = (TextView) findViewById(R.id.downTitle);
        android.support.v4.view.ScreenScale.a(actionButton, 40f);
        android.support.v4.view.ScreenScale.a(statusText, 40f);
        android.support.v4.view.ScreenScale.a(hintText, 40f);
        android.support.v4.view.ScreenScale.a(titleView, 40f);
        // finish() does not return from onCreate, so the observer registration and
        // DownloadObserver creation below still run on this path.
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
            titleView.setText(title);
            actionButton.setOnClickListener(this);
        } else {
            android.support.a.a.UiHelper.f("下载信息有误");
            finish();
        }
        // Removed in onDestroy; the PackageChangeNotifier singleton would otherwise keep a reference
        // to this finished activity.
        PackageChangeNotifier.getInstance().addObserver(this);
        // Registered with DownloadManager each time a download starts and removed again in
        // stopDownload.
        downloadObserver = new DownloadObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isDownloading is not reset; onResume starts the download again so the screen's state
        // stays true.
        stopDownload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume isDownloading is false, so nothing starts; only a download that
        // onPause stopped gets a fresh entry with the same arguments as in onClick.
        if (isDownloading && downloadEntry == null) {
            downloadEntry = new DownloadEntry(appId, downloadUrl, title, null, packageName,
                    md5Version, 0, null);
            DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadObserver);
            DownloadManager.getInstance(TV_application.getInstance()).add(downloadEntry);
        }
    }

    /**
     * Can safely be called more than once: the null check plus nulling the entry at the end make a
     * second call, such as onDestroy after onPause, do nothing.
     */
    private void stopDownload() {
        if (downloadEntry != null) {
            DownloadManager.getInstance(this).pauseAll();
            DownloadManager.getInstance(this).cancel(downloadEntry);
            // The observer is removed before the entry is deleted, so no further download
            // callbacks reach this activity.
            DownloadManager.getInstance(this).removeObserver(downloadObserver);
            DownloadManager.getInstance(this).deleteDownloadEntry(true, title);
            DBController.getInstance(this).delete(downloadEntry);
            // Cleared last so that onResume's null check can tell the download needs to be
            // recreated.
            downloadEntry = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first keeps a late package event from calling launchLive while the screen
        // is being torn down.
        PackageChangeNotifier.getInstance().deleteObserver(this);
        stopDownload();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Toggles on isDownloading: the first click starts the download and the next one cancels
        // it and closes the screen.
        if (!isDownloading) {
            // Tracking happens only when both a live id and a package name are present; package
            // names not listed here record no event, but the download still starts. For example,
            // an empty "live_id" skips straight to creating the entry.
            if (!TextUtils.isEmpty(liveId) && !AppUtils.isEmpty(packageName)) {
                if (packageName.equals("com.vst.live")) {
                    EventTracker.track(this, "download_live_vst");
                } else if (packageName.equals("com.moretv.android")) {  //电视猫
                    EventTracker.track(this, "download_live_dianshimao");
                } else if (packageName.equals("cn.cibntv.ott")) {
                    EventTracker.track(this, "download_live_cibn");
                } else if (packageName.equals("com.elinkway.tvlive2")) {  //电视家
                    EventTracker.track(this, "download_live_dianshijia");
                } else if (packageName.equals("com.douyu.xl.douyutv")) {  //斗鱼
                    EventTracker.track(this, "download_live_douyu");
                } else if (packageName.equals("com.gameabc.esportsgo")) {  //电竞go
                    EventTracker.track(this, "download_dianjing_go");
                } else if (packageName.equals("cn.beevideo")) {  //蜜蜂
                    EventTracker.track(this, "download_live_mifeng");
                } else if (packageName.equals("com.yusi.app.mv4tv")) {  //高清mv
                    EventTracker.track(this, "download_gaoqingmv");
                } else if (packageName.equals("tvfan.tv")) {  //电视粉
                    EventTracker.track(this, "download_live_dianshifen");
                }else if (packageName.equals("com.duowan.kiwitv")) {  //虎牙
                    EventTracker.track(this, "download_live_huya");
                }else if (packageName.equals("tg.zhibodi.browser2")) {  //直播帝
                    EventTracker.track(this, "download_live_zhibodi");
                }else if (packageName.equals("com.panda.videolivetv")) {  //熊猫
                    EventTracker.track(this, "download_live_pandatv");
                }else if (packageName.equals("com.panda.videolivetv")) {  //战旗
                    EventTracker.track(this, "download_live_zhanqitv");
                }else if (packageName.equals("com.tencent.tv.qie.qietv")) {  //企鹅
                    EventTracker.track(this, "download_live_qie");
                }else if (packageName.equals("com.ixraren.tvsports")) {  //PP
                    EventTracker.track(this, "download_live_pptv");
                }else if (packageName.equals("com.mylove.galaxy")) {  //云视
                    EventTracker.track(this, "download_live_yunshi");
                }
            }
            // Same constructor arguments as onResume, so a download recreated after a pause
            // matches the one started here.
            downloadEntry = new DownloadEntry(appId, downloadUrl, title, null, packageName,
                    md5Version, 0, null);
            DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadObserver);
            DownloadManager.getInstance(TV_application.getInstance()).add(downloadEntry);
            // Called after the entry is queued; from then on onResume and onClick treat the screen
            // as downloading.
            showDownloadingState();
        } else {
            stopDownload();
            finish();
        }
    }

    /**
     * Accessors for state held by this screen; getDownloadEntry returns null while no download is
     * active.
     */
    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getDownloadTitle() {
        return title;
    }

    public final DownloadEntry getDownloadEntry() {
        return downloadEntry;
    }

    /**
     * Hides the size hint and title and relabels the button as the cancel action for the next
     * click.
     */
    public final void showDownloadingState() {
        isDownloading = true;
        actionButton.setText("取消下载");
        statusText.setText("正在下载，请稍后...");
        hintText.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Reacts only to package events. When the screen was given a package name ("pn"), only
        // that package's event counts; without one, the package named in the event is launched.
        if (observable instanceof PackageChangeNotifier && data instanceof PackageModel
                && (TextUtils.isEmpty(packageName)
                || TextUtils.equals(packageName, ((PackageModel) data).getPackageName()))) {
            PackageModel model = (PackageModel) data;
            String action = model.getAction();
            // Only install-type actions lead to a launch; any other action for the matching
            // package is ignored and the screen stays open. For example, with "pn" set to one
            // package, an ADDED event for a different package never reaches this switch.
            switch (action) {
                case "android.intent.action.PACKAGE_ADDED":
                case "android.intent.action.PACKAGE_REPLACED":
                case "android.intent.action.PACKAGE_CHANGED":
                    AppUtils.launchLive(this, model.getPackageName(), liveId, categoryId, appId,
                            categoryName);
                    finish();
                    break;
            }
        }
    }
}
