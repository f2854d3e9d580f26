package com.dalsaria.zenith.library.ui.account;



/** The screen's viewer and presenter, as they call each other. */
public interface ZenithLoginOutContract {
    interface IZenithLoginOutPresenter {
        void requestLoginOut();

    }

    interface IZenithLoginOutViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
    }
}
