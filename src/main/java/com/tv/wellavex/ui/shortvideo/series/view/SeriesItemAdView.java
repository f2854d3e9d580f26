/*
 * Focusable ad tile for the series screen that reports the ad click on OK and then downloads and
 * installs the advertised app. setAdInfo stores the ad id and position and rearms the one-time
 * click report. The view's tag must hold a SeriesVideoAd.Extra, whose App drives onOkKey. onOkKey
 * hands off to handleDownloadClick only when the package name is non-empty and the package is not
 * installed. handleDownloadClick then adds, resumes or installs, depending on the status
 * DownloadAppStatusUtils reports. Focus changes zoom the view and swap the background of the child
 * captured in onViewAdded.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import app.focus.ViewAnimations;
import app.util.ToastUtils;
import app.util.view.BackgroundUtil;
import app.util.security.Md5Util;
import app.install3.SystemInstaller;
import app.net.StatisticsApi;

import java.io.File;

public class SeriesItemAdView extends KSBaseView implements KSBaseView.FocusCallback {
  public ImageView adImage;
  public String adId, adPosition;
  /**
   * Ensures the click report is sent once per setAdInfo call; onOkKey sets it and setAdInfo clears
   * it.
   */
  public boolean appStarted = false;
  public AppDownloadListener downloadListener;
  
  public SeriesItemAdView(Context context) {
    this(context, null);
  }
  
  public SeriesItemAdView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public SeriesItemAdView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Registering itself means KSBaseView routes focus gain and loss to onFocusGained and
    // onFocusLost below.
    setKsBaseFocusInterface(this);
  }
  
  @Override public void onFocusGained() {
    ViewAnimations.zoomInDefault(this);
    BackgroundUtil.setBackgroundRes(adImage, R.drawable.ic_item_bg_shortvideo_series_oval);
  }
  
  @Override public void onFocusLost() {
    ViewAnimations.zoomOutDefault(this);
    BackgroundUtil.setBackgroundRes(adImage, -1);
  }
  
  @Override public void onViewAdded(View child) {
    super.onViewAdded(child);
    // Captures the background image as children are attached, for example during inflation; if no
    // child with this id is added, adImage keeps its default null for the focus handlers.
    if (child.getId() == R.id.series_video_item_bg) {
      adImage = (ImageView) child;
    }
  }
  
  public void setAdInfo(String adId, String adPosition) {
    this.adId = adId;
    this.adPosition = adPosition;
    // Clearing the flag lets a tile rebound to a new ad report its first OK press again.
    appStarted = false;
  }
  
  public void setOnAppDownloadListener(AppDownloadListener listener) {
    this.downloadListener = listener;
  }
  
  public interface AppDownloadListener {
    void onDownloadStart(String pkgName);
  }
  
  /**
   * Returns true only when the press went into the download flow; false lets the caller handle it
   * normally, including when the app is installed, the package name is empty or the tag carries no
   * app.
   */
  @Override public boolean onOkKey() {
    if (!appStarted) {
      appStarted = true;
      StatisticsApi.sendAdClick(adId, 1, adPosition);
    }
    // A tag of any other non-null type makes this cast throw ClassCastException; a null tag
    // returns false below.
    SeriesVideoAd.Extra videoAd = (SeriesVideoAd.Extra) getTag();
    if (videoAd != null && videoAd.getApp() != null) {
      String pkgName = videoAd.getApp().getPackname();
      SeriesVideoAd.App extra = videoAd.getApp();
      if (!TextUtils.isEmpty(pkgName) && !PackageUtil.isPackageInstalled(TV_application.getInstance(), pkgName)) {
        handleDownloadClick(extra);
        return true;
      }
      return false;
    }
    return false;
  }
  
  /**
   * Builds a new entry on every call from the app's fields, keyed by the app id, so add, resume
   * and the statistic all describe the same app.
   */
  public final DownloadEntry buildDownloadEntry(SeriesVideoAd.App app) {
    return new DownloadEntry(app.getAppid(), app.getDownurl(), app.getApptitle(), app.getAppico(), app.getPackname(),
            app.getContent_length(), app.getMd5v(), app.getReurl(), app.getReurl2());
  }
  
  public final void handleDownloadClick(SeriesVideoAd.App app) {
    // Only the three statuses below are handled; any other status falls through the switch and
    // does nothing.
    DownloadAppStatusUtils.EnumAppStatus appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(app.getPackname(), app.getAppid());
    switch (appStatus) {
      case AppStatus_downloadTask_idle:
        // The listener and toast fire before the task is queued, and the download count is
        // reported afterwards using the entry id.
        if (null != downloadListener) downloadListener.onDownloadStart(app.getPackname());
        ToastUtils.showToast("正在下载应用");
        DownloadManager.getInstance(TV_application.getInstance()).add(buildDownloadEntry(app));
        StatisticsApi.sendAppDownloadCount(buildDownloadEntry(app).id, "12", null);
        break;
      case AppStatus_downloadTask_pause:
        // resume may throw; the listener and toast come after it, so on failure they are skipped
        // and only a log line is written.
        try {
          DownloadManager.getInstance(TV_application.getInstance()).resume(buildDownloadEntry(app));
          if (null != downloadListener) downloadListener.onDownloadStart(app.getPackname());
          ToastUtils.showToast("正在下载应用");
        } catch (Exception e) {
          Log.e("SeriesItemAdView", "resume download failed: " + app.getPackname(), e);
        }
        break;
      case AppStatus_downloadTask_downloaded:
        // Checks the finished file before installing: its length must equal content_length and,
        // when an md5 is supplied, it must match the file's digest.
        File downloadFile = DownloadConfig.getConfig().getDownloadFile(app.getDownurl(), TV_application.getInstance());
        if (downloadFile.length() != app.getContent_length()
                || (app.getMd5v() != null && !app.getMd5v().equals(Md5Util.fileMd5(downloadFile)))) {
          // A mismatched file is removed from disk and its record deleted, then the method
          // re-enters so the status is read again for this app.
          downloadFile.delete();
          DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, app.getAppid());
          handleDownloadClick(app);
          break;
        }
        SystemInstaller.install(downloadFile, app.getPackname(), true);
        break;
    }
  }
}
