package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchAllResultEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;
import g.a.l_2;

import java.util.List;

public interface SearchApi {
    /**
     * page is an int while pageSize is a String.
     */
    l_2<NewSearchAllResultEntity> getSearchResult(String keyWord, String source, int page,
                                                  String pageSize, int sortWay);

    l_2<List<HotSearchEntity>> getHotSearch(String pageType, String frequency);

    /**
     * likeId is an int while pageType and likeType are strings.
     */
    l_2<List<NewSearchLikeRecEntity>> getLikeRecommend(String pageType, String likeType, int likeId);

    l_2<List<NewSearchKeyWordEntity>> getKeyWords(String keyWord, String pageType, String notestSource);

    /**
     * Has the same shape as getSearchResult, except that pageType replaces pageSize.
     */
    l_2<NewSearchAllResultEntity> getSearchResultPage(String keyWord, String source, int page, String pageType,
                                                      int sortWay);
}
