/*
 * Sends one PlanProgress record to the plan count endpoint as a POST and reports only completion
 * or failure. Values read from the progress object become request parameters, and two fixed flag
 * parameters are added. RxHelper unwraps the response before it is discarded.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import app.data.repository.PlanProgressApi;
import app.fitness.course.PlanProgress;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.data.rx.RxTransformers;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

/**
 * 上传健身记录.
 * {@link PlanProgressApi}实现
 */
public class FitnessRecordUploader extends RxHelper implements PlanProgressApi {

    /**
     * Assigned through getUserStore().inject(this) in the constructor; saveProgress uses it
     * unchecked.
     */
    public ApiRequestBuilder requestFactory;

    public FitnessRecordUploader() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<Void> saveProgress(PlanProgress progress) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.ProjectApi.planCount);
        request.usePost();

        request.addParameter("id", progress.getTitle());
        request.addParameter("isfinish", progress.getDone());
        request.addParameter("diff", progress.getTotal());
        request.addParameter("duration", progress.getStartTime());
        request.addParameter("power", progress.getEndTime());
        request.addParameter("actnum", progress.getStatus());
        request.addParameter("player", progress.getProgress());
        request.addParameter("cid", progress.getStartCount());
        request.addParameter("week", progress.getGoalCount());
        request.addParameter("day", progress.getEndCount());
        // These two constant flags go out with every upload, whatever the progress values are.
        request.addParameter("isencrypt", 0);
        request.addParameter("isFitness", 1);
        // flatMap turns each response into an empty Observable. Subscribers therefore receive no
        // onNext, only onComplete when the request finishes or onError if it fails.
        return request.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.unwrapResponse())
                .flatMap(response -> Observable.<Void>empty());
    }
}
