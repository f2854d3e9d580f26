/*
 * Declares the fitness plan questionnaire: first fetch the questions, then submit the answers as a
 * string map and receive a MakePlan.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.fitness.MakePlan;
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlanQuestion;
import io.reactivex.Observable;

import java.util.HashMap;

public interface FitnessPlanApi {
    //获取建议计划答案
    Observable<MakePlanQuestion>getPlanQuestions();
    //建议计划答案提交
    Observable<MakePlan>getMakePlan(HashMap<String, String> params);
}
