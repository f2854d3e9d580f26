/*
 * Loads one fitness Recommend by id. After injection in the constructor, getRecommend builds a GET
 * through requestFactory and runs it on the download scheduler. It then unwraps the result with
 * RxHelper.unwrapResponse and maps the response to its recommend data.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.fitness.Recommend;
import com.wellavex.provider.dal.net.http.response.fitness.RecommendResponse;

import app.data.repository.RecommendApi;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

public class FitnessInteractorImpl extends RxHelper implements RecommendApi {

    public ApiRequestBuilder requestFactory;

    public FitnessInteractorImpl() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<Recommend> getRecommend(String id) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.ProjectApi.themeInfo2);
        request.useGet();
        request.addParameter("id", id);
        // Besides id, every call sends the same three flags: ctyp as the string "2", isencrypt as
        // 0 and isFitness as 1.
        request.addParameter("ctyp", "2");
        request.addParameter("isencrypt", 0);
        request.addParameter("isFitness", 1);

        return request.execute(RecommendResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.unwrapResponse())
                .map(RecommendResponse::getRecommendData);
    }
}
