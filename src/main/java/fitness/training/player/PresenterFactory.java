/*
 * Builds TrainingPlayer objects for Dagger. get() constructs one with a host from the PlayerHost
 * provider, then passes it through the members injector to set its fields before returning it.
 */
package fitness.training.player;

import app.mvp.view.PlayerHost;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<TrainingPlayer> {
    public final MembersInjector<TrainingPlayer> membersInjector;
    public final Provider<PlayerHost> provider;

    public PresenterFactory(MembersInjector<TrainingPlayer> membersInjector,
                            Provider<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public TrainingPlayer get() {
        // No instance is kept, so each get() call returns a new TrainingPlayer.
        return MembersInjectors.injectMembers(membersInjector, new TrainingPlayer(provider.get()));
    }

    public static Factory<TrainingPlayer> create(MembersInjector<TrainingPlayer> membersInjector,
                                                 Provider<PlayerHost> provider) {
        return new PresenterFactory(membersInjector, provider);
    }
}
