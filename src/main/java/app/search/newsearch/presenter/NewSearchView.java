/*
 * Callbacks the presenter uses to hand search data and errors to the screen; each load request has
 * a success method and a matching error method, with showSearchError shared by both video-list
 * methods.
 */
package app.search.newsearch.presenter;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface NewSearchView extends PlayerHost {
    void showSearchKeyWords(List<NewSearchKeyWordEntity> searchKeyWordEntities);

    void showKeyWordsError();

    void showRowResult(SearchResultRowData result);

    /**
     * headRow is the recommendation row and episodes the result grid rows, used when the load is
     * not continuous.
     */
    void showVideoList(SearchResultRowData headRow, List<SearchResultRowData> episodes);

    void showTabbedVideoList(SearchResultRowData headRow, List<SearchResultRowData> episodes);

    void showResultError();

    void showHotSearch(List<HotSearchEntity> hotSearchEntity);

    void showHotSearchError();

    /**
     * In continuous mode this is called just before showTabbedVideoList with the tabs of the same
     * search result.
     */
    void showTabs(List<NewSearchResultTabEntity> tabEntities);

    void showSearchError();
}
