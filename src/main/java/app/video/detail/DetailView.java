/*
 * Display contract for a detail page that extends SearchResultListener. It has show, hide and
 * error callbacks for the main detail data, player items, recommendations, the ad item, danmu and
 * anthology lists. Errors for the main detail data and for recommendations come through separate
 * methods, each receiving the Exception, so each part reports its own failure.
 */
package app.video.detail;

import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;

import app.search.listener.SearchResultListener;

import java.util.List;

public interface DetailView extends SearchResultListener {

    void showPlayerItems(List<PlayerItemDetailEntity> list);

    void showRecommends(List<DetailRecommendEntity> list);

    void showLoadingState();

    void showDetailData(DetailDataComb combData);

    void showAdItem(HomeItemEntity homeItemEntity);

    void showDetailError(Exception throwable);

    void hideAdItem();

    void showRecommendError(Exception throwable);

    void hideLoading();

    void showDanmu(List<DanmuEntity> danmuEntities);

    void showAnthology(List<AnthologyEntity> anthologyEntities);

}
