package com.dalsaria.zenith.library.ui.dashboard.view.vm;

/** A card of the dashboard; its type picks the card's view. */
public abstract class ZenithDashboardVM {
    public abstract int getType();
}
