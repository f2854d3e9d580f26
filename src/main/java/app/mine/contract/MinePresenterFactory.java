/*
 * Dagger factory that builds a MinePresenterImpl in two steps. First the constructor receives a
 * PlayerHost from repositoryProvider, then the members injector fills the presenter's injected
 * fields. Every get call repeats both steps and returns a new presenter.
 */
package app.mine.contract;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MinePresenterFactory implements Factory<MinePresenterImpl> {
    public final MembersInjector<MinePresenterImpl> membersInjector;
    public final Provider<PlayerHost> repositoryProvider;

    public MinePresenterFactory(MembersInjector<MinePresenterImpl> membersInjector,
                                Provider<PlayerHost> repositoryProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<MinePresenterImpl> create(MembersInjector<MinePresenterImpl> membersInjector,
                                                    Provider<PlayerHost> repositoryProvider) {
        return new MinePresenterFactory(membersInjector, repositoryProvider);
    }

    @Override
    public MinePresenterImpl get() {
        // Construction has to come first because field injection needs an existing object;
        // MembersInjectors.injectMembers hands back that same injected instance.
        return MembersInjectors.injectMembers(membersInjector, new MinePresenterImpl(repositoryProvider.get()));
    }

}
