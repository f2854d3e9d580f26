package fitness.plan.myplan;

import app.data.repository.ScheduleApi;
import e.a;

/**
 * Fills dataSource on an already built MyPlanPresenter, taking a value from the provider on every
 * call.
 */
public final class MyPlanPresenterMembersInjector implements a<MyPlanPresenter> {
  public final h.a.a<ScheduleApi> dataSourceProvider;

  public MyPlanPresenterMembersInjector(h.a.a<ScheduleApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(MyPlanPresenter instance) {
    // A null target fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dataSourceProvider.get();
  }

  public static a<MyPlanPresenter> create(
      h.a.a<ScheduleApi> dataSourceProvider) {
    return new MyPlanPresenterMembersInjector(dataSourceProvider);
  }
}
