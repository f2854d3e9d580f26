/*
 * Sets the two service fields of a HomeTabPresenter from two providers. This is the kind of
 * injector that ShortVideoPresenterFactory applies right after it constructs the presenter.
 */
package app.home.tabs;

import app.data.repository.HomeCustomApi;
import app.data.repository.ShortVideoListService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoPresenterMembersInjector implements MembersInjector<HomeTabPresenter> {
	public final Provider<ShortVideoListService> repoProvider;
	public final Provider<HomeCustomApi> cacheProvider;

	public ShortVideoPresenterMembersInjector(Provider<ShortVideoListService> repoProvider, Provider<HomeCustomApi> cacheProvider)  {
	    this.repoProvider = repoProvider;
	    this.cacheProvider = cacheProvider;
	}

	public static MembersInjector<HomeTabPresenter> create(Provider<ShortVideoListService> repoProvider, Provider<HomeCustomApi> cacheProvider) {
	    return new ShortVideoPresenterMembersInjector(repoProvider, cacheProvider);
	}

	@Override
	public void injectMembers(HomeTabPresenter instance) {
	    // A null target throws at once, before either provider is asked for a service.
	    if (instance == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		// The field names differ from the provider names: the ShortVideoListService goes into
		// shortVideoInteractor and the HomeCustomApi goes into customInteractor.
		instance.shortVideoInteractor = repoProvider.get();
		instance.customInteractor = cacheProvider.get();
	}
}
