/*
 * Drives the news view: loads the first page of news for a navigation id and runs a one-shot
 * five-second timeout. Both streams register their subscriptions with the inherited disposable
 * container, so they can be released together with the presenter. Results reach the view through a
 * weak reference and are dropped once it has been collected. The PlayerHost passed in must be a
 * NewsView, or the constructor throws ClassCastException.
 */
package app.home.news.di;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.NewsApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;

import com.tv.wellavex.ui.video.news.vm.NewsItemRootEntityVM;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class NewsPresenterImpl extends BaseDisposablePresenter implements NewsPresenter {
    /**
     * A weak reference, so a pending request or timer does not keep the view reachable.
     */
    public final WeakReference<NewsView> viewRef;

    public NewsApi dataSource;

    /**
     * Subscription of the latest timer, kept apart from the container so a restart can cancel just
     * this one.
     */
    public Disposable timerDisposable;

    public NewsPresenterImpl(PlayerHost view) {
        this.viewRef = new WeakReference<>((NewsView) view);
    }

    public void cancelTimer() {
        if(timerDisposable != null && !timerDisposable.isDisposed()) timerDisposable.dispose();
    }

    public void startTimer() {
        // Cancelling first keeps at most one timer pending, so repeated calls push the timeout
        // back to five seconds after the latest call.
        cancelTimer();
        Observable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable Disposable) {
                        NewsPresenterImpl.this.addDisposable(Disposable);
                        // Stored when the subscription starts, well before the five seconds pass,
                        // so cancelTimer can stop it in time.
                        NewsPresenterImpl.this.timerDisposable = Disposable;
                    }

                    @Override
                    public void onCompatNext(Long aLong) {
                        // Runs once on the main thread; if the view has been collected, nothing
                        // happens.
                        if (viewRef.get() != null) viewRef.get().onTimeout();
                    }
                });
    }

    public void loadNews(int navId) {
        // Requests page 1 with 10 items. dataSource must already be injected, or this line throws
        // NullPointerException.
        dataSource
                .getNewsList(1, 10, navId)
                .compose(RxTransformers.downloadObserveTransformer())
                .map(NewsItemRootEntityVM::new)
                .doOnNext((Consumer<NewsItemRootEntityVM>) vm -> {
                    // Stamps each view model with the navId that was requested.
                    vm.setNavId(navId);
                })
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<NewsItemRootEntityVM>() {
                    @Override
                    public void onCompatSubscribe(Disposable Disposable) {
                        NewsPresenterImpl.this.addDisposable(Disposable);
                    }

                    @Override
                    public void onCompatNext(NewsItemRootEntityVM vm) {
                        NewsView view = viewRef.get();
                        if (view != null) view.showNews(vm);
                    }
                });
    }
}
