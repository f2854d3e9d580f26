package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithOnLineWinContract {
    interface IOnlineWinPresenter {
        void requestWin();

    }

    interface IOnlineWinViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestWin(ZenithOnLineWinVM vm);

    }
}
