package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;

import io.reactivex.functions.Function;

/**
 * Holds one plan, and every apply returns that same object, so all emissions refer to one Plan
 * instance.
 */
public final class PlanMergeFunction implements Function {
  private final Schedule.Plan plan;

  public PlanMergeFunction(Schedule.Plan plan) {
    this.plan = plan;
  }

  // Applies the emitted plan to the captured one and emits the captured plan.
  @Override
  public final Object apply(Object newPlan) throws Exception {
    Schedule.Plan plan = this.plan;
    // An input that is not a Plan fails with ClassCastException.
    ScheduleRepository.copyPlanProgress(plan, (Schedule.Plan) newPlan);
    return plan;
  }
}
