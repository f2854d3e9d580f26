package com.dalsaria.zenith.library.provider.bll.interactor.contract;

/** The debug panel's interactor: which servers the module talks to. */
public interface ZenithDebugPanelInteractor {
    boolean queryDebugEnvSync();

    void saveDebugEnvSync(boolean debug);
}
