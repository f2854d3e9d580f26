package com.dalsaria.zenith.library.provider.bll.interactor.contract;

/** Values kept for the whole app, whoever is signed in. */
public interface ZenithGlobalInteractor {
    long queryGlobalCurrentLoginUserIdSync();

    void saveGlobalCurrentLoginUserIdSync(long userId);

    String queryGlobalCurrentLoginUUID();

    void saveGlobalCurrentLoginUUID(String uuid);

    boolean queryFistGuideCardSync();

    void saveFirstGuideCardSync(boolean show);
}
