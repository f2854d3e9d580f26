/*
 * Presenter for the online winner view: it asks the injected interactor for winner data, turns
 * each result into a ZenithOnLineWinnerVM and hands it to the view, and separately reports a
 * winner as shown. The view is held through a weak reference, and the interactor is set after
 * construction by a members injector, so both request methods rely on that injection having
 * already run. Every subscription is handed to the base presenter through attachDisposable.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm.ZenithOnLineWinnerVM;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

public class ZenithOnLineScorePresenter extends ZenithBasePresenter implements ZenithOnLineScoreContract.IOnLineScorePresenter {
    WeakReference<ZenithOnLineWinnerView> viewer;
    ZenithOnLineInteractor interactor;

    public ZenithOnLineScorePresenter(Viewer iZenithOnLineScoreView) {
        // The cast requires the Viewer passed in to be a ZenithOnLineWinnerView; any other
        // implementation throws ClassCastException here.
        viewer = new WeakReference<>((ZenithOnLineWinnerView) iZenithOnLineScoreView);
    }

    @Override
    public void requestWinner() {

        // Upstream work runs under the subscribeOnDb transformer, the mapping to a view model
        // happens before observableOnMain, and only the mapped view model reaches
        // onRequestWinners.
        interactor.requestWinner().compose(RxCompat.<ZenithOnLineWinnerComb>subscribeOnDb())
                .map(new Function<ZenithOnLineWinnerComb, ZenithOnLineWinnerVM>() {
                    @Override
                    public ZenithOnLineWinnerVM apply(ZenithOnLineWinnerComb zenithOnLineWinnerComb) throws Exception {
                        return new ZenithOnLineWinnerVM(zenithOnLineWinnerComb);
                    }
                }).compose(RxCompat.<ZenithOnLineWinnerVM>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnLineWinnerVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineWinnerVM value) {
                        viewer.get().onRequestWinners(value);
                    }
                });
    }

    @Override
    public void requestWinnerShowedSave(String winnerId) {
        // Fire-and-forget: no scheduler transformer is applied and the emitted value is ignored;
        // only the subscription is registered.
        interactor.requestShowedWinnerSave(winnerId).subscribe(new RxCompatObserver<Void>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onNextCompat(Void value) {

            }
        });
    }


}
