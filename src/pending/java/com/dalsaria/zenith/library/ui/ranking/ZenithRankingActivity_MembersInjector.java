package com.dalsaria.zenith.library.ui.ranking;

import a.a.a_2;

import dagger.b;

/**
 * Sets the package-private presenter field; inject in onCreate runs this before the presenter is
 * used.
 */
public final class ZenithRankingActivity_MembersInjector implements b<ZenithRankingActivity> {
    private final a_2<ZenithRankingPresenter> presenterProvider;

    public ZenithRankingActivity_MembersInjector(a_2<ZenithRankingPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later in
        // injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static b<ZenithRankingActivity> create(a_2<ZenithRankingPresenter> presenterProvider) {
        return new ZenithRankingActivity_MembersInjector(presenterProvider);
    }

    @Override // dagger.b
    public final void injectMembers(ZenithRankingActivity instance) {
        // A null target fails here, but the static injectPresenter below has no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }

    public static void injectPresenter(ZenithRankingActivity instance, a_2<ZenithRankingPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
