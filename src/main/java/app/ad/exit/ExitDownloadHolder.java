/*
 * Binds an exit-screen image ad to an AdImageView and handles taps on its download widget. canBind
 * reads the advertisement from the ImageProgress, shows the image, wires the widget to onClick and
 * registers a ProgressListener that forwards download progress to CallbackRegistry. onBindView
 * tears the view and widget down. setButtonColor must be called before canBind to take effect, and
 * onClick relies on the context and downloadInfo that canBind sets only after its image checks
 * pass.
 */
package app.ad.exit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvino.downloader.entities.DownloadEntry;

import app.ad.model.Advertisement;
import app.ad.view2.ViewBinder;
import ad.storage.util.ClickIdProvider;
import app.ads.request.queue.EventReporter;
import app.ads.support.LoadingOverlay;
import app.installer.CallbackRegistry;
import app.device2.DownloadHelper;
import app.device2.PackageUtils;
import app.device2.StringUtils2;
import l.a.a.intents.IntentHelper;
import l.a.a.download.DownloadObserver;
import app.download.ui.WatchHintView;
import app.recommend.view.AdImageView;
import app.recommend.view.AppInfo;
import app.ads.sdk.view.splash.image.ImageProgress;

public class ExitDownloadHolder extends ViewBinder<AdImageView, ImageProgress> implements View.OnClickListener {
    public Advertisement adData;
    /**
     * Copied from the ad's clickable value in canBind: 0 hides the widget, 1 opens the H5 page on
     * click, and any other value takes the app launch or download path.
     */
    public int clickAction;
    public AppInfo downloadInfo;
    public int buttonColor;
    public Context context;
    public WatchHintView exitWidget;

    /**
     * Shared by onClick, which reports app jumps through it, and by every ProgressListener that
     * canBind registers.
     */
    public EventReporter downloader = new EventReporter();

    public static String logTag() {
        return ViewBinder.TAG;
    }

    @Override
    public void onClick(View v) {
        // The callback fires before any branch runs, so it is notified even when the else branch
        // does nothing because auto-install is off or there is no app entity.
        if (callback != null) callback.onConfirm();
        if (clickAction == 1) {
            // open the ad's H5 page
            String h5Url = StringUtils2.parseH5Url(adData.getClickParams());
            LoadingOverlay overlay = LoadingOverlay.getInstance();
            overlay.init();
            // The page opens fullscreen only when the ad's fullscreen flag equals 1.
            overlay.openUrl(h5Url, adData.getIsFullscreen() == 1);
        } else {
            // launch the app if installed, otherwise download it
            if (DownloadObserver.isAutoInstall() && downloadInfo != null) {
                // An installed package is reported as a jump with the current click id and then
                // launched through its receiver; otherwise the app is downloaded.
                if (PackageUtils.isPackageInstalled(context, downloadInfo.getPackageName())) {
                    downloader.reportJump(adData.getAdId(), ClickIdProvider.getClickId(), 0);
                    IntentHelper.launch(context, downloadInfo.getReceiver());
                } else {
                    DownloadHelper.startDownload(context, adData, downloadInfo);
                }
            }
        }

    }

    /**
     * Observes the download keyed by the ad id and republishes its progress as a status text and
     * an integer percent.
     */
    public class ProgressListener extends DownloadObserver {

        public ProgressListener(long downloadId, Advertisement adData, EventReporter downloader) {
            super(downloadId, adData, downloader);
        }


        @Override
        public void notifyUpdate(DownloadEntry entry) {
            super.notifyUpdate(entry);
            Log.d(ExitDownloadHolder.logTag(), "notifyUpdate: " + entry.status + "下载进度" + ((int) entry.progress));
            switch (entry.status) {
                case completed:
                    // Completion sends a fixed 100 rather than the entry's own progress, so the
                    // status always ends at full; statuses other than these two send nothing.
                    CallbackRegistry.getInstance().notifyStatus("正在下载\n100%", 100);

                    break;
                case downloading:

                    // Progress is truncated to int, so 57.9 is shown and sent as 57.
                    CallbackRegistry.getInstance().notifyStatus("正在下载\n" + ((int) entry.progress) + "%",
                            (int) entry.progress);
                    break;
                default:
                    break;
            }


        }
    }


    @Nullable
    @Override
    public AdImageView createView(@NonNull Context context) {

        return new AdImageView(context);
    }

    @Override
    public boolean canBind(AdImageView view, ImageProgress imageProgress) throws Throwable {
        if (imageProgress != null && view != null) {
            adData = imageProgress.getData().getAdvertisement();
            if (adData == null) {
                return false;
            }

            Bitmap bitmap = imageProgress.getBitmap2();
            ImageView adImageView = view.getAdImageView();
            exitWidget = view.getExitDownLoadwidget();

            // Colour and click wiring are applied before the image checks, so they take effect
            // even when canBind later returns false.
            view.setButtonColor(buttonColor);
            exitWidget.setClickable(true);
            exitWidget.setOnClickListener(this);

            clickAction = adData.getClickable();
            if (clickAction == 0) {
                //不可点击
                exitWidget.setVisibility(View.GONE);

            }
            //是否显示与否
            view.setAdTagHideEnable(adData.getShowAd() == 1);

            // Returning here leaves context and downloadInfo unset and registers no progress
            // listener.
            if (adImageView == null || bitmap == null || bitmap.isRecycled()) {
                return false;
            }

            view.setAdImageBitmap(bitmap);

            downloadInfo = adData.getAppEntity();

            this.context = view.getContext();

            if (adData != null && downloadInfo != null) {
                // A new listener is created on each successful bind that has an app entity, using
                // the ad id as the download id.
                DownloadObserver.register(new
                        ProgressListener(adData.getAdId(), adData, downloader));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBindView(AdImageView view) throws Throwable {


        if (view != null) {
            // exitWidget is nulled after release so a later call does not release it again.
            view.release();
            if (exitWidget != null) {
                exitWidget.release();
                exitWidget = null;
            }
            view.setAdImageBitmap(null);
        }
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }
}
