/*
 * Sets repository on a HomeTabPresenterImpl from a HomeTopApi2 provider; HomeTabPresenterFactory
 * applies such an injector right after construction, before the presenter's load methods can use
 * repository.
 */
package app.main.home.tab;

import app.data.repository.HomeTopApi2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTabPresenterMembersInjector implements MembersInjector<HomeTabPresenterImpl> {
    public final Provider<HomeTopApi2> provider;
    public HomeTabPresenterMembersInjector(Provider<HomeTopApi2> homeApi){
        provider=homeApi;
    }

    @Override
    public void injectMembers(HomeTabPresenterImpl instance) {
        // A null presenter is rejected before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }


        // The provider is asked once per injected presenter.
        instance.repository=provider.get();
    }


    public static MembersInjector<HomeTabPresenterImpl> create(Provider<HomeTopApi2> provider) {
        return new HomeTabPresenterMembersInjector(provider);
    }
}
