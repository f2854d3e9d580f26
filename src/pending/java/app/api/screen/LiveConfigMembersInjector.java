package app.api.screen;

import app.dao.api.MainTabSource;

import e.a;

/**
 * Injects MainTabRepository by setting its navEditDao field from configProvider.
 */
public final class LiveConfigMembersInjector implements a<MainTabRepository> {
    public final h.a.a<MainTabSource> configProvider;

    public LiveConfigMembersInjector( h.a.a<MainTabSource> configProvider) {

        this.configProvider = configProvider;
    }

    public static a<MainTabRepository> create( h.a.a<MainTabSource> configProvider) {
        return new LiveConfigMembersInjector( configProvider);
    }

    @Override
    public void injectMembers(MainTabRepository instance) {
        // A null instance fails with NullPointerException before the provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navEditDao = configProvider.get();
    }
}
