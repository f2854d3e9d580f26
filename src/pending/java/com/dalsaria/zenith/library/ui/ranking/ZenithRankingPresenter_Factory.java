package com.dalsaria.zenith.library.ui.ranking;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * The presenter constructor sets only the viewer. The interactor fields are package-private for
 * the members injector and stay null on a presenter built without it.
 */
public final class ZenithRankingPresenter_Factory implements a_2<ZenithRankingPresenter> {
    private final b<ZenithRankingPresenter> zenithRankingPresenterMembersInjector;
    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    public ZenithRankingPresenter_Factory(b<ZenithRankingPresenter> zenithRankingPresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        // These asserts run only with assertions enabled; otherwise a null argument surfaces at
        // get().
        assert zenithRankingPresenterMembersInjector != null;
        this.zenithRankingPresenterMembersInjector = zenithRankingPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public final ZenithRankingPresenter get() {
        return MembersInjectors.a(this.zenithRankingPresenterMembersInjector, new ZenithRankingPresenter(this.viewerProvider.get()));
    }

    public static a_2<ZenithRankingPresenter> create(b<ZenithRankingPresenter> zenithRankingPresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithRankingPresenter_Factory(zenithRankingPresenterMembersInjector, viewerProvider);
    }
}
