/*
 * Builds PlanPresenter objects for Dagger. Each get() takes a host from the PlayerHost provider
 * and passes it to the constructor, then runs the members injector on the new presenter before
 * returning it, so field injection always comes after construction.
 */
package app.fitness.plan;

import app.mvp.view.PlayerHost;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TimelineFactory implements Factory<PlanPresenter> {
    public final MembersInjector<PlanPresenter> membersInjector;
    public final Provider<PlayerHost> provider;

    public TimelineFactory(MembersInjector<PlanPresenter> membersInjector,
                    Provider<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public PlanPresenter get() {
        // Every call makes a new presenter and nothing is cached here.
        return MembersInjectors.injectMembers(membersInjector, new PlanPresenter(provider.get()));
    }

    public static Factory<PlanPresenter> create(MembersInjector<PlanPresenter> membersInjector,
                                                Provider<PlayerHost> provider) {
        return new TimelineFactory(membersInjector, provider);
    }

}
