package app.installer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.notify.DataWatcher;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;

/**
 * Hands a downloaded app package to the system installer, also when a watched download completes.
 */
public class ApkInstaller extends DataWatcher {
    private static final ApkInstaller instance = new ApkInstaller();

    public static ApkInstaller getInstance() {
        return instance;
    }

    public void installPackage(String filePath, String packageName) {
        File file = new File(filePath);
        if (!file.exists()) return;
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        // The file url is handed to the installer as is, so the strict-mode check on file urls is
        // lifted for this call.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    @Override
    public void notifyUpdate(DownloadEntry entry) {
        if (entry != null && entry.status == DownloadStatus.completed) {
            Context context = DalsariaAdManager.getInstance().getApplicationContext();
            installPackage(DownloadManager.getInstance(context).getConfig().getDownloadFile(entry.url, context).getAbsolutePath(), entry.packName);
        }
    }
}
