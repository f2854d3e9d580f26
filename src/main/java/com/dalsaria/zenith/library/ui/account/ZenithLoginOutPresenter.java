/*
 * Presenter behind the log-out dialog: it holds its viewer weakly and asks the user interactor to
 * log out, receiving the result on the main thread. The subscription goes to the base presenter
 * through attachDisposable. The emitted Boolean ends in onNextCompat, with nothing passed back to
 * the viewer.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class ZenithLoginOutPresenter extends ZenithBasePresenter implements ZenithLoginOutContract.IZenithLoginOutPresenter {

    /**
     * viewer
     */
    private WeakReference<ZenithLoginOutContract.IZenithLoginOutViewer> viewer;
    /**
     * UserInteractor
     */
    ZenithUserInteractor userInteractor;

    /**
     * The Viewer must implement IZenithLoginOutViewer or the cast throws ClassCastException;
     * userInteractor is set afterwards by the members injector, so requestLoginOut must not run
     * before injection.
     */
    ZenithLoginOutPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithLoginOutContract.IZenithLoginOutViewer) viewer);
    }


    public void requestLoginOut() {
        userInteractor.requestLoginOut()
                .compose(RxCompat.<Boolean>observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean booleanResponse) {
                    }
                });
    }
}
