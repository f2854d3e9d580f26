/*
 * Presenter for the online waiting screen. It fetches the current user through
 * ZenithUserInteractor and turns a share URL into a QR bitmap, and it hands both results back to
 * ZenithOnLineWaitingView. The view calls requestCurrentUserInfo and gets the user in
 * onRequestCurrentUserInfo. It then builds the URL and calls requestQrBitmap, and the bitmap comes
 * back through onRequestQrBitmap. Both subscriptions go to attachDisposable from the base
 * presenter, and the view is held only through a weak reference.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.util.ZenithQrUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * 游戏准备界面.
 */
public class ZenithOnLineWaitingPresenter extends ZenithBasePresenter implements ZenithOnLineWaitingContract.IOnLineWaitingPresenter {

    /**
     * Set by ZenithOnLineWaitingPresenter_MembersInjector after construction, so injection must
     * finish before requestCurrentUserInfo is called.
     */
    ZenithUserInteractor userInteractor;

    WeakReference<ZenithOnLineWaitingView> viewer;

    public ZenithOnLineWaitingPresenter(Viewer iViewer) {
        // The cast requires the given Viewer to be a ZenithOnLineWaitingView; any other type
        // throws ClassCastException here.
        viewer = new WeakReference<ZenithOnLineWaitingView>((ZenithOnLineWaitingView) iViewer);
    }

    /**
     * 获取当前用户信息
     */
    public void requestCurrentUserInfo() {
        userInteractor.requestCurrentUserInfo()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser currentUser) {
                        viewer.get().onRequestCurrentUserInfo(currentUser);
                    }
                });
    }

    /**
     * 生成二维码图片
     */
    public void requestQrBitmap(String shareUrl) {
        Observable.just(shareUrl)
                .compose(RxCompat.subscribeOnDb())
                .map(s -> ZenithQrUtil.createQrImageBitmap(s, ZenithResUtil.px2GonX(360), ZenithResUtil.px2GonY(360)))
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Bitmap>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Bitmap bitmap) {
                        viewer.get().onRequestQrBitmap(bitmap);
                    }
                });
    }
}
