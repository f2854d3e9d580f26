/*
 * Injection for the plan-join dialog touches only its presenter field. The dialog therefore must
 * be injected before anything calls that presenter.
 */
package app.fitness.makeplan.question;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets PlanJoinDialog.presenter from the PlanJoinPresenter provider. A null instance throws
 * NullPointerException.
 */
public final class MakePlanActivityMembersInjector implements MembersInjector<PlanJoinDialog> {
    public final Provider<PlanJoinPresenter> presenterProvider;

    public MakePlanActivityMembersInjector(Provider<PlanJoinPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }



    public static MembersInjector<PlanJoinDialog> create(Provider<PlanJoinPresenter> presenterProvider) {
        return new MakePlanActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PlanJoinDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked once per injection, so two dialogs share a presenter only if the
        // provider's scope returns the same one.
        instance.presenter = presenterProvider.get();
    }
}
