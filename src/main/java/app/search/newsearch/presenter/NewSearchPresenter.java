/*
 * Drives the search screen: each load method calls the injected SearchApi, observes the result on
 * RxTransformers.dbScheduler(), hides the host's loading indicator through a composed callback,
 * and hands data or an error to the NewSearchView. The two result loaders zip a recommendation
 * stream with a search-result stream, so the view gets both together or neither. Helper methods
 * turn recommendation entities into a head row and cut video lists into grid rows. The manager
 * field must be injected before any load call, and each subscription is registered with the base
 * presenter.
 */
package app.search.newsearch.presenter;

import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchAllResultEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;

import app.data.repository.SearchApi;
import app.zip.collection.CollectionUtils;
import app.data.rx.RxTransformers;
import app.data.rx.CompatNextObserver;
import app.base.disposable.BaseDisposablePresenter;
import app.mvp.view.PlayerHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewSearchPresenter extends BaseDisposablePresenter implements NewSearchPresenterContract {
    /**
     * Set after construction by NewSearchPresenterMembersInjector; every load method dereferences
     * it, so it must be injected before the first request.
     */
    public SearchApi manager;
    /**
     * Held weakly, so the presenter does not keep the view reachable; every callback reads it
     * through get().
     */
    public final WeakReference<NewSearchView> view;

    /**
     * The host is cast to NewSearchView here, so passing any other PlayerHost throws
     * ClassCastException at construction.
     */
    public NewSearchPresenter(PlayerHost view) {
        this.view = new WeakReference<>((NewSearchView) view);
    }

    /**
     * Builds the recommendation head row from only the first entity: its title becomes the row
     * title and each of its items becomes a video entity. A null or empty list yields a row with
     * neither title nor video list set; a first entity with no items yields the title plus an
     * empty video list.
     */
    public final SearchResultRowData toSearchRow(List<NewSearchLikeRecEntity> entities) {
        SearchResultRowData result = new SearchResultRowData();
        List<NewSearchResultVideoEntity> epv = new ArrayList<>();

        if(!CollectionUtils.isEmpty(entities)) {
            result.setTitle(entities.get(0).getTitle());
            List<NewSearchLikeRecEntity.ItemsBean> items = entities.get(0).getItems();
            if(!CollectionUtils.isEmpty(items)) {
                for (int i = 0; i < items.size(); i++) {
                    NewSearchLikeRecEntity.ItemsBean itemsBean = items.get(i);
                    NewSearchResultVideoEntity entity = new NewSearchResultVideoEntity();
                    // The aid arrives as a string and is parsed to int; a non-numeric value throws
                    // NumberFormatException, which inside a stream's map becomes an error for the
                    // observer.
                    entity.setAid(Integer.parseInt(itemsBean.getAid()));
                    entity.setImg(itemsBean.getPic());
                    entity.setTitle(itemsBean.getTitle());
                    entity.setIs_aqyplayer(itemsBean.getIs_aqyplayer());
                    entity.setTopId(itemsBean.getTopId());
                    entity.setTag(itemsBean.getTag());
                    epv.add(entity);}
            }
            result.setVideoEntityList(epv);
        }
        return result;
    }

    /**
     * Splits the videos into rows of six.
     */
    public final List<SearchResultRowData> buildRows(List<NewSearchResultVideoEntity> episodes) {
        List<SearchResultRowData> result = new ArrayList<>();
        if(!CollectionUtils.isEmpty(episodes)) {
            // Rounds up so a partial last row is kept: 13 videos give ceil(13 / 6) = 3 rows
            // holding 6, 6 and 1.
            int rows = (int) Math.ceil((double) episodes.size() / 6);
            for (int row = 0; row < rows; row++) {
                SearchResultRowData presenter = new SearchResultRowData();
                List<NewSearchResultVideoEntity> list = new ArrayList<>();
                // Starts at this row's first index and stops after six items or at the end of the
                // list, whichever comes first.
                for (int i = row * 6; i < episodes.size(); i++) {
                    if (list.size() < 6) {
                        list.add(episodes.get(i));
                    } else {
                        break;
                    }
                }
                presenter.setVideoEntityList(list);
                result.add(presenter);
            }
        }

        return result;
    }

    /**
     * Splits the videos into rows of six; when the first video has a star id,
     * the first row holds only five.
     */
    public final List<SearchResultRowData> buildStarRows(List<NewSearchResultVideoEntity> episodes) {
        List<SearchResultRowData> result = new ArrayList<>();

        if(!CollectionUtils.isEmpty(episodes)) {
            // Only the first video's star id decides the layout; later videos are not checked.
            if(!TextUtils.isEmpty(episodes.get(0).getStarId())){
                int rows = 1;
                if(episodes.size() > 5){
                    // Five videos go in the first row and the rest are split by six: for 12
                    // videos, ceil((12 - 5) / 6) + 1 = 3 rows; five or fewer videos keep rows at
                    // 1.
                    rows = (int) Math.ceil((double) (episodes.size() - 5) / 6) + 1;
                }
                for (int row = 0; row < rows; row++) {
                    SearchResultRowData presenter = new SearchResultRowData();
                    List<NewSearchResultVideoEntity> list = new ArrayList<>();
                    // Row 0 starts at index 0; later rows start at row * 6 - 1 to skip the five
                    // taken by row 0 and the sixes after it, so with 12 videos row 1 covers
                    // indices 5 to 10 and row 2 holds only index 11.
                    for (int i = row == 0 ? 0 : row * 6 - 1; i < episodes.size(); i++) {
                        if(row == 0){
                            if (list.size() < 5) {
                                list.add(episodes.get(i));
                            } else {
                                break;
                            }
                        }else {
                            if (list.size() < 6) {
                                list.add(episodes.get(i));
                            } else {
                                break;
                            }
                        }
                    }
                    presenter.setVideoEntityList(list);
                    result.add(presenter);
                }
            }else {
                // Without a star id this is the same six-per-row split as buildRows.
                int rows = (int) Math.ceil((double) episodes.size() / 6);
                for (int row = 0; row < rows; row++) {
                    SearchResultRowData presenter = new SearchResultRowData();
                    List<NewSearchResultVideoEntity> list = new ArrayList<>();
                    for (int i = row * 6; i < episodes.size(); i++) {
                        if (list.size() < 6) {
                            list.add(episodes.get(i));
                        } else {
                            break;
                        }
                    }
                    presenter.setVideoEntityList(list);
                    result.add(presenter);
                }
            }

        }

        return result;
    }

    /**
     * Fetches the hot-search list for the key and Uid and passes it to showHotSearch; failures go
     * to showHotSearchError.
     */
    public void loadHotSearch(String key, String Uid) {
        manager.getHotSearch(key, Uid)
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> view.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<List<HotSearchEntity>>() {

                    @Override
                    public void onCompatSubscribe(io.reactivex.disposables.Disposable d) {
                        // Hands the subscription to the base presenter's disposable tracking.
                        NewSearchPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(List<HotSearchEntity> result) {
                        view.get().showHotSearch(result);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // The base observer's error handling runs before the view shows its error
                        // state.
                        super.onCompatError(e);
                        view.get().showHotSearchError();
                    }
                });
    }

    /**
     * Loads the head recommendation row and a results page together and lays the results out with
     * buildStarRows, so a list led by a star gets a five-wide first row; with continuous true the
     * tabs are shown before the tabbed list, otherwise only the plain list is shown.
     */
    public void loadSearchResultsWithTabs(String play, String keyword, int page, String stringdata, int pageSize, boolean continuous) {
        // zip waits for one item from each stream and pairs them in a SearchResultPair; if either
        // stream errors, no pair is built and onCompatError runs instead.
        io.reactivex.Observable.zip(
                        manager.getLikeRecommend(play, keyword, page)
                        .map((fileModelList) -> pickRandomItems(fileModelList, 6))
                        .map((this::toSearchRow))
                        .compose(RxTransformers.downloadObserveTransformer())
                ,
                        manager.getSearchResult(play, keyword, page, stringdata, pageSize)
                        .compose(RxTransformers.downloadObserveTransformer())
                ,
                SearchResultPair::new
        ).observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> view.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<SearchResultPair>() {

                    @Override
                    public void onCompatSubscribe(io.reactivex.disposables.Disposable d) {
                        NewSearchPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(SearchResultPair result) {
                        List<SearchResultRowData> rows = buildStarRows(SearchResultPair.getAllResult(result).getVideoEntityList());
                        // In continuous mode the tab list from the same response is sent before
                        // the tabbed video list.
                        if (continuous) {
                            view.get().showTabs(SearchResultPair.getAllResult(result).getTabEntityList());
                            view.get().showTabbedVideoList(SearchResultPair.getRowData(result), rows);
                        } else {
                            view.get().showVideoList(SearchResultPair.getRowData(result), rows);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        view.get().showSearchError();
                    }
                });
    }

    /**
     * Keeps numberOfItems random, distinct items in the first entity and returns the same list it
     * was given. The first entity's item list is changed in place: picks are removed from it, then
     * the entity gets a new list holding just the picks. A null or empty list, or a first entity
     * with numberOfItems items or fewer, comes back untouched.
     */
    public final List<NewSearchLikeRecEntity> pickRandomItems(List<NewSearchLikeRecEntity> recommendations, int numberOfItems) {
        if (CollectionUtils.isEmpty(recommendations)) {
            return recommendations;
        }

        List<NewSearchLikeRecEntity.ItemsBean> allItems = recommendations.get(0).getItems();
        if (CollectionUtils.isEmpty(allItems) || allItems.size() <= numberOfItems) {
            return recommendations;
        }

        Random random = new Random();
        List<NewSearchLikeRecEntity.ItemsBean> randomItems = new ArrayList<>();

        for (int i = 0; i < numberOfItems; i++) {
            // Drawing from the shrinking list and removing each pick keeps the items distinct:
            // with 10 items and 6 picks, the bound falls from 10 to 5.
            int randomIndex = random.nextInt(allItems.size());
            randomItems.add(allItems.get(randomIndex));
            // remove(int) removes by index, not by value.
            allItems.remove(randomIndex);
        }

        recommendations.get(0).setItems(randomItems);
        return recommendations;
    }

    /**
     * Same as loadSearchResultsWithTabs except that results come from getSearchResultPage and are
     * always cut by buildRows, with no five-wide first row.
     */
    public void loadSearchResults(String play, String keyword, int page, String stringdata, int pageSize, boolean continuous) {
        io.reactivex.Observable.zip(
                manager.getLikeRecommend(play, keyword, page)
                        .map((List -> pickRandomItems(List, 6)))
                        .map((this::toSearchRow))
                        .compose(RxTransformers.downloadObserveTransformer())
                ,
                manager.getSearchResultPage(play, keyword, page, stringdata, pageSize)
                        .compose(RxTransformers.downloadObserveTransformer())
                ,
        SearchResultPair::new
        ).observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> view.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<SearchResultPair>() {

                    @Override
                    public void onCompatSubscribe(io.reactivex.disposables.Disposable d) {
                        NewSearchPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(SearchResultPair result) {
                        List<SearchResultRowData> rows = buildRows(SearchResultPair.getAllResult(result).getVideoEntityList());
                        if (continuous) {
                            view.get().showTabs(SearchResultPair.getAllResult(result).getTabEntityList());
                            view.get().showTabbedVideoList(SearchResultPair.getRowData(result), rows);
                        } else {
                            view.get().showVideoList(SearchResultPair.getRowData(result), rows);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        view.get().showSearchError();
                    }
                });
    }
    /**
     * Loads the recommendation row alone, keeping every item with no random cut, and sends it to
     * showRowResult, or showResultError on failure.
     */
    public void loadLikeRecommendations(String play, String keyword, int page) {
        manager.getLikeRecommend(play, keyword, page)
                .map(this::toSearchRow)
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> view.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<SearchResultRowData>() {

                    @Override
                    public void onCompatSubscribe(io.reactivex.disposables.Disposable d) {
                        NewSearchPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(SearchResultRowData result) {
                        view.get().showRowResult(result);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        view.get().showResultError();
                    }
                });
    }

    /**
     * Fetches keyword suggestions for the input and sends them to showSearchKeyWords, or
     * showKeyWordsError on failure.
     */
    public void loadKeyWords(String play, String keyword, String input) {
        manager.getKeyWords(play, keyword, input)
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> view.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<List<NewSearchKeyWordEntity>>() {

                    @Override
                    public void onCompatSubscribe(io.reactivex.disposables.Disposable d) {
                        NewSearchPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(List<NewSearchKeyWordEntity> result) {
                        view.get().showSearchKeyWords(result);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        view.get().showKeyWordsError();
                    }
                });
    }

    /**
     * Holds the two zipped outputs, the recommendation head row and the full search result; its
     * static getters take the pair as an argument.
     */
    public static class SearchResultPair {
        public final SearchResultRowData rowData;
        public final NewSearchAllResultEntity allResult;


        public SearchResultPair(SearchResultRowData rowData, NewSearchAllResultEntity allResult) {
            this.rowData = rowData;
            this.allResult = allResult;
        }

        public static NewSearchAllResultEntity getAllResult(SearchResultPair result) {
            return result.allResult;
        }

        public static SearchResultRowData getRowData(SearchResultPair result) {
            return result.rowData;
        }
    }
}
