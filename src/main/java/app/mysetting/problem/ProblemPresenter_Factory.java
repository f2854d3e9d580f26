/*
 * Builds ProblemPresenterImpl objects in two steps: the constructor receives a PlayerHost from
 * dataSourceProvider, then the stored members injector fills the remaining fields. Every get makes
 * a new presenter, and create simply wraps the two collaborators.
 */
package app.mysetting.problem;

import app.mvp.view.PlayerHost;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ProblemPresenter_Factory implements Factory<ProblemPresenterImpl> {
    public final MembersInjector<ProblemPresenterImpl> membersInjector;
    public final Provider<PlayerHost> dataSourceProvider;


    public ProblemPresenter_Factory(MembersInjector<ProblemPresenterImpl> membersInjector, Provider<PlayerHost> dataSourceProvider) {
        this.membersInjector = membersInjector;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static Factory<ProblemPresenterImpl> create(MembersInjector<ProblemPresenterImpl> membersInjector, Provider<PlayerHost> dataSourceProvider) {
        Factory<ProblemPresenterImpl> factory = new ProblemPresenter_Factory(membersInjector, dataSourceProvider);
        return factory;
    }

    @Override
    public ProblemPresenterImpl get() {
        ProblemPresenterImpl presenter = new ProblemPresenterImpl(dataSourceProvider.get());
        // Field injection runs only after construction, so the constructor cannot use injected
        // fields.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
