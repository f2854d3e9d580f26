package com.dalsaria.zenith.library.ui.online;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithOnLineContract {
    interface IZenithOnlinePresenter {
        ZenithOnLineTimeLine requestAvailableOnLineTimeLineSync(long now);

        void requestCurrentUserInfo();

        void requestOnLineGeneralInfo();

        void requestUserToShowComeLateDialog();

    }

    interface IZenithOnlineViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void finish();

        void onRequestCurrentUserInfo(ZenithUser u);

        void onRequestOnLineGeneralInfoAlreadyPrepared();

        void onRequestOnLineGeneralInfoComeLate();

        void onRequestOnLineGeneralInfoError(String msg);

        void onRequestOnLineGeneralInfoNotPrepared(long videoPrepareTime, ZenithGameInfo gameInfo);

        void onRequestUserToShowComeLateDialog(ZenithUser u);

    }
}
