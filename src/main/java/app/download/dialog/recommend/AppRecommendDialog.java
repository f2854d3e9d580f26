/*
 * Promotes one app taken from a HomeItemEntity in a dialog with a preview video, a download/open
 * button and a progress bar. onCreate builds the views, wraps the bar in a ProgressWatcher, and
 * subscribes to package changes and to main-activity pause/resume events that pause or restart the
 * video. A click, when PackageUtil2.isOutdatedApp reports true, resumes, starts or installs the
 * download according to DownloadAppStatusUtils. Before installing, the file's MD5 is checked
 * against the item's value. Otherwise the click opens the app. A matching added, replaced or
 * changed package event after a click or download launches the app and dismisses. Left and right
 * keys on the button seek the video or load it.
 */
package app.download.dialog.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.common.dialog.download.withvideo.event.MainActivityPauseOrResumeEvent;
import com.tv.wellavex.common.dialog.download.withvideo.view.AppCommendVideoView;
import com.tv.wellavex.common.dialog.download.withvideo.view.AppDownSurfaceBackView;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;

import app.media.player.PlayerSettings;

import app.autosize.ScreenScaler;
import app.base.ui.BlurDialog;
import app.common.track.AppDownloadLauncher;
import app.common.track.StatsTracker;
import app.device.util.DigestUtils;
import app.device.util.StringUtils2;
import app.event.EventBus;
import app.event.EventStream;
import app.util.image.ImageLoader;
import app.install.InstallManager;
import app.install3.PackageUtil2;
import app.install3.SystemInstaller;
import app.net.ApiRequest;
import app.net.StatisticsApi;
import app.packagewatch.PackageChangeNotifier;
import app.util.AppLauncher;
import net.calnovan.NetworkUtil2;
import app.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * 应用推广Dialog.
 */
public class AppRecommendDialog extends BlurDialog implements View.OnKeyListener,
        View.OnClickListener, Observer {
    /**
     * Fetched lazily on the first onClick; other calls use DownloadManager.getInstance directly.
     */
    public DownloadManager downloadManager;
    public ProgressBar progressBar;
    public AppCommendVideoView videoView;
    /**
     * Built lazily by getDownloadEntry and set back to null by onBackPressed.
     */
    public DownloadEntry downloadEntry;

    /**
     * Created in onCreate after initViews, so it always wraps the bound progress bar.
     */
    public ProgressWatcher watcher;

    /**
     * Registered in onCreate and unregistered in onStop.
     */
    public EventStream<MainActivityPauseOrResumeEvent> eventSubscription;

    public final HomeItemEntity item;

    /**
     * Set on the first click that starts the download path. It keeps tracking to one event per
     * dialog and lets update act even before downloadEntry exists.
     */
    public boolean clicked;

    public AppRecommendDialog(@NonNull final Context context, HomeItemEntity item) {
        super(context);
        this.item = item;
        // Headers are enabled at construction, before onCreate adds the content layout.
        setHeaderVisible(true);
    }

    /**
     * Holds the progress bar weakly and drops updates once it is gone; it never touches the
     * dialog's other views.
     */
    public class ProgressWatcher extends DataWatcher {
        public final WeakReference<ProgressBar> barRef;

        public ProgressWatcher(final ProgressBar bar) {
            barRef = new WeakReference<>(bar);
        }

        @Override
        public void notifyUpdate(final DownloadEntry downloadEntry) {
            ProgressBar bar = barRef.get();
            if (bar == null) {
                return;
            }
            if (downloadEntry == null) {
                return;
            }
            switch (downloadEntry.status) {
                // On error the entry is deleted and the bar reset, so a later click sees the task
                // afresh.
                case error:
                    DownloadManager.getInstance(TV_application.getInstance())
                            .deleteDownloadEntry(true, downloadEntry.id);
                    bar.setProgress(0);
                    break;
                case completed:
                    bar.setProgress(100);
                    final File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, TV_application.getInstance());
                    if (file == null) {
                        return;
                    }
                    // A file whose MD5 differs from the item's expected value is deleted along
                    // with its entry, the bar resets, and nothing is installed.
                    if (!matchesExpectedMd5(file)) {
                        if (file.exists()) {
                            file.delete();
                        }
                        DownloadManager.getInstance(TV_application.getInstance())
                                .deleteDownloadEntry(true, downloadEntry.id);
                        bar.setProgress(0);
                        return;
                    }
                    if (!TextUtils.isEmpty(downloadEntry.id))
                        StatisticsApi.sendDetailSuggest(downloadEntry.id, downloadEntry.name,downloadEntry.packName, "", downloadEntry.trytimes + "", "AppCommendDialog");
                    SystemInstaller.install(file, downloadEntry.packName, true);
                    break;
                case downloading:
                    // Same float ratio as a percentage: 750 of 3,000 bytes gives 25. A zero
                    // totalLength yields 0 or Integer.MAX_VALUE through the cast of NaN or
                    // infinity.
                    int progress = (int) ((float) downloadEntry.currentLength / (float) downloadEntry.totalLength * 100f);
                    bar.setProgress(progress);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any exception while hashing counts as a mismatch, as does a null digest, so only an exact
     * match with the item's MD5 returns true.
     */
    private boolean matchesExpectedMd5(File file) {
        try {
            String fileMD5 = DigestUtils.fileMd5(file);
            return fileMD5 != null && fileMD5.equals(item.getApp().getMd5v());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Built once from the item's app fields and cached. Integer.parseInt throws
     * NumberFormatException when the content length is not a decimal integer; the pause branch of
     * onClick catches that.
     */
    public DownloadEntry getDownloadEntry() {
        if (downloadEntry == null) {
            downloadEntry = new DownloadEntry(item.getApp().getAppid(), item.getApp().getDownurl(),
                    item.getApp().getApptitle(), item.getApp().getIcon(), item.getApp().getPackname(),
                    Integer.parseInt(item.getApp().getContent_length()), item.getApp().getMd5v(),
                    item.getApp().getReurl(), item.getApp().getReurl2());
        }
        return downloadEntry;
    }

    @Override
    public void dismiss() {
        // Unregisters the package observer and the watcher and saves pause data before closing.
        PackageChangeNotifier.getInstance().deleteObserver(this);
        if (watcher != null) {
            DownloadManager.getInstance(TV_application.getInstance()).removeObserver(watcher);
        }
        InstallManager.getInstance().savePauseData();
        super.dismiss();
    }

    public final void initViews() {
        videoView = findViewById(R.id.dialog_app_commend_simple_player);
        View button = findViewById(R.id.dialog_app_commend_button);
        ImageView icon = findViewById(R.id.dialog_app_commend_icon);
        TextView title = findViewById(R.id.dialog_app_commend_title);
        TextView text = findViewById(R.id.dialog_app_commend_text);
        progressBar = findViewById(R.id.dialog_app_commend_progress);
        button.setOnKeyListener(this);
        button.setOnClickListener(this);

        // When looping is enabled, the video's on-screen rect is read 200 ms later. An
        // AppDownSurfaceBackView is then inserted right after each AppCommendVideoView child of
        // the parent. The inserted view is not an AppCommendVideoView, so the re-evaluated loop
        // skips it and each video view gets one overlay.
        if (PlayerSettings.getInstance().isLooping()) {
            videoView.postDelayed(() -> {
                Rect rect = new Rect();
                videoView.getGlobalVisibleRect(rect);
                ViewGroup viewGroup = (ViewGroup) videoView.getParent();
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i) instanceof AppCommendVideoView){
                        viewGroup.addView(new AppDownSurfaceBackView(getContext(), rect), i + 1);
                    }
                }
            }, 200);
        }

        // When the app is not reported as outdated, the button shows the open text and image,
        // matching the launch path in onClick.
        if (!PackageUtil2.isOutdatedApp(getContext(), item.getApp().getPackname())) {
            ((TextView)findViewById(R.id.dialog_app_commend_button_text))
                    .setText("打开应用");
            findViewById(R.id.dialog_app_commend_button_image)
                    .setBackgroundResource(R.drawable.img_download_open);
        }

        // Releases the player whenever the dialog is dismissed, by any path.
        setOnDismissListener(dialog -> videoView.release());

        // Scales the whole tree under the video's parent in one call instead of sizing each view.
        ScreenScaler.scaleViewTree((View) videoView.getParent());

        title.setText(item.getTitle());
        text.setText(item.getDesc());
        ImageLoader.loadImage(item.getApp().getIcon(), icon);
    }

    /**
     * Shows the progress bar, then plays the item's link signed with the current time.
     */
    public void loadVideo() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        String url = ApiRequest.signUrl(System.currentTimeMillis(), System.currentTimeMillis(), item.getExtra().getLink());
        videoView.startPlay(url);
    }

    @Override
    public void onBackPressed() {
        // Tears down an active download as cancelDownload does in DownloadDialog. Dismiss runs
        // even when there is no entry.
        if (downloadEntry != null) {
            DownloadManager.getInstance(TV_application.getInstance()).pause(downloadEntry);
            DownloadManager.getInstance(TV_application.getInstance()).cancel(downloadEntry);
            DownloadManager.getInstance((TV_application.getInstance())).removeObserver(watcher);
            DownloadManager.getInstance(TV_application.getInstance())
                    .deleteDownloadEntry(true, downloadEntry.id);
            DBController.getInstance(TV_application.getInstance()).delete(downloadEntry);
            downloadEntry = null;
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance(TV_application.getInstance());
        }
        //检测需不需要更新
        if (PackageUtil2.isOutdatedApp(getContext(), item.getApp().getPackname())) {
            // Tracking and the launch report happen once, before the network check, so they are
            // recorded even when there is no connection.
            if (!clicked) {
                StatsTracker.getInstance().trackEvent( "download_tuijian");
                AppDownloadLauncher.launchDownload(getContext(), item.getApp().getPackname());

                clicked = true;
            }

            if (!NetworkUtil2.isNetworkConnected()) {
                ToastUtils.showToastRes(R.string.no_net_error);
                return;
            }

            DownloadAppStatusUtils.EnumAppStatus enumAppStatus = DownloadAppStatusUtils.getInstance()
                    .getAppStatus(item.getApp().getPackname(), item.getApp().getAppid());

            // The status from DownloadAppStatusUtils picks the action; any status other than these
            // three does nothing.
            switch (enumAppStatus) {
                case AppStatus_downloadTask_pause:
                    // The watcher is registered before resuming so progress reaches the bar. Any
                    // failure, including a bad content length in getDownloadEntry, hides the bar
                    // and shows a retry toast.
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        DownloadManager.getInstance(TV_application.getInstance())
                                .addObserver(watcher);
                        downloadManager.resume(getDownloadEntry());
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.skipToast("下载失败，请重试");
                    }
                    break;
                case AppStatus_downloadTask_idle:
                    DownloadManager.getInstance(TV_application.getInstance())
                            .addObserver(watcher);
                    progressBar.setVisibility(View.VISIBLE);
                    downloadManager.add(getDownloadEntry());
                    StatisticsApi.sendAppDownloadCount(item.getApp().getAppid(), "12", null);
                    break;
                // The downloaded file is verified by MD5 before install. On a mismatch or any
                // exception, the file and entry are deleted and onClick is called again so the
                // status is re-read after the deletion.
                case AppStatus_downloadTask_downloaded:
                    File file = DownloadConfig.getConfig().getDownloadFile(item.getApp().getDownurl(), getContext());
                    try {
                        String fileMD5 = DigestUtils.fileMd5(file);
                        if (fileMD5.equals(item.getApp().getMd5v())) {
                            SystemInstaller.install(file, item.getApp().getPackname(), true);
                        } else {
                            if (file.exists()) {
                                file.delete();
                            }
                            DownloadManager.getInstance(TV_application.getInstance())
                                    .deleteDownloadEntry(true, item.getApp().getAppid());
                            ToastUtils.skipToast("安装文件有误，尝试重新下载");
                            onClick(v);
                        }
                    } catch (Exception e) {
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        DownloadManager.getInstance(TV_application.getInstance())
                                .deleteDownloadEntry(true, item.getApp().getAppid());
                        ToastUtils.skipToast("安装文件有误，尝试重新下载");
                        onClick(v);
                    }
                    break;
            }
        } else {
            // For an app that is not outdated, the click opens it, reports the recommendation and
            // closes the dialog.
            AppLauncher.launchPackageWithStat(TV_application.getInstance(), item.getApp().getPackname(), item.getApp().getApptitle());
            AppDownloadLauncher.reportAppRecommend( item.getApp().getPackname());
            dismiss();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.dialog_app_commend);
        // Must run before the watcher is created, because the watcher captures progressBar, which
        // initViews assigns.
        initViews();

        watcher = new ProgressWatcher(progressBar);

        PackageChangeNotifier.getInstance().addObserver(this);

        eventSubscription = EventBus.getInstance().register(MainActivityPauseOrResumeEvent.class);
        // On resume the player restarts; otherwise the video pauses. Events before onCreate or
        // after onStop are not received.
        eventSubscription.observe(event -> {
            if (videoView != null) {
                if (event.isResume()) {
                    videoView.getPlayer().start();
                } else {
                    videoView.pause();
                }
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // On key down, left rewinds and right fast-forwards while the video is playing, paused or
        // seeking; in any other state either key loads the video. Both are consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)
                        || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)
                        || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                    videoView.rewind();
                } else {
                    loadVideo();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)
                        || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)
                        || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                    videoView.fastForward();
                } else {
                    loadVideo();
                }
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // On key up, left and right commit the pending seek in the same three states, and are
            // consumed either way. Other keys return false so the button's click handling still
            // runs.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)
                            || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)
                            || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                        videoView.seekToPending();
                    }
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getInstance().unregister(MainActivityPauseOrResumeEvent.class, eventSubscription);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Acts only after this dialog has touched the download, through a click or an existing
        // entry, so unrelated installs of the same package are ignored.
        if (o instanceof PackageChangeNotifier && arg != null && (downloadEntry != null || clicked)) {
            PackageModel model = (PackageModel) arg;
            if (StringUtils2.equalsSafe(item.getApp().getPackname(), model.getPackageName())) {
                int layout = -1;
                switch (model.getAction()) {
                    case Intent.ACTION_PACKAGE_ADDED:
                        layout = 0;
                        break;
                    case Intent.ACTION_PACKAGE_REPLACED:
                        layout = 1;
                        break;
                    case Intent.ACTION_PACKAGE_CHANGED:
                        layout = 2;
                        break;
                }
                // Added, replaced and changed all launch the installed package and close the
                // dialog; any other action leaves -1 and is ignored.
                switch (layout) {
                    case 0:
                    case 1:
                    case 2:
                        AppLauncher.launchPackage(TV_application.getInstance(), model.getPackageName());
                        dismiss();
                        break;
                }
            }
        }
    }
}
