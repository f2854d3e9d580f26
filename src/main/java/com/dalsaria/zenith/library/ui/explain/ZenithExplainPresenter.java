/*
 * Fetches the explain config through the injected interactor, applies the
 * RxCompat.observableOnMain transformer, and hands each emitted value to the bound viewer. The
 * subscription is passed to the base presenter's attachDisposable.
 */
package com.dalsaria.zenith.library.ui.explain;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class ZenithExplainPresenter extends ZenithBasePresenter implements ZenithExplainContract.IZenithExplainPresenter {

    @Inject
    ZenithExplainInteractor interactor;
    /**
     * Held weakly, so this reference alone does not keep the activity from being collected.
     */
    WeakReference<ZenithExplainContract.IZenithExplainViewer> viewer;

    public ZenithExplainPresenter(Viewer viewer) {
        // The Viewer passed in must implement IZenithExplainViewer, or this cast throws
        // ClassCastException.
        this.viewer = new WeakReference<>((ZenithExplainContract.IZenithExplainViewer) viewer);
    }

    @Override
    public void requestExplainConfig() {
        // interactor stays null until the members injector runs, so this must not be called on a
        // presenter made by the constructor alone.
        interactor.requestExplainConfig()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithExplainConfig>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithExplainConfig entity) {
                        // Called once for each emitted config; each call overwrites the config the
                        // activity has stored.
                        viewer.get().onRequestExplainConfig(entity);
                    }
                });
    }
}
