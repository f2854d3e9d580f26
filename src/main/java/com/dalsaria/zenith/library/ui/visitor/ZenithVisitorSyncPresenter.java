/*
 * Runs the sync dialog's user requests through ZenithUserInteractor and reports the results to the
 * viewer on the main thread. A sync is a two-step chain: requestUserSync sends the sync request,
 * and its response triggers requestUserInfo. That method fetches the user from the network, posts
 * a ZenithUpdateUserInfoEvent, tells the viewer, and shows a toast. requestCurrentUserInfo is
 * separate and only hands the current user to the viewer. Every subscription's Disposable is
 * passed to attachDisposable in the base presenter. userInteractor is set by field injection after
 * construction, so no request can run before injection.
 */
package com.dalsaria.zenith.library.ui.visitor;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

public class ZenithVisitorSyncPresenter extends ZenithBasePresenter implements ZenithVisitorSyncContract.IZenithVisitorSyncPresenter {

    /**
     * Held through a WeakReference so that the presenter does not keep the dialog reachable.
     */
    WeakReference<ZenithVisitorSyncContract.IZenithVisitorSyncViewer> viewer;
    ZenithUserInteractor userInteractor;

    /**
     * The Viewer passed in must implement IZenithVisitorSyncViewer, or the cast throws
     * ClassCastException.
     */
    public ZenithVisitorSyncPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithVisitorSyncContract.IZenithVisitorSyncViewer) viewer);
    }

    @Override
    public void requestUserSync() {
        // observeOn moves only the delivery of results to the main thread. The other two requests
        // use compose(observableOnMain) instead.
        userInteractor.requestSyncUserInfo()
                .observeOn(RxCompat.<ZenithBaseHttpResponse>getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithBaseHttpResponse>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base observer handles the error first, and then its message is shown
                        // as a toast.
                        super.onErrorCompat(e);
                        viewer.get().showToast(e.getMessage());
                    }

                    @Override
                    public void onNextCompat(ZenithBaseHttpResponse response) {
                        // The response body is not inspected; any emitted response starts the
                        // network fetch of the updated user.
                        requestUserInfo();
                    }
                });

    }

    @Override
    public void requestUserInfo() {
        userInteractor.requestCurrentUserInfoFromNet()
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        // The fetched user is not passed on. Other subscribers learn of the change
                        // only through this event, and the dialog is then dismissed by
                        // onRequestUserSync before the success toast appears.
                        RxBus2.get().post(new ZenithUpdateUserInfoEvent());
                        viewer.get().onRequestUserSync();
                        viewer.get().showToast("同步成功");
                    }
                });
    }

    @Override
    public void requestCurrentUserInfo() {
        userInteractor.requestCurrentUserInfo()
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        // The user is handed straight to the viewer, which redraws through
                        // refresh.
                        viewer.get().onRequestCurrentUserInfo(user);
                    }
                });
    }
}
