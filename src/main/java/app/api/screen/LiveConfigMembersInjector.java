/*
 * Dagger members injector for MainTabRepository that supplies its navEditDao field from a
 * MainTabSource provider. create wraps the provider, and injectMembers calls get once per call.
 */
package app.api.screen;

import app.dao.api.MainTabSource;

import dagger.MembersInjector;

public final class LiveConfigMembersInjector implements MembersInjector<MainTabRepository> {
    public final javax.inject.Provider<MainTabSource> configProvider;

    public LiveConfigMembersInjector( javax.inject.Provider<MainTabSource> configProvider) {

        this.configProvider = configProvider;
    }

    public static MembersInjector<MainTabRepository> create( javax.inject.Provider<MainTabSource> configProvider) {
        return new LiveConfigMembersInjector( configProvider);
    }

    @Override
    public void injectMembers(MainTabRepository instance) {
        // Null targets throw NullPointerException, leaving the provider unused.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navEditDao = configProvider.get();
    }
}
