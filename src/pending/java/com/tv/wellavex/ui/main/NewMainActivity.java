/*
 * Runs the main TV screen: a horizontal tab grid over a ViewPager of fragments, with a search
 * button beside the tabs. onCreate wires the views and listeners, then requestMainData shows a
 * loading dialog, empties the pager and asks ApiClient for tab data through MainTabCallback and
 * the presenter. onMainTabData fills the tabs with two fixed entries plus the server's nav list
 * and adds their two fragments. attachTabs then adds a fragment for each remaining tab and picks
 * the start page. Keys are ignored until tabs are attached, and back opens an ExitDialog.
 */
package com.tv.wellavex.ui.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.update.Update;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.wellavex.provider.support.bus.RxBusWithFlowable;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.ExitMoviesBean;
import com.tv.wellavex.bean.MainTabBean;
import com.tv.wellavex.bean.MainTabData;
import com.tv.wellavex.common.dialog.download.withvideo.event.OnMainActivityPauseEvent;
import app.ui.loading.LoadingDialog;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.common.PageHost;
import app.main.pager.MainPagerAdapter;
import com.tv.wellavex.ui.main.channel.ChannelFragment;
import com.tv.wellavex.ui.main.column.ColumnFragment;
import app.exit.ExitDialog;
import com.tv.wellavex.ui.main.home.HomeFragment;
import com.tv.wellavex.ui.main.live.LiveFragment;
import com.tv.wellavex.ui.main.mine.MineFragment;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoFragment;
import com.tv.wellavex.ui.main.topic.TopicFragment;
import com.tv.wellavex.ui.main.video.VideoFragment;
import com.tv.wellavex.ui.main.video.view.VideoContentView;
import com.tv.wellavex.ui.main.vip.VipFragment;
import com.tv.wellavex.ui.search.SearchActivity;
import com.tv.wellavex.utils.appUtil.AppCache;
import com.tv.wellavex.utils.appUtil.AppInitializer;
import com.tv.wellavex.utils.stat.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The activity is itself the click, focus and key listener for the search button and the tab
 * views, and the callback for updates, the page host, the exit dialog and video content.
 */
public class NewMainActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, Update.UpdateCallback, PageHost.Callback, ExitDialog.OnExitListener, VideoContentView.Callback {
    private static final String TAG = NewMainActivity.class.getSimpleName();
    HorizontalGridView tabGrid;
    public ImageView tabBackground;
    private TabAdapter tabAdapter;
    /**
     * lastKeyTime and lastKeyCode hold the last ACTION_DOWN key code and the moment it last got
     * through onKey, so quick repeats of that key can be dropped.
     */
    private long lastKeyTime = 0;
    private int lastKeyCode = 0;
    ViewPager viewPager;
    MainPagerAdapter fragmentAdapter;
    private RelativeLayout rootLayout;

    private ImageView searchIcon;
    private TextView searchLabel;
    private ImageView searchButton;
    /**
     * Tab id to open first, read from the "goto_category" extra; Bundle.getInt gives 0 when the
     * key is absent, which is what start() produces.
     */
    private int defaultCategory = 0;
    private LoadingDialog loadingDialog;
    private ExitDialog exitDialog;
    /**
     * Kept so back presses and exit-dialog outcomes reach it; stays null when no tab has id 3.
     */
    private ShortVideoFragment shortVideoFragment;
    private MainPresenter presenter;
    private List<ExitMoviesBean> exitMovies;
    /**
     * False until attachTabs runs; while false, onKey consumes every key from the tabs and search
     * button. Each reload and each tab error sets it back to false.
     */
    private boolean tabsAttached;

    /**
     * The empty Bundle makes getExtras non-null, and FLAG_ACTIVITY_NEW_TASK lets this be started
     * from a context that is not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.putExtras(new Bundle());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        com.bumptech.glide.k.a(getWindow().getDecorView());
        presenter = new MainPresenter(this);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_main_root);
        tabGrid = (HorizontalGridView) findViewById(R.id.home_navigation);
        // A negative spacing between grid items makes neighbouring tabs overlap.
        tabGrid.setHorizontalMargin(-com.bumptech.glide.k.b(20));
        tabGrid.setOnChildSelectedListener(new TabItemListener(this));
        tabAdapter = new TabAdapter();
        tabGrid.setAdapter(tabAdapter);
        tabBackground = (ImageView) findViewById(R.id.home_tab_background);
        searchIcon = (ImageView) findViewById(R.id.small_search_icon);
        searchLabel = (TextView) findViewById(R.id.small_search_label);
        searchButton = (ImageView) findViewById(R.id.large_search_button);
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        fragmentAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // The pager starts with no pages; onMainTabData and attachTabs add them later.
        fragmentAdapter.setFragments(new ArrayList());
        viewPager.setAdapter(fragmentAdapter);
        searchButton.setOnFocusChangeListener(this);
        tabAdapter.setOnFocusChangeListener(this);
        tabAdapter.setOnKeyListener(this);
        searchButton.setOnKeyListener(this);
        searchButton.setOnClickListener(this);
        tabAdapter.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        requestMainData();
    }

    /**
     * The error view gets a retry action that runs requestMainData again from the start.
     */
    private void retryLoad(boolean isNetworkError) {
        showErrorView(isNetworkError, () -> requestMainData());
    }

    private void requestMainData() {
        // When j.c() is false no request is made and the error view is shown as a network error.
        if (!com.bumptech.glide.j.c()) {
            retryLoad(true);
        } else {
            // The dialog is built once and reused on each retry.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                com.bumptech.glide.j.a(loadingDialog, 2131558446);
            }
            loadingDialog.showOn(rootLayout);
            // Resetting here blocks keys and empties the pages, so a retry rebuilds them from
            // nothing.
            tabsAttached = false;
            fragmentAdapter.setFragments(new ArrayList());
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // For example, an intent carrying goto_category 4 makes attachTabs open the tab
                // with id 4 if one exists.
                defaultCategory = bundle.getInt("goto_category");
            }
            // The result is delivered through MainTabCallback and the presenter rather than
            // directly to this method.
            ApiClient.getMainTabData("requestMainTabData", new MainTabCallback(presenter));
            // secondary data is loaded after the tabs had time to show
            rootLayout.postDelayed(() -> {
                // Each call of requestMainData, retries included, queues its own batch of these
                // requests.
                AppInitializer.init();
                ApiClient.getAppExitData("requestAppExitData", new ExitDataCallback(presenter));
                ApiClient.getWxLoginResource("WXLoginResource", new WxLoginCallback(presenter));
                com.bumptech.glide.j.a(this, false, this);
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_user_icon:
                break;
            case R.id.large_search_button:
                StatisticsUtil.init();
                StatisticsUtil.onEvent("click_search");
                SearchActivity.a(this);
                break;
            default:
                // Any other clicked view is treated as a tab; getChildAdapterPosition gives -1 for
                // a view that is not a child of the grid, and such clicks are ignored.
                int index = tabGrid.getChildAdapterPosition(v);
                if (index != -1) {
                    viewPager.setCurrentItem(index, true);
                }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            // The label text and icon appear only while the search button holds focus.
            case R.id.large_search_button:
                if (hasFocus) {
                    searchLabel.setText("搜索");
                    com.bumptech.glide.j.a((View) searchIcon, R.drawable.search_icon);
                } else {
                    searchLabel.setText("");
                    com.bumptech.glide.j.a((View) searchIcon, 0);
                }
                break;
            default:
                // A tab's focus change clears the selected index; when setSelectedIndex reports
                // true, the grid is refreshed 10 ms later from a posted runnable that rechecks the
                // grid and its adapter.
                if (tabAdapter.setSelectedIndex(-1)) {
                    v.postDelayed(() -> {
                        if (tabGrid != null && tabGrid.getAdapter() != null) {
                            tabGrid.getAdapter().notifyDataSetChanged();
                        }
                    }, 10);
                }
                break;
        }
    }

    /**
     * Marks one tab selected and redraws the whole tab list.
     */
    public final void selectTabItem(int index) {
        tabAdapter.setSelectedIndex(index);
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (!tabsAttached) {
            return true;
        }
        // swallow repeats of the same key that come within 200 ms
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, DPAD_RIGHT at 0 ms is recorded; a second DPAD_RIGHT at 150 ms is
            // consumed without updating the time; one at 250 ms passes and becomes the new
            // reference; any other key code resets both fields.
            if (lastKeyCode != event.getKeyCode()) {
                lastKeyCode = event.getKeyCode();
                lastKeyTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastKeyTime < 200) {
                return true;
            } else {
                lastKeyTime = System.currentTimeMillis();
            }
        }
        // Only key-down events are acted on; key-up events fall through and return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    switch (v.getId()) {
                        case R.id.large_search_button: {
                            StatisticsUtil.init();
                            StatisticsUtil.onEvent("click_search");
                            SearchActivity.a(this);
                            return true;
                        }
                        default:
                            break;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    switch (v.getId()) {
                        case R.id.large_search_button:
                            searchLabel.setTranslationX(0);
                            searchIcon.setTranslationX(0);
                            // DOWN from the search button hands focus to the content of whichever
                            // page is showing.
                            fragmentAdapter.getFragment(viewPager.getCurrentItem()).focusContent();
                            return true;
                        default:
                            // The tab's grid position is used directly as the fragment index, so
                            // this relies on pages and tabs lining up one to one.
                            int index = tabGrid.getChildAdapterPosition(v);
                            if (index != -1) {
                                fragmentAdapter.getFragment(index).focusContent();
                                selectTabItem(index);
                                return true;
                            }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    switch (v.getId()) {
                        case R.id.large_search_button:
                            // LEFT from the search button slides it back and wraps to the last
                            // tab, so focus moves in a loop through the tabs and the search
                            // button.
                            createTabAnimator(searchButton, AnimType.TRANS_X, 300, -22, 0).start();
                            if (tabGrid.getChildCount() > 0) {
                                tabGrid.setSelectedPosition(tabAdapter.getItemCount() - 1);
                                viewPager.setCurrentItem(tabAdapter.getItemCount() - 1, true);
                                tabGrid.requestFocus();
                            }
                            return true;
                        default:
                            int index = tabGrid.getChildAdapterPosition(v);
                            // LEFT from the first tab moves focus to the search button, fades in
                            // its icon and label and slides it 22 units left.
                            if (index == 0) {
                                searchButton.setFocusable(true);
                                searchButton.requestFocus();
                                createTabAnimator(searchIcon, AnimType.ALPHA, 300, 0, 1).start();
                                createTabAnimator(searchLabel, AnimType.ALPHA, 300, 0, 1).start();
                                createTabAnimator(searchButton, AnimType.TRANS_X, 300, 0, -22).start();
                                selectTabItem(0);
                                return true;
                            }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    switch (v.getId()) {
                        case R.id.large_search_button:
                            // RIGHT from the search button wraps to the first tab, resetting the
                            // selection of the current page first if it is a VideoFragment.
                            createTabAnimator(searchButton, AnimType.TRANS_X, 300, -22, 0).start();
                            searchLabel.setTranslationX(0);
                            searchIcon.setTranslationX(0);
                            if (fragmentAdapter.getFragment(viewPager.getCurrentItem()) instanceof VideoFragment) {
                                ((VideoFragment) fragmentAdapter.getFragment(viewPager.getCurrentItem())).resetSelection();
                            }
                            if (tabGrid.getChildCount() > 0) {
                                tabGrid.setSelectedPosition(0);
                                viewPager.setCurrentItem(0, true);
                                tabGrid.requestFocus();
                            }
                            return true;
                        default:
                            int index = tabGrid.getChildAdapterPosition(v);
                            // RIGHT from the last tab moves focus to the search button with the
                            // same slide and fade as LEFT from the first tab.
                            if (index == tabAdapter.getItemCount() - 1) {
                                searchButton.setFocusable(true);
                                searchButton.requestFocus();
                                searchIcon.setTranslationX(0);
                                searchLabel.setTranslationX(0);
                                createTabAnimator(searchButton, AnimType.TRANS_X, 300, 0, -22).start();
                                createTabAnimator(searchIcon, AnimType.ALPHA, 300, 0, 1).start();
                                createTabAnimator(searchLabel, AnimType.ALPHA, 300, 0, 1).start();
                                selectTabItem(tabAdapter.getItemCount() - 1);
                                return true;
                            }
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Each constant carries the property name that ObjectAnimator animates.
     */
    enum AnimType {
        ALPHA("alpha"), TRANS_X("translationX");
        public String type;

        AnimType(String type) {
            this.type = type;
        }
    }

    /**
     * Builds a 300 ms animator for the given property; every caller passes 300 as time, matching
     * the fixed duration.
     */
    private static ObjectAnimator createTabAnimator(View ivSearchIcon, AnimType type, int time, float... values) {
        float[] scaleValues = values.clone();
        // values other than 0 and 1 are sizes that get scaled to the screen
        for (int i = 0; i < scaleValues.length; i++) {
            // For example, values (0, -22) keep 0 and pass -22 through k.b, while alpha ends 0 and
            // 1 are kept as they are.
            if (values[i] != 1 && values[i] != 0) {
                // The cast to int drops any fraction before the value is passed on.
                scaleValues[i] = com.bumptech.glide.k.b((int) values[i]);
            }
        }
        return ObjectAnimator.ofFloat(ivSearchIcon, type.type, scaleValues).setDuration(300);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog and any showing exit dialog are removed before the activity goes.
        hideLoading();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        // The shared AppCache is emptied when this screen is destroyed.
        if (AppCache.cache != null) {
            AppCache.cache.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The short video page may consume back first; only when it returns false does the exit
        // dialog open.
        if (shortVideoFragment != null && shortVideoFragment.handleBack()) {
            return;
        }
        //退出
        exitDialog = new ExitDialog(this);
        // Each back press builds a new dialog and replaces the field, so onDestroy only sees the
        // latest one.
        exitDialog.setOwnerActivity(this);
        exitDialog.setOnExitListener((ExitDialog.OnExitListener) this);
        exitDialog.show();
        exitDialog.bindActivity(this);
        // An exit movie is shown only when j.c() is true and setExitMovies has supplied a
        // non-empty list; otherwise the default view is used.
        if (com.bumptech.glide.j.c()) {
            if (exitMovies != null && exitMovies.size() > 0) {
                // For example, with 3 movies nextInt(3) picks index 0, 1 or 2 with equal chance.
                int index = new Random().nextInt(exitMovies.size());
                ExitMoviesBean moviesBean = exitMovies.get(index);
                exitDialog.showMovie(moviesBean);
            } else {
                exitDialog.showDefault();
            }
        } else {
            exitDialog.showDefault();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void whetherUpdate(boolean update) {

    }

    @Override
    public final void exitApp() {
        try {
            // Views are removed before finish; if anything throws, the process is ended with
            // System.exit(0).
            viewPager.removeAllViews();
            rootLayout.removeAllViews();
            finish();
        } catch (Exception e) {
            com.google.a.a.a.a.a.a.a(e);
            System.exit(0);
        }

    }

    @Override
    public final void onExitCancel() {
        // Reactivates the short video page when the exit dialog closes without exiting.
        if (shortVideoFragment != null) {
            shortVideoFragment.setActive(true);
        }
    }

    @Override
    public final void onExitFailed() {
        if (shortVideoFragment != null) {
            shortVideoFragment.setActive(true);
        }
    }

    @Override
    public final void onUpdateSkipped() {

    }

    /**
     * Does nothing when no load has ever created the dialog.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideFrom(rootLayout);
        }
    }

    /**
     * Expects onMainTabData to have filled the tab list and added the Mine and Home fragments at
     * positions 0 and 1, and runs only after the tab data has loaded.
     */
    public final void attachTabs() {
        tabsAttached = true;
        hideLoading();
        try {
            // The two fixed tabs (ids 20 and 21) match no case and add nothing here; a tab whose
            // id is not 1 to 7 also adds no page, which shifts every later page one place away
            // from its tab.
            for (int i = 0; i < tabAdapter.getTabs().size(); i++) {
                switch (((MainTabBean) tabAdapter.getTabs().get(i)).getId()) {
                    case 1: {
                        VideoFragment videoFragment = new VideoFragment();
                        fragmentAdapter.addFragment(videoFragment);
                        // Video, live, short video and VIP pages start inactive.
                        videoFragment.bind(this, tabGrid, this);
                        videoFragment.setActive(false);
                    }
                    break;
                    case 2: {
                        LiveFragment leanbackFragment = new LiveFragment();
                        fragmentAdapter.addFragment(leanbackFragment);
                        leanbackFragment.bindTabGrid(tabGrid);
                        leanbackFragment.setActive(false);
                    }
                    break;
                    case 3: {
                        shortVideoFragment = new ShortVideoFragment();
                        fragmentAdapter.addFragment(shortVideoFragment);
                        shortVideoFragment.setTabGrid(tabGrid, i);
                        shortVideoFragment.setActive(false);
                    }
                    break;
                    case 4: {
                        ChannelFragment channelFragment = new ChannelFragment();
                        channelFragment.setTabGrid(tabGrid);
                        fragmentAdapter.addFragment(channelFragment);
                    }
                    break;
                    case 5: {
                        ColumnFragment columnFragment = new ColumnFragment();
                        columnFragment.setTabGrid(tabGrid);
                        fragmentAdapter.addFragment(columnFragment);
                    }
                    break;
                    case 6: {
                        TopicFragment topicFragment = new TopicFragment();
                        topicFragment.setTabGrid(tabGrid);
                        fragmentAdapter.addFragment(topicFragment);
                    }
                    break;
                    case 7: {
                        VipFragment vipFragment = new VipFragment();
                        fragmentAdapter.addFragment(vipFragment);
                        vipFragment.tabGrid = tabGrid;
                        vipFragment.setActive(false);
                    }
                    default:
                        break;
                }
            }
            fragmentAdapter.notifyDataSetChanged();
            // With at least 3 pages the first tab whose id equals defaultCategory opens; for
            // example, tabs [20, 21, 1, 4] with defaultCategory 4 open index 3.
            if (fragmentAdapter.getCount() >= 3) {
                boolean isSetSelect = false;
                for (int i = 0; i < tabAdapter.getItemCount(); i++) {
                    if (((MainTabBean) tabAdapter.getTabs().get(i)).getId() == defaultCategory) {
                        isSetSelect = true;
                        showPage(i);
                        break;
                    }
                }
                if (!isSetSelect) {
                    // Without a matching tab, index 1, the Home tab, is shown.
                    showPage(1);
                }
            } else {
                showPage(1);
            }
        } catch (Exception e) {
            // Errors are only logged; tabsAttached stays true and the loading dialog is already
            // hidden.
            Log.e(TAG, "requestMainAttachTabData", e);
        }
    }

    private void showPage(int index) {
        viewPager.setCurrentItem(index);
        tabGrid.setSelectedPosition(index);
    }

    public final void onMainTabError(@NonNull RxCompatException e) {
        tabsAttached = false;
        // The exception's own network flag decides how the error view presents the failure.
        retryLoad(e.isNetWorkError());
        hideLoading();

    }

    public final void onMainTabData(@NonNull MainTabData data) {
        // Clearing first keeps a repeated response from piling up duplicate tabs.
        tabAdapter.getTabs().clear();
        // Mine and Home always take positions 0 and 1, ahead of the server's tabs.
        tabAdapter.getTabs().add(new MainTabBean(20, getString(R.string.activity_life_mine)));
        tabAdapter.getTabs().add(new MainTabBean(21, getString(R.string.activity_life_home)));
        tabAdapter.getTabs().addAll(data.getNav());
        tabAdapter.notifyDataSetChanged();

        // Only the two fixed pages are added here; attachTabs adds pages for the server tabs.
        MineFragment mineFragment = new MineFragment();
        fragmentAdapter.addFragment(mineFragment);
        mineFragment.setTabGrid(tabGrid);
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setTabGrid(tabGrid);
        fragmentAdapter.addFragment(homeFragment);
        fragmentAdapter.notifyDataSetChanged();

        // Home is shown at once, before attachTabs may move to another page.
        showPage(1);
    }

    public final void onMainTabFailure(@NonNull Throwable e) {
        // Unlike onMainTabError, any failure here is shown as a network error.
        retryLoad(true);
        hideLoading();
    }

    /**
     * A null or empty list makes the exit dialog fall back to its default view.
     */
    public final void setExitMovies(List<ExitMoviesBean> exitMovies) {
        this.exitMovies = exitMovies;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts a pause event on the shared bus so its subscribers learn that this screen paused.
        RxBusWithFlowable.getInstance().post(new OnMainActivityPauseEvent());
    }
}
