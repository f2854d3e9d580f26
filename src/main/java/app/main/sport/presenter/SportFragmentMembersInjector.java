/*
 * Gives a MainSportFragment its HomeRowPresenter through its presenter field; a null fragment
 * throws NullPointerException before the provider is asked.
 */
package app.main.sport.presenter;

import com.tv.wellavex.ui.main.sport.MainSportFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SportFragmentMembersInjector implements MembersInjector<MainSportFragment> {
	public final Provider<HomeRowPresenter> provider;

	public SportFragmentMembersInjector(Provider<HomeRowPresenter> provider)  {
	    this.provider = provider;
	}

	public static MembersInjector<MainSportFragment> create(Provider<HomeRowPresenter> provider) {
	    return new SportFragmentMembersInjector(provider);
	}

	@Override
	public void injectMembers(MainSportFragment instance) {
	    if (instance == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		// The presenter comes from the provider on each call, so injecting twice replaces the
		// first presenter.
		instance.presenter = provider.get();
	}
}
