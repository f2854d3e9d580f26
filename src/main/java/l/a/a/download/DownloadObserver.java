package l.a.a.download;

import android.widget.Toast;

import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.HashMap;

import app.installer.ApkInstaller;
import ad.storage.util.ClickIdProvider;
import app.ads.request.queue.EventReporter;
import app.recommend.view.AppInfo;
import app.ad.model.Advertisement;

public class DownloadObserver extends DataWatcher {
    public static HashMap<Long, DownloadObserver> observers = new HashMap<>(8);
    public EventReporter reporter;
    public long taskId;
    public AppInfo appInfo;

    public static Advertisement installTask;
    public boolean installStarted;
    private Advertisement advertisement;

    public static boolean isAutoInstall() {
        return installTask.getClickable() == 3;
    }

    public DownloadObserver(long taskId, Advertisement installTask, EventReporter reporter) {
        this.taskId = taskId;
        this.appInfo = installTask.getAppEntity();
        DownloadObserver.installTask = installTask;
        this.advertisement = installTask;
        this.reporter = reporter;
    }

    public static void register(DownloadObserver observer) {
        if (observers.containsKey(observer.taskId)) {
            return;
        }
        observers.put(observer.taskId, observer);
        DownloadManager.getInstance(DalsariaAdManager.getInstance().getApplicationContext()).addObserver(observer);
    }

    @Override
    public void notifyUpdate(DownloadEntry wrapper) {
        if (wrapper == null)
            return;
        if(!wrapper.packName.equals(appInfo.getPackageName()))
        return;
        switch (wrapper.status) {
            case completed:
                Toast.makeText(DalsariaAdManager.getInstance().getApplicationContext(), "正在安装", Toast.LENGTH_SHORT).show();
                ApkInstaller.getInstance().installPackage(DownloadManager.getInstance(DalsariaAdManager.getInstance().getApplicationContext()).getConfig().getDownloadFile(wrapper.url, null).getAbsolutePath(), wrapper.packName);
                if (advertisement.getClickable() == 3 && !installStarted) {
                    String message = "正在安装" + advertisement.getAdId() + "***" + this;
                    installStarted = true;
                    reporter.reportJump(advertisement.getAdId(), ClickIdProvider.getClickId(), 1);
                }
                break;
        }
    }
}
