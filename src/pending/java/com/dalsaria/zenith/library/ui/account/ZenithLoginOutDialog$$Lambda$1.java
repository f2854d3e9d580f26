/*
 * Click listener that holds a ZenithLoginOutDialog and a ZenithDashboardInfoView, and on each
 * click calls the dialog's _lambda$onCreate$0 with that view and the clicked View.
 */
package com.dalsaria.zenith.library.ui.account;

import android.view.View;

import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardInfoView;

final class ZenithLoginOutDialog$$Lambda$1 implements View.OnClickListener {

    private final ZenithLoginOutDialog dialog;
    private final ZenithDashboardInfoView dashboardInfoView;

    private ZenithLoginOutDialog$$Lambda$1(ZenithLoginOutDialog dialog, ZenithDashboardInfoView dashboardInfoView) {
        this.dialog = dialog;
        this.dashboardInfoView = dashboardInfoView;
    }

    /**
     * Instances come only from this factory method, since the constructor is private.
     */
    public static View.OnClickListener lambdaFactory$(ZenithLoginOutDialog dialog, ZenithDashboardInfoView dashboardInfoView) {
        return new ZenithLoginOutDialog$$Lambda$1(dialog, dashboardInfoView);
    }

    @Override
    public void onClick(View v) {
        dialog._lambda$onCreate$0(dashboardInfoView, v);
    }
}
