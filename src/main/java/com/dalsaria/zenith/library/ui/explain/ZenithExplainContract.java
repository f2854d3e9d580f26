package com.dalsaria.zenith.library.ui.explain;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;

/** The screen's viewer and presenter, as they call each other. */
public interface ZenithExplainContract {
    interface IZenithExplainPresenter {
        void requestExplainConfig();

    }

    interface IZenithExplainViewer extends com.dalsaria.mvparchitecture.viewer.Viewer,
            com.dalsaria.zenith.library.ui.explain.view.ZenithExplainTabView.ExplainTabSelectedInterface {
        void onRequestExplainConfig(ZenithExplainConfig entity);

    }
}
