/*
 * Loads the award screen's data through two interactors and reports it to a viewer that is held
 * weakly. requestCurrentUser forwards each emitted user. requestCashLog sends each cash log info
 * to the QR code callback, then flattens its items into view models. Those are collected into one
 * list, which is delivered once the source completes. Both subscriptions pass their Disposable to
 * attachDisposable. The interactor fields must be injected before either request runs.
 */
package com.dalsaria.zenith.library.ui.award;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatSingleObserver;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;

public class ZenithAwardPresenter extends ZenithBasePresenter implements ZenithAwardContract.IZenithAwardPresenter {

    ZenithUserInteractor userInteractor;
    ZenithAwardInteractor awardInteractor;

    /**
     * The viewer is held weakly so that this presenter does not keep it reachable.
     */
    WeakReference<ZenithAwardContract.IZenithAwardViewer> viewer;

    public ZenithAwardPresenter(Viewer viewer) {
        // The cast throws ClassCastException if the given viewer does not implement
        // IZenithAwardViewer.
        this.viewer = new WeakReference<>((ZenithAwardContract.IZenithAwardViewer) viewer);
    }

    @Override
    public void requestCurrentUser() {
        userInteractor.requestCurrentUserInfo()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        viewer.get().onRequestCurrentUser(user);
                    }

                });
    }

    @Override
    public void requestCashLog() {
        // Example: if the source emits one info with 3 items, the QR callback runs once and a list
        // of 3 view models is delivered. If it emits two infos with 2 and 1 items, the callback
        // runs twice and one combined list of 3 is delivered. If there are no items, an empty list
        // is still delivered. The observeOn comes first, so the callback and the mapping run on
        // the main scheduler.
        awardInteractor.requestCashLog()
                .observeOn(RxCompat.getSchedulerOnMain())
                .doOnNext(info -> viewer.get().onRequestCustomQrCodeUrl(info))
                .map(ZenithCashLogInfo::getCashLogItems)
                .flatMap(Observable::fromIterable)
                .map(ZenithCashLogItemVM::new)
                .toList()
                .subscribe(new RxCompatSingleObserver<List<ZenithCashLogItemVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onSuccessCompat(List<ZenithCashLogItemVM> cashLogItems) {
                        viewer.get().onRequestCashLog(cashLogItems);
                    }

                });
    }
}
