/*
 * Presenter for the online game screen: it loads the game's general info through the online
 * interactor, turns it into a view model and rejects incomplete data. It then tells the activity
 * whether the game has ended, whether the user arrived late, and how long to wait before the
 * start. The loaded view model, its first time line and the video start time stay in fields for
 * later reads. requestAvailableOnLineTimeLineSync consumes that same time-line list as time
 * passes, so it needs a successful general-info load first. User-info requests go through the user
 * interactor and report back to the same activity.
 */
package com.dalsaria.zenith.library.ui.online;

import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.vm.ZenithOnLineGeneralTimeLineInfoVM;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class ZenithOnLinePresenter extends ZenithBasePresenter implements ZenithOnLineContract.IZenithOnlinePresenter {
    /**
     * Both interactors are set by ZenithOnLinePresenter_MembersInjector after construction, so
     * they are still null inside the constructor and every request method needs injection done
     * first.
     */
    ZenithOnLineInteractor onLineInteractor;
    ZenithUserInteractor userInteractor;

    ZenithOnLineTimeLine firstOnLineTimeLine;
    /**
     * Latest loaded view model; its time-line list is the one that
     * requestAvailableOnLineTimeLineSync shrinks.
     */
    ZenithOnLineGeneralTimeLineInfoVM onLineGeneralTimeLineInfoVM;
    /**
     * Copied from the game info on each load of a game that has not ended, and also pushed to
     * ZenithOnLineManager.
     */
    Long videoStartTime;

    /**
     * Weak, so the presenter does not keep the activity alive; each callback dereferences it with
     * get().
     */
    WeakReference<ZenithOnLineActivity> viewer;

    public ZenithOnLinePresenter(Viewer viewer) {
        // The cast requires the viewer to be a ZenithOnLineActivity; any other Viewer throws
        // ClassCastException here.
        this.viewer = new WeakReference<>((ZenithOnLineActivity) viewer);
    }

    @Override
    public void requestOnLineGeneralInfo() {
        // The chain builds the view model in map and validates it in doOnNext before the observer
        // stores it; a failure at any step reaches onErrorCompat instead of onNextCompat.
        onLineInteractor
                .requestGeneralInfo()
                .compose(RxCompat.<ZenithOnLineTimeGeneralComb>subscribeOnDb())
                .map(new Function<ZenithOnLineTimeGeneralComb, ZenithOnLineGeneralTimeLineInfoVM>() {
                    @Override
                    public ZenithOnLineGeneralTimeLineInfoVM apply(ZenithOnLineTimeGeneralComb onLineTimeGeneralComb) throws Exception {
                        return new ZenithOnLineGeneralTimeLineInfoVM(onLineTimeGeneralComb);
                    }
                })
                .compose(RxCompat.<ZenithOnLineGeneralTimeLineInfoVM>observableOnMain())
                .doOnNext(new Consumer<ZenithOnLineGeneralTimeLineInfoVM>() {
                    @Override
                    public void accept(ZenithOnLineGeneralTimeLineInfoVM onLineTimeGeneralCombVM) throws Exception {
                        ZenithOnLineTimeGeneralComb onLineTimeGeneralComb = onLineTimeGeneralCombVM.getModel();
                        ZenithGameInfo gameInfo = onLineTimeGeneralComb.getGameInfo();
                        // Rejects data missing the game info, a non-blank video URL, the video
                        // start time or the current time, because onNextCompat unboxes and uses
                        // these; throwing here ends the stream with an error.
                        if (gameInfo == null || TextUtil.isBlank(onLineTimeGeneralComb.getVideoUrl()) || gameInfo.getVideoStartTime() == null || onLineTimeGeneralComb.getNowTime() == null) {
                            throw new ZenithException("ZenithOnLineTimeGeneralComb has null info!");
                        }
                    }
                })
                .subscribe(new RxCompatObserver<ZenithOnLineGeneralTimeLineInfoVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Passes the error message, including the null-info message thrown in
                        // doOnNext, to the activity.
                        viewer.get().onRequestOnLineGeneralInfoError(e.getMessage());
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineGeneralTimeLineInfoVM onLineGeneralTimeLineInfoVM) {
                        // Stored before any branch, so the getters see the model even when the
                        // game has ended and the activity finishes.
                        ZenithOnLinePresenter.this.onLineGeneralTimeLineInfoVM = onLineGeneralTimeLineInfoVM;
                        List<ZenithOnLineTimeLine> onLineTimeLineList = onLineGeneralTimeLineInfoVM.getModel().getOnLineTimeLineList();
                        ZenithOnLinePresenter.this.firstOnLineTimeLine = CollectionUtil.getSafeOrNull(onLineTimeLineList, 0);

                        ZenithOnLineTimeGeneralComb onLineGeneralTimeLineInfo = onLineGeneralTimeLineInfoVM.getModel();
                        ZenithGameInfo gameInfo = onLineGeneralTimeLineInfo.getGameInfo();

                        // Status 2 is handled as an ended game: a toast, then the activity is
                        // finished, and no timing work is done.
                        if (gameInfo.getGameStatus() == 2) {
                            //比赛结束
                            viewer.get().showToast("比赛已经结束啦!");
                            viewer.get().finish();
                        } else {

                            ZenithUserGameStatus userGameStatus = onLineGeneralTimeLineInfo.getUserGameStatus();
                            // A user status that converts to WATCHING triggers the late-arrival
                            // dialog; loading continues either way.
                            if (userGameStatus != null && ZenithUserStatus.convert(userGameStatus.getUserStatus()) == ZenithUserStatus.WATCHING) {
                                //显示迟到弹框。
                                viewer.get().onRequestOnLineGeneralInfoComeLate();
                            }
                            ZenithOnLinePresenter.this.videoStartTime = gameInfo.getVideoStartTime();
                            ZenithOnLineManager.getInstance().setVideoStartTime(videoStartTime);
                            Long nowTime = onLineGeneralTimeLineInfo.getNowTime();
                            // Milliseconds until the game starts; for example, a game start of
                            // 10000 and a now of 4500 give 5500.
                            long waitTime = gameInfo.getGameStartTime() - nowTime;

                            // Within 2000 ms of the start, or already past it (negative), the game
                            // counts as ready; for example, 1500 or -300 take this branch.
                            if (waitTime <= 2000L) {
                                viewer.get().onRequestOnLineGeneralInfoAlreadyPrepared();
                                return;
                            }
                            // Passes whole seconds, truncated by integer division: 5500 becomes 5.
                            viewer.get().onRequestOnLineGeneralInfoNotPrepared(waitTime / 1000, gameInfo);
                        }
                    }
                });
    }

    @Override
    public void requestCurrentUserInfo() {
        // The user goes to the activity as delivered, with no null check, unlike in
        // requestUserToShowComeLateDialog.
        userInteractor.requestCurrentUserInfo()
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        viewer.get().onRequestCurrentUserInfo(user);
                    }
                });
    }

    @Override
    public void requestUserToShowComeLateDialog() {
        userInteractor.requestCurrentUserInfo()
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        // A null user produces no dialog.
                        if (user != null) {
                            viewer.get().onRequestUserToShowComeLateDialog(user);
                        }
                    }
                });
    }

    /**
     * Walks the time-line list in order. It removes every entry whose request start is null or has
     * been reached, and returns the last reached one. It stops at the first entry still in the
     * future, so later entries are not examined even if their start has passed. For example,
     * starts [null, 100, 200, 300] with now 250 return the 200 entry and leave [300]; a second
     * call with 250 returns null. A view model must already be loaded.
     */
    @Override
    public ZenithOnLineTimeLine requestAvailableOnLineTimeLineSync(long now) {
        ZenithOnLineTimeLine availableOnLineTimeLine = null;

        Iterator<ZenithOnLineTimeLine> iterator = onLineGeneralTimeLineInfoVM.getModel().getOnLineTimeLineList().iterator();
        while (iterator.hasNext()) {
            ZenithOnLineTimeLine onLineTimeLine = iterator.next();
            Long timeRequestStart = onLineTimeLine.getTimeRequestStart();
            if (timeRequestStart == null) {
                iterator.remove();
            } else {
                // Equal times count as reached, so a now of 200 consumes the entry that starts at
                // 200.
                if (now < timeRequestStart) {
                    break;
                }
                iterator.remove();
                availableOnLineTimeLine = onLineTimeLine;
            }
        }

        return availableOnLineTimeLine;
    }

    /**
     * Null until requestOnLineGeneralInfo delivers a model.
     */
    @Nullable
    public ZenithOnLineGeneralTimeLineInfoVM getOnLineGeneralTimeLineInfoVM() {
        return onLineGeneralTimeLineInfoVM;
    }

    @Nullable
    public ZenithOnLineTimeLine getFirstOnLineTimeLine() {
        return firstOnLineTimeLine;
    }

    /**
     * Null until a load of a game that has not ended sets it.
     */
    public Long getVideoStartTime() {
        return videoStartTime;
    }
}
