/*
 * Injects homeRepository into a HomeCustomPresenter from a HomeCustomApi provider, the step
 * HomeCustomPresenter_Factory runs after construction.
 */
package app.home.custom;

import app.data.repository.HomeCustomApi;

import dagger.MembersInjector;

public final class HomeCustomPresenter_MembersInjector
    implements MembersInjector<HomeCustomPresenter> {
    public final javax.inject.Provider<HomeCustomApi> provider;

    public HomeCustomPresenter_MembersInjector(javax.inject.Provider<HomeCustomApi> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(HomeCustomPresenter instance) {
        // A null presenter throws a NullPointerException; otherwise the provider is asked once per
        // call.
        if (instance != null) {
            instance.homeRepository = provider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }

    public static MembersInjector<HomeCustomPresenter> create(
        javax.inject.Provider<HomeCustomApi> provider) {
        return new HomeCustomPresenter_MembersInjector(provider);
    }
}
