package com.dalsaria.zenith.library.ui.dashboard;

import a.a.a_2;

import dagger.b;

public final class ZenithDashBoardActivity_MembersInjector
        implements b<ZenithDashBoardActivity> {
    private final a_2<ZenithDashBoardPresenter> presenterProvider;

    public ZenithDashBoardActivity_MembersInjector(
            a_2<ZenithDashBoardPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled. Otherwise a null provider fails later,
        // at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static b<ZenithDashBoardActivity> create(
            a_2<ZenithDashBoardPresenter> presenterProvider) {
        return new ZenithDashBoardActivity_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ZenithDashBoardActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on every injection. resetView injects again on each onNewIntent, so the
        // provider's scope decides whether the presenter changes.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            ZenithDashBoardActivity instance,
            a_2<ZenithDashBoardPresenter> presenterProvider) {
        // Unlike injectMembers, this does not check instance for null.
        instance.presenter = presenterProvider.get();
    }
}
