/*
 * Shows play history as a left nav beside a paged grid, with film history at navPosition 0 in five
 * columns and short-video history at navPosition 1 in four. loadData shows the loading view and
 * asks PlayRecordPresenter for the current page. The public callbacks onHistoryLoaded,
 * onShortVideoLoaded, showEmpty and showError then hide the loading view, clear isLoading, and
 * either bind and append rows or switch to the empty or error layout. page, isLoading,
 * isEmptyShown, isErrorShown and isRetry are shared by these callbacks, the key handlers and the
 * paging listeners, and they decide which keys are consumed and when the next page is fetched.
 * Clearing records goes through DeleteRecordDialog, whose confirm callback switches straight to
 * the empty state.
 */
package com.tv.wellavex.ui.main.mine.playrecord;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;

import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2;
import app.ui.dialog.DeleteRecordDialog;
import app.mine.collect.adapter.LeftNavAdapter;
import mine.playrecord.adapter.ClassifyVideosAdapter;
import mine.playrecord.adapter.ShortVideoRecordAdapter;
import mine.playrecord.presenter.PlayRecordPresenter;
import net.calnovan.NetworkUtil2;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for clicks, focus changes, nav key interception, the delete
 * dialog and nav item clicks, so all of these read and write the same state fields below.
 */
public class PlayRecordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, BaseGridView.OnKeyInterceptListener, DeleteRecordDialog.DeleteListener, LeftNavAdapter.OnItemClickListener {

    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView moreImageView;
    public VerticalGridView recordGridView;
    public ImageView emptyImageView;
    public RelativeLayout contentLayout;
    public LoadingView loadingView;
    public RelativeLayout errorLayout;
    public PlayRecordPresenter presenter;
    public ClassifyVideosAdapter classifyAdapter;
    /**
     * Set at the start of every loadData and cleared by each result callback. While it is true,
     * the paging listeners do not fetch, and Right is swallowed unless the error layout is
     * showing.
     */
    public boolean isLoading = false;
    /**
     * 0 selects film history and 1 selects short-video history; loadData sends a request only for
     * these two values.
     */
    public int navPosition = 0;
    public boolean isShortVideo = false;
    public boolean isEmptyShown = false;
    public boolean isErrorShown = false;
    /**
     * Next page to request, starting at 1. Each successful bind increments it, and page 1 means
     * the grid gets a fresh adapter instead of appended rows.
     */
    public int page = 1;
    public DalsariaRecyclerView leftNavRecyclerView;
    public ShortVideoRecordAdapter shortVideoAdapter;
    public List<CollectLeftNavData> navList;
    public LeftNavAdapter leftNavAdapter;
    public Button retryButton;
    public boolean isRetry = false;
    /**
     * Stays 0 until a result sets it, so the check page <= totalPage (1 <= 0) blocks any further
     * paging before then.
     */
    public int totalPage = 0;

    @Override
    public void onCancelled() {
        ToastUtils.showToastIfNotEmpty("清空记录失败");
    }

    @Override
    public void onConfirmed() {
        // Switches to the empty state without reloading. Page goes back to 1 so the next load
        // rebuilds the grid, and focus moves to the nav because the grid it was in is now hidden.
        this.page = 1;
        this.isEmptyShown = true;
        this.moreImageView.setVisibility(View.GONE);
        this.recordGridView.setVisibility(View.GONE);
        this.leftNavRecyclerView.requestFocus();
        this.emptyImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int i) {
        // Ignores a click on the current entry or on an index outside navList; the inner check
        // also guards against a stale navPosition past the end of the list.
        if (this.navPosition != i && this.navList != null && !this.navList.isEmpty() && i < this.navList.size()) {
            if (this.navPosition < this.navList.size() && this.leftNavAdapter != null) {
                // Only one entry should be non-normal, so the old one is reset before the new one
                // is marked, and then the whole list is redrawn.
                this.navList.get(this.navPosition).setNormal(true);
                this.navList.get(i).setNormal(false);
                this.leftNavAdapter.notifyDataSetChanged();
                this.navPosition = i;
                // A tab switch starts over at page 1 and drops the retry and empty flags of the
                // previous tab, so loadData rebuilds the grid from scratch.
                this.page = 1;
                this.isRetry = false;
                this.isEmptyShown = false;
                this.errorLayout.setVisibility(View.GONE);
                loadData();
            }
        }
    }

    public void onItemSelected(String str) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_record);
        // Scales the inflated layout tree for the screen before any view is looked up or sized.
        ScreenScaler.scaleViewTree(findViewById(2131230928));
        this.presenter = new PlayRecordPresenter(this);
        // initViews must run first, since the other init steps and loadData use the views it
        // finds. The first loadData fetches page 1 of film history because navPosition starts at
        // 0.
        initViews();
        initGridView();
        initListeners();
        initLeftNav();
        loadData();
    }

    public final void loadData() {
        this.isLoading = true;
        this.isErrorShown = false;
        this.errorLayout.setVisibility(View.GONE);
        showLoadingView();
        this.emptyImageView.setVisibility(View.GONE);
        // isShortVideo is set before the request. The result callbacks drop any reply whose flag
        // or type no longer matches, so a late reply from the previous tab is ignored.
        this.isShortVideo = this.navPosition == 1;
        if (this.navPosition == 0) {
            this.presenter.loadHistory(this.page);
        } else if (1 == this.navPosition) {
            this.presenter.loadShortVideoHistory(this.page);
        }
    }

    public final void retry() {
        // isRetry makes the page-1 bind set the nav entry back to normal, undoing the
        // setCurrentNavNormal(false) from showError.
        this.page = 1;
        this.isRetry = true;
        loadData();
    }

    public final void initViews() {
        this.backImageView = (ImageView) findViewById(2131230917);
        this.titleTextView = (TextView) findViewById(2131230930);
        findViewById(2131230931);
        this.moreImageView = (ImageView) findViewById(2131230918);
        this.leftNavRecyclerView = (DalsariaRecyclerView) findViewById(2131230916);
        this.recordGridView = (VerticalGridView) findViewById(2131230925);
        this.emptyImageView = (ImageView) findViewById(2131230919);
        this.contentLayout = (RelativeLayout) findViewById(2131230927);
        this.errorLayout = (RelativeLayout) findViewById(2131230926);
        TextView textView = (TextView) findViewById(2131230929);
        this.retryButton = (Button) findViewById(2131230915);
        this.loadingView = new LoadingView(this);
        BackgroundUtil.setImage(this.emptyImageView, 2131165902);
        BackgroundUtil.setBackground(this.retryButton, 2131165385);
        BackgroundUtil.setBackground((View) this.moreImageView, 2131165890);
        // The clear-records button stays hidden until page 1 of a list has been bound.
        this.moreImageView.setVisibility(View.GONE);
    }

    public final void initListeners() {
        this.retryButton.setOnClickListener(this);
        this.retryButton.setOnFocusChangeListener(this);
        this.moreImageView.setOnClickListener(this);
        this.backImageView.setOnClickListener(this);
        this.titleTextView.setOnClickListener(this);
        this.moreImageView.setOnFocusChangeListener(this);
        this.leftNavRecyclerView.setOnKeyInterceptListener(this);
        // Paging driven by D-pad selection. Film history pages only when a USER_ID is stored,
        // while short-video history always may.
        this.recordGridView.setOnChildViewHolderSelectedListener(new OnChildSelectedListener2() {
            @Override
            public void onChildSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int i, int i2) {
                if (PlayRecordActivity.this.navPosition != 0 || SpUtil.hasKey(SpUtil.SpKey.USER_ID)) {
                    // i3 is the 1-based page that holds position i. For example, i=27 is on page 2
                    // and (27+1)%20=8 meets the threshold; with 40 items loaded, 40 <= 40 holds,
                    // so a fetch starts if the remaining checks pass, but with 60 loaded it does
                    // not.
                    int i3 = (i / 20) + 1;
                    int itemCount = PlayRecordActivity.this.navPosition == 0 ? PlayRecordActivity.this.classifyAdapter.getItemCount() : PlayRecordActivity.this.shortVideoAdapter != null ? PlayRecordActivity.this.shortVideoAdapter.getItemCount() : 0;
                    // Pages hold 20 items; load the next one once the selection nears the end of the loaded ones
                    if ((i + 1) % 20 >= 8 && itemCount <= i3 * 20 && !PlayRecordActivity.this.isLoading && NetworkUtil2.isNetworkConnected() && PlayRecordActivity.this.page <= PlayRecordActivity.this.totalPage && i > 0) {
                        PlayRecordActivity.this.loadData();
                    }
                }
            }
        });
        // With getCachedFlag() set, the grid gets a GridLayoutManager and pages on scroll: once
        // the last visible position is the adapter's last item, the next page is requested. The
        // column count is 5 because navPosition is still 0 at this point.
        if (ResourceUtil.getCachedFlag()) {
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, this.navPosition == 0 ? 5 : 4);
            // 1 is RecyclerView's vertical orientation.
            linearLayoutManager.setOrientation(1);
            this.recordGridView.setLayoutManager(linearLayoutManager);
            this.recordGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    int findLastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (PlayRecordActivity.this.navPosition == 0) {
                        // Film history never pages on scroll without a stored USER_ID; short-video
                        // history has no such check.
                        if (!SpUtil.hasKey(SpUtil.SpKey.USER_ID)) {
                            return;
                        }
                        if (PlayRecordActivity.this.classifyAdapter != null && !PlayRecordActivity.this.isLoading && findLastVisibleItemPosition + 1 == PlayRecordActivity.this.classifyAdapter.getItemCount() && !PlayRecordActivity.this.isLoading && PlayRecordActivity.this.page <= PlayRecordActivity.this.totalPage) {
                            PlayRecordActivity.this.isLoading = true;
                            PlayRecordActivity.this.loadData();
                        }
                    } else if (PlayRecordActivity.this.shortVideoAdapter != null && !PlayRecordActivity.this.isLoading && findLastVisibleItemPosition + 1 == PlayRecordActivity.this.shortVideoAdapter.getItemCount() && !PlayRecordActivity.this.isLoading && PlayRecordActivity.this.page <= PlayRecordActivity.this.totalPage) {
                        PlayRecordActivity.this.isLoading = true;
                        PlayRecordActivity.this.loadData();
                    }
                }
            });
        }
    }

    public final void initLeftNav() {
        this.navList = new ArrayList<>();
        // Only the film entry is added here, and onItemClick accepts only indexes inside navList.
        this.navList.add(new CollectLeftNavData("影片", true, 0));
        this.leftNavAdapter = new LeftNavAdapter();
        this.leftNavAdapter.setListener(this);
        this.leftNavAdapter.setData(this.navList);
        this.leftNavRecyclerView.setAdapter(this.leftNavAdapter);
        // Under getCachedFlag() the current entry starts in its non-normal state; the size check
        // keeps get() in range.
        if (ResourceUtil.getCachedFlag() && this.navPosition < this.navList.size() && this.leftNavAdapter != null) {
            this.navList.get(this.navPosition).setNormal(false);
            this.leftNavAdapter.notifyItemChanged(this.navPosition);
        }
    }

    /**
     * These margins and padding are scaled from design units. updateGridLayout then overwrites the
     * horizontal margin and the padding with values for the current tab.
     */
    public final void initGridView() {
        this.recordGridView.setVerticalMargin(ScaleFacade.scaleVertical(36));
        this.recordGridView.setHorizontalMargin(ScaleFacade.scaleWidth(-22));
        this.recordGridView.setPadding(ScaleFacade.scaleWidth(15), ScaleFacade.scaleVertical(20), ScaleFacade.scaleWidth(15), ScaleFacade.scaleVertical(15));
        updateGridLayout();
    }

    public final void updateGridLayout() {
        // Geometry depends on the tab: short video uses 4 columns of width 386, film uses 5
        // columns of 278, and all values are scaled to the screen.
        ScreenScaler.setLayoutMargins(this.recordGridView, this.isShortVideo ? 1490 : -1, -2, 360, 101);
        this.recordGridView.setHorizontalMargin(ScaleFacade.scaleWidth(this.isShortVideo ? -28 : 22));
        // The layout manager is rebuilt only on page 1, so later pages reuse the existing one when
        // rows are appended.
        if (this.page == 1) {
            this.recordGridView.initLayoutManager(this, this.isShortVideo ? 4 : 5);
        }
        this.recordGridView.setNumColumns(this.isShortVideo ? 4 : 5);
        this.recordGridView.setColumnWidth(ScaleFacade.scaleWidth(this.isShortVideo ? 386 : 278));
        this.recordGridView.setPadding(ScaleFacade.scaleWidth(this.isShortVideo ? 54 : 15), ScaleFacade.scaleVertical(35), ScaleFacade.scaleWidth(15), ScaleFacade.scaleVertical(15));
    }

    public final void updateMoreFocus(boolean z) {
        if (z) {
            BackgroundUtil.setBackground((View) this.moreImageView, 2131166007);
        } else {
            BackgroundUtil.setBackground((View) this.moreImageView, 2131166008);
        }
    }

    public final void updateRetryFocus(boolean z) {
        int i;
        if (z) {
            i = 2131165385;
        } else {
            i = 2131165384;
        }
        BackgroundUtil.setBackground(this.retryButton, i);
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (view == this.moreImageView) {
            updateMoreFocus(z);
        }
        if (view == this.retryButton) {
            updateRetryFocus(z);
        }
    }

    @Override
    public void onClick(View view) {
        // The ids match the views found in initViews: the retry button retries, the back image and
        // the title close the screen, and the more image opens the delete dialog.
        switch (view.getId()) {
            case 2131230915:
                retry();
                return;
            case 2131230917:
            case 2131230930:
                finish();
                return;
            case 2131230918:
                showDeleteDialog();
                return;
            default:
                return;
        }
    }

    public final void showDeleteDialog() {
        DeleteRecordDialog deleteRecordDialog = new DeleteRecordDialog(this);
        deleteRecordDialog.show();
        // The dialog message type is 3 for film history and 4 for any other tab.
        int i = 4;
        if (this.navPosition == 0) {
            i = 3;
        }
        deleteRecordDialog.setMessageType(i);
        deleteRecordDialog.setOnRadioItemSelected(this);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent keyEvent) {
        // Without getCachedFlag(), tab switching follows the nav selection.
        // The event is consumed only when the selection changed.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && !ResourceUtil.getCachedFlag()) {
            int selectedPosition = this.leftNavRecyclerView.getSelectedPosition();
            if (this.navPosition != selectedPosition) {
                // navPosition is updated even when the selection lies past navList; loading is
                // skipped in that case, but the event is still consumed.
                this.navPosition = this.leftNavRecyclerView.getSelectedPosition();
                if (this.navList != null && !this.navList.isEmpty() && selectedPosition < this.navList.size()) {
                    this.page = 1;
                    this.isRetry = false;
                    this.isEmptyShown = false;
                    this.emptyImageView.setVisibility(View.INVISIBLE);
                    loadData();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                // Back finishes the screen directly and skips the default handling.
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // While the error layout is showing, Up is swallowed unless the nav has focus,
                    // so focus cannot leave the error layout upward.
                    if (this.isErrorShown && this.leftNavRecyclerView != null && !this.leftNavRecyclerView.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the first column of the grid returns to the nav. With 5 columns
                    // that means positions 0, 5 and 10; with 4 columns, positions 0, 4 and 8.
                    if (this.recordGridView != null && this.recordGridView.hasFocus()
                            && this.recordGridView.getSelectedPosition() % (this.isShortVideo ? 4 : 5) == 0
                            && this.recordGridView.getChildCount() > 0) {
                        setCurrentNavNormal(true);
                        this.leftNavRecyclerView.requestFocus();
                        return true;
                    }
                    // In the error state, Left always goes back to the nav and marks its entry
                    // normal again.
                    if (this.isErrorShown) {
                        setCurrentNavNormal(true);
                        this.leftNavRecyclerView.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // While a page is loading, Right is swallowed so focus cannot enter a grid
                    // that is about to be replaced. In the error state it is let through so it can
                    // reach retry.
                    if (this.isLoading && !this.isErrorShown) {
                        return true;
                    }
                    // From the nav, Right moves into the grid unless the empty state is shown, in
                    // which case the key is swallowed, or the error layout, which takes it to retry.
                    if (this.leftNavRecyclerView != null && this.leftNavRecyclerView.hasFocus() && !this.isEmptyShown && !this.isErrorShown) {
                        setCurrentNavNormal(false);
                        this.recordGridView.requestFocus();
                        return true;
                    } else if (this.leftNavRecyclerView != null && this.leftNavRecyclerView.hasFocus() && this.isEmptyShown) {
                        return true;
                    } else {
                        if (this.leftNavRecyclerView != null && this.leftNavRecyclerView.hasFocus() && this.isErrorShown) {
                            setCurrentNavNormal(false);
                            this.retryButton.requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // Menu opens the delete dialog only when a list is shown and idle, but the key
                    // is consumed either way.
                    if (!this.isEmptyShown && !this.isErrorShown && !this.isLoading) {
                        showDeleteDialog();
                    }
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * The bounds check makes a stale or out-of-range navPosition a no-op. This only changes the
     * data flag and does not notify the adapter, so the change shows when the nav is next redrawn.
     */
    public void setCurrentNavNormal(boolean z) {
        if (this.navList != null && !this.navList.isEmpty() && this.navPosition < this.navList.size() && this.navPosition >= 0) {
            CollectLeftNavData collectLeftNavData = this.navList.get(this.navPosition);
            if (collectLeftNavData != null) {
                collectLeftNavData.setNormal(z);
            }
        }
    }

    public void onHistoryLoaded(HistoryListData historyListData) {
        // Drops the result if the tab changed since the request or if the short-video tab is
        // active.
        if (this.navPosition != historyListData.flag || this.isShortVideo) {
            return;
        }
        hideLoadingView();
        this.isLoading = false;
        // totalPage follows page_total only when a USER_ID is stored. Otherwise it keeps its
        // previous value (0 at start), which stops further paging.
        if (SpUtil.hasKey(SpUtil.SpKey.USER_ID)) {
            this.totalPage = historyListData.page_total;
        }
        this.recordGridView.setVisibility(View.VISIBLE);
        updateGridLayout();
        bindHistoryData(historyListData);
    }

    public final void bindHistoryData(HistoryListData historyListData) {
        // Page 1 replaces the adapter, which also discards rows from the other tab; later pages
        // append to the existing adapter.
        if (this.page == 1) {
            this.classifyAdapter = new ClassifyVideosAdapter();
            this.classifyAdapter.setData(historyListData.historyList);
            this.recordGridView.setAdapter(this.classifyAdapter);
            if (this.isRetry) {
                setCurrentNavNormal(true);
            }
            this.moreImageView.setVisibility(View.VISIBLE);
        } else {
            this.classifyAdapter.appendItems(historyListData.historyList);
        }
        // page advances only on a successful bind, so an error on page N leaves page at N for the
        // next attempt.
        this.page++;
    }

    public void onShortVideoLoaded(ShortVideoHistoryRecordInfo shortVideoHistoryRecordInfo) {
        // The empty image is hidden before the stale-result check, so a reply that is then dropped
        // still hides it.
        this.emptyImageView.setVisibility(View.GONE);
        if (this.navPosition != shortVideoHistoryRecordInfo.getFlag() || !this.isShortVideo) {
            return;
        }
        // Unlike film history, totalPage is taken here whether or not a USER_ID is stored.
        this.totalPage = shortVideoHistoryRecordInfo.getTotalPage();
        hideLoadingView();
        this.isLoading = false;
        this.recordGridView.setVisibility(View.VISIBLE);
        updateGridLayout();
        bindShortVideoData(shortVideoHistoryRecordInfo);
    }

    public final void bindShortVideoData(ShortVideoHistoryRecordInfo shortVideoHistoryRecordInfo) {
        if (1 == this.page) {
            this.shortVideoAdapter = new ShortVideoRecordAdapter();
            this.shortVideoAdapter.setData(shortVideoHistoryRecordInfo.getItems());
            this.recordGridView.setAdapter(this.shortVideoAdapter);
            this.moreImageView.setVisibility(View.VISIBLE);
            if (this.isRetry) {
                setCurrentNavNormal(true);
            }
        } else {
            this.shortVideoAdapter.appendItems(shortVideoHistoryRecordInfo.getItems());
        }
        this.page++;
    }

    /**
     * An error on a later page only clears the loading state. An error on page 1 replaces the grid
     * with the retry layout and moves focus to retry.
     */
    public void showError() {
        this.isLoading = false;
        hideLoadingView();
        if (1 == this.page) {
            this.moreImageView.setVisibility(View.GONE);
            this.isEmptyShown = false;
            this.recordGridView.setVisibility(View.INVISIBLE);
            setCurrentNavNormal(false);
            this.isErrorShown = true;
            this.errorLayout.setVisibility(View.VISIBLE);
            this.retryButton.requestFocus();
        }
    }

    /**
     * As in showError, only an empty reply on page 1 changes the layout; an empty later page just
     * ends the loading state.
     */
    public void showEmpty() {
        hideLoadingView();
        this.isLoading = false;
        if (this.page == 1) {
            this.isEmptyShown = true;
            this.moreImageView.setVisibility(View.GONE);
            this.recordGridView.setVisibility(View.INVISIBLE);
            this.emptyImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each loadData attaches the loading view to contentLayout, and each result callback,
     * showError and showEmpty detaches it again.
     */
    public final void showLoadingView() {
        this.loadingView.addToParent(this.contentLayout);
    }

    public final void hideLoadingView() {
        this.loadingView.removeFromParent(this.contentLayout);
    }
}
