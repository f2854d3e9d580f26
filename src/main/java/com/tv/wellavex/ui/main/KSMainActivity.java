/*
 * Runs the main TV screen: a horizontal grid of navigation tabs above a ViewPager that holds one
 * fragment per tab. onCreate finds, scales and wires the views, then either shows a mobile-entry
 * dialog, whose confirm callback starts loading, or calls initData and registerEvents directly.
 * initData asks MainPresenter for tabs, messages, user and push data, and the presenter answers
 * through MainView callbacks such as showTabs, showExitList, showMainPush and showError. showTabs
 * refills the nav adapter and createTabFragments appends one fragment per tab in the same order,
 * so a position means the same tab in navAdapter and fragmentAdapter. Event bus subscriptions
 * drive title visibility, nav edits and the animated background, and the back key either returns
 * to the tab with id 24 or opens one of two exit dialogs.
 */
package com.tv.wellavex.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.update.Update;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.exit.MainExitInfoEntity;
import com.wellavex.provider.dal.net.http.entity.exit.MainExitListEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.entity.mobile_enter.MobileEnterInfoEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.net.http.response.MessageList;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.router.RouterInfo;
import com.mivaro.ottstatistics.tools.StatisticConstant;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.dialog.download.withvideo.event.MainActivityPauseOrResumeEvent;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.base.event.MainSwitchBgEvent;
import com.tv.wellavex.ui.base.event.MainTitleVisiableEvent;
import com.tv.wellavex.ui.base.event.NavEditEvent;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.cinema_movie.CinemaMovieFragment;
import com.tv.wellavex.ui.main.comic.MainComicFragment;
import com.tv.wellavex.ui.main.custom.MainCustomFragment;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsFragment;
import com.tv.wellavex.ui.main.fit.MainFitFragment;
import com.tv.wellavex.ui.main.home.MainHomeFragment;
import com.tv.wellavex.ui.main.mine.event.SetChildLockClickEvent;
import com.tv.wellavex.ui.main.mine.fragment.MainMineFragment;
import com.tv.wellavex.ui.main.random.MainRandomFragment;
import com.tv.wellavex.ui.main.short_video.MainShortVideoFragment;
import com.tv.wellavex.ui.main.sport.MainSportFragment;
import com.tv.wellavex.ui.main.view.MainPushMovieView;
import com.tv.wellavex.ui.main.view.MainPushPictureView;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;

import app.player.iqiyi.IqiyiPlayerManager;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.event.EventBus;
import app.router.JumpHelper;
import statistics.StatisticsManager2;
import app.stat.device.Callback2;
import app.focus.ViewAnimations;
import app.packagewatch.AppStateNotifier;
import app.net.StatisticsApi;
import app.base2.ActivityStack;
import app.main.presenter.MainPresenter;
import app.main.presenter.MainView;
import app.main.presenter.TabAdapter;
import app.exit.ExitDialog;
import app.exit.ExitDialog2;
import app.exit.ExitListener;
import mobile.enter.dialog.MobileEnterDialog;
import app.ui.dialog.DeleteDialog;
import app.main.pager.MainPagerAdapter;
import app.util.BrandFilter;
import app.util.DateUtils;
import net.calnovan.NetworkUtil;
import app.util.PlayUtils;
import app.util.ResourceUtil;
import app.util.image.ImageLoader;
import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.install3.UpdateChecker;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the listener for nav tab items (focus, key, click, long click), for the mobile-entry,
 * exit and delete dialogs, for the update checker, for AppStateNotifier as an Observer, and as the
 * MainView that MainPresenter reports results to, so all of these call back into this one instance
 * and its shared fields.
 */
public class KSMainActivity extends BaseActivity implements Observer, View.OnFocusChangeListener, View.OnKeyListener, View.OnClickListener, Update.UpdateCallback, MainView, MobileEnterDialog.DialogCallback, ExitListener, View.OnLongClickListener, DeleteDialog.OnDeleteListener {

    public static final String LOG_TAG = KSMainActivity.class.getSimpleName();
    /**
     * Id of the tab the nav grid last reported as selected, written by the selected-view-holder
     * listener in initNavAdapter; it is static, so it outlives this instance, and stays -1 until a
     * tab is first selected.
     */
    public static int currentTabId = -1;

    public FrameLayout bgFrame;
    public HorizontalGridView navGrid;
    public ImageView bgImage;
    public ImageView personImage;
    /**
     * Tab entities shown in navGrid; positions here match fragmentAdapter positions because
     * createTabFragments adds exactly one fragment per item, in item order.
     */
    public TabAdapter navAdapter;
    public ViewPager contentPager;
    public RelativeLayout rootLayout;
    /**
     * Cleared and set to null in onDestroy after its fragments are removed.
     */
    public MainPagerAdapter fragmentAdapter;
    /**
     * Injected in onCreate by createViewerComponent().inject(this), which must happen before
     * initData, startTask or any presenter call runs.
     */
    public MainPresenter presenter12;
    /**
     * These five streams come from EventBus.subscribe in registerEvents and are handed back to
     * EventBus.unsubscribe in unregisterEvents; a null field means that event is not subscribed.
     */
    public Flowable<SetChildLockClickEvent> childLockSubscription;
    public Flowable<TopRecommendKeyUpEvent> topRecommendSubscription;
    public Flowable<MainTitleVisiableEvent> titleVisibleSubscription;
    public Flowable<NavEditEvent> navEditSubscription;
    public Flowable<MainSwitchBgEvent> bgSwitchSubscription;

    /**
     * Both exit dialogs are created on first use and then reused; the second one shows a shuffled
     * recommendation list when the exit list type is "3".
     */
    public ExitDialog exitDialog;
    public ExitDialog2 childExitDialog;

    public LoadingView loadingView;
    /**
     * Id of the tab selected at start by selectDefaultTab; initData replaces it from the
     * goto_category extra and handleSplashJump from the splash entity.
     */
    public int startNavId = 24;
    /**
     * With lastKeyCode, tracks the last key down so onKey can drop fast repeats of the same key.
     */
    public long lastKeyTime = 0L;
    public int lastKeyCode = 0;
    /**
     * The currently shown push dialog, kept so its view's click listeners and onDestroy can
     * dismiss it.
     */
    public AlertDialog pushDialog = null;
    /**
     * Posted on rootLayout 2000 ms after initData starts loading and removed again in onDestroy;
     * it loads public config, starts the heartbeat, requests push info and, unless BrandFilter
     * filters this device brand, starts the update check with this activity as callback.
     */
    public Runnable startTask = new Runnable() {
        @Override
        public void run() {
            presenter12.loadPublicConfig();
            presenter12.startHeartbeat();
            presenter12.loadPushInfo();
            if (!BrandFilter.isFilteredBrand()) {
                UpdateChecker.startUpdateWithCallback(KSMainActivity.this, false, KSMainActivity.this);
            }
        }
    };

    /**
     * Position of the startNavId tab as found by selectDefaultTab; onNewIntent returns the grid to
     * this position.
     */
    public int homeTabIndex = 0;
    /**
     * Handle of the delayed exit-list load started in onCreate, disposed in unregisterEvents if
     * still pending.
     */
    public Disposable disposable2;
    /**
     * Kept so onBackPressed can give the back key to these two fragments before anything else.
     */
    public MainRandomFragment randomFragment;
    public MainSportFragment sportFragment;
    /**
     * Position of the nav item last reported by the grid's item-selected listener; onLongClick and
     * onSingleDelete use it as the tab to move.
     */
    public int focusedTabIndex = -1;
    /**
     * Highest position above 0 whose tab isFixed, found by showTabs; -1 until one is found.
     * Movable tabs are placed right after it.
     */
    public int fixedTabIndex = -1;
    /**
     * Recommendations for the exit dialogs, set by showExitList; it stays null until the delayed
     * load answers, and onBackPressed checks for that.
     */
    public MainExitListEntity exitListEntity;
    /**
     * Set from NavEditEvent; while true, onResume rebuilds tabs from the application's cached list
     * and showTabs skips the splash jump.
     */
    public Boolean navChanged = false;
    public View titleBar;
    public View navBarShade;
    /**
     * The mode-switch help toast and when it was shown; dispatchKeyEvent and onPause cancel it.
     */
    public Toast toast;
    public long toastTime;
    /**
     * Last background event applied; the background handlers compare against its type and urls to
     * skip or pick animations.
     */
    public MainSwitchBgEvent lastBgEvent;
    /**
     * Whether the nav grid and title are at their resting position; hideNavBar and showNavBar
     * check it so each slide runs only once per state change.
     */
    public boolean navVisible = true;
    /**
     * True after showTabs has run and false while loading or after an error; onKey consumes every
     * nav key while it is false.
     */
    public boolean dataReady;

    /**
     * Set by start from whether a splash entity was passed; initData requests push info at once
     * only when it is true.
     */
    public static boolean launchedWithoutSplash;

    /**
     * Starts with no splash or mobile-entry data and from_type 1.
     */
    public static void start(Context context, int fromType) {
        start(context, null, null, 1);
    }

    /**
     * Either entity may be null; a null splash entity marks the launch as without splash.
     */
    public static void start(Context context, @Nullable SplashIvEntity ivEntity, @Nullable MobileEnterInfoEntity mobileTipInfo) {
        start(context, ivEntity, mobileTipInfo, 0);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it. Extras are only added when
     * non-null; checkMobileEnter and handleSplashJump read them back by the same keys, and
     * from_type is always set.
     */
    public static void start(Context context, @Nullable SplashIvEntity ivEntity, @Nullable MobileEnterInfoEntity mobileTipInfo, int fromType) {
        launchedWithoutSplash = ivEntity == null;
        Intent intent = new Intent(context, KSMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ivEntity != null) {
            intent.putExtra("EXTRA_SPLASH_IV_BEAN", ivEntity);
        }
        if (mobileTipInfo != null) {
            intent.putExtra("mobile_tip_info", mobileTipInfo);
        }
        intent.putExtra("from_type", fromType);
        context.startActivity(intent);
    }

    /**
     * Routes focus, key, click and long click of nav items to this activity, and keeps the grid in
     * step with pager swipes: a newly selected page updates the adapter highlight, moves the grid
     * selection to the same position and tells that fragment it is visible.
     */
    public final void bindListeners() {
        navAdapter.setOnFocusChangeListener(this);
        navAdapter.setOnKeyListener(this);
        navAdapter.setOnClickListener(this);
        navAdapter.setOnLongClickListener(this);
        contentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollToTab(position);
                navGrid.setSelectedPosition(position);
                fragmentAdapter.getFragment(position).reportPageVisible();
            }
        });
    }

    /**
     * Reached from the exit dialogs through onExit and onExitConfirmed.
     */
    public final void exitApp() {
        contentPager.removeAllViews();
        rootLayout.removeAllViews();
        finish();
        // Only a launch through start with from_type 0 (for example the three-argument one) also ends the
        // process. The two-argument start always passes 1, so its launches only finish the activity.
        if (getIntent().getIntExtra("from_type", 0) == 0) {
            System.exit(0);
        }
    }

    /**
     * Each add*Fragment method builds one fragment type, stores the tab entity under the "tabBean"
     * argument key and appends it to fragmentAdapter, so fragment order follows the order
     * createTabFragments calls them.
     */
    public final void addComicFragment(MainTabEntity tab) {
        MainComicFragment fragment = new MainComicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabBean", tab);
        fragment.setArguments(bundle);
        fragmentAdapter.addFragment(fragment);
    }

    public final void addESportsFragment(MainTabEntity tab) {
        ESportsFragment fragment = new ESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabBean", tab);
        fragment.setArguments(bundle);
        fragmentAdapter.addFragment(fragment);
    }

    public final void addHomeFragment(MainTabEntity tab) {
        MainHomeFragment fragment = new MainHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabBean", tab);
        fragment.setArguments(bundle);
        fragmentAdapter.addFragment(fragment);
    }

    public final void addCustomFragment(MainTabEntity tab) {
        MainCustomFragment fragment = new MainCustomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabBean", tab);
        fragment.setArguments(bundle);
        fragmentAdapter.addFragment(fragment);
    }

    public final void addCinemaFragment(MainTabEntity tab) {
        CinemaMovieFragment fragment = new CinemaMovieFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabBean", tab);
        fragment.setArguments(bundle);
        fragmentAdapter.addFragment(fragment);
    }

    public final void addFitFragment(MainTabEntity tab) {
        MainFitFragment fragment = new MainFitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabBean", tab);
        fragment.setArguments(bundle);
        fragmentAdapter.addFragment(fragment);
    }

    public final void addMineFragment(MainTabEntity tab) {
        MainMineFragment fragment = new MainMineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabBean", tab);
        fragment.setArguments(bundle);
        fragmentAdapter.addFragment(fragment);
    }

    /**
     * Besides being added, the instance is kept in randomFragment for onBackPressed.
     */
    public final void addRandomFragment(MainTabEntity tab) {
        randomFragment = new MainRandomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabBean", tab);
        randomFragment.setArguments(bundle);
        fragmentAdapter.addFragment(randomFragment);
    }

    public final void addShortVideoFragment(MainTabEntity tab) {

        MainShortVideoFragment fragment = new MainShortVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabBean", tab);
        fragment.setArguments(bundle);
        fragmentAdapter.addFragment(fragment);

    }

    /**
     * Kept in sportFragment so onBackPressed can offer it the back key first.
     */
    public final void addSportFragment(MainTabEntity tab) {

        sportFragment = new MainSportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabBean", tab);
        sportFragment.setArguments(bundle);
        fragmentAdapter.addFragment(sportFragment);

    }

    /**
     * Runs before any view gets the key: a key down more than one second after the help toast
     * appeared cancels it, and the key still goes on to normal dispatch. Example: toast shown at
     * t=5000 ms, a key at 5600 leaves it, a key at 6200 cancels it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (toast != null && event.getAction() == KeyEvent.ACTION_DOWN && System.currentTimeMillis() - toastTime > 1000) {
            toast.cancel();
            toast = null;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Order matters: a playing video in the random fragment or the sport fragment consumes back
     * first; otherwise a tab other than id 24 returns to the id-24 tab; only on that tab does an
     * exit dialog open.
     */
    @Override
    public void onBackPressed() {
        if (randomFragment != null && randomFragment.stopVideoIfPlaying()) {
            return;
        }
        if (sportFragment != null && sportFragment.handleBackKey()) {
            return;
        }
        if (isNotOnHomeTab()) {
            // If no tab has id 24, the back key is consumed with no visible effect.
            for (int i = 0; i < navAdapter.getItemCount(); i++) {
                if (navAdapter.getItems().get(i).getId() == 24) {
                    selectTab(i);
                    return;
                }
            }
            return;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // The exit list is only used when online and it has a type and at least one entry;
        // otherwise the general dialog opens with a placeholder.
        if (NetworkUtil.isNetworkConnected() && exitListEntity != null && !TextUtils.isEmpty(exitListEntity.getType()) && !CollectionUtils.isEmpty(exitListEntity.getList())) {

            int exitMainTab = -1;
            switch (exitListEntity.getType()) {
                case "1":
                    exitMainTab = 0;
                    break;
                case "2":
                    exitMainTab = 1;
                    break;
                case "3":
                    exitMainTab = 2;
                    break;
            }

            // Type "1" or "2" opens the general dialog with a random recommendation, "3" opens the
            // child dialog, and any other type falls back to the placeholder.
            if (exitMainTab == 0 || exitMainTab == 1) {
                showExitDialog(exitListEntity.getType());
            } else if (exitMainTab == 2) {
                showChildExitDialog();
            } else {
                showExitDialog("");
            }
        } else {
            showExitDialog("");
        }
    }

    /**
     * A click always switches the pager to the clicked position first. Tabs without a jump config
     * tell their fragment it is being left and refresh the highlight; tabs with one open the
     * router target and report the click with id, title and position.
     */
    @Override
    public void onClick(View v) {
        int position = navGrid.getChildAdapterPosition(v);
        if (position != -1) {
            contentPager.setCurrentItem(position, true);
        }
        List<MainTabEntity> items = navAdapter.getItems();
        if (position == -1 || CollectionUtils.isEmpty(items)) {
            return;
        }

        RouterInfo jumpInfo = items.get(position).getJumpConfig();
        if (jumpInfo == null) {
            fragmentAdapter.getFragment(position).onLeavePage();
            scrollToTab(position);
            return;
        }
        MainTabEntity itmeBean = items.get(position);
        StatisticsApi.sendNavHit(itmeBean.getId() + "");
        JumpHelper.jump(KSMainActivity.this, jumpInfo);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("function", "nav_tab");
        map.put("nav_id", itmeBean.getId() + "");
        map.put("nav_name", itmeBean.getTitle());
        map.put("nav_position", position + "");
        StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", System.currentTimeMillis(), map);

    }

    /**
     * Injection must run before presenter12 is used, and views must be found and scaled before
     * bindListeners, which needs navAdapter and contentPager from initNavAdapter and initPager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStateNotifier.getInstance().addObserver(this);
        setContentView(R.layout.layout_ks_main);
        ActivityStack.finishOthers(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        createViewerComponent().inject(this);
        presenter12.onRadioItemSelected(this);

        StatisticsHttpManager.getInstance().flush();

        initViews();
        layoutViews();
        bindListeners();
        // When the mobile-entry dialog is showing, data loading and event registration wait for
        // its confirm callback, onConfirm.
        if (!checkMobileEnter()) {
            initData();
            registerEvents();
        }
        try {
            // The exit list is requested 3 seconds after creation whether or not the dialog is up;
            // the subscription handle goes to disposable2 so unregisterEvents can cancel it.
            io.reactivex.Observable.just("").delay(3L, TimeUnit.SECONDS).doOnNext((io.reactivex.functions.Consumer<String>) value -> {
                presenter12.loadExitList();
            }).doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) disposable -> {
                disposable2 = disposable;
            }).subscribe();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Releases what this activity set up: the network observer, fragments and pager adapter, bus
     * subscriptions, open dialogs, the pending startTask and the Update singleton's listeners and
     * references to this activity.
     */
    @Override
    public void onDestroy() {
        hideLoading();
        AppStateNotifier.getInstance().deleteObserver(this);
        fragmentAdapter.clearFragments();
        fragmentAdapter = null;
        contentPager.setAdapter(null);
        unregisterEvents();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (childExitDialog != null && childExitDialog.isShowing()) {
            childExitDialog.dismiss();
            childExitDialog = null;
        }
        if (pushDialog != null && pushDialog.isShowing()) {
            pushDialog.dismiss();
            pushDialog = null;
        }
        // startTask is nulled after its callbacks are removed, so this step runs at most once.
        if (rootLayout != null && startTask != null) {
            rootLayout.removeCallbacks(startTask);
            startTask = null;
        }
        Update.getInstance().setInstallLinsener(null);
        Update.getInstance().setUpdateLisener(null);
        Update.getInstance().activity = null;
        Update.getInstance().context = null;
        super.onDestroy();
    }

    /**
     * Only nav title views are handled. On focus the title turns white and, 100 ms later, its
     * position is passed to scrollToTab, which does nothing while the grid scrolls or lays out; on
     * focus loss the title gets the unselected colour and fake bold.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.item_main_navigation_title) {
            TabAdapter.TabViewHolder holder = ((TabAdapter.TabViewHolder) navGrid.getChildViewHolder(v));
            if (hasFocus) {
                if (holder == null) {
                    return;
                }
                TextPaint paint = null;
                holder.setTitleSelected(true);
                if (holder.titleView != null) {
                    paint = holder.titleView.getPaint();
                    holder.titleView.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white));
                    paint.setFakeBoldText(false);
                }

                new Handler().postDelayed(() -> {
                    scrollToTab(holder.getAdapterPosition());
                }, 100);
            } else {
                if (holder.titleView != null) {
                    final TextPaint paint = holder.titleView.getPaint();
                    paint.setFakeBoldText(true);
                    holder.titleView.setTextColor(ResourceUtil.getColorSafe(R.color.ks_main_nav_title_color_unselecetd));
                }
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Before tabs have arrived, every key on a nav item is consumed, so none of the moves
        // below run and the key is not passed on.
        if (!dataReady) {
            return true;
        }

        // Only repeats of one key code are throttled to one per 200 ms. Switching to another key
        // stores the new code and the time.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 同一按键连续按下时限制响应频率
            if (lastKeyCode != event.getKeyCode()) {
                lastKeyCode = event.getKeyCode();
                lastKeyTime = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - lastKeyTime < 200) {
                    return true;
                }
                lastKeyTime = System.currentTimeMillis();
            }

            // Up shows, once per install as recorded in prefs, a 1920x1080 help image as a long
            // toast, then moves focus to the title bar. Down tells the tab's fragment it is being
            // left and resets the nav shade to the default drawable when the tab has no tab_bg;
            // for position -1 it falls through and returns false.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    int position = navGrid.getChildAdapterPosition(v);
                    if (position != -1) {
                        if (!SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_MODE_SWITCH_TIP, false)) {
                            GonImageView gonImageView = new GonImageView(this);
                            gonImageView.setGonSize(1920, 1080);
                            gonImageView.setImageResource(R.drawable.ic_mode_switch_help);
                            toast = new Toast(this);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(gonImageView);
                            toast.show();
                            toastTime = System.currentTimeMillis();
                            SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_MODE_SWITCH_TIP, true);
                        }
                        getTitleView().focusSearch();
                        scrollToTab(position);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    position = navGrid.getChildAdapterPosition(v);
                    String positiontip = "tab positiion:" + position;
                    if (position != -1) {
                        fragmentAdapter.getFragment(position).onLeavePage();
                        scrollToTab(position);
                        try {
                            if (StringUtils2.isEmpty(navAdapter.getItems().get(position).getTab_bg())) {
                                navBarShade.setBackgroundResource(R.drawable.bg_main_node_bar_focus_effect);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // 第一个向左，跳转到最后一个
                    if (navGrid.getChildAdapterPosition(v) == 0 && navGrid.getChildCount() > 0) {
                        navGrid.setSelectedPosition(navAdapter.getItemCount() - 1);
                        contentPager.setCurrentItem(navAdapter.getItemCount() - 1, true);
                        navGrid.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // 最后一个向右，跳转到第一个
                    if (navGrid.getChildAdapterPosition(v) == navAdapter.getItemCount() - 1 && navGrid.getChildCount() > 0) {
                        navGrid.setSelectedPosition(0);
                        contentPager.setCurrentItem(0, true);
                        navGrid.requestFocus();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * The menu key asks the selected tab's fragment to enter its page; the key still goes on to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            int position = navAdapter.getSelectedPosition();
            if (position != -1) {
                fragmentAdapter.getFragment(position).onEnterPage();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Offers to move the focused tab up only when it is not at position 0 and sits at least two
     * places after the last fixed tab. Example: fixedTabIndex 2 with focus at 4 opens the dialog,
     * focus at 3 does not. The long click is consumed either way.
     */
    @Override
    public boolean onLongClick(View v) {

        if (focusedTabIndex > 0 && fixedTabIndex >= 0 && (focusedTabIndex - fixedTabIndex) >= 2) {
            final DeleteDialog deleteDialog = new DeleteDialog(this);
            deleteDialog.show();
            deleteDialog.showSetTopConfirm(navAdapter.getItems().get(focusedTabIndex).getTitle());
            deleteDialog.setListener(this);
        }

        return true;
    }

    /**
     * Only a return from PlayDetailActivity acts: if a tab other than homeTabIndex is selected,
     * its fragment scrolls to the top, the grid moves to homeTabIndex and that fragment scrolls to
     * the top as well. Errors are caught and printed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String value = intent.getStringExtra("return_from");

        if (!StringUtils2.isEmpty(value) && value.equals(PlayDetailActivity.class.getName())) {

            if (navGrid.getSelectedPosition() != homeTabIndex) {

                try {
                    BaseFragment currentFragment = fragmentAdapter.getFragment(navGrid.getSelectedPosition());
                    if (currentFragment != null) {
                        currentFragment.scrollToTop();
                    }

                    navGrid.setSelectedPosition(homeTabIndex);
                    BaseFragment fragment = fragmentAdapter.getFragment(navGrid.getSelectedPosition());
                    if (fragment != null) {
                        fragment.scrollToTop();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

        }

    }

    /**
     * Cancels the help toast, clears isForeground and posts the pause event; when the selected
     * fragment is the sport fragment, a pause record with a fixed page description is sent to
     * StatisticsManager2.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        isForeground = false;

        EventBus.getInstance().post(new MainActivityPauseOrResumeEvent(false));
        // 取出当前选中的Fragment
        BaseFragment fragment = fragmentAdapter.getFragment(navAdapter.getSelectedPosition());


        if (fragment instanceof MainSportFragment) {

            Map<String, String> pageInfo = new HashMap<>();
            pageInfo.put("curl", "pgtp=播放器;pgnm=轮播频道页");
            StatisticsManager2.recordData(this, StatisticConstant.DataType.ONPAUSE, pageInfo);

        }

    }

    /**
     * Mirrors onPause, then, if the nav was edited elsewhere, shows the title, hides the
     * background frame, shows loading and rebuilds tabs from the list held by TV_application;
     * showTabs then clears navChanged and shows the frame again.
     */
    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        EventBus.getInstance().post(new MainActivityPauseOrResumeEvent(true));

        // 取出当前选中的Fragment
        BaseFragment fragment = fragmentAdapter.getFragment(navAdapter.getSelectedPosition());

        if (fragment instanceof MainSportFragment) {

            Map<String, String> pageInfo = new HashMap<>();
            pageInfo.put("curl", "pgtp=播放器;pgnm=轮播频道页");
            StatisticsManager2.recordData(this, StatisticConstant.DataType.ONRESUME, pageInfo);

        }

        if (navChanged) {
            EventBus.getInstance().post(new MainTitleVisiableEvent(true));
            bgFrame.setVisibility(View.GONE);
            showLoading();
            showTabs(TV_application.getInstance().getMainTabs());
        }
    }

    /**
     * Confirm from the mobile-entry dialog starts the loading and event registration that onCreate
     * skipped.
     */
    @Override
    public void onConfirm() {
        initData();
        registerEvents();
    }

    /**
     * AppStateNotifier passes either null or a NetworkInfo; on null or a connected network, player
     * initialisation is scheduled if it has not happened yet.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof AppStateNotifier) {
            if (data == null || ((NetworkInfo) data).isConnected()) {
                if (!IqiyiPlayerManager.getInstance().isInitialized()) {
                    IqiyiPlayerManager.getInstance().scheduleInit();
                }
            }
        }
    }

    @Override
    public void onAllDelete() {

    }

    /**
     * Confirm from the long-click dialog: moves the focused tab and its fragment to just after the
     * last fixed tab and selects it, e.g. fixedTabIndex 2 and focusedTabIndex 5 moves position 5
     * to 3. Then every non-fixed tab gets isShow "1" and the new order is stored in TV_application
     * and cached through the presenter.
     */
    @Override
    public void onSingleDelete() {
        fragmentAdapter.moveFragment(focusedTabIndex, fixedTabIndex + 1);
        navAdapter.moveItem(focusedTabIndex, fixedTabIndex + 1);
        selectTab(fixedTabIndex + 1);
        List<MainTabEntity> items = navAdapter.getItems();
        for (MainTabEntity entity : items) {
            if (!entity.isFixed()) {
                entity.setIsShow("1");
            }
        }
        TV_application.getInstance().setMainTabs(items);
        presenter12.cacheTabs(items);
    }

    @Override
    public void onExit() {
        exitApp();
    }

    /**
     * A load failure blocks nav keys, lets the base class handle the error, passes initData to the
     * base error view as the retry action and removes the loading view.
     */
    @Override
    public void showError(Throwable e12) {
        dataReady = false;
        onError(e12);
        loadData(true);
        hideLoading();
    }

    @Override
    public void onUpdateDialogShow() {

    }

    @Override
    public void onUpdateDialogDismiss() {

    }

    @Override
    public void whetherUpdate(boolean isUpdate) {

    }

    /**
     * Writes each tab's index into navPos, finds fixedTabIndex, replaces the nav items and empties
     * the fragments before createTabFragments rebuilds them one per tab.
     */
    @Override
    public void showTabs(List<MainTabEntity> list) {

        dataReady = true;
        hideLoading();
        dismissError();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setNavPos(String.valueOf(i));
        }
        // The scan runs from the end down to position 1, so position 0 is never picked, and a list
        // with no fixed tab after 0 leaves fixedTabIndex as it was. Example: six tabs fixed at 0,
        // 1 and 2 give 2.
        mainTabs:
        for (int i = list.size() - 1; i > 0; i--) {
            MainTabEntity entity = list.get(i);
            if (entity.isFixed()) {
                fixedTabIndex = i;
                break mainTabs;
            }
        }
        navAdapter.getItems().clear();
        navAdapter.getItems().addAll(list);
        navAdapter.notifyDataSetChanged();
        fragmentAdapter.getFragments().clear();
        fragmentAdapter.notifyDataSetChanged();

        // After a nav edit the splash jump is not repeated; on the first load handleSplashJump may
        // change startNavId before selectDefaultTab reads it.
        if (navChanged) {
            navChanged = false;
            bgFrame.setVisibility(View.VISIBLE);
        } else {
            handleSplashJump();
        }
        createTabFragments();
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean shouldShowVip() {
        return true;
    }

    @Override
    public void showMessages(MessageList info) {
        getTitleView().setMessageList(info);
    }

    @Override
    public void showExitList(MainExitListEntity entity) {
        exitListEntity = entity;
    }

    @Override
    public void showMainPush(MainPushEntity entity) {

        String lastPushInfo = "";

        // 格式：id_最大显示次数_已显示次数_上次显示时间
        String lastPush = SpUtil.getString(SpUtil.SpKey.SP_KEY_MAIN_PUSH_INFO, "");

        lastPushInfo = "lastPushInfo:" + lastPush;
        boolean notExceedCount = true;
        String lastId;
        int lastShowCount;
        int lastMaxCount;
        long lastShowTime;
        // The saved record has four underscore-separated parts. Example: record "7_3_2_t" with
        // push id 7 and t yesterday: not the same day and 2 < 3, so the push shows and is saved
        // with count 3.
        String[] params = lastPush.split("_");
        if (params.length == 4) {

            lastId = params[0];
            lastMaxCount = Integer.parseInt(params[1]);
            lastShowCount = Integer.parseInt(params[2]);
            lastShowTime = Long.parseLong(params[3]);

            // 推送是同一条数据
            if (StringUtils2.equalsSafe(entity.getId(), lastId)) {
                if (DateUtils.instance.isSameDay(System.currentTimeMillis(), lastShowTime) || lastShowCount >= lastMaxCount) {
                    notExceedCount = false;
                }
            } else {
                lastShowCount = 0;
            }
        } else { // 没有参数。直接可以进行推送
            // Without a four-part record, such as the empty default, the push may show and its
            // count starts at 0.
            lastId = "";
            lastShowCount = 0;
        }

        // Type "1" opens the movie dialog; "3" opens the picture dialog only for users without a
        // valid VIP or whose daysBetween from now to the parsed expiry is 10 or less; any other
        // type opens the picture dialog. Each shown push saves its id, the entity's max count, the
        // count plus one and the current time.
        if (notExceedCount && entity.getType() != null) {

            int pushTypeIndex = -1;
            String type = entity.getType();

            switch (type) {
                case "1":
                    pushTypeIndex = 0;
                    break;
                case "3":
                    pushTypeIndex = 1;
                    break;
            }
            switch (pushTypeIndex) {
                case 0:
                    showPushMovie(entity);
                    SpUtil.putString(SpUtil.SpKey.SP_KEY_MAIN_PUSH_INFO, entity.getId() + "_" + entity.getMaxShowCount("1") + "_" + (lastShowCount + 1) + "_" + System.currentTimeMillis());
                    break;
                case 1:
                    boolean isVip = PlayUtils.isVipValid("1");
                    String vipExpire = PlayUtils.getVipExpiry();
                    if (!isVip || DateUtils.instance.daysBetween(System.currentTimeMillis(), DateUtils.instance.parseDate(vipExpire)) <= 10) {
                        showPushPicture(entity);
                        SpUtil.putString(SpUtil.SpKey.SP_KEY_MAIN_PUSH_INFO, entity.getId() + "_" + entity.getMaxShowCount("1") + "_" + (lastShowCount + 1) + "_" + System.currentTimeMillis());
                    }
                    break;
                default:
                    showPushPicture(entity);
                    SpUtil.putString(SpUtil.SpKey.SP_KEY_MAIN_PUSH_INFO, entity.getId() + "_" + entity.getMaxShowCount("1") + "_" + (lastShowCount + 1) + "_" + System.currentTimeMillis());
                    break;
            }
        }
    }

    /**
     * Selects the first tab whose id equals startNavId and stores its position as homeTabIndex; 20
     * ms later the grid requests focus if it still lacks it. If no tab matches, position 0 is
     * selected and homeTabIndex keeps its old value.
     */
    public void selectDefaultTab() {
        for (int i = 0; i < navAdapter.getItemCount(); i++) {
            if (navAdapter.getItems().get(i).getId() == startNavId) {
                homeTabIndex = i;
                selectTab(i);
                navGrid.postDelayed(() -> {
                    if (!navGrid.hasFocus()) {
                        navGrid.requestFocus();
                    }
                }, 20);
                return;
            }
        }
        selectTab(0);

    }

    /**
     * Switches the pager without animation, then focuses the grid and selects the same position;
     * the grid's selected listener then loads that tab's background.
     */
    public final void selectTab(int posotion) {
        contentPager.setCurrentItem(posotion, false);
        navGrid.requestFocus();
        navGrid.setSelectedPosition(posotion);
    }

    /**
     * Updates the adapter highlight only while the grid is idle and not computing layout; calls
     * made during a scroll or layout are dropped, so onFocusChange posts its call after a delay.
     */
    public void scrollToTab(int position) {
        if (navGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !navGrid.isComputingLayout()) {
            navAdapter.selectPosition(position);
        }
    }

    /**
     * Type "1" or "2" shows one random entry of exitListEntity and reports the show with that
     * type; other values, including the empty string, show a placeholder. Callers only pass "1" or
     * "2" after checking the list is non-empty, so nextInt gets a positive bound.
     */
    public void showExitDialog(String mainTabType) {
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this);
            exitDialog.setOwnerActivity(this);
            exitDialog.setListener(this);
        }

        exitDialog.show();

        int exitMainTab = -1;
        switch (mainTabType) {
            case "1":
                exitMainTab = 0;
                break;
            case "2":
                exitMainTab = 1;
                break;
        }
        switch (exitMainTab) {
            case 0:
            case 1:
                int rand = new Random().nextInt(exitListEntity.getList().size());
                MainExitInfoEntity bean = exitListEntity.getList().get(rand);
                exitDialog.showExitInfo(mainTabType, bean);
                StatisticsApi.sendRecOutVisit("show", mainTabType);
                break;
            default:
                exitDialog.showPlaceholder();
                break;
        }
    }

    /**
     * Shuffles the shared exit list in place and shows at most its first 5 entries: 8 entries give
     * a random 5, 3 entries give all 3. The shuffle also changes the order later seen by
     * showExitDialog.
     */
    public void showChildExitDialog() {
        if (childExitDialog == null) {
            childExitDialog = new ExitDialog2(this);
            childExitDialog.setOwnerActivity(this);
            childExitDialog.setListener(this);
        }

        childExitDialog.show();
        Collections.shuffle(exitListEntity.getList());
        childExitDialog.updateRecommendations(exitListEntity.getList().size() <= 5 ? exitListEntity.getList() : exitListEntity.getList().subList(0, 5));
        StatisticsApi.sendRecOutVisit("show", "3");
    }

    /**
     * One LoadingView is created on first use and reused for later loads.
     */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.addToParent(rootLayout);
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.removeFromParent(rootLayout);
        }
    }

    /**
     * Slides the grid and title up by 190 design units, scaled to the screen by ScaleFacade, over
     * 300 ms; showNavBar slides both back to 0.
     */
    public void hideNavBar() {
        if (navVisible) {
            navGrid.animate().translationY(ScaleFacade.scaleVertical(-190)).setDuration(300).start();

            getTitleView().animate().translationY(ScaleFacade.scaleVertical(-190)).setDuration(300).start();
            navVisible = false;
        }
    }

    public void showNavBar() {
        if (navVisible) {
            return;
        }
        navGrid.animate().translationY(0).setDuration(300).start();
        getTitleView().animate().translationY(0).setDuration(300).start();
        navVisible = true;
    }

    /**
     * Maps each tab id to a fragment type and gives unknown ids the custom fragment. An exception
     * skips the rest, leaving the fragments added so far, no adapter refresh and no default tab
     * selected.
     */
    public final void createTabFragments() {

        try {

            for (int i = 0; i < navAdapter.getItems().size(); i++) {
                MainTabEntity tab = navAdapter.getItems().get(i);
                switch (tab.getId()) {
                    case 24:
                        addHomeFragment(tab);
                        break;
                    case 28:
                        addCinemaFragment(tab);
                        break;
                    case 14:
                        addESportsFragment(tab);
                        break;
                    case 11:
                        addComicFragment(tab);
                        break;
                    case 26:
                        addRandomFragment(tab);
                        break;
                    case 20:
                        addMineFragment(tab);
                        break;
                    case 12:
                        addFitFragment(tab);
                        break;
                    case 79:
                        addShortVideoFragment(tab);
                        break;
                    case 9:
                        addSportFragment(tab);
                        break;
                    default:
                        addCustomFragment(tab);
                        break;
                }
            }
            fragmentAdapter.notifyDataSetChanged();
            selectDefaultTab();

        } catch (Exception e) {
            // 忽略创建失败
        }
    }

    /**
     * initNavAdapter and initPager need navGrid and contentPager found first.
     */
    public final void initViews() {
        rootLayout = findViewById(R.id.activity_main_root_layout);
        bgFrame = findViewById(R.id.activity_main_bg_frame);
        titleBar = findViewById(R.id.view_main_title_bar);
        navBarShade = findViewById(R.id.view_main_node_bar_shade);
        navGrid = findViewById(R.id.activity_bazinga_main_navigation_layout);
        contentPager = findViewById(R.id.activity_main_content_pager);
        bgImage = findViewById(R.id.activity_main_bg_image);
        personImage = findViewById(R.id.activity_main_image_person);
        initNavAdapter();
        initPager();
    }

    /**
     * Applies ScreenScaler sizes in design units: full size for the root, the grid's own layout
     * size, title bar height 103 and nav shade height 140, with margins 0 and -22 on the pager.
     */
    public final void layoutViews() {
        ScreenScaler.setLayoutSize(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenScaler.applyLayoutSize(navGrid);
        ScreenScaler.setLayoutMargins(contentPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, -22);
        ScreenScaler.setLayoutSize(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, 103);
        ScreenScaler.setLayoutSize(navBarShade, ViewGroup.LayoutParams.MATCH_PARENT, 140);
    }

    /**
     * Keeps one page on each side of the current one alive and starts with an empty list that
     * createTabFragments fills.
     */
    public final void initPager() {
        contentPager.setOffscreenPageLimit(1);
        fragmentAdapter = new MainPagerAdapter(getSupportFragmentManager());
        fragmentAdapter.setFragments(new ArrayList<>());
        contentPager.setAdapter(fragmentAdapter);
    }

    /**
     * On selection, sets currentTabId, loads the page background only when the tab has both bg and
     * tab_bg (otherwise passes an empty url), and puts tab_bg or the default drawable on the nav
     * shade. The pager follows only when the reported position is the grid's current selection.
     */
    public final void initNavAdapter() {
        navAdapter = new TabAdapter();
        navGrid.setAdapter(navAdapter);
        navGrid.setOnChildViewHolderSelectedListener((parent, child, position, subPosition) -> {
            try {
                currentTabId = navAdapter.getItems().get(position).getId();
                String bgUrl = navAdapter.getItems().get(position).getBg();
                String bgTabIcon = navAdapter.getItems().get(position).getTab_bg();

                if (StringUtils2.isEmpty(bgUrl) || StringUtils2.isEmpty(bgTabIcon)) {
                    loadBackgroundImage("");
                } else {
                    loadBackgroundImage(bgUrl);
                }

                if (StringUtils2.isEmpty(bgTabIcon)) {
                    navBarShade.setBackgroundResource(R.drawable.bg_main_node_bar_focus_effect);
                } else {
                    ImageLoader.loadBackground(bgTabIcon, navBarShade);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (position == navGrid.getSelectedPosition()) {
                contentPager.setCurrentItem(position, true);
            }

        });
        // Tracks the focused position for onLongClick and onSingleDelete.
        navGrid.setOnItemSelectedListener((parent, child, position, subPosition) -> focusedTabIndex = position);
    }

    /**
     * Large screens never see the dialog. Without intent info it shows unless the saved code is
     * "-1"; with info it shows when the saved code differs from that info's code. Returning true
     * defers initData and registerEvents to onConfirm.
     */
    public final boolean checkMobileEnter() {
        if (ResourceUtil.isLargeScreen(this)) {
            return false;
        }
        String code = SpUtil.getString(SpUtil.SpKey.SP_KEY_MOBILE_ENTER_INFO_CODE, "");
        MobileEnterInfoEntity info = (MobileEnterInfoEntity) getIntent().getSerializableExtra("mobile_tip_info");
        MobileEnterDialog dialog = new MobileEnterDialog(this);
        dialog.setCallback(this);
        if (info == null) {
            if (!"-1".equals(code)) {
                dialog.show();
                dialog.setEnterInfo(null);
                return true;
            }
        } else {
            if (!code.equals(info.getCode())) {
                dialog.show();
                dialog.setEnterInfo(info);
                return true;
            }
        }
        return false;
    }

    public final void registerEvents() {
        // This subscription exists only when the child-lock pref is set; on its first event it
        // refreshes the nav items and unsubscribes itself.
        if (SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCKNEW_SHOW, false)) {
            childLockSubscription = EventBus.getInstance().subscribe(SetChildLockClickEvent.class);
            childLockSubscription.doOnNext(event -> {
                if (navAdapter != null) navAdapter.notifyDataSetChanged();
                EventBus.getInstance().unsubscribe(SetChildLockClickEvent.class, childLockSubscription);
                childLockSubscription = null;
            }).subscribe();
        }
        // A top-recommendation key-up returns focus to the nav grid, shows the title bar and hides
        // the nav shade.
        topRecommendSubscription = EventBus.getInstance().subscribe(TopRecommendKeyUpEvent.class);
        topRecommendSubscription.doOnNext(event -> {
            if (navGrid != null) {
                navGrid.requestFocus();
            }
            if (getTitleView() != null) {
                getTitleView().setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.VISIBLE);
                navBarShade.setVisibility(View.GONE);
            }
        }).subscribe();

        // The title bar and the nav shade are always set to opposite visibility here.
        titleVisibleSubscription = EventBus.getInstance().subscribe(MainTitleVisiableEvent.class);
        titleVisibleSubscription.doOnNext(event -> {
            if (event.isVisiable()) {
                getTitleView().setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.VISIBLE);
                navBarShade.setVisibility(View.GONE);
            } else {
                getTitleView().setVisibility(View.GONE);
                titleBar.setVisibility(View.GONE);
                navBarShade.setVisibility(View.VISIBLE);
            }
        }).subscribe();

        navEditSubscription = EventBus.getInstance().subscribe(NavEditEvent.class);
        navEditSubscription.doOnNext(event -> {
            navChanged = event.isNavChanged();
        }).subscribe();

        // Events equal to the last one are ignored. Types 1, 2 and 3 update, animate or apply the
        // images and hide backgroundView; type 0 clears the images and shows backgroundView again;
        // other types change nothing.
        bgSwitchSubscription = EventBus.getInstance().subscribe(MainSwitchBgEvent.class);
        bgSwitchSubscription.doOnNext(event -> {
            if (event != null && !event.equals(lastBgEvent)) {

                switch (event.getType()) {
                    case 1:
                        updateBg(event);
                        if (backgroundView != null && backgroundView.getVisibility() != View.GONE) {
                            backgroundView.setVisibility(View.GONE);
                        }

                        break;
                    case 2:
                        animateBg(event);
                        if (backgroundView != null && backgroundView.getVisibility() != View.GONE) {
                            backgroundView.setVisibility(View.GONE);
                        }

                        break;
                    case 0:
                        clearBg(event);
                        if (backgroundView != null && backgroundView.getVisibility() != View.VISIBLE) {
                            backgroundView.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 3:

                        applyBgEvent(event);

                        if (backgroundView != null && backgroundView.getVisibility() != View.GONE) {
                            backgroundView.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }).subscribe();
    }

    /**
     * Each subscription goes back to EventBus and is nulled, so a second call does nothing; the
     * pending exit-list load is cancelled here too.
     */
    public final void unregisterEvents() {
        if (childLockSubscription != null) {
            EventBus.getInstance().unsubscribe(SetChildLockClickEvent.class, childLockSubscription);
            childLockSubscription = null;
        }

        if (topRecommendSubscription != null) {
            EventBus.getInstance().unsubscribe(TopRecommendKeyUpEvent.class, topRecommendSubscription);
            topRecommendSubscription = null;
        }

        if (titleVisibleSubscription != null) {
            EventBus.getInstance().unsubscribe(MainTitleVisiableEvent.class, titleVisibleSubscription);
            titleVisibleSubscription = null;
        }

        if (navEditSubscription != null) {
            EventBus.getInstance().unsubscribe(NavEditEvent.class, navEditSubscription);
            navEditSubscription = null;
        }

        if (disposable2 != null && !disposable2.isDisposed()) {
            disposable2.dispose();
            disposable2 = null;
        }


        if (bgSwitchSubscription != null) {
            EventBus.getInstance().unsubscribe(MainSwitchBgEvent.class, bgSwitchSubscription);
            bgSwitchSubscription = null;
        }

    }

    /**
     * Offline, it shows the error with initData as retry, posted 20 ms later when an error view
     * already exists. Online, it shows loading, blocks nav keys and reads startNavId from
     * goto_category (24 if the extra is absent) before starting the presenter loads.
     */
    public final void initData() {
        if (!NetworkUtil.isNetworkConnected()) {
            if (errorView != null) {
                new Handler().postDelayed(() -> loadData(true), 20);
            } else {
                loadData(true);
            }
            return;
        }
        showLoading();
        dataReady = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startNavId = bundle.getInt("goto_category", 24);
        }
        presenter12.loadMessages();
        presenter12.loadUser();
        presenter12.loadTabs();
        setInputEnabled(true);
        // Without a splash, push info is requested now; startTask requests it again 2 seconds
        // later.
        if (launchedWithoutSplash) {
            presenter12.loadPushInfo();
        }
        // Posted on rootLayout so onDestroy can remove it from the same view.
        rootLayout.postDelayed(startTask, 2000);
    }

    public final void loadData(boolean isErrorNeedShow) {
        showError(isErrorNeedShow, this::initData);
    }

    /**
     * A splash entity sets startNavId from start_nav; if it also carries a jump config, the start
     * tab goes back to 24 and the jump target is opened.
     */
    public void handleSplashJump() {
        Serializable o = getIntent().getSerializableExtra("EXTRA_SPLASH_IV_BEAN");
        if (o instanceof SplashIvEntity) {
            SplashIvEntity bean = (SplashIvEntity) o;
            startNavId = bean.getStart_nav();
            RouterInfo jumpConfig = bean.getJumpConfig();
            if (jumpConfig != null) {
                startNavId = 24;
                JumpHelper.jump(this, jumpConfig);
            }
        }
    }

    /**
     * Any click in the movie view closes the dialog, but only the view with id
     * main_last_watched_history_fl is reported as a click; the show is reported as soon as the
     * dialog opens.
     */
    public final void showPushMovie(final MainPushEntity entity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Red_Envelope_Dialog);
        MainPushMovieView movieView = new MainPushMovieView(KSMainActivity.this);
        builder.setView(movieView);
        movieView.setPushData(entity);
        movieView.setMainPushMovieOnclickListener(v -> {

            if (v.getId() == R.id.main_last_watched_history_fl) {
                presenter12.submitPair(entity.getId(), "click");
            }
            pushDialog.dismiss();
        });
        pushDialog = builder.show();
        presenter12.submitPair(entity.getId(), "show");
    }

    /**
     * Unlike the movie view, a picture click only reports and the picture action only dismisses.
     */
    public final void showPushPicture(final MainPushEntity entity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Red_Envelope_Dialog);
        MainPushPictureView pictureView = new MainPushPictureView(KSMainActivity.this);
        pictureView.setPushData(entity);
        builder.setView(pictureView);
        pictureView.setMainPushPictureOnclickListener(new MainPushPictureView.PictureClickListener() {
            @Override
            public void onPictureAction() {
                pushDialog.dismiss();
            }

            @Override
            public void onPictureClick(View view) {

                presenter12.submitPair(entity.getId(), "click");

            }

        });

        pushDialog = builder.show();
        presenter12.submitPair(entity.getId(), "show");
    }

    /**
     * True only when the grid has a selected position and the tab there has an id other than 24;
     * false when views, adapter or items are missing.
     */
    public final boolean isNotOnHomeTab() {
        return navGrid != null && navAdapter != null && navGrid.getSelectedPosition() >= 0 && !CollectionUtils.isEmpty(navAdapter.getItems()) && navAdapter.getItems().get(navGrid.getSelectedPosition()).getId() != 24;
    }

    /**
     * @param event 加载背景图、包含背景图和人物图
     */
    public void applyBgEvent(MainSwitchBgEvent event) {

        // Loads both images, runs the sized dual animation for 1000 ms with the person image's
        // half width and half height, then records the event as the last one.
        ImageLoader.load(event.getBgUrl(), bgImage);
        ImageLoader.load(event.getPersonUrl(), personImage);

        ViewAnimations.createDualAnimatorSetSized(bgImage, personImage, 1.2f, 1f, 0.9f, 1f, 0, 1,  personImage.getWidth() / 2f,
                personImage.getHeight() / 2f, 1000) .start();

        lastBgEvent = event;

    }

    public void updateBg(MainSwitchBgEvent event) {

        // Reloading is skipped when the previous event had a different type but the same two urls,
        // so a type change alone keeps the images; an empty url also skips it. lastBgEvent is
        // updated in every case.
        if (lastBgEvent != null && lastBgEvent.getType() != event.getType() && event.getBgUrl().equals(lastBgEvent.getBgUrl()) && event.getPersonUrl().equals(lastBgEvent.getPersonUrl())) {
            // There is nothing to do for same bg events
        } else {

            if (StringUtils2.isEmpty(event.getBgUrl()) || StringUtils2.isEmpty(event.getPersonUrl())) {

            } else {

                ImageLoader.load(event.getBgUrl(), bgImage);
                ImageLoader.load(event.getPersonUrl(), personImage);

                ViewAnimations.createDualAnimatorSet(bgImage, personImage, 1.2f, 1f, 0.9f, 1f, 0, 1, 1000).start();
            }

        }

        lastBgEvent = event;
    }

    public void animateBg(MainSwitchBgEvent event) {

        // Unless only the type changed with identical urls, runs a 300 ms animation out; when it
        // ends, the new images load and a 1000 ms animation brings them back in.
        if (lastBgEvent == null || lastBgEvent.getType() == event.getType() || !event.getBgUrl().equals(lastBgEvent.getBgUrl()) || !event.getPersonUrl().equals(lastBgEvent.getPersonUrl())) {
            AnimatorSet animatorSet = ViewAnimations.createDualAnimatorSet(bgImage, personImage, 1, 1.2f, 1f, 0.96f, 1, 0, 300);
            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    ImageLoader.load(event.getBgUrl(), bgImage);
                    ImageLoader.load(event.getPersonUrl(), personImage);
                    ViewAnimations.createDualAnimatorSet(bgImage, personImage, 1.2f, 1f, 0.96f, 1f, 0, 1, 1000).start();
                }

            });
            animatorSet.start();
        }

        lastBgEvent = event;
    }

    public void clearBg(MainSwitchBgEvent event) {

        // Only clears when the previous event had a different type; with no previous event nothing
        // happens and lastBgEvent stays null.
        if (lastBgEvent != null && lastBgEvent.getType() != event.getType()) {
            lastBgEvent = event;
            bgImage.setImageDrawable(null);
            personImage.setImageDrawable(null);
            ImageLoader.clear(this, bgImage);
            ImageLoader.clear(this, personImage);
        }

    }

    @Override
    public void onExitConfirmed() {
        try {
            // Records the time since application init as a page event; finally makes the app exit
            // even if recording throws.
            StatisticsManager2.recordPageEvent((Callback2) null, "", String.valueOf(System.currentTimeMillis() - TV_application.getInstance().getInitTime()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exitApp();
        }

    }

    /**
     * Static flag set by onResume and cleared by onPause.
     */
    public static boolean isForeground = true;
}
