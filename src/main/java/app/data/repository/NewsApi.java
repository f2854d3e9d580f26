/*
 * Declares news calls as Observables: one page of news for a news code, start position and size,
 * and the news video navigation.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.video.news.NewsNavRootEntity;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsRootEntity;
import io.reactivex.Observable;

public interface NewsApi {
    /**
     * 获取新闻数据
     */
    Observable<NewsRootEntity> getNewsList(int newsCode, int position, int size);

    /**
     * 获取新闻视频导航
     */
    Observable<NewsNavRootEntity> getNewsNav();
}
