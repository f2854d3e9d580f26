/*
 * Main-screen presenter. Most methods start one service request, observe it on the dbScheduler,
 * register the subscription with the base class's disposable tracking, and pass the result to the
 * weakly held MainView if it still exists. loadTabs merges the cached and freshly loaded tab lists
 * into the visible tab order, stores the result on the application and in the cache, and preloads
 * tab images with Glide. startHeartbeat repeats a server-time sync on a long timer, and loadUser
 * switches the application's current user. The injected services must be set before the request
 * methods run.
 */
package app.main.presenter;

import android.text.TextUtils;

import app.autosize.ScreenScaler;
import app.base.disposable.BaseDisposablePresenter;
import app.event.EventBus;
import app.data.repository.MainApi;
import app.data.repository.MainTabService;
import app.data.repository.UserApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.device.util.StringUtils2;
import app.install3.DeviceIdUtil;
import app.mvp.view.PlayerHost;
import app.rx.observer.CompatObserver;
import app.util.ToastUtils;
import app.zip.collection.CollectionUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.exit.MainExitListEntity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.MessageList;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.login.event.LoginEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainPresenter extends BaseDisposablePresenter implements MainContract {

    /**
     * Held weakly; callbacks that touch the view check it for null first, so a destroyed screen is
     * skipped rather than updated.
     */
    public final WeakReference<MainView> viewRef;
    public UserApi repository;
    /**
     * Remote source for the heartbeat, exit list, tabs, messages, config check, push info, server
     * time and pairing results.
     */
    public MainApi tabService;
    /**
     * Local tab store: loadTabs reads it and writes the visible tabs back, and cacheTabs replaces
     * it with the application component's instance.
     */
    public MainTabService tabCache;

    public MainPresenter(PlayerHost view) {
        // The host is cast to MainView, so a host that does not implement it throws
        // ClassCastException at construction.
        this.viewRef = new WeakReference<>((MainView) view);
    }

    // Fire-and-forget request; the result is not used.
    public void reportStart() {
        // A failure goes to an empty error callback and is ignored.
        addDisposable(tabService.sendHeartbeat().compose(RxTransformers.ioTransformer()).observeOn(RxTransformers.dbScheduler()).subscribe(result -> { }, throwable -> { }));
    }

    /**
     * There is no onCompatError override here, so a failure is left to CompatObserver's own
     * handling and the view is not told.
     */
    public void loadExitList() {
        tabService.getExitList()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatObserver<MainExitListEntity>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        MainPresenter.this.addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(MainExitListEntity mainExitListEntity) {
                        if (viewRef.get() != null) {
                            viewRef.get().showExitList(mainExitListEntity);
                        }
                    }

                });
    }

    /**
     * 通过【本地缓存】以及【接口】分别获取分类Tab
     */
    public class TabResult {
        /**
         * Fixed tabs first, then the dynamic tabs chosen for display; this list is shown, cached
         * and stored as the application's main tabs.
         */
        public List<MainTabEntity> visibleTabs;
        /**
         * The full loaded list, including the tab inserted at the front, which is stored on the
         * application through setTabList.
         */
        public List<MainTabEntity> allTabs;

        public TabResult(List<MainTabEntity> visibleTabs, List<MainTabEntity> allTabs) {
            this.visibleTabs = visibleTabs;
            this.allTabs = allTabs;
        }
    }

    public void loadTabs() {
        // combineLatest runs the combiner only once both the cache and the network have emitted,
        // and again whenever either emits later.
        Observable.combineLatest(
                tabCache.loadMainTabs().compose(RxTransformers.networkTransformer()),
                tabService.getMainTabs().compose(RxTransformers.downloadTransformer()),
                (tabsCache, tabsLoaded) -> {
                    List<MainTabEntity> visibleTabs = new ArrayList<>();

                    // An empty or null network list short-circuits with no visible tabs, which
                    // onCompatNext reports as an error; the cache alone never supplies tabs.
                    if (CollectionUtils.isEmpty(tabsLoaded)) {
                        return new TabResult(visibleTabs, tabsLoaded);
                    }

                    // The inserted tab joins the fixed or dynamic group according to its own
                    // isFixed, like every loaded tab. This add changes the list the service
                    // returned.
                    tabsLoaded.add(0, new MainTabEntity(20, "我的", "1"));

                    // Fixed tabs keep their loaded order and always lead the visible list.
                    List<MainTabEntity> fixedTabs = new ArrayList<>();
                    for (MainTabEntity entity : tabsLoaded) {
                        if (entity.isFixed()) {
                            fixedTabs.add(entity);
                        }
                    }

                    // When navigation editing is allowed and a cache exists, the cached order
                    // decides which dynamic tabs show and in what order; otherwise every loaded
                    // dynamic tab shows in loaded order.
                    boolean allowEditNav = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_ALLOW_EDIT_NAV, false);

                    List<MainTabEntity> dynamicTabs = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(tabsCache) && allowEditNav) {
                        for (MainTabEntity entity : tabsCache) {
                            if (!entity.isFixed()) {
                                // indexOf matches a cached tab to its loaded copy through
                                // MainTabEntity.equals, and the loaded copy is used. For example,
                                // fixed F plus dynamic B, C and D loaded, with cache [C, B] and
                                // editing allowed, gives visible [F, C, B]; D is hidden and cached
                                // tabs the server no longer sends are dropped.
                                int index = tabsLoaded.indexOf(entity);
                                if (index >= 0) {
                                    MainTabEntity loadedEntity = tabsLoaded.get(index);
                                    if (!loadedEntity.isFixed()) {
                                        // Only the chosen dynamic tabs are marked as shown;
                                        // unchosen ones in allTabs keep the flag the server sent.
                                        loadedEntity.setIsShow("1");
                                        dynamicTabs.add(loadedEntity);
                                    }
                                }
                            }
                        }
                    } else {
                        for (MainTabEntity entity : tabsLoaded) {
                            if (!entity.isFixed()) {
                                entity.setIsShow("1");
                                dynamicTabs.add(entity);
                            }
                        }
                    }
                    visibleTabs.addAll(fixedTabs);
                    visibleTabs.addAll(dynamicTabs);

                    return new TabResult(visibleTabs, tabsLoaded);
                })
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatObserver<TabResult>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        MainPresenter.this.addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(TabResult tabResult) {
                        // An empty visible list becomes a view error with a fixed code instead of
                        // an empty tab bar.
                        if (CollectionUtils.isEmpty(tabResult.visibleTabs)) {
                            if (viewRef.get() != null) {
                                viewRef.get().showError(new RxCompatException(10061875, "首页Tab数据为空"));
                            }
                        } else {
                            // The application state and the cache are updated before images
                            // preload and before showTabs, so code reading the application during
                            // showTabs sees the new tabs.
                            TV_application.getInstance().setTabList(tabResult.allTabs);
                            tabCache.saveMainTabs(tabResult.visibleTabs);

                            TV_application.getInstance().setMainTabs(tabResult.visibleTabs);

                            for (MainTabEntity tab : tabResult.visibleTabs) {
                                if (!StringUtils2.isEmpty(tab.getSelectbg())) {
                                    // The width defaults to a 198-wide design size scaled to the
                                    // screen unless the tab gives a positive item width. For
                                    // example, an item width of 240 gives scaleWidth(240), while
                                    // an empty or 0 width keeps scaleWidth(198). A non-numeric
                                    // width makes Integer.valueOf throw NumberFormatException.
                                    int tempWidth = ScreenScaler.scaleWidth(198);
                                    if (!TextUtils.isEmpty(tab.getItemBgWidth()) && Integer.valueOf(tab.getItemBgWidth()) > 0) {
                                        tempWidth = ScreenScaler.scaleWidth(Integer.valueOf(tab.getItemBgWidth()));
                                    }

                                    // The getSelectbg, getGetsbg and getLostbg images are
                                    // preloaded into Glide's resource disk cache at the same width
                                    // and a scaled height of 70, and only when getSelectbg is
                                    // non-empty.
                                    Glide.with(TV_application.getInstance()).load(tab.getSelectbg()).apply(RequestOptions.overrideOf(tempWidth, ScreenScaler.scaleHeight(70))
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).preload(tempWidth, ScreenScaler.scaleHeight(70));
                                    Glide.with(TV_application.getInstance()).load(tab.getGetsbg()).apply(RequestOptions.overrideOf(tempWidth, ScreenScaler.scaleHeight(70))
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).preload(tempWidth, ScreenScaler.scaleHeight(70));
                                    Glide.with(TV_application.getInstance()).load(tab.getLostbg()).apply(RequestOptions.overrideOf(tempWidth, ScreenScaler.scaleHeight(70))
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).preload(tempWidth, ScreenScaler.scaleHeight(70));
                                }

                                // The tab's full-screen background is preloaded at the scaled 1920
                                // by 1080 size, independently of the image branch above.
                                if (!StringUtils2.isEmpty(tab.getBg())) {
                                    Glide.with(TV_application.getInstance()).load(tab.getBg()).apply(RequestOptions.overrideOf(ScreenScaler.scaleWidth(1920), ScreenScaler.scaleHeight(1080))
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).preload(ScreenScaler.scaleWidth(1920), ScreenScaler.scaleHeight(1080));
                                }
                            }

                            if (viewRef.get() != null) {
                                viewRef.get().showTabs(tabResult.visibleTabs);
                            }
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                        if (viewRef.get() != null) {
                            viewRef.get().showError(exception);
                        }
                    }
                });
    }

    public void loadMessages() {
        tabService.getMessages().observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<MessageList>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        MainPresenter.this.addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(MessageList messageList) {
                        // The message list is stored on the application even if the view is gone,
                        // and is shown only if the view still exists.
                        TV_application.getInstance().setMessageList(messageList);
                        if (viewRef.get() != null) {
                            viewRef.get().showMessages(messageList);
                        }
                    }

                });
    }

    public void loadPublicConfig() {
        tabService.checkUpdate().observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        MainPresenter.this.addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(Boolean check) {
                        // A false result only produces a toast; the view is not told.
                        if (!check) {
                            ToastUtils.skipToast("PublicConfig信息为空");
                        }
                    }

                });
    }

    public void loadPushInfo() {
        // The device id and the current user id are read when the method is called, so a later
        // user switch does not change this request.
        String deviceId = new DeviceIdUtil().getDeviceId(TV_application.getInstance());
        String uid = TV_application.getInstance().userId;
        tabService.getMainPush(uid, deviceId).observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<MainPushEntity>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        MainPresenter.this.addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(MainPushEntity pushInfo) {
                        if (viewRef.get() == null) return;

                        viewRef.get().showMainPush(pushInfo);
                    }

                });
    }

    /**
     * Forwards to syncServerTime on the given presenter; each heartbeat tick calls it.
     */
    private static void refreshServerTime(MainPresenter presenter) {
        presenter.syncServerTime();
    }

    public void startHeartbeat() {
        // The first tick fires at once and then every 1800 seconds (30 minutes); take(24) ends
        // after ticks 0 through 23, the last at 23 × 1800 = 41400 seconds, or 11.5 hours. Each
        // call starts a new timer, because no separate handle is kept to stop an earlier one.
        Observable.interval(0, 1800, TimeUnit.SECONDS)
                .take(24)
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        MainPresenter.this.addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(Long aLong) {
                        refreshServerTime(MainPresenter.this);
                    }

                });
    }

    public void loadUser() {
        repository.getCurrentUser()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<UserInfoEntity>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        MainPresenter.this.addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(UserInfoEntity user) {
                        // A logged-in user becomes the application's current user. Any other
                        // result switches to the fixed id shown with a null entity, and a kick-out
                        // value of 1 also posts LoginEvent(1) on the event bus.
                        if (user != null && user.isLogin()) {
                            TV_application.getInstance().switchUser(user.getUserid(), user);
                        } else {
                            TV_application.getInstance().switchUser(-3377459L, null);
                            if (user.getKickOut() == 1) {
                                EventBus.getDefault().post(new LoginEvent(1));
                            }
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                    }
                });
    }

    private void syncServerTime() {
        // The stored server time is set to 0 before the isAvailable request starts; a false result
        // only shows a toast.
        SpUtil.putLong(SpUtil.SpKey.SP_KEY_SERVER_TIME, 0L);
        tabService.isAvailable().observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        MainPresenter.this.addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(Boolean isAvailable) {
                        if (!isAvailable) {
                            ToastUtils.skipToast("服务器时间请求失败");
                        }
                    }

                });
    }

    public void submitPair(String msg, String sn) {
        // There is no observeOn and both callbacks are empty, so the response and any error are
        // discarded; only the subscription is tracked for disposal.
        tabService.postResult(msg, sn).subscribe(new CompatNextObserver<BaseHttpResponse>() {
            @Override
            public void onCompatSubscribe(Disposable b_) {
                MainPresenter.this.addDisposable(b_);
            }

            @Override
            public void onCompatNext(BaseHttpResponse response) {

            }

            @Override
            public void onCompatError(RxCompatException exception) {

            }

        });
    }

    public void cacheTabs(List<MainTabEntity> tabs) {
        // tabCache is replaced with the application component's service before saving, so this
        // works even if injection has not run, and later loadTabs calls use this instance.
        tabCache = TV_application.getInstance().component.provideMainTabService();

        tabCache.saveMainTabs(tabs);
    }
}
