package com.dalsaria.zenith.library.provider.bll.application;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.inject.application.DaggerZenithProviderApplicationComponent;
import com.dalsaria.zenith.library.provider.bll.inject.application.ZenithProviderApplicationComponent;
import com.dalsaria.zenith.library.provider.bll.inject.interactor.DaggerZenithProviderUserInteractorComponent;
import com.dalsaria.zenith.library.provider.bll.inject.interactor.ZenithProviderUserInteractorComponent;

/**
 * The provider layer's hold on the application: its global component (prefs shared by every
 * user) and the current user's component (database, prefs, cache, requests), rebuilt on each
 * switch of user.
 */
public class ZenithProviderApplication {
    private static final ZenithProviderApplication INSTANCE = new ZenithProviderApplication();

    public ZenithProviderApplicationComponent providerApplicationComponent;
    public ZenithProviderUserInteractorComponent providerUserInteractorComponent;
    private ZenithApplication application;
    private boolean buildConfigDebug;

    public static ZenithProviderApplication getInstance() {
        return INSTANCE;
    }

    public ZenithProviderApplication setApplication(ZenithApplication application) {
        this.application = application;
        providerApplicationComponent = DaggerZenithProviderApplicationComponent.create();
        return this;
    }

    public ZenithApplication getApplication() {
        return application;
    }

    public ZenithProviderApplication setBuildConfigDebug(boolean buildConfigDebug) {
        this.buildConfigDebug = buildConfigDebug;
        return this;
    }

    /** Production servers unless the build is a debug one. */
    public static boolean isProdEnv() {
        return !INSTANCE.buildConfigDebug;
    }

    /** The name under which a user's database and prefs are kept. */
    public String getCurrentUserCode(long userId) {
        return "zenith_user_" + userId;
    }

    /** Builds the component of the user just switched to. */
    public void onSwitchUser() {
        providerUserInteractorComponent = DaggerZenithProviderUserInteractorComponent.builder()
                .zenithProviderApplicationComponent(providerApplicationComponent)
                .build();
    }

    public boolean isLogin() {
        return providerUserInteractorComponent != null && providerUserInteractorComponent.providerCurrentLoginCache().isLogin();
    }
}
