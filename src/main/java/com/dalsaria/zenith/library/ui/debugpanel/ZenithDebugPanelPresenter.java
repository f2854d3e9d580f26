package com.dalsaria.zenith.library.ui.debugpanel;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

public class ZenithDebugPanelPresenter extends ZenithBasePresenter implements ZenithDebugPanelContract.IZenithDebugPanelPresenter {
    ZenithDebugPanelInteractor debugPanelInteractor;
    WeakReference<ZenithDebugPanelContract.IZenithDebugPanelViewer> viewer;

    public ZenithDebugPanelPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithDebugPanelContract.IZenithDebugPanelViewer) viewer);
    }

    @Override
    public boolean queryDebugEnvSync() {
        return debugPanelInteractor.queryDebugEnvSync();
    }

    @Override
    public void saveDebugEnv(boolean debug) {
        debugPanelInteractor.saveDebugEnvSync(debug);
        viewer.get().showToast(debug ? "test servers" : "production servers");
    }
}
