/*
 * Declares video-detail page calls as Observables: the combined detail data for a video and user,
 * the episode list, an actor's works by content type, detail recommendations, play-point items and
 * their danmaku, and the recommend-page home item.
 */
package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.ActorMovieEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import io.reactivex.Observable;

import java.util.List;

/**
 * getAnthology, getDetailRecommend and getDanmu each take a single String id, and getActorMovies
 * takes one alongside contentType. The types cannot tell one kind of id from another, so callers
 * must pass the right one.
 */
public interface VideoDetailApi {

    /**
     * 获取详情页所有数据
     */
    Observable<DetailDataComb> getDetailData(String id, String userId);

    /**
     * 获取选集数据
     */
    Observable<List<AnthologyEntity>> getAnthology(String id);

    /**
     * 获取演员作品列表
     */
    Observable<List<ActorMovieEntity>> getActorMovies(String id, String contentType);

    /**
     * 获取详情页推荐数据
     */
    Observable<List<DetailRecommendEntity>> getDetailRecommend(String id);

    /**
     * 播放点详情
     */
    Observable<List<PlayerItemDetailEntity>> getPlayerItems(String videoCode, String videoId,String type);

    /**
     * 获取播放点弹幕
     */
    Observable<List<DanmuEntity>> getDanmu(String id);

    /**
     * 获取推荐页数据
     */
    Observable<HomeItemEntity> getHomeItem();
}
