package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;

import io.reactivex.disposables.Disposable;

/**
 * Passes the current user to the view. A null user is skipped, so the view is not called at all.
 */
class ZenithOnLineInfoPresenter$5 extends RxCompatObserver<ZenithUser> {
    final ZenithOnLineInfoPresenter presenter;

    ZenithOnLineInfoPresenter$5(ZenithOnLineInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.attachDisposable(d);
    }

    @Override
    public void onNextCompat(ZenithUser zenithUser) {
        if (zenithUser != null) {
            presenter.viewer.get().onRequestLocalUserInfo(zenithUser);
        }
    }
}
