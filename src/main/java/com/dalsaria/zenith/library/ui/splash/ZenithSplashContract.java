package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;

/** The splash screen's viewer and presenter. */
public interface ZenithSplashContract {
    interface IZenithSplashPresenter {
        void requestSplashGuideVideoInfo();
    }

    interface IZenithSplashViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestSplashGuideVideoInfo(ZenithGuideVideoEntity entity);
    }
}
