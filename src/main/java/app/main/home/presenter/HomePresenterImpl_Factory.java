/*
 * Dagger factory that builds a home presenter from the provided view, then runs the members
 * injector on it so the API field is filled before the instance is returned.
 */
package app.main.home.presenter;

import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;

public final class HomePresenterImpl_Factory implements dagger.internal.Factory<HomePresenterImpl> {
    public final MembersInjector<HomePresenterImpl> providerHomePresenterImpl;
    public final javax.inject.Provider<PlayerHost> providerHomeView;

    public HomePresenterImpl_Factory(MembersInjector<HomePresenterImpl> home, javax.inject.Provider<PlayerHost> provider) {
        this.providerHomePresenterImpl = home;
        this.providerHomeView = provider;
    }

    public static dagger.internal.Factory<HomePresenterImpl> create(MembersInjector<HomePresenterImpl> home, javax.inject.Provider<PlayerHost> provider) {
        return new HomePresenterImpl_Factory(home, provider);
    }

    @Override
    public HomePresenterImpl get() {
        HomePresenterImpl presenter = new HomePresenterImpl(this.providerHomeView.get());
        // Injection happens after the constructor, so the constructor itself must not use
        // homeTopApi.
        MembersInjectors.injectMembers(this.providerHomePresenterImpl, presenter);
        return presenter;
    }
}
