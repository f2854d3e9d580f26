/*
 * Builds the discover page: a vertical grid fed by two separate requests, top rows and extra rows,
 * which are answered separately. Both answers are stored in one HomeDataComb that the adapter was
 * built with. Each show method passes that same object back to the adapter so it reloads one part.
 * loadData resets the shared data, restarts both requests and also serves as the error view's
 * retry action. Remote keys that would leave the grid become a TopRecommendKeyUpEvent for the top
 * bar.
 */
package com.tv.wellavex.ui.main.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.discover.adapter.MainDiscoverAdapter;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

import app.event.EventBus;
import app.util.ResourceUtil;
import unnamed.MainDiscoverContract;
import unnamed.MainDiscoverPresenter;

public class MainDiscoverFragment extends BaseFragment implements MainDiscoverContract.IView, com.tv.wellavex.common.dialog.error.ErrorView.ButtonUpListener, com.tv.wellavex.common.view.leanback.googlebase.BaseGridView.OnKeyInterceptListener {

    public MainDiscoverPresenter presenter;

    private DalsariaRecyclerView recyclerView;

    private MainDiscoverAdapter adapter;

    /**
     * Shared with the adapter; emptied on each load and filled part by part by showTopData and
     * showExtraData.
     */
    private HomeDataComb homeData = new HomeDataComb();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildRequest().inject(this);
        presenter.attachView(this);
        // Requests start here, before onCreateView. Answers that arrive first are still kept in
        // homeData, because the show methods store the rows before checking adapter for null.
        loadData();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base_layout, container, false);
        recyclerView = (DalsariaRecyclerView) root.findViewById(R.id.fragment_main_base_rv);
        recyclerView.setOnKeyInterceptListener(this);
        // The string form of 23 is the from value. The adapter reads both parts of homeData
        // straight away, so rows that arrived earlier appear at once.
        adapter = new MainDiscoverAdapter(homeData, Integer.toString(23));
        recyclerView.setAdapter(adapter);
        if (attachErrorView((ViewGroup) root)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        return root;
    }

    @Override public VerticalGridView createGridView() {
        return recyclerView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * prepareLoad runs before the data is cleared. Top and extra are then requested together and
     * answered through separate callbacks.
     */
    private void loadData() {
        presenter.prepareLoad();
        homeData.clear();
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
        return "discover";
    }

    /**
     * Stores the rows even when adapter is null, so an adapter created afterwards still picks them
     * up.
     */
    @Override public void showTopData(List<HomeAppRowVM> homeAppRows) {
        homeData.setHomeNewTopData(homeAppRows);
        if (adapter != null) {
            adapter.setTopData(homeData);
        }
    }

    @Override public void showExtraData(List<HomeAppRowVM> homeAppRows) {
        homeData.setHomeExtraData(homeAppRows);
        if (adapter != null) {
            adapter.setExtraData(homeData);
        }
    }

    @Override public void onLoadError(boolean isConnectFail) {
        // Nothing is shown when the fragment has no view.
        if (getView() == null) {
            return;
        }
        // Retry runs loadData again, which clears both parts and requests them both anew.
        showErrorView((ViewGroup) getView(), isConnectFail, () -> loadData());
        errorView.setErrorBtnUpListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Back is consumed and resets the selection to row 0. Up is consumed only from row 0, and with
     * an error shown it posts the event but still passes the key on. Nothing is consumed while the
     * cached flag is set.
     */
    @Override public boolean onInterceptKeyEvent(KeyEvent event) {
        boolean handled = false;
        if (ResourceUtil.getCachedFlag()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                handled = true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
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

    /**
     * Up on the error button moves focus to the top bar.
     */
    @Override public void onButtonUp() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }
}
