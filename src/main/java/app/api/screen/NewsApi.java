/*
 * Fetches the news navigation and a paged news list from /v3/nav GET endpoints, emitting each
 * payload as an RxJava Observable. Both methods build the request from the injected
 * requestFactory, execute on the download scheduler and unwrap the response with
 * RxHelper.mapResult.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.video.news.NewsNavRootEntity;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsRootEntity;
import com.wellavex.provider.dal.net.http.response.video.news.NewsListResponse;
import com.wellavex.provider.dal.net.http.response.video.news.NewsNavResponse;

import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

import io.reactivex.Observable;

public class NewsApi extends RxHelper implements app.data.repository.NewsApi {

    /**
     * Assigned by NewsApiInjector during construction. Both request methods depend on it being
     * non-null.
     */
    public ApiRequestBuilder requestFactory;

    public NewsApi() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<NewsNavRootEntity> getNewsNav() {
        HttpRequest request = requestFactory.createHttpRequest("/v3/nav/newsnav");
        request.useGet();

        // Emits the NewsNavRootEntity returned by NewsNavResponse.getData().
        return request
                .execute(NewsNavResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(NewsNavResponse::getData))

                ;
    }

    @Override
    public Observable<NewsRootEntity> getNewsList(int page, int pageSize, int id) {
        HttpRequest request = requestFactory.createHttpRequest("/v3/nav/newslist");
        request.useGet();
        // All three int arguments are sent as query parameters. Note that id goes out under the
        // key vodid, not id, so the key must stay vodid even if the argument is renamed.
        request.addParameter("page", page);
        request.addParameter("pageSize", pageSize);
        request.addParameter("vodid", id);

        return request.execute(NewsListResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(NewsListResponse::getNewsRootEntity))

                ;
    }
}
