package com.dalsaria.zenith.library.ui.debugpanel;

/** The debug panel's viewer and presenter. */
public interface ZenithDebugPanelContract {
    interface IZenithDebugPanelPresenter {
        boolean queryDebugEnvSync();

        void saveDebugEnv(boolean debug);
    }

    interface IZenithDebugPanelViewer extends com.dalsaria.mvparchitecture.viewer.Viewer {
    }
}
