/*
 * Drives a TV search screen with two areas: a home area holding an on-screen keyboard and a
 * hot-search grid, and a sliding result area holding a keyword list, a tab strip and a paged grid
 * of video rows. Typed text enters through onKeywordChanged, which debounces through SearchHandler
 * to refreshSearch and searchApi.loadKeyWords. The NewSearchView callbacks then fill the keyword
 * list, the tabs and the result rows, and they request the first result page for the first
 * keyword. Choosing another keyword or tab restarts paging at page 1, while scrolling or pressing
 * down near the end fetches the next page. ResourceUtil.getCachedFlag() splits input into two
 * paths: when it is true, clicks, flings, scroll paging and onBackPressed act; when it is false,
 * the D-pad handlers in onKeyDown, onInterceptKeyEvent and onUnhandledKey act.
 */
package com.tv.wellavex.ui.search.newsearch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.login.VipInfoEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.KSHorizontalGridView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.search.newsearch.adapter.NewSearchHomeAdapter;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;
import com.tv.wellavex.ui.search.newsearch.view.NewKeyboardLayout;
import com.tv.wellavex.ui.search.newsearch.view.NewSearchResultRowView;

import app.zip.collection.CollectionUtils;
import app.search.newsearch.presenter.HotSearchCallback;
import app.search.newsearch.presenter.NewSearchPresenter;
import app.search.newsearch.presenter.NewSearchView;
import app.search.adapter.SearchKeyWordAdapter;
import app.search.adapter.SearchResultAdapter;
import app.search.adapter.SearchTabAdapter;
import app.util.PlayUtils;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;
import app.crypto.PlayStats;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the presenter's view callbacks, the grids' unhandled-key and key-intercept listeners,
 * and the hot-search item callback. All screen state lives in the public fields below and is
 * changed only from these entry points.
 */
public class NewSearchActivity extends BaseActivity implements NewSearchView, BaseGridView.OnUnhandledKeyListener, HotSearchCallback, BaseGridView.OnKeyInterceptListener {

    /**
     * Bound by ButterKnife.bind in onCreate; these fields are null until then, so nothing that
     * uses them may run before binding.
     */
    @BindView(R.id.new_search_root_rl)
    public KSRelativeLayout newSearchRootRl;
    @BindView(R.id.new_search_home_rl)
    public KSRelativeLayout newSearchHomeRl;
    @BindView(R.id.new_search_hot_vgv)
    public KSVerticalGridView newSearchHotVgv;
    @BindView(R.id.new_search_keyboard_view)
    public NewKeyboardLayout newSearchKeyboardView;

    /**
     * Kept so that onDestroy can release the ButterKnife bindings.
     */
    public Unbinder unbinder;

    /**
     * Injected by createViewerComponent().inject in onCreate, which runs before any load call uses
     * it.
     */
    @Inject
    public NewSearchPresenter searchApi;

    /**
     * onTouchEvent feeds every touch to gestureDetector, which reports flings to gestureListener.
     * The detector is built in initViews from whatever gestureListener holds at that moment.
     */
    public GestureDetector gestureDetector;
    public GestureListener gestureListener;

    public NewSearchHomeAdapter hotSearchAdapter;

    public KSRelativeLayout resultLayout;
    public KSVerticalGridView keywordGrid;
    public SearchKeyWordAdapter keywordAdapter;
    public KSHorizontalGridView tabGrid;
    public SearchTabAdapter tabAdapter;
    public KSVerticalGridView resultGrid;
    public SearchResultAdapter videoResultAdapter;
    public KSRelativeLayout videoResultLayout;
    public KSRelativeLayout errorLayout;
    public KSRelativeLayout emptyLayout;
    public KSImageView leftArrow;
    public KSImageView rightArrow;
    public LoadingView loadingView;
    /**
     * Debounces searches. Every site that schedules a message first removes all pending messages,
     * so only the last request made within 250 ms runs, whatever its type.
     */
    public SearchHandler handler;
    public KSTextViewRemovePadding searchTitleText;

    /**
     * keywordList and tabList hold the lists last shown. The key and click handlers index them
     * with grid selection positions when a keyword or tab changes.
     */
    public List<NewSearchKeyWordEntity> keywordList;
    public List<NewSearchResultTabEntity> tabList;

    /**
     * keyword is sent with every search request; when it is empty, showResultLayout and
     * refreshSearch fall back to the home area. keywordType is compared against "3" to choose the
     * tab-aware request.
     */
    public String keyword = "";
    public String keywordType = "1";
    /**
     * Type of the selected tab. MSG_REQUEST_FIRST_PAGE passes it to requestFirstPage when the
     * message runs, and searchNextPage sends it directly.
     */
    public int tabType;
    /**
     * 1-based page of the result list. Each first-page request resets it to 1, each next-page
     * request increments it before the call, and the show callbacks compare it with 1 to choose
     * between replacing and appending rows.
     */
    public int page = 1;
    /**
     * Holds every row shown in resultGrid across all loaded pages. Its size sets the paging
     * thresholds in the scroll listener, in onUnhandledKey and in hasMoreResults.
     */
    public final List<SearchResultRowData> resultRows = new ArrayList<>();
    /**
     * Last selected positions seen by the key and click handlers. The value -1 means none, so the
     * first real selection always counts as a change. showSearchKeyWords and showTabs reset them
     * to 0 because they mark the first entry selected.
     */
    public int lastTabPosition = -1;
    public int lastKeywordPosition = -1;
    /**
     * Set once the last page has arrived; while it is true, neither scrolling nor D-pad down
     * requests another page.
     */
    public boolean reachedEnd = false;

    /**
     * False while slideRootLayout's animation runs. Slide requests and key-driven panel changes
     * are ignored until the animation ends.
     */
    public boolean layoutReady = true;

    /**
     * Horizontal positions of the root layout: home shown, left result panel shown (slid by 600
     * design units), right result panel shown (slid by 1120).
     */
    private static final int INITIAL_LAYOUT = 0;
    private static final int LEFT_VISIBLE = 1;
    private static final int RIGHT_VISIBLE = 2;
    public int layoutState = INITIAL_LAYOUT;

    /**
     * One row view sits inside the empty layout and the other inside the error layout.
     * showRowResult fills both with the same data.
     */
    public NewSearchResultRowView leftResultRow;
    public NewSearchResultRowView rightResultRow;

    /**
     * Both values are passed with every presenter request. pType comes from the launch intent, and
     * vipInfo is built in initParams.
     */
    public String pType = "";
    public String vipInfo = "";

    /**
     * 初始化页面参数信息
     */
    public final void initParams() {
        // Reads the extra set by startSearch; a launch without that extra leaves pType null.
        pType = getIntent().getStringExtra("ptype");
        UserInfoEntity userInfoEntity = TV_application.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            String vipListJsonStr = userInfoEntity.getVipListJsonStr();
            String vipListLog = "search vipListJsonStr:" + vipListJsonStr;
            Gson gson = new Gson();
            // Parses the stored VIP list into entities. Without user info, or with an empty list,
            // vipInfo stays "".
            List<VipInfoEntity> list = gson.fromJson(vipListJsonStr, new TypeToken<List<VipInfoEntity>>() {
            }.getType());
            if (!CollectionUtils.isEmpty(list)) {
                StringBuilder vipInfoBuilder = new StringBuilder();
                // Joins the entries as category_expiry pairs with a comma between them and none
                // after the last. For two entries A/30 and B/60 the result is A_30,B_60.
                for (int i = 0; i < list.size(); i++) {
                    VipInfoEntity vipInfoEntity = list.get(i);
                    if (i < (list.size() - 1)) {
                        vipInfoBuilder.append(vipInfoEntity.getCategory()).append("_").append(vipInfoEntity.getExpiry()).append(",");
                    } else {
                        vipInfoBuilder.append(vipInfoEntity.getCategory()).append("_").append(vipInfoEntity.getExpiry());
                    }
                }
                vipInfo = vipInfoBuilder.toString();
            }
        }
        String vipInfoLog = "search vipInfo:" + vipInfo;
    }

    public final void initHotGrid() {
        // The grid has two columns of scaled width. onKeyDown relies on this column count when it
        // treats even positions as the left column.
        newSearchHotVgv.setNumColumns(2);
        newSearchHotVgv.setColumnWidth(ScreenScaler.scaleWidth(586));
        hotSearchAdapter = new NewSearchHomeAdapter(this, this);
        newSearchHotVgv.setAdapter(hotSearchAdapter);
    }

    public final void bindLeftViews() {
        emptyLayout = findView(R.id.new_search_empty_rl);
        leftResultRow = findView(R.id.new_search_empty_result_row);
    }

    public final void initResultViews() {
        resultLayout = findView(R.id.new_search_result_rl);
        KSRelativeLayout leftSlidePanel = findView(R.id.new_search_left_panel);
        leftArrow = findView(R.id.new_search_left_arrow);
        keywordGrid = findView(R.id.new_search_keywords_vgv);
        videoResultLayout = findView(R.id.new_search_video_result_rl);
        rightArrow = findView(R.id.new_search_arrow);
        searchTitleText = findView(R.id.new_search_title_text);
        tabGrid = findView(R.id.new_search_tabs_hgv);
        resultGrid = findView(R.id.new_search_vgv);
        errorLayout = findView(R.id.new_search_error_rl);
        rightResultRow = findView(R.id.new_search_error_result_row);

        BackgroundUtil.applyBackground(leftSlidePanel,
                DrawableFactory.createGradientDrawable(0F, GradientDrawable.Orientation.TOP_BOTTOM, 0x08ffffff, 0xffffff));

        resultGrid.setTopSpace(ScreenScaler.scaleHeight(15));

        // The arrows mirror the right-swipe gestures: the left arrow returns to home, and the
        // right arrow returns from the right panel to the left one.
        leftArrow.setOnClickListener(v -> backToHome());
        rightArrow.setOnClickListener(v -> backToLeftPanel());

        keywordAdapter = new SearchKeyWordAdapter(this);
        keywordGrid.setAdapter(keywordAdapter);

        tabAdapter = new SearchTabAdapter(this);
        tabGrid.setAdapter(tabAdapter);

        videoResultAdapter = new SearchResultAdapter(this);
        resultGrid.setAdapter(videoResultAdapter);
        resultGrid.initLayoutManager(this, BaseGridView.VERTICAL);

        // All three grids report keys they did not consume to onUnhandledKey. Only the keyword and
        // tab grids also pass keys through onInterceptKeyEvent, which reacts to selection changes
        // once the key is released.
        keywordGrid.setOnUnhandledKeyListener(this);
        tabGrid.setOnUnhandledKeyListener(this);
        resultGrid.setOnUnhandledKeyListener(this);

        keywordGrid.setOnKeyInterceptListener(this);
        tabGrid.setOnKeyInterceptListener(this);

        // Touch-mode paging. When scrolling stops with the final row fully visible after a
        // downward scroll, the next page is requested, unless a page is loading or the end was
        // reached. For example, with 12 rows a last fully visible position of 11 triggers
        // searchNextPage.
        resultGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (ResourceUtil.getCachedFlag() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        String positionLog = "lastVisiblePosition:" + lastVisiblePosition;

                        if (lastVisiblePosition + 1 == resultRows.size()) {
                            if (scrolledDown && !loadingView.isAttachedToParent() && !reachedEnd) {
                                searchNextPage();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records only the direction of the latest scroll delta. Stopping after an upward
                // scroll leaves it false, so reaching the bottom by scrolling up does not page.
                scrolledDown = dy > 0;
            }
        });
    }

    public final void initViews() {
        // Attached to newSearchRootRl only while a request is in flight, so isAttachedToParent
        // serves as the busy flag for paging and focus decisions.
        loadingView = new LoadingView(this);
        loadingView.setLoadingViewParams(-1, -1, 0, 0);

        // gestureListener must already be set here; onCreate creates it before calling initViews.
        gestureDetector = new GestureDetector(this, gestureListener);

        // The keyboard is 600 design units wide, the same distance that showLeftPanel slides the
        // root by.
        ScreenScaler.setLayoutSize(newSearchKeyboardView, 600, -1);

        initHotGrid();
        initResultViews();
        bindLeftViews();
    }

    /**
     * Both requests need pType and vipInfo, so this method runs after initParams.
     */
    public final void loadInitialData() {
        searchApi.loadHotSearch(pType, vipInfo);
        searchApi.loadLikeRecommendations(pType, vipInfo, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must exist before ButterKnife.bind looks up the views, and injection
        // must come before any use of searchApi.
        setContentView(R.layout.activity_search_new);
        createViewerComponent().inject(this);
        unbinder = ButterKnife.bind(this);

        searchApi.onRadioItemSelected(this);

        // handler and gestureListener are created before initViews, which builds the
        // GestureDetector from gestureListener, and before any input can schedule a debounced
        // search.
        handler = new SearchHandler(this);
        gestureListener = new GestureListener(this);

        initParams();
        initViews();
        loadInitialData();
        PlayStats.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // D-pad keyword change. On key release after up or down, if the keyword grid's selection
        // moved, the new entry becomes the keyword and a full first-page search is scheduled 250
        // ms later, so scrolling quickly through keywords sends a single request.
        if (KeyEvent.ACTION_UP == event.getAction() &&
                (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode())) {
            if (!ResourceUtil.getCachedFlag() && keywordGrid != null) {
                int position = keywordGrid.getSelectedPosition();
                if (lastKeywordPosition != position && position != -1) {
                    lastKeywordPosition = position;

                    if (!CollectionUtils.isEmpty(keywordList)) {
                        keywordType = keywordList.get(position).getType();

                        // The first entry supplies its getPingy value as the keyword; later
                        // entries supply their title.
                        if (position == 0) {
                            keyword = keywordList.get(position).getPingy();
                        } else {
                            keyword = keywordList.get(position).getTitle();
                        }

                        if (!TextUtils.isEmpty(keyword)) {
                            if (searchTitleText != null) {
                                searchTitleText.setText(keyword);
                            }

                            if (tabGrid != null) {
                                // Resets the tab selection, because the new keyword's results
                                // start from the first tab.
                                tabGrid.setSelectedPosition(0);
                            }

                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessageDelayed(SearchHandler.MSG_SEARCH_FIRST_PAGE, 250);
                        }
                    }
                    // The event is consumed whenever the selection moved, even if the list or the
                    // keyword turned out empty.
                    return true;
                }
            }
        }

        // Tab change. On release after left or right, a moved tab selection stores its type and
        // schedules a first-page request for it. The loading view is shown at once so that the
        // paging guards see a request pending.
        if (KeyEvent.ACTION_UP == event.getAction() &&
                (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode())) {
            if (!ResourceUtil.getCachedFlag() && tabGrid != null) {
                int position = tabGrid.getSelectedPosition();
                if (lastTabPosition != position && position != -1) {
                    lastTabPosition = position;

                    if (!CollectionUtils.isEmpty(tabList)) {
                        tabType = tabList.get(position).getType();

                        showSearchLoading();
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(SearchHandler.MSG_REQUEST_FIRST_PAGE, 250);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Moves focus between the result areas and the keyboard when the focused child did not
        // consume the key. In D-pad mode, left from the first item of the empty or error row, or
        // from the home grid's left column, leaves that area.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!ResourceUtil.getCachedFlag()) {
                    if (emptyLayout.getVisibility() == View.VISIBLE && emptyLayout.hasFocus()) {
                        if (leftResultRow.hasFocusedChild()) {
                            newSearchKeyboardView.restoreFocus();
                            return true;
                        }
                    }

                    if (errorLayout.getVisibility() == View.VISIBLE && errorLayout.hasFocus()) {
                        if (rightResultRow.hasFocusedChild()) {
                            keywordGrid.requestFocus();
                            return true;
                        }
                    }

                    if (newSearchHomeRl.getVisibility() == View.VISIBLE && newSearchHomeRl.hasFocus()) {
                        // With two columns, an even selected position is in the left column. A
                        // selection of -1, or a null grid, also returns focus to the keyboard.
                        if (newSearchHotVgv == null || newSearchHotVgv.getSelectedPosition() == -1 ||
                                newSearchHotVgv.getSelectedPosition() % 2 == 0) {
                            newSearchKeyboardView.restoreFocus();
                            return true;
                        }
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                if (!ResourceUtil.getCachedFlag()) {
                    if (emptyLayout.getVisibility() == View.VISIBLE && emptyLayout.hasFocus()) {
                        newSearchKeyboardView.restoreFocus();
                        return true;
                    }

                    if (errorLayout.getVisibility() == View.VISIBLE && errorLayout.hasFocus()) {
                        keywordGrid.requestFocus();
                        return true;
                    }
                }
                break;

            // With the flag set, BACK goes to onBackPressed's panel stepping. Otherwise BACK is
            // always consumed here. From the empty layout or the home area it calls the keyboard's
            // requestDeleteFocus, and from the error layout it focuses the keyword list. From the
            // keyboard it calls handleBackPress or finishes the activity, depending on
            // hasNoRowFocus.
            case KeyEvent.KEYCODE_BACK:
                if (ResourceUtil.getCachedFlag()) {
                    onBackPressed();
                    return true;
                } else {
                    if (emptyLayout.getVisibility() == View.VISIBLE && emptyLayout.hasFocus()) {
                        newSearchKeyboardView.requestDeleteFocus();
                        return true;
                    }

                    if (errorLayout.getVisibility() == View.VISIBLE && errorLayout.hasFocus()) {
                        keywordGrid.requestFocus();
                        return true;
                    }

                    if (newSearchHomeRl.getVisibility() == View.VISIBLE && newSearchHomeRl.hasFocus()) {
                        newSearchKeyboardView.requestDeleteFocus();
                        return true;
                    }

                    if (newSearchKeyboardView.hasFocus()) {
                        if (newSearchKeyboardView.hasNoRowFocus()) {
                            newSearchKeyboardView.handleBackPress();
                        } else {
                            finish();
                        }
                        return true;
                    }
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches the activity goes through the detector, which acts only on
        // flings.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Holds the activity weakly and reacts only to flings; every other callback reports nothing
     * handled.
     */
    public static class GestureListener implements GestureDetector.OnGestureListener {

        public final WeakReference<NewSearchActivity> activityRef;

        public GestureListener(NewSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            NewSearchActivity activity = activityRef.get();
            // Flings count only in touch mode, only while the result layout is visible, and only
            // when they travel more than 30 scaled design units horizontally. A right swipe steps
            // back one panel and a left swipe steps forward. A swipe with no further panel in its
            // direction is still consumed.
            if (ResourceUtil.getCachedFlag() && activity.resultLayout.getVisibility() == View.VISIBLE) {
                if (e2.getX() - e1.getX() > ScreenScaler.scaleWidth(30)) {
                    Log.i("cq", "向右滑...");
                    //向右滑
                    if (activity.layoutState == RIGHT_VISIBLE) {
                        activity.backToLeftPanel();
                    } else if (activity.layoutState == LEFT_VISIBLE) {
                        activity.backToHome();
                    }
                    return true;
                }

                if (e1.getX() - e2.getX() > ScreenScaler.scaleWidth(30)) {
                    Log.i("cq", "向左滑...");
                    //向左滑
                    if (activity.layoutState == INITIAL_LAYOUT) {
                        activity.showLeftPanel();
                    } else if (activity.layoutState == LEFT_VISIBLE) {
                        activity.showRightPanel();
                    }
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Acts only in touch mode and steps the layout back one panel. From the right panel it
        // returns the results to the top and re-marks the current tab; from the left panel it
        // returns focus to the keyboard and re-marks the keyword. Presses during an animation are
        // ignored, and only from home does the activity close.
        if (ResourceUtil.getCachedFlag()) {
            if (layoutState == RIGHT_VISIBLE) {
                if (isLayoutReady()) {
                    backToLeftPanel();

                    if (resultGrid != null) {
                        resultGrid.scrollToPosition(0);
                    }

                    if (tabGrid != null) {
                        int position = tabGrid.getSelectedPosition();
                        selectTab(position);
                    }

                    keywordGrid.requestFocus();
                }
            } else if (layoutState == LEFT_VISIBLE) {
                if (isLayoutReady()) {
                    backToHome();

                    newSearchKeyboardView.restoreFocus();

                    if (keywordGrid != null) {
                        int position = keywordGrid.getSelectedPosition();
                        selectKeyword(position);
                    }
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void showHotSearch(List<HotSearchEntity> list) {
        hotSearchAdapter.setData(list);
        hotSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchKeyWords(List<NewSearchKeyWordEntity> list) {
        // A non-empty keyword list switches to the result layout, selects the first keyword and
        // immediately loads its results with type 0 and the current page. An empty list shows the
        // empty layout instead. This path always uses loadSearchResults, whatever the first
        // keyword's type.
        hideLoading();

        if (!CollectionUtils.isEmpty(list)) {
            showResultLayout();

            keywordList = list;

            list.get(0).setSelected(true);

            keywordAdapter.setData(list);
            keywordAdapter.notifyDataSetChanged();

            // Matches the first entry just marked selected, so onInterceptKeyEvent fires only
            // after the selection moves away from it.
            lastKeywordPosition = 0;

            keywordGrid.scrollToPosition(0);

            showSearchLoading();
            searchApi.loadSearchResults(pType, vipInfo, 0, keyword, page, true);
        } else {
            showEmptyLayout();
        }
    }

    @Override
    public void showRowResult(SearchResultRowData rowData) {
        // The same row data feeds both the empty layout and the error layout, so whichever of them
        // is visible shows it.
        if (rowData != null && leftResultRow != null) {
            leftResultRow.setData(rowData, true, keyword);
        }

        if (rowData != null && rightResultRow != null) {
            rightResultRow.setData(rowData, true, keyword);
        }
    }

    @Override
    public void showTabs(List<NewSearchResultTabEntity> list) {
        // A null or empty list still reaches the adapter and leaves tabType unchanged. A non-empty
        // list makes its first tab selected and that tab's type current.
        hideLoading();
        tabList = list;

        if (!CollectionUtils.isEmpty(list)) {
            tabList.get(0).setSelected(true);

            tabType = list.get(0).getType();
        }

        tabAdapter.setData(tabList);
        tabAdapter.notifyDataSetChanged();

        lastTabPosition = 0;
    }

    @Override
    public void showVideoList(SearchResultRowData head, List<SearchResultRowData> list) {
        // Non-empty pages go through showTabbedVideoList for end detection. An empty page means
        // nothing more is coming: reachedEnd is set and the optional head row is added, then rows
        // replace the list on page 1 or are appended on later pages.
        hideLoading();

        if (!CollectionUtils.isEmpty(list)) {
            showTabbedVideoList(head, list);
        } else {
            showResultLayout();
            videoResultLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            reachedEnd = true;

            if (head != null) {
                list.add(head);
            }

            if (page == 1) {
                resultRows.clear();
                resultRows.addAll(list);

                // The last argument tells the adapter whether a keyword other than the first is
                // selected.
                videoResultAdapter.setResults(resultRows, keyword, keywordGrid.getSelectedPosition() > 0);
                videoResultAdapter.notifyDataSetChanged();
                resultGrid.scrollToPosition(0);
            } else {
                int lastPosition = resultRows.size();
                resultRows.addAll(list);

                videoResultAdapter.setResults(resultRows, keyword, keywordGrid.getSelectedPosition() > 0);
                videoResultAdapter.notifyItemRangeChanged(lastPosition - 1, list.size() + 1);
            }
        }
    }

    @Override
    public void showTabbedVideoList(SearchResultRowData head, List<SearchResultRowData> list) {
        hideLoading();

        // A non-empty page makes the video area visible. The head row is appended only when
        // hasMoreResults reports the end, so it comes after the last page. An empty page shows the
        // error layout instead.
        if (!CollectionUtils.isEmpty(list)) {
            showResultLayout();
            videoResultLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            String isEndLog = "result isEnd:" + hasMoreResults(list);
            // Evaluated before resultRows is updated, so hasMoreResults counts the earlier pages
            // plus this one.
            if (hasMoreResults(list)) {
                reachedEnd = true;

                if (head != null) {
                    list.add(head);
                }
            } else {
                reachedEnd = false;
            }

            // Page 1 replaces all rows and scrolls to the top; later pages append to the rows
            // already shown.
            if (page == 1) {
                resultRows.clear();
                resultRows.addAll(list);

                videoResultAdapter.setResults(resultRows, keyword, keywordGrid.getSelectedPosition() > 0);
                videoResultAdapter.notifyDataSetChanged();
                resultGrid.scrollToPosition(0);
            } else {
                // lastPosition is the index where this page's rows start. The notified range
                // begins one row before it and covers list.size()+1 rows.
                int lastPosition = resultRows.size();
                resultRows.addAll(list);

                videoResultAdapter.setResults(resultRows, keyword, keywordGrid.getSelectedPosition() > 0);
                videoResultAdapter.notifyItemRangeChanged(lastPosition - 1, list.size() + 1);
            }
        } else {
            videoResultLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when no further result page has to be requested for the selected tab.
     */
    public final boolean hasMoreResults(List<SearchResultRowData> list) {
        // Treats a full row as six videos. An empty list, a last row without exactly six videos,
        // or an empty tab list yields true. Otherwise totalSize is the row count times six, plus
        // the rows of earlier pages after page 1, and it is compared with the selected tab's
        // count. For example, 3 new rows on page 2 with 3 rows already shown give totalSize 36, so
        // a count of 40 yields false and a count of 36 yields true.
        if (!CollectionUtils.isEmpty(list)) {
            SearchResultRowData rowData = list.get(list.size() - 1);

            List<NewSearchResultVideoEntity> videoEntityList = rowData.getVideoEntityList();
            if (!CollectionUtils.isEmpty(videoEntityList) && videoEntityList.size() == 6) {
                int totalSize = list.size() * 6;
                if (page > 1 && !CollectionUtils.isEmpty(resultRows)) {
                    totalSize += resultRows.size() * 6;
                }

                int position = 0;
                // Falls back to the first tab when nothing is selected.
                if (tabGrid != null && tabGrid.getSelectedPosition() != -1) {
                    position = tabGrid.getSelectedPosition();
                }
                String totalSizeLog = "totalSize:" + totalSize;
                if (!CollectionUtils.isEmpty(tabList)) {
                    String countLog = "count:" + tabList.get(position).getCount();
                    return totalSize >= tabList.get(position).getCount();
                }

            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public void showSearchError() {
        // A failed result request hides the video area and shows the error layout, leaving
        // resultRows unchanged.
        hideLoading();
        videoResultLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotSearchError() {
    }

    @Override
    public void showResultError() {

    }

    @Override
    public void showKeyWordsError() {
        // A failed keyword request is shown the same way as an empty keyword list.
        hideLoading();
        showEmptyLayout();
    }

    @Override
    public void onHotSearchLoaded(HotSearchEntity entity) {
        // An entry without an id calls the keyboard's requestDeleteFocus and types the entry's
        // title in as search text. An entry with an id opens its detail page instead.
        if (TextUtils.isEmpty(entity.getId())) {
            newSearchKeyboardView.requestDeleteFocus();
            newSearchKeyboardView.appendChar(entity.getTitle());
        } else {
            PlayUtils.openDetailPage(this,
                    entity.getIs_aqyplayer(), Integer.parseInt(entity.getFullscreen("3")), entity.getId(), "", "4");
        }
    }

    public boolean isLayoutReady() {
        return layoutReady;
    }

    /**
     * Runs the debounced searches. It holds the activity weakly, so pending delayed messages do
     * not keep a finished activity reachable, and a cleared reference drops the message.
     */
    public static class SearchHandler extends Handler {

        /**
         * MSG_SEARCH_KEYWORD reloads the keyword list. MSG_SEARCH_FIRST_PAGE loads page 1 for a
         * new keyword with type 0. MSG_REQUEST_FIRST_PAGE loads page 1 for the current tabType.
         */
        private static final int MSG_REQUEST_FIRST_PAGE = 200;
        private static final int MSG_SEARCH_FIRST_PAGE = 300;
        private static final int MSG_SEARCH_KEYWORD = 100;

        public final WeakReference<NewSearchActivity> activityRef;

        public SearchHandler(NewSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any exception from the search methods is printed and not rethrown.
            try {
                NewSearchActivity activity = activityRef.get();
                if (activity != null) {
                    switch (msg.what) {
                        case MSG_SEARCH_KEYWORD:
                            activity.refreshSearch();
                            break;

                        case MSG_REQUEST_FIRST_PAGE:
                            // tabType is read when the message runs, so the last tab chosen within
                            // the 250 ms delay wins.
                            activity.requestFirstPage(activity.tabType);
                            break;

                        case MSG_SEARCH_FIRST_PAGE:
                            activity.searchFirstPage();
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each request method shows the loading view first, because the paging guards treat an
     * attached loading view as a request in flight. keywordType "3" selects
     * loadSearchResultsWithTabs; any other value selects loadSearchResults.
     */
    public final void requestFirstPage(int type) {
        showSearchLoading();
        page = 1;

        if ("3".equals(keywordType)) {
            searchApi.loadSearchResultsWithTabs(pType, vipInfo, type, keyword, page, false);
        } else {
            searchApi.loadSearchResults(pType, vipInfo, type, keyword, page, false);
        }
    }

    /**
     * Unlike requestFirstPage, this method passes type 0 and true, the same arguments that
     * showSearchKeyWords uses for a freshly loaded keyword list.
     */
    public final void searchFirstPage() {
        showSearchLoading();
        page = 1;

        if ("3".equals(keywordType)) {
            searchApi.loadSearchResultsWithTabs(pType, vipInfo, 0, keyword, page, true);
        } else {
            searchApi.loadSearchResults(pType, vipInfo, 0, keyword, page, true);
        }
    }

    public final void searchNextPage() {
        showSearchLoading();
        // page is advanced before the call, so the request asks for the page after the rows
        // already shown.
        page++;

        if ("3".equals(keywordType)) {
            searchApi.loadSearchResultsWithTabs(pType, vipInfo, tabType, keyword, page, false);
        } else {
            searchApi.loadSearchResults(pType, vipInfo, tabType, keyword, page, false);
        }
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        if (!ResourceUtil.getCachedFlag() && keywordGrid != null && keywordGrid.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
            int position = keywordGrid.getSelectedPosition();
            // Right from the keywords opens the right panel and focuses the results, or focuses
            // the error row when the error layout is showing. Left or BACK returns to home and the
            // keyboard. Each of these re-marks the current keyword and is consumed even while an
            // animation blocks the move.
            if (KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) {
                if (isLayoutReady()) {
                    if (videoResultLayout.getVisibility() == View.VISIBLE) {
                        showRightPanel();
                        if (resultGrid != null) {
                            resultGrid.requestFocus();
                            selectKeyword(position);
                        }
                    } else if (errorLayout.getVisibility() == View.VISIBLE) {
                        rightResultRow.getFocus();
                        selectKeyword(position);
                    }
                }
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode() || KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (isLayoutReady()) {
                    backToHome();
                    newSearchKeyboardView.restoreFocus();
                    selectKeyword(position);
                }
                return true;
            }
        }

        if (!ResourceUtil.getCachedFlag() && tabGrid != null && tabGrid.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
            int position = tabGrid.getSelectedPosition();
            // On the tabs, left from the first tab, or BACK, returns to the keyword list. Down is
            // swallowed while a page is loading; otherwise the current tab is re-marked and the
            // grid moves focus down. Up is always consumed, so focus cannot leave the tab strip
            // upward.
            if ((position == 0 && KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) || KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (isLayoutReady()) {
                    backToLeftPanel();

                    selectTab(position);

                    keywordGrid.requestFocus();
                }
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                if (loadingView.isAttachedToParent()) {
                    return true;
                }


                selectTab(position);
            }
            return KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode();
        }


        if (!ResourceUtil.getCachedFlag() && resultGrid != null && resultGrid.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
            int position = resultGrid.getSelectedPosition();
            // Up from the first result row returns focus to the tab strip.
            if (position == 0 && KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) {
                tabGrid.requestFocus();

                return true;
            }

            // Left leaves the results only when the focused item is the first in its row. A
            // focused child that is not a row view counts as position 0.
            if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) {
                View focusedChild = resultGrid.getFocusedChild();
                int focusedChildPosition = 0;

                if (focusedChild instanceof NewSearchResultRowView) {
                    NewSearchResultRowView rowView = (NewSearchResultRowView) focusedChild;
                    focusedChildPosition = rowView.getFocusedChildPosition();
                }

                if (focusedChildPosition == 0) {
                    if (isLayoutReady()) {
                        backToLeftPanel();
                        keywordGrid.requestFocus();
                    }
                    return true;
                }
            }

            if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                if (loadingView.isAttachedToParent()) {
                    return true;
                }

                // Preloads the next page when focus reaches either of the last two rows. With 10
                // rows, moving down from position 8 or 9 requests more, and the key is consumed so
                // focus stays in place until the rows arrive.
                if (position >= resultRows.size() - 2 && !reachedEnd) {
                    searchNextPage();
                    return true;
                }
            }

            // BACK scrolls the results to the top and focuses the tab strip, or focuses the
            // keyword list when there is no tab grid.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                resultGrid.scrollToPosition(0);

                if (tabGrid != null) {
                    tabGrid.requestFocus();
                } else {
                    backToLeftPanel();
                    keywordGrid.requestFocus();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Touch-mode counterpart of the keyword branch of onInterceptKeyEvent. The position comes from
     * the grid selection rather than from the clicked entity, and the first-page search runs at
     * once instead of through the handler.
     */
    public void onKeywordClicked(NewSearchKeyWordEntity entity) {
        if (ResourceUtil.getCachedFlag() && keywordGrid != null) {
            int position = keywordGrid.getSelectedPosition();
            if (lastKeywordPosition != position && position != -1) {
                lastKeywordPosition = position;

                if (!CollectionUtils.isEmpty(keywordList)) {
                    keywordType = keywordList.get(position).getType();

                    if (position == 0) {
                        keyword = keywordList.get(position).getPingy();
                    } else {
                        keyword = keywordList.get(position).getTitle();
                    }

                    page = 1;
                    if (!TextUtils.isEmpty(keyword)) {
                        if (searchTitleText != null) {
                            searchTitleText.setText(keyword);
                        }

                        if (tabGrid != null) {
                            tabGrid.setSelectedPosition(0);
                        }

                        searchFirstPage();
                    }
                }
            }
        }
    }

    /**
     * Takes the type from the clicked tab and, like the D-pad path, debounces the first-page
     * request for that tab.
     */
    public void onTabClicked(NewSearchResultTabEntity entity) {
        if (ResourceUtil.getCachedFlag()) {
            tabType = entity.getType();

            showSearchLoading();
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(SearchHandler.MSG_REQUEST_FIRST_PAGE, 250);
        }
    }

    /**
     * Runs from MSG_SEARCH_KEYWORD. If the keyword was cleared during the delay, the screen
     * returns to home instead of requesting keywords.
     */
    public void refreshSearch() {
        if (TextUtils.isEmpty(keyword)) {
            hideLoading();
            onKeywordChanged("");
        } else {
            showSearchLoading();
            searchApi.loadKeyWords(pType, vipInfo, keyword);
        }
    }

    /**
     * Entry point for the search text, and PlayStats.searchKeyword is updated either way. Empty
     * text shows the home area and empties resultRows plus the keyword, tab and result adapters.
     * Other text hides home, shows the title and the loading view, and schedules
     * MSG_SEARCH_KEYWORD, replacing any request still pending.
     */
    public void onKeywordChanged(String input) {
        keyword = input;
        page = 1;
        PlayStats.searchKeyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            newSearchHomeRl.setVisibility(View.VISIBLE);

            resultLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            resultRows.clear();

            if (keywordGrid != null) {
                keywordAdapter.setData(null);
                keywordAdapter.notifyDataSetChanged();
            }

            if (tabAdapter != null) {
                tabAdapter.setData(null);
                tabAdapter.notifyDataSetChanged();
            }

            if (videoResultAdapter != null) {
                videoResultAdapter.setResults(null, "", false);
                videoResultAdapter.notifyDataSetChanged();
            }
        } else {
            newSearchHomeRl.setVisibility(View.GONE);

            if (searchTitleText != null) {
                searchTitleText.setText(keyword);
            }

            if (tabGrid != null) {
                tabGrid.setSelectedPosition(0);
            }

            showSearchLoading();

            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(SearchHandler.MSG_SEARCH_KEYWORD, 250);
        }
    }

    /**
     * Picks the starting focus from what is visible: the hot grid on the home area, the empty
     * layout's row, or the keyword list after sliding to the left panel. The slide is skipped
     * while an animation or a request is in progress.
     */
    public void requestInitialFocus() {
        if (newSearchHomeRl.getVisibility() == View.VISIBLE) {
            if (newSearchHotVgv != null) {
                newSearchHotVgv.requestFocus();
            }
        } else if (!TextUtils.isEmpty(keyword) && emptyLayout.getVisibility() == View.VISIBLE) {
            leftResultRow.getFocus();
        } else if (!TextUtils.isEmpty(keyword) && resultLayout.getVisibility() == View.VISIBLE &&
                isLayoutReady() && !loadingView.isAttachedToParent()) {
            showLeftPanel();
            if (keywordGrid != null) {
                keywordGrid.requestFocus();
            }
        }
    }

    /**
     * The loading view is always attached to and removed from newSearchRootRl, so it moves with
     * the sliding root layout.
     */
    public final void showSearchLoading() {
        loadingView.addToParent(newSearchRootRl);
    }

    public final void hideLoading() {
        loadingView.removeFromParent(newSearchRootRl);
    }

    public final void showEmptyLayout() {
        newSearchHomeRl.setVisibility(View.GONE);

        resultLayout.setVisibility(View.GONE);

        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With an empty keyword, this resets to the home area through onKeywordChanged instead of
     * showing results.
     */
    public final void showResultLayout() {
        if (!TextUtils.isEmpty(keyword)) {
            newSearchHomeRl.setVisibility(View.GONE);

            emptyLayout.setVisibility(View.GONE);

            resultLayout.setVisibility(View.VISIBLE);
        } else {
            onKeywordChanged(keyword);
        }
    }

    /**
     * Each panel method changes layoutState, its arrow and the loading view offset only when
     * slideRootLayout actually starts an animation. The two arguments are the design-unit
     * positions the root slides from and to.
     */
    public void showRightPanel() {
        if (slideRootLayout(600, 1120)) {
            layoutState = RIGHT_VISIBLE;
            rightArrow.setVisibility(View.VISIBLE);
            loadingView.setLoadingViewParams(-1, -1, 1120, 0);
        }
    }

    public void showLeftPanel() {
        if (slideRootLayout(0, 600)) {
            layoutState = LEFT_VISIBLE;
            leftArrow.setVisibility(View.VISIBLE);
            loadingView.setLoadingViewParams(-1, -1, 600, 0);
        }
    }

    public void backToLeftPanel() {
        if (slideRootLayout(1120, 600)) {
            layoutState = LEFT_VISIBLE;
            rightArrow.setVisibility(View.GONE);
            loadingView.setLoadingViewParams(-1, -1, 600, 0);
        }
    }

    public void backToHome() {
        if (slideRootLayout(600, 0)) {
            layoutState = INITIAL_LAYOUT;
            leftArrow.setVisibility(View.GONE);
            loadingView.setLoadingViewParams(-1, -1, 0, 0);
        }
    }

    /**
     * Slides the root left by the given design units, which are converted with ScreenScaler and
     * negated, so larger offsets reveal content further right: 0 shows home, 600 the left panel
     * and 1120 the right panel. The animation lasts 400 ms and holds layoutReady false until it
     * ends. A call while an animation runs returns false and changes nothing. The vertical
     * animator moves from 0 to 0, so only X changes.
     */
    public boolean slideRootLayout(int startOffset, int endOffset) {
        if (isLayoutReady() && newSearchRootRl != null) {
            float startX = -ScreenScaler.scaleWidth(startOffset);
            float endX = -ScreenScaler.scaleWidth(endOffset);

            ObjectAnimator translationX = ObjectAnimator.ofFloat(newSearchRootRl, "translationX", startX, endX);

            float startY = 0F;
            float endY = 0F;
            ObjectAnimator translationY = ObjectAnimator.ofFloat(newSearchRootRl, "translationY", startY, endY);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationX, translationY);
            animatorSet.setDuration(400);

            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    layoutReady = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    layoutReady = true;
                }
            });
            animatorSet.start();

            return true;
        }
        return false;
    }

    /**
     * Launches the screen with the ptype extra that initParams reads.
     */
    public static void startSearch(Context context, String ptype) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        intent.putExtra("ptype", ptype);
        context.startActivity(intent);
    }

    /**
     * getOrNull guards the position, so -1 or a position beyond the list does nothing. Otherwise
     * the entry is marked selected and only its item is redrawn.
     */
    public final void selectKeyword(int position) {
        if (keywordGrid != null && !CollectionUtils.isEmpty(keywordList)) {
            NewSearchKeyWordEntity keywordEntity = CollectionUtils.getOrNull(keywordList, position);
            if (keywordEntity == null) {
                return;
            }

            keywordList.get(position).setSelected(true);
            keywordAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Works like selectKeyword, applied to the tab list and tab adapter.
     */
    public final void selectTab(int position) {
        if (tabGrid != null && !CollectionUtils.isEmpty(tabList)) {
            NewSearchResultTabEntity tabEntity = CollectionUtils.getOrNull(tabList, position);
            if (tabEntity == null) {
                return;
            }

            tabList.get(position).setSelected(true);
            tabAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getDesignWidth() {
        return 3040;
    }
}
