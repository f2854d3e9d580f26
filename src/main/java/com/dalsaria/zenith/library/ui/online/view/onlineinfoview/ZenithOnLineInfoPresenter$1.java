package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

/**
 * Hands barrage results to the view. Every error issues the request again, so a call that keeps
 * failing keeps repeating.
 */
class ZenithOnLineInfoPresenter$1 extends RxCompatObserver<ZenithOnlineBarrageInfo> {
    final ZenithOnLineInfoPresenter presenter;

    ZenithOnLineInfoPresenter$1(ZenithOnLineInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.attachDisposable(d);
    }

    @Override
    public void onNextCompat(ZenithOnlineBarrageInfo info) {
        presenter.viewer.get().onRequestOnLineBarrage(info);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        // The retry always uses afterId 10000, not the afterId of the call that failed.
        presenter.requestOnLineBarrage(10000);
    }
}
