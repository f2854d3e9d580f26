/*
 * Drives the login dialog through a QR flow, a mobile login with a scanned URL, and a visitor
 * login. Each QR request first creates a random login UUID and stores it through globalInteractor;
 * requestRotateTask then polls every two seconds, trying login type 0 with that stored UUID until
 * one attempt succeeds or the poll runs out. Results reach the viewer on the main thread, and
 * every subscription is registered through attachDisposable; the polling one is also kept in
 * disposable so stopRotateTask can end it early.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.application.info.ZenithProviderApplicationInfo;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithNetQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNetLoginQr;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ZenithLoginPresenter extends ZenithBasePresenter implements ZenithLoginContract.IZenithLoginPresenter {

    /**
     * viewer
     */
    WeakReference<ZenithLoginContract.IZenithLoginViewer> viewer;
    /**
     * UserInteractor
     */
    ZenithUserInteractor userInteractor;
    /**
     * Stores and returns the current login UUID, which links a QR request to the later polling
     * calls.
     */
    ZenithGlobalInteractor globalInteractor;
    /**
     * 轮询扫码结果
     */
    Disposable disposable;

    ZenithLoginPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithLoginContract.IZenithLoginViewer) viewer);
    }

    @Override
    public void requestNetQrUrl() {
        // Each call stores a fresh UUID, replacing the one a running poll reads on its next tick.
        userInteractor.requestNetQr(saveLoginUUIDSync())
                .observeOn(RxCompat.<ZenithNetQrComb>getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithNetQrComb>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithNetQrComb zenithNetQrComb) {
                        // Every failed check sends two empty strings, so the viewer gets one
                        // signal for all failures; only a net status of exactly 1 with a non-empty
                        // QR URL passes.
                        if (zenithNetQrComb == null || zenithNetQrComb.getZenithNetLoginQr() == null
                                || TextUtils.isEmpty(zenithNetQrComb.getZenithNetLoginQr().getQrUrl())
                                || zenithNetQrComb.getZenithNetLoginQr().getNetQrStatus(0) != 1) {
                            viewer.get().onRequestNetQrUrl("", "");
                        } else {
                            ZenithNetLoginQr zenithNetLoginQr = zenithNetQrComb.getZenithNetLoginQr();
                            viewer.get().onRequestNetQrUrl(zenithNetLoginQr.getQrUrl(), zenithNetQrComb.getQrContentUrl());
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().onRequestNetQrUrl("", "");
                    }
                });
    }

    @Override
    public void requestQrCode() {
        // Like requestNetQrUrl, this overwrites the stored login UUID; the device id is sent
        // alongside it.
        userInteractor.requestQrCode(saveLoginUUIDSync(), ZenithProviderApplicationInfo.getInstance().getDeviceId())
                .compose(RxCompat.<ZenithQRCodeComb>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithQRCodeComb>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithQRCodeComb zenithQRCodeComb) {
                        viewer.get().onRequestQrCode(zenithQRCodeComb);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().showToast(e.getMessage());
                    }
                });
    }

    private String saveLoginUUIDSync() {
        // Removing the dashes turns the 36-character UUID text into 32 hex characters.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        // Saved before the request is built, so requestTVWechatLogin can read it back on the first
        // tick.
        globalInteractor.saveGlobalCurrentLoginUUID(uuid);
        return uuid;
    }

    @Override
    public void requestRotateTask() {
        // Ticks at 0, 2, 4 ... seconds and stops after 60 emissions, so the last attempt starts at
        // 59 × 2 = 118 seconds and then the stream completes.
        Observable.interval(0L, 2L, TimeUnit.SECONDS)
                .take(60L)
                .compose(RxCompat.<Long>observableOnMain())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                        disposable = d;
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        // Each tick starts an independent login request; a slow reply does not
                        // delay the next tick, so attempts can overlap.
                        requestTVWechatLogin();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                    }

                    @Override
                    public void onCompleteCompat() {
                        // Reached only when all 60 ticks run without disposal; a successful login
                        // disposes the poll, so this callback is skipped and the success path
                        // notifies the viewer itself.
                        viewer.get().onRequestRotateTask();
                    }
                });
    }

    @Override
    public void stopRotateTask() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void requestMobileLogin(String qrUrl) {
        // Stops polling first so a type 0 login cannot complete alongside this one.
        stopRotateTask();
        // Login types used here: 0 with the stored UUID, 1 with a scanned URL, 2 with no argument
        // for a visitor.
        userInteractor.requestLogin(1, qrUrl)
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onCompleteCompat() {
                        super.onCompleteCompat();
                        // onRequestUserInfo fires on completion, on success and on error, so a
                        // successful emission notifies the viewer twice.
                        viewer.get().onRequestUserInfo();
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        viewer.get().onRequestRotateTask();
                        viewer.get().onRequestUserInfo();
                        stopRotateTask();
                        //登录成功
                        postEvent("account_login");
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().onRequestUserInfo();
                    }

                });
    }

    public void requestVisitLogin() {
        new StringBuilder().append(getClass().getName()).append("----------------requestVisitLogin");
        userInteractor.requestLogin(2, null)
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        viewer.get().onRequestRotateTask();
                        viewer.get().onRequestUserInfo();
                        //登录成功
                        postEvent("account_login");
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().showToast("登录失败");
                    }
                });
    }

    public void requestTVWechatLogin() {
        // Reads the UUID saved by the latest QR request; if requestNetQrUrl or requestQrCode ran
        // again meanwhile, the newer value is used.
        String uuid = globalInteractor.queryGlobalCurrentLoginUUID();
        userInteractor.requestLogin(0, uuid)
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        viewer.get().onRequestRotateTask();
                        viewer.get().onRequestUserInfo();
                        // The first success ends the poll, so later ticks start no new attempts;
                        // replies already in flight still arrive.
                        stopRotateTask();
                        //登录成功
                        postEvent("account_login");
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // A failed attempt goes only to the base handler; the next tick tries
                        // again.
                        super.onErrorCompat(e);
                    }
                });
    }
}
