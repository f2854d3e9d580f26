/*
 * Builds a new PlanJoinPresenter on every get() call, using the host from the provider. The
 * presenter's injected fields, such as courseInteractor, are then filled by the supplied members
 * injector.
 */
package app.fitness.makeplan.question;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class MakePlanSubPresenterFactory implements Factory<PlanJoinPresenter> {
    public final MembersInjector<PlanJoinPresenter> membersInjector;
    public final Provider<PlayerHost> viewProvider;

    public MakePlanSubPresenterFactory(MembersInjector<PlanJoinPresenter> membersInjector,
                                       Provider<PlayerHost> hostProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = hostProvider;
    }

    @Override
    public PlanJoinPresenter get() {
        // The presenter must exist before members can be injected into it. It has no service until
        // the injection on the next line runs.
        PlanJoinPresenter presenter = new PlanJoinPresenter(viewProvider.get());
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<PlanJoinPresenter> create(
            MembersInjector<PlanJoinPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
        return new MakePlanSubPresenterFactory(membersInjector, viewProvider);
    }
}
