/*
 * Issues the search GET requests: a paged search results page, keyword suggestions, hot searches,
 * like recommendations, and a star search. Each of the five methods adds its arguments as query
 * parameters, subscribes on the download scheduler, and unwraps the business response;
 * requestFactory must already be injected by the constructor. getSearchResultPage and
 * getSearchResult both return NewSearchAllResultEntity, built from tab navigation plus a video
 * list, so callers can treat the two searches alike, but they read the videos from different
 * response shapes.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchAllResultEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;
import com.wellavex.provider.dal.net.http.response.search_new.NewSearchHotResponse;
import com.wellavex.provider.dal.net.http.response.search_new.NewSearchKeyWordResponse;
import com.wellavex.provider.dal.net.http.response.search_new.NewSearchLikeRecResponse;
import com.wellavex.provider.dal.net.http.response.search_new.NewSearchResultResponse;
import com.wellavex.provider.dal.net.http.response.search_new.NewSearchStarResultResponse;

import app.data.repository.SearchApi;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

import io.reactivex.Observable;

import java.util.List;

public class SearchService extends RxHelper implements SearchApi {

    public ApiRequestBuilder requestFactory;

    public SearchService() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<NewSearchAllResultEntity> getSearchResultPage(String ptype, String vipinfo, int topId,
                                                                   String sokey, int page) {
        // The query text goes out as sokey here, whereas getSearchResult sends it as key.
        HttpRequest request = requestFactory.createHttpRequest("/Admin/AppsouVEncrypt/sou_new");
        request.useGet();
        request.addParameter("ptype",ptype);
        request.addParameter("vipinfo",vipinfo);
        request.addParameter("topId",topId);
        request.addParameter("sokey", sokey);
        // topId and page are passed as ints, so they reach the request as numbers, not
        // preformatted strings.
        request.addParameter("page", page);
        return request.execute(NewSearchResultResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<NewSearchResultResponse, NewSearchAllResultEntity>mapBizResponse(
                        response -> {
                            // Combines the response's nav list as tabs with its data list as
                            // videos.
                            NewSearchAllResultEntity entity = new NewSearchAllResultEntity();
                            entity.setTabEntityList(response.getNav());
                            entity.setVideoEntityList(response.getData());
                            return entity;
                        }));
    }

    @Override
    public Observable<List<NewSearchKeyWordEntity>> getKeyWords(String ptype, String vipinfo,String sokey) {
        HttpRequest request = requestFactory.createHttpRequest("/Admin/AppsouVEncrypt/search_word");
        request.useGet();
        request.addParameter("ptype", ptype);
        request.addParameter("vipinfo", vipinfo);
        request.addParameter("sokey", sokey);
        return request.execute(NewSearchKeyWordResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<NewSearchKeyWordResponse, List<NewSearchKeyWordEntity>>mapBizResponse(
                        newSearchKeyWordResponse->newSearchKeyWordResponse.getData()));
    }
    @Override
    public Observable<List<HotSearchEntity>> getHotSearch(String ptype, String vipinfo) {
        // Hot searches take only ptype and vipinfo, with no query text, topId or page.
        HttpRequest request = requestFactory.createHttpRequest("/Admin/AppsouVEncrypt/sou_top");
        request.useGet();
        request.addParameter("ptype", ptype);
        request.addParameter("vipinfo", vipinfo);
        return request.execute(NewSearchHotResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<NewSearchHotResponse, List<HotSearchEntity>>mapBizResponse(HotSearchResponse->HotSearchResponse.getData()));
    }

    @Override
    public Observable<List<NewSearchLikeRecEntity>> getLikeRecommend(String ptype, String vipinfo,int topId) {
        HttpRequest request = requestFactory.createHttpRequest("/v2/fastsourec/likerec");
        request.useGet();
        request.addParameter("ptype", ptype);
        request.addParameter("vipinfo", vipinfo);
        request.addParameter("topId", topId);
        // The like recommendations are read through getRows, not getData as the other list calls
        // use.
        return request.execute(NewSearchLikeRecResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<NewSearchLikeRecResponse, List<NewSearchLikeRecEntity>>mapBizResponse(
                        likeRecommendResponse->likeRecommendResponse.getRows()));
    }

    @Override
    public Observable<NewSearchAllResultEntity> getSearchResult(String ptype, String vipinfo,int topId,
                                                                   String key, int page) {
        // The star search uses a separate endpoint and sends key instead of sokey, with the same
        // ptype, vipinfo, topId and page parameters.
        HttpRequest request = requestFactory.createHttpRequest("/v4/star/starsearch");
        request.useGet();
        request.addParameter("ptype", ptype);
        request.addParameter("vipinfo", vipinfo);
        request.addParameter("topId", topId);
        request.addParameter("key", key);
        request.addParameter("page", page);
        return request.execute(NewSearchStarResultResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<NewSearchStarResultResponse, NewSearchAllResultEntity>mapBizResponse(
                        response -> {
                            NewSearchAllResultEntity entity = new NewSearchAllResultEntity();
                            entity.setTabEntityList(response.getNav());
                            // The videos sit one level deeper here, under getData().getList();
                            // getData must be non-null or the mapping throws.
                            entity.setVideoEntityList(response.getData().getList());
                            return entity;
                        }));
    }

}
