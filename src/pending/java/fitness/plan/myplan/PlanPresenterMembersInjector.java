package fitness.plan.myplan;

import app.data.repository.FitnessPlanService;
import e.a;

/**
 * Fills courseInteractor on an already built PlanPresenterImpl, taking a fresh value from the
 * provider on every call.
 */
public final class PlanPresenterMembersInjector implements a<PlanPresenterImpl> {
  public final h.a.a<FitnessPlanService> dataSourceProvider;

  public PlanPresenterMembersInjector(h.a.a<FitnessPlanService> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(PlanPresenterImpl instance) {
    // A null target fails fast with NullPointerException rather than silently injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.courseInteractor = dataSourceProvider.get();
  }

  public static a<PlanPresenterImpl> create(
      h.a.a<FitnessPlanService> dataSourceProvider) {
    return new PlanPresenterMembersInjector(dataSourceProvider);
  }
}
