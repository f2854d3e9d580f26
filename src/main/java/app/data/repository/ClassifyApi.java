/*
 * Declares classify-page calls as Observables: the navigation entries for an id, one page of
 * classified videos, and a multiple-video root fetched by btvId and url.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyNavEntity;
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosRoot;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * getClassifyVideos takes twelve arguments: ten Strings, an int page and a header map. Callers
 * must keep the declared order, because swapping two String arguments still compiles.
 */
public interface ClassifyApi {
    /**
     * 获取分类导航数据
     */
    Observable<List<ClassifyNavEntity>> getClassifyNav(String id);

    /**
     * 获取分类数据
     */
    Observable<ClassifyVideosEntity> getClassifyVideos(String source,
                                                int page, String id, String res, String nextPageUrl,
                                                String counts, Map<String,String> headers, String cttype,
                                                String filterN, String pageCounts, String memberStatus,
                                                String supportVip);

    /**
     * 获取分类数据
     */
    Observable<VideosRoot> getMultipleVideos(String btvId, String url);
}
