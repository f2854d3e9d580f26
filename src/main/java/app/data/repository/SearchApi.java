/*
 * Declares the newer search calls as Observables: results by keyword, source, page and sort, hot
 * searches, liked recommendations and keyword suggestions. Two static helpers serve the older
 * search through the shared HttpClient, each with a callback and a tag. One loads the start page
 * that holds the hot words, the other one page of results for a keyword and category. Both turn
 * any parser failure into a JSONException.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchAllResultEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;
import io.reactivex.Observable;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.http.HttpClient;
import com.dalsaria.net.parser.ResponseParser;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.AllSearchPageData;
import com.tv.wellavex.bean.SearchPageData;
import com.tv.wellavex.parser.AllSearchPageParser;
import com.tv.wellavex.parser.SearchPageParser;
import com.tv.wellavex.utils.Tools;

import org.json.JSONException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface SearchApi {
    Observable<NewSearchAllResultEntity> getSearchResult(String keyWord, String source, int page,
                                                  String pageSize, int sortWay);

    Observable<List<HotSearchEntity>> getHotSearch(String pageType, String frequency);

    Observable<List<NewSearchLikeRecEntity>> getLikeRecommend(String pageType, String likeType, int likeId);

    Observable<List<NewSearchKeyWordEntity>> getKeyWords(String keyWord, String pageType, String notestSource);

    /**
     * Same as getSearchResult except that pageType stands where pageSize was, so the fourth
     * argument means something different in the two methods.
     */
    Observable<NewSearchAllResultEntity> getSearchResultPage(String keyWord, String source, int page, String pageType,
                                                      int sortWay);

    /**
     * The old search's hot words: the search start page (URLs.All_appsou_ADD), whose hotsou list
     * they are, through the shared HTTP client.
     */
    static void requestHotWords(Object tag, HttpCallback<AllSearchPageData> callback) {
        // A fresh map is built on each call, so separate requests never share parameters.
        Map<String, String> params = new HashMap<>();
        // The only parameter is the client version code as text. search sends the same value under
        // the key version instead.
        params.put("versioncode", String.valueOf(Tools.getClientVersionCode()));
        HttpClient.request(8194, URLs.All_appsou_ADD, params, callback, new ResponseParser<AllSearchPageData>() {
            @Override
            public AllSearchPageData parse(String response) throws JSONException {
                try {
                    // Any failure from AllSearchPageParser, checked or unchecked, is caught here.
                    return new AllSearchPageParser().parse(response);
                } catch (Exception e) {
                    // Rethrown as JSONException, because parse may only throw that type. The
                    // message holds the original exception's toString, and no cause is chained.
                    throw new JSONException(e.toString());
                }
            }
        }, tag);
    }

    /**
     * The old search's results of one category (type) and page for a keyword, from the search
     * address (URLs.Search_ADD: sokey, topId, page, version), through the shared HTTP client.
     */
    static void search(String keyword, String type, String page, Object tag, HttpCallback<SearchPageData> callback) {
        Map<String, String> params = new HashMap<>();
        // keyword, type and page go in unchanged. page is a String here, unlike the int page of
        // getSearchResult, so callers convert it themselves.
        params.put("sokey", keyword);
        params.put("topId", type);
        params.put("page", page);
        // Same version code as requestHotWords, but under the key version.
        params.put("version", String.valueOf(Tools.getClientVersionCode()));
        // The address is always URLs.Search_ADD; only the four parameters vary between calls.
        HttpClient.request(8193, URLs.Search_ADD, params, callback, new ResponseParser<SearchPageData>() {
            @Override
            public SearchPageData parse(String response) throws JSONException {
                try {
                    return new SearchPageParser().parse(response);
                } catch (Exception e) {
                    // Same wrapping as requestHotWords, so a caller handles one exception type
                    // from both helpers.
                    throw new JSONException(e.toString());
                }
            }
        }, tag);
    }
}
