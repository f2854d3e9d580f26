package com.dalsaria.zenith.library.ui.base.presenter;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the presenter's running subscriptions; they are all disposed when its viewer goes.
 */
public class ZenithRxBasePresenter implements ZenithRxPresenter {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void bind(Viewer viewer) {
        viewer.bindPresenter(this);
    }

    @Override
    public void attachDisposable(Disposable compDisposable) {
        disposables.add(compDisposable);
    }

    @Override
    public void detachDisposable(Disposable compDisposable) {
        disposables.remove(compDisposable);
    }

    @Override
    public void closeAllTask() {
        disposables.clear();
    }
}
