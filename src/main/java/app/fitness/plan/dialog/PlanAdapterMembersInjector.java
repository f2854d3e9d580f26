/*
 * Fills the presenter field of a MyPlanDialog2 with a MyPlanPresenter from the given provider;
 * create just wraps the constructor, and a null dialog throws NullPointerException before the
 * provider is asked.
 */
package app.fitness.plan.dialog;

import dagger.MembersInjector;
import fitness.plan.myplan.MyPlanPresenter;

public final class PlanAdapterMembersInjector implements MembersInjector<MyPlanDialog2> {
    public final javax.inject.Provider<MyPlanPresenter> presenterProvider;

    public PlanAdapterMembersInjector(javax.inject.Provider<MyPlanPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MyPlanDialog2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each injection calls the provider again rather than reusing an earlier result.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<MyPlanDialog2> create(
            javax.inject.Provider<MyPlanPresenter> presenterProvider){
        return new PlanAdapterMembersInjector(presenterProvider);
    }
}
