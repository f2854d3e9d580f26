/*
 * Submits an invite code and reports the outcome to a viewer. postInputCode asks userInteractor
 * for the result and moves delivery onto the main-thread scheduler. It hands the subscription to
 * the base presenter through attachDisposable. Each emitted user is saved synchronously and then
 * announced with a ZenithUpdateUserInfoEvent on the bus. Completion and error each end in a toast,
 * and completion also calls onPostInputCode.
 */
package com.dalsaria.zenith.library.ui.share;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

public class ZenithInputCodePresenter extends ZenithBasePresenter implements ZenithInputCodeContract.IZenithInputCodePresenter {
    /**
     * Set after construction by field injection, so postInputCode depends on injection having run
     * first.
     */
    ZenithUserInteractor userInteractor;
    /**
     * Held weakly so the presenter does not keep the viewer alive. The constructor casts the given
     * Viewer, which throws ClassCastException if it is not an IZenithInputCodeViewer.
     */
    WeakReference<ZenithInputCodeContract.IZenithInputCodeViewer> viewer;

    ZenithInputCodePresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithInputCodeContract.IZenithInputCodeViewer) viewer);
    }

    public void postInputCode(String code) {
        // observeOn puts the callbacks below on the main scheduler, which the toast and viewer
        // calls run under.
        this.userInteractor.postInputInviteCode(code).observeOn(RxCompat.getSchedulerOnMain()).subscribe(new RxCompatObserver<ZenithUser>() {
            public void onSubscribeCompat(Disposable d) {
                ZenithInputCodePresenter.this.attachDisposable(d);
            }

            // The base observer's completion handling runs first; only then is the success message
            // shown and onPostInputCode called.
            public void onCompleteCompat() {
                super.onCompleteCompat();
                ZenithInputCodePresenter.this.viewer.get().showToast("提交成功");
                ZenithInputCodePresenter.this.viewer.get().onPostInputCode();
            }

            // The user is persisted before the event is posted, so listeners that reload stored
            // user info after the event read the saved data.
            public void onNextCompat(ZenithUser zenithUser) {
                ZenithInputCodePresenter.this.userInteractor.requestSaveLoginInfoSync(zenithUser);
                RxBus2.get().post(new ZenithUpdateUserInfoEvent());
            }

            // The base error handling runs before the failure message is shown. onPostInputCode is
            // not called on this path.
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                ZenithInputCodePresenter.this.viewer.get().showToast("提交失败，请重试");
            }
        });
    }
}
