package com.dalsaria.mvparchitecture.viewer;

import android.content.Context;

/**
 * The viewer side of the maker's MVP library (absent from the tree), as its callers use it: the
 * screen a presenter reports to. Presenters bound to it are closed when it goes.
 */
public interface Viewer {
    Context context();

    void showToast(String message);

    /** Keeps the presenter, to close its tasks when this viewer is destroyed. */
    void bindPresenter(com.dalsaria.mvparchitecture.b.Presenter presenter);
}
