/*
 * Dagger factory that builds a ChildrenBlackPresenter in two steps. It first calls the constructor
 * with a PlayerHost from the provider, then runs field injection through the supplied members
 * injector, such as ChildrenPresenterInjector. Callers of get receive a presenter with both steps
 * done.
 */
package app.children.black.inject;

import app.mvp.view.PlayerHost;
import dagger.internal.MembersInjectors;

public final class ChildrenBlackPresenterFactory implements dagger.internal.Factory<ChildrenBlackPresenter> {
    public final dagger.MembersInjector<ChildrenBlackPresenter> membersInjector;
    public final javax.inject.Provider<PlayerHost> modelProvider;

    public ChildrenBlackPresenterFactory(
            dagger.MembersInjector<ChildrenBlackPresenter> membersInjector,
            javax.inject.Provider<PlayerHost> modelProvider) {
        this.membersInjector = membersInjector;
        this.modelProvider = modelProvider;
    }

    public static dagger.internal.Factory<ChildrenBlackPresenter> create(
            dagger.MembersInjector<ChildrenBlackPresenter> membersInjector,
            javax.inject.Provider<PlayerHost> modelProvider) {
        return new ChildrenBlackPresenterFactory(membersInjector, modelProvider);
    }

    @Override
    public ChildrenBlackPresenter get() {
        // Each get call constructs a new presenter and requests a PlayerHost from the provider
        // again.
        ChildrenBlackPresenter presenter = new ChildrenBlackPresenter(modelProvider.get());
        // Field injection has to follow construction, because the injector writes into an instance
        // that already exists.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

}
