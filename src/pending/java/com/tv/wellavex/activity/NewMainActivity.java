/*
 * Runs the main screen of a TV app: a row of focusable tab buttons above a ViewPager, where the
 * button at index i in tabButtons belongs to page i of tabPagerAdapter. initTabs always creates
 * the history and recommend pages. buildTabsFromData then appends the category, live, short video,
 * film, teleplay and variety pages listed in the tab data, but only once both the home data and
 * the tab data have arrived. The D-pad moves focus along the tabs and wraps through the search and
 * more buttons at either end, with slide and fade animations. Back opens an exit dialog that can
 * feature a random movie.
 */
package com.tv.wellavex.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.a.a.UiHelper;
import android.support.v4.app.b_2;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.activity.BaseActivity;
import base.app.AppSetup;
import base.view.LoadingView;
import com.analytics.event.EventTracker;
import com.dalsaria.update.Update;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.AppSkinData;
import com.tv.wellavex.bean.ExitMoviesBean;
import com.tv.wellavex.bean.HomeRecommendData;
import com.tv.wellavex.bean.MainTabData;
import com.tv.wellavex.controller.KeyActionListener;
import com.tv.wellavex.dialog.DataCallback;
import app.exit.ExitDialog;
import com.tv.wellavex.ui.main.adapter.TabPagerAdapter;
import com.tv.wellavex.ui.main.category.CategoryCallback;
import com.tv.wellavex.ui.main.category.CategoryFragment;
import com.tv.wellavex.ui.main.film.FilmFragment;
import com.tv.wellavex.ui.main.history.HistoryFragment;
import com.tv.wellavex.ui.main.live.LiveFragment;
import com.tv.wellavex.ui.main.recommend.RecommendCallback;
import com.tv.wellavex.ui.main.recommend.RecommendFragment;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoFragment;
import com.tv.wellavex.ui.main.teleplay.TeleplayFragment;
import com.tv.wellavex.ui.main.variety.VarietyFragment;
import com.tv.wellavex.ui.more.MoreActivity;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKeys;
import com.tv.wellavex.utils.ThreadUtils;
import com.tv.wellavex.view.TabButton;
import com.tv.wellavex.widget.ErrorLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own listener for focus, key and click events on every tab, and as the callback
 * target for the update check, the remote commands and the data, recommend and category pages.
 */
public class NewMainActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, Update.UpdateCallback, KeyActionListener, DataCallback, RecommendCallback, CategoryCallback {
    /**
     * Tab ids, compared both with MainTabBean.getId() in buildTabsFromData and with the
     * goto_category extra. Any other id adds no tab, and any other goto value falls back to the
     * recommend tab.
     */
    private static final int CLICK_ON_CATEGORY = 1;
    private static final int CLICK_ON_LIVE = 2;
    private static final int CLICK_ON_SHORTVIDEO = 3;
    private static final int CLICK_ON_FILM = 4;
    private static final int CLICK_ON_TEVEPLAY = 5;
    private static final int CLICK_ON_VARITY = 6;

    // 跳转至对应页面的标志
    private int gotoCategory = 0;
    //Main页面主体的tab数据
    private List<MainTabData.MainTabBean> tabBeans;
    //首页内容获取标志
    private boolean homeDataReady;
    /**
     * Set together with homeDataReady. Whichever of the two loads finishes second sees the other
     * flag already true and builds the tabs, so the build runs after both have arrived, whatever
     * order they arrive in.
     */
    private boolean tabDataReady;

    /**
     * Parent of the loading view and the error layout, and the view whose queue runs the delayed
     * init task.
     */
    private RelativeLayout rootLayout;
    private ErrorLayout errorLayout;

    private LoadingView loadingView;
    /**
     * Receives the dynamically created tab buttons through setupTabButton, each inserted at an
     * index taken from the current page count.
     */
    private LinearLayout tabContainer;
    public ImageView logoView;
    TabButton historyTab;
    TabButton recommendTab;
    TabButton categoryTab;
    TabButton liveTab;
    TabButton shortVideoTab;
    TabButton filmTab;
    TabButton varietyTab;
    TabButton teleplayTab;
    ViewPager contentPager;
    TabPagerAdapter tabPagerAdapter;

    private RecommendFragment recommendPage;
    private CategoryFragment categoryPage;
    private LiveFragment livePage;
    ShortVideoFragment shortVideoPage;
    private FilmFragment filmPage;
    private TeleplayFragment teleplayPage;
    private VarietyFragment varietyPage;
    HistoryFragment historyPage;
    /**
     * Kept in step with the adapter's fragments, since each button and its page are appended
     * together. tabButtons.indexOf(tab) is therefore used as that tab's page index everywhere, and
     * anything that adds to only one of the two lists would break that mapping.
     */
    List<TabButton> tabButtons = new ArrayList<>();
    private TextView searchLabel;
    private ImageView searchBackground;
    private ExitDialog exitDialog;
    /**
     * Filled by setExitMovies. It stays null until then, and onBackPressed then shows the default
     * dialog.
     */
    private List<ExitMoviesBean> exitMovies;
    private ImageView searchButton;
    private RelativeLayout moreButton;
    /**
     * Only the slide animators that end away from the resting position are kept in fields, so
     * cancelSlideAnimators can stop them before the translations are reset.
     */
    private ObjectAnimator searchIconAnimator;
    private ObjectAnimator searchLabelAnimator;
    View dividerView;
    /**
     * Created in onCreate before initTabs runs, because initTabs calls load() on it whenever the
     * intent carries no usable tab data.
     */
    TabDataLoader tabDataLoader;

    @Override
    public void whetherUpdate(boolean isUpdate) {
        // The update result is not handled inline. It is handed, with this activity, to an
        // UpdateResultRunnable posted through ThreadUtils.
        ThreadUtils.post(new UpdateResultRunnable(this, isUpdate));
    }

    @Override
    public final void onRefreshRequested() {
        // Both refresh and reload requests end in the same short video refresh.
        refreshShortVideo();
    }

    @Override
    public final void onReloadRequested() {
        refreshShortVideo();
    }

    /**
     * Does nothing when the tab data had no id 3, because shortVideoPage is only created in
     * buildTabsFromData. After a refresh the page is marked inactive, as buildTabsFromData also
     * does for every freshly built page.
     */
    private void refreshShortVideo() {
        if (shortVideoPage != null) {
            shortVideoPage.refresh();
            shortVideoPage.setActive(false);
        }
    }

    /**
     * Packs the three data beans under the same keys that initTabs reads back. goto_category is
     * not set here, so it reads as 0 and the recommend tab is chosen unless another sender adds
     * it.
     */
    public static void launch(Context context, MainTabData mainTabData, HomeRecommendData homeData, AppSkinData skinData) {
        Intent intent = new Intent(context, NewMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MAIN_TAB_DATA", mainTabData);
        bundle.putSerializable("EXTRA_HOME_DATA", homeData);
        bundle.putSerializable("EXTRA_SKIN_DATA", skinData);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, such as an
        // application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Finds the inflated views and creates the six optional tab buttons in code, without a parent.
     * setupTabButton later places them in tabContainer. Focus and key listeners are attached here,
     * but the tab click listeners are attached only in initTabs and buildTabsFromData. initTabs
     * runs last because it fills the adapter and pager set up above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        tabDataLoader = new TabDataLoader(this);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_main_root_body);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container_main);
        b_2.a(tabContainer, -1, 224);
        logoView = (ImageView) findViewById(R.id.icon_main_tab_logo);
        b_2.a(logoView, 236, 44, 70, 0, 0, 50);
        historyTab = (TabButton) findViewById(R.id.btn_main_tab_history);
        b_2.a(historyTab, 34.0f);
        historyTab.setPadding(0, b_2.b(-2), 0, 0);
        recommendTab = (TabButton) findViewById(R.id.btn_main_tab_recommend);
        b_2.a(recommendTab, 34.0f);
        recommendTab.setPadding(0, b_2.b(-2), 0, 0);
        // The film, teleplay, variety, category, live and short video buttons get fixed ids here,
        // because onFocusChange, onKey and focusCategoryTab all dispatch on v.getId().
        filmTab = new TabButton(this);
        filmTab.setId(R.id.main_page_tab_film);
        teleplayTab = new TabButton(this);
        teleplayTab.setId(R.id.main_page_tab_teleplay);
        varietyTab = new TabButton(this);
        varietyTab.setId(R.id.main_page_tab_variety);

        categoryTab = new TabButton(this);
        categoryTab.setId(R.id.main_page_tab_category);
        liveTab = new TabButton(this);
        liveTab.setId(R.id.main_page_tab_live);
        shortVideoTab = new TabButton(this);
        shortVideoTab.setId(R.id.main_page_tab_shortvideo);


        RelativeLayout extraTabWrapper = (RelativeLayout) findViewById(R.id.wrapper_main_page_tab_extra);
        b_2.a(extraTabWrapper, 600, 224);
        searchBackground = (ImageView) findViewById(R.id.iv_search_input_wrapper_main_page);
        b_2.a(searchBackground, 196, 104, 0, 0, 194, 0);
        searchLabel = (TextView) findViewById(R.id.tv_main_search_text);
        b_2.a(searchLabel, 34.0f);
        b_2.a(searchLabel, -2, -2, 0, 0, 232, 0);
        searchButton = (ImageView) findViewById(R.id.btn_main_page_tab_search);
        b_2.a(searchButton, 42, 42, 0, 0, 293, 0);
        moreButton = (RelativeLayout) findViewById(R.id.btn_main_page_tab_more);
        b_2.a(moreButton, 42, 42, 0, 0, 158, 0);
        dividerView = findViewById(R.id.divider_main_page);
        b_2.a(dividerView, 14, 14);
        contentPager = (ViewPager) findViewById(R.id.vp_main_page_container);
        b_2.a(contentPager, -1, -1, -30, 151);
        contentPager.c(2);
        tabPagerAdapter = new TabPagerAdapter(a());
        tabPagerAdapter.setFragments((List) null);
        contentPager.a(tabPagerAdapter);

        historyTab.setOnFocusChangeListener(this);
        recommendTab.setOnFocusChangeListener(this);
        filmTab.setOnFocusChangeListener(this);
        varietyTab.setOnFocusChangeListener(this);
        teleplayTab.setOnFocusChangeListener(this);
        liveTab.setOnFocusChangeListener(this);
        categoryTab.setOnFocusChangeListener(this);
        shortVideoTab.setOnFocusChangeListener(this);
        searchButton.setOnFocusChangeListener(this);
        moreButton.setOnFocusChangeListener(this);

        historyTab.setOnKeyListener(this);
        recommendTab.setOnKeyListener(this);
        categoryTab.setOnKeyListener(this);
        liveTab.setOnKeyListener(this);
        filmTab.setOnKeyListener(this);
        varietyTab.setOnKeyListener(this);
        teleplayTab.setOnKeyListener(this);
        shortVideoTab.setOnKeyListener(this);
        searchButton.setOnKeyListener(this);
        moreButton.setOnKeyListener(this);


        searchButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // Pager events go to a MainPageChangeListener that holds this activity.
        contentPager.a(new MainPageChangeListener(this));
        // Must follow the adapter and listener setup, since initTabs adds fragments to
        // tabPagerAdapter straight away.
        initTabs();
    }

    /**
     * The login flag is re-read on every resume. The history page is reloaded only when that flag
     * differs from the page's own login state, for example after logging in from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (historyPage != null) {
            boolean isLogin = AppUtils.getBoolean(PrefKeys.IS_LOGIN, false);
            if (isLogin != historyPage.isLoggedIn()) {
                historyPage.setLoggedIn(isLogin);
                historyPage.reload();
            }
        }
    }

    @Override
    public final void handleRemoteCommand(int command) {
        switch (command) {
            case 1:
                int nextPage = contentPager.a();
                nextPage++;
                // Moving to the next page passes isForward false, and moving to the previous page
                // passes true. On a category page this chooses between resetting its list and
                // forwarding ENTER to it.
                selectPage(nextPage == tabPagerAdapter.getCount() ? 0 : nextPage, false);
                break;
            case 2:
                int prevPage = contentPager.a();
                prevPage--;
                selectPage(prevPage == -1 ? tabPagerAdapter.getCount() - 1 : prevPage, true);
                break;
            case 9:
                onBackPressed();
                break;
            case 100:
                shortVideoPage.switchChannel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_main_page_tab_search:
                EventTracker.trackEvent(this, "click_search");
                SearchActivity.launch(this);
                break;
            case R.id.btn_main_page_tab_more:
                EventTracker.trackEvent(this, "click_about");
                MoreActivity.launch(this);
                break;
            default:
                break;
        }
    }

    /**
     * For each tab, gaining focus passes the shape_ff_r3 drawable to UiHelper.a and moves the
     * pager to that tab's index in tabButtons, so focusing a tab alone switches the page. Losing
     * focus passes 0. The search and more buttons share one label and background instead.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.main_page_tab_film:
                if (hasFocus) {
                    UiHelper.a(v, R.drawable.shape_ff_r3);
                    contentPager.b(tabButtons.indexOf(filmTab));
                } else {
                    UiHelper.a(v, 0);
                }
                break;
            case R.id.main_page_tab_live:
                if (hasFocus) {
                    UiHelper.a(v, R.drawable.shape_ff_r3);
                    contentPager.b(tabButtons.indexOf(liveTab));
                } else {
                    UiHelper.a(v, 0);
                }
                break;
            case R.id.main_page_tab_shortvideo:
                if (hasFocus) {
                    UiHelper.a(v, R.drawable.shape_ff_r3);
                    contentPager.b(tabButtons.indexOf(shortVideoTab));
                } else {
                    UiHelper.a(v, 0);
                }
                break;
            case R.id.main_page_tab_teleplay:
                if (hasFocus) {
                    UiHelper.a(v, R.drawable.shape_ff_r3);
                    contentPager.b(tabButtons.indexOf(teleplayTab));
                } else {
                    UiHelper.a(v, 0);
                }
                break;
            case R.id.main_page_tab_variety:
                if (hasFocus) {
                    UiHelper.a(v, R.drawable.shape_ff_r3);
                    contentPager.b(tabButtons.indexOf(varietyTab));
                } else {
                    UiHelper.a(v, 0);
                }
                break;

            case R.id.main_page_tab_category:
                if (hasFocus) {
                    UiHelper.a(v, R.drawable.shape_ff_r3);
                    contentPager.b(tabButtons.indexOf(categoryTab));
                } else {
                    UiHelper.a(v, 0);
                }
                break;
            case R.id.btn_main_tab_history:
                if (hasFocus) {
                    UiHelper.a(v, R.drawable.shape_ff_r3);
                    contentPager.b(tabButtons.indexOf(historyTab));
                } else {
                    UiHelper.a(v, 0);
                }
                break;
            // Search and more share searchLabel and searchBackground. The label is cleared only
            // when focus leaves to something other than the partner button, so moving between the
            // two keeps the background and just swaps the text.
            case R.id.btn_main_page_tab_search:
                if (hasFocus) {
                    searchLabel.setText("搜索");
                    UiHelper.a(searchBackground, R.drawable.shape_ff_r3);
                }
                if (!hasFocus && !moreButton.hasFocus()) {
                    searchLabel.setText("");
                    UiHelper.a(searchBackground, 0);
                }
                break;
            case R.id.btn_main_page_tab_more:
                if (hasFocus) {
                    searchLabel.setText("更多");
                    UiHelper.a(searchBackground, R.drawable.shape_ff_r3);
                }
                if (!hasFocus && !searchButton.hasFocus()) {
                    searchLabel.setText("");
                    UiHelper.a(searchBackground, 0);
                }
                break;
            case R.id.btn_main_tab_recommend:
                if (hasFocus) {
                    UiHelper.a(v, R.drawable.shape_ff_r3);
                    contentPager.b(tabButtons.indexOf(recommendTab));
                } else {
                    UiHelper.a(v, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DOWN events are handled, and every other action returns false and falls through to
     * normal handling. ENTER or DPAD_CENTER is consumed on every view this listener is attached
     * to, even where only search and more launch something.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (!homeDataReady) {//首页数据返回之前屏蔽所有按键
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    int viewId = v.getId();
                    switch (viewId) {
                        case R.id.main_page_tab_film:
                        case R.id.main_page_tab_live:
                        case R.id.main_page_tab_shortvideo:
                        case R.id.main_page_tab_teleplay:
                        case R.id.main_page_tab_variety:
                        case R.id.main_page_tab_category:
                        case R.id.btn_main_tab_history:
                        case R.id.btn_main_tab_recommend:
                            focusCategoryTab(viewId);
                            return true;
                        case R.id.btn_main_page_tab_search:
                            // Clears any offset left from a sideways move, then slides search and
                            // more back from their spread positions to 0. Their focus id falls to
                            // the default branch of focusCategoryTab, which enters the current
                            // page's content.
                            searchLabel.setTranslationX(0);
                            searchBackground.setTranslationX(0);
                            createTranslateAnimator(searchButton, AnimType.TRANS_X, 300, -22, 0).start();
                            createTranslateAnimator(moreButton, AnimType.TRANS_X, 300, 22, 0).start();
                            focusCategoryTab(viewId);
                            return true;
                        case R.id.btn_main_page_tab_more:
                            searchLabel.setTranslationX(0);
                            searchBackground.setTranslationX(0);
                            createTranslateAnimator(moreButton, AnimType.TRANS_X, 300, -50, 0).start();
                            focusCategoryTab(viewId);
                            return true;
                    }
                }
                // Left from the first tab wraps to the more button in focusPreviousTab. From the
                // other tabs it moves one tab to the left, using the pager's a() value as the
                // index into tabButtons.
                case KeyEvent.KEYCODE_DPAD_LEFT: {

                    switch (v.getId()) {
                        case R.id.main_page_tab_film:
                        case R.id.main_page_tab_live:
                        case R.id.main_page_tab_teleplay:
                        case R.id.main_page_tab_variety:
                        case R.id.main_page_tab_category:
                        case R.id.btn_main_tab_history:
                        case R.id.btn_main_tab_recommend:
                            focusPreviousTab(contentPager.a());
                            return true;
                        case R.id.main_page_tab_shortvideo:
                            focusPreviousTab(contentPager.a());
                            return true;
                        case R.id.btn_main_page_tab_search:
                            //从搜索左移回到最后一个标签
                            ObjectAnimator ivObjectAnimator = createTranslateAnimator(searchButton, AnimType.TRANS_X, 300, -22, 0);
                            ivObjectAnimator.start();
                            ObjectAnimator objectAnimator = createTranslateAnimator(moreButton, AnimType.TRANS_X, 300, 22, 0);
                            objectAnimator.start();
                            tabButtons.get(tabButtons.size() - 1).setFocusable(true);
                            tabButtons.get(tabButtons.size() - 1).requestFocus();
                            return true;
                        case R.id.btn_main_page_tab_more:
                            //从更多左移到搜索
                            searchButton.setFocusable(true);
                            searchButton.requestFocus();
                            // The shared background slides left from an offset of 100 to 0. The
                            // label fades out over 50 ms, then at 100 ms slides from 100 to 0,
                            // then at 250 ms fades back in, so the text is hidden while it moves.
                            ObjectAnimator objectAnimator1 = createTranslateAnimator(moreButton, AnimType.TRANS_X, 300, -60, 22);
                            objectAnimator1.start();
                            ObjectAnimator objectAnimator2 = createTranslateAnimator(searchButton, AnimType.TRANS_X, 300, 0, -22);
                            objectAnimator2.start();
                            searchIconAnimator = createTranslateAnimator(searchBackground, AnimType.TRANS_X, 300, 100, 0);
                            searchIconAnimator.start();
                            createTranslateAnimator(searchLabel, AnimType.ALPHA, 50, 1, 0).start();
                            searchLabelAnimator = createTranslateAnimator(searchLabel, AnimType.TRANS_X, 50, 100, 0);
                            searchLabelAnimator.setStartDelay(100);
                            searchLabelAnimator.start();
                            ObjectAnimator searchLabelAlphaAnimator = createTranslateAnimator(searchLabel, AnimType.ALPHA, 50, 0, 1);
                            searchLabelAlphaAnimator.setStartDelay(250);
                            searchLabelAlphaAnimator.start();

                            return true;
                    }
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    switch (v.getId()) {
                        case R.id.main_page_tab_film:
                        case R.id.main_page_tab_live:
                        case R.id.main_page_tab_teleplay:
                        case R.id.main_page_tab_variety:
                        case R.id.main_page_tab_category:
                        case R.id.btn_main_tab_history:
                        case R.id.btn_main_tab_recommend:
                            focusNextTab(contentPager.a());
                            return true;
                        case R.id.main_page_tab_shortvideo:
                            focusNextTab(contentPager.a());
                            return true;
                        case R.id.btn_main_page_tab_more:
                            //从更多右移回到第一个标签
                            searchLabel.setTranslationX(0);
                            searchBackground.setTranslationX(0);

                            ObjectAnimator objectAnimator = createTranslateAnimator(moreButton, AnimType.TRANS_X, 300, -50, 0);
                            objectAnimator.start();
                            if (tabPagerAdapter.getItem(contentPager.a()) instanceof CategoryFragment) {
                                categoryPage.resetSelection();
                            }
                            if (tabButtons.size() > 0) {
                                tabButtons.get(0).setFocusable(true);
                                tabButtons.get(0).requestFocus();
                            }
                            return true;
                        case R.id.btn_main_page_tab_search:
                            // Going from search to more mirrors the left move: more slides from 22
                            // to -60, and the background and label slide right to 96 and 100
                            // instead of back to 0.
                            createTranslateAnimator(searchButton, AnimType.TRANS_X, 300, -22, 0).start();
                            createTranslateAnimator(moreButton, AnimType.TRANS_X, 300, 22, -60).start();
                            moreButton.setFocusable(true);
                            moreButton.requestFocus();
                            searchIconAnimator = createTranslateAnimator(searchBackground, AnimType.TRANS_X, 300, 0, 96);
                            searchIconAnimator.start();
                            createTranslateAnimator(searchLabel, AnimType.ALPHA, 50, 1, 0).start();
                            searchLabelAnimator = createTranslateAnimator(searchLabel, AnimType.TRANS_X, 50, 0, 100);
                            searchLabelAnimator.setStartDelay(100);
                            searchLabelAnimator.start();
                            ObjectAnimator searchLabelAlphaAnimator = createTranslateAnimator(searchLabel, AnimType.ALPHA, 50, 0, 1);
                            searchLabelAlphaAnimator.setStartDelay(250);
                            searchLabelAlphaAnimator.start();
                            return true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER: {
                    switch (v.getId()) {
                        case R.id.btn_main_page_tab_search:
                            SearchActivity.launch(this);
                            return true;
                        case R.id.btn_main_page_tab_more:
                            EventTracker.trackEvent(this, "click_about");
                            MoreActivity.launch(this);
                            return true;
                        default:
                            return true;
                    }
                }
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Scales each value except 0 and 1, truncating it to an int and replacing it with b_2.a of
     * that int. Alpha values of 0 and 1 therefore stay raw. A TRANS_X of -22 becomes b_2.a(-22),
     * while a TRANS_X of exactly 1 would stay unscaled. The values are copied first so the
     * caller's varargs array is left unchanged.
     */
    private static ObjectAnimator createTranslateAnimator(View view, AnimType animType, int duration, float... transDiff) {
        float[] translates = transDiff.clone();
        for (int i = 0; i < translates.length; i++) {
            if (translates[i] != 1 && translates[i] != 0) {
                translates[i] = b_2.a((int) translates[i]);
            }
        }
        return ObjectAnimator.ofFloat(view, animType.type, translates).setDuration(duration);
    }

    /**
     * The index passed in is the pager's a() value and is used as a position in tabButtons. From
     * the last tab, focus jumps to the search button and the search and more buttons spread apart.
     * Any other index moves focus one button to the right.
     */
    private void focusNextTab(int currentItem) {
        if (currentItem == tabButtons.size() - 1) {
            searchButton.setFocusable(true);
            searchButton.requestFocus();
            searchBackground.setTranslationX(0);
            searchLabel.setTranslationX(0);
            // Stops any stored slide that is still running, so it cannot keep writing translationX
            // after the reset just above.
            cancelSlideAnimators();
            createTranslateAnimator(searchButton, AnimType.TRANS_X, 300, 0, -22).start();
            createTranslateAnimator(moreButton, AnimType.TRANS_X, 300, 0, 22).start();
            createTranslateAnimator(searchBackground, AnimType.ALPHA, 300, 0, 1).start();
            createTranslateAnimator(searchLabel, AnimType.ALPHA, 300, 0, 1).start();
            // The tab being left keeps the shape_fa_r3 drawable passed to UiHelper.a, the same one
            // focusCategoryTab uses for the tab whose content is entered.
            UiHelper.a(tabButtons.get(currentItem), R.drawable.shape_fa_r3);
        } else {
            if (currentItem - 1 < tabButtons.size() - 1) {
                // When the next page is a category page, its selection is reset before focus
                // reaches its tab.
                if (tabPagerAdapter.getItem(currentItem + 1) instanceof CategoryFragment) {
                    categoryPage.resetSelection();
                }
            }
            tabButtons.get(currentItem + 1).setFocusable(true);
            tabButtons.get(currentItem + 1).requestFocus();
        }
    }

    private void cancelSlideAnimators() {
        if (null != searchIconAnimator) {
            searchIconAnimator.cancel();
            searchIconAnimator = null;
        }
        if (null != searchLabelAnimator) {
            searchLabelAnimator.cancel();
            searchLabelAnimator = null;
        }
    }

    /**
     * Each run resets both readiness flags and both lists, then rebuilds the history and recommend
     * pages. When UiHelper.c() returns false, only the message and the error layout are shown, and
     * the flags and lists are left as they were. The retry listener on the error layout holds this
     * activity and can drive a fresh run.
     */
    final void initTabs() {
        if (!UiHelper.c()) {
            UiHelper.f("网络未连接，请检查网络");
            showErrorLayout(true);
        } else {
            showErrorLayout(false);
            // The loading view is created once and reused. Each call shows it again on rootLayout,
            // and hideLoading removes it once both data sets are in or an error occurs.
            if (loadingView == null) {
                loadingView = new LoadingView(this);
                UiHelper.a(loadingView, R.color.white_bg);
            }
            loadingView.show(rootLayout);

            homeDataReady = false;
            tabDataReady = false;
            tabButtons.clear();
            tabPagerAdapter.setFragments((List) null);

            // History is always page 0 and recommend page 1. The optional tabs added later start
            // at index 2, and buildTabsFromData compares the page count with 3 to tell whether any
            // were added.
            tabButtons.add(historyTab);
            historyPage = new HistoryFragment();
            tabPagerAdapter.addFragment(historyPage);
            b_2.a(historyTab, 178, 104, 92, 0);
            historyTab.setOnClickListener(new HistoryTabClickListener(this));
            historyPage.setup(this, historyTab, this);
            historyPage.setDataCallback((DataCallback) this);

            recommendPage = new RecommendFragment();
            tabPagerAdapter.addFragment(recommendPage);
            tabButtons.add(recommendTab);
            b_2.a(recommendTab, 178, 104);
            recommendTab.setOnClickListener(new RecommendTabClickListener(this));
            recommendPage.setup(this, recommendTab, this, this);
            tabPagerAdapter.notifyDataSetChanged();


            Bundle extras = getIntent().getExtras();
            if (extras != null) {

                // Missing from the extras reads as 0, which selects the default branch in
                // buildTabsFromData.
                gotoCategory = extras.getInt("goto_category");


                // Data handed over in the intent is used directly. Otherwise it is fetched, and
                // the matching callback, onHomeDataLoaded or onMainTabDataLoaded, completes the
                // handshake. If both beans are present, the home block sets its flag first and the
                // tab block then sees it and builds.
                HomeRecommendData homeData = (HomeRecommendData) extras.getSerializable("EXTRA_HOME_DATA");
                if (homeData != null) {
                    recommendPage.setHomeData(homeData);
                    homeDataReady = true;
                    if (tabDataReady) {    //标签数据也能返回
                        showErrorLayout(false);
                        buildTabsFromData();
                        hideLoading();
                    }
                } else {
                    recommendPage.loadHomeData();
                }

                MainTabData mainTabData = (MainTabData) extras.getSerializable("EXTRA_MAIN_TAB_DATA");
                if (mainTabData != null && mainTabData.hasData()) {
                    tabBeans = mainTabData.getNav();
                    tabDataReady = true;
                    if (homeDataReady) {    //首页数据能返回
                        showErrorLayout(false);
                        buildTabsFromData();
                        hideLoading();
                    }
                } else {
                    // Starts as an empty list so that a later build, for instance after
                    // onTabDataError, can loop over it safely and add no extra tabs.
                    tabBeans = new ArrayList<>();
                    tabDataLoader.load();
                }

            } else {
                recommendPage.loadHomeData();
                tabBeans = new ArrayList<>();
                tabDataLoader.load();
            }

            historyPage.loadData();
            AppSetup.init();
            // The task runs 2000 ms later on rootLayout's queue, whatever state the data loads are
            // in by then.
            rootLayout.postDelayed(new DelayedInitRunnable(this), 2000);
        }
    }

    //按下键时进入对应页面的内容
    private void focusCategoryTab(int viewId) {
        // Runs when DOWN is pressed on a tab. Each tab calls its own page's entry method: loadData
        // with an empty string for film, teleplay and variety, enterContent for live, short video
        // and recommend, and focusing the list for category and history. The tab keeps the
        // shape_fa_r3 drawable. The search and more buttons enter whatever page the pager
        // currently has.
        switch (viewId) {
            case R.id.main_page_tab_film:
                filmPage.loadData("");
                UiHelper.a(filmTab, R.drawable.shape_fa_r3);
                break;
            case R.id.main_page_tab_live:
                livePage.enterContent();
                UiHelper.a(liveTab, R.drawable.shape_fa_r3);
                break;
            case R.id.main_page_tab_shortvideo:
                shortVideoPage.enterContent();
                UiHelper.a(shortVideoTab, R.drawable.shape_fa_r3);
                break;
            case R.id.main_page_tab_teleplay:
                teleplayPage.loadData("");
                UiHelper.a(teleplayTab, R.drawable.shape_fa_r3);
                break;
            case R.id.main_page_tab_variety:
                varietyPage.loadData("");
                UiHelper.a(varietyTab, R.drawable.shape_fa_r3);
                break;
            case R.id.main_page_tab_category:
                categoryPage.focusCategoryList();
                UiHelper.a(categoryTab, R.drawable.shape_fa_r3);
                break;
            case R.id.btn_main_tab_history:
                historyPage.focusHistoryList();
                UiHelper.a(historyTab, R.drawable.shape_fa_r3);
                break;
            case R.id.btn_main_tab_recommend:
                recommendPage.enterContent();
                UiHelper.a(recommendTab, R.drawable.shape_fa_r3);
                break;
            case R.id.btn_main_page_tab_search:
            case R.id.btn_main_page_tab_more:
            default:
                tabPagerAdapter.getItem(contentPager.a()).enterContent();
                break;
        }
    }

    /**
     * From index 0, focus wraps to the more button. The shared background and label are placed at
     * their right-hand offsets of 96 and 100, any running slide is cancelled, the two fade in, and
     * more slides to -60. From any other index, focus moves one tab to the left.
     */
    private void focusPreviousTab(int currentItem) {
        if (currentItem == 0) {
            moreButton.setFocusable(true);
            moreButton.requestFocus();
            searchBackground.setTranslationX(b_2.a(96));
            searchLabel.setTranslationX(b_2.a(100));
            cancelSlideAnimators();
            createTranslateAnimator(searchBackground, AnimType.ALPHA, 300, 0, 1).start();
            createTranslateAnimator(searchLabel, AnimType.ALPHA, 300, 0, 1).start();
            createTranslateAnimator(moreButton, AnimType.TRANS_X, 300, 0, -60).start();
            UiHelper.a(tabButtons.get(currentItem), R.drawable.shape_fa_r3);
        } else {
            tabButtons.get(currentItem - 1).setFocusable(true);
            tabButtons.get(currentItem - 1).requestFocus();
        }
    }

    /**
     * Moves the pager and then dispatches on the tab type string of the fragment at pageIndex, so
     * remote paging also enters the new page's content. A type string not listed here only changes
     * the page.
     */
    private void selectPage(int pageIndex, boolean isForward) {
        contentPager.b(pageIndex);
        switch (tabPagerAdapter.getItem(pageIndex).getTabType()) {
            case "mine":
                historyPage.enterContent();
                break;
            case "home":
                recommendPage.enterContent();
                break;
            case "video":
                if (isForward) {
                    categoryPage.handleKey(KeyEvent.KEYCODE_ENTER);
                } else {
                    categoryPage.selectPosition(0, 0);
                    categoryPage.focusCategoryList();
                }
                break;
            case "live":
                livePage.enterContent();
                break;
            case "film":
                filmPage.loadData("");
                break;
            case "variety":
                varietyPage.loadData("");
                break;
            case "teleplay":
                teleplayPage.loadData("");
                break;
            case "shortVideoTag":
                shortVideoPage.enterContent();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        AppUtils.getInstance().setActive(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on every back press and the field is overwritten. The callback is
        // this activity, as a DataCallback.
        exitDialog = new ExitDialog(this);
        exitDialog.setOwnerActivity(this);
        exitDialog.show();
        exitDialog.setCallback(this);
        if (UiHelper.c()) {
            if (exitMovies != null && exitMovies.size() > 0) {
                // Picks a uniform index below the list size. With 3 movies, nextInt(3) returns 0,
                // 1 or 2. An empty or null list, or UiHelper.c() returning false, shows the
                // default content instead.
                int i = new Random().nextInt(exitMovies.size());
                ExitMoviesBean exitMoviesBean = exitMovies.get(i);
                exitDialog.showMovie(exitMoviesBean);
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

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.hide(rootLayout);
        }
    }

    /**
     * The error layout is built at most once while it is showing, so repeated true calls add
     * nothing. Hiding removes it and clears the field, so the next true builds a fresh layout with
     * a new retry listener and focus request.
     */
    private void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (errorLayout == null) {
                errorLayout = new ErrorLayout(this);
                errorLayout.setOnRetryListener(new ErrorRetryListener(this));
                UiHelper.a(errorLayout, R.color.white_bg);
                errorLayout.setOffset(400);
                rootLayout.addView(errorLayout);
                b_2.a(errorLayout, -1, -1);
                errorLayout.requestFocus();
            }
        } else {
            if (errorLayout != null) {
                rootLayout.removeView(errorLayout);
                errorLayout = null;
            }
        }
    }

    @Override
    public final void onHomeDataLoaded() {
        homeDataReady = true;
        if (tabDataReady) {
            hideLoading();
            showErrorLayout(false);
            buildTabsFromData();
        }
    }

    @Override
    public final void onHomeDataError(Throwable throwable) {
        showErrorLayout(true);
        hideLoading();
    }

    /**
     * Replaces the empty list set in initTabs with the nav entries, then builds only if the home
     * data is already in.
     */
    public final void onMainTabDataLoaded(MainTabData mainTabData) {
        tabBeans = mainTabData.getNav();
        tabDataReady = true;
        if (homeDataReady) {    //首页数据能返回
            hideLoading();
            showErrorLayout(false);
            buildTabsFromData();
        }
    }


    /**
     * A tab load failure still marks the tab data ready and builds with whatever tabBeans holds.
     * If that is still the empty list from initTabs, only history and recommend remain.
     */
    public final void onTabDataError(Throwable throwable) {
        tabDataReady = true;
        if (homeDataReady) {
            hideLoading();
            showErrorLayout(false);
            buildTabsFromData();
        }
    }

    /**
     * Adds one button and one page for each known id, in the order of tabBeans. It then picks the
     * starting page and marks every new page inactive. A repeated id would append the same button
     * to tabButtons again and create a second fragment, while the view itself stays in the
     * container only once. Any exception is printed and skips the remaining steps.
     */
    private void buildTabsFromData() {
        try {

            for (MainTabData.MainTabBean tabBean : tabBeans) {
                switch (tabBean.getId()) {
                    case CLICK_ON_CATEGORY:
                        // getTitle receives a default label, one for each tab kind.
                        String title = tabBean.getTitle("分类");
                        setupTabButton(categoryTab, title);
                        tabButtons.add(categoryTab);
                        categoryPage = new CategoryFragment();
                        tabPagerAdapter.addFragment(categoryPage);
                        categoryTab.setOnClickListener(new CategoryTabClickListener(this));
                        categoryPage.setup(this, categoryTab, this, this);
                        tabPagerAdapter.notifyDataSetChanged();
                        break;
                    case CLICK_ON_LIVE:
                        String liveTitle = tabBean.getTitle("直播");
                        setupTabButton(liveTab, liveTitle);
                        livePage = new LiveFragment();
                        tabPagerAdapter.addFragment(livePage);
                        tabButtons.add(liveTab);
                        liveTab.setOnClickListener(new LiveTabClickListener(this));
                        livePage.setup(this, liveTab, this);
                        tabPagerAdapter.notifyDataSetChanged();
                        break;
                    case CLICK_ON_SHORTVIDEO:
                        String shortVideoTitle = tabBean.getTitle("短视频");
                        setupTabButton(shortVideoTab, shortVideoTitle);
                        shortVideoPage = new ShortVideoFragment();
                        tabPagerAdapter.addFragment(shortVideoPage);
                        tabButtons.add(shortVideoTab);
                        shortVideoTab.setOnClickListener(new ShortVideoTabClickListener(this));
                        shortVideoPage.setup(shortVideoTab,this);
                        tabPagerAdapter.notifyDataSetChanged();
                        break;
                    case CLICK_ON_FILM:
                        String filmTitle = tabBean.getTitle("电影");
                        setupTabButton(filmTab, filmTitle);
                        filmPage = new FilmFragment();
                        tabPagerAdapter.addFragment(filmPage);
                        tabButtons.add(filmTab);
                        filmTab.setOnClickListener(new FilmTabClickListener(this));
                        filmPage.setup(this, filmTab, this);
                        tabPagerAdapter.notifyDataSetChanged();
                        break;
                    case CLICK_ON_TEVEPLAY:
                        String teveplayTitle = tabBean.getTitle("电视剧");
                        setupTabButton(teleplayTab, teveplayTitle);
                        teleplayPage = new TeleplayFragment();
                        tabPagerAdapter.addFragment(teleplayPage);
                        tabButtons.add(teleplayTab);
                        teleplayTab.setOnClickListener(new TeleplayTabClickListener(this));
                        teleplayPage.setup(this, teleplayTab, this);
                        tabPagerAdapter.notifyDataSetChanged();
                        break;
                    case CLICK_ON_VARITY:
                        String varityTitle = tabBean.getTitle("综艺");
                        setupTabButton(varietyTab, varityTitle);
                        varietyPage = new VarietyFragment();
                        tabPagerAdapter.addFragment(varietyPage);
                        tabButtons.add(varietyTab);
                        varietyTab.setOnClickListener(new VarietyTabClickListener(this));
                        varietyPage.setup(this, varietyTab, this);
                        tabPagerAdapter.notifyDataSetChanged();
                        break;
                }
            }
            // Fewer than 3 pages means only history and recommend exist, so recommend is always
            // chosen. Otherwise the goto_category value picks a tab. If that tab was not built, or
            // the value is 0 or unknown, recommend is used instead.
            if (tabPagerAdapter.getCount() < 3) {//不足三个页面时默认选中推荐
                contentPager.b(tabButtons.indexOf(recommendTab));
                recommendTab.requestFocus();
            } else {
                switch (gotoCategory) {
                    case CLICK_ON_CATEGORY:
                        if (tabButtons.contains(categoryTab)) {
                            contentPager.b(tabButtons.indexOf(categoryTab));
                            categoryTab.requestFocus();
                        } else {
                            contentPager.b(tabButtons.indexOf(recommendTab));
                            recommendTab.requestFocus();
                        }
                        break;
                    case CLICK_ON_LIVE:
                        if (tabButtons.contains(liveTab)) {
                            contentPager.b(tabButtons.indexOf(liveTab));
                            liveTab.requestFocus();
                        } else {
                            contentPager.b(tabButtons.indexOf(recommendTab));
                            recommendTab.requestFocus();
                        }
                        break;
                    case CLICK_ON_SHORTVIDEO:
                        if (tabButtons.contains(shortVideoTab)) {
                            // The pager still moves to the short video page, but focus is left
                            // where it is.
                            contentPager.b(tabButtons.indexOf(shortVideoTab));
							/*只显示选中状态，不请求焦点*/
                            UiHelper.a(shortVideoTab, R.drawable.shape_fa_r3);
                        } else {
                            contentPager.b(tabButtons.indexOf(recommendTab));
                            recommendTab.requestFocus();
                        }
                        break;
                    case CLICK_ON_FILM:
                        if (tabButtons.contains(filmTab)) {
                            contentPager.b(tabButtons.indexOf(filmTab));
                            filmTab.requestFocus();
                        } else {
                            contentPager.b(tabButtons.indexOf(recommendTab));
                            recommendTab.requestFocus();
                        }
                        break;
                    case CLICK_ON_TEVEPLAY:
                        if (tabButtons.contains(teleplayTab)) {
                            contentPager.b(tabButtons.indexOf(teleplayTab));
                            teleplayTab.requestFocus();
                        } else {
                            contentPager.b(tabButtons.indexOf(recommendTab));
                            recommendTab.requestFocus();
                        }
                        break;
                    case CLICK_ON_VARITY:
                        if (tabButtons.contains(varietyTab)) {
                            contentPager.b(tabButtons.indexOf(varietyTab));
                            varietyTab.requestFocus();
                        } else {
                            contentPager.b(tabButtons.indexOf(recommendTab));
                            recommendTab.requestFocus();
                        }
                        break;
                    default:
                        contentPager.b(tabButtons.indexOf(recommendTab));
                        recommendTab.requestFocus();
                        break;
                }
            }
            // Walks tabBeans again instead of tabButtons, so each page created above, and only
            // those, is marked inactive. Ids outside 1 to 6 match no case.
            for (MainTabData.MainTabBean tabBean : tabBeans) {
                switch (tabBean.getId()) {
                    case CLICK_ON_CATEGORY:
                        categoryPage.setActive(false);
                        break;
                    case CLICK_ON_LIVE:
                        livePage.setActive(false);
                        break;
                    case CLICK_ON_SHORTVIDEO:
                        shortVideoPage.setActive(false);
                        break;
                    case CLICK_ON_FILM:
                        filmPage.setActive(false);
                        break;
                    case CLICK_ON_TEVEPLAY:
                        teleplayPage.setActive(false);
                        break;
                    case CLICK_ON_VARITY:
                        varietyPage.setActive(false);
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the button from any earlier parent first, since a view can have only one parent and
     * addView would throw otherwise. The child index is the page count before this tab's fragment
     * is added, so after history and recommend the first optional tab goes in at index 2. Any
     * failure is logged and the button is left as it was.
     */
    private void setupTabButton(TabButton tabButton, String title) {
        try {
            if (null != tabButton.getParent()
                    && tabButton.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) tabButton.getParent();
                parent.removeView(tabButton);
            }
            tabContainer.addView(tabButton, tabPagerAdapter.getCount());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            tabButton.setLayoutParams(layoutParams);
            UiHelper.a(tabButton, R.color.selector_tab_text_color);
            tabButton.setGravity(Gravity.CENTER);
            tabButton.setText(title);
            tabButton.setTextColor(UiHelper.e(R.color.main_tab_text));
            b_2.a(tabButton, 34.0f);
            tabButton.setPadding(0, b_2.b(-2), 0, 0);
            tabButton.setVisibility(View.VISIBLE);
            b_2.a(tabButton, 178, 104);
        } catch (Exception e) {
            Log.e(NewMainActivity.class.getSimpleName(), "initMainPageTabButtonView", e);
        }
    }

    @Override
    public final void onCategoryFocusRequested(boolean isTabNeedFoucs) {
        if (isTabNeedFoucs) {
            UiHelper.a(categoryTab, R.drawable.shape_ff_r3);
            contentPager.b(tabButtons.indexOf(categoryTab));
        }
    }

    /**
     * Stores the list reference as given. onBackPressed reads it to choose a movie.
     */
    public final void setExitMovies(List<ExitMoviesBean> exitMovies) {
        this.exitMovies = exitMovies;
    }
}
