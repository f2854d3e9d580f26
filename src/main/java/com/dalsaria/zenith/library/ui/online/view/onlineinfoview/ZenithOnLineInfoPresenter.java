/*
 * Fetches barrage entries, team members with their alive and total counts, the team server time,
 * the current user and the user's own comments, and pushes each result to a ZenithOnLineInfoView
 * held through a WeakReference. Each request method builds an RxJava chain from one of the two
 * interactors, passes it through RxCompat.observableOnMain and subscribes one of the static nested
 * observers. Each of those observers registers its Disposable with the presenter via
 * attachDisposable, and most of them forward the value to the view. The interactor fields are
 * filled by the members injector after construction, so the request methods only work once
 * injection has happened.
 */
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
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;
import java.util.Collections;

public class ZenithOnLineInfoPresenter extends ZenithBasePresenter implements ZenithOnLineInfoContract.IOnLineInfoPresenter {

    /**
     * Held weakly so the presenter does not keep the view alive; get() returns null once the view
     * has been collected, which the doOnNext steps check before calling it.
     */
    WeakReference<ZenithOnLineInfoView> viewer;

    public List<ZenithOnlineTeamMemberVM> onlineTeamMembers;

    /**
     * Set by ZenithOnLineInfoPresenter_MembersInjector, not by the constructor, so it is null
     * until injection has run.
     */
    ZenithOnLineInteractor onLineInteractor;

    ZenithUserInteractor userInteractor;

    /**
     * The cast means that any Viewer that is not a ZenithOnLineInfoView throws ClassCastException
     * here rather than later.
     */
    public ZenithOnLineInfoPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithOnLineInfoView) viewer);
    }

    @Override
    public void requestOnLineBarrage(long afterId) {
        // Wraps each raw barrage in a ZenithOnlineBarrageVM with type 1 and puts the new VM list
        // on the same info object, so the view receives the raw barrages and their VMs in one
        // value.
        onLineInteractor.requestOnLineBarrage(afterId)
                .map((Function<ZenithOnlineBarrageInfo, ZenithOnlineBarrageInfo>) zenithOnlineBarrageInfo -> {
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
                .subscribe(new BarrageObserver(this));
    }

    @Override
    public void requestTeamMember(final long lastSuccessTimestamp) {
        // TeamMemberInfoMapper turns the response into a member info VM. The view then gets the
        // alive count, total count and server time, and only the member list goes on to
        // TeamMemberObserver.
        onLineInteractor.requestTeamMember(lastSuccessTimestamp)
                .map(new TeamMemberInfoMapper(this))
                .compose(RxCompat.<ZenithOnlineTeamMemberInfoVM>observableOnMain())
                .doOnNext((Consumer<ZenithOnlineTeamMemberInfoVM>) zenithOnlineTeamMemberInfoVM -> {
                    // Runs before the next map, so for each response the view gets the alive
                    // count, total count and time before the member list reaches
                    // TeamMemberObserver; if the view is gone the counts are dropped but the list
                    // still flows on.
                    ZenithOnLineInfoView v = viewer.get();
                    if (v != null) {
                        v.onRequestTeamMemberAliveInfo(zenithOnlineTeamMemberInfoVM.getAliveCount(), zenithOnlineTeamMemberInfoVM.getTotalCount(), zenithOnlineTeamMemberInfoVM.getNowTime());
                    }
                })
                .map((Function<ZenithOnlineTeamMemberInfoVM, List<ZenithOnlineTeamMemberVM>>) zenithOnlineTeamMemberInfoVM -> {
                    return zenithOnlineTeamMemberInfoVM.getOnlineTeamMemberVMS();
                })
                .subscribe(new TeamMemberObserver(this));
    }

    @Override
    public void requestTeamMemberNowTime(boolean flag) {
        onLineInteractor.requestTeamNowTime()
                .compose(RxCompat.<ZenithOnlineTeamResponse>observableOnMain())
                .doOnNext((Consumer<ZenithOnlineTeamResponse>) zenithOnlineTeamResponse -> {
                    // TeamNowTimeObserver ignores the value it receives, so this is the only place
                    // where the server time reaches the view.
                    ZenithOnLineInfoView v = viewer.get();
                    if (v != null) {
                        v.onRequestTeamMemberNowTime(zenithOnlineTeamResponse.getNowTime());
                    }
                })
                .subscribe(new TeamNowTimeObserver(this));
    }

    @Override
    public void requestLocalUserInfo() {
        // The user interactor supplies the current user; LocalUserObserver forwards it to the view
        // only when it is non-null.
        userInteractor.requestCurrentUserInfo()
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new LocalUserObserver(this));
    }

    @Override
    public void requestSelfCommentData() {
        onLineInteractor.requestSelfCommentData()
                .compose(RxCompat.<List<ZenithOnlineSelfComment>>observableOnMain())
                .subscribe(new SelfCommentObserver(this));
    }

    /**
     * Delivers each barrage info to the view. On any error it reports the error through the base
     * class and then calls requestOnLineBarrage with afterId 10000, which builds and subscribes a
     * new chain on the same presenter.
     */
    static class BarrageObserver extends RxCompatObserver<ZenithOnlineBarrageInfo> {
        final ZenithOnLineInfoPresenter presenter;

        BarrageObserver(ZenithOnLineInfoPresenter presenter) {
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
            presenter.requestOnLineBarrage(10000);
        }
    }

    static class TeamMemberObserver extends RxCompatObserver<List<ZenithOnlineTeamMemberVM>> {
        final ZenithOnLineInfoPresenter presenter;

        TeamMemberObserver(ZenithOnLineInfoPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSubscribeCompat(Disposable d) {
            presenter.attachDisposable(d);
        }

        @Override
        public void onNextCompat(List<ZenithOnlineTeamMemberVM> teamMemberVMs) {
            // A null list is skipped, while an empty list is still passed to the view.
            if (teamMemberVMs != null) {
                presenter.viewer.get().onRequestTeamMember(teamMemberVMs);
            }
        }
    }

    /**
     * Builds the member info VM: it sorts the members, wraps each in a ZenithOnlineTeamMemberVM,
     * sets the total count to the member count and raises the alive count by one for each VM whose
     * isAlive is true. For example, 4 members of which 3 are alive give a total count of 4 and
     * three increments of the alive count.
     */
    static class TeamMemberInfoMapper implements Function<ZenithOnlineTeamResponse, ZenithOnlineTeamMemberInfoVM> {
        TeamMemberInfoMapper(ZenithOnLineInfoPresenter presenter) {
        }

        @Override
        public ZenithOnlineTeamMemberInfoVM apply(ZenithOnlineTeamResponse response) throws Exception {
            List<ZenithOnlineTeamMember> teamMembers = response.getTeamMembers();
            // A missing member list is treated as empty, giving a total count of 0 and an empty VM
            // list instead of a NullPointerException.
            if (teamMembers == null) {
                teamMembers = Collections.emptyList();
            }
            // Sorts the response's list in place by the natural order of ZenithOnlineTeamMember,
            // so that type has to be Comparable; the order of the VM list follows from this sort.
            Collections.sort(teamMembers);
            final List<ZenithOnlineTeamMemberVM> teamMemberVMS = new ArrayList<>();
            final ZenithOnlineTeamMemberInfoVM memberInfoVM = new ZenithOnlineTeamMemberInfoVM();
            memberInfoVM.setTotalCount(teamMembers.size());
            memberInfoVM.setNowTime(response.getNowTime());
            memberInfoVM.setOnlineTeamMemberVMS(teamMemberVMS);
            CollectionUtil._forEach(teamMembers, teamMember -> {
                ZenithOnlineTeamMemberVM vm = new ZenithOnlineTeamMemberVM(teamMember);
                if (vm.isAlive()) {
                    memberInfoVM.setAliveCount(memberInfoVM.getAliveCount() + 1);
                }
                teamMemberVMS.add(vm);
            });
            return memberInfoVM;
        }
    }

    /**
     * Subscribes the now-time chain and registers its Disposable with the presenter; the value
     * itself is handled upstream.
     */
    static class TeamNowTimeObserver extends RxCompatObserver<ZenithOnlineTeamResponse> {
        final ZenithOnLineInfoPresenter presenter;

        TeamNowTimeObserver(ZenithOnLineInfoPresenter presenter) {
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

    static class LocalUserObserver extends RxCompatObserver<ZenithUser> {
        final ZenithOnLineInfoPresenter presenter;

        LocalUserObserver(ZenithOnLineInfoPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSubscribeCompat(Disposable d) {
            presenter.attachDisposable(d);
        }

        @Override
        public void onNextCompat(ZenithUser zenithUser) {
            // A null user is not forwarded to the view.
            if (zenithUser != null) {
                presenter.viewer.get().onRequestLocalUserInfo(zenithUser);
            }
        }
    }

    /**
     * Hands the comment list to the view as received, with no null or empty check.
     */
    static class SelfCommentObserver extends RxCompatObserver<List<ZenithOnlineSelfComment>> {
        final ZenithOnLineInfoPresenter presenter;

        SelfCommentObserver(ZenithOnLineInfoPresenter presenter) {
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
}
