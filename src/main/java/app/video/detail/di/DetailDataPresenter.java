/*
 * Loads the data of a video detail screen and forwards it to a DetailView. Each load method
 * subscribes to an Rx call on the injected VideoDetailApi and observes on
 * RxTransformers.dbScheduler(). It registers the subscription through addDisposable from
 * BaseDisposablePresenter and calls the weakly held view with the result or the error. The service
 * field is filled by DetailDataPresenterMembersInjector after construction, so load methods may
 * only run once injection is done. The class also builds the comma-separated id list of installed
 * apps from visit records and AppConfig2.apps, builds the player item presenters, and sends
 * statistics events.
 */
package app.video.detail.di;

import android.content.Context;
import android.text.TextUtils;

import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.ActorMovieEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemInfoDetailEntity;
import com.wellavex.provider.dal.net.http.response.MainPublicConfigResponse;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import app.base.disposable.BaseDisposablePresenter;
import app.config.AppConfig2;
import app.data.repository.VideoDetailApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.db2.PlayerVisitDao;
import app.mvp.view.PlayerHost;
import app.net.LoggingCallback;
import app.net.StatisticsApi;
import app.util.ToastUtils;
import app.video.detail.CollectInfoView;
import app.video.detail.DetailView;
import app.detail.player.PlayerItemPresenter;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailDataPresenter extends BaseDisposablePresenter implements CollectInfoView {
    /**
     * Weak reference to the host as a DetailView, read by every callback through getViewRef().
     */
    public final WeakReference<DetailView> viewRef;

    /**
     * Null between construction and injection; DetailDataPresenterFactory runs the injector before
     * returning an instance.
     */
    public VideoDetailApi service;


    public DetailDataPresenter(PlayerHost host) {
        // The host must also implement DetailView, or this cast throws ClassCastException when the
        // presenter is created.
        this.viewRef = new WeakReference<>((DetailView) host);
    }

    public void loadAnthology(Object cid, String vid) {
        // There is no onCompatError override here, so errors get only the observer's own handling
        // and the view gets nothing.
        service.getAnthology(vid)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<List<AnthologyEntity>>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(List<AnthologyEntity> anthologyEntities) {
                        getViewRef().get().showAnthology(anthologyEntities);
                    }
                });
    }

    public void loadPlayerItems(String cid, String vid, String site) {
        service.getPlayerItems(cid, vid, site)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<List<PlayerItemDetailEntity>>() {
                    @Override
                    public void onCompatError(RxCompatException exception) {
                        // The base handling runs first, then hideLoading, so a failed load does
                        // not leave the loading state showing.
                        super.onCompatError(exception);
                        getViewRef().get().hideLoading();
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(List<PlayerItemDetailEntity> playerItemEntities) {
                        // An empty list hides the ad item instead of showing items; the list
                        // itself must be non-null here.
                        if (!playerItemEntities.isEmpty()) {
                            getViewRef().get().showPlayerItems(playerItemEntities);
                        } else {
                            if(getViewRef().get() != null) {
                                getViewRef().get().hideAdItem();
                            }
                        }
                    }
                });
    }

    public void loadRecommend(String vid) {
        service.getDetailRecommend(vid)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<List<DetailRecommendEntity>>() {
                    @Override
                    public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                        // The error object is passed on so the view can render the failed
                        // recommendation state.
                        getViewRef().get().showRecommendError(exception);
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(List<DetailRecommendEntity> detailRecommendEntities) {
                        getViewRef().get().showRecommends(detailRecommendEntities);
                    }
                });
    }

    public void reportInstall(String appId) {
        // The event is stamped with the current time in milliseconds, turned into a string, and
        // its result is only logged through LoggingCallback.
        StatisticsApi.sendDownloadResult(System.currentTimeMillis() + "", "install success ", 2, appId, new LoggingCallback());
    }

    public void loadActorMovies(final String actorId, String vid) {

        service.getActorMovies(actorId, vid)
                .map(actorMovies -> {
                    ArrayList<SearchDataBean> movies = new ArrayList<>();
                    for (ActorMovieEntity movie : actorMovies) {
                        SearchDataBean searchDataBean = new SearchDataBean();
                        searchDataBean.setAid(movie.getId());
                        searchDataBean.setPic(movie.getImg());
                        searchDataBean.setTitle(movie.getTitle());
                        searchDataBean.setTag(movie.getTag());
                        searchDataBean.setIs_aqyplayer(movie.getIs_aqyplayer());
                        movies.add(searchDataBean);
                    }
                    return movies;
                }).observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<ArrayList<SearchDataBean>>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        // The error toast is shown before the base error handling.
                        ToastUtils.showToastRes(R.string.error);
                        super.onCompatError(exception);
                    }

                    @Override
                    public void onCompatNext(ArrayList<SearchDataBean> movies) {
                        // actorId is captured from the call, so the view can tell which actor
                        // these results belong to.
                        getViewRef().get().onSearchResult(actorId, movies);
                    }
                });
    }

    public void loadDetail(String cid, String vid) {
        service.getDetailData(cid, vid)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<DetailDataComb>() {

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                        getViewRef().get().showDetailError(exception);
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(DetailDataComb detail) {

                        // A null detail puts the view in its loading state instead of showing
                        // data.
                        if (null != detail) {
                            getViewRef().get().showDetailData(detail);
                        } else {
                            getViewRef().get().showLoadingState();
                        }
                    }
                });
    }

    public void loadDanmu(String vid) {
        service.getDanmu(vid)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<List<DanmuEntity>>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(List<DanmuEntity> danmus) {
                        getViewRef().get().showDanmu(danmus);
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                        // On error the view gets null, so showDanmu must accept null as "nothing
                        // to show".
                        getViewRef().get().showDanmu(null);
                    }
                });
    }

    public void loadHome() {
        service.getHomeItem()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<HomeItemEntity>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(HomeItemEntity homeItemEntities) {
                        getViewRef().get().showAdItem(homeItemEntities);
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        // Only the base handling; the view is not told about a failed home load.
                        super.onCompatError(exception);
                    }
                });
    }

    /**
     * Callers call get() on the result, which yields null once the view has been collected.
     */
    private WeakReference<DetailView> getViewRef() {
        return viewRef;
    }

    // Comma-separated ids of installed apps: visited ones first, then the other installed ones, always with "999".
    public String getInstalledAppIds(PlayerVisitDao playerVisitDao, Context context) {
        // Any exception along the way is swallowed and the method returns an empty string, as it
        // does for a null dao.
        try {
            if (null != playerVisitDao) {
                List<PlayerItemInfoDetailEntity> allItems = playerVisitDao.loadAll();
                if (allItems != null && !allItems.isEmpty()) {
                    // Records of uninstalled packages are pruned first, so the reload below sees
                    // only apps still present.
                    deleteUninstalled(playerVisitDao, allItems, context);
                }
                // Reloaded because deleteUninstalled changed the stored rows; a null result throws
                // in sort and ends in the catch, giving "".
                allItems = playerVisitDao.loadAll();
                // Uses the natural ordering of PlayerItemInfoDetailEntity, which fixes the order
                // of the visited group.
                Collections.sort(allItems);

                List<String> installed = new ArrayList<>();
                // Collects, in config order, the app ids from AppConfig2.apps whose package is
                // installed on the device.
                for (MainPublicConfigResponse.AppData appData :
                        AppConfig2.apps) {
                    if (PackageUtil.isPackageInstalled(context, appData.getPackname())) {
                        installed.add(appData.getAppid());
                    }
                }

                List<String> ret = new ArrayList<>();
                for (PlayerItemInfoDetailEntity visit :
                        allItems) {
                    // Visited ids are kept only when they are among the installed config ids.
                    // Example: sorted visits [B, X] and installed [A, B] give ret = [B].
                    if (installed.contains(visit.getAppid())) {
                        ret.add(visit.getAppid());
                    }
                }
                // Installed ids not yet listed are appended; continuing the example, ret becomes
                // [B, A].
                for (String s :
                        installed) {
                    if (!ret.contains(s)) {
                        ret.add(s);
                    }
                }
                // "999" goes last unless already present, so the example ends as "B,A,999" and
                // even an empty device yields "999".
                if (!ret.contains("999")) {
                    ret.add("999");
                }
                // The begin flag writes the first id bare and prefixes each later one with a
                // comma, so there is no leading or trailing separator.
                boolean begin = false;
                StringBuilder builder = new StringBuilder();
                for (String ayid :
                        ret) {
                    if (!begin) {
                        begin = true;
                        builder.append(ayid);
                    } else {
                        builder.append(",").append(ayid);
                    }
                }
                return builder.toString();
            }
        } catch (Exception ignored) {

        }
        return "";
    }

    // Removes the visit records of apps that are no longer installed.
    public final void deleteUninstalled(PlayerVisitDao playerVisitDao, List<PlayerItemInfoDetailEntity> allItems, Context context) {
        // Each record's package name is checked against the device; a record whose package is
        // still installed is left alone.
        for (PlayerItemInfoDetailEntity item : allItems) {
            boolean isInstalled = PackageUtil.isPackageInstalled(context, item.getPackname());
            if (!isInstalled) {
                // With a null dao nothing is deleted.
                if (playerVisitDao != null) {
                    playerVisitDao.delete(item.getPackname());
                }
            }
        }
    }

    /**
     * Builds one PlayerItemPresenter for each entity whose info is non-null; entities without info
     * are skipped.
     */
    public List<PlayerItemPresenter> buildMovieItems(DetailActivity detailActivity, List<PlayerItemDetailEntity> originList,
                                                     DetailMovieInfoEntity entity, String tj_pgid, String site) {
        List<PlayerItemPresenter> playerItemPresenters = new ArrayList<>();
        for (int i = 0; i < originList.size(); i++) {
            final PlayerItemDetailEntity info = originList.get(i);
            if (info.getInfo() != null) {
                PlayerItemDetailDataVM vm = new PlayerItemDetailDataVM(detailActivity, info);
                vm.setMovieDetailData(detailActivity, entity);
                // Position is the index in originList and total is the full list size, so skipped
                // entries leave gaps. Example: three entities with the middle info null give
                // positions 0 and 2 with total 3.
                vm.setPosition(i);
                vm.setTj_pgid(tj_pgid);
                vm.setTotal(originList.size());
                // detailActivity fills several roles here and is also set as the callback on the
                // next line.
                PlayerItemPresenter playerItemPresenter = new PlayerItemPresenter(vm, detailActivity, detailActivity, site);
                playerItemPresenter.setCallback(detailActivity);
                playerItemPresenters.add(playerItemPresenter);
            }
        }
        return playerItemPresenters;
    }


    public void reportRecommend(String originUrl, String mid, String afrom) {
        // A non-empty originUrl sends the "upRecommendMovie" suggest event with that url.
        // Otherwise a "upUnRecommendMovie" page view is sent without a url. Both use the user id
        // held by TV_application.
        if (!TextUtils.isEmpty(originUrl)) {
            StatisticsApi.sendDetailSuggest("upRecommendMovie", TV_application.getInstance().userId, mid, "1", originUrl, afrom);
        } else {
            StatisticsApi.sendPageView("upUnRecommendMovie", TV_application.getInstance().userId, mid, "1", afrom);
        }
    }
}
