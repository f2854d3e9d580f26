package app.fitness.plan.dialog;

import e.a;
import fitness.plan.myplan.PlanPresenterImpl;

/**
 * Sets MyPlanDialog.presenter from the provider on every call. A null dialog throws
 * NullPointerException instead of being skipped.
 */
public final class AdapterListenerMembersInjector implements a<MyPlanDialog> {
    public final h.a.a<PlanPresenterImpl> presenterProvider;

    public AdapterListenerMembersInjector(h.a.a<PlanPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MyPlanDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.presenter = presenterProvider.get();
    }

    public static a<MyPlanDialog> create(
            h.a.a<PlanPresenterImpl> presenterProvider){
        return new AdapterListenerMembersInjector(presenterProvider);
    }
}
