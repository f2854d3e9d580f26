/*
 * Shows a paged play-history grid beside a two-tab nav list, with film history on tab 0 and
 * short-video history on tab 1. onCreate lays out the views, builds the tabs and calls loadData,
 * which asks PlayRecordPresenter for the current page of the current tab. onHistoryLoaded and
 * onShortVideoHistoryLoaded accept a reply only when its flag matches currentNav. They build a new
 * adapter on page 1, append on later pages, then advance page. The flags loading, showingRetry and
 * noData are set by those callbacks and by the failure and clear paths, and dispatchKeyEvent uses
 * them to decide where D-pad focus may move; tab changes and retry reset page to 1 before
 * reloading.
 */
package com.tv.wellavex.ui.main.history.playrecord;

import android.os.Bundle;
import android.support.a.a.UiHelper;
import android.support.v4.app.LayoutScaler;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.leanback.googlebase.GridSelectionListener;
import com.tv.wellavex.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.classify.view.LeftNavListener;
import com.tv.wellavex.ui.main.base.BaseActivity;
import com.tv.wellavex.ui.main.history.HistoryCallback;
import com.tv.wellavex.ui.main.history.HistoryMenuDialog;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.history.collect.adapter.CollectLeftNavAdapter;
import com.tv.wellavex.ui.main.history.model.HistoryListData;
import com.tv.wellavex.ui.main.history.playrecord.adapter.HistoryRecordAdapter;
import com.tv.wellavex.ui.main.history.playrecord.adapter.ShortVideoHistoryAdapter;
import app.ui.dialog.presenter.PlayRecordPresenter;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.dataUtil.SpUtil$SpKey;

import java.util.ArrayList;
import java.util.List;

public class PlayRecordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, GridSelectionListener, LeftNavListener, HistoryCallback {
    private ImageView backButton;
    private DalsariaRecyclerView navRecyclerView;
    private VerticalGridView gridView;
    private View dividerView;
    private ImageView menuButton;
    private TextView titleView;
    private ImageView errorImage;
    private RelativeLayout contentLayout;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private Button retryButton;
    private LoadingView loadingView;
    private CollectLeftNavAdapter navAdapter;
    private List<CollectLeftNavData> navList;
    private PlayRecordPresenter presenter;
    /**
     * Index of the selected tab in navList: 0 loads film history and 1 loads short-video history;
     * it is also compared with the flag of each reply.
     */
    int currentNav = 0;
    /**
     * Next page to request; 1 means the reply replaces the adapter, and each accepted reply adds
     * one.
     */
    int page = 1;
    /**
     * Set by the retry button and cleared by a tab change; when set, a successful first page puts
     * the current tab back to its normal look.
     */
    private boolean fromRetry = false;
    HistoryRecordAdapter historyAdapter;
    /**
     * True from loadData until a reply or failure arrives; while true, right key presses are
     * swallowed and the menu key opens nothing.
     */
    boolean loading = false;
    ShortVideoHistoryAdapter shortVideoAdapter;
    /**
     * True while the retry layout is shown; it changes how the up, left and right keys move focus.
     */
    private boolean showingRetry = false;
    /**
     * Derived from currentNav in loadData; picks four or five columns and decides which load
     * callback accepts data.
     */
    private boolean isShortVideo = false;
    /**
     * True after a failed first page or a successful clear; it blocks moving right from the nav
     * list and the menu key.
     */
    private boolean noData = false;
    /**
     * Page count from the last accepted reply; the film tab only updates it when a user id is
     * saved.
     */
    int totalPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968622);
        this.presenter = new PlayRecordPresenter(this);
        this.menuButton = (ImageView) findViewById(2131558809);
        this.errorImage = (ImageView) findViewById(2131558812);
        this.dividerView = findViewById(2131558808);
        this.titleView = (TextView) findViewById(2131558807);
        this.backButton = (ImageView) findViewById(2131558806);
        this.navRecyclerView = (DalsariaRecyclerView) findViewById(2131558810);
        this.gridView = (VerticalGridView) findViewById(2131558811);
        this.contentLayout = (RelativeLayout) findViewById(2131558813);
        this.emptyLayout = (RelativeLayout) findViewById(2131558814);
        this.emptyText = (TextView) findViewById(2131558815);
        this.retryButton = (Button) findViewById(2131558816);
        this.loadingView = new LoadingView(this);
        UiHelper.a(this.errorImage, 2130837910);
        UiHelper.a(this.retryButton, 2130837648);
        // Gravity 17 is CENTER; visibility 8 is GONE, so the menu button stays hidden until a
        // first page loads.
        this.emptyText.setGravity(17);
        UiHelper.a((View) this.menuButton, 2130837889);
        this.menuButton.setVisibility(8);
        LayoutScaler.b(this.menuButton, 207, 37, 1570, 50);
        LayoutScaler.b(this.retryButton, 242, 110, 650, 510);
        LayoutScaler.b(this.emptyText, -1, -2, 0, 420);
        LayoutScaler.b(this.emptyLayout, -1, -1, 330, 0);
        LayoutScaler.b(this.titleView, -2, -2, 65, 31);
        LayoutScaler.b(this.navRecyclerView, 220, 202, 48, 439);
        LayoutScaler.b(this.backButton, 20, 37, 37, 40);
        LayoutScaler.b(this.dividerView, 2, 900, 303, 136);
        LayoutScaler.b(this.errorImage, 360, 371, 932, 354);
        LayoutScaler.b(this.gridView, 1476, -2, 360, 60);
        LayoutScaler.b(this.contentLayout, 1440, -2, 360, 0);
        LayoutScaler.b(this.retryButton, 242, 110, 650, 510);
        LayoutScaler.b(this.emptyLayout, -1, -1, 330, 0);
        LayoutScaler.b(this.emptyText, -1, -2, 0, 420);
        LayoutScaler.a(this.titleView, 38.0f);
        LayoutScaler.a(this.emptyText, 38.0f);
        LayoutScaler.a(this.retryButton, 38.0f);
        this.gridView.setPadding(LayoutScaler.a(15), LayoutScaler.b(15), LayoutScaler.a(15), LayoutScaler.b(15));
        this.navRecyclerView.setPadding(0, LayoutScaler.b(5), 0, LayoutScaler.b(5));
        this.gridView.setVerticalSpacing(LayoutScaler.b(-14));
        this.gridView.setHorizontalSpacing(LayoutScaler.a(-16));
        this.gridView.setKeyInterval(150);
        this.gridView.setPadding(LayoutScaler.a(15), LayoutScaler.b(15), LayoutScaler.a(15), LayoutScaler.b(15));
        // Runs while isShortVideo is still false, so the grid starts in the five-column film
        // layout.
        updateGridLayout();
        this.retryButton.setOnClickListener(this);
        this.retryButton.setOnFocusChangeListener(this);
        this.menuButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.menuButton.setOnFocusChangeListener(this);
        this.navRecyclerView.setGridSelectionListener((GridSelectionListener) this);
        this.gridView.setOnScrollListener(new PlayRecordScrollListener(this));
        // When UiHelper.c() is true, the grid gets a GridLayoutManager with 5 columns for nav 0 or 4
        // otherwise, plus a second scroll listener.
        if (UiHelper.c()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, this.currentNav == 0 ? 5 : 4);
            gridLayoutManager.a(1);
            this.gridView.setLayoutManager(gridLayoutManager);
            this.gridView.setOnScrollListener(new PlayRecordGridScrollListener(this));
        }
        // List order defines the tab indices: position 0 is the film tab and position 1 the
        // short-video tab, matching the currentNav values loadData handles.
        this.navList = new ArrayList<>();
        CollectLeftNavData filmNav = new CollectLeftNavData("影片", true, 0);
        CollectLeftNavData shortVideoNav = new CollectLeftNavData("短视频", true, 1);
        this.navList.add(filmNav);
        this.navList.add(shortVideoNav);
        this.navAdapter = new CollectLeftNavAdapter();
        this.navAdapter.setListener(this);
        this.navAdapter.setData(this.navList);
        this.navRecyclerView.setAdapter(this.navAdapter);
        // In the UiHelper.c() mode the starting tab is marked selected up front.
        if (UiHelper.c() && this.currentNav < this.navList.size() && this.navAdapter != null) {
            this.navList.get(this.currentNav).setNormal(false);
            this.navAdapter.setSelectedIndex(this.currentNav);
        }
        // The first request goes out for tab 0, page 1.
        loadData();
    }

    /**
     * Starts a request for the current page of the current tab: it clears the retry and empty
     * views and shows the loading view over contentLayout. It sets isShortVideo before the call so
     * the matching callback accepts the reply. A currentNav other than 0 or 1 requests nothing.
     */
    final void loadData() {
        this.loading = true;
        this.showingRetry = false;
        this.emptyLayout.setVisibility(8);
        this.loadingView.show(this.contentLayout);
        this.errorImage.setVisibility(8);
        this.isShortVideo = this.currentNav == 1;
        if (this.currentNav == 0) {
            this.presenter.loadHistory(this.page);
        } else if (1 == this.currentNav) {
            this.presenter.loadShortVideo(this.page);
        }
    }

    private void hideLoading() {
        this.loadingView.hide(this.contentLayout);
    }

    // Short videos are laid out in four columns, films in five.
    private void updateGridLayout() {
        LayoutScaler.b(this.gridView, this.isShortVideo ? 1490 : 1476, -2, 330, 101);
        this.gridView.setHorizontalSpacing(LayoutScaler.a(this.isShortVideo ? -28 : -16));
        this.gridView.setupColumns(this, this.isShortVideo ? 4 : 5);
        this.gridView.setNumColumns(!this.isShortVideo ? 5 : 4);
        this.gridView.setItemSpacing(LayoutScaler.a(this.isShortVideo ? 386 : 302));
    }

    @Override
    public void onClick(View v) {
        // The ids are the same ones looked up in onCreate: back finishes, menu opens the dialog,
        // and retry reloads.
        switch (v.getId()) {
            case 2131558806:
                finish();
                return;
            case 2131558809:
                showMenuDialog();
                return;
            case 2131558816:
                // Retry restarts at page 1 so the reply builds a new adapter, and fromRetry
                // restores the tab's normal look once it succeeds.
                this.page = 1;
                this.fromRetry = true;
                loadData();
                return;
            default:
                return;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == this.menuButton) {
            if (hasFocus) {
                UiHelper.a((View) this.menuButton, 2130838030);
            } else {
                UiHelper.a((View) this.menuButton, 2130838031);
            }
        }
        if (v == this.retryButton) {
            UiHelper.a(this.retryButton, hasFocus ? 2130837648 : 2130837647);
        }
    }

    /**
     * Accepts a film page only if its flag equals currentNav and the film tab is active. For
     * example, a tab 0 reply that arrives after a switch to tab 1 is ignored and leaves loading
     * unchanged.
     */
    public final void onHistoryLoaded(HistoryListData data) {
        if (this.currentNav == data.flag && !this.isShortVideo) {
            hideLoading();
            this.loading = false;
            if (SaveSet.hasValue(SpUtil$SpKey.USER_ID)) {
                this.totalPage = data.page_total;
            }
            this.gridView.setVisibility(0);
            updateGridLayout();
            // Page 1 replaces the adapter; later pages append to the adapter that page 1 built, so
            // they depend on it existing.
            if (this.page == 1) {
                this.historyAdapter = new HistoryRecordAdapter();
                this.historyAdapter.setData(data.historyList);
                this.gridView.setAdapter(this.historyAdapter);
                if (this.fromRetry) {
                    setCurrentNavNormal(true);
                }
                this.menuButton.setVisibility(0);
            } else {
                this.historyAdapter.addData(data.historyList);
            }
            // Advances so the next loadData asks for the following page: after a page 1 reply,
            // page is 2.
            this.page++;
        }
    }

    /**
     * Only a failed first page shows the error image and hides the grid; a later failure just
     * stops the spinner and keeps the loaded items. Visibility 4 (INVISIBLE) keeps the grid's
     * space in the layout.
     */
    public final void onLoadFailed() {
        hideLoading();
        this.loading = false;
        if (this.page == 1) {
            // With noData set, right from the nav list and the menu key do nothing.
            this.noData = true;
            this.menuButton.setVisibility(8);
            this.gridView.setVisibility(4);
            this.errorImage.setVisibility(0);
        }
    }

    /**
     * Like onLoadFailed, it changes the views only for page 1; here noData is set false and focus
     * moves to the retry button.
     */
    public final void showRetryLayout() {
        this.loading = false;
        hideLoading();
        if (1 == this.page) {
            this.menuButton.setVisibility(8);
            this.noData = false;
            this.gridView.setVisibility(4);
            setCurrentNavNormal(false);
            this.showingRetry = true;
            this.emptyLayout.setVisibility(0);
            this.retryButton.requestFocus();
        }
    }

    /**
     * Does nothing when navList is null or empty or currentNav is out of range.
     */
    private void setCurrentNavNormal(boolean normal) {
        if (!(this.navList == null || this.navList.isEmpty() || this.currentNav >= this.navList.size() || this.currentNav < 0)) {
            CollectLeftNavData navData = this.navList.get(this.currentNav);
            if (navData != null) {
                navData.setNormal(normal);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == 0) {
            switch (event.getKeyCode()) {
                case 4:
                    finish();
                    return true;
                case 19:
                    // While the retry layout shows, up is swallowed unless the nav list has focus,
                    // so focus cannot leave the retry area upward.
                    if (this.showingRetry && this.navRecyclerView != null && !this.navRecyclerView.hasFocus()) {
                        return true;
                    }
                    break;
                case 21:
                    // Left at the first column moves to the nav list: with five columns, positions
                    // 0, 5 and 10 leave a remainder of 0, and with four short-video columns,
                    // positions 0, 4 and 8 do. The child count check skips an empty grid.
                    if (this.gridView != null && this.gridView.hasFocus() && this.gridView.getSelectedPosition() % (this.isShortVideo ? 4 : 5) == 0 && this.gridView.getChildCount() > 0) {
                        setCurrentNavNormal(true);
                        this.navRecyclerView.requestFocus();
                        return true;
                    } else if (this.showingRetry) {
                        setCurrentNavNormal(true);
                        this.navRecyclerView.requestFocus();
                        return true;
                    }
                    break;
                case 22:
                    // No right move is allowed while a request runs, unless the retry layout is
                    // showing.
                    if (this.loading && !this.showingRetry) {
                        return true;
                    }
                    // From the nav list, right moves to the grid only when noData is false; with
                    // noData true the key is swallowed.
                    if (!(this.navRecyclerView == null || !this.navRecyclerView.hasFocus() || this.noData)) {
                        setCurrentNavNormal(false);
                        this.gridView.requestFocus();
                        return true;
                    } else if (this.navRecyclerView == null || !this.navRecyclerView.hasFocus() || !this.noData) {
                        if (this.navRecyclerView != null && this.navRecyclerView.hasFocus() && this.showingRetry) {
                            setCurrentNavNormal(false);
                            this.retryButton.requestFocus();
                            return true;
                        }
                    } else {
                        return true;
                    }
                    break;
                case 82:
                    // The menu key is always consumed, but it opens the dialog only when items are
                    // loaded and no request or retry is pending.
                    if (!(this.noData || this.showingRetry || this.loading)) {
                        showMenuDialog();
                    }
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void showMenuDialog() {
        // Menu type 3 is used for the film tab and 4 otherwise; the activity is passed as the
        // HistoryCallback for the dialog's results.
        HistoryMenuDialog menuDialog = new HistoryMenuDialog(this);
        menuDialog.show();
        menuDialog.setMenuType(this.currentNav == 0 ? 3 : 4);
        menuDialog.setCallback(this);
    }

    @Override
    public final boolean onNavKeyUp(KeyEvent event) {
        // Only reacts on key-up and when UiHelper.c() is false. A tab change resets paging and the error
        // state before reloading.
        if (event.getAction() == 1 && !UiHelper.c()) {
            int currentSelect = this.navRecyclerView.getSelectedPosition();
            if (this.currentNav != currentSelect) {
                // For a position past the end of navList, currentNav still changes and true is
                // returned, but no load starts.
                this.currentNav = this.navRecyclerView.getSelectedPosition();
                if (!(this.navList == null || this.navList.isEmpty() || currentSelect >= this.navList.size())) {
                    this.page = 1;
                    this.fromRetry = false;
                    this.noData = false;
                    this.errorImage.setVisibility(4);
                    loadData();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onNavChanged(int currentSelect) {
        // Ignores reselecting the same tab and any index outside navList. On a change it moves the
        // selected look from the old tab to the new one, resets paging and error state, and
        // reloads page 1.
        if (this.currentNav != currentSelect && this.navList != null && !this.navList.isEmpty() && currentSelect < this.navList.size() && this.currentNav < this.navList.size() && this.navAdapter != null) {
            this.navList.get(this.currentNav).setNormal(true);
            this.navList.get(currentSelect).setNormal(false);
            this.navAdapter.clearSelection();
            this.currentNav = currentSelect;
            this.page = 1;
            this.fromRetry = false;
            this.noData = false;
            this.emptyLayout.setVisibility(8);
            loadData();
        }
    }

    public final void onShortVideoHistoryLoaded(ShortVideoHistoryRecordInfo info) {
        this.errorImage.setVisibility(8);
        // Uses the same flag check as the film callback, but the error image is hidden even for a
        // stale reply, and totalPage is taken without the saved user id check.
        if (this.currentNav == info.getFlag() && this.isShortVideo) {
            this.totalPage = info.getTotalPage();
            hideLoading();
            this.loading = false;
            this.gridView.setVisibility(0);
            updateGridLayout();
            if (1 == this.page) {
                this.shortVideoAdapter = new ShortVideoHistoryAdapter();
                this.shortVideoAdapter.setData(info.getItems());
                this.gridView.setAdapter(this.shortVideoAdapter);
                this.menuButton.setVisibility(0);
                if (this.fromRetry) {
                    setCurrentNavNormal(true);
                }
            } else {
                this.shortVideoAdapter.addData(info.getItems());
            }
            this.page++;
        }
    }

    @Override
    public final void onClearSucceeded() {
        this.page = 1;
        this.noData = true;
        this.menuButton.setVisibility(8);
        this.gridView.setVisibility(8);
        this.navRecyclerView.requestFocus();
        this.errorImage.setVisibility(0);
    }

    @Override
    public final void onClearFailed() {
        UiHelper.d("清空记录失败");
    }
}
