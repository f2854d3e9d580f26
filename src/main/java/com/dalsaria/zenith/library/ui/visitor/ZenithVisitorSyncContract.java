package com.dalsaria.zenith.library.ui.visitor;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithVisitorSyncContract {
    interface IZenithVisitorSyncPresenter {
        void requestCurrentUserInfo();

        void requestUserInfo();

        void requestUserSync();

    }

    interface IZenithVisitorSyncViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestCurrentUserInfo(ZenithUser user);

        void onRequestUserSync();

    }
}
