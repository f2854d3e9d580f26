/*
 * Reacts to status updates for one download entry. While downloading, it turns the byte counts
 * into a progress-bar percentage. On completion, it fills the bar, installs the downloaded file,
 * posts a download count for the activity's appId and resets the bar. On the first error, it
 * removes the entry, re-adds the activity's download entry and puts the screen back into its
 * downloading state.
 */
package com.tv.wellavex.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import app.installer.ApkInstaller;
import com.tv.wellavex.utils.HttpHelper;

import java.io.File;

/**
 * Follows one download for DownLoadActivity. It updates progress while downloading, installs and
 * reports on completion, and requeues once on error.
 */
final class DownloadProgressWatcher extends DataWatcher {
	private DownLoadActivity activity;
	/**
	 * Set on the first error so that each watcher requeues at most once; later errors leave the
	 * screen as it is.
	 */
	private boolean retried;
	
	DownloadProgressWatcher(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void notifyUpdate(DownloadEntry entry) {
		if (entry == null) {
			return;
		}

		switch (entry.status) {
		case downloading:
			// The lengths are divided as floats and then truncated, so 512 of 2048 bytes gives
			// 0.25 × 100 = 25.
			int percent = (int) (((float) entry.currentLength / (float) entry.totalLength) * 100);
			activity.progressBar.setProgress(percent);
			break;
		case completed:
			activity.progressBar.setProgress(100);
			File file = DownloadConfig.getConfig().getDownloadFile(entry.url,activity);
			// When no file is found for the URL, install, count report and bar reset are all
			// skipped and the bar stays at 100.
			if (file != null) {
					ApkInstaller.installApk(file, entry.packName, false, activity);
					
					if(!TextUtils.isEmpty(activity.appId)){
						System.out.println("统计下载，appid==="+activity.appId);
						// The body carries type 10 and the appid, and the reply goes to a
						// BaseCallbackStub built around this watcher.
						HttpHelper.request("http://down.example/apinew/downnum.php",
								"type="+10+"&"+"appid="+activity.appId
								, new BaseCallbackStub(this));
					}
					
					activity.progressBar.setProgress(0);
			}
			break;
		case error:
			if (retried) {
				break;
			}
			retried = true;
			// The old entry is deleted, keyed by videoTitle, before the stored downloadEntry is
			// added back, so the queue does not hold both.
			DownloadManager.getInstance(activity).deleteDownloadEntry(true, activity.videoTitle);
			DownloadManager.getInstance(activity).add(activity.downloadEntry);
			DownLoadActivity.access$400(activity, true);
			activity.actionButton.setText("取消下载");
			activity.titleView.setText("正在下载，请稍后...");
			activity.subtitleView.setVisibility(View.GONE);
			activity.playerView.setVisibility(View.GONE);
		}
	}
}
