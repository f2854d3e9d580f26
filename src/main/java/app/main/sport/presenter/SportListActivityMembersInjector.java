/*
 * Assigns a SportListPresenter from the provider to the presenter field of a SportListActivity,
 * after rejecting a null activity.
 */
package app.main.sport.presenter;

import com.tv.wellavex.ui.main.sport.SportListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SportListActivityMembersInjector implements MembersInjector<SportListActivity> {
	public final Provider<SportListPresenter> provider;

	public SportListActivityMembersInjector(Provider<SportListPresenter> provider)  {
	    this.provider = provider;
	}

	public static MembersInjector<SportListActivity> create(Provider<SportListPresenter> provider) {
	    return new SportListActivityMembersInjector(provider);
	}

	@Override
	public void injectMembers(SportListActivity instance) {
	    if (instance == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		// Injection happens on an activity that already exists, so its presenter field stays null
		// until this line runs.
		instance.presenter = provider.get();
	}
}
