/*
 * Shows the user's collections on a TV screen in three tabs chosen from a left navigation list,
 * and moves D-pad focus between that list, a paged grid and a refresh panel. loadCurrentTab sends
 * the request for currentTab and pageIndex to CollectPagePresenter for tabs 0 and 1, or to the
 * injected short-video presenter for tab 2. Results come back through the view callbacks
 * showCollects, showStatus and showError. Short-video pages are treated as 20 items: each page
 * shown advances pageIndex, and selecting or scrolling near the end of the grid asks for the next
 * page while hasMore is true. Flags such as isLoading, isNoData and isButtonFocused are shared by
 * the callbacks and key handlers and decide where keys send focus.
 */
package com.tv.wellavex.ui.main.mine.collect;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.mine.ShortVideoCollectInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.NewNoDataView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;

import app.ui.dialog.DeleteRecordDialog;
import app.mine.collect.adapter.CollectAdapterStub;
import app.mine.collect.adapter.CollectEmptyAdapter;
import app.mine.collect.adapter.LeftNavAdapter;
import app.mine.collect.adapter.ShortVideoAdapter;
import app.mine.collect.presenter.CollectPagePresenter;
import app.mine.collect.presenter.ShortVideoCollectPresenterImpl;
import app.mine.collect.presenter.ShortVideoCollectView;
import net.calnovan.NetworkUtil2;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class CollectActivity extends BaseActivity implements View.OnClickListener, BaseGridView.OnKeyInterceptListener, View.OnFocusChangeListener, DeleteRecordDialog.DeleteListener, ShortVideoCollectView, LeftNavAdapter.OnItemClickListener {
    public DalsariaRecyclerView leftNavView;
    public LeftNavAdapter leftNavAdapter;

    public ImageView backIcon;
    public TextView backText;
    public ImageView filterIcon;

    public VerticalGridView gridView;
    public NewNoDataView noDataView;
    public RelativeLayout loadingLayout;
    public RelativeLayout sideLayout;
    public TextView hintText;
    public Button refreshButton;

    public CollectAdapterStub movieAdapter;
    public ShortVideoAdapter shortVideoAdapter;
    public CollectEmptyAdapter topicAdapter;

    public LoadingView loadingView;

    public List<CollectLeftNavData> navList;

    /**
     * Index of the active tab, matching the nav entries' positions 0 to 2; updateCurrentNavState
     * also uses it to index navList.
     */
    public int currentTab = 0;
    /**
     * Next page to request, starting at 1. Tab switches, refresh and dialog confirmation reset it
     * to 1, and showCollectList increments it after each page it shows.
     */
    public int pageIndex = 1;
    /**
     * Recomputed by loadCurrentTab. True selects the 3-column grid and the 3-column math in the
     * key handlers; false selects the 5-column grid.
     */
    public boolean isTabNotMovie = false;
    /**
     * Set when a request starts and cleared in showError, showStatus and showCollects; the paging
     * triggers and the right key check it.
     */
    public boolean isLoading = false;
    /**
     * True while the refresh panel is shown after a failed first page. The key handlers then move
     * left, right and up between the nav and the refresh button.
     */
    public boolean isButtonFocused = false;
    /**
     * True while the current tab shows the empty view. The menu key then opens no dialog, and the
     * right key stays on the nav.
     */
    public boolean isNoData = false;
    /**
     * Set by the refresh button, so that a successful first page puts the current nav entry back
     * to its normal state.
     */
    public boolean isRefreshing = false;

    public int maxPage = 0;
    /**
     * Cleared when a page brings fewer than 20 items; both paging triggers stop requesting more
     * while it is false.
     */
    public boolean hasMore = true;

    public CollectPagePresenter collectPresenter;
    @Inject
    public ShortVideoCollectPresenterImpl shortVideoPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2131427365);
        // Injection must come before attachView, because shortVideoPresenter is null until this
        // call fills it.
        createViewerComponent().inject(this);
        shortVideoPresenter.attachView(this);


        // Scales the whole content tree once, before the individual views are adjusted below.
        ScreenScaler.scaleViewTree(findViewById(R.id.content));
        collectPresenter = new CollectPagePresenter(this);

        // initViews must run first, because the later steps and loadCurrentTab use the views and
        // the loadingView it creates.
        initViews();
        setupLayout();
        bindListeners();
        initLeftNav();

        loadCurrentTab();
    }

    public final void initViews() {

        backIcon = (ImageView) findViewById(R.id.back_icon);
        backText = (TextView) findViewById(R.id.tv_back);
        filterIcon = (ImageView) findViewById(R.id.iv_filter);
        leftNavView = (DalsariaRecyclerView) findViewById(R.id.collect_recycle);
        gridView = (VerticalGridView) findViewById(R.id.vg_collect);
        noDataView = (NewNoDataView) findViewById(R.id.no_data);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        sideLayout = (RelativeLayout) findViewById(R.id.layout_side);
        hintText = (TextView) findViewById(R.id.tv_hint);
        refreshButton = (Button) findViewById(R.id.btn_refresh);

        loadingView = new LoadingView(this);

        BackgroundUtil.setBackground(filterIcon, 2131165890);
        BackgroundUtil.setBackground(refreshButton, 2131165385);
        hintText.setGravity(Gravity.CENTER);
        filterIcon.setVisibility(View.GONE);
        gridView.setTopSpace(ScreenScaler.scaleHeight(15));
    }

    /**
     * configureGridLayout sets the horizontal margin and padding again with tab-dependent values,
     * so only the vertical margin set here stays.
     */
    public final void setupLayout() {
        gridView.setVerticalMargin(ScaleFacade.scaleVertical(36));
        gridView.setHorizontalMargin(ScaleFacade.scaleWidth(-22));
        gridView.setPadding(ScaleFacade.scaleWidth(15), ScaleFacade.scaleVertical(20), ScaleFacade.scaleWidth(15), ScaleFacade.scaleVertical(15));
        configureGridLayout();
    }

    /**
     * Applies the current tab's columns: 3 columns of scaled width 428 when isTabNotMovie is true,
     * otherwise 5 columns of 278. showCollects calls it for every page, but initLayoutManager runs
     * only while pageIndex is 1, so later pages keep the existing layout manager.
     */
    public final void configureGridLayout() {

        ScreenScaler.setLayoutMargins(gridView, -1, -2, 360, 101);
        gridView.setHorizontalMargin(ScaleFacade.scaleWidth(isTabNotMovie ? 35 : 22));

        if (pageIndex == 1) {
            gridView.initLayoutManager(this, isTabNotMovie ? 3 : 5);
        }

        gridView.setNumColumns(isTabNotMovie ? 3 : 5);
        gridView.setColumnWidth(ScaleFacade.scaleWidth(isTabNotMovie ? 428 : 278));
        gridView.setPadding(ScaleFacade.scaleWidth(isTabNotMovie ? 54 : 30), ScaleFacade.scaleVertical(35),
                ScaleFacade.scaleWidth(15), ScaleFacade.scaleVertical(50));
    }

    public final void bindListeners() {
        if (ResourceUtil.getCachedFlag()) {
            filterIcon.setOnClickListener(this);
        }
        backIcon.setOnClickListener(this);
        refreshButton.setOnFocusChangeListener(this);
        refreshButton.setOnClickListener(this);
        filterIcon.setOnFocusChangeListener(this);
        leftNavView.setOnKeyInterceptListener(this);
        filterIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        backText.setOnClickListener(this);

        // Prefetch for the short-video tab only. It loads the next page once the selected item is
        // the 8th to 19th of its 20-item page and the adapter holds no more than the pages up to
        // this one. For example, position 27 gives page 2 and (27+1) % 20 = 8, so with 40 items
        // loaded it requests page 3.
        gridView.setOnChildViewHolderSelectedListener(new OnChildSelectedListener2() {
            @Override
            public void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                int currentPage = position / 20 + 1;

                if (currentTab == 0) {
                    int itemCount = movieAdapter.getItemCount();
                } else if (currentTab == 1) {
                    int itemCount = topicAdapter.getItemCount();
                } else {
                    int itemCount = shortVideoAdapter.getItemCount();

                    if (((position + 1) % 20 >= 8) && (itemCount <= currentPage * 20)) {
                        // Skips while a load runs, when offline, at position 0, or once the last
                        // page has loaded.
                        if (isLoading || position <= 0 || !NetworkUtil2.isNetworkConnected() || !hasMore) {
                            return;
                        }
                        loadCurrentTab();
                    }
                }
            }
        });

        // With the cached flag, the grid gets a plain GridLayoutManager instead. currentTab is
        // still 0 when onCreate reaches this point, so the manager has 5 columns.
        if (ResourceUtil.getCachedFlag()) {
            GridLayoutManager layoutManager =
                    new GridLayoutManager(this, currentTab == 0 ? 5 : 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            gridView.setLayoutManager(layoutManager);
            // Second paging path for the short-video tab: it requests the next page once the last
            // adapter item becomes visible, no load is running and hasMore is true. The cast holds
            // because GridLayoutManager extends LinearLayoutManager.
            gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (currentTab == 0) {
                        if (movieAdapter != null && !isLoading) {
                            int itemCount = movieAdapter.getItemCount();
                        }
                    } else if (currentTab == 1) {
                        if (topicAdapter != null && !isLoading) {
                            int itemCount = topicAdapter.getItemCount();
                        }
                    } else {
                        if (shortVideoAdapter != null && !isLoading && (lastVisibleItemPosition + 1) == shortVideoAdapter.getItemCount()) {
                            if (!isLoading) {
                                if (hasMore) {

                                    isLoading = true;
                                    loadCurrentTab();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the three nav entries; the last constructor argument of each matches the tab index
     * that currentTab uses. With the cached flag, the active tab's entry is set to non-normal and
     * redrawn.
     */
    public final void initLeftNav() {
        navList = new ArrayList<>();
        CollectLeftNavData movie = new CollectLeftNavData("影片收藏", true, 0);
        CollectLeftNavData topic = new CollectLeftNavData("专题收藏", true, 1);
        CollectLeftNavData shortVideo = new CollectLeftNavData("短视频收藏", true, 2);
        navList.add(movie);
        navList.add(topic);
        navList.add(shortVideo);

        leftNavAdapter = new LeftNavAdapter();
        leftNavAdapter.setListener(this);
        leftNavAdapter.setData(navList);
        leftNavView.setAdapter(leftNavAdapter);

        if (ResourceUtil.getCachedFlag()) {
            if (currentTab < navList.size() && leftNavAdapter != null) {
                navList.get(currentTab).setNormal(false);
                leftNavAdapter.notifyItemChanged(currentTab);
            }
        }
    }


    /**
     * Marks a load in progress, shows the spinner and hides the empty view, then passes pageIndex
     * to the presenter for currentTab.
     */
    public final void loadCurrentTab() {
        isLoading = true;
        showLoading();
        noDataView.setVisibility(View.GONE);
        isTabNotMovie = currentTab != 0;
        if (currentTab == 0) {
            collectPresenter.onTabSelected(pageIndex);
        } else if (1 == currentTab) {
            collectPresenter.onTabReselected(pageIndex);
        } else if (2 == currentTab) {
            shortVideoPresenter.loadPage(pageIndex);
        }
    }

    public final void showLoading() {
        loadingView.addToParent(loadingLayout);
    }

    public final void hideLoading() {
        loadingView.removeFromParent(loadingLayout);
    }

    /**
     * The dialog gets currentTab as its message type and reports back to this activity as its
     * DeleteListener.
     */
    public final void showSortDialog() {
        DeleteRecordDialog dialog = new DeleteRecordDialog(this);
        dialog.show();
        dialog.setMessageType(currentTab);
        dialog.setOnRadioItemSelected(this);

    }

    /**
     * Acts only when the tab changes. With the cached flag, the old and new nav entries swap their
     * normal state. Then paging and the state flags reset and the refresh panel hides before page
     * 1 of the new tab loads.
     */
    @Override
    public void onItemClick(int position) {
        if (currentTab != position) {
            if (ResourceUtil.getCachedFlag()) {
                if (navList != null && !navList.isEmpty() && position < navList.size()) {
                    if (currentTab < navList.size()) {
                        navList.get(currentTab).setNormal(true);
                        navList.get(position).setNormal(false);
                        leftNavAdapter.notifyDataSetChanged();
                    }
                }
            }
            currentTab = position;
            isNoData = false;
            isButtonFocused = false;
            pageIndex = 1;
            isRefreshing = false;
            sideLayout.setVisibility(View.GONE);
            loadCurrentTab();
        }
    }

    /**
     * After a confirmed dialog, the current tab is shown as empty: the grid and filter icon hide,
     * focus returns to the nav, and pageIndex goes back to 1 for the next load.
     */
    @Override
    public void onConfirmed() {
        pageIndex = 1;
        isNoData = true;
        updateCurrentNavState(true);
        filterIcon.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        leftNavView.requestFocus();
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // isLoading is cleared first, so the key handlers and paging triggers work again after any
        // failure.
        isLoading = false;
        hideLoading();
        // The refresh panel appears only when the first page fails. A failed later page leaves the
        // grid as it is.
        if (1 == pageIndex) {
            gridView.setVisibility(View.INVISIBLE);
            filterIcon.setVisibility(View.GONE);
            isButtonFocused = true;
            // Marks the nav entry non-normal, since focus is about to move to the refresh button.
            updateCurrentNavState(false);
            sideLayout.setVisibility(View.VISIBLE);
            refreshButton.requestFocus();
        }
    }

    @Override
    public void onCancelled() {
        // Clears isNoData so that the menu key can open the dialog again.
        isNoData = false;
        ToastUtils.showToastIfNotEmpty("删除失败");
    }

    /**
     * Shows the empty view only when the reported tab is still current and page 1 was requested;
     * in any other case the call only ends the loading state.
     */
    @Override
    public void showStatus(int position) {
        hideLoading();
        isLoading = false;
        if (position == currentTab && 1 == pageIndex) {
            filterIcon.setVisibility(View.GONE);
            isNoData = true;
            gridView.setVisibility(View.INVISIBLE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores an empty list, and any result that arrives after the user has left tab 2. Otherwise
     * it ends the load, applies the current tab's layout and shows the page.
     */
    @Override
    public void showCollects(@NotNull List<ShortVideoCollectInfo> collectInfos) {
        if(collectInfos.isEmpty()) return;
        if (currentTab != 2) return;
        isLoading = false;
        configureGridLayout();
        hideLoading();
        showCollectList(collectInfos);
    }

    /**
     * Page 1 replaces the adapter's data and attaches the adapter, reusing it after the first
     * time; later pages are appended. hasMore needs a full page: 20 items keep it true, and 13
     * clear it. pageIndex then advances, so the next request asks for the following page.
     */
    public final void showCollectList(List<ShortVideoCollectInfo> collectInfos) {
        noDataView.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        hasMore = collectInfos.size() >= 20;
        if (1 == pageIndex) {
            filterIcon.setVisibility(View.VISIBLE);
            if (shortVideoAdapter == null) {
                shortVideoAdapter = new ShortVideoAdapter();
            }
            shortVideoAdapter.setData(collectInfos);
            gridView.setAdapter(shortVideoAdapter);
            // After a refresh, the nav entry that showError marked non-normal is set back to
            // normal.
            if (isRefreshing) {
                updateCurrentNavState(true);
            }
        } else {
            shortVideoAdapter.appendData(collectInfos);
        }
        pageIndex++;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_filter:
                showSortDialog();
                break;
            // Retries from page 1: leaves the refresh-panel state and reloads the current tab.
            case R.id.btn_refresh:
                pageIndex = 1;
                isRefreshing = true;
                isButtonFocused = false;
                sideLayout.setVisibility(View.GONE);
                loadCurrentTab();
                break;
            default:
                break;
        }
    }

    /**
     * Handles only key presses (ACTION_DOWN). Returning true consumes the key; every other case
     * falls through to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    // The sort dialog opens only when the tab has data, no refresh panel is
                    // showing and no load is running.
                    if (isNoData || isButtonFocused || isLoading) {
                        return super.dispatchKeyEvent(event);
                    }
                    showSortDialog();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // While loading, the right key is swallowed unless the refresh panel is up, so
                    // focus cannot enter a grid that is being refilled. From the nav, right then
                    // goes to the grid, stays put on an empty tab, or goes to the refresh button.
                    if (isLoading && !isButtonFocused) {
                        return true;
                    } else if ((leftNavView != null && leftNavView.hasFocus()) && !isNoData && !isButtonFocused) {
                        updateCurrentNavState(false);
                        gridView.requestFocus();
                        return true;
                    } else if ((leftNavView != null && leftNavView.hasFocus()) && isNoData) {
                        return true;
                    } else if ((leftNavView != null && leftNavView.hasFocus()) && isButtonFocused) {
                        updateCurrentNavState(false);
                        refreshButton.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left leaves the grid only from the first column. With 5 columns, position 10
                    // gives 10 % 5 = 0 and focus moves to the nav; position 11 does not.
                    if (gridView != null && gridView.hasFocus() && (gridView.getSelectedPosition() % (isTabNotMovie ? 3 : 5)) == 0 &&
                            gridView.getChildCount() > 0) {
                        updateCurrentNavState(true);
                        leftNavView.requestFocus();
                        return true;
                    } else if (isButtonFocused) {
                        updateCurrentNavState(true);
                        leftNavView.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Keeps focus on the refresh button when up is pressed there.
                    if (isButtonFocused && leftNavView != null && !leftNavView.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (gridView != null && gridView.hasFocus()) {
                        int currentPosition = gridView.getSelectedPosition();
                        int maxPosition = 0;
                        if (gridView.getAdapter() != null) {
                            maxPosition = gridView.getAdapter().getItemCount() - 1;
                        }
                        // When the row below is partial and has no item under the current one,
                        // down jumps to the last item instead. For example, with 5 columns and 12
                        // items, maxPosition 11 is in row 2; from position 8 in row 1, 8 + 5 = 13
                        // > 11, so the selection moves to 11.
                        if (currentPosition / (isTabNotMovie ? 3 : 5) !=
                                maxPosition / (isTabNotMovie ? 3 : 5) && (currentPosition + (isTabNotMovie ? 3 : 5)) > maxPosition) {
                            gridView.setSelectedPosition(maxPosition);
                            return true;
                        }
                    }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Used when the cached flag is off: on key release in the nav, the nav's selected position
     * becomes the tab, so tabs follow focus rather than clicks. The key is consumed only when the
     * tab changes, and the load runs only for a position inside navList.
     */
    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && !ResourceUtil.getCachedFlag()) {
            int position = leftNavView.getSelectedPosition();
            if (currentTab != position) {
                currentTab = leftNavView.getSelectedPosition();

                if (navList != null && !navList.isEmpty() && position < navList.size()) {
                    pageIndex = 1;
                    isNoData = false;
                    isButtonFocused = false;
                    isRefreshing = false;
                    noDataView.setVisibility(View.INVISIBLE);
                    sideLayout.setVisibility(View.GONE);
                    loadCurrentTab();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == filterIcon) {
            updateFilterIcon(hasFocus);
        }
        if (v == refreshButton) {
            updateRefreshButton(hasFocus);
        }
    }

    public final void updateFilterIcon(boolean hasFocus) {
        if (hasFocus) {
            BackgroundUtil.setBackground(filterIcon, 2131166007);
        } else {
            BackgroundUtil.setBackground(filterIcon, 2131166008);
        }
    }

    public final void updateRefreshButton(boolean hasFocus) {
        BackgroundUtil.setBackground(refreshButton, hasFocus ?
                2131165385 : 2131165384);
    }

    @Override
    public void onItemSelected(String back) {

    }

    /**
     * Changes only the entry's data and does not notify the adapter. False is used when focus
     * leaves the nav for the grid or refresh button, and true when focus comes back. Out-of-range
     * indexes are ignored.
     */
    public void updateCurrentNavState(boolean normal) {
        if (navList != null && !navList.isEmpty() && currentTab < navList.size() && currentTab >= 0) {
            CollectLeftNavData data = navList.get(currentTab);
            if(data != null) data.setNormal(normal);
        }
    }
}
