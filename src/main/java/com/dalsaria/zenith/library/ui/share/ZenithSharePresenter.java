/*
 * Produces a share QR code bitmap for a viewer and exposes the user's token. requestShareQRCode
 * first stores a new login UUID through globalInteractor, then asks userInteractor for the bitmap.
 * The result is composed onto the main scheduler, and the subscription is registered through
 * attachDisposable. The viewer receives either the bitmap or the error message. Both interactors
 * are field-injected after construction.
 */
package com.dalsaria.zenith.library.ui.share;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;
import java.util.UUID;

import io.reactivex.disposables.Disposable;

public class ZenithSharePresenter extends ZenithBasePresenter implements ZenithShareContract.IZenithSharePresenter {
    ZenithGlobalInteractor globalInteractor;
    ZenithUserInteractor userInteractor;
    /**
     * Weak reference, cast from the constructor's Viewer argument; a Viewer that is not an
     * IZenithShareViewer throws ClassCastException.
     */
    WeakReference<ZenithShareContract.IZenithShareViewer> viewer;

    ZenithSharePresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithShareContract.IZenithShareViewer) viewer);
    }

    public void requestShareQRCode() {
        // A fresh random UUID is saved before the request on every call. With its four hyphens
        // removed, the 36-character UUID string becomes 32 hex characters.
        this.globalInteractor.saveGlobalCurrentLoginUUID(UUID.randomUUID().toString().replaceAll("-", ""));
        // Passes 449 and 449 to the interactor. compose applies RxCompat.observableOnMain, so the
        // callbacks below run under its schedulers.
        this.userInteractor.requestShareQRCode(449, 449).compose(RxCompat.observableOnMain()).subscribe(new RxCompatObserver<Bitmap>() {
            public void onSubscribeCompat(Disposable d) {
                ZenithSharePresenter.this.attachDisposable(d);
            }

            public void onNextCompat(Bitmap bitmap) {
                ZenithSharePresenter.this.viewer.get().onRequestShareQRCode(bitmap);
            }

            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                // The toast text is the exception's own message rather than a fixed string.
                ZenithSharePresenter.this.viewer.get().showToast(e.getMessage());
            }
        });
    }

    /**
     * Delegates directly to userInteractor, so it also depends on injection having happened.
     */
    public String getUserToken() {
        return this.userInteractor.getUserToken();
    }
}
