package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.video.news.NewsNavRootEntity;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsRootEntity;
import g.a.l_2;

/**
 * All three getNewsList arguments, newsCode, position and size, are ints.
 */
public interface NewsApi {
    /**
     * 获取新闻数据
     */
    l_2<NewsRootEntity> getNewsList(int newsCode, int position, int size);

    /**
     * 获取新闻视频导航
     */
    l_2<NewsNavRootEntity> getNewsNav();
}
