/*
 * Hosts the live page as a vertical grid, filled by a fixed chain of presenter calls: top data,
 * then classify data, then app rows, then extra rows. Each callback hands its result to the
 * adapter and requests the next step. The root view is inflated once and reused, so grid setup and
 * the first request happen a single time. A load error records a pending flag and the wanted
 * error-view visibility, and shows the error view at once or when the page next becomes
 * user-visible. Visibility and lifecycle callbacks start and stop playback in shopping rows, using
 * a visible ratio measured at stop time to decide whether to resume.
 */
package com.tv.wellavex.ui.main.live.newlive;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.live.newlive.adapter.NewLiveAdapter;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTopView;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTvShoppingItemView;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTvShoppingRowView;

import java.util.List;

import app.event.EventBus;
import unnamed.ColorResolver;
import unnamed.LiveScrollListener;
import unnamed.NewLivePresenter;
import unnamed.NewLiveViewContract;

public class NewLiveFragment extends BaseFragment implements NewLiveViewContract, BaseGridView.OnKeyInterceptListener {

    public KSVerticalGridView gridView;
    public View rootView;
    public NewLiveAdapter adapter;
    /**
     * Visibility value from the last onLoadError, replayed by updateVisibility when the page
     * becomes visible.
     */
    public boolean userVisible;
    /**
     * True from a load error until onLiveTopLoaded, and gates replaying the error view on
     * visibility changes.
     */
    public boolean dataPending;
    /**
     * Visible fraction of the first shopping row, stored on "stop". A later "play" resumes only if
     * it was at least 0.7, and since it starts at 0, a "play" before any "stop" plays nothing.
     */
    public float lastVisibleRatio;

    /**
     * Set by injection in onCreate, and null until then.
     */
    public NewLivePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the kept view, so the grid, adapter and first data request are not
        // rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_live__fragment, container, false);
            initGridView();
            loadData();
        }

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because attachView is called on the presenter it assigns.
        buildRequest().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // A pending error is shown only if the page is also marked user-visible.
        if (dataPending && getUserVisibleHint()) {
            updateVisibility(userVisible);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (dataPending) {
            updateVisibility(userVisible);
        }

        // Resumes shopping playback after any error-view replay; nothing is played before the grid
        // exists.
        if (gridView == null) return;
        dispatchPlayState(gridView, "play");
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (gridView == null) return;
        // "stop" also records the row's visible ratio, which the next "play" checks.
        dispatchPlayState(gridView, "stop");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes or pauses only the item in the currently selected shopping row.
        setShoppingPlaying(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setShoppingPlaying(false);

    }

    @Override
    public void onLoadError(boolean visible) {
        // Records the error even while hidden, so onFirstUserVisible or onUserVisible can show it
        // later.
        dataPending = true;
        userVisible = visible;
        if (getUserVisibleHint()) {
            updateVisibility(visible);
        }
    }

    @Override
    public void onLeavePage() {
        if (gridView == null) return;
        View view = gridView.getLayoutManager().findViewByPosition(0);
        // Focus falls back to the root view only when the first row is the top view and cannot
        // move focus to its right panel.
        if (view instanceof LiveTopView && !((LiveTopView) view).focusRightPanel()) {
            if (rootView == null) return;
            rootView.requestFocus();
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // When ColorResolver is off, Back key-down jumps selection to row 0, posts
        // TopRecommendKeyUpEvent and consumes the key. Otherwise the key passes through.
        if (!ColorResolver.isEnabled()) {
            if (gridView != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                gridView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLiveTopLoaded(LiveTopComb ds) {
        // Clearing the flag keeps later visibility callbacks from swapping the grid for the error
        // view.
        dataPending = false;
        gridView.setVisibility(View.VISIBLE);
        adapter.setLiveTopComb(ds);
        // Each loaded callback triggers the next request, so the rows reach the adapter in a fixed
        // order.
        presenter.requestClassifyData();
    }

    @Override
    public void onClassifyLoaded(MoviesClassifyComb classifyComb) {
        adapter.setClassifyComb(classifyComb);
        presenter.requestAppRows();
    }

    @Override
    public void onAppRowsLoaded(List<HomeAppRowVM> appRowVMList) {
        adapter.addAppRows(appRowVMList);
        presenter.requestExtraRows();
    }

    @Override
    public void onExtraRowsLoaded(List<NewLiveExtraResponse.RowsBean> rows) {
        adapter.setExtraRows(rows);
    }

    @Override
    public VerticalGridView createGridView() {
        return gridView;
    }

    public final void updateVisibility(boolean userVisible) {
        if (rootView == null) return;
        // The old error view is removed first, so repeated errors do not stack views, and the
        // retry action reloads from the top request.
        hideErrorView();
        gridView.setVisibility(View.GONE);
        showErrorView((ViewGroup) rootView, userVisible, this::loadData);
    }

    public final void setShoppingPlaying(boolean isPlay) {
        if (gridView == null) return;
        // Only the selected grid row is checked; other shopping rows are left as they are.
        View view = gridView.getLayoutManager().findViewByPosition(gridView.getSelectedPosition());
        if(!(view instanceof LiveTvShoppingRowView)) return;
        setItemPlaying((LiveTvShoppingRowView) view,isPlay);
    }

    public final void loadData() {
        presenter.requestTopData();
    }

    public final void initGridView() {
        gridView = rootView.findViewById(R.id.new_live_fragment__grid_view);
        gridView.initLayoutManager(getContext(), 1);
        adapter = new NewLiveAdapter(Integer.toString(2));
        gridView.setAdapter(adapter);
        gridView.setOnKeyInterceptListener(this);
        gridView.setInterval(150);

        // The scroll-driven playback listener is added only when ColorResolver is enabled, which
        // is also the case where the Back handling above is skipped.
        if (ColorResolver.isEnabled()) {
            gridView.addOnScrollListener(new LiveScrollListener(this));
        }
    }

    public final void setItemPlaying(LiveTvShoppingRowView rowView, boolean isPlay) {
        BaseGridView recycleView = rowView.getRecycleView();
        if (recycleView != null) {
            // Within the shopping row, only its selected item receives the play or stop call.
            View view = recycleView.getLayoutManager().findViewByPosition(recycleView.getSelectedPosition());
            if (view instanceof LiveTvShoppingItemView) {
                ((LiveTvShoppingItemView) view).handleFocusPlayback(isPlay);
            }
        }
    }

    // Static entry to dispatchPlayState for callers holding a fragment
    public static void dispatchPlayState(NewLiveFragment fragment, RecyclerView gridView, String playCtrl) {
        fragment.dispatchPlayState(gridView, playCtrl);
    }

    public final void dispatchPlayState(RecyclerView gridView, String playCtrl) {
        // With a LinearLayoutManager, only the first visible LiveTvShoppingRowView is handled,
        // because the break after the switch ends the scan. For example, a row stopped while 80%
        // visible stores 0.8, and the next "play" resumes it; at 0.5 it stays stopped.
        RecyclerView.LayoutManager layoutManager = gridView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int start = linearLayoutManager.findFirstVisibleItemPosition();
            int end = linearLayoutManager.findLastVisibleItemPosition();

            for (int i = start; i <= end; i++) {
                View childView = layoutManager.findViewByPosition(i);
                if (childView instanceof LiveTvShoppingRowView) {
                    float ratio = getVisibleRatio(childView);
                    switch (playCtrl) {
                        case "play":
                            if (lastVisibleRatio >= 0.7f) {
                                ((LiveTvShoppingRowView) childView).playFirstItem();
                            }
                            break;
                        case "stop":
                            lastVisibleRatio = ratio;
                            ((LiveTvShoppingRowView) childView).stopFirstItem();
                            break;
                        // The gap between 0.6 and 0.7 leaves the current state alone, so small
                        // scrolls near the edge do not toggle playback. For example, a ratio of
                        // 0.65 neither plays nor stops.
                        case "auto":
                            // Play when mostly visible, stop when mostly hidden
                            if (ratio >= 0.7f) {
                                ((LiveTvShoppingRowView) childView).playFirstItem();
                            } else if (ratio <= 0.6f) {
                                ((LiveTvShoppingRowView) childView).stopFirstItem();
                            }
                            break;
                    }
                    break;
                }
            }
        } else if (!ColorResolver.isEnabled()) {
            // This fallback runs only when ColorResolver is off and the grid is a BaseGridView.
            if (!(gridView instanceof BaseGridView)) return;
            BaseGridView baseGridView = (BaseGridView) gridView;
            int selectedPosition = baseGridView.getSelectedPosition();
            // With nothing selected, the adapter positions are walked and each laid-out shopping
            // row found is played or stopped. An "auto" request matches neither endsWith test and
            // does nothing.
            if (selectedPosition <= -1) {
                int itemCount = gridView.getAdapter().getItemCount();
                for (int i = 0; i < itemCount - 1; i++) {
                    View childView = gridView.getLayoutManager().findViewByPosition(i);
                    if (childView instanceof LiveTvShoppingRowView) {
                        if ("play".endsWith(playCtrl)) {
                            ((LiveTvShoppingRowView) childView).playFirstItem();
                        } else if ("stop".endsWith(playCtrl)) {
                            ((LiveTvShoppingRowView) childView).stopFirstItem();
                        }
                    }
                }
            } else if (selectedPosition >= 2) {
                // With row 2 or later selected, any value other than "play" becomes a stop. With
                // row 0 or 1 selected, nothing happens.
                setShoppingPlaying("play".endsWith(playCtrl));
            }
        }
    }

    /**
     * Returns the visible height divided by the full height, taken from getLocalVisibleRect. For
     * example, 300 of 400 pixels visible gives 0.75. A null view or one with no visible part gives
     * 0.
     */
    public static float getVisibleRatio(View view) {
        if (view == null) {
            return 0;
        }

        final float height = view.getHeight();
        Rect r = new Rect();

        if (view.getLocalVisibleRect(r)) {
            final float visibleHeight = r.bottom - r.top;
            float visibleRatio = visibleHeight / height;
            Log.d("NewLiveFragment", "getViewVisiblePercent: emm " + visibleHeight);
            return visibleRatio;
        } else {
            return 0;
        }
    }
}
