/*
 * Builds ESportsPresenterImpl instances for Dagger: get takes a PlayerHost from the provider, runs
 * the constructor, then injects members such as the repository. The order matters because the
 * presenter's fields are set only by the members injector, after construction.
 */
package app.esports.detail;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

import app.mvp.view.PlayerHost;

public final class ESportsPresenterImpl_Factory implements Factory<ESportsPresenterImpl> {
    public final MembersInjector<ESportsPresenterImpl> membersInjector;

    public final javax.inject.Provider<PlayerHost> provider;

    public ESportsPresenterImpl_Factory(MembersInjector<ESportsPresenterImpl> membersInjector, javax.inject.Provider<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public ESportsPresenterImpl get() {
        ESportsPresenterImpl instance = new ESportsPresenterImpl(provider.get());
        // Without this step the repository field stays null and every request fails.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<ESportsPresenterImpl> create(MembersInjector<ESportsPresenterImpl> membersInjector, javax.inject.Provider<PlayerHost> provider) {
        return new ESportsPresenterImpl_Factory(membersInjector, provider);
    }
}
