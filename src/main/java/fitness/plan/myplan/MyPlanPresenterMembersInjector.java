/*
 * Sets a MyPlanPresenter's dataSource from the ScheduleApi provider, which loadPlans reads; a null
 * presenter throws NullPointerException, and create only wraps the constructor.
 */
package fitness.plan.myplan;

import app.data.repository.ScheduleApi;
import dagger.MembersInjector;

public final class MyPlanPresenterMembersInjector implements MembersInjector<MyPlanPresenter> {
  public final javax.inject.Provider<ScheduleApi> dataSourceProvider;

  public MyPlanPresenterMembersInjector(javax.inject.Provider<ScheduleApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(MyPlanPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Without this assignment dataSource stays null and loadPlans fails on its first call.
    instance.dataSource = dataSourceProvider.get();
  }

  public static MembersInjector<MyPlanPresenter> create(
      javax.inject.Provider<ScheduleApi> dataSourceProvider) {
    return new MyPlanPresenterMembersInjector(dataSourceProvider);
  }
}
