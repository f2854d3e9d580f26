package com.dalsaria.zenith.library.ui.share;



/** The screen's viewer and presenter, as they call each other. */
public interface ZenithInputCodeContract {
    interface IZenithInputCodePresenter {
        void postInputCode(String code);

    }

    interface IZenithInputCodeViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onPostInputCode();

    }
}
