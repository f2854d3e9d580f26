/*
 * Screen that lists hot-showing players. onCreate sets the layout, scales the splash view tree,
 * gets the presenter by injection and asks it to load. The presenter reports back through
 * onDataLoaded, which installs the adapter and subscribes to player item click events, or through
 * onRequestError, whose retry calls loadData again. startPlayer logs a statistic and launches the
 * chosen entry, installed or not. onDestroy unregisters the click subscription.
 */
package com.tv.wellavex.ui.hotshowing;

import android.os.Bundle;
import android.view.View;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.hotshowing.adapter.HotShowingRecyclerAdapter;
import com.tv.wellavex.ui.hotshowing.event.PremierePlayerItemClickEvent;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingPlayerVM;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingVMComb;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import app.event.EventDispatcher;
import unnamed.EventSubscriber;
import unnamed.HotShowingPresenter;
import unnamed.HotShowingView;
import app.net.StatisticsApi;
import unnamed.PlayerItemClickConsumer;
import unnamed.PlayerLauncher;
import app.autosize.ScreenScaler;

public class HotShowingActivity extends BaseActivity implements HotShowingView {

    public EventSubscriber<PremierePlayerItemClickEvent> playerClickSubscription;
    public HotShowingPresenter presenter;
    public DalsariaRecyclerView recyclerView;

    @Override
    public void onRequestError(boolean isNetError) {
        // A successful retry goes back through onDataLoaded and builds a new adapter.
        showError(isNetError, () -> presenter.loadData());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_showing);

        View splashView = findViewById(R.id.splash_view);
        ScreenScaler.scaleViewTree(splashView);

        recyclerView = (DalsariaRecyclerView) findViewById(R.id.horizontal_recyclerView);

        // Injection fills the presenter field, so it must come before attachView and loadData.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If onDataLoaded never ran, the subscription passed here is still null.
        EventDispatcher.getInstance().unregister(PremierePlayerItemClickEvent.class, playerClickSubscription);
    }

    public final void subscribeEvents() {
        playerClickSubscription = EventDispatcher.getInstance().register(PremierePlayerItemClickEvent.class);
        playerClickSubscription.subscribe(new PlayerItemClickConsumer(this));
    }

    @Override
    public void onDataLoaded(HotShowingVMComb vmComb) {
        HotShowingRecyclerAdapter adapter = new HotShowingRecyclerAdapter(this);
        adapter.setVmComb(vmComb);
        recyclerView.setAdapter(adapter);
        // Subscribing here rather than in onCreate means click events are handled only after the
        // data has loaded.
        subscribeEvents();
    }

    /**
     * Static entry point that takes the activity explicitly and forwards to startPlayer.
     */
    public static void onPlayerClick(HotShowingActivity hotShowingActivity, HotShowingPlayerVM htPlayerVM, View itemView) {
        hotShowingActivity.startPlayer(htPlayerVM, itemView);
    }

    public final void startPlayer(HotShowingPlayerVM htPlayerVM, View itemView) {
        // Sends the statistic with code "1000", the entry's ixid and the clicked view before the
        // launch.
        StatisticsApi.sendMainStatistic(String.valueOf(1000), null, htPlayerVM.getModel().getIxid(), itemView);
        HotShowingPlayerEntity entity = htPlayerVM.getModel();
        // The first argument tells the launcher whether the entry's package is installed, checked
        // through the application instance.
        PlayerLauncher.launch(PackageUtil.isAppInstalled(TV_application.getInstance(), entity.getPackname()), this, entity, entity.getType(), entity.getUuid(), entity.getAid(), null);
    }
}
