/*
 * Gives a MainRandomFragment its presenter by taking one RandomPresenterImpl from the provider; a
 * null fragment throws before the provider is asked.
 */
package app.main.random.factory;

import com.tv.wellavex.ui.main.random.MainRandomFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RandomFragmentMembersInjector implements MembersInjector<MainRandomFragment> {
	public final Provider<RandomPresenterImpl> provider;

	public RandomFragmentMembersInjector(Provider<RandomPresenterImpl> provider)  {
	    this.provider = provider;
	}

	public static MembersInjector<MainRandomFragment> create(Provider<RandomPresenterImpl> provider) {
	    return new RandomFragmentMembersInjector(provider);
	}

	@Override
	public void injectMembers(MainRandomFragment instance) {
	    if (instance == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		// The provider is asked on every injection, so each fragment gets whatever that binding
		// yields, either shared or fresh.
		instance.presenter = provider.get();
	}
}
