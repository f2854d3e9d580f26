/*
 * Dagger factory for PlayerSwitchPresenter: every get() builds a new presenter from the PlayerHost
 * supplied by provider, then passes it to membersInjector, such as HqPlayerMembersInjector, to
 * fill its injected fields.
 */
package app.player.hq;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class HqPlayerFactory implements Factory<PlayerSwitchPresenter> {
    public final MembersInjector<PlayerSwitchPresenter> membersInjector;
    public final Provider<PlayerHost> provider;

    public HqPlayerFactory(MembersInjector<PlayerSwitchPresenter> membersInjector, Provider<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    public static Factory<PlayerSwitchPresenter> create(MembersInjector<PlayerSwitchPresenter> membersInjector, Provider<PlayerHost> provider) {
        return new HqPlayerFactory(membersInjector, provider);
    }

    @Override
    public PlayerSwitchPresenter get() {
        // Construction must come first because the injector writes into an existing instance.
        final PlayerSwitchPresenter result = new PlayerSwitchPresenter(provider.get());
        MembersInjectors.injectMembers(membersInjector, result);
        return result;
    }
}
