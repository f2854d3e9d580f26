/*
 * Drives the news play-detail screen. It loads the navigation and paged news lists from NewsApi,
 * shows a loading indicator after a delay, and recomputes which menu and items are marked playing.
 * Every result goes to a NewsPlayDetailView reached through a weak reference. Each subscription is
 * registered with addDisposable. menuDisposable and contentDisposable also let a repeat call
 * cancel the previous loading timer or content request. repository is injected after construction,
 * so the load methods need injection to have run first.
 */
package ui.video.newsplaydetail;

import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;
import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;
import com.tv.wellavex.ui.video.news.vm.NewsItemRootEntityVM;
import com.tv.wellavex.ui.video.news.vm.NewsMenuEntityVM;
import com.tv.wellavex.ui.video.news.vm.NewsNavRootVM;

import app.mvp.view.PlayerHost;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.data.repository.NewsApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.base.disposable.BaseDisposablePresenter;
import app.detail.jump.JumpConfigBuilder;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class NewsPlayDetailPresenterImpl extends BaseDisposablePresenter implements NewsPlayDetailPresenter {

    /**
     * Set by NewsPlayDetailPresenterInjector after the constructor runs, and null until then.
     */
    public NewsApi repository;
    /**
     * The weak reference lets the view be garbage-collected while this presenter still exists.
     * After that, get() returns null.
     */
    public final WeakReference<NewsPlayDetailView> viewRef;
    /**
     * Holds the pending timer subscription from scheduleLoading, so a repeat call can cancel it.
     */
    public Disposable menuDisposable;
    /**
     * Holds the in-flight list request from loadNewsContent, so a newer request can cancel it.
     */
    public Disposable contentDisposable;

    public NewsPlayDetailPresenterImpl(PlayerHost context) {
        // The cast needs the host to implement NewsPlayDetailView, otherwise construction throws
        // ClassCastException.
        this.viewRef = new WeakReference<>((NewsPlayDetailView) context);
    }

    /**
     * 延时显示loading
     */
    public void scheduleLoading() {
        // 避免重复显示
        if (menuDisposable != null && !menuDisposable.isDisposed()) {
            // Cancelling the earlier timer means a burst of calls shows loading only once, 500 ms
            // after the last call.
            menuDisposable.dispose();
        }

        // The emitted empty string is ignored; the stream is used only as a 500 ms timer.
        io.reactivex.Observable.just("")
                .compose(RxTransformers.networkObserveTransformer())
                .delay(500L, TimeUnit.MILLISECONDS) // 延时500毫秒
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<String>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                        menuDisposable = d;
                    }

                    @Override
                    public void onCompatNext(String s) {
                        // Reached only if the timer was not disposed within the 500 ms.
                        viewRef.get().showLoading();
                    }
                });
    }


    public void loadNavigation() {
        // Earlier navigation requests are not cancelled, so two quick calls can both reach
        // showNavigation.
        repository.getNewsNav()
                .compose(RxTransformers.downloadObserveTransformer())
                .map(NewsNavRootVM::new)
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<NewsNavRootVM>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(NewsNavRootVM result) {
                        viewRef.get().showNavigation(result);
                    }
                });
    }

    public void loadNewsContent(int page, int pageSize, int menuId) {
        //防止重复调用
        if (contentDisposable != null && !contentDisposable.isDisposed()) {
            contentDisposable.dispose();
        }

        String msg1 = "requestNewsContentData  page = " + page + " pageSize = " + pageSize + "  menuId = " + menuId;
        // A final copy is needed so the lambda and the observer can capture the menu id.
        final int navId = menuId;
        repository.getNewsList(page, pageSize, navId)
                .compose(RxTransformers.downloadObserveTransformer())
                .map(NewsItemRootEntityVM::new)
                .doOnNext(vm -> {
                    // Tagging each result with the requested nav id is what updatePlayingState
                    // later compares against the playing item's nav id.
                    vm.setNavId(navId);
                })
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<NewsItemRootEntityVM>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                        contentDisposable = d;
                    }

                    @Override
                    public void onCompatNext(NewsItemRootEntityVM result) {
                        String msg = "requestNewsContentData result  page = " + result.getModel().getNowPage() + " pageSize = " + result.getModel().getPageSize() + "  count = " + result.getModel().getTotal();
                        // The requested navId is passed rather than anything read from the
                        // response.
                        viewRef.get().showNewsItems(result, navId);
                    }
                });
    }


    /**
     * Works on the given nav root in place and produces the item list of the menu that holds the
     * playing item. The list is empty when no menu matches.
     */
    public void updatePlayingState(NewsItemEntityVM playingItemVM, NewsNavRootVM navRootVM) {
        // The AtomicBoolean is a mutable holder the lambdas can capture. Its initial true is
        // overwritten once navRootVM is emitted.
        AtomicBoolean playingNavActive = new AtomicBoolean(true);
        io.reactivex.Observable.just(navRootVM)
                .compose(RxTransformers.networkObserveTransformer())
                .doOnNext(navRootVMX -> {
                    // 记录播放项是否属于正在播放的导航
                    playingNavActive.set(playingItemVM.getNavId() == navRootVM.getPlayingNavId());
                })
                .map(NewsNavRootVM::getMenuVMList)
                .flatMap(list -> {
                    // Flattens the menu list so each menu is checked as its own emission.
                    return io.reactivex.Observable.fromIterable(list);
                })
                .doOnNext(menuVM -> {
                    // An item counts as playing only if both its iqyepid, compared null-safely,
                    // and its nav id match. The same episode id under another nav stays
                    // unselected.
                    boolean hasPlaying = false;// 默认不选中
                    for (NewsItemEntityVM entityVM : menuVM.getItemVMList()) {
                        if (StringUtils2.equalsSafe(entityVM.getModel().getIqyepid(), playingItemVM.getModel().getIqyepid())
                                && entityVM.getNavId() == playingItemVM.getNavId()) {
                            entityVM.setPlaying(true);
                            hasPlaying = true;
                        } else {
                            entityVM.setPlaying(false);
                        }
                    }
                    // A menu is marked playing if at least one of its items matched, and cleared
                    // otherwise.
                    menuVM.setPlaying(hasPlaying);
                })
                .toList().toObservable()
                .<List<NewsItemEntityVM>>map(list -> {
                    // The first playing menu in list order wins; its item list is returned as is,
                    // not copied.
                    for (NewsMenuEntityVM menuEntityVM : list) {
                        if (menuEntityVM.isPlaying()) {
                            return menuEntityVM.getItemVMList();
                        }
                    }
                    // An empty list rather than null tells the view that no menu holds the playing
                    // item.
                    return new ArrayList<>();
                })
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<List<NewsItemEntityVM>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(List<NewsItemEntityVM> result) {
                        // playingNavActive tells the view whether the playing item belongs to the
                        // nav root's playing nav.
                        viewRef.get().showPlayingItems(result, playingItemVM, playingNavActive.get());
                    }
                });
    }

    /**
     * Wraps each item in a PlayInfo of type 4 with a news jump built from its model. Null or empty
     * input yields a new empty list, never null.
     */
    public List<PlayInfo> toPlayInfos(List<NewsItemEntityVM> itemEntityVMList) {
        List<PlayInfo> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(itemEntityVMList)) {
            return list;
        }
        for (NewsItemEntityVM vm : itemEntityVMList) {
            list.add(new PlayInfo(4, vm, JumpConfigBuilder.buildNewsJump(vm.getModel())));
        }
        return list;
    }
}
