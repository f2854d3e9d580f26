/*
 * Creates HomeCustomPresenter instances for Dagger: get fetches a PlayerHost, constructs the
 * presenter with it, then runs the members injector so that homeRepository is set before the
 * instance is returned.
 */
package app.home.custom;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

import app.mvp.view.PlayerHost;

public final class HomeCustomPresenter_Factory implements Factory<HomeCustomPresenter> {
    public final MembersInjector<HomeCustomPresenter> membersInjector;
    public final javax.inject.Provider<PlayerHost> provider;

    public HomeCustomPresenter_Factory(MembersInjector<HomeCustomPresenter> membersInjector,
        javax.inject.Provider<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public HomeCustomPresenter get() {
        HomeCustomPresenter instance = new HomeCustomPresenter(provider.get());
        // Must follow construction; without it homeRepository stays null and loadHomeData fails
        // with a NullPointerException.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<HomeCustomPresenter> create(
        MembersInjector<HomeCustomPresenter> membersInjector, javax.inject.Provider<PlayerHost> provider) {
        return new HomeCustomPresenter_Factory(membersInjector, provider);
    }
}
