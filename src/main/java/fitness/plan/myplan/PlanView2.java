/*
 * What the plan presenter drives: the finished cell list and the plan count.
 */
package fitness.plan.myplan;

import com.tv.wellavex.ui.fitness.plan.myplan.vm.PlanVM;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface PlanView2 extends PlayerHost {
  void showPlans(List<PlanVM> plans);
  void showPlanCount(int planNumber);
}
