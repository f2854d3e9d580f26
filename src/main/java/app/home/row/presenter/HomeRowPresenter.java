/*
 * Presenter that loads rows through MainApi.getHomeRows and hands the first row to its
 * RowViewContract. The request runs on the IO scheduler and the result arrives on the main thread.
 * Each subscription is registered through addDisposable on the base presenter. The loading flag
 * blocks overlapping requests. dataRepository is null until HomeRowPresenterMembersInjector fills
 * it, so loadRows must not run before injection.
 */
package app.home.row.presenter;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.MainApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;
import app.zip.collection.CollectionUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeRowPresenter extends BaseDisposablePresenter implements RowPresenterContract {

    // 数据加载的交互类
    public MainApi dataRepository;

    /**
     * Weak so the presenter does not keep a finished view alive.
     */
    public final WeakReference<RowViewContract> viewRef; // 正常的界面层反向引用
    public boolean loading = false; // 数据加载进度标记

    public HomeRowPresenter(PlayerHost host) {
        // The host must also implement RowViewContract, or this cast throws ClassCastException.
        this.viewRef = new WeakReference<>((RowViewContract) host);
    }

    /**
     * 拉取一行数据，加载中时忽略重复请求
     */
    public void loadRows(String pageSource, String id) {

        // loading turns true when the request is subscribed and false in doFinally, so a call made
        // while a request is in flight is dropped.
        if (loading) {
            return;
        }

        dataRepository.getHomeRows(pageSource, id)
                .doOnSubscribe(disposable -> {
                    loading = true;
                })
                .compose(RxTransformers.subscribeOnIo())
                .compose(RxTransformers.observeOnMain())
                .compose(RxTransformers.doFinally(() -> loading = false))
                .subscribe(new CompatNextObserver<List<HomeRowEntity>>() {
            @Override
            public void onCompatSubscribe(Disposable d) {
                HomeRowPresenter.this.addDisposable(d);
            }

            @Override
            public void onCompatNext(List<HomeRowEntity> homeTabEntities) {
                // A null or empty result is ignored; of a non-empty list, only element 0 reaches
                // the view.
                if (CollectionUtils.isEmpty(homeTabEntities)) {
                    return;
                }

                // The view may have been collected by now, in which case the row is discarded.
                if (viewRef.get() != null) {
                    viewRef.get().onRowLoaded(homeTabEntities.get(0));
                }
            }
        });
    }
}
