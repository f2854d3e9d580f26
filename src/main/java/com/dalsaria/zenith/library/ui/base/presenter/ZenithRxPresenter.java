/*
 * Presenter contract that adds methods for attaching and detaching RxJava Disposables held by a UI
 * presenter.
 */
package com.dalsaria.zenith.library.ui.base.presenter;

import com.dalsaria.mvparchitecture.b.Presenter;

import io.reactivex.disposables.Disposable;

/**
 * 这个类是 UI层 rxjava
 */
public interface ZenithRxPresenter extends Presenter {

    void attachDisposable(Disposable compDisposable);

    void detachDisposable(Disposable compDisposable);
}
