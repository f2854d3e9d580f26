/*
 * Drives the play action of a video detail item. Depending on the item's type and the player app's
 * state, it opens the built-in player, jumps into or launches an external player app, lets the
 * user pick an episode, or downloads, verifies and installs the player app. All state lives in the
 * shared PlayerItemDetailDataVM (model, appStatus, installed flag, cached DownloadEntry), which
 * the methods read and write. handleOkAction is the entry point: it routes by appStatus to
 * handleDownloadStatus or startPlayback, while initInstallStatus recomputes that status. Download
 * events arrive through onDownloadStateChanged and, like status changes and messages, are fanned
 * out to the registered DownloadStateListeners.
 */
package app.detail.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemInfoDetailEntity;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.video.detail.view.DetailPlayerItemView;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;

import app.common.track.AppDownloadLauncher;
import app.common.track.StatsTracker;
import app.common.track.VideoClickTracker;
import app.db2.PlayerVisitDao;
import app.detail.callback.EpisodeSelectListener;
import app.detail.plot.EpisodeDialog;
import app.router.JumpHelper;
import app.device.util.DigestUtils;
import app.install3.PackageUtil2;
import app.install3.SystemInstaller;
import app.net.StatisticsApi;
import app.util.AppLauncher;
import app.util.BroadcastSender;
import app.util.ChannelUtils;
import net.calnovan.NetworkUtil2;
import app.util.StoragePaths;
import app.util.ToastUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class PlayerItemPresenter {

    /**
     * The constructor already reads this model through initInstallStatus, so the model and its
     * info must be present before the presenter is created, unless isSelfPlayer is true.
     */
    public final PlayerItemDetailDataVM viewModel;

    public final Context context;
    /**
     * Passed as the source of every history broadcast sent by reportLaunch.
     */
    public final String source;
    /**
     * May be null; in that case startPlayback does nothing for items that have episodes.
     */
    public final EpisodeSelectListener episodeListener;
    public DownloadManager downloadManager;
    /**
     * Optional. When null, openBuiltInPlayer only records the visit, and handleDownloadStatus
     * skips the start notice.
     */
    public PlayerActionCallback callback;

    /**
     * A HashSet, so adding the same listener twice keeps one copy and notification order is not
     * fixed. The set is iterated while notifying, so callbacks should not add or remove listeners.
     */
    public final Set<DownloadStateListener> listeners = new HashSet<>();
    /**
     * Counts visits per package; it is created in initServices.
     */
    public PlayerVisitDao installRecordStore;

    public PlayerItemPresenter(@NonNull PlayerItemDetailDataVM viewModel,
                               Context context,
                               EpisodeSelectListener episodeListener,
                               String source) {
        this.viewModel = viewModel;
        this.context = context;
        this.episodeListener = episodeListener;
        this.source = source;
        // Runs during construction, before any listener or callback can be registered, so the
        // first status notification reaches no one.
        initServices(context);
    }

    /**
     * Sets up the visit store and the download manager, then computes the initial installed flag
     * and appStatus with both flags false, so nothing is launched.
     */
    public final void initServices(Context context) {
        installRecordStore = new PlayerVisitDao(context);
        downloadManager = DownloadManager.getInstance(TV_application.getInstance());
        initInstallStatus(false, false);
    }

    public int getAppStatus() {
        return viewModel.getAppStatus();
    }
    /**
     * Counts a visit first. An item with no episodes plays at once: through JumpHelper when the
     * model has a jump config, otherwise by launching the third-party app by package name, and any
     * exception is logged and swallowed. An item with episodes needs episodeListener: a recommend
     * call forwards videoInfo directly, otherwise an EpisodeDialog lets the user pick.
     * reportLaunch runs on the direct paths but not after a dialog pick.
     */
    public final void startPlayback(boolean isRecommend, DetailEpisodeEntity videoInfo) {
        updateInstallRecord();
        if (getPlayerItemDetail().getEpisode() == null || getPlayerItemDetail().getEpisode().isEmpty()) {
            try {
                ToastUtils.showToastIfNotEmpty("正在打开播放器");
                RouterInfo jumpConfig = getPlayerItemDetail().getJumpConfig();
                if (jumpConfig != null) {
                    JumpHelper.jump(context, jumpConfig);
                    String pkg = jumpConfig.getPackageName();
                    StatisticsApi.noOp(getPlayerItemDetail().getTitle(), getPlayerItemDetail().getInfo().getPackname());
                    StatsTracker.getInstance().trackEvent(StatsTracker.appNames.getString(pkg));
                    VideoClickTracker.startDetailVideo(getViewModel().getAid(), getPlayerItemDetail().getTitle(), getPlayerItemDetail().getType());
                } else {
                    AppLauncher.launchThirdPartyApp(context, getPlayerItemDetail().getInfo().getPackname(), getPlayerItemDetail().getUuid(), getViewModel().getAid(), getPlayerItemDetail().getTitle(), getViewModel().getImg(), true, getPlayerItemDetail().getType());
                }
                reportLaunch();
            } catch (Exception e) {
                Log.e(DetailPlayerItemView.class.getSimpleName(), "baseKeyOk", e);
            }
        } else if (episodeListener != null) {
            if (isRecommend) {
                episodeListener.onEpisodeSelected(videoInfo, getViewModel());
                reportLaunch();
            } else {
                EpisodeDialog dialog = new EpisodeDialog(context, R.style.commonDialog, getPlayerItemDetail().getEpisode());
                dialog.setListener(episode -> episodeListener.onEpisodeSelected(episode, getViewModel()));
                dialog.show();
            }
        }
    }

    public PlayerItemDetailEntity getPlayerItemDetail() {
        return viewModel.getModel();
    }

    public PlayerItemDetailDataVM getViewModel() {
        return viewModel;
    }

    public boolean isInstalled() {
        return viewModel.isInstalled();
    }

    /**
     * True only when this is not the self player and PackageUtil2.isOutdatedApp reports true for
     * the package. initInstallStatus maps true to installed=false and appStatus 2.
     */
    public boolean isPackageInstalled() {
        return !isSelfPlayer() && PackageUtil2.isOutdatedApp(context, getPlayerItemDetail().getInfo().getPackname());
    }

    public boolean isPrevue() {
        return getViewModel().isPrevue();
    }

    public final boolean isSelfPlayer() {
        return getViewModel().isSelfPlayer();
    }

    public boolean isShow() {
        return getViewModel().isShow();
    }

    public boolean isVip5() {
        return getViewModel().isVip();
    }

    /**
     * Records the built-in player under this app's own package name, so it is counted in the visit
     * store like an external player. Without a callback only this record is written; starting
     * play, tracking and reportLaunch all need the callback.
     */
    public void openBuiltInPlayer() {
        saveInstallRecord(new PlayerItemInfoDetailEntity(StoragePaths.packageName, "快搜播放器", "999", "0", "0", "0", "0", "0", ""));
        if (callback != null) {
            callback.onPlayStarted();
            StatsTracker.getInstance().trackEvent("APP_wellavex");
            VideoClickTracker.startDetailVideo(getViewModel().getAid(), getPlayerItemDetail().getTitle(), getPlayerItemDetail().getType());
            reportLaunch();
        }
    }

    /**
     * Runs the full OK action with isRecommend false, so stats are sent and, depending on
     * appStatus, a download or playback may start.
     */
    public void refreshInstallStatus() {
        performAction(false);
    }

    /**
     * Sends a history broadcast only when the channel enables history sync and the info has an
     * apptype. apptype must be a numeric string, since Integer.parseInt throws otherwise.
     */
    public final void reportLaunch() {
        if (!ChannelUtils.isHistorySyncEnabled()) return;
        PlayerItemInfoDetailEntity info = getPlayerItemDetail().getInfo();
        if (info == null || TextUtils.isEmpty(info.getApptype())) return;
        BroadcastSender.sendHistoryBroadcast(context, getViewModel().getAid(), source, getViewModel().getImg(), Integer.parseInt(info.getApptype()));
    }

    /**
     * Sends a recommend or a non-recommend stat depending on whether tj_pgid is set. It then sends
     * a page hit whose tier is 2 for VIP, 3 for a non-VIP prevue, and 1 otherwise, so a VIP prevue
     * counts as 2. Type 0 items always use the built-in player. Other items go by appStatus: 2 to
     * the download path, 3 to playback, and any other value does nothing.
     */
    public void handleOkAction(boolean isRecommend, DetailEpisodeEntity videoInfo) {
        if (!TextUtils.isEmpty(getViewModel().getTj_pgid()))
            StatisticsApi.sendDetailSuggest((Object) "upRecommendMovie", TV_application.getInstance().userId, getViewModel().getAid(), "2", getViewModel().getTj_pgid(), getViewModel().getCid());
        else
            StatisticsApi.sendPageView((Object) "upUnRecommendMovie", TV_application.getInstance().userId, getViewModel().getAid(), "2", getViewModel().getCid());

        StatisticsApi.sendPageHit(getViewModel().getAid(), getViewModel().getCid(), getPlayerItemDetail().getTitle(), "", getPlayerItemDetail().getType(), isVip5() ? 2 : isPrevue() ? 3 : 1, viewModel.getPosition(), viewModel.getTotal());

        if (getPlayerItemDetail().getType() == 0) {
            openBuiltInPlayer();
        } else {
            switch (viewModel.getAppStatus()) {
                case 2:
                    handleDownloadStatus(isRecommend, videoInfo);
                    break;
                case 3:
                    startPlayback(isRecommend, videoInfo);
                    break;
            }
        }
    }

    /**
     * With isRecommend and isQuick both true, an app that is ready is launched straight away
     * through the same jump-or-launch logic as startPlayback, without the episode check. appStatus
     * is then set regardless of the flags, and every listener is told.
     */
    public void initInstallStatus(boolean isRecommend, boolean isQuick) {
        if (isPackageInstalled()) {
            viewModel.setInstalled(false);
        } else {
            viewModel.setInstalled(true);
            if (isRecommend) {
                updateInstallRecord();
                if (isQuick) {
                    try {
                        RouterInfo jumpConfig = getPlayerItemDetail().getJumpConfig();
                        if (jumpConfig != null) {
                            JumpHelper.jump(context, jumpConfig);
                            String pkg = jumpConfig.getPackageName();
                            StatsTracker.getInstance().trackEvent(StatsTracker.appNames.getString(pkg));
                            VideoClickTracker.startDetailVideo(getViewModel().getAid(), getPlayerItemDetail().getTitle(), getPlayerItemDetail().getType());
                        } else {
                            AppLauncher.launchThirdPartyApp(context, getPlayerItemDetail().getInfo().getPackname(), getPlayerItemDetail().getUuid(), getViewModel().getAid(), getPlayerItemDetail().getTitle(), getViewModel().getImg(), true, getPlayerItemDetail().getType());
                        }
                        reportLaunch();
                    } catch (Exception e) {
                        Log.e(PlayerItemPresenter.class.getSimpleName(), "initInstallStatus", e);
                    }
                }
            }
        }

        // Re-evaluates isPackageInstalled instead of reusing the earlier result; an exception here
        // only leaves appStatus unchanged.
        try {
            if (isPackageInstalled())
                viewModel.setAppStatus(2);
            else
                viewModel.setAppStatus(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (DownloadStateListener listener : listeners) {
            listener.onStatusChanged();
        }
    }

    public void removeListener(DownloadStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Built once from the model's info and cached on the view model. Later calls return that same
     * entry even if the info changes, so add and resume always work on one download.
     */
    public DownloadEntry buildDownloadEntry() {
        if (getViewModel().getDownloadEntry() == null)
            getViewModel().setDownloadEntry(new DownloadEntry(
                    getPlayerItemDetail().getInfo().getAppid(),
                    getPlayerItemDetail().getInfo().getDownurl(),
                    getPlayerItemDetail().getTitle(),
                    getPlayerItemDetail().getInfo().getAppico(),
                    getPlayerItemDetail().getInfo().getPackname(),
                    getPlayerItemDetail().getInfo().getContent_length(),
                    getPlayerItemDetail().getInfo().getMd5v(),
                    getPlayerItemDetail().getInfo().getReurl(),
                    getPlayerItemDetail().getInfo().getReurl2()));
        return getViewModel().getDownloadEntry();
    }

    /**
     * The get(0) on the first page's items assumes that page holds at least one item.
     */
    public void performAction(boolean isRecommend) {
        // First item of the first episode page, if there is one.
        DetailEpisodeEntity videoInfo = (getPlayerItemDetail().getEpisode() != null && !getPlayerItemDetail().getEpisode().isEmpty()) ? getPlayerItemDetail().getEpisode().get(0).getItems().get(0) : null;
        handleOkAction(isRecommend, videoInfo);
    }

    /**
     * Announces the package to the callback before reading the download status. Statuses other
     * than idle, paused and downloaded are ignored.
     */
    public final void handleDownloadStatus(boolean isRecommend, DetailEpisodeEntity videoInfo) {
        if (callback != null) callback.onDownloadStart(getPlayerItemDetail().getInfo().getPackname());

        DownloadAppStatusUtils.EnumAppStatus status = DownloadAppStatusUtils.getInstance()
                .getStatus(getPlayerItemDetail().getInfo().getPackname(), getPlayerItemDetail().getInfo().getAppid());

        switch (status) {
            // Idle: queues the entry and starts the download flow; the network toast is shown only
            // for recommend calls.
            case AppStatus_downloadTask_idle:
                if (isRecommend) {
                    ToastUtils.showToastIfNotEmpty(NetworkUtil2.isNetworkConnected() ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                }
                downloadManager.add(buildDownloadEntry());
                AppDownloadLauncher.launchDownload(context, getPlayerItemDetail().getInfo().getPackname());
                break;

            // A failing resume is logged and reported with a network toast, and the download is
            // not queued again.
            case AppStatus_downloadTask_pause:
                try {
                    if (isRecommend)
                        ToastUtils.showToastIfNotEmpty(NetworkUtil2.isNetworkConnected() ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                    downloadManager.resume(buildDownloadEntry());
                } catch (Exception e) {
                    Log.e(PlayerItemPresenter.class.getSimpleName(), "resume download", e);
                    ToastUtils.showToastIfNotEmpty("当前网络不稳定，稍后重试");
                }
                break;

            // The file is installed only when its MD5 equals the info's md5v. A mismatch, a null
            // md5v or a hashing failure deletes the file and the entry, then resets appStatus to
            // 2. It then calls handleOkAction again, which routes back into this method with the
            // cached entry.
            case AppStatus_downloadTask_downloaded:
                File file = DownloadConfig.getConfig().getDownloadFile(getPlayerItemDetail().getInfo().getDownurl(), context);
                try {
                    String md5 = DigestUtils.fileMd5(file);
                    if (getPlayerItemDetail().getInfo().getMd5v().equals(md5)) {
                        SystemInstaller.install(file, getPlayerItemDetail().getInfo().getPackname(), true);
                    } else {
                        if (file.exists()) file.delete();
                        DownloadManager.getInstance(TV_application.getInstance())
                                .deleteDownloadEntry(true, getPlayerItemDetail().getInfo().getAppid());
                        viewModel.setAppStatus(2);
                        ToastUtils.skipToast("安装文件有误，尝试重新下载");
                        handleOkAction(isRecommend, videoInfo);
                    }
                } catch (Exception e) {
                    if (file != null && file.exists()) file.delete();
                    DownloadManager.getInstance(TV_application.getInstance())
                            .deleteDownloadEntry(true, getPlayerItemDetail().getInfo().getAppid());
                    viewModel.setAppStatus(2);
                    ToastUtils.skipToast("安装文件有误，尝试重新下载");
                    handleOkAction(isRecommend, videoInfo);
                }
                break;
        }
    }

    /**
     * Does nothing when the model has no info.
     */
    public final void updateInstallRecord() {
        PlayerItemInfoDetailEntity info = getPlayerItemDetail().getInfo();
        if (info == null) return;
        saveInstallRecord(info);
    }

    /**
     * An existing package record gets its visit count raised by one, so 3 becomes 4; a new package
     * is saved with a count of 1.
     */
    public final void saveInstallRecord(@NonNull PlayerItemInfoDetailEntity appInfo) {
        if (installRecordStore == null) return;
        if (installRecordStore.hasRecord(appInfo.getPackname())) {
            long visits = installRecordStore.getVisitTime(appInfo.getPackname()) + 1;
            installRecordStore.updateVisitTime(appInfo.getPackname(), visits);
        } else {
            installRecordStore.save(appInfo.getPackname(), appInfo.getApptitle(),
                    appInfo.getAppid(), appInfo.getAppcode(), appInfo.getApptype(),
                    appInfo.getMd5v(), appInfo.getBanben(), appInfo.getAppico(),
                    appInfo.getDownurl(), 1L);
        }
    }

    /**
     * Listeners receive every entry change right away, before the delayed install below has run.
     */
    public void onDownloadStateChanged(Context context, DownloadEntry entry) {
        switch (entry.status) {
            case completed:
                // new Handler() binds to the calling thread's Looper, so this must be called on a
                // thread that has one; the check then runs 500 ms later on that thread.
                new Handler().postDelayed(() -> {
                    if (!TextUtils.isEmpty(entry.id)) {
                        StatisticsApi.sendAppDownload(entry.id, entry.name, entry.packName, "", entry.trytimes + "", "DetailActivity");
                    }
                    File file = DownloadConfig.getConfig().getDownloadFile(entry.url, context);
                    if (file == null) return;
                    // Compares against the presenter's current model rather than the entry, so the
                    // entry must belong to this item. A null expected digest or a hashing failure
                    // counts as a mismatch.
                    String expectedMd5 = getPlayerItemDetail().getInfo().getMd5v();
                    boolean md5Matches;
                    try {
                        md5Matches = expectedMd5 != null && expectedMd5.equals(DigestUtils.fileMd5(file));
                    } catch (Exception e) {
                        md5Matches = false;
                    }
                    if (md5Matches) {
                        SystemInstaller.install(file, entry.packName, true);
                    } else {
                        // Unlike handleDownloadStatus, a mismatch here clears the download and
                        // resets appStatus without starting a new download.
                        if (file.exists()) file.delete();
                        DownloadManager.getInstance(context)
                                .deleteDownloadEntry(true, getPlayerItemDetail().getInfo().getAppid());
                        viewModel.setAppStatus(2);
                        ToastUtils.skipToast("安装文件有误，尝试重新下载");
                    }
                }, 500);
                break;

            // An error drops the stored entry and queues the cached DownloadEntry again, so the
            // download is retried on each error event.
            case error:
                DownloadManager.getInstance(context).deleteDownloadEntry(true, getPlayerItemDetail().getInfo().getAppid());
                DownloadManager.getInstance(context).add(buildDownloadEntry());
                break;
        }
        for (DownloadStateListener listener : listeners) {
            listener.onEntryChanged(entry);
        }
    }

    /**
     * Sends the text to every registered listener.
     */
    public void notifyMessage(String message) {
        for (DownloadStateListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    public void setCallback(PlayerActionCallback callback) {
        this.callback = callback;
    }

    public void addListener(DownloadStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Receives play start from openBuiltInPlayer and the package name at the start of
     * handleDownloadStatus.
     */
    public interface PlayerActionCallback {
        void onPlayStarted();

        void onDownloadStart(String packageName);
    }

    /**
     * onEntryChanged follows download events, onMessage carries notifyMessage text, and
     * onStatusChanged follows initInstallStatus.
     */
    public interface DownloadStateListener {
        void onEntryChanged(DownloadEntry entry);

        void onMessage(String message);

        void onStatusChanged();
    }
}
