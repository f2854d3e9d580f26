/*
 * Drives the play-record screen. It fetches records from a PlayService, converts each into a
 * PlayRecordItemVM and pushes the result to a view held weakly, and it forwards deletions to the
 * same service. The repository field is only set by field injection after construction, so neither
 * method can run before the members injector has been applied. The loadRecords subscription is
 * registered with the base class's disposables, but deleteRecord's is not.
 */
package app.ui.dialog.presenter;

import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;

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

public class PlayRecordPresenter extends BaseDisposablePresenter implements PlayRecordPresenterContract {
    /**
     * 播放记录
     */
    public PlayService repository;

    /**
     * Held weakly so the presenter does not keep the host screen reachable; every callback below
     * calls get() directly.
     */
    public final WeakReference<PlayRecordView> viewRef;

    /**
     * The host must also implement PlayRecordView, otherwise this cast throws ClassCastException
     * during construction.
     */
    public PlayRecordPresenter(PlayerHost host) {
        this.viewRef = new WeakReference<>((PlayRecordView) host);
    }

    /**
     * Loads the records, wraps each PlayRecordItem in a PlayRecordItemVM and hands the view one
     * list; hideHostLoading is passed as the observe callback.
     */
    public void loadRecords() {
        viewRef.get().showHostLoading("");
        // Flattening and then calling toList turns N records into exactly one emission. For
        // example, three records give one showRecords call with three view models in source order,
        // and an empty source list still gives one call with an empty list.
        repository.loadPlayRecords()
                .compose(RxTransformers.<List<PlayRecordItem>>downloadObserveTransformer())
                .flatMap(new Function<List<PlayRecordItem>, Observable<PlayRecordItem>>() {
                    @Override
                    public Observable<PlayRecordItem> apply(List<PlayRecordItem> playRecordItemData) {
                        return Observable.fromIterable(playRecordItemData);
                    }
                }).map(new Function<PlayRecordItem, PlayRecordItemVM>() {
            @Override
            public PlayRecordItemVM apply(PlayRecordItem playRecordItem) {
                return new PlayRecordItemVM(playRecordItem);
            }
        }).toList()
                .toObservable().compose(RxTransformers.<List<PlayRecordItemVM>>dbTransformer())
                .compose(RxTransformers.observeWithCallback(() -> viewRef.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<List<PlayRecordItemVM>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        // Handing the subscription to addDisposable lets the base presenter track
                        // this request with its other disposables.
                        PlayRecordPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(List<PlayRecordItemVM> datas) {
                        viewRef.get().showRecords(datas);
                    }
                });
    }

    /**
     * Sends cateID to deletePlayRecords; the Boolean result and the subscription are both ignored.
     */
    public void deleteRecord(String cateID) {
        // Only dbTransformer is applied here, with no loading indicator and no download
        // transformer, unlike loadRecords.
        repository.deletePlayRecords(cateID)
                .compose(RxTransformers.<Boolean>dbTransformer())
                .subscribe(new CompatNextObserver<Boolean>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {

                    }

                    @Override
                    public void onCompatNext(Boolean isCollected) {
                    }
                });
    }
}
