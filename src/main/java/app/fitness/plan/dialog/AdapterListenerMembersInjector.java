/*
 * Fills the presenter field of a MyPlanDialog with a PlanPresenterImpl from the given provider;
 * create just wraps the constructor, and a null dialog throws NullPointerException before the
 * provider is asked.
 */
package app.fitness.plan.dialog;

import dagger.MembersInjector;
import fitness.plan.myplan.PlanPresenterImpl;

public final class AdapterListenerMembersInjector implements MembersInjector<MyPlanDialog> {
    public final javax.inject.Provider<PlanPresenterImpl> presenterProvider;

    public AdapterListenerMembersInjector(javax.inject.Provider<PlanPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MyPlanDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The provider is asked anew on each injection.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<MyPlanDialog> create(
            javax.inject.Provider<PlanPresenterImpl> presenterProvider){
        return new AdapterListenerMembersInjector(presenterProvider);
    }
}
