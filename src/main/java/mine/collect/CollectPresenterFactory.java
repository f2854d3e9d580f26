/*
 * Dagger factory for CollectPresenterImpl. Each get builds a new presenter from a PlayerHost
 * supplied by repositoryProvider, then runs the members injector on it, so its injected fields are
 * filled before the caller sees it.
 */
package mine.collect;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CollectPresenterFactory implements Factory<CollectPresenterImpl> {
    public final MembersInjector<CollectPresenterImpl> membersInjector;
    public final Provider<PlayerHost> repositoryProvider;

    public CollectPresenterFactory(MembersInjector<CollectPresenterImpl> membersInjector,
                                     Provider<PlayerHost> repositoryProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<CollectPresenterImpl> create(MembersInjector<CollectPresenterImpl> membersInjector,
                                                         Provider<PlayerHost> repositoryProvider) {
        return new CollectPresenterFactory(membersInjector, repositoryProvider);
    }

    @Override
    public CollectPresenterImpl get() {
        // repositoryProvider.get runs on every call, so whether presenters share one PlayerHost
        // depends on how that provider is scoped.
        return MembersInjectors.injectMembers(membersInjector, new CollectPresenterImpl(repositoryProvider.get()));
    }

}
