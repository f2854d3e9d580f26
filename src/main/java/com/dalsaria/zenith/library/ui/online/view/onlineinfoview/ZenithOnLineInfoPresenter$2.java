package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Receives only the member list. The counts and server time were already pushed to the view
 * earlier in the chain.
 */
class ZenithOnLineInfoPresenter$2 extends RxCompatObserver<List<ZenithOnlineTeamMemberVM>> {
    final ZenithOnLineInfoPresenter presenter;

    ZenithOnLineInfoPresenter$2(ZenithOnLineInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.attachDisposable(d);
    }

    @Override
    public void onNextCompat(List<ZenithOnlineTeamMemberVM> teamMemberVMs) {
        // A null list is dropped, and the view keeps the members it already shows.
        if (teamMemberVMs != null) {
            presenter.viewer.get().onRequestTeamMember(teamMemberVMs);
        }
    }
}
