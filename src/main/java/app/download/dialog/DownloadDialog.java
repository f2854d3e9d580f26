/*
 * Offers one DownloadEntry for download in a dialog and follows it through download and install.
 * Confirming by key or button starts the download once and registers a StatusWatcher with the
 * DownloadManager. The watcher moves the progress view, shows failure text and hands a finished
 * file to SystemInstaller. The dialog also observes PackageChangeNotifier: when the same package
 * is added, replaced or changed, it opens the app, tells the listener and dismisses. Back cancels
 * and deletes the download, and dismiss unregisters both observers. The views and the watcher are
 * only assigned in onCreate, so confirming depends on the dialog having been created.
 */
package app.download.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.common.dialog.download.DownLoadSeekBarView;

import app.autosize.ScreenScaler;
import app.base.ui.BlurDialog;
import app.common.track.AppDownloadLauncher;
import app.common.track.StatsTracker;
import app.device.util.StringUtils2;
import app.install3.SystemInstaller;
import app.router.JumpHelper;
import app.net.StatisticsApi;
import app.packagewatch.PackageChangeNotifier;
import app.util.AppLauncher;
import app.util.image.ImageLoader;
import app.install.InstallManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * 下载进度对话框
 */
public class DownloadDialog extends BlurDialog implements Observer, View.OnClickListener {
    public static final String TAG = DownloadDialog.class.getSimpleName();

    public interface PackageListener {
        void onInstalled(String packageName);
    }

    /**
     * Shown in titleView on each onStart; listener may be null and is only called from update
     * after a matching package event.
     */
    public final String title;
    public final PackageListener listener;

    /**
     * Only the seven-argument constructor sets these. update uses launchThirdPartyApp only when
     * both channel and referer are non-empty.
     */
    public String referer;
    public String channel;
    public int position;

    public DownloadEntry downloadEntry;

    /**
     * Set only by the router constructors; when non-null, update jumps through JumpHelper instead
     * of launching the package directly.
     */
    public RouterInfo routerInfo;

    /**
     * Created in onCreate, so it is null before then; dismiss checks for that.
     */
    public StatusWatcher watcher;

    public DownLoadSeekBarView progressView;
    public ImageView iconView;
    public TextView statusView;
    public TextView titleView;
    public LinearLayout buttonLayout;
    /**
     * Set by the first onConfirm so later confirms only re-show the progress views and never start
     * a second download.
     */
    public boolean started;


    /**
     * Leaves routerInfo null, so a finished install launches the package directly or through the
     * third-party launcher.
     */
    public DownloadDialog(@NonNull Context context, DownloadEntry downloadEntry, String title, String referer, String channel, int position, PackageListener listener) {
        super(context);
        this.downloadEntry = downloadEntry;
        this.title = title;
        this.referer = referer;
        this.position = position;
        this.channel = channel;
        this.listener = listener;
        initContent();
    }

    /**
     * Passes null referer, channel and listener and position 0, so update always takes the plain
     * launchPackage path.
     */
    public DownloadDialog(final Context context, final DownloadEntry downloadEntry, final String title) {
        this(context, downloadEntry, title, null, null, 0, null);
    }


    public DownloadDialog(@NonNull Context context, DownloadEntry downloadEntry, String title,
                          RouterInfo routerInfo) {
        this(context, downloadEntry, title, routerInfo, null);
    }

    /**
     * Does not chain to the full constructor, so referer and channel stay null and position stays
     * 0.
     */
    public DownloadDialog(@NonNull Context context, DownloadEntry downloadEntry, String title,
                          RouterInfo routerInfo, PackageListener listener) {
        super(context);
        this.downloadEntry = downloadEntry;
        this.title = title;
        this.listener = listener;
        this.routerInfo = routerInfo;
        initContent();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Reaches the dialog through a WeakReference, so the DownloadManager registration alone does
     * not keep the dialog reachable; once it is collected, updates are ignored.
     */
    public class StatusWatcher extends DataWatcher {
        public final WeakReference<DownloadDialog> activityRef;

        public StatusWatcher(final DownloadDialog activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void notifyUpdate(final DownloadEntry downloadEntry) {
            DownloadDialog dialog = activityRef.get();
            if (dialog == null) {
                return;
            }

            if (downloadEntry == null) {
                return;
            }
            DownLoadSeekBarView progressView = dialog.getProgressView();
            switch (downloadEntry.status) {
                case error:
                    // On error the entry is removed from the manager and the status text changes,
                    // but the progress bar keeps its last value.
                    DownloadManager.getInstance(TV_application.getInstance())
                            .deleteDownloadEntry(true, downloadEntry.id);
                    dialog.statusView.setText("下载失败");
                    break;
                case completed:
                    DownloadDialog.getTag();
                    progressView.setProgress(100);
                    // The file is looked up from the entry's url; if none is found, nothing is
                    // installed and the statistic is not sent.
                    final File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, TV_application.getInstance());
                    if (file == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(downloadEntry.id))
                        StatisticsApi.sendDetailSuggest(downloadEntry.id, downloadEntry.name,downloadEntry.packName, "", downloadEntry.trytimes + "", "DownLoadDialog");
                    // Any package event this install causes is handled in update, which launches
                    // the app and dismisses the dialog.
                    SystemInstaller.install(file, downloadEntry.packName, true);
                    break;
                case downloading:
                    // Float division, then truncation: 2,500,000 of 10,000,000 bytes gives 25. If
                    // totalLength is 0, the cast turns NaN into 0 and positive infinity into
                    // Integer.MAX_VALUE.
                    int progress = (int) ((float) downloadEntry.currentLength / (float) downloadEntry.totalLength * 100f);
                    DownloadDialog.getTag();
                    progressView.setProgress(progress);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null-guarded because progressView only exists after onCreate.
     */
    public void setProgress(int progress) {
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

    @Override
    public void dismiss() {
        // Both observers are removed before closing. super.dismiss runs only while showing, so
        // calling this twice, as back followed by a package event might, is harmless.
        PackageChangeNotifier.getInstance().deleteObserver(this);
        if (watcher != null) {
            DownloadManager.getInstance(TV_application.getInstance()).removeObserver(watcher);
        }
        InstallManager.getInstance().savePauseData();
        if (isShowing())
            super.dismiss();
    }

    //取消下载
    public final void cancelDownload() {
        // Pauses, cancels and unregisters the watcher, then deletes the entry from the manager and
        // the database. Nulling the field makes a repeated call do nothing.
        if (downloadEntry != null) {
            DownloadManager.getInstance(TV_application.getInstance()).pause(downloadEntry);
            DownloadManager.getInstance(TV_application.getInstance()).cancel(downloadEntry);
            DownloadManager.getInstance((TV_application.getInstance())).removeObserver(watcher);
            DownloadManager.getInstance(TV_application.getInstance())
                    .deleteDownloadEntry(true, downloadEntry.id);
            DBController.getInstance(TV_application.getInstance()).delete(downloadEntry);
            downloadEntry = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Only ACTION_DOWN is intercepted. Centre and enter confirm, back cancels then dismisses,
        // and both are consumed; every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    onConfirm();
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    cancelDownload();
                    dismiss();
                    return true;
                default: break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Tracking, launching and starting the download happen only while started is false. The view
     * switch runs on every call and needs the views bound in onCreate.
     */
    public void onConfirm() {
        if (!started) {
            StatsTracker.getInstance().trackEvent( "download_tuijian");
            AppDownloadLauncher.launchDownload(getContext(), downloadEntry.packName);
            startDownload();
        }
        started = true;

        buttonLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
    }

    public DownLoadSeekBarView getProgressView() {
        return progressView;
    }

    /**
     * Called from both chained constructors, before onCreate, so only dialog-level state can be
     * touched here.
     */
    public final void initContent() {

        setHeaderVisible(true);
    }

    public static void showInstalling(DownloadDialog dialog) {
        dialog.showInstallingText();
    }

    public final void showInstallingText() {
        statusView.setText("下载完成，正在安装...");
    }

    /**
     * The progress is reset before the watcher is registered, and the watcher is registered before
     * add, so updates from the start of this download reach it.
     */
    public final void startDownload() {
        setProgress(0);
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(watcher);
        DownloadManager.getInstance(TV_application.getInstance()).add(downloadEntry);
        StatisticsApi.sendAppDownloadCount(downloadEntry.id, "12", null);
    }

    @Override
    public void onClick(final View v) {
        onConfirm();
    }

    /**
     * Inflates the content, binds the views and sizes them in design units through ScreenScaler.
     * It then creates the watcher and subscribes to package changes; dismiss undoes that
     * subscription.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.dialog_download_activity);

        progressView = findViewById(R.id.progress_download_view);
        iconView = findViewById(R.id.download_icon);
        statusView = findViewById(R.id.download_status);
        titleView = findViewById(R.id.download_title);
        buttonLayout = findViewById(R.id.download_button_layout);
        ImageView imageView = findViewById(R.id.download_button_image);
        TextView textView = findViewById(R.id.download_button_text);

        buttonLayout.setOnClickListener(this);

        ScreenScaler.setLayoutMargins(progressView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0,
                40);
        ScreenScaler.setLayoutSize(iconView, 180, 180);
        ScreenScaler.setScaledTextSize(statusView, 30.0F);
        ScreenScaler.setScaledTextSize(titleView, 36.0F);
        ScreenScaler.setLayoutMargins(titleView, ViewGroup.LayoutParams.WRAP_CONTENT,
                50, 0, 20);
        ScreenScaler.setLayoutMargins(buttonLayout, 300, 128, 0, 40);
        ScreenScaler.setLayoutSize(imageView, 50, 40);
        ScreenScaler.setLayoutMargins(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 20, 0);
        ScreenScaler.setScaledTextSize(textView, 30.0F);

        watcher = new StatusWatcher(this);
        PackageChangeNotifier.getInstance().addObserver(this);
    }

    /**
     * The icon and title are reapplied each time the dialog starts, from the entry and the
     * constructor's title.
     */
    @Override
    public void onStart() {
        super.onStart();

        ImageLoader.loadImage(downloadEntry.icon, iconView);
        titleView.setText(title);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Reacts only to PackageModel payloads from PackageChangeNotifier whose package name
        // matches the entry's.
        if (o instanceof PackageChangeNotifier && arg instanceof PackageModel) {
            PackageModel model = (PackageModel) arg;
            if (StringUtils2.equalsSafe(downloadEntry.packName, model.getPackageName())) {
                // Maps added, replaced and changed to 0, 1 and 2. Any other action leaves -1, and
                // the second switch then ignores the event.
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
                switch (layout) {
                    case 0:
                    case 1:
                    case 2:
                        // Router info takes priority. Without it, an empty channel or referer
                        // falls back to a plain package launch.
                        if (routerInfo != null) {
                            JumpHelper.jump(TV_application.getInstance(), routerInfo);
                            StatisticsApi.noOp(downloadEntry != null ? downloadEntry.name : "", routerInfo.getPackageName());
                        } else {
                            if (StringUtils2.isEmpty(channel) || TextUtils.isEmpty(referer)) {
                                AppLauncher.launchPackage(TV_application.getInstance(), model.getPackageName());
                            } else {
                                AppLauncher.launchThirdPartyApp(TV_application.getInstance(), model.getPackageName(), channel, referer, downloadEntry.name, downloadEntry.icon, true, position);
                            }
                        }
                        // The listener is told before dismiss so it sees the install while the
                        // dialog still exists.
                        if (listener != null) {
                            listener.onInstalled(model.getPackageName());
                        }
                        dismiss();
                        break;
                }
            }
        }
    }
}
