package com.dalsaria.zenith.library.ui.dashboard.view.vm;

/** The dashboard's info card. */
public class ZenithDashboardInfoVM extends ZenithDashboardVM {
    @Override
    public int getType() {
        return 12819;
    }
}
