/*
 * Drives a dashboard viewer. Each request method subscribes to an interactor stream, reshapes the
 * result where needed (view models, a boolean team flag), moves delivery to the main scheduler
 * through RxCompat and hands the result to a matching callback on the weakly held viewer. Every
 * subscription goes to attachDisposable from the base presenter. The five interactor fields are
 * set after construction by ZenithDashBoardPresenter_MembersInjector, so they stay null until then
 * and no request may run earlier. Two methods lead into further requests: a failed team-mode
 * request falls back to the local one, and the barrage request issues itself again.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatSingleObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class ZenithDashBoardPresenter extends ZenithBasePresenter implements ZenithDashBoardContract.IZenithDashBoardPresenter {

    /**
     * Package-private so the members injector in this package can assign it directly, as it does
     * the four fields below; the constructor sets none of them.
     */
    ZenithUserInteractor userInteractor;
    ZenithMainConfigInteractor mainConfigInteractor;
    ZenithRankingInteractor rankingInteractor;
    ZenithOnLineInteractor onLineInteractor;
    ZenithGlobalInteractor globalInteractor;

    /**
     * Held weakly so the presenter does not keep the viewer alive; every callback reads it through
     * get() only when a result arrives.
     */
    WeakReference<ZenithDashBoardContract.IZenithDashBoardViewer> viewer;

    /**
     * The cast to the dashboard viewer contract means any other Viewer throws ClassCastException
     * here, at construction.
     */
    public ZenithDashBoardPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithDashBoardContract.IZenithDashBoardViewer) viewer);
    }
    @Override
    public void requestCurrentUser() {
        // Forwards each emitted user to onRequestCurrentUser; onErrorCompat is not overridden, so
        // errors get only the observer's default handling.
        userInteractor.requestCurrentUserInfo()
                .observeOn(RxCompat.<ZenithUser>getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>(){
                    @Override
                    public void onSubscribeCompat(Disposable _disposable) {
                        // The subscription is handed to the base presenter's attachDisposable, as
                        // every subscription in this class is.
                        attachDisposable(_disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        viewer.get().onRequestCurrentUser(zenithUser);
                    }


                });

    }

    @Override
    public void requestNetWorkUser() {
        // Unlike requestCurrentUser, a null user is skipped, so onRequestNetWorkUser only ever
        // receives a non-null value.
        userInteractor.requestCurrentUserInfoFromNet()
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable _disposable) {
                        attachDisposable(_disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        if (zenithUser != null)
                            viewer.get().onRequestNetWorkUser(zenithUser);
                    }

                });
    }

    @Override
    public void requestRankingShortList() {
        // Wraps each ranking user in a view model built with the fixed argument 3, then toList
        // gathers them into one list that is emitted once, after the source completes; an empty
        // source gives an empty list, and the viewer gets a single onRequestRankingShortList call
        // either way.
        rankingInteractor.requestRankingShortList()
                .map((ZenithRankingUser user)-> new ZenithRankingUserVM(user,3))
                .toList()
                .observeOn(RxCompat.<List<ZenithRankingUserVM>>getSchedulerOnMain())
                .subscribe(new RxCompatSingleObserver<List<ZenithRankingUserVM>>(){
                    @Override
                    public void onSubscribeCompat(Disposable _disposable) {
                        attachDisposable(_disposable);
                    }

                    @Override
                    public void onSuccessCompat(List<ZenithRankingUserVM> zenithRankingUserVMS) {
                        viewer.get().onRequestRankingShortList(zenithRankingUserVMS);
                    }



                });
    }

    /**
     * delay is passed unchanged to requestOnLineBarrage; each call made from the observer passes
     * 10000L and attaches a fresh disposable, so one call from outside starts a chain of
     * subscriptions.
     */
    public void requestBarrage(long delay) {
        onLineInteractor.requestOnLineBarrage(delay)
                .observeOn(RxCompat.<ZenithOnlineBarrageInfo>getSchedulerOnMain())
                // every result is turned into an error; both paths poll again after 10000
                .map(new Function<ZenithOnlineBarrageInfo,ZenithOnlineBarrageInfo>() {
                    @Override
                    public ZenithOnlineBarrageInfo apply(ZenithOnlineBarrageInfo zenithOnlineBarrageInfo) throws Exception {
                        throw new RuntimeException("custom err ");
                    }
                })
                .subscribe(new RxCompatObserver<ZenithOnlineBarrageInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable _disposable) {
                        attachDisposable(_disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithOnlineBarrageInfo barrageInfo) {
                        requestBarrage(10000L);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        requestBarrage(10000L);
                    }


                });
    }

    @Override
    public void requestGameInfo() {
        // Rebuilds the combined result around a ZenithGameInfoVM made from getObj(), copying
        // getNowTime() across unchanged, so the viewer gets the same time value the interactor
        // produced.
        onLineInteractor.requestGameInfo()
                .map((ZenithBaseSingleComb<ZenithGameInfo> comb) -> new ZenithBaseSingleComb<>(new ZenithGameInfoVM(comb.getObj()), comb.getNowTime()))
                .observeOn(RxCompat.<ZenithBaseSingleComb<ZenithGameInfoVM>>getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithBaseSingleComb<ZenithGameInfoVM>>(){
                    @Override
                    public void onSubscribeCompat(Disposable _disposable) {
                        attachDisposable(_disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithBaseSingleComb<ZenithGameInfoVM> comb) {
                        viewer.get().onRequestGameInfo(comb);
                    }


                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // After the default error handling, the failure is shown to the user as a
                        // toast with the exception's message.
                        viewer.get().showToast(e.getMessage());
                    }

                });

    }


    @Override
    public void requestTeamMode() {
        // Only a teamMode of exactly 1 maps to true: 1 gives true, while 0 or 2 give false.
        userInteractor.requestCurrentTeamMode()
                .map((Integer teamMode) -> teamMode == 1)
                .compose(RxCompat.<Boolean>observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {

                    @Override
                    public void onSubscribeCompat(Disposable _disposable) {
                        attachDisposable(_disposable);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        viewer.get().onRequestTeamMode(aBoolean);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // On failure the local source is asked instead; it reports through the
                        // same onRequestTeamMode callback, so the viewer cannot tell which source
                        // answered.
                        requestTeamModeFromLocal();
                    }

                });
    }

    @Override
    public void requestTeamModeFromLocal() {
        // Uses the same 1-to-true mapping as requestTeamMode, but it overrides no onErrorCompat,
        // so a local failure ends here with no further fallback.
        userInteractor.requestCurrentTeamModeFromLocal()
                .map((Integer teamMode) -> teamMode == 1)
                .compose(RxCompat.<Boolean>observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {

                    @Override
                    public void onSubscribeCompat(Disposable _disposable) {
                        attachDisposable(_disposable);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        viewer.get().onRequestTeamMode(aBoolean);
                    }
                });
    }


    @Override
    public void requestMainConfig() {
        // Each config is passed to onRequestMainConfig as it is, with no conversion.
        mainConfigInteractor.requestMainConfig()
                .compose(RxCompat.<ZenithMainConfig>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithMainConfig>(){
                    @Override
                    public void onSubscribeCompat(Disposable _disposable) {
                        attachDisposable(_disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithMainConfig zenithMainConfig) {
                        viewer.get().onRequestMainConfig(zenithMainConfig);
                    }
                });
    }

    @Override
    public boolean queryFirstGuideCardSync() {
        // Reads straight through the interactor with no Rx chain and no subscription, so the value
        // comes back on the caller's thread.
        return globalInteractor.queryFistGuideCardSync();
    }

    @Override
    public void saveFirstGuideCardSync() {
        // Always stores false; the method has no parameter that could store another value.
        globalInteractor.saveFirstGuideCardSync(false);
    }

    @Override
    public void requestNeedVisitorSync() {
        // Only a strictly positive award notifies the viewer: 0.5 calls
        // onRequestNeedVisitorSync(true), while 0 or a negative award sends nothing, so the viewer
        // never receives false from here.
        userInteractor.requestVisitorAward()
                .compose(RxCompat.<Float>observableOnMain())
                .subscribe(new RxCompatObserver<Float>() {
                    @Override
                    public void onSubscribeCompat(Disposable _disposable) {
                        attachDisposable(_disposable);
                    }

                    @Override
                    public void onNextCompat(Float award) {
                        if (award > 0){
                            viewer.get().onRequestNeedVisitorSync(true);
                        }
                    }
                });
    }
}
