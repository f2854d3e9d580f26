package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;



/** The screen's viewer and presenter, as they call each other. */
public interface ZenithOnLineMidLoseContract {
    interface IOnLineMidLoseViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
    }
}
