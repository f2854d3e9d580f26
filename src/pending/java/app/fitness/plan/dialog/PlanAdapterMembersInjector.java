package app.fitness.plan.dialog;

import e.a;
import fitness.plan.myplan.MyPlanPresenter;

/**
 * Sets MyPlanDialog2.presenter to a MyPlanPresenter from the provider. A null dialog throws
 * NullPointerException instead of being skipped.
 */
public final class PlanAdapterMembersInjector implements a<MyPlanDialog2> {
    public final h.a.a<MyPlanPresenter> presenterProvider;

    public PlanAdapterMembersInjector(h.a.a<MyPlanPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MyPlanDialog2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.presenter = presenterProvider.get();
    }

    public static a<MyPlanDialog2> create(
            h.a.a<MyPlanPresenter> presenterProvider){
        return new PlanAdapterMembersInjector(presenterProvider);
    }
}
