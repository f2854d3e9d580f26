/*
 * Shows a tile on the mine page that either launches a fixed package or downloads and installs it,
 * with a progress bar that follows the download state. setData builds a DownloadEntry from the
 * MineInfoEntity, tags the view with the package name, sets the first bar state through initView,
 * and registers a weakly held watcher with the DownloadManager. The watcher passes each download
 * update to onDownloadUpdate only when the entry's package name matches this view's tag. onOkKey,
 * reached through the focus callback this view registers on itself, picks between launching the
 * app and getAppDown.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import app.net.StatisticsApi;
import net.calnovan.NetworkUtil2;
import app.util.ToastUtils;
import app.install3.SystemInstaller;
import app.autosize.ScreenScaler;
import app.common.track.AppDownloadLauncher;
import app.common.track.StatsTracker;
import app.util.view.BackgroundUtil;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 我的页面--深度清理
 */

public class MineDeepCleanView extends KSBaseView implements KSBaseView.FocusCallback {
    /**
     * Assigned in setData, so it stays null until data has been supplied.
     */
    public DownloadManager downloadManager;
    @BindView(R.id.video_deep_clean_iv)
    public ImageView viewMineDeepCleanIv;
    @BindView(R.id.video_deep_clean_progress)
    public PerProgress mProgress;
    /**
     * Last status read from DownloadAppStatusUtils; when it is null, initView leaves the bar as it
     * was.
     */
    public DownloadAppStatusUtils.EnumAppStatus appStatus = null;
    /**
     * Chooses the OK-key action: true launches the fixed package, false runs the download and
     * install path in getAppDown.
     */
    public boolean openHelperApp = true;
    public ViewUpdateWatcher downloadWatcher;
    public DownloadEntry downloadEntry;
    public MineInfoEntity data;
    public RetryListener mRetryListener;
    public String signUpName;
    /**
     * Guards the one-time setData call that sets the bar's bitmaps on the first downloading
     * update; later updates only change max and progress.
     */
    public boolean progressInitialized=false;

    public MineDeepCleanView(Context context) {
        this(context, null);
    }

    public MineDeepCleanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineDeepCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化
     */
    public final void initViews() {
        //初始化watcher
        downloadWatcher = new ViewUpdateWatcher(this);
        // Registering this view as its own focus callback sends focus changes and the OK key to
        // the overrides below.
        setKsBaseFocusInterface(this);
        //初始化页面布局
        inflateLayout(2131427751);
        // Binding has to follow inflation, because the annotated views only exist once the layout
        // is inflated; mProgress is used right after, so it must already be bound.
        ButterKnife.bind(this, this);
        ScreenScaler.scaleView(mProgress);
        mProgress.setShowPreStr(false);
    }

    @Override
    public void onFocusGained() {
        // bringToFront makes the tile draw after its siblings, so its zoomed-in size is drawn over
        // neighbouring tiles.
        bringToFront();
        BackgroundUtil.setBackground(viewMineDeepCleanIv, 2131165676);
        ViewAnimations.zoomInDefault(this);
    }

    @Override
    public void onFocusLost() {
        BackgroundUtil.setBackground(viewMineDeepCleanIv, 2131165677);
        ViewAnimations.zoomOutDefault(this);

    }

    /**
     * 设置深度清理的数据
     */
    public void setData(MineInfoEntity data) {
        this.data = data;
        // Null data is stored, but nothing else is set up: no watcher is registered, and
        // getAppDown later treats the view as not yet loaded.
        if (data == null) {
            return;
        }
        data.toString();
        signUpName = data.getBaoming();
        downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
        // The package name set as the tag is what ViewUpdateWatcher matches download updates
        // against, so progress routing depends on it.
        setTag(data.getBaoming());
        downloadEntry =
                new DownloadEntry(data.getAppid(), data.getDownurl(), data.getApptitle(), data.getAppico(), data.getBaoming(), 0, data.md5v
                        , data.getReurl(), data.getReurl2());
        // initView must run after data and signUpName are set, since it reads both.
        initView();
        //注册下载进度监听
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadWatcher);
    }


    public final void initView() {
        // Needs data to be non-null, since it calls data.getAppid() without a check.
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(signUpName, data.getAppid());
        if (appStatus == null) {
            return;
        }
        //设置状态
        switch (appStatus) {
            // Waiting shows an empty bar: 1 and 0 sit where the downloading case passes total and
            // current length, so the bar shows 0 of 1.
            case AppStatus_downloadTask_wait:
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), 2131165679)
                        , BitmapFactory.decodeResource(getContext().getResources(), 2131165678), 1, 0);
                mProgress.setVisibility(VISIBLE);
                break;
            // Downloading keeps the existing bar state; onDownloadUpdate fills in the real
            // lengths.
            case AppStatus_downloadTask_downloading:
                mProgress.setVisibility(VISIBLE);
                break;
            // Downloaded shows a full bar, 1 of 1.
            case AppStatus_downloadTask_downloaded:
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), 2131165679)
                        , BitmapFactory.decodeResource(getContext().getResources(), 2131165678), 1, 1);
                mProgress.setVisibility(VISIBLE);
                break;
            // Any status without its own case, such as idle or paused, hides the bar.
            default:
                mProgress.setVisibility(INVISIBLE);
        }
    }


    @Override
    public boolean onOkKey() {
        if (openHelperApp) {
            launchApp("com.dalsaria.zhushou");
        } else {
            getAppDown();
        }
        // The click is tracked whichever branch runs, even when launchApp finds nothing to start.
        StatsTracker.getInstance().trackEvent("click_more_dangbeizhushou");
        return true;
    }

    public void getAppDown() {
        // Without data there is no entry to download, so the retry listener is asked to reload;
        // the toast only shows when such a listener is set.
        if (data == null) {
            if (mRetryListener != null) {
                mRetryListener.onRetry();
                ToastUtils.showToastIfNotEmpty("应用未装载完毕，请稍候");
            }
            return;
        }
        // The status is read again here rather than taken from appStatus, because the download may
        // have moved on since initView ran.
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(signUpName, data.getAppid());
        // Waiting and downloading have no case, so pressing OK during them does nothing.
        switch (appStatus) {
            case AppStatus_downloadTask_downloaded:
                // A finished download is installed straight from its file; if the file cannot be
                // resolved, nothing happens.
                File file = DownloadConfig.getConfig().getDownloadFile(data.getDownurl(), getContext());
                if (file == null) {
                    return;
                }
                SystemInstaller.install(file, signUpName, true);
                break;
            case AppStatus_downloadTask_pause:
                // Any exception from resume is printed and swallowed, leaving the tile unchanged.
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
            // Idle starts a new download: the entry is queued, the launcher is told about the
            // package, and an empty bar with a different bitmap pair shows until the first
            // progress update.
            case AppStatus_downloadTask_idle:
                if (NetworkUtil2.isNetworkConnected()) {
                    downloadManager.add(downloadEntry);
                    AppDownloadLauncher.launchDownload(getContext(), signUpName);
                    mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), 2131165419)
                            , BitmapFactory.decodeResource(getContext().getResources(), 2131165418), 1, 0);
                    mProgress.setVisibility(VISIBLE);
                } else {
                    ToastUtils.showToastIfNotEmpty("暂无网络，请稍后再试");
                }
                break;
        }
    }


    /**
     * app下载进度刷新
     */
    public void onDownloadUpdate(DownloadEntry entry) {
        // Runs for each update the watcher routes to this view; any status other than these three
        // is ignored.
        switch (entry.status) {
            case downloading:
                // Example: a first update with totalLength 2000 and currentLength 500 sets the
                // bitmaps and a bar at one quarter; later updates only set max to 2000 and the new
                // current length.
                if(!progressInitialized) {
                    mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), 2131165679)
                            , BitmapFactory.decodeResource(getContext().getResources(), 2131165678), entry.totalLength, entry.currentLength);
                    progressInitialized = true;
                }
                mProgress.setMax(entry.totalLength);
                mProgress.setVisibility(VISIBLE);
                mProgress.setProgress(entry.currentLength);
                break;
            // Completion fills the bar, then installs only if the file resolves; statistics are
            // sent just for entries with a non-empty id.
            case completed:
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), 2131165679)
                        , BitmapFactory.decodeResource(getContext().getResources(), 2131165678), 1, 1);
                File file = DownloadConfig.getConfig().getDownloadFile(entry.url, getContext());
                if (file == null) {
                    return;
                }
                //统计
                if (!TextUtils.isEmpty(entry.id)) {
                    StatisticsApi.sendAppDownload(entry.id, entry.name, entry.packName, "", entry.trytimes + "", "DeepCleanView");
                }
                SystemInstaller.install(file, entry.packName, true);
                break;
            // An error restarts the download: the stored entry is deleted, the same DownloadEntry
            // is added again and the bar drops to zero; without data there is no app id to delete,
            // so nothing happens.
            case error:
                if (data == null) {
                    break;
                }
                DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, data.getAppid());
                DownloadManager.getInstance(getContext()).add(downloadEntry);
                mProgress.setProgress(0);
                break;
        }
    }

    /**
     * 深度清理下载监听
     */
    public static class ViewUpdateWatcher extends DataWatcher {

        /**
         * A weak reference, so being registered with the download manager does not keep a
         * discarded view alive; once the view is collected, updates are dropped.
         */
        public final WeakReference<MineDeepCleanView> viewRef;

        public ViewUpdateWatcher(MineDeepCleanView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void notifyUpdate(DownloadEntry mData) {
            if (mData == null) {
                return;
            }
            if (viewRef.get() == null) {
                return;
            }
            // findViewWithTag also matches the view itself, so this passes only when the update's
            // package name equals the tag set in setData.
            if (viewRef.get().findViewWithTag(mData.packName) == null) {
                return;
            }
            ((MineDeepCleanView) viewRef.get().findViewWithTag(mData.packName)).onDownloadUpdate(mData);

        }
    }


    //启动APP
    public void launchApp(String appPackageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, and the method then returns without doing anything.
        Intent intent = TV_application.getInstance().getPackageManager().
                getLaunchIntentForPackage(appPackageName);
        if (intent == null) {
            return;
        }
        getContext().startActivity(intent);
    }

    /**
     * Set by the owner so that getAppDown can ask for data to be reloaded when OK is pressed
     * before setData has supplied it.
     */
    public void setOnDeepCleanRetryRequestListener(RetryListener listener) {
        mRetryListener = listener;
    }

    /**
     * Called back when OK is pressed on the tile before its data has loaded.
     */
    public interface RetryListener {
        void onRetry();
    }


}
