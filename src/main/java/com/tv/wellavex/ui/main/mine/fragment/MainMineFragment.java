/*
 * Builds the mine tab page. onCreate injects the presenter, attaches this view to it and reads the
 * tab entity; the first onCreateView then inflates the layout, sets up the grid and adapter,
 * starts the presenter loads and subscribes to event-bus streams. Presenter results come back
 * through the MineView callbacks, which feed the adapter, while mineTopComb (user info) and
 * vipImageInfo (last VIP data) are shared by every path that refreshes the top row. onDestroy
 * unregisters the streams, and a key interceptor sends back and up presses at the top of the grid
 * out as a TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.mine.VipImageInfoData;
import com.wellavex.provider.dal.thirdplay.iqiyi.event.UserInfoChangedEvent;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.MineAwardFilmTickeChangeEvent;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.mine.model.MineTopComb;

import app.mine.contract.MinePresenterImpl;
import app.mine.contract.MineView;
import mine.row.adapter.MineTopRowAdapter;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.event.EventBus;
import app.data.rx.RxTransformers;
import app.player.iqiyi.IqiyiPlayerManager;
import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MainMineFragment extends BaseFragment implements MineView {

    public Flowable<LoginEvent> loginSubscription;
    public Flowable<MineAwardFilmTickeChangeEvent> awardSubscription;
    public Flowable<UserInfoChangedEvent> userInfoSubscription;
    public MinePresenterImpl presenter;
    public View rootView;
    public KSVerticalGridView gridView;
    public MineTopRowAdapter adapter;
    /**
     * Holds the user info for the top row; every setTopData call passes it together with
     * vipImageInfo, so updating one keeps the other on screen.
     */
    public final MineTopComb mineTopComb = new MineTopComb();
    /**
     * Null until showVipInfo stores a result; showVipError does not overwrite it.
     */
    public VipImageInfoData vipImageInfo;

    public MainTabEntity tabEntity;

    @Override
    public void onLeavePage() {
        if (errorView != null) {
            errorView.requestFocus();
        } else if (gridView != null) {
            gridView.requestFocus();
        }
    }

    /**
     * Reads the current user from the application, then starts three presenter loads whose results
     * arrive later through callbacks such as showHomeRows and showVipInfo, so the presenter and
     * adapter must already exist.
     */
    public final void refreshUserInfo() {
        mineTopComb.setUserInfoEntity(TV_application.getInstance().getUserInfo());
        presenter.loadWxConfig();
        presenter.loadAppRows();
        presenter.loadVipInfo();
    }

    public final void initView() {
        // The grid reports keys to this fragment's onInterceptKeyEvent, and the adapter is built
        // from tabEntity, which onCreate must have set first.
        gridView = rootView.findViewById(2131231582);
        gridView.setOnKeyInterceptListener(this);
        adapter = new MineTopRowAdapter(tabEntity);
        gridView.setAdapter(adapter);
    }

    public final void subscribeEvents() {
        loginSubscription = EventBus.getInstance().register(LoginEvent.class);
        // Because of observeOn, each handler below runs on the scheduler from dbScheduler() rather
        // than on the posting thread.
        loginSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(loginEvent -> {
                    // Type 3 only reloads the user. Type 1 (logout) also logs out through
                    // IqiyiPlayerManager, switches the application user, shows the not-logged-in
                    // entity and reloads rows. Type 2 shows the entity carried by the event. Other
                    // types are ignored.
                    switch (loginEvent.getLoginType()) {
                        case 3:
                            presenter.loadUserInfo(TV_application.getInstance().userId);
                            break;
                        case 1:
                            //登出
                            IqiyiPlayerManager.getInstance().logout();
                            presenter.loadUserInfo(TV_application.getInstance().userId);
                            TV_application.getInstance().switchUser(-3377459L, null);
                            mineTopComb.setUserInfoEntity(UserInfoEntity.USER_NOT_LOGIN);
                            adapter.setTopData(mineTopComb, vipImageInfo);
                            presenter.loadAppRows();
                            break;
                        case 2:
                            //更新用户信息
                            mineTopComb.setUserInfoEntity(loginEvent.getUserInfoEntity());
                            adapter.setTopData(mineTopComb, vipImageInfo);
                            presenter.loadAppRows();
                            break;
                        default:
                            break;
                    }
                }).subscribe();
        awardSubscription = EventBus.getInstance().register(MineAwardFilmTickeChangeEvent.class);
        awardSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(this::onAwardTicketChanged).subscribe();
        userInfoSubscription = EventBus.getInstance().register(UserInfoChangedEvent.class);
        userInfoSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(this::onUserInfoChanged).subscribe();
    }

    private void onUserInfoChanged(UserInfoChangedEvent userInfoChangedEvent) {
        mineTopComb.setUserInfoEntity(TV_application.getInstance().getUserInfo());
        adapter.setTopData(mineTopComb, vipImageInfo);
    }

    private void onAwardTicketChanged(MineAwardFilmTickeChangeEvent mineAwardFilmTickeChangeEvent) {
        // Only adapter position 0 is rebound, so the ticket change reaches the first row without
        // touching the others.
        adapter.notifyItemRangeChanged(0, 1);
    }

    @Override
    public void showVipError() {
        // A VipImageInfoData built from null is shown but not stored, so a later setTopData call
        // goes back to the stored vipImageInfo.
        adapter.setTopData(mineTopComb, new VipImageInfoData(null));
    }

    @Override
    public void showHomeRows(List<HomeAppRowVM> rows) {
        // The loading indicator is hidden before the null check, so it goes away even if the
        // adapter was never created.
        hideHostLoading();
        if (adapter != null) {
            adapter.setRows(rows);
        }
    }

    @Override
    public VerticalGridView createGridView() {
        return gridView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachView is called on the presenter that inject supplies, so this order matters.
        buildRequest()
                .inject(this);
        presenter.attachView(this);
        // getArguments() must be non-null and hold a MainTabEntity under tabBean; otherwise this
        // throws or leaves tabEntity null for the adapter.
        tabEntity = (MainTabEntity) getArguments().getSerializable("tabBean");

    }

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so later onCreateView calls return it without reloading
        // data or subscribing again; subscriptions happen at most once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(2131427539, container, false);
            initView();
            refreshUserInfo();
            //订阅事件
            subscribeEvents();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Each stream is unregistered under the event class it was registered with, and the null
        // checks cover a fragment whose view was never created.
        if (loginSubscription != null) {
            EventBus.getInstance().unregister(LoginEvent.class, loginSubscription);
            loginSubscription = null;
        }
        if (awardSubscription != null) {
            EventBus.getInstance().unregister(MineAwardFilmTickeChangeEvent.class, awardSubscription);
            awardSubscription = null;
        }
        if (userInfoSubscription != null) {
            EventBus.getInstance().unregister(UserInfoChangedEvent.class, userInfoSubscription);
            userInfoSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // While the cached flag is set, every key passes through unhandled.
        if (ResourceUtil.getCachedFlag()) {
            return false;
        }
        // Back is always consumed: it moves the selection to position 0 and posts
        // TopRecommendKeyUpEvent when the grid then reports position 0.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                gridView.setSelectedPosition(0);
                //焦点在头部回顶部
                if (gridView.getSelectedPosition() == 0) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    && gridView.getSelectedPosition() == 0) {
                // Up on the first row is passed out as TopRecommendKeyUpEvent and consumed when
                // nothing is focused or the focused view has one of three ids; otherwise returning
                // false lets the grid move focus itself.
                View view = gridView.findFocus();
                boolean iShouldPass = view == null;
                if (view != null) {
                    switch (view.getId()) {
                        case 2131232679:
                        case 2131232666:
                        case 2131232669:
                            iShouldPass = true;
                            break;
                    }
                }
                if (iShouldPass) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showVipInfo(VipImageInfoData vipImageInfoData) {
        vipImageInfo = vipImageInfoData;
        adapter.setTopData(mineTopComb, vipImageInfo);
    }

    @Override
    public void onLoginResult(boolean success, @NotNull String message) {
        // On success LoginEvent(1) is posted, which this fragment's own subscription handles as a
        // logout; the toasts report the account logout result.
        if (success) {
            EventBus.getInstance().post(new LoginEvent(1));
            ToastUtils.showToast("账号注销成功");
        } else {
            ToastUtils.showToast("账号注销失败,error:" + message);
        }
    }

    @Override
    public String getPageTag() {
        return "mine";
    }

    @Override
    public void showError(@NotNull RxCompatException e) {
    }
}
