/*
 * Fills the randomInteractor field of a RandomPresenterImpl with a RandomContentService from the
 * provider. RandomPresenterFactory runs this step after construction when it is given this
 * injector.
 */
package app.main.random.factory;

import app.data.repository.RandomContentService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RandomPresenterMembersInjector implements MembersInjector<RandomPresenterImpl> {
	public final Provider<RandomContentService> provider;

	public RandomPresenterMembersInjector(Provider<RandomContentService> provider)  {
	    this.provider = provider;
	}

	public static MembersInjector<RandomPresenterImpl> create(Provider<RandomContentService> provider) {
	    return new RandomPresenterMembersInjector(provider);
	}

	@Override
	public void injectMembers(RandomPresenterImpl instance) {
	    // A null presenter throws here, so the provider is never asked on its behalf.
	    if (instance == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		instance.randomInteractor = provider.get();
	}
}
