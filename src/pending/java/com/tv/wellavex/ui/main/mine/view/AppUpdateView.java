/*
 * Shows one app tile on the mine page. When openStoreMode is true the tile opens the app store;
 * otherwise it downloads and installs the app described by a MineInfoEntity. setData stores the
 * entity, builds the DownloadEntry, tags the view with the package name and registers a
 * DownloadWatcher. The watcher forwards each update whose package matches the tag to
 * onDownloadUpdate, which moves the progress bar, queues the download once more after its first
 * error, and installs the finished file. Detaching from the window removes the watcher.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;

import app.autosize.ScreenScaler;
import app.common.track.AppDownloadLauncher;
import app.common.track.StatsTracker;
import app.focus.ViewAnimations;
import app.install3.PackageUtil2;
import app.install3.SystemInstaller;
import app.net.StatisticsApi;
import net.calnovan.NetworkUtil2;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.zip.collection.CollectionUtils;

import java.io.File;
import java.util.List;

public class AppUpdateView extends BaseMineView {
    public ImageView iconImage;
    public TextView titleText;
    public PerProgress progressBar;
    public MarqueeTextView descText;
    public View background;
    public MineInfoEntity appInfo;
    /**
     * True by default, so the enter key opens the store; getAppDown runs only when this is false.
     */
    public boolean openStoreMode = true;
    public RetryRequestListener retryListener;

    public DownloadEntry downloadEntry;
    public DownloadManager downloadManager;
    /**
     * Stays null until refreshStatus or getAppDown looks it up by packName and the app id.
     */
    public DownloadAppStatusUtils.EnumAppStatus currentStatus = null;

    public View countLayout;

    /**
     * Stops the bar's bitmaps and range from being reloaded on every downloading update. Once set,
     * it stays true for the life of the view.
     */
    public boolean progressInitialized = false;

    /**
     * Set once an error has been retried automatically. Cleared when the user starts a download.
     */
    private boolean errorRetried = false;

    public AppUpdateView(Context context) {
        this(context, null);
    }

    public AppUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Holds the store package until setData replaces it with the app's package name.
        packName = "com.dalvino";
        // The watcher is created here so that setData registers the same instance that
        // unregisterWatcher later removes.
        downloadWatcher = new AppUpdateView.DownloadWatcher();
        // The layout must be inflated before initViews looks up its children, and layoutViews
        // needs those lookups to be done.
        inflateLayout(R.layout.appupdateview);
        initViews();
        layoutViews();
        initView();
    }

    public interface RetryRequestListener {
        void onRetryRequest();
    }

    /**
     * Package name used for status lookups, installs and download tracking; setData sets it from
     * getBaoming.
     */
    public String packName;

    public final void initViews() {
        countLayout = findViewById(R.id.map_layout_go);
        titleText = (TextView) findViewById(R.id.map_title);
        iconImage = (ImageView) findViewById(R.id.map_icon);
        background = findViewById(R.id.map_background);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.map_bottom_layout);
        descText = (MarqueeTextView) findViewById(R.id.map_desc);
        progressBar = (PerProgress) findViewById(R.id.map_progress);

        // The bar starts hidden; wait, downloading and downloaded states show it, and other states
        // hide it again.
        progressBar.setShowPreStr(false);
        progressBar.setVisibility(View.INVISIBLE);

        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.parseColor("#eeeeee"));

        descText.setGravity(Gravity.CENTER);
        descText.setTextColor(Color.parseColor("#999999"));
    }

    public final void layoutViews() {
        // These sizes and margins are design values that ScreenScaler scales to the actual screen.
        ScreenScaler.setScaledLayout(this.background, 340, 366, 7, 7, 7, 7);
        ScreenScaler.setScaledTextSize(this.titleText, 34f);
        ScreenScaler.setLayoutMargins(this.titleText, -1, -2, 0, 288);
        ScreenScaler.setLayoutMargins(this.iconImage, 150, 150, 94, 67);

        ScreenScaler.setLayoutMargins(this.progressBar, 244, 17, 0, 340);

        ScreenScaler.setLayoutMargins(this.descText, -1, -2, 0, 345);
        ScreenScaler.setScaledTextSize(this.descText, 24f);

        ScreenScaler.setScaledLayout(this.countLayout, 80, 80, 0, 7, 7, 0);
    }


    public void setOnAppUpdateRetryRequestListener(RetryRequestListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setTextViewColor(boolean isNotOutDated) {
        // The text is white when the installed app is current and dark gray when it is outdated.
        descText.setTextColor(ResourceUtil.getColorSafe((isNotOutDated) ? com.ixraren.ottplayer.R.color.white : R.color.color_darkgray));
    }

    public void setUpdateCountVisibility(boolean show) {
        if (show) {
            countLayout.setVisibility(View.VISIBLE);
        } else {
            countLayout.setVisibility(View.GONE);
        }
    }

    public void setData(MineInfoEntity appInfo) {
        this.appInfo = appInfo;
        // A null entity is still stored, so a later enter press in download mode calls the retry
        // listener instead of starting a download.
        if (appInfo == null) return;
        this.packName = this.appInfo.getBaoming();
        setTextViewColor(!PackageUtil2.isOutdatedApp(getContext(), packName));
        downloadManager = DownloadManager.getInstance(this.getContext().getApplicationContext());
        // The tag must equal the package name, because DownloadWatcher finds this view by tag
        // before it forwards updates.
        this.setTag(this.appInfo.getBaoming());

        // setData never sets the description text; it only shows descText if text is already
        // there.
        if (!TextUtils.isEmpty(descText.getText().toString())) {
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setVisibility(View.INVISIBLE);
        }


        downloadEntry = new DownloadEntry(this.appInfo.getAppid(), this.appInfo.getDownurl(), this.appInfo.getApptitle(), this.appInfo.getAppico(), this.appInfo.getBaoming(), 0, this.appInfo.md5v, this.appInfo.getReurl(), this.appInfo.getReurl2());
        // refreshStatus reads appInfo, which the early return above guarantees is not null at this
        // point.
        refreshStatus();
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadWatcher);
    }

    public void openStore() {
        PackageManager packageManager = TV_application.getInstance().getPackageManager();
        Intent intent = new Intent("com.dalvino.action.activity");
        intent.setData(Uri.parse("dangbeistore://update"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the store's update screen only if some activity resolves the custom action and
        // URI. Otherwise it falls back to the store package's launch intent, and does nothing if
        // that is null too.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        if (!CollectionUtils.isEmpty(resolveInfoList)) {
            getContext().startActivity(intent);
        } else {
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.dalvino");
            if (launchIntentForPackage != null) {
                getContext().startActivity(launchIntentForPackage);
            }
        }
    }


    public AppUpdateView.DownloadWatcher downloadWatcher;

    public class DownloadWatcher extends DataWatcher {

        @Override
        public void notifyUpdate(DownloadEntry entry) {
            if (entry == null) return;

            // findViewWithTag matches this view, whose tag setData set to the package, so updates
            // for other packages stop here.
            if (AppUpdateView.this.findViewWithTag(entry.packName) == null) return;
            ((AppUpdateView) AppUpdateView.this.findViewWithTag(entry.packName)).onDownloadUpdate(entry);
        }
    }

    public void onDownloadUpdate(DownloadEntry entry) {
        switch (entry.status) {
            // Each error deletes the entry. The first error after the user starts a download also
            // queues this view's downloadEntry again, so the bar restarts at 0.
            case error:
                // Without appInfo there is no app id to delete, so the error is ignored.
                if (appInfo == null) break;
                DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, appInfo.getAppid());
                if (!errorRetried) {
                    errorRetried = true;
                    DownloadManager.getInstance(getContext()).add(downloadEntry);
                }
                progressBar.setProgress(0L);
                break;
            case downloading:
                if (false == progressInitialized) {
                    // The first update loads the vessel and fill bitmaps with the entry's total
                    // and current lengths. Later updates only move max and progress; for example,
                    // 250 of 1000 fills a quarter of the bar.
                    this.progressBar.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bottom_progress_vessel_192), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bottom_progress_192), entry.totalLength, entry.currentLength);
                    progressInitialized = true;
                }
                this.progressBar.setMax(entry.totalLength);
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(entry.currentLength);
                descText.setVisibility(View.INVISIBLE);
                break;
            case completed:
                // A range of 1 with progress 1 shows the bar full before the install starts.
                this.progressBar.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bottom_progress_vessel_192), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bottom_progress_192), 1, 1);
                File apkfile = DownloadConfig.getConfig().getDownloadFile(entry.url, getContext());
                // With no local file for the URL there is nothing to install, so both the
                // statistics call and the install are skipped.
                if (apkfile == null)
                    return;

                if (!TextUtils.isEmpty(entry.id)) {
                    // The download is reported only for entries that have an id, and the try count
                    // is sent as text.
                    StatisticsApi.sendAppDownload(entry.id, entry.name, entry.packName, "", entry.trytimes + "", "AppUpDateView");
                }
                SystemInstaller.install(apkfile, entry.packName, true);
                break;
            default:
                break;
        }

    }

    public final void unregisterWatcher() {
        // A non-null downloadEntry marks the watcher as registered; clearing it makes a second
        // call do nothing.
        if (downloadEntry != null) {
            DownloadManager.getInstance(getContext()).removeObserver(downloadWatcher);
            downloadEntry = null;
        }
    }


    public final void refreshStatus() {
        // The status is chosen by packName and the app id, so appInfo must already be set.
        currentStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packName, appInfo.getAppid());

        if (null == currentStatus) return;

        switch (currentStatus) {
            // Waiting shows an empty bar (range 1, progress 0) and downloaded shows a full one.
            // Downloading shows the bar without resetting it, because onDownloadUpdate supplies
            // its range.
            case AppStatus_downloadTask_wait:
                progressBar.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bottom_progress_vessel_192), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bottom_progress_192), 1, 0);
                progressBar.setVisibility(View.VISIBLE);
                descText.setVisibility(View.INVISIBLE);
                break;
            case AppStatus_downloadTask_downloading:
                progressBar.setVisibility(View.VISIBLE);
                descText.setVisibility(View.INVISIBLE);
                break;
            case AppStatus_downloadTask_downloaded:
                progressBar.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bottom_progress_vessel_192), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bottom_progress_192), 1, 1);
                progressBar.setVisibility(View.VISIBLE);
                descText.setVisibility(View.INVISIBLE);
                break;
            // Any other status hides the bar and shows descText only if it has text; an empty
            // description keeps its current visibility.
            default:
                progressBar.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(descText.getText().toString())) {
                    descText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 当点击了某个应用是会自动判断当前的状态来执行相应的操作
     */

    public void getAppDown() {

        // Without data, the listener is asked to reload and a toast explains the delay. With no
        // listener set, the press does nothing.
        if (this.appInfo == null) {
            // 可能的问题：网络请求错误.
            if (retryListener != null) {
                retryListener.onRetryRequest();
                ToastUtils.showToast("网络较差，请稍后再试");
            }
            return;
        }

        currentStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packName, appInfo.getAppid());
        // Statuses other than idle, downloaded and paused, such as waiting or downloading, have no
        // case and so take no action.
        switch (currentStatus) {
            case AppStatus_downloadTask_idle:
                if (NetworkUtil2.isNetworkConnected()) {
                    // Clearing the flag lets the first error of this new download queue it once
                    // more in onDownloadUpdate.
                    errorRetried = false;
                    downloadManager.add(downloadEntry);
                    AppDownloadLauncher.launchDownload(getContext(),
                            this.packName);
                    // The empty bar appears at once, before the first downloading update arrives.
                    progressBar.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bottom_progress_vessel_192), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bottom_progress_192), 1, 0);
                    progressBar.setVisibility(View.VISIBLE);
                    descText.setVisibility(View.INVISIBLE);
                } else {
                    ToastUtils.showToast("暂无网络，请稍后再试");
                }
                break;
            case AppStatus_downloadTask_downloaded:
                // The file is located by the app's download URL; if none is found, the press does
                // nothing.
                File apkfile = DownloadConfig.getConfig().getDownloadFile(appInfo.getDownurl(), getContext());
                if (apkfile == null) {
                    return;
                }
                SystemInstaller.install(apkfile, packName, true);
                break;
            case AppStatus_downloadTask_pause:
                // Exceptions from resume are caught and printed, so a failed resume does not
                // escape the key handler.
                try {
                    if (NetworkUtil2.isNetworkConnected()) {
                        downloadManager.resume(downloadEntry);
                    } else {
                        ToastUtils.showToast("暂无网络，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 确认键: 打开市场或处理下载
     */
    @Override
    public boolean onEnterKey() {
        if (openStoreMode) {
            openStore();
        } else {
            getAppDown();
        }
        // The click is tracked under the same event name in both modes, and the key is always
        // consumed.
        StatsTracker.getInstance().trackEvent("click_more_dangbeishichang");
        return true;
    }

    @Override
    public boolean onHorizontalEdge() {
        // Reaching a horizontal or vertical edge shakes the tile and consumes the move.
        ViewAnimations.shakeHorizontally(this);
        return true;
    }

    @Override
    public boolean onVerticalEdge() {
        ViewAnimations.shakeVertically(this);
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The watcher is dropped when the tile leaves the window, subject to the downloadEntry
        // check in unregisterWatcher.
        unregisterWatcher();
    }
}
