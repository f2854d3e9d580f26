/*
 * Carries out the delete and clear actions of the collect and history screens and reports each
 * outcome to a DeleteRecordView that is held weakly. Local work runs as Rx streams on injected
 * repository services, with their disposables registered with the base presenter, while remote
 * history clearing goes through ApiRequests callbacks. The service fields are filled by
 * CollectPresenter_MembersInjector after construction, so no action may run before injection.
 * Success maps to onConfirmClick or onSelectItem and failure to onCancelClick.
 */
package app.mine.collect.presenter;

import app.net.ApiRequests;
import app.base.disposable.BaseDisposablePresenter;
import app.ui.dialog.DeleteRecordView;
import app.ui.dialog.DialogMarker;
import app.http.callback.HttpCallback;
import app.mvp.view.PlayerHost;
import app.data.repository.CollectService;
import app.data.repository.DownloadApi;
import app.data.repository.PlayService;
import app.data.repository.ShortVideoService;
import app.event.RxBus;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;

import com.wellavex.provider.bll.interactor.event.VideoPlayRecordChangeEvent;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.mine.model.HistoryCleanData;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class CollectPresenter extends BaseDisposablePresenter implements DialogMarker {

    public final WeakReference<DeleteRecordView> viewRef;
    public PlayService historyService;
    public DownloadApi playRecordService;
    public ShortVideoService favoriteService;
    public CollectService collectService;

    public CollectPresenter(PlayerHost playerHost) {
        // The host passed in must also implement DeleteRecordView, otherwise the cast throws
        // ClassCastException during construction.
        viewRef = new WeakReference<DeleteRecordView>((DeleteRecordView) playerHost);
    }

    /**
     * Routes on a business type: "page" clears local play records, "svd" asks the server to clear
     * that history type, and any other value, null included, does nothing because the literal is
     * the receiver of equals.
     */
    public void dispatchAction(String action) {
        if ("page".equals(action)) {
            clearPlayRecords();
        } else if ("svd".equals(action)) {
            clearHistory(action);
        }
    }

    /**
     * Classify "1" runs isCollected and "2" runs removeCollect, both with an empty id. In both
     * cases the emitted Boolean is ignored, so any emission selects item "3" or "4" respectively,
     * while an error cancels; other values start nothing.
     */
    public void clearRecords(String classify) {
        if ("1".equals(classify)) {
            collectService.isCollected("").compose(RxTransformers.<Boolean>dbTransformer())
                    .subscribe(new CompatNextObserver<Boolean>() {
                        @Override
                        public void onCompatSubscribe(Disposable d) {
                            CollectPresenter.this.addDisposable(d);
                        }

                        @Override
                        public void onCompatNext(Boolean aBoolean) {
                            viewRef.get().onSelectItem("3");
                        }

                        @Override
                        public void onCompatError(RxCompatException e) {
                            viewRef.get().onCancelClick();
                        }
                    });

        } else if ("2".equals(classify)) {
            collectService.removeCollect("").compose(RxTransformers.<Boolean>dbTransformer())
                    .subscribe(new CompatNextObserver<Boolean>() {
                        @Override
                        public void onCompatSubscribe(Disposable d) {
                            CollectPresenter.this.addDisposable(d);
                        }

                        @Override
                        public void onCompatNext(Boolean aBoolean) {
                            viewRef.get().onSelectItem("4");
                        }

                        @Override
                        public void onCompatError(RxCompatException e) {
                            viewRef.get().onCancelClick();
                        }
                    });
        }
    }

    /**
     * A true result tells the view which id was removed; false and an error both end in
     * onCancelClick, and the error path first runs the base observer's own error handling.
     */
    public void deleteRecord(final String id) {
        collectService.removeCollect(id).compose(RxTransformers.<Boolean>dbTransformer())
                .subscribe(new CompatNextObserver<Boolean>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        CollectPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(Boolean entity) {
                        if (entity) {
                            viewRef.get().onSelectItem(id);
                        } else {
                            viewRef.get().onCancelClick();
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        viewRef.get().onCancelClick();
                    }
                });
    }

    public final void clearHistory(String businessType) {
        // The response counts as success only when the parsed data exists and its error code is
        // the string "0", so a null body or, for example, code "1" both report cancel.
        ApiRequests.cleanHistory(businessType, new HttpCallback<HistoryCleanData>() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onSuccess(HistoryCleanData data) {
                // Unlike the Rx paths, the result is dropped here if the view was collected while
                // the request was in flight.
                DeleteRecordView view = viewRef.get();
                if (view != null) {
                    if (data != null && "0".equals(data.getError_code())) {
                        view.onConfirmClick();
                    } else {
                        view.onCancelClick();
                    }
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                DeleteRecordView view = viewRef.get();
                if (view != null) {
                    view.onCancelClick();
                }
            }
        });
    }


    public final void clearPlayRecords() {
        // Merges two sources: one pauses downloads and emits once, and the other calls
        // deletePlayRecords and posts VideoPlayRecordChangeEvent(2) on RxBus for each item it
        // emits. onConfirmClick runs once per merged item, so the view can be confirmed more than
        // once, and an error from either source cancels.
        Observable.merge(
                Observable.create((ObservableOnSubscribe<Object>) (emitter) -> {
                    playRecordService.pauseDownloads();
                    emitter.onNext("");
                }), historyService.deletePlayRecords("").doOnNext((success) -> RxBus.getDefault().post(new VideoPlayRecordChangeEvent(2))))
                .compose(RxTransformers.<Object>dbTransformer())
                .subscribe(new CompatNextObserver<Object>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        CollectPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(Object o) {
                        viewRef.get().onConfirmClick();
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        viewRef.get().onCancelClick();
                    }
                });

    }

    /**
     * Fires two independent server clears, "svd" then "page". Each reports to the view on its own,
     * so the view can receive two callbacks, such as a confirm followed by a cancel.
     */
    public void clearAll() {
        clearHistory("svd");
        clearHistory("page");
    }
}
