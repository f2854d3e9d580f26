/*
 * Presenter for the cash-out flow. It asks the award interactor to send a phone verification code
 * and to submit a withdrawal, then reports each result to the money viewer on the main scheduler.
 * Both calls hand their subscription to attachDisposable from the base presenter. The withdrawal
 * path also stores the returned user through the user interactor and posts an update event on
 * RxBus2. The interactor fields are filled by the members injector after construction, so neither
 * request may run before injection.
 */
package com.dalsaria.zenith.library.ui.money;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

public class ZenithAwardPresenter extends ZenithBasePresenter implements ZenithMoneyContract.IZenithMoneyPresenter {

    ZenithAwardInteractor interactor;

    ZenithUserInteractor userInteractor;

    /**
     * Held weakly, so the presenter does not keep the viewer alive.
     */
    WeakReference<ZenithMoneyContract.IZenithMoneyViewer> viewer;


    /**
     * The cast throws ClassCastException at construction if the supplied Viewer does not implement
     * IZenithMoneyViewer.
     */
    ZenithAwardPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithMoneyContract.IZenithMoneyViewer) viewer);
    }


    @Override
    public void requestPhoneIdentifyCode(String phone) {
        interactor
                .requestPhoneIdentifyCode(phone)
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Void aVoid) {
                        viewer.get().showToast("验证码已发送");
                    }
                });

    }

    @Override
    public void requestPutCash(String phone, String code, String alipayName, String alipayAccount) {
        interactor
                .requestPutCash(phone, code, alipayName, alipayAccount)
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base error handler runs first, and then the viewer is told the
                        // withdrawal failed.
                        super.onErrorCompat(e);
                        viewer.get().onRequestPutCash(false);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        // The returned user is saved synchronously before the event is posted and
                        // the viewer is told of success.
                        userInteractor.requestSaveLoginInfoSync(zenithUser);
                        RxBus2.get().post(new ZenithUpdateUserInfoEvent());
                        viewer.get().onRequestPutCash(true);
                    }
                });
    }
}
