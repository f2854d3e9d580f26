/*
 * Turns one app card into a download-and-install control. setAppInfo builds the DownloadEntry,
 * reads the app's status from DownloadAppStatusUtils and registers downloadObserver with
 * DownloadManager. refreshInstallState sets the notInstalled flag, which decides whether a confirm
 * press launches a fixed package or runs the download flow, and whether setUpdateCount may show
 * the badge. onConfirm starts, resumes or installs according to the status it looks up.
 * onDownloadEntryChanged moves the progress bar, installs a completed file or requeues a failed
 * one. onDetachedFromWindow unregisters the observer and drops the entry.
 */
package com.tv.wellavex.ui.main.history.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.nineoldandroids.b.a_2;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ViewLogApi;
import com.tv.wellavex.ui.main.OnResultBack;
import com.tv.wellavex.ui.more.model.AppInfo;
import com.tv.wellavex.utils.InstallConfig;
import app.installer.ApkInstaller;
import unnamed.AppInstallChecker;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.statistics.StatisticsAgent;
import com.tv.wellavex.view.MarqueeTextView;
import com.tv.wellavex.view.PerProgress;

import java.io.File;

public class AppUpdateView extends BaseCardView {
    private PerProgress progressBar;
    private ImageView icon;
    private MarqueeTextView marqueeText;
    private TextView label;
    private View background;
    private AppUpdateCountView countView;
    private RelativeLayout container;
    /**
     * Starts true and changes only in refreshInstallState. Until that method runs, a press takes
     * the launch branch of onConfirm and setUpdateCount shows nothing.
     */
    private boolean notInstalled=true;
    private OnResultBack callback;
    private AppInfo appInfo;
    private DownloadManager downloadManager;
    /**
     * Holds the last status lookup. updateProgressState and onConfirm both overwrite it before
     * reading it.
     */
    private DownloadAppStatusUtils.EnumAppStatus appStatus = null;


    /**
     * Becomes true on the first downloading update, so init runs once with the entry's lengths.
     * Nothing in this class sets it back to false.
     */
    private boolean progressShown = false;
    /**
     * Set once an error has been retried automatically. Cleared when the user starts a download.
     */
    private boolean errorRetried = false;
    /**
     * Built from appInfo in setAppInfo and reused for add, resume and the automatic requeue.
     * onDetachedFromWindow sets it to null.
     */
    private DownloadEntry downloadEntry;

    /**
     * Starts as a fixed package and is replaced by the app's package in setAppInfo. It keys every
     * status lookup and the install in onConfirm.
     */
    private String packageName;
    private DataRetryListener listener;
    private AppUpdateObserver downloadObserver;

    public AppUpdateView(Context context) {
        this(context, null);
    }

    public AppUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        packageName="com.dalvino";
        // One observer instance is kept per view, built with this view. The same object therefore
        // reaches both addObserver and removeObserver.
        downloadObserver = new AppUpdateObserver(this, (byte) 0);
        // Inflation must come first, or the findViewById lookups below would not find these
        // children.
        inflateLayout(R.layout.view_home_app_update);
        countView=((AppUpdateCountView) findViewById(R.id.app_update_count));
        label= (TextView) findViewById(R.id.app_update_label);
        icon= (ImageView) findViewById(R.id.app_update_icon);
        background= findViewById(R.id.app_update_background);
        container= (RelativeLayout) findViewById(R.id.app_update_container);
        marqueeText= (MarqueeTextView) findViewById(R.id.app_update_text);
        progressBar=(PerProgress)findViewById(R.id.app_update_progress);
        progressBar.setShowText(false);
        // The progress bar and count badge stay hidden until a download status or setUpdateCount
        // shows them.
        progressBar.setVisibility(INVISIBLE);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.parseColor("#eeeeee"));
        countView.setVisibility(GONE);
        marqueeText.setGravity(Gravity.CENTER);
        marqueeText.setTextColor(Color.parseColor("#999999"));
        android.support.v4.app.LayoutScaler.a(container, 388, 420);
        android.support.v4.app.LayoutScaler.a(background, 340, 366, 24, 27,24, 27);
        android.support.v4.app.LayoutScaler.a(label, 34.0F);
        android.support.v4.app.LayoutScaler.b(label,-1,-2,0,300);
        android.support.v4.app.LayoutScaler.b(icon,150,150,119,97);
        android.support.v4.app.LayoutScaler.b(countView,36,36,225,100);
        android.support.v4.app.LayoutScaler.b(progressBar,244,17,72,355);
        android.support.v4.app.LayoutScaler.b(marqueeText,-1,-2,0,345);
        android.support.v4.app.LayoutScaler.a(marqueeText, 24.0F);
        // initView runs last, after every child has been found and styled.
        initView();
    }

    /**
     * Installed branch: notInstalled becomes false and the marquee shows only if it already has
     * text. The bar follows the download status only when appInfo carries an app id. Other branch:
     * the badge, marquee text and bar are all cleared. pkgName is checked as given and need not
     * match the packageName field.
     */
    public final void refreshInstallState(String pkgName) {
        if(AppInstallChecker.isInstalled(getContext(),pkgName)){
            notInstalled=false;
            a_2.a(icon,0.5f);
            a_2.a(label,0.5f);
            if(!TextUtils.isEmpty(marqueeText.getText().toString())){
                marqueeText.setVisibility(VISIBLE);
            }
            if (null != appInfo && !TextUtils.isEmpty(appInfo.getAppid())) {
                updateProgressState();
            } else {
                progressBar.setVisibility(INVISIBLE);
            }
        }else{
            countView.setVisibility(GONE);
            notInstalled=true;
            a_2.a(icon,1.0f);
            a_2.a(label,1.0f);
            if (null != marqueeText) {
                marqueeText.setText("");
                marqueeText.setVisibility(INVISIBLE);
            }
            progressBar.setVisibility(INVISIBLE);
        }
    }

    /**
     * appInfo must be non-null, because it is dereferenced. A null status leaves every view
     * unchanged. For a waiting task, init with max 1 and progress 0 shows an empty bar. For a
     * downloaded file, max 1 and progress 1 shows a full one.
     */
    private void updateProgressState() {
        DownloadAppStatusUtils.getInstance();
        appStatus = DownloadAppStatusUtils.getAppStatus(packageName, appInfo.getAppid());
        if (null != appStatus) {
            switch (appStatus) {
                case AppStatus_downloadTask_wait:
                    //下载状态：等待
                    // 显示下载进度 === 保持红色的进度条

                    progressBar.init(BitmapFactory.decodeResource(getContext().getResources(),R.drawable.home_download_background), BitmapFactory.decodeResource(getContext().getResources(),R.drawable.home_download_progress),1,0);
                    progressBar.setVisibility(VISIBLE);
                    marqueeText.setVisibility(INVISIBLE);
                    break;
                case AppStatus_downloadTask_downloading:
                    //下载状态：下载中
                    // 不创建进度条，依赖下载广播

                    progressBar.setVisibility(VISIBLE);
                    marqueeText.setVisibility(INVISIBLE);
                    break;
                case AppStatus_downloadTask_downloaded:
                    //下载状态：已下载
                    progressBar.init(BitmapFactory.decodeResource(getContext().getResources(),R.drawable.home_download_background), BitmapFactory.decodeResource(getContext().getResources(),R.drawable.home_download_progress),1,1);
                    progressBar.setVisibility(VISIBLE);
                    marqueeText.setVisibility(INVISIBLE);
                    break;
                default:
                    progressBar.setVisibility(INVISIBLE);
                    if(!TextUtils.isEmpty(marqueeText.getText().toString())){
                        marqueeText.setVisibility(VISIBLE);
                    }
                    break;
            }
        }
    }

    public final void onDownloadEntryChanged(DownloadEntry downloadEntry) {
        switch (downloadEntry.status) {
            case downloading:
                // Only the first update calls init. For example, a total of 2000 and a current
                // length of 500 gives a quarter-full bar. Every update then resets max, progress
                // and visibility.
                if (progressShown == false) {
                    progressBar.init(BitmapFactory.decodeResource(getContext().getResources(),R.drawable.home_download_background), BitmapFactory.decodeResource(getContext().getResources(),R.drawable.home_download_progress), downloadEntry.totalLength,downloadEntry.currentLength);
                    progressShown = true;

                }
                progressBar.setMax(downloadEntry.totalLength);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(downloadEntry.currentLength);
                marqueeText.setVisibility(INVISIBLE);
                break;
            case completed:
                // The id is reported only when present. The bar is then filled at 1 of 1 whether
                // or not a file is found.
                if (!TextUtils.isEmpty(downloadEntry.id)) {
                    ViewLogApi.report("load completed", downloadEntry.id);
                }
                progressBar.init(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_download_background), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_download_progress), 1, 1);
                // The file is looked up by the entry's url and installed under the entry's
                // package. If no file comes back, nothing is installed.
                File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, getContext());
                if (file != null) {
                    boolean silentInstall = InstallConfig.silentInstall;
                    ApkInstaller.install(file, downloadEntry.packName, true);

                }
                break;
            // A failed download is deleted. The first failure after the user starts a download is
            // also queued again from the entry built in setAppInfo, and the bar drops to zero.
            // This needs appInfo to be set.
            case error:
                if (null == appInfo) {
                    break;
                }
                DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, appInfo.getAppid());
                if (!errorRetried) {
                    errorRetried = true;
                    // Requeues the downloadEntry field built in setAppInfo, not the entry passed
                    // in. After onDetachedFromWindow that field is null.
                    DownloadManager.getInstance(getContext()).add(this.downloadEntry);
                }
                // Runs on every error while appInfo is set, including errors after the one retry
                // has been used.
                progressBar.setProgress(0);

                break;
            default:
                break;
        }
    }

    /**
     * A null argument only clears appInfo, which sends later presses to the retry branch of
     * onConfirm. Otherwise it rebuilds packageName, the marquee colour, the tag and downloadEntry,
     * syncs the bar with the current status, and registers downloadObserver again on every call.
     */
    public final void setAppInfo(AppInfo appInfo) {
        this.appInfo=appInfo;
        if(null != this.appInfo) {
            packageName = this.appInfo.getBaoming();
            boolean missing = !AppInstallChecker.isInstalled(getContext(),packageName);
            marqueeText.setTextColor(android.support.a.a.UiHelper.e(missing ? R.color.home_card_first_line2 : R.color.home_card_second_line4));
            downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
            setTag(appInfo.getBaoming());
            // Visibility follows whatever text the marquee already holds; this method does not set
            // that text.
            if(!TextUtils.isEmpty(marqueeText.getText().toString())){
                marqueeText.setVisibility(VISIBLE);
            }else{
                marqueeText.setVisibility(INVISIBLE);
            }
            this.downloadEntry = new DownloadEntry(this.appInfo.getAppid(), this.appInfo.getDownurl(), this.appInfo.getApptitle(), this.appInfo.getAppico(), this.appInfo.getBaoming(), 0,
                    this.appInfo.md5v, this.appInfo.getReurl(), this.appInfo.getReurl2());
            updateProgressState();
            DownloadManager.getInstance(getContext()).addObserver(downloadObserver);
        }
    }

    /**
     * Returns true and records the same statistics event whichever branch ran. With notInstalled
     * set it only tries to launch a fixed package; a null launch intent does nothing. Without
     * appInfo it asks the listener to reload and shows a message. Otherwise the looked-up status
     * picks the action, and a null status does nothing.
     */
    @Override
    public final boolean onConfirm() {
        if (notInstalled) {
            Intent intent = TV_application.getInstance().getPackageManager().getLaunchIntentForPackage("com.dalvino");
            if (null != intent) {
                getContext().startActivity(intent);
            }
        } else if (null == appInfo) {
            if (null != listener) {
                listener.retry();
            }
            android.support.a.a.UiHelper.d("网络较差，请稍后再试");
        } else {
            DownloadAppStatusUtils.getInstance();
            appStatus = DownloadAppStatusUtils.getAppStatus(packageName, appInfo.getAppid());
            if (null != appStatus) switch (appStatus) {
                case AppStatus_downloadTask_idle:
                    //下载状态：空闲
                    // 监测网络
                    if (android.support.a.a.UiHelper.b()) {
                        // 开始下载
                        errorRetried = false;
                        // errorRetried was cleared just above, so this download gets one automatic
                        // requeue on error. The bar starts empty at 0 of 1 until downloading
                        // updates bring real lengths.
                        downloadManager.add(downloadEntry);
                        getContext();
                        android.support.a.a.UiHelper.g(packageName);
                        progressBar.init(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_download_background), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_download_progress), 1, 0);
                        progressBar.setVisibility(VISIBLE);
                        marqueeText.setVisibility(INVISIBLE);
                    } else {
                        android.support.a.a.UiHelper.d("暂无网络，请稍后再试");
                    }
                    break;
                // A waiting or running task ignores the press.
                case AppStatus_downloadTask_wait:
                    //下载状态：等待
                    break;
                case AppStatus_downloadTask_downloading:
                    //不做处理
                    break;
                case AppStatus_downloadTask_downloaded:
                    //下载状态：已下载
                    boolean silentInstall = InstallConfig.silentInstall;
                    // The file is found by appInfo's download url, the same url the entry was
                    // built with. If no file comes back, nothing happens.
                    File file = DownloadConfig.getConfig().getDownloadFile(appInfo.getDownurl(), getContext());
                    if (file != null) {
                        ApkInstaller.install(file, packageName, true);
                    }
                    break;
                case AppStatus_downloadTask_pause:
                    //下载状态：暂停
                    try {
                        // Any exception from the check or the resume is caught and printed, and
                        // the card's views stay as they were.
                        if (android.support.a.a.UiHelper.b()) {
                            // 继续下载
                            downloadManager.resume(downloadEntry);
                        } else {
                            android.support.a.a.UiHelper.d("暂无网络，请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
        StatisticsAgent.getInstance();
        StatisticsAgent.onEvent("click_more_dangbeishichang");
        return true;
    }

    /**
     * Consumes the key even when no callback is set; when one is set, it reports 1.
     */
    @Override
    public final boolean onMoveLeft() {
        if(null!=callback){
            callback.onResultBack(1);
        }
        return true;
    }

    public final void setCallback(OnResultBack onResultBack) {
        this.callback=onResultBack;
    }

    /**
     * Ignored while notInstalled is true. A count of 0 still makes the badge visible, but the
     * badge draws nothing for counts below 1.
     */
    public final void setUpdateCount(int count) {
        if(!notInstalled){
            countView.setVisibility(VISIBLE);
            countView.setCount(count);
        }
    }
    public final void hideMarquee(){
        marqueeText.setVisibility(INVISIBLE);
    }

    /**
     * The observer is removed only when downloadEntry is set, which needs an earlier non-null
     * setAppInfo. The entry is then dropped, so an error update has nothing to requeue until
     * setAppInfo runs again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (downloadEntry != null) {
            DownloadManager.getInstance(getContext()).removeObserver(downloadObserver);
            downloadEntry = null;
        }
    }

    public final void setListener(DataRetryListener listener) {
        this.listener = listener;
    }
}
