/*
 * Shows the channel page as a vertical grid of app rows and passes remote-control keys that would
 * leave the grid up to the top recommendation bar. onCreate injects the presenter, attaches this
 * view and asks for data. The presenter answers through showAppRows or onLoadError. The fragment's
 * appRows list goes to the adapter when the view is built and is refreshed in place. On failure,
 * an error view replaces the grid, and its retry action requests the data again.
 */
package com.tv.wellavex.ui.main.channel;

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
import com.tv.wellavex.ui.main.channel.adapter.MainChannelAdapter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.ArrayList;
import java.util.List;

import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import app.event.EventBus;
import app.util.ResourceUtil;
import unnamed.MainChannelContract;
import unnamed.MainChannelPresenter;

public class MainChannelFragment extends BaseFragment implements MainChannelContract.IView, ErrorView.ButtonUpListener, BaseGridView.OnKeyInterceptListener {

    public MainChannelPresenter presenter;

    private DalsariaRecyclerView recyclerView;

    private MainChannelAdapter adapter;

    /**
     * Backing list handed to the adapter in onCreateView; showAppRows clears and refills it so it
     * always holds the latest accepted rows.
     */
    private ArrayList<HomeAppRowVM> appRows = new ArrayList<>();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView and requestData because presenter is only set by
        // it. The request starts before onCreateView, and showAppRows uses adapter without a null
        // check, so results are expected to arrive after the view exists.
        buildRequest().inject(this);
        presenter.attachView(this);
        presenter.requestData();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base_layout, container, false);
        recyclerView = (DalsariaRecyclerView) root.findViewById(R.id.fragment_main_base_rv);
        recyclerView.setOnKeyInterceptListener(this);
        // The string form of 10 is passed as the adapter's from value, in the same way the other
        // main pages pass their own numbers.
        adapter = new MainChannelAdapter(appRows, Integer.toString(10));
        recyclerView.setAdapter(adapter);
        // When attachErrorView reports true, an error view is already on screen, so the grid is
        // hidden behind it.
        if (attachErrorView((ViewGroup) root)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        return root;
    }

    @Override public VerticalGridView createGridView() {
        return recyclerView;
    }

    @Override public void onDestroyView() {
        // Cleared so that onLoadError, which returns early on null, and onLeavePage do no view
        // work after the view is gone.
        recyclerView = null;
        super.onDestroyView();
    }

    @Override public void onLeavePage() {
        // Focus goes to the error view when one is shown, otherwise to the grid; with neither, no
        // focus request is made.
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    public String getPageName() {
        return "channel";
    }

    @Override public boolean onInterceptKeyEvent(KeyEvent event) {
        boolean handled = false;
        // While the cached flag is set, no key is consumed and the grid handles it as usual.
        if (ResourceUtil.getCachedFlag()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back resets the selection to the first row, hands focus upward through the
                // event, and is consumed.
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                handled = true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // With an error shown, Up posts the event but is not consumed, so the key still
                // reaches the grid. Otherwise Up is only taken over from the first row; at
                // position 3, for example, it returns false and the grid handles it.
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

    @Override public void showAppRows(List<HomeAppRowVM> homeAppRows) {
        // A null or empty result is ignored, so the rows shown before stay on screen.
        if (!CollectionUtil.isEmpty(homeAppRows)) {
            appRows.clear();
            appRows.addAll(homeAppRows);
            adapter.setData(homeAppRows);
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onLoadError(boolean isConnectFail) {
        // Null after onDestroyView, so a late failure does not touch a destroyed view.
        if (recyclerView == null) {
            return;
        }
        // The retry action asks the presenter for data again. The next line uses errorView, so
        // showErrorView is relied on to set it.
        showErrorView((ViewGroup) getView(), isConnectFail, () -> presenter.requestData());
        errorView.setErrorBtnUpListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Pressing up on the error button moves focus to the top bar with the same event the key
     * handler posts.
     */
    @Override public void onButtonUp() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }
}
