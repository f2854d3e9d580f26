/*
 * Shows the teleplay page as a vertical list of rows fed by a TeleplayPresenter. onCreate injects
 * and attaches the presenter and starts loading before onCreateView has run, so the show callbacks
 * may arrive with no list or adapter yet and check for null. Both loads write into one shared
 * pageData that the adapter reads, and loadData clears it first so a retry starts fresh. Key
 * interception and the error view's button post TopRecommendKeyUpEvent on the event bus when focus
 * should move above this page.
 */
package com.tv.wellavex.ui.main.teleplay;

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

import app.event.AppEventBus;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import app.util.ResourceUtil;
import unnamed.TeleplayContract;
import unnamed.TeleplayPresenter;

public class MainTeleplayFragment extends BaseFragment implements ErrorView.ButtonUpListener, BaseGridView.OnKeyInterceptListener, TeleplayContract.IView {

    private DalsariaRecyclerView recyclerView;
    public TeleplayPresenter presenter;
    private MainMoviesAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: it sets the presenter that the next two lines use.
        buildRequest().inject(this);
        presenter.attachView(this);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Clearing the list reference lets later presenter callbacks see that no view exists;
        // showErrorView then returns early and showTopData skips the visibility change.
        recyclerView = null;
        super.onDestroyView();
    }

    /**
     * Created with the fragment, so it exists before onCreate calls loadData, and it outlives
     * recreated views; each new adapter is built on the same object.
     */
    private MainPageCommonData pageData = new MainPageCommonData();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_base_layout, container, false);
        recyclerView = (DalsariaRecyclerView) view.findViewById(R.id.fragment_main_base_rv);
        recyclerView.setOnKeyInterceptListener(this);
        adapter = new MainMoviesAdapter(pageData, Integer.toString(5));
        recyclerView.setAdapter(adapter);
        // A true result means an error view is being shown, so the list starts hidden until
        // showTopData makes it visible again.
        if (attachErrorView((ViewGroup) view)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public VerticalGridView createGridView() {
        return recyclerView;
    }

    public void loadData() {
        // Clearing first keeps a retry from the error view from adding rows on top of the old
        // ones.
        pageData.clear();

        presenter.requestTopData();

        presenter.requestExtraData();

    }

    @Override
    public void onLeavePage() {
        // The error view takes focus first when present, since the list is hidden behind it.
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    public String getPageName() {
        return "teleplay";
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // While ResourceUtil's cached flag is set, every key passes through untouched.
        if (ResourceUtil.getCachedFlag()) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back resets the selection to the first row, posts the event and consumes the
                // key.
                recyclerView.setSelectedPosition(0);
                AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View childView = recyclerView.getFocusedChild();
                // With an error view shown, up posts the event but returns false so the key still
                // travels on; otherwise it is posted and consumed only when the focused child sits
                // at adapter position 0.
                if(errorView != null) {
                    AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else if (recyclerView.getChildAdapterPosition(childView) == 0) {
                    AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showTopData(List<HomeAppRowVM> topData) {
        // A null list is ignored; an empty one shows the error view with serveWrong false.
        if (topData != null) {
            if (!CollectionUtil.isEmpty(topData)) {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                pageData.setHomeNewTopData(topData);
                if (adapter != null) {
                    adapter.setTopData(pageData);
                }
            } else {
                showErrorView(false);
            }
        }
    }

    @Override
    public void showExtraData(List<HomeAppRowVM> extraData) {
        // Null or empty extra data leaves the page as it is; no error view is shown.
        if (!CollectionUtil.isEmpty(extraData)) {
            pageData.setHomeExtraData(extraData);
            adapter.setExtraData(pageData);
        }
    }

    @Override
    public void showErrorView(boolean serveWrong) {
        // loadData is the retry action. errorView must be set by showErrorLayout because the next
        // line uses it. Without a view there is nothing to show it in.
        if (recyclerView == null) {
            return;
        }
        showErrorView((ViewGroup) getView(), serveWrong, this::loadData);
        errorView.setErrorBtnUpListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onButtonUp() {
        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }
}
