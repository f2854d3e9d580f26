/*
 * Builds PlayerSelectPresenter objects. Each get() constructs one around a host from the
 * PlayerHost provider, then lets the members injector fill its fields before returning it.
 */
package fitness.training.player2;

import app.mvp.view.PlayerHost;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PlayerFactory implements Factory<PlayerSelectPresenter> {
    public final MembersInjector<PlayerSelectPresenter> membersInjector;
    public final Provider<PlayerHost> provider;

    public PlayerFactory(MembersInjector<PlayerSelectPresenter> membersInjector,
                         Provider<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public PlayerSelectPresenter get() {
        // Construction must come first because injection needs an instance, and the injector
        // finishes before the presenter is returned to the caller.
        return MembersInjectors.injectMembers(membersInjector, new PlayerSelectPresenter(provider.get()));
    }

    public static Factory<PlayerSelectPresenter> create(MembersInjector<PlayerSelectPresenter> membersInjector,
                                                        Provider<PlayerHost> provider) {
        return new PlayerFactory(membersInjector, provider);
    }

}
