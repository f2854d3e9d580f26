/*
 * Hosts the home dashboard: three cards (info, notice, ranking) shown in one horizontal list,
 * filled by an injected presenter whose results come back through the onRequest callbacks.
 * resetView injects and binds the presenter, rebuilds the cards and starts the initial requests,
 * and it runs again on each onNewIntent. Two RxBus subscriptions tie it to the rest of the app: a
 * user-info update reloads the current user, and a user switch changes the application user and
 * relaunches this activity. Card clicks are turned into named events posted through the presenter,
 * and the back key first returns to the middle card before offering the exit dialog.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.bumptech.glide.Glide;
import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.internal.ZenithMainIntentHandle;
import com.dalsaria.zenith.library.control.view.XZenithHorizontalRecyclerView;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBusSubscription;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.dashboard.adapter.ZenithDashboardSeizeAdapter;
import com.dalsaria.zenith.library.ui.dashboard.dialog.ZenithExitDialog;
import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardInfoView;
import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardNoticeView;
import com.dalsaria.zenith.library.ui.dashboard.view.ranking.ZenithDashboardRankingView;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithDashboardInfoVM;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithDashboardNoticeVM;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithDashboardRankingVM;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithDashboardVM;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncDialog;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.d;
import com.wangjie.seizerecyclerview.e;

import java.util.ArrayList;
import java.util.List;

public class ZenithDashBoardActivity extends ZenithBaseActivity
        implements ZenithDashBoardContract.IZenithDashBoardViewer,
        ZenithExitDialog.ZenithExitInterface,
        ZenithDashboardNoticeView.OnZenithDashboardNoticeViewListener {

    /**
     * Intent extra key; when its value equals LOGIN_WECHAT_TRUE, onNewIntent also asks the
     * presenter whether a visitor sync is needed.
     */
    public static final String LOGIN_WECHAT = "LOGIN_WECHAT";
    private static final String LOGIN_WECHAT_TRUE = "1";
    public static final String LOGIN_OUT = "login_out";
    private ZenithMainIntentHandle contactsIntentHandle;
    /**
     * Exit dialog background URL, set in onRequestMainConfig; it stays null until the main config
     * arrives.
     */
    private String urlExitBg;
    /**
     * Read once in onCreate; it decides whether a LinearLayoutManager is installed and whether
     * card spacing goes on each card or on the list.
     */
    private boolean isTouchMode;
    /**
     * Horizontal gap of 50 scaled by ScreenScaler, used either as margins on each card or as the
     * list's item spacing.
     */
    private int horiSpace = ScreenScaler.scaleWidth(50);

    /**
     * Package-private so the members injector in this package can assign it; it is set again on
     * every resetView.
     */
    ZenithDashBoardPresenter presenter;
    private XZenithImageView bgFloatIv;
    private RxBusSubscription<ZenithUpdateUserInfoEvent> updateUserInfoEventSubscription;
    private RxBusSubscription<ZenithSwitchUserEvent> switchUserEventRxBusSubscription;
    private XZenithHorizontalRecyclerView mainRv;

    ZenithDashboardInfoView infoView;
    ZenithDashboardNoticeView noticeView;
    ZenithDashboardRankingView rankingView;


    /**
     * Relaunches the dashboard with CLEAR_TOP and NEW_TASK; NEW_TASK allows a Context that is not
     * an Activity. Only loginType 0 adds the extra, so a visitor (1) or unknown user (-1) never
     * triggers the visitor sync check.
     */
    public static void restartMainActivity(Context context, int loginType) {
        Intent intent = new Intent(context, ZenithDashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 0: 登录用户
        if (loginType == 0) {
            intent.putExtra(LOGIN_WECHAT, LOGIN_WECHAT_TRUE);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_dashboard);
        contactsIntentHandle = new ZenithMainIntentHandle(this);
        mainRv = findViewById(R.id.activity_zenith_dashboard_rv);
        bgFloatIv = findViewById(R.id.activity_zenith_dashboard_float_iv);
        // Only touch mode installs a LinearLayoutManager here; otherwise the list keeps its own
        // default setup.
        isTouchMode = getWindow().getDecorView().isInTouchMode();
        if (isTouchMode) {
            mainRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        registerRxEvents();
        resetView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resetView();
        contactsIntentHandle.handleDispatcher(intent);
        presenter.requestGameInfo();
        presenter.requestCurrentUser();
        if (TextUtil.isEquals(LOGIN_WECHAT_TRUE, intent.getStringExtra(LOGIN_WECHAT))) {
            presenter.requestNeedVisitorSync();
        }
    }


    /**
     * Both subscriptions are stored so onDestroy can unregister them; their callbacks use
     * presenter, which resetView injects right after this call in onCreate.
     */
    private void registerRxEvents() {
        updateUserInfoEventSubscription = RxBus2.get().register(ZenithUpdateUserInfoEvent.class);
        updateUserInfoEventSubscription
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(updateUserInfoEventSubscription.new RestrictedSubscriber<ZenithUpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(ZenithUpdateUserInfoEvent zenithUpdateUserInfoEvent) {
                        presenter.requestCurrentUser();
                    }
                });
        switchUserEventRxBusSubscription = RxBus2.get().register(ZenithSwitchUserEvent.class);
        // switchZenithUser runs on the scheduler returned by getSchedulerOnDb, and the toast and
        // relaunch run afterwards on the main scheduler, so the application user has already
        // changed before the dashboard restarts.
        switchUserEventRxBusSubscription
                .observeOn(RxCompat.getSchedulerOnDb())
                .doOnNext(zenithSwitchUserEvent -> {
                    new StringBuilder().append(getClass().getName())
                            .append("------------------收到切换用户的event");
                    ZenithApplication.instance.switchZenithUser(zenithSwitchUserEvent.getUser().getUserIdDefaultNotLogin(), zenithSwitchUserEvent.getUser());
                })
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(switchUserEventRxBusSubscription.
                        new RestrictedSubscriber<ZenithSwitchUserEvent>() {
                            @Override
                            public void onNextCompat(ZenithSwitchUserEvent zenithSwitchUserEvent) {
                                String switchReason = zenithSwitchUserEvent.getSwitchReason();
                                if (!TextUtil.isBlank(switchReason)) {
                                    showToast(switchReason);
                                }
                                //跳转主页
                                //判断zenithSwitchUserEvent的用户是否是游客
                                int loginType = zenithSwitchUserEvent.getUser().isVisitor() ? 1 :
                                        zenithSwitchUserEvent.getUser().isUser() ? 0 :
                                                -1;
                                restartMainActivity(ZenithDashBoardActivity.this, loginType);
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.requestGameInfo();
        presenter.requestCurrentUser();
    }

    /**
     * Order matters: inject must come before bind, and both before initView, because initView
     * calls presenter.queryFirstGuideCardSync. The four requests then answer through the onRequest
     * callbacks, which write into the card views that initView has just created.
     */
    private void resetView() {
        getViewerComponent().inject(this);
        presenter.bind(this);
        initView();
        presenter.requestNetWorkUser();
        presenter.requestRankingShortList();
        presenter.requestTeamMode();
        presenter.requestMainConfig();
    }


    /**
     * Each call creates new card views and a new adapter. Only the previous notice view gets
     * onDestroy before it is replaced.
     */
    private void initView() {
        infoView = new ZenithDashboardInfoView(this);
        if (noticeView != null) {
            noticeView.onDestroy();
        }
        noticeView = new ZenithDashboardNoticeView(this);
        rankingView = new ZenithDashboardRankingView(this);
        noticeView.setOnZenithDashboardNoticeViewListener(this);
        infoView.setOnZenithDashBoardInfoListener(this);
        infoView.setFirstGuideCard(presenter.queryFirstGuideCardSync());
        // In touch mode each card gets left and right margins; otherwise the list applies the same
        // gap as spacing between items.
        if (isTouchMode) {
            infoView.setGonMarginLeft(horiSpace);
            infoView.setGonMarginRight(horiSpace);
            noticeView.setGonMarginLeft(horiSpace);
            noticeView.setGonMarginRight(horiSpace);
            rankingView.setGonMarginLeft(horiSpace);
            rankingView.setGonMarginRight(horiSpace);
        } else {
            mainRv.setHorizontalSpacing(horiSpace);
        }
        com.wangjie.seizerecyclerview.a_2 toJoinSeizeAdapterAdapter = new com.wangjie.seizerecyclerview.a_2();

        ZenithDashboardSeizeAdapter<Integer, ZenithDashboardVM> seizeAdapter = new ZenithDashboardSeizeAdapter<Integer, ZenithDashboardVM>();
        // 信息卡片
        seizeAdapter.addSupportViewHolder(12819, new c(this) {
            @Override
            public com.wangjie.seizerecyclerview.c createViewHolder(ViewGroup parent) {
                return d.a(infoView);
            }
        });
        // 公告卡片
        seizeAdapter.addSupportViewHolder(12820, new c(this) {
            @Override
            public com.wangjie.seizerecyclerview.c createViewHolder(ViewGroup parent) {
                return d.a(noticeView);
            }
        });
        // 排行榜卡片
        seizeAdapter.addSupportViewHolder(12821, new c(this) {
            @Override
            public com.wangjie.seizerecyclerview.c createViewHolder(ViewGroup parent) {
                return d.a(rankingView);
            }
        });
        // The adapter picks the holder for each item by the key ZenithDashboardVM::getType
        // returns, so each item's type must match one of the three registered keys.
        seizeAdapter.setGetItemType$33c3e64d(ZenithDashboardVM::getType);

        // List order fixes positions: info 0, notice 1, ranking 2.
        List<ZenithDashboardVM> list = new ArrayList<>();
        list.add(new ZenithDashboardInfoVM());
        list.add(new ZenithDashboardNoticeVM());
        list.add(new ZenithDashboardRankingVM());
        seizeAdapter.setList(list);
        toJoinSeizeAdapterAdapter.a(new e[]{seizeAdapter});
        mainRv.setAdapter(toJoinSeizeAdapterAdapter);
        // Opens on position 1, the notice card, which onBackPressed also treats as the home
        // position.
        mainRv.setSelectedPosition(1);
    }

    @Override
    public void onRequestCurrentUser(ZenithUser zenithUser) {
        infoView.refresh(zenithUser);
        noticeView.setUser(zenithUser);
        rankingView.setUser(zenithUser);
    }

    /**
     * Posting ZenithUpdateUserInfoEvent makes this activity's own subscriber call
     * requestCurrentUser, so a network user result is followed by a local current-user reload that
     * refreshes the cards again.
     */
    @Override
    public void onRequestNetWorkUser(@NonNull ZenithUser zenithUser) {
        RxBus2.get().post(new ZenithUpdateUserInfoEvent());
        infoView.refresh(zenithUser);
        noticeView.setUser(zenithUser);
        rankingView.setUser(zenithUser);
    }

    @Override
    public void onRequestGameInfo(ZenithBaseSingleComb<ZenithGameInfoVM> zenithGameInfoVMBaseSingleComb) {
        noticeView.refresh(zenithGameInfoVMBaseSingleComb);
    }

    @Override
    public void onRequestRankingShortList(List<ZenithRankingUserVM> rankingUsers) {
        rankingView.refresh(rankingUsers);
    }

    @Override
    public void onRequestTeamMode(Boolean aBoolean) {
        if (aBoolean != null) {
            noticeView.setTeamModeOpened(aBoolean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus2.get().unregister(ZenithUpdateUserInfoEvent.class, updateUserInfoEventSubscription);
        RxBus2.get().unregister(ZenithSwitchUserEvent.class, switchUserEventRxBusSubscription);
        noticeView.onDestroy();
    }

    @Override
    public void onRequestMainConfig(ZenithMainConfig config) {
        String home_bg = config.getHome_bg();
        if (!TextUtil.isEmpty(home_bg) && bgFloatIv != null) {
            AlphaAnimation it = new AlphaAnimation(0, 1);
            it.setDuration(100);
            // 加载首页背景图
            Glide.with(ZenithDashBoardActivity.this)
                    .load(home_bg)
                    .dontAnimate()
                    .placeholder(R.drawable.bg_main_material)
                    .into(bgFloatIv);
        }
        urlExitBg = config.getExit_bg();
    }

    @Override
    public void onRequestNeedVisitorSync(boolean isNeedVisitorSync) {
        if (isNeedVisitorSync) {
            ZenithVisitorSyncDialog.showZenithVisitorSyncDialog(context());
        }
    }

    @Override
    public void saveFirstGuideCard() {
        presenter.saveFirstGuideCardSync();
    }

    @Override
    public void onMyRewardClick() {
        if (presenter != null) {
            presenter.postEvent("home2_bonus");
        }
    }

    @Override
    public void onShareInviteCodeClick() {
        if (presenter != null) {
            presenter.postEvent("home2_invite");
        }
    }

    @Override
    public void onAvatarClick() {
        if (presenter != null) {
            presenter.postEvent("home2_own");
        }
    }

    @Override
    public void onReLiveCardClick() {
        if (presenter != null) {
            presenter.postEvent("home2_relive");
        }
    }


    @Override
    public void onBackPressed() {
        if (1 != mainRv.getSelectedPosition()) {
            mainRv.setSelectedPosition(1);
        } else {
            ZenithExitDialog.showLoginDialog(this, urlExitBg)
                    .setExitInterface(this);
        }
    }

    @Override
    public void onZenithExitClick() {
        finish();
    }

    @Override
    public void onNewbieBtnClick() {
//        新手指引 home_try
        if (presenter != null) {
            presenter.postEvent("home_try");
        }
    }

    @Override
    public void onRuleBtnClick() {
//        游戏规则 home_rule
        if (presenter != null) {
            presenter.postEvent("home_rule");
        }
    }

    @Override
    public void onEnterBtnClick(String event) {
//        立即开抢
        if (presenter != null) {
            presenter.postEvent(event);
        }
    }
}
