/*
 * Field injector for the ranking activity: it takes a provider of presenters and assigns one to
 * the activity's presenter field, which is why that field is package-visible.
 */
package com.dalsaria.zenith.library.ui.ranking;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithRankingActivity_MembersInjector implements MembersInjector<ZenithRankingActivity> {
    private final Provider<ZenithRankingPresenter> presenterProvider;

    public ZenithRankingActivity_MembersInjector(Provider<ZenithRankingPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithRankingActivity> create(Provider<ZenithRankingPresenter> presenterProvider) {
        return new ZenithRankingActivity_MembersInjector(presenterProvider);
    }

    /**
     * Rejects a null instance with a NullPointerException; otherwise it assigns whatever the
     * provider returns, with one get call per injection.
     */
    @Override // dagger.b
    public final void injectMembers(ZenithRankingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }

    /**
     * Static form of the same assignment, for callers that inject the field directly from a
     * provider.
     */
    public static void injectPresenter(ZenithRankingActivity instance, Provider<ZenithRankingPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
