package app.appdetail;

import android.content.Intent;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.PackageModel;
import com.wellavex.provider.support.router.RouterInfo;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import app.download.dialog.DownloadDialog;
import app.install3.SystemInstaller;
import app.packagewatch.PackageChangeNotifier;
import app.router.JumpHelper;

/**
 * The download button of the app recommend detail screen: an installed app is opened (through its
 * jump config when it has one), any other is downloaded with progress to the callback and then
 * installed; the install is told to the package listener.
 */
public class AppDownloadPresenter extends DataWatcher {

    public interface DownloadCallback {
        void onDownloadProgress(int progress);

        void onDownloadError();
    }

    public final DownloadEntry entry;
    public final RouterInfo jumpConfig;
    public final DownloadCallback callback;
    public final DownloadDialog.PackageListener packageListener;
    public boolean installed;
    public boolean started;

    public AppDownloadPresenter(DownloadEntry entry, RouterInfo jumpConfig, DownloadCallback callback,
                                DownloadDialog.PackageListener packageListener, boolean installed) {
        this.entry = entry;
        this.jumpConfig = jumpConfig;
        this.callback = callback;
        this.packageListener = packageListener;
        this.installed = installed;
        PackageChangeNotifier.getInstance().addObserver(packageObserver);
    }

    public void onDownloadClick() {
        TV_application app = TV_application.getInstance();
        if (installed) {
            if (jumpConfig != null && JumpHelper.jump(app, jumpConfig)) {
                return;
            }
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(entry.packName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            }
            return;
        }
        if (started) {
            return;
        }
        started = true;
        DownloadManager.getInstance(app).addObserver(this);
        DownloadManager.getInstance(app).add(entry);
    }

    @Override
    public void notifyUpdate(DownloadEntry downloadEntry) {
        if (downloadEntry == null || entry.id == null || !entry.id.equals(downloadEntry.id)) {
            return;
        }
        switch (downloadEntry.status) {
            case error:
                started = false;
                DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, downloadEntry.id);
                callback.onDownloadError();
                break;
            case completed:
                callback.onDownloadProgress(100);
                File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, TV_application.getInstance());
                if (file != null) {
                    SystemInstaller.install(file, downloadEntry.packName, true);
                }
                break;
            case downloading:
                if (downloadEntry.totalLength > 0) {
                    callback.onDownloadProgress((int) (downloadEntry.currentLength * 100L / downloadEntry.totalLength));
                }
                break;
            default:
                break;
        }
    }

    public final Observer packageObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
        if (arg instanceof PackageModel && entry.packName != null
                && entry.packName.equals(((PackageModel) arg).getPackageName())
                && Intent.ACTION_PACKAGE_ADDED.equals(((PackageModel) arg).getAction())) {
            installed = true;
            started = false;
            packageListener.onInstalled(entry.packName);
        }
        }
    };

    public void release() {
        PackageChangeNotifier.getInstance().deleteObserver(packageObserver);
        DownloadManager.getInstance(TV_application.getInstance()).removeObserver(this);
    }
}
