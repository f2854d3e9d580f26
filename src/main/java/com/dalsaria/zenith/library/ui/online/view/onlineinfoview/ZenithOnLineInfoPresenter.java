package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberInfoVM;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the online info view. Each request subscribes with its own observer, which
 * registers the subscription through attachDisposable. Results reach the view through
 * observableOnMain.
 */
public class ZenithOnLineInfoPresenter extends ZenithBasePresenter implements ZenithOnLineInfoContract.IOnLineInfoPresenter {

    /**
     * Held weakly so the presenter does not keep the view alive. get() returns null once the view
     * has been collected.
     */
    WeakReference<ZenithOnLineInfoView> viewer;

    public List<ZenithOnlineTeamMemberVM> onlineTeamMembers;

    /**
     * Set by ZenithOnLineInfoPresenter_MembersInjector after construction, so it is still null
     * while the constructor runs.
     */
    ZenithOnLineInteractor onLineInteractor;

    ZenithUserInteractor userInteractor;

    public ZenithOnLineInfoPresenter(Viewer viewer) {
        // The viewer must be a ZenithOnLineInfoView. Any other type throws ClassCastException
        // here.
        this.viewer = new WeakReference<>((ZenithOnLineInfoView) viewer);
    }

    @Override
    public void requestOnLineBarrage(long afterId) {
        onLineInteractor.requestOnLineBarrage(afterId)
                .map((Function<ZenithOnlineBarrageInfo, ZenithOnlineBarrageInfo>) zenithOnlineBarrageInfo -> {
                    // Every barrage is wrapped in a view model with type 1. The list is attached
                    // to the info object before the chain switches via observableOnMain.
                    final List<ZenithOnlineBarrageVM> barrageVMS = new ArrayList<>();
                    zenithOnlineBarrageInfo.setOnlineBarrageVMS(barrageVMS);

                    CollectionUtil._forEach(zenithOnlineBarrageInfo.getOnlineBarrages(), barrage -> {
                        ZenithOnlineBarrageVM barrageVM = new ZenithOnlineBarrageVM(barrage);
                        barrageVM.setType(1);
                        barrageVMS.add(barrageVM);
                    });
                    return zenithOnlineBarrageInfo;
                })
                .compose(RxCompat.<ZenithOnlineBarrageInfo>observableOnMain())
                .subscribe(new ZenithOnLineInfoPresenter$1(this));
    }

    @Override
    public void requestTeamMember(final long lastSuccessTimestamp) {
        // $3 turns the response into a member info VM. The view then gets the alive count, total
        // count and server time, and only the member list goes on to $2.
        onLineInteractor.requestTeamMember(lastSuccessTimestamp)
                .map(new ZenithOnLineInfoPresenter$3(this))
                .compose(RxCompat.<ZenithOnlineTeamMemberInfoVM>observableOnMain())
                .doOnNext((Consumer<ZenithOnlineTeamMemberInfoVM>) zenithOnlineTeamMemberInfoVM -> {
                    // If the view has already been collected, the count update is skipped.
                    ZenithOnLineInfoView v = viewer.get();
                    if (v != null) {
                        v.onRequestTeamMemberAliveInfo(zenithOnlineTeamMemberInfoVM.getAliveCount(), zenithOnlineTeamMemberInfoVM.getTotalCount(), zenithOnlineTeamMemberInfoVM.getNowTime());
                    }
                })
                .map((Function<ZenithOnlineTeamMemberInfoVM, List<ZenithOnlineTeamMemberVM>>) zenithOnlineTeamMemberInfoVM -> {
                    return zenithOnlineTeamMemberInfoVM.getOnlineTeamMemberVMS();
                })
                .subscribe(new ZenithOnLineInfoPresenter$2(this));
    }

    @Override
    public void requestTeamMemberNowTime(boolean flag) {
        onLineInteractor.requestTeamNowTime()
                .compose(RxCompat.<ZenithOnlineTeamResponse>observableOnMain())
                .doOnNext((Consumer<ZenithOnlineTeamResponse>) zenithOnlineTeamResponse -> {
                    // $4 ignores the value it receives, so this is the only place where the server
                    // time reaches the view.
                    ZenithOnLineInfoView v = viewer.get();
                    if (v != null) {
                        v.onRequestTeamMemberNowTime(zenithOnlineTeamResponse.getNowTime());
                    }
                })
                .subscribe(new ZenithOnLineInfoPresenter$4(this));
    }

    @Override
    public void requestLocalUserInfo() {
        userInteractor.requestCurrentUserInfo()
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new ZenithOnLineInfoPresenter$5(this));
    }

    @Override
    public void requestSelfCommentData() {
        onLineInteractor.requestSelfCommentData()
                .compose(RxCompat.<List<ZenithOnlineSelfComment>>observableOnMain())
                .subscribe(new ZenithOnLineInfoPresenter$6(this));
    }
}
