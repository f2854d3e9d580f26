/*
 * Hosts the "mine" page as a vertical grid fed by MineAdapter. onCreate injects and attaches the
 * presenter, builds the grid, seeds topComb with the application's current user, requests a config
 * and the home rows, then subscribes to LoginEvent. The presenter answers through showHomeRows,
 * onMoreLoaded and onLoadError. topComb is one shared object: every user or "more" change mutates
 * it and hands it to the adapter again. The login subscription is removed in onDestroy.
 */
package com.tv.wellavex.ui.mine;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.mine.model.MineTopComb;
import com.tv.wellavex.ui.mine.view.MineAppUpdateView;
import com.tv.wellavex.ui.mine.view.MineDeepCleanView;

import javax.inject.Inject;

import app.player.iqiyi.IqiyiPlayerManager;
import app.device.util.StringUtils2;
import app.mine.MineView;
import app.mine.MinePresenter;
import app.mine.adapter.MineAdapter;
import app.autosize.ScreenScaler;
import app.util.ResourceUtil;

import app.event.EventBus;

import app.event.EventStream;

import java.util.List;

/**
 * 我的页面
 */

public class MineActivity extends BaseActivity implements MineView, MineDeepCleanView.RetryListener, MineAppUpdateView.RetryListener, BaseGridView.OnKeyInterceptListener {
    public KSVerticalGridView gridView;
    /**
     * One instance lives as long as the activity; callers change its fields and then pass it to
     * adapter.setTopComb again to redraw the top section.
     */
    public final MineTopComb topComb = new MineTopComb();
    @Inject
    public MinePresenter presenter;
    public MineAdapter adapter;
    /**
     * onRetry only fetches when this id is non-empty.
     */
    public String moreCombId;
    public EventStream<LoginEvent> loginEventStream;


    /**
     * Needs initViews to have run first, because it uses the adapter.
     */
    public final void initUserData() {
        topComb.setUserInfoEntity(TV_application.getInstance().getUserInfo());
        adapter.setTopComb(topComb);
        presenter.fetchWxConfig();
        presenter.loadHomeRows();
    }

    public final void initViews() {
        gridView = (KSVerticalGridView) findView(R.id.mine_gv);
        // Reserves 101 design units of top space, converted for the current screen height.
        gridView.setTopSpace(ScreenScaler.scaleHeight(101));
        gridView.setOnKeyInterceptListener(this);
        adapter = new MineAdapter();
        gridView.setAdapter(adapter);
    }

    public final void initLoginListener() {
        loginEventStream = EventBus.getInstance().subscribe(LoginEvent.class);
        // Each event updates topComb by login type, then re-sets it on the adapter and reloads the
        // rows. Any type other than 1 or 2 only does the refresh.
        loginEventStream.onEvent(event -> {
            // 1：重置为未登录用户；2：使用事件中的用户信息
            switch (event.getLoginType()) {
                case 1:
                    // Type 1 logs out of the player. It requests user info for the current userId
                    // before switchUser replaces it, then shows the not-logged-in state.
                    IqiyiPlayerManager.getInstance().logout();
                    presenter.fetchUserInfo(TV_application.getInstance().userId);
                    TV_application.getInstance().switchUser(-3377459L, null);
                    topComb.setUserInfoEntity(UserInfoEntity.USER_NOT_LOGIN);
                    break;
                case 2:
                    topComb.setUserInfoEntity(event.getUserInfoEntity());
                    break;
            }
            // Runs for every event type, after the switch.
            adapter.setTopComb(topComb);
            presenter.loadHomeRows();
        });
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void showHomeRows(List<HomeAppRowVM> rows) {
        // Dismisses loading, updates the rows if an adapter exists, and then moves focus into the
        // grid so the remote can navigate.
        dismissLoading();
        if (adapter != null) {
            adapter.updateRows(rows);
        }
        gridView.requestFocus();
    }

    @Override
    public void onMoreLoaded(MineMoreComb mineMoreComb) {
        // A null comb or a null list is ignored, and the top section keeps its earlier content.
        if (null != mineMoreComb && null != mineMoreComb.getList()) {
            topComb.setMineMoreComb(mineMoreComb);
            adapter.setTopComb(topComb);
        }
    }

    @Override
    public void onMoreError(Exception e) {
    }

    @Override
    public void onLoadError(@NonNull RxCompatException error) {
        dismissLoading();
    }

    /**
     * Shared by the deep-clean and app-update retry callbacks; it does nothing without a presenter
     * or with an empty moreCombId.
     */
    @Override
    public void onRetry() {
        if (presenter != null && !StringUtils2.isEmpty(moreCombId)) {
            presenter.fetchMoreComb(moreCombId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Injection must come before attachView, which would otherwise run on a null presenter.
        createViewerComponent().inject(MineActivity.this);
        presenter.attachView(this);
        initViews();
        initUserData();
        initLoginListener();
    }

    @Override
    public void onDestroy() {
        if (loginEventStream != null) {
            EventBus.getInstance().unsubscribe(LoginEvent.class, loginEventStream);
            loginEventStream = null;
        }
        super.onDestroy();
    }

    /**
     * When the cached flag is set, no key is intercepted. On Back key-down away from the first
     * row, it selects row 0, posts TopRecommendKeyUpEvent and consumes the key. On row 0 it calls
     * onBackPressed but still returns false. Example: with row 3 selected, the first Back jumps to
     * row 0 and returns true; the second Back leaves.
     */
    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (ResourceUtil.getCachedFlag()) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (gridView.getSelectedPosition() != 0) {
                    gridView.setSelectedPosition(0);
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                } else {
                    onBackPressed();
                }
            }
        }
        return false;
    }
}
