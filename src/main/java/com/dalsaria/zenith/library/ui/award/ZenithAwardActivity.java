/*
 * Shows the award screen and wires it to its presenter. On creation the activity gets its
 * presenter by injection, binds itself to it, inflates the layout and starts two requests, one for
 * the current user and one for the cash log. The presenter answers through the three viewer
 * callbacks at the end of the class, which hand the data to the two child views. A bus
 * subscription reruns the user request after each user-info update event until onDestroy
 * unregisters it.
 */
package com.dalsaria.zenith.library.ui.award;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBusSubscription;
import com.dalsaria.zenith.library.ui.award.view.ZenithCashLogView;
import com.dalsaria.zenith.library.ui.award.view.ZenithUserAwardInfoView;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;

import java.util.List;

public class ZenithAwardActivity extends ZenithBaseActivity implements ZenithAwardContract.IZenithAwardViewer {

    public static void startZenithAwardActivity(Context context) {
        context.startActivity(new Intent(context, ZenithAwardActivity.class));
    }

    ZenithAwardPresenter presenter;
    ZenithUserAwardInfoView userAwardInfoView;
    ZenithCashLogView cashLogView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter field is null until this injection fills it, so it must run before bind
        // and before any request.
        getViewerComponent().inject(this);
        presenter.bind(this);
        setContentView(R.layout.zenith_activity_award);
        // These lookups need the layout set on the line above. The callbacks below use these
        // fields, so they are assigned before either request is started.
        userAwardInfoView = (ZenithUserAwardInfoView) findViewById(R.id.activity_award_user_info_view);
        cashLogView = (ZenithCashLogView) findViewById(R.id.activity_award_cash_log_view);

        // The two requests are independent, and their results may reach the callbacks in either
        // order.
        presenter.requestCurrentUser();
        presenter.requestCashLog();
        // Reload the current user whenever user info is updated elsewhere.
        updateUserInfoEventSubscription = RxBus2.get().register(ZenithUpdateUserInfoEvent.class);
        // Observing on the main scheduler keeps the presenter call, and with it the view update,
        // on the main thread.
        updateUserInfoEventSubscription.observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(updateUserInfoEventSubscription.new RestrictedSubscriber<ZenithUpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(ZenithUpdateUserInfoEvent t) {
                        presenter.requestCurrentUser();
                    }
                });
    }

    /**
     * The subscription is kept so that onDestroy can pass the same instance back to unregister.
     */
    private RxBusSubscription<ZenithUpdateUserInfoEvent> updateUserInfoEventSubscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later update events from reaching a presenter whose activity has
        // been destroyed.
        RxBus2.get().unregister(ZenithUpdateUserInfoEvent.class, updateUserInfoEventSubscription);
    }

    @Override
    public void onRequestCurrentUser(ZenithUser user) {
        userAwardInfoView.setUser(user);
    }

    @Override
    public void onRequestCashLog(List<ZenithCashLogItemVM> cashLogItems) {
        cashLogView.setCashLogItems(cashLogItems);
    }

    /**
     * This is fed from the cash log request for each info it emits, before the list of items is
     * delivered to onRequestCashLog.
     */
    @Override
    public void onRequestCustomQrCodeUrl(ZenithCashLogInfo info) {
        userAwardInfoView.setQrCodeUrl(info);
    }
}
