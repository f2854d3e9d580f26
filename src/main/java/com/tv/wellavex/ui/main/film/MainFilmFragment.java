/*
 * Shows the film page as a vertical grid of rows built from two requests, top rows and extra rows.
 * Both are collected in one MainPageCommonData that MainMoviesAdapter also holds. loadData clears
 * that data and requests both parts; it runs from onCreate and as the error view's retry action.
 * An empty top answer is treated as a failure and shows the error view, while an empty extra
 * answer is ignored. Remote keys that leave the grid become a TopRecommendKeyUpEvent for the top
 * bar.
 */
package com.tv.wellavex.ui.main.film;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.common.adapter.MainMoviesAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import app.event.EventBus;
import app.util.ResourceUtil;
import unnamed.LogUtil;
import unnamed.MainFilmContract;
import unnamed.MainFilmPresenter;

public class MainFilmFragment extends BaseFragment implements MainFilmContract.IView, ErrorView.ButtonUpListener, BaseGridView.OnKeyInterceptListener {

    public MainFilmPresenter presenter;

    private DalsariaRecyclerView recyclerView;

    private MainMoviesAdapter adapter;

    /**
     * Created once and reused across reloads. clear empties it instead of replacing it, so the
     * object the adapter holds stays the same one.
     */
    private MainPageCommonData pageData = new MainPageCommonData();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildRequest().inject(this);
        presenter.attachView(this);
        // showTopData and showExtraData use the adapter without a null check, so they expect
        // onCreateView to have run first.
        loadData();
    }

    @Override public void onDestroyView() {
        // Cleared so that onLoadError, onLeavePage and showTopData skip view work after the view
        // is destroyed.
        recyclerView = null;
        super.onDestroyView();
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by the base class is not used; this method builds its own root.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_base_layout, container, false);
        recyclerView = (DalsariaRecyclerView) root.findViewById(R.id.fragment_main_base_rv);
        recyclerView.setOnKeyInterceptListener(this);
        // The string form of 4 is passed as the from value.
        adapter = new MainMoviesAdapter(pageData, Integer.toString(4));
        recyclerView.setAdapter(adapter);
        if (attachErrorView((ViewGroup) root)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        return root;
    }

    @Override public VerticalGridView createGridView() {
        return recyclerView;
    }

    /**
     * Clearing first drops rows from an earlier load before the new answers arrive.
     */
    public void loadData() {
        pageData.clear();
        presenter.requestTopData();
        presenter.requestExtraData();
    }

    @Override public void onLeavePage() {
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    public String getPageName() {
        return "film";
    }

    @Override public boolean onInterceptKeyEvent(KeyEvent event) {
        boolean handled = false;
        // No key is consumed while the cached flag is set.
        if (ResourceUtil.getCachedFlag()) {
            return handled;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back jumps to the first row, hands focus upward and is consumed.
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                handled = true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // With an error showing, Up posts the event without consuming the key. Otherwise
                // Up is consumed only at row 0; at row 2, for example, it returns false and the
                // grid keeps the key.
                if (errorView != null) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else if (recyclerView.getSelectedPosition() == 0) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    handled = true;
                }
            }
        }
        return handled;
    }

    @Override public void showTopData(List<HomeAppRowVM> homeAppRows) {
        // A null list does nothing. An empty list shows the error view as a non-connection failure
        // (false). A non-empty list makes the grid visible again after an earlier error.
        if (homeAppRows != null) {
            if (!CollectionUtil.isEmpty(homeAppRows)) {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                LogUtil.d("film", "topData size:" + homeAppRows.size());
                pageData.setHomeNewTopData(homeAppRows);
                adapter.setTopData(pageData);
            } else {
                onLoadError(false);
            }
        }
    }

    @Override public void showExtraData(List<HomeAppRowVM> homeAppRows) {
        // Null or empty extra rows are ignored, and the top rows stay as they are.
        if (!CollectionUtil.isEmpty(homeAppRows)) {
            LogUtil.d("film", "extraData size:" + homeAppRows.size());
            pageData.setHomeExtraData(homeAppRows);
            adapter.setExtraData(pageData);
        }
    }

    @Override public void onLoadError(boolean isConnectFail) {
        // Returns when the view is gone; both checks fail after onDestroyView.
        if (recyclerView == null || getView() == null) {
            return;
        }
        // Retry runs loadData again. The grid is hidden here, and showTopData makes it visible
        // again when non-empty top rows arrive.
        showErrorView((ViewGroup) getView(), isConnectFail, this::loadData);
        errorView.setErrorBtnUpListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Up on the error button passes focus to the top bar.
     */
    @Override public void onButtonUp() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }
}
