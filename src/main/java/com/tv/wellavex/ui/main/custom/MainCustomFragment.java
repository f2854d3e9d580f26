/*
 * A tab page that loads home rows page by page, shows them in a vertical grid and drives a top
 * video player and background switching from the focused top row. onCreate injects the presenter,
 * reads the tab argument and calls reloadData for the first page. showHomeRows replaces the rows
 * on page 1 and appends them on later pages. More pages are requested when the selection nears the
 * end, or in cached-flag mode when scrolling stops near the end. updateBackground decides from the
 * adapter's leading view types how many leading positions count as the top area. It posts
 * background events through a shared Handler. Visibility callbacks toggle isResumed, cancel
 * pending posts and release the player.
 */
package com.tv.wellavex.ui.main.custom;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.MainSwitchBgEvent;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;
import com.tv.wellavex.ui.main.home.view.extra.newtop.HomeMovieTopDetailVideoView;
import com.tv.wellavex.ui.main.home.view.extra.newtop.HomeMovieTopPlayerView;
import com.tv.wellavex.ui.main.home.view.extra.newtop.HomeVipTopRowView;
import com.tv.wellavex.ui.main.home.view.extra.newtop.event.MovieDetailSwitchItemEvent;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.home.custom.HomeCustomPresenter;
import app.home.custom.HomeCustomView;
import app.home.data.HomeDataAdapter;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.event.EventBus;
import app.zip.collection.CollectionUtils;

import java.util.List;

import javax.inject.Inject;

public class MainCustomFragment extends BaseFragment implements HomeCustomView {
    public DalsariaRecyclerView recyclerView;

    @Inject
    public HomeCustomPresenter presenter;

    public MainTabEntity tabEntity;

    public HomeDataAdapter adapter;

    /**
     * onCreateView gives this same object to the adapter, and reloadData clears it before page 1
     * is requested again.
     */
    public final HomeDataComb homeData = new HomeDataComb();

    /**
     * Paging state: page is the last page requested, loading blocks overlapping requests, and
     * noMoreData is set once the current page reaches the total.
     */
    public int page = 1;
    public boolean loading = false;
    public boolean noMoreData = false;

    public Handler handler;

    /**
     * True only between onUserVisible and onUserInvisible; delayed player starts and
     * updateBackground check it when they run.
     */
    public boolean isResumed = false;

    /**
     * How many leading positions make up the top area; updateBackground sets it to 1, 2 or -1.
     * With -1 no position is below the limit, so every selection stops the player.
     */
    public int visibleItemLimit = 1;
    public boolean topPlayerPlaying = false;

    /**
     * Updated only by the cached-flag scroll handler; onUserVisible reads it in that mode.
     */
    public boolean atTop = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ksfragment_main_row, container, false);
        recyclerView = view.findViewById(R.id.ksmainrow_recyclerview);
        recyclerView.setOnKeyInterceptListener(this);
        // noMoreData reaches the constructor only as its value at this moment; later changes are
        // passed through setRows.
        recyclerView.setAdapter(adapter = new HomeDataAdapter(homeData, tabEntity, noMoreData));
        if (attachErrorView((ViewGroup) view)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildRequest().inject(this);
        presenter.onRadioItemSelected(this);
        tabEntity = (MainTabEntity) getArguments().getSerializable("tabBean");
        // Created on the thread that runs onCreate, so delayed background events run there and
        // removeCallbacksAndMessages(null) can cancel all of them at once.
        handler = new Handler();
        reloadData();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        isResumed = false;
        if (handler != null) {
            // Pending background events are dropped so none fire after the page is hidden.
            handler.removeCallbacksAndMessages(null);
        }
        // The background is reset with type 0 and empty images, the same reset used wherever no
        // top item applies.
        EventBus.getInstance().post(new MainSwitchBgEvent(0, "", ""));
        if (getActivity() instanceof KSMainActivity) {
            ((KSMainActivity) getActivity()).setInputEnabled(true);
            ((KSMainActivity) getActivity()).checkScreenSaver();
        }
        // Releases the video view instead of only pausing it.
        stopPlayer();
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        // The first hide and show run the same work as every later hide and show.
        onUserInvisible();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        onUserVisible();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        isResumed = true;
        // While the top player has video, the main activity's input is disabled and its request is
        // disposed.
        if (topPlayerPlaying && getActivity() instanceof KSMainActivity) {
            ((KSMainActivity) getActivity()).setInputEnabled(false);
            ((KSMainActivity) getActivity()).disposeRequest();
        }
        // Cached-flag mode decides by atTop; otherwise by the selected position. For example, with
        // a limit of 2 and row 1 selected, the background is refreshed and the player starts after
        // 1000 ms.
        if (ResourceUtil.getCachedFlag()) {
            if (atTop) {
                updateBackground();
                startPlayerDelayed(1000L);
            }
        } else if (recyclerView != null && recyclerView.getSelectedPosition() >= 0 && recyclerView.getSelectedPosition() < visibleItemLimit) {
            updateBackground();
            startPlayerDelayed(1000L);
        }
    }

    @Override
    public void onLeavePage() {
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    /**
     * Returns the selected index inside the focused top row when that row is the video detail view
     * at position 0 or the VIP row at position 1; otherwise 0.
     */
    public final int getTopFocusedPosition() {
        if (recyclerView != null) {
            int topRowPos = recyclerView.getSelectedPosition();
            View topRowView = recyclerView.getFocusedChild();
            if (topRowPos == 0 && topRowView instanceof HomeMovieTopDetailVideoView) {
                return ((HomeMovieTopDetailVideoView) topRowView).getSelectedIndex();
            } else if (topRowPos == 1 && topRowView instanceof HomeVipTopRowView) {
                return ((HomeVipTopRowView) topRowView).getSelectedIndex();
            }
        }
        return 0;
    }

    public final HomeMovieTopPlayerView getTopPlayerView() {
        if (adapter != null && adapter.movieTopPlayerView != null) {
            return adapter.movieTopPlayerView;
        }
        return null;
    }

    /**
     * Pausing stops playback but keeps the video view; stopPlayer releases it.
     */
    public final void pausePlayer() {
        if (getTopPlayerView() != null) {
            getTopPlayerView().stopVideoPlayback();
        }
    }

    public final void stopPlayer() {
        if (getTopPlayerView() != null) {
            getTopPlayerView().releaseVideoView();
        }
    }

    @Override
    public void onGridItemSelected(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position, int parentPosition) {
        super.onGridItemSelected(recyclerView, holder, position, parentPosition);
        // Paging starts when the grid has focus, no request is running, more data exists and the
        // selection is within the last three positions. For example, with 20 items, selecting
        // position 17 requests the next page.
        if (this.recyclerView.hasFocus() && !noMoreData && !loading && adapter != null && position >= adapter.getItemCount() - 3 && adapter.getItemCount() > 0) {
            loading = true;
            // The page number is raised before the request; showLoadError lowers it again if a
            // later page fails.
            page++;
            showHostLoading("");
            String afterId;
            HomeAppRowVM lastRow = CollectionUtils.getOrNull(adapter.getRows(), adapter.getRows().size() - 1);
            if (lastRow == null) return;
            // The next page is requested after the id of the last row currently shown.
            afterId = lastRow.getModel().getId();
            lastRowId = afterId;
            presenter.loadHomeData(tabEntity, page, afterId);
        }
        if (this.recyclerView.hasFocus()) {
            // Selecting inside the top area starts the player at once. When the first row has view
            // type 56, its first item's background is posted after 300 ms. Selecting below the top
            // area stops the player and resets the background.
            if (position >= 0 && position < visibleItemLimit) {
                startPlayerDelayed(0L);
                if (isResumed && adapter != null && adapter.getItemCount() > 1) {
                    if (adapter.getItemViewType(0) == 56) {
                        HomeItemEntity data = adapter.getRows().get(0).getModel().getItems().get(0).getData().get(0);
                        if (data != null) {
                            MainSwitchBgEvent switchBgEvent = new MainSwitchBgEvent(3, data.getBgimg(), data.getPimg());
                            handler.postDelayed(() -> EventBus.getInstance().post(switchBgEvent), 300L);
                        }
                    }
                }
            } else if (position >= visibleItemLimit) {
                stopPlayer();
                handler.postDelayed(() -> EventBus.getInstance().post(new MainSwitchBgEvent(0, "", "")), 300L);
            }
        }
    }

    public String lastRowId = "";

    public final void updateBackground() {
        // Nothing happens while the page is hidden or while the adapter has at most one item.
        if (!isResumed || adapter == null || adapter.getItemCount() <= 1) return;
        HomeItemEntity data = null;
        // The top-area layout is chosen from view type 56 or 55 at position 0, or 54 at position
        // 1. Each case sets visibleItemLimit and picks the top item's first data entry; any other
        // layout gets -1 and no data.
        if (adapter.getItemViewType(0) == 55) {
            visibleItemLimit = 1;
            int row = getTopFocusedPosition();
            data = adapter.getRows().get(0).getModel().getItems().get(row).getData().get(0);
        } else if (adapter.getItemViewType(0) == 56) {
            if (adapter.movieTopPlayerView != null) {
                // topPlayerPlaying is refreshed only in the type 56 case, so it keeps its old
                // value under the other layouts.
                topPlayerPlaying = adapter.movieTopPlayerView.hasVideo();
            }
            visibleItemLimit = 2;
            data = adapter.getRows().get(0).getModel().getItems().get(0).getData().get(0);
        } else if (adapter.getItemViewType(1) == 54) {
            visibleItemLimit = 2;
            int row = getTopFocusedPosition();
            data = adapter.getRows().get(1).getModel().getItems().get(row).getData().get(0);
        } else {
            visibleItemLimit = -1;
        }
        if (data != null) {
            // Type 56 posts event type 3 without a detail switch. Other layouts post type 1 and
            // send the detail-switch event at once. The background event follows after 500 ms.
            MainSwitchBgEvent switchBgEvent = adapter.getItemViewType(0) == 56 ? new MainSwitchBgEvent(3, data.getBgimg(), data.getPimg()) : new MainSwitchBgEvent(1, data.getBgimg(), data.getPimg());
            if (adapter.getItemViewType(0) != 56) {
                EventBus.getInstance().post(new MovieDetailSwitchItemEvent(data));
            }
            handler.postDelayed(() -> EventBus.getInstance().post(switchBgEvent), 500L);
        } else {
            // With no top data, pending events are cancelled and the background resets at once.
            handler.removeCallbacksAndMessages(null);
            EventBus.getInstance().post(new MainSwitchBgEvent(0, "", ""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // When the cached flag is set, keys are not intercepted here.
        if (ResourceUtil.getCachedFlag()) return false;
        // 向上拦截
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //BACK键
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back returns to the first row, refreshes the background and restarts the player
                // if it had video, consuming the key.
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                updateBackground();
                if (topPlayerPlaying) startPlayerDelayed(0L);
                return true;
            }
            //首页向上
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // On the error page the event is posted but Up is not consumed.
                if (errorView != null) {
                    //网络错误页面向上
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else {
                    // Up at row 0 is offered to the focused row first; only if that row does not
                    // handle it does focus move to the top area.
                    if (recyclerView.getSelectedPosition() == 0 &&
                            !recyclerView.getFocusedChild().dispatchKeyEvent(event)) {
                        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                        updateBackground();
                        return true;
                    }
                }
            }

        }
        return false;
    }

    @Override
    public String getPageTag() {
        // The tab id serves as the page tag when a tab was passed in.
        if (tabEntity != null) {
            return Integer.toString(tabEntity.getId());
        } else return "custom";
    }

    @Override
    public VerticalGridView createGridView() {
        return recyclerView;
    }

    @Override
    public void onButtonUp() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }

    /**
     * 请求错误
     *
     * @param isShowBgView 是否显示了占位突变
     */
    @Override
    public void showLoadError(boolean isShowBgView) {
        // loading is cleared so paging can run again. A failure on page 1 shows the error view
        // with reloadData as retry. A failure on a later page rolls the page number back and shows
        // a toast.
        loading = false;
        if (page == 1) {
            if (getView() == null) {
                return;
            }
            showErrorView((ViewGroup) getView(), isShowBgView, this::reloadData);
            errorView.setErrorBtnUpListener(this);
            if (recyclerView != null)
                recyclerView.setVisibility(View.INVISIBLE);
        } else if (page > 1) {
            page--;
            ToastUtils.showToast("数据请求失败，请稍后再试！");
        }
    }

    public final void reloadData() {
        // reloadData requests the current page with an empty after-id; the error-view retry only
        // happens while page is 1.
        presenter.onCompatComplete();
        homeData.clear();
        lastRowId = "";
        presenter.loadHomeData(tabEntity, page, "");
    }

    /**
     * 数据成功
     *
     * @param rowList         展示数据
     * @param currentPageNum  加载页数
     * @param pageTotalPageNo 总页数
     */
    @Override
    public void showHomeRows(List<HomeAppRowVM> rowList, int currentPageNum, int pageTotalPageNo) {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        loading = false;
        // For example, page 3 of 3 sets noMoreData to true and stops further paging.
        noMoreData = currentPageNum >= pageTotalPageNo;

        // Later pages append to the list stored by page 1, so page 1 must succeed first.
        if (currentPageNum == 1) {
            homeData.setHomeExtraData(rowList);
        } else {
            homeData.getHomeExtraData().addAll(rowList);
        }

        if (adapter != null) {
            int lastRow = adapter.getItemCount() - 1;
            adapter.setRows(rowList, noMoreData);
            // Page 1 and the cached flag redraw everything. Later pages rebind the old last
            // position and insert the new ones: with 10 items and 4 new rows, 9 is rebound and
            // 10 to 13 are inserted.
            if (ResourceUtil.getCachedFlag() || currentPageNum == 1)
                adapter.notifyDataSetChanged();
            else {
                adapter.notifyItemChanged(lastRow);
                adapter.notifyItemRangeInserted(lastRow + 1, adapter.getItemCount() - 1 - lastRow);
            }
            // The background is only recalculated when the first page arrives.
            if (currentPageNum == 1) updateBackground();
        }
    }

    /**
     * A new Handler is used for each call, so removeCallbacksAndMessages on the field handler does
     * not cancel these delayed starts; isResumed is checked when the delay ends.
     */
    public final void startPlayerDelayed(Long delay) {
        new Handler().postDelayed(() -> {
            if (isResumed && getTopPlayerView() != null) {
                getTopPlayerView().playVideo();
            }
        }, delay);
    }

    @Override
    public void onRecyclerScroll(RecyclerView recyclerView, int newState, boolean dataSetChanged) {
        // Only in cached-flag mode and only once scrolling stops. The next page is requested when
        // the last visible position is within the last two. For example, with 12 items, a last
        // visible position of 10 triggers it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && ResourceUtil.getCachedFlag()) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) manager);
                int lastPos = layoutManager.findLastVisibleItemPosition();
                if (lastPos >= layoutManager.getItemCount() - 2 && dataSetChanged && !noMoreData && !loading) {
                    loading = true;
                    page++;
                    showHostLoading("");
                    lastRowId = adapter.getRows().get(adapter.getRows().size() - 1).getModel().getId();
                    presenter.loadHomeData(tabEntity, page, lastRowId);
                }
                // Scrolling back to the top restores the background and resumes video. Any other
                // position cancels pending events, resets the background and pauses playback
                // without releasing the view.
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                if (firstPos == 0) {
                    atTop = true;
                    updateBackground();
                    if (topPlayerPlaying) startPlayerDelayed(0L);
                } else if (firstPos > 0) {
                    atTop = false;
                    handler.removeCallbacksAndMessages(null);
                    EventBus.getInstance().post(new MainSwitchBgEvent(0, "", ""));
                    pausePlayer();
                }
            }
        }
    }
}
