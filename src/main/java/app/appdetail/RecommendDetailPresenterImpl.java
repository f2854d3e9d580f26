package app.appdetail;

import java.lang.ref.WeakReference;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.AppRecommendApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;
import app.recommend.AppRecommendHolder;

import com.wellavex.provider.bll.interactor.comb.apprecommenddetail.AppRecommendDetailComb;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

/**
 * Loads one recommended app's detail for the recommend detail screen and reports its shows and
 * clicks. The host must be a RecommendDetailView; it is held weakly.
 */
public class RecommendDetailPresenterImpl extends BaseDisposablePresenter {
    public final WeakReference<RecommendDetailView> viewRef;
    public AppRecommendApi api;

    public RecommendDetailPresenterImpl(PlayerHost view) {
        this.viewRef = new WeakReference<>((RecommendDetailView) view);
    }

    public void loadDetail(String id) {
        api.getRecommendDetail(id)
                .observeOn(RxTransformers.mainScheduler())
                .subscribe(new CompatNextObserver<AppRecommendDetailComb>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(AppRecommendDetailComb comb) {
                        if (viewRef.get() != null) {
                            viewRef.get().showDetail(new AppRecommendHolder(comb.getAppRecommendEntity()));
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        if (viewRef.get() != null) {
                            viewRef.get().onLoadError(e);
                        }
                    }
                });
    }

    /**
     * Reports a "show" or "click" of the recommendation; the answer is not used.
     */
    public void saveRecommend(String id, String type) {
        api.checkRecommend(id, type).subscribe(new CompatNextObserver<Boolean>() {
            @Override
            public void onCompatSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompatNext(Boolean reported) {
            }
        });
    }
}
