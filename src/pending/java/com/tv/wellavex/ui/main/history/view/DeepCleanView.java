/*
 * Runs a download-and-install card for a second app, using the same flow as the update card but
 * with no count badge. setAppInfo builds the DownloadEntry, syncs the progress bar with the status
 * from DownloadAppStatusUtils and registers downloadObserver with DownloadManager.
 * refreshInstallState sets the notInstalled flag, which picks the branch onConfirm takes: launch a
 * fixed package, reload the data, or download, resume or install. onDownloadEntryChanged moves the
 * bar, installs a completed file or requeues a failed one.
 */
package com.tv.wellavex.ui.main.history.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.tv.wellavex.customView.listener.CardActionListener;
import com.tv.wellavex.ui.more.model.AppInfo;
import com.tv.wellavex.utils.InstallConfig;
import app.installer.ApkInstaller;
import unnamed.AppInstallChecker;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.statistics.StatisticsAgent;
import com.tv.wellavex.view.MarqueeTextView;
import com.tv.wellavex.view.PerProgress;

import java.io.File;

public class DeepCleanView extends BaseCardView {
    private ImageView icon;
    private TextView label;
    private MarqueeTextView marqueeText;
    private PerProgress progressBar;
    private AppInfo appInfo;
    private DownloadManager downloadManager;
    private DataRetryListener listener;
    /**
     * Starts true and changes only in refreshInstallState. Until that method runs, onConfirm takes
     * its launch branch.
     */
    private boolean notInstalled=true;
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
     * Built in setAppInfo and used by onConfirm and the error requeue. It stays null until a
     * non-null setAppInfo.
     */
    private DownloadEntry downloadEntry;
    /**
     * Created by the field initialisers before the constructor body runs, and holds a reference to
     * this view.
     */
    private DeepCleanObserver downloadObserver = new DeepCleanObserver(this, (byte) 0);
    /**
     * Until setAppInfo replaces it with the app's package, status lookups use this fixed package.
     */
    private String packageName="com.dalsaria.zhushou";
    public DeepCleanView(Context context) {
        this(context,null);
    }

    public DeepCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation comes first so the lookups below can find their children.
        inflateLayout(R.layout.view_user_deepclean);
        android.support.v4.app.LayoutScaler.a((RelativeLayout) findViewById(R.id.deep_clean_container));
        icon = (ImageView) findViewById(R.id.deep_clean_icon);
        label = ((TextView) findViewById(R.id.deep_clean_label));
        marqueeText = ((MarqueeTextView) findViewById(R.id.deep_clean_text));
        progressBar=(PerProgress)findViewById(R.id.deep_clean_progress);
        progressBar.setShowText(false);
        progressBar.setVisibility(INVISIBLE);
        // Registers this view as its own action listener.
        setActionListener((CardActionListener) this);
        initView();
    }

    /**
     * Installed branch: notInstalled becomes false and the bar follows the status only when
     * appInfo has an app id. Other branch: marquee text and bar are cleared. pkgName is checked as
     * given, apart from the packageName field.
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
     * appInfo must be non-null, because it is dereferenced. A null status changes nothing. Waiting
     * shows an empty bar at 0 of 1, and downloaded shows a full one at 1 of 1.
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
                // Only the first update calls init. For example, a total of 4000 and a current
                // length of 1000 gives a quarter-full bar. Later updates just reset max and
                // progress.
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
                // The id is reported only when non-empty. The bar is filled at 1 of 1 even when no
                // file is found.
                if (!TextUtils.isEmpty(downloadEntry.id)) {
                    ViewLogApi.report("load completed", downloadEntry.id);
                }
                progressBar.init(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_download_background), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.home_download_progress), 1, 1);
                // The file is found by the entry's url and installed under the entry's package. If
                // no file comes back, nothing is installed.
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
                    // Queues the downloadEntry field from setAppInfo, not the entry passed in.
                    DownloadManager.getInstance(getContext()).add(this.downloadEntry);
                }
                // Runs on every error while appInfo is set, also once the single retry is spent.
                progressBar.setProgress(0);

                break;
            default:
                break;
        }
    }

    /**
     * A null argument only clears appInfo, which later sends presses to the retry branch.
     * Otherwise it rebuilds packageName, the marquee colour, the tag and downloadEntry, syncs the
     * bar, and registers downloadObserver again on each call.
     */
    public final void setAppInfo(AppInfo appInfo) {
        this.appInfo=appInfo;
        if(null != appInfo) {
            packageName = appInfo.getBaoming();
            boolean missing = !AppInstallChecker.isInstalled(getContext(),packageName);
            marqueeText.setTextColor(android.support.a.a.UiHelper.e(missing ? R.color.home_card_first_line2 : R.color.home_card_second_line4));
            downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
            setTag(appInfo.getBaoming());
            // Visibility follows the marquee's existing text; this method does not set the text.
            if(!TextUtils.isEmpty(marqueeText.getText().toString())){
                marqueeText.setVisibility(VISIBLE);
            }else{
                marqueeText.setVisibility(INVISIBLE);
            }
            this.downloadEntry = new DownloadEntry(appInfo.getAppid(), appInfo.getDownurl(), appInfo.getApptitle(), appInfo.getAppico(), appInfo.getBaoming(), 0,
                    appInfo.md5v, appInfo.getReurl(), appInfo.getReurl2());
            updateProgressState();
            DownloadManager.getInstance(getContext()).addObserver(downloadObserver);
        }
    }

    /**
     * Only hides the marquee. refreshInstallState, setAppInfo or the default branch of
     * updateProgressState can show it again if it has text.
     */
    public final void hideMarquee() {
        marqueeText.setVisibility(INVISIBLE);
    }

    public final void setListener(DataRetryListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true and records one statistics event whichever branch ran. With notInstalled set it
     * only tries to launch a fixed package; a null launch intent does nothing. Without appInfo it
     * calls the listener to reload and shows a message. Otherwise the looked-up status picks the
     * action, and a null status does nothing.
     */
    @Override
    public final boolean onConfirm() {
        if (notInstalled) {
            Intent intent = TV_application.getInstance().getPackageManager().getLaunchIntentForPackage("com.dalsaria.zhushou");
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
                        // requeue on error. The bar starts at 0 of 1 until downloading updates
                        // bring real lengths.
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
                    // built with. If no file comes back, nothing is installed.
                    File file = DownloadConfig.getConfig().getDownloadFile(appInfo.getDownurl(), getContext());
                    if (file != null) {
                        ApkInstaller.install(file, packageName, true);
                    }
                    break;
                case AppStatus_downloadTask_pause:
                    //下载状态：暂停
                    try {
                        // Any exception from the check or the resume is caught and printed, and
                        // the card's views stay unchanged.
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
        StatisticsAgent.onEvent("click_more_dangbeizhushou");
        return true;
    }
}
