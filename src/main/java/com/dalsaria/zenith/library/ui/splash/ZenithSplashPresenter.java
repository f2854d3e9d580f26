package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

/** Asks for the guide video; without one (or on failure) the splash goes on at once. */
public class ZenithSplashPresenter extends ZenithBasePresenter implements ZenithSplashContract.IZenithSplashPresenter {
    ZenithSplashInteractor splashInteractor;
    ZenithGlobalInteractor globalInteractor;
    ZenithUserInteractor userInteractor;

    WeakReference<ZenithSplashContract.IZenithSplashViewer> viewer;

    public ZenithSplashPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithSplashContract.IZenithSplashViewer) viewer);
    }

    @Override
    public void requestSplashGuideVideoInfo() {
        splashInteractor.requestSplashGuideVideoInfo()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithGuideVideoEntity>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithGuideVideoEntity entity) {
                        viewer.get().onRequestSplashGuideVideoInfo(entity);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().onRequestSplashGuideVideoInfo(null);
                    }
                });
    }
}
