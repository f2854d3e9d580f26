/*
 * Runs a TV lottery screen with a prize wheel, a horizontal row of promoted apps, a remaining-draw
 * counter, a sign-in button and a scrolling log. Most work goes through an injected presenter, and
 * results come back through the overridden LuckyView callbacks. onCreate loads draw info.
 * onDrawInfo fills the app row and the wheel and, once a user id is present, requests per-user
 * info. onInfo then queues installed apps, which are reported one at a time as each sync answer
 * arrives. App items download through the shared DownloadManager, are checked by MD5 and then
 * installed, and package-change notifications mark apps installed. Actions that need a user id
 * open a login dialog, and a later login event repeats the per-user request.
 */
package com.tv.wellavex.ui.lucky;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawInfoDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawResultEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.MyRewardEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.RewardEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.lucky.view.lottery.LotteryLayout;
import com.tv.wellavex.ui.lucky.view.lottery.LotteryRotatePan;
import com.tv.wellavex.ui.lucky.vm.DrawInfoVM;
import com.tv.wellavex.ui.lucky.vm.LuckyAppVM;
import com.tv.wellavex.ui.lucky.vm.LuckyInfoVM;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.install3.SystemInstaller;
import unnamed.DownloadWatcher;
import unnamed.LuckyPresenter;
import unnamed.LuckyView;
import app.util.security.Md5Util;
import app.packagewatch.PackageChangeNotifier;
import unnamed.RewardDialog;
import unnamed.TipDialog;
import app.util.ToastUtil;
import app.anim.ViewUtil;
import app.event.AppEventBus;
import unnamed.StatisticsManager;
import unnamed.EventSubscriber;
import app.util.image.ImageLoader;
import app.util.AppLauncher;
import app.common.base.rx.action.ActionCallback;
import net.calnovan.NetworkUtil;
import com.tv.wellavex.utils.StringUtil;

public class LuckyActivity extends BaseActivity implements LuckyView, View.OnClickListener,
        LotteryLayout.AnimationEndListener, View.OnFocusChangeListener, Observer {

    // Wheel icons, indexed by reward type
    public static final int[] rewardIcons = {
            R.drawable.c03a,
            R.drawable.c03g,
            R.drawable.c03b,
            R.drawable.c03e,
            R.drawable.c03,
            R.drawable.c03h,
            R.drawable.c03f,
            R.drawable.c03d,
            R.drawable.c03i,
            R.drawable.c03c
    };

    /**
     * Filled by getActivityComponent().inject(this) in onCreate. It must be set before attachView
     * and loadDrawInfo run, so injection sits between initViews and the first presenter call.
     */
    public LuckyPresenter presenter;

    /**
     * sideView is the rules entry and takes focus when D-pad left is pressed on the first app.
     * drawButton is disabled by onDrawResult while the wheel spins, and showReward enables it
     * again.
     */
    public View sideView, drawButton, tipView, checkinButton;
    public LotteryLayout lotteryLayout;
    public LotteryRotatePan rotatePan;
    public DalsariaHorizontalRecyclerView appList;
    public AppAdapter adapter;
    /**
     * Installed apps not yet reported. Null means nothing is queued: downloadNextApp sets it back
     * to null once drained, and queueInstalledApps creates a new list on demand.
     */
    public LinkedList<LuckyAppVM> pendingApps;
    public TextView drawCountText, logText;
    /**
     * Remaining draws, overwritten by every server answer that carries one (common data, info,
     * draw result, sync). A click on the draw button reaches the presenter only while this is
     * above zero.
     */
    public int drawCount = 0;
    /**
     * Prizes in wheel order. showReward indexes it with the wheel position, so onDrawInfo must
     * have set it before any draw ends.
     */
    public List<RewardEntity> rewards;
    /**
     * userId is re-read on every isLoggedIn call. rewardCode and rewardText are held from
     * onDrawResult until the spin ends and showReward passes them to the dialog.
     */
    public String userId, rewardCode, rewardText;
    /**
     * Built with this activity, added to the DownloadManager in onCreate and removed in onDestroy.
     */
    public DataWatcher downloadWatcher = new DownloadWatcher(this);
    public EventSubscriber<LoginEvent> loginSubscription;
    /**
     * The most recent dialog from showLoginDialog, kept so that a login event or onDestroy can
     * dismiss it.
     */
    public TipDialog loginDialog;

    /**
     * Records the entry-click statistic, then starts this activity from the given context.
     */
    public static void start(Context context) {
        StatisticsManager.getInstance().onEvent("click_huodong_rukou");
        Intent intent = new Intent(context, LuckyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a148);
        // Scales the whole inflated layout at once. initViews runs before injection, so every view
        // field exists before any presenter callback can touch it.
        ViewUtil.scaleView(getWindow().getDecorView());
        initViews();
        getActivityComponent().inject(this);
        presenter.attachView(this);
        // The first request. Its answer arrives in onDrawInfo, which starts the per-user request
        // when a user id is already present.
        presenter.loadDrawInfo();
        // Package changes reach update() and download progress reaches downloadWatcher. onDestroy
        // removes both registrations.
        PackageChangeNotifier.getInstance().addObserver(this);
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadWatcher);
        loginSubscription = AppEventBus.getInstance().register(LoginEvent.class);
        // The subscription unregisters itself on the first login event of type 2 that leaves a
        // usable user id and sets the field to null, so onDestroy does not unregister it a second
        // time. Other login events leave it active.
        loginSubscription
                .setOnEvent(e -> {
                    // Only login type 2 is handled here; all other types pass through without
                    // effect.
                    if (e.getLoginType() == 2) {
                        if (loginDialog != null && loginDialog.isShowing()) {
                            loginDialog.dismiss();
                            loginDialog = null;
                        }
                        // isLoggedIn reads the user id fresh from the application. If it is still
                        // empty or "0", the login prompt is shown again and the subscription stays
                        // active.
                        if (isLoggedIn()) {
                            AppEventBus.getInstance().unregister(LoginEvent.class, loginSubscription);
                            loginSubscription = null;
                            requestDrawInfo();
                        } else {
                            showLoginDialog();
                        }
                    }
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        // Detaches this activity from the wheel before teardown, then releases each registration
        // made in onCreate.
        lotteryLayout.setAnimationEndListener(null);
        if (downloadWatcher != null)
            DownloadManager.getInstance(this).removeObserver(downloadWatcher);
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        if (loginSubscription != null)
            AppEventBus.getInstance().unregister(LoginEvent.class, loginSubscription);
        PackageChangeNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only app item views get this listener (see the AppVH constructor), so the holder lookup
        // resolves to an AppVH. Its focus frame is visible only while the item holds focus.
        AppAdapter.AppVH vh = (AppAdapter.AppVH) appList.getChildViewHolder(v);
        vh.container.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Acts only on PackageChangeNotifier notifications that carry a PackageModel with a
        // non-empty package name.
        if (o instanceof PackageChangeNotifier && arg instanceof PackageModel) {
            PackageModel pm = (PackageModel) arg;
            String packageName = pm.getPackageName();
            if (TextUtils.isEmpty(packageName))
                return;
            String action = pm.getAction();
            // Maps added, removed, replaced and changed to 0..3. Any other action keeps -1,
            // matches no case in the second switch, and does nothing.
            int actionType = -1;
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    actionType = 0;
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    actionType = 1;
                    break;

                case Intent.ACTION_PACKAGE_REPLACED:
                    actionType = 2;
                    break;

                case Intent.ACTION_PACKAGE_CHANGED:
                    actionType = 3;
                    break;

                default:
                    break;
            }
            switch (actionType) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // All four actions take the same path, and an app is marked only if the
                    // package is installed right now. For example, a removal notice for a package
                    // that is already gone changes nothing.
                    if (PackageUtil.isAppInstalled(this, packageName) && adapter != null && adapter.apps != null) {
                        for (LuckyAppVM a : adapter.apps) {
                            if (packageName.equals(a.getModel().getPackname())) {
                                StatisticsManager.getInstance().onEvent("down_huodong_anzhuang");
                                a.setInstalled(true);
                                // isDown ensures each app is reported at most once. The reported
                                // position is 1-based, so the third item is sent as 3.
                                if (!a.isDown()) {
                                    a.setDown(true);
                                    presenter.reportAppDownload(a.getModel().getAppid(), a.getPosition() + 1);
                                }
                                // Rebinding switches the status text to the open label and shows
                                // the downloaded mark once isDown is set.
                                adapter.notifyItemChanged(a.getPosition());
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The draw, rules, my-reward and sign-in views have their own ids. Every other click comes
        // from app item views, which the AppVH constructor wires to this listener.
        switch (v.getId()) {
            case R.id.tv_lottery_draw:
                if (isLoggedIn()) {
                    // With draws left, the draw uses the stored user name, falling back to
                    // "Unknown people". At zero, a RewardDialog of type -2 is shown and nothing is
                    // sent.
                    if (drawCount > 0) {
                        presenter.draw(SpUtil.getString(SpUtil.SpKey.USER_NAME, "Unknown people"));
                    } else {
                        new RewardDialog(this, -2).show();
                    }
                } else {
                    showLoginDialog();
                }
                break;

            case R.id.rl_lottery_app_center:
                // The rules request is the only action here that needs no user id.
                presenter.requestActivityRule();
                break;

            case R.id.iv_lottery_myReward:
                if (isLoggedIn()) {
                    presenter.requestMyReward(userId);
                } else {
                    showLoginDialog();
                }
                break;

            case R.id.tv_lottery_signIn:
                if (isLoggedIn()) {
                    presenter.checkIn();
                } else {
                    showLoginDialog();
                }
                break;

            default:
                if (isLoggedIn()) {
                    handleAppClick(v);
                } else {
                    showLoginDialog();
                }
                break;
        }
    }

    @Override
    public void onLoginChecked(boolean isLogged) {
        // On success, requests per-user info for the current user id and app list. On failure, the
        // error view retries that same request.
        handleRequestResult(isLogged, () -> presenter.requestLuckyInfo(userId, adapter.apps));
    }

    @Override
    public void showReward(int position) {
        drawButton.setEnabled(true);
        int type = rewards.get(position).getType();
        String url = rewards.get(position).getPic();
        if (!isFinishing()) {
            RewardDialog dialog = new RewardDialog(this, type, rewardCode, rewardText, url);
            dialog.show();
        }
    }

    @Override
    public void onDrawCountSync(LuckyCommonDataEntity result) {
        // Each sync answer updates the counter and sends the next queued report, so reports go out
        // one after another and never in parallel.
        drawCount = result.getDrawCount();
        refreshDrawCount();
        downloadNextApp();
    }

    @Override
    public void onNextApp() {
        downloadNextApp();
    }

    @Override
    public void onToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onActivityRule(String result) {
        // Type -3 shows the rules text under a fixed title.
        new RewardDialog(this, -3, "活动规则", result).show();
    }

    @Override
    public void onCheckinState(boolean sign) {
        // A successful sign-in reloads the draw info. A failed one offers the same reload as a
        // retry.
        handleRequestResult(sign, () -> presenter.loadDrawInfo());
    }

    /** A request's answer: on success the follow-up runs; a failure shows the error view, whose OK retries it. */
    public final void handleRequestResult(boolean ok, ActionCallback action) {
        if (ok) {
            action.call();
        } else {
            showError(true, action);
        }
    }

    // Reports the next queued installed app, one at a time
    public final void downloadNextApp() {
        // A null queue means nothing is waiting.
        if (pendingApps == null)
            return;
        LuckyAppVM pendingApp = pendingApps.pollFirst();
        // Skips queued apps that got reported in the meantime, for example by update(). With a
        // queue of [A(down), B], A is dropped and B is reported.
        while (pendingApp != null && pendingApp.isDown())
            pendingApp = pendingApps.pollFirst();
        if (pendingApp != null) {
            presenter.reportAppDownload(pendingApp.getModel().getAppid(), pendingApp.getPosition() + 1);
            // Marked after the request so that a later package event for the same app does not
            // report it again. The rebind shows its downloaded mark.
            pendingApp.setDown(true);
            adapter.notifyItemChanged(pendingApp.getPosition());
        } else {
            // Clearing the drained queue lets the next sync answer return at once.
            pendingApps = null;
        }
    }

    public final void refreshDrawCount() {
        drawCountText.setText(String.valueOf(drawCount));
    }

    /**
     * Refreshes the userId field as a side effect, and requestDrawInfo and requestMyReward depend
     * on that. An empty id or "0" counts as logged out: "0" gives false, "42" gives true.
     */
    public final boolean isLoggedIn() {
        userId = TV_application.getInstance().userId;
        return !(TextUtils.isEmpty(userId) || "0".equals(userId));
    }

    /**
     * Each call creates a new dialog and stores it in loginDialog. The login handler and onDestroy
     * dismiss it from there.
     */
    public final void showLoginDialog() {
        loginDialog = new TipDialog(this, R.style.fullscreen_dialog_theme, true, 915);
        loginDialog.showMessage("抽奖前，请先登录");
    }

    public final void requestDrawInfo() {
        // Uses the userId left by the most recent isLoggedIn call. Every caller here checks
        // isLoggedIn first.
        presenter.requestLuckyInfo(userId, adapter.apps);
    }

    /**
     * Appends installed apps not yet reported, then starts the queue. If this runs twice before
     * the queue drains, an app can be queued twice, but the isDown skip in downloadNextApp keeps
     * it from being reported twice.
     */
    public final void queueInstalledApps(List<LuckyAppVM> sourceApps) {
        if (sourceApps == null)
            return;
        for (LuckyAppVM a : sourceApps) {
            if (a.isInstalled() && !a.isDown()) {
                if (pendingApps == null)
                    pendingApps = new LinkedList<>();
                pendingApps.add(a);
            }
        }
        downloadNextApp();
    }

    /**
     * Builds parallel arrays from the prizes. getType() indexes rewardIcons, so every type must
     * lie within its ten entries. For example, 8 prizes give setData(8, icons, names).
     */
    public final void fillRewardWheel() {
        if (rewards != null && !rewards.isEmpty()) {
            Integer[] iconIds = new Integer[rewards.size()];
            String[] names = new String[rewards.size()];
            for (int i = 0; i < rewards.size(); i++) {
                RewardEntity entity = rewards.get(i);
                iconIds[i] = rewardIcons[entity.getType()];
                names[i] = entity.getName();
            }
            rotatePan.setData(rewards.size(), iconIds, names);
            // Replace the default icons with remote pictures once they are loaded
            for (int i = 0; i < rewards.size(); i++) {
                RewardEntity entity = rewards.get(i);
                if (!TextUtils.isEmpty(entity.getPic())) {
                    // The lambda needs an effectively final copy of i. Each loaded picture
                    // overwrites the wheel bitmap at the same index as its prize, then redraws.
                    int finalI = i;
                    ImageLoader.loadBitmap(entity.getPic(), (Bitmap bitmap) -> {
                        rotatePan.getBitmaps().set(finalI, bitmap);
                        rotatePan.invalidate();
                    });
                }
            }
        }
    }

    public final void initViews() {
        appList = (DalsariaHorizontalRecyclerView) findViewById(R.id.rv_lottery_gallery);
        appList.setHorizontalMargin(ViewUtil.scaleWidth(-26));
        // Pressing left on the first item moves focus to the side entry
        appList.setOnKeyInterceptListener(event -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Only on the first item, and only when the side entry exists, is the key
                    // consumed. Everywhere else false leaves normal list navigation in place.
                    if (appList.getSelectedPosition() == 0 && sideView != null) {
                        sideView.requestFocus();
                        return true;
                    }
                }
            }
            return false;
        });
        adapter = new AppAdapter();
        appList.setAdapter(adapter);

        drawButton = findViewById(R.id.tv_lottery_draw);
        drawButton.setOnClickListener(this);
        findViewById(R.id.iv_lottery_myReward).setOnClickListener(this);
        sideView = findViewById(R.id.rl_lottery_app_center);
        sideView.setOnClickListener(this);
        lotteryLayout = (LotteryLayout) findViewById(R.id.ll_lottery_root);
        rotatePan = (LotteryRotatePan) findViewById(R.id.wv_lottery_pan);
        lotteryLayout.setAnimationEndListener(this);
        drawCountText = (TextView) findViewById(R.id.tv_lottery_drawCount);
        checkinButton = findViewById(R.id.tv_lottery_signIn);
        // Starts enabled. applyCommonData and onInfo disable it once the server reports the user
        // as signed in.
        checkinButton.setEnabled(true);
        checkinButton.setOnClickListener(this);
        tipView = findViewById(R.id.rl_lottery_tip);
        logText = (TextView) findViewById(R.id.tv_lottery_log);
    }

    public final void playTipAnimation() {
        AnimatorSet animateSet = new AnimatorSet();
        // Four evenly spaced keyframes over 2000 ms make three steps of about 667 ms each. The tip
        // fades in while rising from 40 to 0, holds, then fades out while moving to -30.
        ObjectAnimator aa = ObjectAnimator.ofFloat(tipView, "alpha", 0, 1, 1, 0);
        ObjectAnimator ma = ObjectAnimator.ofFloat(tipView, "translationY", 40, 0, 0, -30);

        animateSet.playTogether(aa, ma);
        animateSet.setDuration(2000);

        animateSet.start();
    }

    public final void applyCommonData(LuckyCommonDataEntity result) {
        playTipAnimation();
        // Sign-in stays enabled only while isCheckin is 0.
        checkinButton.setEnabled(result.getIsCheckin() == 0);
        drawCount = result.getDrawCount();
        refreshDrawCount();
    }

    public final void handleAppClick(View v) {
        StatisticsManager.getInstance().onEvent("click_huodong_xiazai");
        AppAdapter.AppVH vh = (AppAdapter.AppVH) appList.getChildViewHolder(v);
        // Clicks on a view without a holder, or on a holder not yet bound to an app, are ignored.
        if (vh == null || vh.app == null)
            return;
        // An installed app is launched by package name; any other app goes into the download flow.
        if (vh.app.isInstalled()) {
            AppLauncher.launchPackage(this, vh.app.getModel().getPackname());
        } else {
            handleDownload(vh);
        }
    }

    /**
     * The action depends on the stored status for this package and id. Idle starts a download,
     * paused resumes it, and downloaded verifies and installs the file. Any other status does
     * nothing.
     */
    public final void handleDownload(AppAdapter.AppVH vh) {
        DownloadEntry entry = vh.buildDownloadEntry();
        if (entry == null)
            return;
        DownloadAppStatusUtils.EnumAppStatus status = DownloadAppStatusUtils.getInstance().getAppStatus(entry.packName, entry.id);
        switch (status) {
            case AppStatus_downloadTask_idle:
                // The toast text depends on network availability, but the entry is added in both
                // cases.
                ToastUtil.show(NetworkUtil.isNetworkAvailable() ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                DownloadManager.getInstance(TV_application.getInstance()).add(entry);
                vh.progressBar.setVisibility(View.VISIBLE);
                // Shows an empty progress bar in place of the status text until onDownloadUpdate
                // reports real lengths.
                vh.progressBar.setProgress(0);
                vh.statusText.setVisibility(View.INVISIBLE);
                break;

            case AppStatus_downloadTask_pause:
                try {
                    ToastUtil.show(NetworkUtil.isNetworkAvailable() ? "正在下载播放器!" : "当前网络不稳定，稍后重试");
                    DownloadManager.getInstance(TV_application.getInstance()).resume(entry);
                    vh.progressBar.setVisibility(View.VISIBLE);
                    vh.progressBar.setProgress(0);
                    vh.statusText.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    // a failed resume is ignored
                }
                break;

            case AppStatus_downloadTask_downloaded:
                // The file location comes from the entry's URL, the same lookup used in the
                // completion path.
                final File f = DownloadConfig.getConfig().getDownloadFile(entry.url, this);
                // Install only if the file matches the expected MD5, otherwise download again
                try {
                    String fileMD5 = Md5Util.fileMd5(f);
                    if (!StringUtil.isEmpty(fileMD5) && fileMD5.equals(entry.md5)) {
                        SystemInstaller.install(f, entry.packName, true);
                    } else {
                        if (f.exists())
                            f.delete();
                        // Once the file and the manager's entry are deleted, the recursive call
                        // reads the status again and starts a fresh download.
                        DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, entry.id);
                        ToastUtil.showLong("安装文件有误，尝试重新下载");
                        handleDownload(vh);
                    }
                } catch (Exception e) {
                    // A failure while hashing or installing is treated like a checksum mismatch.
                    if (f != null && f.exists()) {
                        f.delete();
                    }
                    DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, entry.id);
                    ToastUtil.showLong("安装文件有误，尝试重新下载");
                    handleDownload(vh);
                }
                break;
        }
    }

    @Override
    public void onInfo(LuckyInfoVM vm) {
        // Rebinds every item, since the app models in adapter.apps were passed to the per-user
        // request. Then it applies the draw count and sign state and queues installed apps for
        // reporting.
        adapter.notifyDataSetChanged();
        drawCount = vm.getModel().getDrawCount();
        checkinButton.setEnabled(!vm.isSign());
        refreshDrawCount();
        queueInstalledApps(adapter.apps);
    }

    @Override
    public void onDrawInfo(DrawInfoVM vm) {
        // Appends to the existing list. Empty or null app lists leave it unchanged.
        adapter.addApps(vm.getApp());
        rewards = vm.getModel().getRewards();
        fillRewardWheel();
        logText.setText(vm.getModel().getLog());
        // Lets a long log line run on one line rather than wrap.
        logText.setHorizontallyScrolling(true);
        // Without a user id, the per-user request waits for the login event set up in onCreate.
        if (isLoggedIn()) {
            requestDrawInfo();
        }
    }

    @Override
    public void onDrawResult(DrawResultEntity result) {
        drawCount = result.getDrawCount();
        refreshDrawCount();
        rewardCode = result.getReward();
        rewardText = result.getReward_txt();
        // The button stays disabled until showReward runs at the end of the spin. The wheel turns
        // to the position the server returned.
        drawButton.setEnabled(false);
        lotteryLayout.startRotate(result.getPosition(), 50);
    }

    @Override
    public void onMyReward(MyRewardEntity result) {
        // A null result shows nothing. A missing reward name falls back to a fixed title.
        if (result != null) {
            new RewardDialog(this,
                    result.getType(),
                    result.getReward() == null ? "我的奖品" : result.getReward(),
                    result.getReward_txt(),
                    result.getPic()
            ).show();
        }
    }

    @Override
    public void onCommonData(LuckyCommonDataEntity result) {
        applyCommonData(result);
    }

    @Override
    public void onError(String msg) {
        // Shows every error, while onMessage skips empty text.
        ToastUtil.show(msg);
    }

    @Override
    public void onMessage(String msg) {
        if (!StringUtil.isEmpty(msg))
            ToastUtil.show(msg);
    }

    /**
     * Backs the app row. Its apps list is the one passed to requestLuckyInfo, searched by
     * update(), and queued by queueInstalledApps.
     */
    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppVH> {

        /**
         * Item backgrounds cycle every four positions: position 5 gives 5 % 4 = 1, the second
         * drawable.
         */
        public final int[] itemBackgrounds = new int[]{
                R.drawable.x048,
                R.drawable.x050,
                R.drawable.x049,
                R.drawable.x047
        };
        public ArrayList<LuckyAppVM> apps = new ArrayList<>();
        public LayoutInflater inflater = LayoutInflater.from(LuckyActivity.this);

        public void addApps(List<LuckyAppVM> sourceApps) {
            // Null or empty input is ignored. The call does not notify the adapter.
            if (sourceApps != null && !sourceApps.isEmpty())
                apps.addAll(sourceApps);
        }

        @Override
        public AppVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item view is scaled the same way as the activity layout.
            View view = inflater.inflate(R.layout.y041, parent, false);
            ViewUtil.scaleView(view);
            return new AppVH(view);
        }

        @Override
        public void onBindViewHolder(AppVH holder, int position) {
            LuckyAppVM vm = apps.get(position);
            holder.setApp(vm);
            ImageLoader.loadImage(vm.getModel().getAppico(), holder.iconView);
            holder.statusText.setText(vm.isInstalled() ? R.string.str_openApp : R.string.str_download);
            holder.downMark.setVisibility(vm.isDown() ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setBackgroundResource(itemBackgrounds[position % 4]);
            // The bar appears only for an uninstalled app part-way through a download. With 300 of
            // 1000 it shows; at 0 or 1000 the status text shows instead.
            if (!vm.isInstalled() && vm.downProgress > 0 && vm.downProgress < vm.downTotal) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.INVISIBLE);
                holder.progressBar.setProgress(vm.downProgress);
                holder.progressBar.setMax(vm.downTotal);
            } else {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public class AppVH extends RecyclerView.ViewHolder {

            public LuckyAppVM app;
            public View container, downMark;
            public ImageView iconView;
            public TextView statusText;
            public PerProgress progressBar;

            public AppVH(View itemView) {
                super(itemView);
                // Routes focus and clicks to the activity, which is why onClick's default branch
                // and onFocusChange can cast the holder to AppVH.
                itemView.setOnFocusChangeListener(LuckyActivity.this);
                itemView.setOnClickListener(LuckyActivity.this);
                container = itemView.findViewById(R.id.ll_luckyAppItem_focus);
                iconView = (ImageView) itemView.findViewById(R.id.iv_luckyAppItem_icon);
                statusText = (TextView) itemView.findViewById(R.id.tv_luckyAppItem_status);
                downMark = itemView.findViewById(R.id.tv_luckyAppItem_downed);
                progressBar = (PerProgress) itemView.findViewById(R.id.progress_luckyAppItem);
                progressBar.setShowPreStr(false);
                progressBar.setVisibility(View.INVISIBLE);
                // Hidden until a download starts, and drawn from two bitmap resources with the
                // percent text turned off.
                progressBar.setData(
                        BitmapFactory.decodeResource(LuckyActivity.this.getResources(), R.drawable.b027),
                        BitmapFactory.decodeResource(LuckyActivity.this.getResources(), R.drawable.b026),
                        1, 0
                );
            }

            public void setApp(LuckyAppVM app) {
                this.app = app;
            }

            public void onDownloadUpdate(DownloadEntry de) {
                // Downloads are matched by package name. Holders with no bound app, or bound to
                // another package, ignore the update.
                if (app == null || !app.getModel().getPackname().equals(de.packName))
                    return;
                switch (de.status) {
                    case downloading:
                        // The maximum is set before the progress, so the current length is
                        // measured against this download's total.
                        progressBar.setMax(de.totalLength);
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(de.currentLength);
                        statusText.setVisibility(View.INVISIBLE);
                        break;

                    case completed:
                        progressBar.setProgress(de.currentLength);
                        // The checksum is checked 500 ms after completion on a Handler bound to
                        // the calling thread's looper. The retry entry is built from this
                        // holder's app at completion.
                        final DownloadEntry retry = buildDownloadEntry();
                        new Handler().postDelayed(() -> {
                            final File f = DownloadConfig.getConfig().getDownloadFile(de.url, LuckyActivity.this);
                            // With no file location, nothing is verified or installed.
                            if (f == null)
                                return;
                            // Install only if the file matches the expected MD5, otherwise download again
                            boolean matched = false;
                            try {
                                String fileMD5 = Md5Util.fileMd5(f);
                                matched = !StringUtil.isEmpty(fileMD5) && fileMD5.equals(de.md5);
                            } catch (Exception e) {
                                matched = false;
                            }
                            if (matched) {
                                SystemInstaller.install(f, de.packName, true);
                            } else {
                                if (f.exists())
                                    f.delete();
                                DownloadManager.getInstance(LuckyActivity.this).deleteDownloadEntry(true, de.id);
                                ToastUtil.showLong("安装文件有误，尝试重新下载");
                                // retry is null only when the holder had no app at completion. In
                                // that case the bad file is removed, but no new download starts.
                                if (retry != null)
                                    DownloadManager.getInstance(LuckyActivity.this).add(retry);
                            }
                        }, 500);
                        break;

                    case error:
                        // Drop the failed entry and start the download again
                        progressBar.setProgress(0);
                        DownloadManager.getInstance(LuckyActivity.this).deleteDownloadEntry(true, de.id);
                        // app cannot be null here because of the early return above, so a fresh
                        // entry is always built.
                        DownloadManager.getInstance(LuckyActivity.this).add(buildDownloadEntry());
                        break;
                }
            }

            public final DownloadEntry buildDownloadEntry() {
                // Returns null for an unbound holder; handleDownload checks for that.
                // getContent_length() is parsed as an int, so a non-numeric value throws
                // NumberFormatException.
                if (app == null)
                    return null;
                return new DownloadEntry(app.getModel().getAppid(), app.getModel().getDownurl(), app.getModel().getApptitle(),
                        app.getModel().getAppico(), app.getModel().getPackname(), Integer.parseInt(app.getModel().getContent_length()),
                        app.getModel().getMd5v(), app.getModel().getReurl(), app.getModel().getReurl2());
            }

        }
    }
}
