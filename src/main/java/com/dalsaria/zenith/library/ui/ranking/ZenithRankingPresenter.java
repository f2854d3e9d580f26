/*
 * Fetches the ranking screen's data through three injected interactors and delivers each result to
 * the viewer on the main scheduler. Each ranking stream's users are wrapped in view models tagged
 * 1 for victory, 2 for last time and 3 for total. They are then collected into one list, so the
 * viewer gets one callback after the source completes. Each subscription is handed to
 * attachDisposable in the base presenter. The viewer is held through a weak reference, so the
 * presenter does not keep the activity alive. The interactor fields are package-visible and are
 * filled by injection after construction.
 */
package com.dalsaria.zenith.library.ui.ranking;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatSingleObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class ZenithRankingPresenter extends ZenithBasePresenter implements ZenithRankingContract.IZenithRankingPresenter {

    /**
     * Filled by the members injector after the constructor runs, so none of these fields may be
     * used from the constructor.
     */
    ZenithRankingInteractor rankingInteractor;

    ZenithUserInteractor userInteractor;

    ZenithOnLineInteractor onLineInteractor;


    WeakReference<ZenithRankingContract.IZenithRankingViewer> viewer;

    /**
     * The viewer must implement the ranking viewer contract, or the cast throws
     * ClassCastException.
     */
    ZenithRankingPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithRankingContract.IZenithRankingViewer) viewer);
    }

    @Override
    public void requestRankingVictoryData() {
        // toList emits once, after the source completes, so an empty source yields an empty list
        // for the left page. Tag 1 marks these view models as victory entries.
        this.rankingInteractor.requestRankingVictoryData()
                .map(user -> new ZenithRankingUserVM(user, 1))
                .toList()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatSingleObserver<List<ZenithRankingUserVM>>() {

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // Registering the subscription with the base presenter hands it the
                        // disposable for this request.
                        ZenithRankingPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onSuccessCompat(List<ZenithRankingUserVM> response) {
                        ZenithRankingPresenter.this.viewer.get().onRequestRankingVictorData(response);
                    }
                });
    }

    @Override
    public void requestRankingLastTimeData() {
        // Same pipeline as the victory request, but with tag 2; the list goes to the center page.
        this.rankingInteractor.requestRankingLastTimeData()
                .map(user -> new ZenithRankingUserVM(user, 2))
                .toList()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatSingleObserver<List<ZenithRankingUserVM>>() {

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        ZenithRankingPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onSuccessCompat(List<ZenithRankingUserVM> response) {
                        ZenithRankingPresenter.this.viewer.get().onRequestRankingLastTimeData(response);
                    }
                });
    }

    @Override
    public void requestRankingTotalData() {
        // Same pipeline with tag 3; the list goes to the right page.
        this.rankingInteractor.requestRankingTotalData()
                .map(user -> new ZenithRankingUserVM(user, 3))
                .toList()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatSingleObserver<List<ZenithRankingUserVM>>() {

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        ZenithRankingPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onSuccessCompat(List<ZenithRankingUserVM> response) {
                        ZenithRankingPresenter.this.viewer.get().onRequestRankingTotalData(response);
                    }
                });
    }

    @Override
    public void getCurrentUser() {
        // Unlike the ranking requests, this is not collected into a list: each emitted user
        // reaches the viewer, so the last one stored wins.
        this.userInteractor.requestCurrentUserInfo()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        ZenithRankingPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        ZenithRankingPresenter.this.viewer.get().onGetCurrentUser(user);
                    }
                });
    }

    @Override
    public void requestGameInfo() {
        // Passes the whole wrapper through, and the activity unwraps it.
        this.onLineInteractor.requestGameInfo()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithBaseSingleComb<ZenithGameInfo>>() {

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        ZenithRankingPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithBaseSingleComb<ZenithGameInfo> response) {
                        ZenithRankingPresenter.this.viewer.get().onRequestGameInfo(response);
                    }
                });
    }
}
