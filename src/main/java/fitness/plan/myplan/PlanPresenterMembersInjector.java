/*
 * Sets a PlanPresenterImpl's courseInteractor from the FitnessPlanService provider; a null
 * presenter throws NullPointerException before the provider is asked, and create only wraps the
 * constructor.
 */
package fitness.plan.myplan;

import app.data.repository.FitnessPlanService;
import dagger.MembersInjector;

public final class PlanPresenterMembersInjector implements MembersInjector<PlanPresenterImpl> {
  public final javax.inject.Provider<FitnessPlanService> dataSourceProvider;

  public PlanPresenterMembersInjector(javax.inject.Provider<FitnessPlanService> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(PlanPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again instead of reusing an earlier result.
    instance.courseInteractor = dataSourceProvider.get();
  }

  public static MembersInjector<PlanPresenterImpl> create(
      javax.inject.Provider<FitnessPlanService> dataSourceProvider) {
    return new PlanPresenterMembersInjector(dataSourceProvider);
  }
}
