/*
 * Starts, resumes, pauses or installs an ad's app download, keyed by the ad id. startDownload
 * stores its arguments in static fields that buildEntry reads later, so buildEntry depends on a
 * preceding startDownload. An existing entry is acted on by its status: a completed one is
 * installed if its file exists, or deleted and queued again otherwise. A missing entry is created
 * fresh.
 */
package app.device2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;

import java.io.File;

import app.ad.model.Advertisement;
import app.installer.ApkInstaller;
import app.installer.CallbackRegistry;
import app.recommend.view.AppInfo;

public class DownloadHelper {
	public static Context appContext;
	public static Advertisement adInfo;
	public static AppInfo adItem;
	
	public static void startDownload(Context context, Advertisement info, AppInfo item) {
		adItem = item;
		adInfo = info;
		appContext = context;

		DownloadManager downloadManager = DownloadManager.getInstance(appContext);
		// The ad id as a string is the download key, so there is at most one record per ad.
		DownloadEntry downloadEntry = downloadManager.queryDownloadEntry(String.valueOf(adInfo.getAdId()));
		if (downloadEntry != null) {
			switch (downloadEntry.status) {
				case idle:
				case paused:
					DownloadManager.getInstance(appContext).resume(downloadEntry);
					break;
				// An entry in the pauseding status is paused; statuses not listed fall through
				// with no action.
				case pauseding:
					DownloadManager.getInstance(appContext).pause(downloadEntry);
					break;
				case completed:
					//安装 检查文件是否存在
					String filePath = DownloadManager.getInstance(appContext).getConfig().getDownloadFile(downloadEntry.url, appContext).getAbsolutePath();
					if (!TextUtils.isEmpty(filePath)) {
						File file = new File(filePath);
						if (file.exists()) {
						    // Progress 100 is reported to registered callbacks before the install
						    // starts.
						    CallbackRegistry.getInstance().notifyStatus("", 100);
							Toast.makeText(appContext, "", Toast.LENGTH_SHORT).show();
							ApkInstaller.getInstance().installPackage(filePath, downloadEntry.packName);
						} else {
							// A completed record whose file is gone is removed and queued again
							// from the stored item.
							DownloadManager.getInstance(appContext).deleteDownloadEntry(true, downloadEntry.url, downloadEntry.id);
							DownloadManager.getInstance(appContext).add(buildEntry());
						}
					}
					break;
			}

		} else {
			DownloadEntry entry = buildEntry();
			DownloadManager.getInstance(appContext).add(entry);
		}
	}

	public static DownloadEntry buildEntry() {
		if (adItem != null) {
			// The item's path string is parsed as an integer, so a non-numeric path throws
			// NumberFormatException.
			DownloadEntry downloadEntry = new DownloadEntry(String.valueOf(adInfo.getAdId()), adItem.getDownloadUrl(), adItem.getName(), "", adItem.getPackageName(), Integer.parseInt(adItem.getPath()), adItem.getMd5(), adItem.getLabel(), adItem.getFilePath());
			return downloadEntry;
		}
		// Null when startDownload received no item.
		return null;
	}
}
