package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;

import io.reactivex.disposables.Disposable;

/**
 * The response already reached the view earlier in the chain. This observer only registers the
 * subscription.
 */
class ZenithOnLineInfoPresenter$4 extends RxCompatObserver<ZenithOnlineTeamResponse> {
    final ZenithOnLineInfoPresenter presenter;

    ZenithOnLineInfoPresenter$4(ZenithOnLineInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.attachDisposable(d);
    }

    @Override
    public void onNextCompat(ZenithOnlineTeamResponse teamResponse) {
    }
}
