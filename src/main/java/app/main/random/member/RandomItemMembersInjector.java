/*
 * Hands a RandomDialog its presenter, a RandomPresenterImpl taken from the provider, by assigning
 * the field directly.
 */
package app.main.random.member;

import app.main.random.factory.RandomPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RandomItemMembersInjector implements MembersInjector<RandomDialog> {
	public final Provider<RandomPresenterImpl> provider;

	public RandomItemMembersInjector(Provider<RandomPresenterImpl> provider)  {
	    this.provider = provider;
	}

	public static MembersInjector<RandomDialog> create(Provider<RandomPresenterImpl> provider) {
	    return new RandomItemMembersInjector(provider);
	}

	@Override
	public void injectMembers(RandomDialog controller) {
	    // Null is rejected before the provider is asked for a presenter that nothing would hold.
	    if (controller == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		// Running this again replaces the dialog's presenter.
		controller.presenter = provider.get();
	}
}
