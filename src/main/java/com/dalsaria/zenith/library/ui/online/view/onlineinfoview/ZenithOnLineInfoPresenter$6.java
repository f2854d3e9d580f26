package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Passes the self comment list to the view exactly as received. Null or empty lists are forwarded
 * without filtering.
 */
class ZenithOnLineInfoPresenter$6 extends RxCompatObserver<List<ZenithOnlineSelfComment>> {
    final ZenithOnLineInfoPresenter presenter;

    ZenithOnLineInfoPresenter$6(ZenithOnLineInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.attachDisposable(d);
    }

    @Override
    public void onNextCompat(List<ZenithOnlineSelfComment> comments) {
        presenter.viewer.get().onRequestSelfCommentData(comments);
    }
}
