/*
 * Loads the play history and hands it to the record view as a single list, or tells the view that
 * loading failed. The subscription joins the inherited disposable container so it is released with
 * the presenter. The view is held weakly and skipped once collected. The PlayerHost passed in must
 * be a RecordView, or the constructor throws ClassCastException.
 */
package app.home.record.di;

import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.PlayService;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecordPresenterImpl extends BaseDisposablePresenter implements RecordPresenter {
    public final WeakReference<RecordView> viewRef;

    /**
     * Injected after construction; loadRecords needs it set.
     */
    public PlayService dataSource;

    public RecordPresenterImpl(PlayerHost view) {
        this.viewRef = new WeakReference<>((RecordView) view);
    }

    public void loadRecords() {
        dataSource.loadPlayRecords()
                .compose(RxTransformers.downloadObserveTransformer())
                .flatMap((Function) (Function<List, Observable>) Observable::fromIterable)
                .toList()
                .toObservable()
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<List<PlayRecordItem>>() {
                    @Override
                    public void onCompatSubscribe(Disposable Disposable) {
                        RecordPresenterImpl.this.addDisposable(Disposable);
                    }

                    @Override
                    public void onCompatNext(List<PlayRecordItem> playRecordItems) {
                        RecordView view = viewRef.get();
                        if (view != null) {
                            view.showRecords(playRecordItems);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // Default error handling runs first, then the view is told, if it is still
                        // reachable.
                        super.onCompatError(e);
                        RecordView view = viewRef.get();
                        if (view != null) {
                            view.onRecordError();
                        }
                    }
                });
    }
}
