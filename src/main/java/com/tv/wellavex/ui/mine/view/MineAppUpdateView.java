/*
 * A focusable tile that, on OK, either opens an external update page or downloads and installs the
 * app described by a MineInfoEntity. setData must be called first. It records the package name,
 * builds the DownloadEntry, tags the view with the package name, shows the current download state
 * and registers UpdateWatcher with the DownloadManager. Download callbacks reach onDownloadUpdate
 * through a tag lookup; it moves the progress bar, re-queues on error and installs on completion.
 * Detaching from the window unregisters the watcher.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;

import app.focus.ViewAnimations;
import app.util.view.BackgroundUtil;
import net.calnovan.NetworkUtil2;
import app.util.ToastUtils;
import app.install3.SystemInstaller;
import app.common.track.AppDownloadLauncher;
import app.common.track.StatsTracker;
import app.net.StatisticsApi;
import app.zip.collection.CollectionUtils;

import java.io.File;
import java.util.List;

public class MineAppUpdateView extends KSBaseView implements KSBaseView.FocusCallback {
    @BindView(R.id.view_mine_app_update_iv)
    public ImageView viewMineAppUpdateIv;
    @BindView(R.id.mProgress)
    public PerProgress mProgress;
    @BindView(R.id.app_update_count_view)
    public View appUpdateCountView;
    /**
     * Package name from getBaoming. It is used for status lookups, as the view tag and for
     * installation.
     */
    public String signUpName;
    public MineInfoEntity mineInfo;
    public DownloadEntry downloadEntry;
    public RetryListener retryListener;


    //是否需要先跳转到商店更新
    public boolean openStoreFirst = true;
    /**
     * Holds the last status read by getAppDown or refreshStatus; null until one of them runs.
     */
    public DownloadAppStatusUtils.EnumAppStatus appStatus = null;
    public DownloadManager downloadManager;
    /**
     * Becomes true on the first downloading callback, which gives the bar its bitmaps and initial
     * size; later callbacks only update max and progress.
     */
    public boolean progressInitialized = false;
    /**
     * Created in initViews, so it already exists when setData registers it and when removeWatcher
     * unregisters it.
     */
    public UpdateWatcher downloadWatcher;


    public MineAppUpdateView(Context context) {
        this(context, null);
    }

    public MineAppUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineAppUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onFocusGained() {
        bringToFront();
        BackgroundUtil.setBackgroundRes(viewMineAppUpdateIv, R.drawable.cmen_bg_focus);
        ViewAnimations.zoomInDefault(this);
    }

    @Override
    public void onFocusLost() {
        BackgroundUtil.setBackgroundRes(viewMineAppUpdateIv, R.drawable.cmen_bg);
        ViewAnimations.zoomOutDefault(this);
    }


    /**
     * Looks up the status by package name and app id and acts on it. A paused download resumes
     * when online. A downloaded file is installed. An idle app is queued, with an empty progress
     * bar shown. Other statuses do nothing. With no data and a listener set, it asks for a retry,
     * shows a toast and returns.
     */
    public void getAppDown() {
        if (mineInfo == null && retryListener != null) {
            retryListener.onRetry();
            ToastUtils.showToast("网络较差，请稍后再试");
            return;
        }

        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(signUpName, mineInfo.getAppid());


        switch (appStatus) {
            case AppStatus_downloadTask_pause:
                try {
                    // Network errors from the check or from resume are caught and printed, so the
                    // tile keeps working.
                    if (NetworkUtil2.isNetworkConnected()) {
                        downloadManager.resume(downloadEntry);
                    } else {
                        ToastUtils.showToast("暂无网络，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AppStatus_downloadTask_downloaded:
                File file = DownloadConfig
                        .getConfig()
                        .getDownloadFile(mineInfo.getDownurl(), getContext());
                // Returns without installing when no local file can be resolved for the download
                // URL.
                if (null == file) {
                    return;
                }
                SystemInstaller.install(
                        file,
                        signUpName, true);
                break;
            case AppStatus_downloadTask_idle:
                // 网络不可用时不出发网络请求
                if (NetworkUtil2.isNetworkConnected()) {
                    downloadManager.add(downloadEntry);
                    AppDownloadLauncher.launchDownload(getContext(), signUpName);
                    //显示进度条
                    mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.fold_00000),
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.fold),
                            1, 0);
                    mProgress.setVisibility(VISIBLE);
                } else {
                    ToastUtils.showToast("暂无网络，请稍后再试");
                }


                break;
            default:
                break;
        }
    }

    /**
     * openStoreFirst starts true and is not changed in this class, so by default OK opens the
     * update page and getAppDown is not reached. The click is tracked either way, and the key is
     * always consumed.
     */
    @Override
    public boolean onOkKey() {
        //是否需要先调用升级更新
        if (openStoreFirst) {
            openUpdatePage();
        } else {
            getAppDown();
        }
        StatsTracker.getInstance().trackEvent("click_more_dangbeishichang");
        return true;
    }

    /**
     * Unregisters only when a download entry exists and then clears the entry, so a second call
     * does nothing.
     */
    public final void removeWatcher() {
        if (downloadEntry != null) {
            DownloadManager.getInstance(getContext()).removeObserver(downloadWatcher);
            downloadEntry = null;
        }
    }

    /**
     * Maps the status to the bar. Waiting shows an empty bar (0 of 1). Downloading shows the bar
     * with its current values. Downloaded shows a full bar (1 of 1). Any other status hides it. A
     * null status leaves the bar as it was. Requires mineInfo to be set.
     */
    public final void refreshStatus() {
        appStatus = DownloadAppStatusUtils.getInstance()
                .getAppStatus(signUpName, mineInfo.getAppid());
        if (null == appStatus) {
            return;
        }
        switch (appStatus) {
            case AppStatus_downloadTask_wait:
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pre_00000),
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pre),
                        1, 0);
                mProgress.setVisibility(VISIBLE);
                break;
            case AppStatus_downloadTask_downloading:
                mProgress.setVisibility(VISIBLE);
                break;
            case AppStatus_downloadTask_downloaded:
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pre_00000),
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pre),
                        1, 1);
                mProgress.setVisibility(VISIBLE);
                break;
            default:
                mProgress.setVisibility(INVISIBLE);
                break;
        }
    }

    public final void initViews() {
        downloadWatcher = new UpdateWatcher();
        setFocusable(true);
        // The layout must be inflated before ButterKnife.bind, which looks the bound fields up
        // among the inflated children.
        inflateLayout(R.layout.ksvideo_mine_view_app_update);
        ButterKnife.bind(MineAppUpdateView.this, MineAppUpdateView.this);
        setKsBaseFocusInterface(this);
        mProgress.setShowPreStr(false);

    }

    /**
     * 跳转到升级
     */
    public void openUpdatePage() {
        PackageManager pm = TV_application.getInstance().getPackageManager();
        Intent intent = new Intent("com.dalvino.action.activity");
        intent.setData(Uri.parse("dangbeistore://update"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        if (CollectionUtils.isEmpty(activities)) {
            Intent packageIntent = pm.getLaunchIntentForPackage("com.dalvino");
            if (packageIntent != null) {
                getContext().startActivity(packageIntent);
            }
        } else {
            getContext().startActivity(intent);
        }
    }

    /**
     * Stops download callbacks from reaching this view once it leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeWatcher();
    }

    /**
     * A null entity clears mineInfo and returns at once, leaving the previous entry and watcher
     * registration as they were.
     */
    public void setData(MineInfoEntity mineInfo) {
        this.mineInfo = mineInfo;
        if (null == mineInfo) {
            return;
        }
        signUpName = mineInfo.getBaoming();
        downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
        // The tag is the package name, so UpdateWatcher can find this view with findViewWithTag.
        setTag(this.mineInfo.getBaoming());
        downloadEntry = new DownloadEntry(this.mineInfo.getAppid(),
                this.mineInfo.getDownurl(),
                this.mineInfo.getApptitle(),
                this.mineInfo.getAppico(),
                this.mineInfo.getBaoming(),
                0,
                this.mineInfo.md5v,
                this.mineInfo.getReurl(),
                this.mineInfo.getReurl2());
        // The status is refreshed before the watcher is registered, so the bar first reflects any
        // download already in progress.
        refreshStatus();
        DownloadManager mDownloadManager = DownloadManager.getInstance(TV_application.getInstance());
        mDownloadManager.addObserver(downloadWatcher);
    }

    public void setOnAppUpdateRetryRequestListener(RetryListener listener) {
        retryListener = listener;
    }

    public void setUpdateCountVisibility(boolean visible) {
        appUpdateCountView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface RetryListener {
        void onRetry();
    }

    /**
     * findViewWithTag searches this view and its descendants. Only an entry whose packName equals
     * this view's tag reaches onDownloadUpdate; updates for other packages are dropped.
     */
    public class UpdateWatcher extends DataWatcher {
        @Override
        public void notifyUpdate(DownloadEntry downloadEntry) {
            if (downloadEntry != null) {
                if (findViewWithTag(
                        downloadEntry.packName) != null) {
                    MineAppUpdateView itemView = findViewWithTag(
                            downloadEntry.packName);
                    itemView.onDownloadUpdate(downloadEntry);
                }
            }
        }
    }

    /**
     * Reacts to a download callback according to its status; statuses other than error,
     * downloading and completed are ignored.
     */
    public void onDownloadUpdate(DownloadEntry downloadEntry) {
        switch (downloadEntry.status) {
            case error:
                //删除后重新加入下载
                DownloadManager instance = DownloadManager.getInstance(getContext());
                // Removes the failed entry by app id, queues this view's entry again and resets
                // the bar to 0.
                instance.deleteDownloadEntry(true, mineInfo.getAppid());
                DownloadManager.getInstance(getContext()).add(this.downloadEntry);
                mProgress.setProgress(0);
                break;
            case downloading:
                //正在下载中
                if (!progressInitialized) {
                    mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pre_00000),
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pre),
                            downloadEntry.totalLength, downloadEntry.currentLength);
                    progressInitialized = true;
                }
                // Max is set on every callback, so a change in total length reported later is
                // still reflected.
                mProgress.setMax(downloadEntry.totalLength);
                mProgress.setVisibility(VISIBLE);
                mProgress.setProgress(downloadEntry.currentLength);

                break;
            case completed:
                // Shows a full bar (1 of 1) before resolving the file.
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pre_00000),
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pre),
                        1, 1);

                File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, getContext());
                // Without a resolved file, neither the statistics report nor the install happens.
                if (null == file) {
                    return;
                }
                // The report is sent only when the entry has a non-empty id; it includes the retry
                // count as a string and the source label "AppUpDateView".
                if (!TextUtils.isEmpty(downloadEntry.id)) {
                    StatisticsApi.sendAppDownload(
                            downloadEntry.id, downloadEntry.name, downloadEntry.packName, "", downloadEntry.trytimes + "", "AppUpDateView");
                }
                SystemInstaller.install(file, downloadEntry.packName, true);
                break;
            default:
                break;
        }
    }
}
