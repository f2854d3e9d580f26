package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

/** The presenter of the view shown to a player who is out; it only posts the view's events. */
public class ZenithOnLineMidLosePresenter extends ZenithBasePresenter {
    WeakReference<ZenithOnLineMidLoseContract.IOnLineMidLoseViewer> viewer;

    public ZenithOnLineMidLosePresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithOnLineMidLoseContract.IOnLineMidLoseViewer) viewer);
    }
}
