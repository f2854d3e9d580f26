/*
 * Dagger MembersInjector that sets PlayerPreferences.prefs to the PrefsHelper returned by its
 * Provider. It calls get() once per injectMembers call.
 */
package app.api.screen;

import app.config2.PrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerPreferencesInjector implements MembersInjector<PlayerPreferences> {
    public final Provider<PrefsHelper> provider;

    public PlayerPreferencesInjector(Provider<PrefsHelper> provider) {
        this.provider = provider;
    }

    public static MembersInjector<PlayerPreferences> create(Provider<PrefsHelper> provider) {
        return new PlayerPreferencesInjector(provider);
    }

    @Override
    public void injectMembers(PlayerPreferences instance) {
        // A null target throws NullPointerException before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.prefs = this.provider.get();
        }
    }
}
