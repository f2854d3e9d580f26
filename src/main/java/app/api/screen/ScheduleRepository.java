/*
 * Fetches fitness schedule data over HTTPS GET. getSchedule loads the whole schedule, and
 * updatePlan refetches one plan and combines it with the plan the caller already holds. Both send
 * isencrypt=0 and isFitness=1, subscribe on the download scheduler and apply
 * RxHelper.unwrapResponse before mapping out the part they need. copyPlanProgress is a static
 * helper that moves progress fields from one plan onto another.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import com.wellavex.provider.dal.net.http.entity.fitness.Schedule.Plan;
import com.wellavex.provider.dal.net.http.response.fitness.SchedulePlanResponse;
import com.wellavex.provider.dal.net.http.response.fitness.ScheduleResponse;

import app.net.rx.RxHelper;
import app.data.repository.ScheduleApi;
import app.net.request.ApiRequestBuilder;
import app.net.url.ApiUrls;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;

import io.reactivex.Observable;

public class ScheduleRepository extends RxHelper implements ScheduleApi {

    public ScheduleRepository() {
        getUserStore().inject(this);
    }


    public ApiRequestBuilder httpClient;

    @Override
    public Observable<Plan> updatePlan(Plan plan) {

        HttpRequest request = httpClient.createHttpsRequest(ApiUrls.ProjectApi.myProjectInfo);
        request.useGet();
        // Only the caller's plan ID is sent, and the full plan object is kept for the merge step
        // at the end of the chain.
        request.addParameter("id", plan.getPlanId());
        request.addParameter("isencrypt", 0);
        request.addParameter("isFitness", 1);
        // The fetched plan is passed to a PlanMergeFunction built around the caller's plan, and
        // whatever it returns is what subscribers receive.
        return request.execute(SchedulePlanResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.unwrapResponse())
                .map(response -> response.getData().getPlan())
                .map(new PlanMergeFunction(plan));
    }

    @Override
    public Observable<Schedule> getSchedule() {
        HttpRequest recommendRequest = httpClient.createHttpsRequest(ApiUrls.ProjectApi.myProject);
        recommendRequest.useGet();
        recommendRequest.addParameter("isencrypt", 0);
        recommendRequest.addParameter("isFitness", 1);
        return recommendRequest.execute(ScheduleResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.unwrapResponse())
                .map(ScheduleResponse::getSchedule);
    }


    /* 把 old 的完成进度复制到 newPlan 并返回 newPlan */
    public static Plan copyPlanProgress(Plan newPlan, Plan old) throws Exception {
        // Done days, today's count and completion are written onto newPlan, which is changed in
        // place and returned as the result.
        newPlan.setDoDays(old.getDoDays());
        newPlan.setTodaynum(old.getTodaynum());
        newPlan.setCompletion(old.getCompletion());
        return newPlan;
    }


}
