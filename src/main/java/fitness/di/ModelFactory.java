/*
 * Builds FitnessTrainingPresenter objects for Dagger. Each one is constructed with a host from the
 * PlayerHost provider and then handed to the members injector, which sets its remaining fields
 * before get() returns it.
 */
package fitness.di;

import app.mvp.view.PlayerHost;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ModelFactory implements Factory<FitnessTrainingPresenter> {
    public final MembersInjector<FitnessTrainingPresenter> membersInjector;
    public final Provider<PlayerHost> provider;

    public ModelFactory(MembersInjector<FitnessTrainingPresenter> membersInjector,
                 Provider<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public FitnessTrainingPresenter get() {
        // The constructor needs the host, so the provider is read first, and field injection can
        // only run once the object exists.
        return MembersInjectors.injectMembers(membersInjector, new FitnessTrainingPresenter(provider.get()));
    }

    public static Factory<FitnessTrainingPresenter> create(MembersInjector<FitnessTrainingPresenter> membersInjector,
                                             Provider<PlayerHost> provider) {
        return new ModelFactory(membersInjector, provider);
    }
}
