/*
 * Builds a new MakePlanPresenter on every get() call. The presenter is constructed with the host
 * from the provider, and then the members injector fills its injected fields.
 */
package app.fitness.makeplan;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class MakePlanPresenterFactory implements Factory<MakePlanPresenter> {
    public final MembersInjector<MakePlanPresenter> membersInjector;
    public final Provider<PlayerHost> viewProvider;

    public MakePlanPresenterFactory(MembersInjector<MakePlanPresenter> membersInjector,
                                    Provider<PlayerHost> hostProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = hostProvider;
    }

    @Override
    public MakePlanPresenter get() {
        // Construction must come before injection, because members can only be injected into an
        // existing instance. Until then the presenter has no repository to load from.
        MakePlanPresenter presenter = new MakePlanPresenter(viewProvider.get());
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<MakePlanPresenter> create(
            MembersInjector<MakePlanPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
        return new MakePlanPresenterFactory(membersInjector, viewProvider);
    }
}
