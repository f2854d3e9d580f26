/*
 * Fetches the win result for one ZenithOnLineWinView and passes it back. requestWin() subscribes
 * to the interactor's stream on the db scheduler, maps each result into a ZenithOnLineWinVM, and
 * delivers it on the main thread to the view's onRequestWin(). The view is held only through a
 * weak reference. The subscription is handed to the base presenter through attachDisposable.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import android.support.annotation.NonNull;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnlineWinComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;

import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class ZenithOnLineWinViewPresenter extends ZenithBasePresenter implements ZenithOnLineWinContract.IOnlineWinPresenter {

    /**
     * Filled in by the members injector after construction; requestWin() needs it set first.
     */
    ZenithOnLineInteractor onLineInteractor;
    WeakReference<ZenithOnLineWinView> viewer;

    /**
     * The Viewer must be a ZenithOnLineWinView, or the cast throws ClassCastException.
     */
    public ZenithOnLineWinViewPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithOnLineWinView) viewer);
    }

    @Override
    public void requestWin() {
        // Subscription work runs on the db scheduler, and the map below turns each combined result
        // into a view model before the switch to the main thread.
        onLineInteractor.requestWin()
                .compose(RxCompat.subscribeOnDb())
                .map(new Function<ZenithOnlineWinComb, ZenithOnLineWinVM>() {
                    @Override
                    public ZenithOnLineWinVM apply(@NonNull ZenithOnlineWinComb questionResultComb) throws Exception {
                        return new ZenithOnLineWinVM(questionResultComb);
                    }
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnLineWinVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Passes the subscription to the base presenter instead of keeping it
                        // here.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(@NonNull ZenithOnLineWinVM msg) {
                        // Runs on the main thread, so the view can add itself to its parent and
                        // change widgets directly.
                        viewer.get().onRequestWin(msg);
                    }
                });
    }
}
