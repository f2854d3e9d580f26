/*
 * Callbacks that the plan presenter drives: the background image, the question view models and the
 * generated plan. Host toasts come from PlayerHost.
 */
package app.fitness.makeplan;

import com.wellavex.provider.dal.net.http.entity.fitness.MakePlan;
import com.tv.wellavex.ui.fitness.plan.makeplan.vm.QuestionVM;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface MakePlanView extends PlayerHost {

    void showQuestions(List<QuestionVM> list);

    void showPlan(MakePlan makePlan);

    void showBackground(String bgpic);
}
