/*
 * A focusable ad tile that scales up when focused and acts on clicks. The constructor makes the
 * view its own attach and focus listener, onViewAdded captures the image child by id, and
 * setAdInfo supplies the ad id and source used for reporting. On click the ad is reported at most
 * once per setAdInfo. An Extra read from the view tag then decides the action: if it names an app
 * package that is not installed, that app's download status selects resuming, starting a new
 * download, or installing the finished file.
 */
package com.tv.wellavex.ui.series.view;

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
import com.tv.wellavex.api.ApiClient2;
import com.tv.wellavex.customView.focus.AdAttachListener;
import com.tv.wellavex.customView.focus.AdFocusListener;
import com.tv.wellavex.customView.focus.BaseFocusLayout;
import com.tv.wellavex.customView.leanback.common.FocusScaleAnimator;
import com.wellavex.provider.dal.db.model.App;
import com.tv.wellavex.ui.series.model.SeriesVideoAd.Extra;
import unnamed.AppInstallChecker;
import com.tv.wellavex.utils.appUtil.AppInstaller;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;

import java.io.File;

/**
 * 广告条目界面
 */

public class SeriesItemAdView extends BaseFocusLayout implements AdFocusListener, AdAttachListener {
    /**
     * Set only when a child with id series_ad_image is added, so it stays null until that child is
     * attached.
     */
    private ImageView adImage;

    /**
     * 广告id
     */
    private String adId;

    /**
     * 广告来源
     */
    private String adSource;

    /**
     * 是否上报过广告获取接口
     */
    private boolean reported = false;

    private AdClickListener clickListener;

    public SeriesItemAdView(Context context) {
        this(context, null);
    }

    public SeriesItemAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeriesItemAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view serves as its own listener for both callbacks, so no outside object has to be
        // wired in.
        setAttachListener((AdAttachListener) this);
        setFocusListener((AdFocusListener) this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        switch (child.getId()) {
            case R.id.series_ad_image:
                adImage = (ImageView) child;
                break;

            default:
                break;
        }
    }

    /**
     * 获取焦点，实现获取焦点接口，放大动画 背景变色
     */
    @Override
    public final void onFocusEnter() {
        FocusScaleAnimator.scaleUp(this, 1.1f);
        com.alibaba.fastjson.b.a.a(adImage, 2130837826);
    }

    /**
     * 失去焦点，实现失去焦点接口，缩小动画 背景变色
     */
    @Override
    public final void onFocusLeave() {
        // Scales down by the same 1.1 factor used in onFocusEnter, returning the tile to its
        // resting size.
        FocusScaleAnimator.scaleDown(this, 1.1f);
        com.alibaba.fastjson.b.a.a(adImage, -1);
    }

    @Override
    public final boolean handleClick() {
        // The flag makes the report fire on the first click only; later clicks skip it until
        // setAdInfo clears the flag for a new ad.
        if (!reported) {
            reported = true;
            ApiClient2.reportAd(adId, 1, adSource);
        }
        // The tag must hold an Extra or be null; any other tag object makes this cast throw.
        Extra extra = (Extra) getTag();
        if (extra != null) {
            if (extra.getApp() != null) {
                String packname = extra.getApp().getPackname();
                App app = extra.getApp();
                if (!TextUtils.isEmpty(packname)) {
                    // The method returns true only past this check, when a package is given and
                    // not installed, whatever the download status turns out to be; an installed
                    // app, an empty package, or a missing tag or app all fall through to false.
                    if (!AppInstallChecker.isInstalled(TV_application.getAppContext(), packname)) {
                        //应用未安装

                        DownloadAppStatusUtils.init();
                        DownloadAppStatusUtils.EnumAppStatus appStatus = DownloadAppStatusUtils.getAppStatus(app.getPackname(), app.getAppid());
                        switch (appStatus) {
                            //已暂停，继续下载
                            case AppStatus_downloadTask_pause:
                                // A failure to resume is logged and the click still counts as
                                // handled. The listener and the message fire only after a
                                // successful resume.
                                try {
                                    DownloadManager.getInstance(TV_application.getAppContext())
                                            .resume(buildDownloadEntry(app));
                                    if (clickListener != null) {
                                        clickListener.onDownloadStart(app.getPackname());
                                    }
                                    com.alibaba.fastjson.b.a.e("正在下载应用");
                                } catch (Exception e) {
                                    Log.e("SeriesItemAdView", "resume download failed: " + app.getPackname(), e);
                                }
                                break;
                            //开始下载
                            case AppStatus_downloadTask_idle:
                                // Unlike the paused case, the listener and the message come before
                                // the download is queued, and no exception is caught here.
                                if (clickListener != null) {
                                    clickListener.onDownloadStart(app.getPackname());
                                }
                                com.alibaba.fastjson.b.a.e("正在下载应用");
                                DownloadManager.getInstance(TV_application.getAppContext())
                                        .add(buildDownloadEntry(app));
                                break;
                            //开始安装
                            case AppStatus_downloadTask_downloaded:
                                // The downloaded file is looked up from the app's download URL;
                                // when the config returns null nothing is installed, but the click
                                // is still consumed.
                                File file = DownloadConfig
                                        .getConfig()
                                        .getDownloadFile(app.getDownurl(), TV_application.getAppContext());
                                if (file != null) {
                                    AppInstaller.install(file, app.getPackname(), true);
                                }
                                break;
                            // Any other status does nothing, yet the method still returns true
                            // below.
                            default:
                                break;

                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 构建下载实体
     *
     * @param app 应用信息
     * @return 实体类
     */
    private static DownloadEntry buildDownloadEntry(App app) {
        // add and resume both build their entry here, so the two calls pass the same nine fields
        // in the same order.
        return new DownloadEntry(
                app.getAppid(),
                app.getDownurl(),
                app.getApptitle(),
                app.getAppico(),
                app.getPackname(),
                app.getContent_length(),
                app.getMd5v(),
                app.getReurl(),
                app.getReurl2());
    }

    /**
     * Clearing reported lets the next click report this new ad even if the previous ad was already
     * reported.
     */
    public final void setAdInfo(String adId, String adSource) {
        this.adId = adId;
        this.adSource = adSource;
        reported = false;
    }

    /**
     * The tile never reports itself locked, disabled, hidden or selectable; these four overrides
     * return a fixed false.
     */
    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final boolean isDisabled() {
        return false;
    }

    @Override
    public final boolean isHidden() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }


    public final void setClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
