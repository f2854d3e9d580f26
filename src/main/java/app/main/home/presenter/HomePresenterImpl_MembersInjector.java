/*
 * Dagger members injector that fills the home presenter's API field from its provider, throwing
 * NullPointerException for a null target.
 */
package app.main.home.presenter;

import app.data.repository.HomeTopApi;

import dagger.MembersInjector;

public final class HomePresenterImpl_MembersInjector implements MembersInjector<HomePresenterImpl> {
    public final javax.inject.Provider<HomeTopApi> providerHomeProvider;

    public HomePresenterImpl_MembersInjector(javax.inject.Provider<HomeTopApi> provider) {
        this.providerHomeProvider = provider;
    }

    public static MembersInjector<HomePresenterImpl> create(javax.inject.Provider<HomeTopApi> provider) {
        return new HomePresenterImpl_MembersInjector(provider);
    }

    @Override
    public void injectMembers(HomePresenterImpl homePresenterImpl) {
        if (homePresenterImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A value is fetched from the provider on every call; whether presenters share it depends
        // on that provider's scope.
        homePresenterImpl.homeTopApi = this.providerHomeProvider.get();
    }
}
