package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchAllResultEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;
import io.reactivex.Observable;

import java.util.List;

public interface SearchApi {
    /**
     * page is an int while pageSize is a String.
     */
    Observable<NewSearchAllResultEntity> getSearchResult(String keyWord, String source, int page,
                                                  String pageSize, int sortWay);

    Observable<List<HotSearchEntity>> getHotSearch(String pageType, String frequency);

    /**
     * likeId is an int while pageType and likeType are strings.
     */
    Observable<List<NewSearchLikeRecEntity>> getLikeRecommend(String pageType, String likeType, int likeId);

    Observable<List<NewSearchKeyWordEntity>> getKeyWords(String keyWord, String pageType, String notestSource);

    /**
     * Has the same shape as getSearchResult, except that pageType replaces pageSize.
     */
    Observable<NewSearchAllResultEntity> getSearchResultPage(String keyWord, String source, int page, String pageType,
                                                      int sortWay);
}
