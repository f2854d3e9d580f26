package com.dalsaria.zenith.library.ui.dashboard.view.vm;

/** The dashboard's notice card. */
public class ZenithDashboardNoticeVM extends ZenithDashboardVM {
    @Override
    public int getType() {
        return 12820;
    }
}
