package com.dalsaria.zenith.library.ui.dashboard.view.vm;

/** The dashboard's ranking card. */
public class ZenithDashboardRankingVM extends ZenithDashboardVM {
    @Override
    public int getType() {
        return 12821;
    }
}
