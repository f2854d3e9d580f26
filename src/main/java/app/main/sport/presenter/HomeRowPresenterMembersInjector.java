/*
 * Sets HomeRowPresenter.dataManager from a SportApi provider; every load method on that presenter
 * calls into this field. A null presenter throws first.
 */
package app.main.sport.presenter;

import app.data.repository.SportApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRowPresenterMembersInjector implements MembersInjector<HomeRowPresenter> {
	public final Provider<SportApi> dataManagerProvider;

	public HomeRowPresenterMembersInjector(Provider<SportApi> dataManagerProvider)  {
	    this.dataManagerProvider = dataManagerProvider;
	}

	public static MembersInjector<HomeRowPresenter> create(Provider<SportApi> dataManagerProvider) {
	    return new HomeRowPresenterMembersInjector(dataManagerProvider);
	}

	@Override
	public void injectMembers(HomeRowPresenter instance) {
	    if (instance == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		// Until this runs, dataManager is null, so load methods must not be called on a presenter
		// that has not been injected.
		instance.dataManager = dataManagerProvider.get();
	}
}
