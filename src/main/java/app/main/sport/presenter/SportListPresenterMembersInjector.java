/*
 * Sets the sportInteractor field of a SportListPresenter to a SportApi taken from
 * dataManagerProvider; the provider name and the field name differ, but both refer to that one
 * object.
 */
package app.main.sport.presenter;

import app.data.repository.SportApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SportListPresenterMembersInjector implements MembersInjector<SportListPresenter> {
	public final Provider<SportApi> dataManagerProvider;

	public SportListPresenterMembersInjector(Provider<SportApi> dataManagerProvider)  {
	    this.dataManagerProvider = dataManagerProvider;
	}

	public static MembersInjector<SportListPresenter> create(Provider<SportApi> dataManagerProvider) {
	    return new SportListPresenterMembersInjector(dataManagerProvider);
	}

	@Override
	public void injectMembers(SportListPresenter instance) {
	    // A null presenter throws a NullPointerException before any SportApi is requested.
	    if (instance == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		instance.sportInteractor = dataManagerProvider.get();
	}
}
