/*
 * Populates the five dependency fields of a LoginInfoSaver under Dagger's MembersInjector
 * contract. Each field has its own Provider, captured once by the constructor or the create
 * factory. Every injectMembers call asks each provider once and writes the result straight into
 * the matching field. Two of the providers share the PrefsHelper type, so only argument position
 * tells them apart.
 */
package app.api.screen;

import app.config2.PrefsHelper;
import app.dao.api.UserInfoDao;
import app.net.request.ApiRequestBuilder;
import app.session.CurrentUserHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComboMembersInjector implements MembersInjector<LoginInfoSaver> {

    public final Provider<PrefsHelper> userPrefsProvider;
    public final Provider<PrefsHelper> sharedPrefsProvider;
    public final Provider<UserInfoDao> userInfoCacheProvider;
    public final Provider<CurrentUserHolder> settingsProvider;
    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    /**
     * userPrefsProvider and sharedPrefsProvider are both Provider<PrefsHelper>, so swapping them
     * at a call site still compiles but crosses the user and shared preferences fields.
     */
    public ComboMembersInjector(Provider<PrefsHelper> userPrefsProvider, Provider<PrefsHelper> sharedPrefsProvider, Provider<UserInfoDao> userInfoCacheProvider, Provider<CurrentUserHolder> settingsProvider, Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.userPrefsProvider = userPrefsProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.userInfoCacheProvider = userInfoCacheProvider;
        this.settingsProvider = settingsProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<LoginInfoSaver> create(Provider<PrefsHelper> userPrefsProvider,
                                                         Provider<PrefsHelper> sharedPrefsProvider,
                                                         Provider<UserInfoDao> userInfoCacheProvider,
                                                         Provider<CurrentUserHolder> settingsProvider,
                                                         Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new ComboMembersInjector(userPrefsProvider, sharedPrefsProvider, userInfoCacheProvider, settingsProvider, requestFactoryProvider);
    }

    @Override
    public void injectMembers(LoginInfoSaver instance) {
        // Throws on null before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in declaration order, so a provider that throws leaves the later
        // fields unset.
        instance.userPrefs = userPrefsProvider.get();
        instance.sharedPrefs = sharedPrefsProvider.get();
        instance.userInfoCache = userInfoCacheProvider.get();
        instance.settings = settingsProvider.get();
        instance.requestFactory = requestFactoryProvider.get();
    }
}
