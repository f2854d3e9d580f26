/*
 * Builds a new RecommendPresenter on every get() call. It is constructed with the provider's host
 * and then has its members injected, which, with RecommendPresenterMembersInjector, sets its
 * repository.
 */
package app.fitness.recommend;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class RecommendPresenterFactory implements Factory<RecommendPresenter> {
    public final MembersInjector<RecommendPresenter> membersInjector;
    public final Provider<PlayerHost> viewProvider;

    public RecommendPresenterFactory(MembersInjector<RecommendPresenter> membersInjector,
                                     Provider<PlayerHost> hostProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = hostProvider;
    }

    @Override
    public RecommendPresenter get() {
        // Members are injected after construction, so loadRecommend works only on the instance
        // that is returned.
        RecommendPresenter presenter = new RecommendPresenter(viewProvider.get());
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<RecommendPresenter> create(
            MembersInjector<RecommendPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
        return new RecommendPresenterFactory(membersInjector, viewProvider);
    }
}
