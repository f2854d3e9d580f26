/*
 * A home-screen tile that either launches a fixed helper app or downloads and installs the app
 * described by a MineInfoEntity. setData must run before the download flow can work: it builds the
 * DownloadEntry, tags the view with the package name, syncs the progress bar through refreshStatus
 * and registers a weak-referenced watcher with the shared download manager. Download callbacks
 * reach updateDownloadState only through that watcher, which matches each entry's package against
 * the tag. getAppDown, reached from the OK key when launchMode is false, starts, resumes or
 * installs depending on the status reported by DownloadAppStatusUtils.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;

import app.net.StatisticsApi;
import app.util.ToastUtils;
import net.calnovan.NetworkUtil2;
import app.util.ResourceUtil;
import app.install3.SystemInstaller;
import app.install3.PackageUtil2;
import app.common.track.StatsTracker;
import app.common.track.AppDownloadLauncher;
import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;

import java.io.File;
import java.lang.ref.WeakReference;

public class DeepCleanView extends BaseMineView {
    public ImageView icon;
    public MarqueeTextView nameText;
    public PerProgress progressBar; // 下载进度
    public TextView titleText;
    public View contentView;

    public DownloadManager downloadManager; // 下载控制
    public RetryListener retryListener; // 重新请求深度清理数据的监听器
    /**
     * Holds this view through a WeakReference, so registering the watcher with the long-lived
     * download manager does not by itself keep the view alive.
     */
    public final DeepCleanWatcher dataWatcher = new DeepCleanWatcher(DeepCleanView.this); // 实用工具mineInfo的数据刷新监听器

    public DownloadEntry downloadEntry; // 实用工具mineInfo的下载实体
    /**
     * When true, the OK key only launches the installed app by its fixed package name; when false
     * it runs the download flow in getAppDown. Nothing in this class changes it.
     */
    public boolean launchMode = true;
    public DownloadAppStatusUtils.EnumAppStatus appStatus = null;
    public MineInfoEntity mineInfo;
    /**
     * Records whether the progress bar has received its bitmaps and initial lengths, so the
     * downloading callback calls setData once and afterwards only updates max and progress.
     */
    public boolean progressInitialized = false;
    /** Set once an error has been retried automatically. Cleared when the user starts a download. */
    public boolean errorRetried = false;
    /**
     * Package whose install and download state is checked; setData replaces it with the entity's
     * package name.
     */
    public String targetPackage = "com.dalsaria.zhushou";

    public DeepCleanView(Context context) {
        this(context, null);
    }

    public DeepCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the tile layout, binds the child views and scales sizes through ScreenScaler; the
     * progress bar starts hidden and without its prefix text until a download state shows it.
     */
    public final void initViews() {
        inflateLayout(2131427560);

        contentView = findViewById(2131231731);
        icon = (ImageView) findViewById(2131231732);
        titleText = (TextView) findViewById(2131231734);
        nameText = (MarqueeTextView) findViewById(2131231735);
        progressBar = (PerProgress) findViewById(2131231733);
        progressBar.setShowPreStr(false);
        progressBar.setVisibility(View.INVISIBLE);

        ScreenScaler.setScaledLayout(contentView, 324, 366, 7, 7, 7, 7);
        ScreenScaler.setLayoutMargins(icon, 150, 150, 94, 67);
        ScreenScaler.setLayoutMargins(progressBar, 244, 17, 48, 340);
        ScreenScaler.setLayoutMargins(titleText, -1, -2, 0, 288);
        ScreenScaler.setScaledTextSize(titleText, 34f);
        initView();
    }

    /**
     * A null entity is stored and the method returns early, leaving no DownloadEntry; getAppDown
     * then asks the retry listener to reload instead of downloading.
     */
    public void setData(MineInfoEntity mineInfo) {
        this.mineInfo = mineInfo;
        if (this.mineInfo == null) {
            return;
        }
        mineInfo.toString();
        targetPackage = mineInfo.getBaoming();

        downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
        // The tag must equal the package name: DeepCleanWatcher finds this view by that tag, so
        // callbacks for other packages are ignored.
        setTag(mineInfo.getBaoming());

        // The name label is shown only if it already has text; its colour is white unless
        // PackageUtil2 reports the installed package as outdated.
        if (!TextUtils.isEmpty(nameText.getText().toString())) {
            nameText.setVisibility(VISIBLE);
            setTextViewColor(!PackageUtil2.isOutdatedApp(getContext(), targetPackage));
        } else {
            nameText.setVisibility(INVISIBLE);
        }

        downloadEntry = new DownloadEntry(mineInfo.getAppid(), mineInfo.getDownurl(), mineInfo.getApptitle(), mineInfo.getAppico(), mineInfo.getBaoming(), 0, mineInfo.md5v, mineInfo.getReurl(), mineInfo.getReurl2());
        // refreshStatus reads mineInfo, so it must come after the null check above.
        refreshStatus();

        // 注册mineInfo下载数据监听
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(dataWatcher);
    }

    /**
     * Maps a download callback onto the tile. On error the stored entry is deleted and, only the
     * first time since the user last started a download, the same entry is re-added; the bar is
     * reset to 0 either way. Downloading updates the bar from the entry's lengths; completed fills
     * the bar, reports the download and installs the APK if the file resolves.
     */
    public void updateDownloadState(DownloadEntry entry) {
        switch (entry.status) {
            case error:
                if (mineInfo == null) {
                    break;
                }
                DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, mineInfo.getAppid());
                if (!errorRetried) {
                    errorRetried = true;
                    DownloadManager.getInstance(getContext()).add(downloadEntry);
                }
                progressBar.setProgress(0L);
                break;
            case downloading:
                if (!progressInitialized) {
                    // First update of a download: sets both bitmaps with the real lengths, e.g.
                    // total 2000000 and current 0 draws an empty bar.
                    progressBar.setData(BitmapFactory.decodeResource(getContext().getResources(), 2131165419), BitmapFactory.decodeResource(getContext().getResources(), 2131165418), entry.totalLength, entry.currentLength);
                    progressInitialized = true;
                }
                progressBar.setMax(entry.totalLength);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(entry.currentLength);
                nameText.setVisibility(View.INVISIBLE);
                break;
            case completed:
                // Passing 1 of 1 draws the bar full regardless of the real file size.
                progressBar.setData(BitmapFactory.decodeResource(getContext().getResources(), 2131165419), BitmapFactory.decodeResource(getContext().getResources(), 2131165418), 1L, 1L);
                File apkFile = DownloadConfig.getConfig().getDownloadFile(entry.url, getContext());
                if (apkFile != null) {
                    if (!TextUtils.isEmpty(entry.id)) {
                        // Statistics are sent only for entries with a non-empty id; trytimes is
                        // sent as text.
                        StatisticsApi.sendAppDownload(entry.id, entry.name, entry.packName, "", entry.trytimes + "", DeepCleanView.class.getSimpleName());
                    }
                    SystemInstaller.install(apkFile, entry.packName, true);
                }
                break;
        }
    }


    public void setOnADeepCleanRetryRequestListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Without data it triggers the retry listener and, only when one is set, shows a "still
     * loading" toast. Otherwise the current status decides: idle starts a new download when the
     * network is up, paused resumes, downloaded installs the saved file; any other status does
     * nothing.
     */
    public void getAppDown() {
        if (mineInfo == null) {
            if (retryListener != null) {
                retryListener.onRetry();
                ToastUtils.showToastIfNotEmpty("应用未装载完毕，请稍候");
            }
            return;
        }
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(targetPackage, mineInfo.getAppid());
        switch (appStatus) {
            case AppStatus_downloadTask_idle:
                if (NetworkUtil2.isNetworkConnected()) {
                    // Clearing the flag lets the error branch of updateDownloadState retry this
                    // new download once.
                    errorRetried = false;
                    downloadManager.add(downloadEntry);
                    AppDownloadLauncher.launchDownload(getContext(), targetPackage);

                    // Shows an empty bar (0 of 1) straight away, before the first progress
                    // callback arrives.
                    progressBar.setData(BitmapFactory.decodeResource(getContext().getResources(), 2131165419), BitmapFactory.decodeResource(getContext().getResources(), 2131165418), 1L, 0L);
                    progressBar.setVisibility(View.VISIBLE);
                    nameText.setVisibility(View.INVISIBLE);
                } else {
                    ToastUtils.showToastIfNotEmpty("暂无网络，请稍后再试");
                }
                break;

            case AppStatus_downloadTask_pause:
                // Exceptions from resume are only printed, so a failed resume leaves the tile
                // unchanged.
                try {
                    if (NetworkUtil2.isNetworkConnected()) {
                        downloadManager.resume(downloadEntry);
                    } else {
                        ToastUtils.showToastIfNotEmpty("暂无网络，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case AppStatus_downloadTask_downloaded:
                // The file is looked up by download URL, the same key updateDownloadState uses
                // with entry.url.
                File apkFile = DownloadConfig.getConfig().getDownloadFile(mineInfo.getDownurl(), getContext());
                if (apkFile != null) {
                    SystemInstaller.install(apkFile, targetPackage, true);
                }
                break;
        }
    }

    /**
     * 按包名启动应用
     */
    public void launchApp(String packageName) {
        // 通过包名获取此APP的启动Intent
        Intent launchIntent = TV_application.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
        // Returns quietly when the package manager gives no launch intent, e.g. when the package
        // is not installed.
        if (launchIntent == null) {
            return;
        }
        getContext().startActivity(launchIntent);
    }

    @Override
    public boolean onOkKey() {
        if (launchMode) {
            launchApp("com.dalsaria.zhushou");
        } else {
            getAppDown();
        }
        // The click event is recorded in both modes, after launching or downloading.
        StatsTracker.getInstance().trackEvent("click_more_dangbeizhushou");
        return true;
    }

    @Override
    public boolean onDownKey() {
        // The down key is consumed and answered with a vertical shake.
        ViewAnimations.shakeVertically(this);
        return true;
    }

    /**
     * Syncs the bar and label with the stored status without touching the download; it reads
     * mineInfo, which setData has already checked for null.
     */
    public final void refreshStatus() {
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(targetPackage, mineInfo.getAppid());
        if (appStatus == null) {
            return;
        }
        switch (appStatus) {
            case AppStatus_downloadTask_wait:
                // A waiting task shows an empty bar (0 of 1).
                progressBar.setData(BitmapFactory.decodeResource(getContext().getResources(), 2131165419), BitmapFactory.decodeResource(getContext().getResources(), 2131165418), 1L, 0L);
                progressBar.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.INVISIBLE);
                break;

            case AppStatus_downloadTask_downloading:
                // Keeps whatever data the bar already has; the next downloading callback supplies
                // the lengths.
                progressBar.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.INVISIBLE);
                break;

            case AppStatus_downloadTask_downloaded:
                progressBar.setData(BitmapFactory.decodeResource(getContext().getResources(), 2131165419), BitmapFactory.decodeResource(getContext().getResources(), 2131165418), 1L, 1L);
                progressBar.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.INVISIBLE);
                break;

            default:
                // Any other status, such as idle, hides the bar and brings back the label if it
                // has text.
                progressBar.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(nameText.getText().toString())) {
                    nameText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * 下载状态回调
     */
    public static class DeepCleanWatcher extends DataWatcher {

        /**
         * Weak so a detached view can be collected; later callbacks are then dropped by the null
         * check below.
         */
        public final WeakReference<DeepCleanView> viewRef;

        public DeepCleanWatcher(DeepCleanView viewRef) {
            this.viewRef = new WeakReference<>(viewRef);
        }

        @Override
        public void notifyUpdate(DownloadEntry entry) {
            if (entry == null) {
                return;
            }
            if (viewRef.get() != null) {
                // findViewWithTag also matches the view itself, so this passes only when the
                // entry's package name equals the tag set in setData.
                if (viewRef.get().findViewWithTag(entry.packName) == null) {
                    return;
                }
                ((DeepCleanView) viewRef.get().findViewWithTag(entry.packName)).updateDownloadState(entry);
            }

        }
    }

    /**
     * 深度清理数据重新请求监听器接口
     */
    public interface RetryListener {
        void onRetry();
    }

    /**
     * True selects white; false selects the alternative colour, which setData uses when the
     * package is reported as outdated.
     */
    public void setTextViewColor(boolean context) {
        nameText.setTextColor(ResourceUtil.getColorSafe(context ? R.color.white : 2131034235));
    }
}
