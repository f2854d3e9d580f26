/*
 * Sets the injector field of a PlayUrlPresenterImpl to a ShortVideoService from the provider. A
 * factory that holds this injector runs it after building the presenter.
 */
package app.main.shortvideo.view;

import app.data.repository.ShortVideoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoViewPresenterMembersInjector implements MembersInjector<PlayUrlPresenterImpl> {
	public final Provider<ShortVideoService> repoProvider;

	public ShortVideoViewPresenterMembersInjector(Provider<ShortVideoService> repoProvider)  {
	    this.repoProvider = repoProvider;
	}

	public static MembersInjector<PlayUrlPresenterImpl> create(Provider<ShortVideoService> repoProvider) {
	    return new ShortVideoViewPresenterMembersInjector(repoProvider);
	}

	@Override
	public void injectMembers(PlayUrlPresenterImpl instance) {
	    // A null presenter throws a NullPointerException before the provider is asked.
	    if (instance == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		instance.injector = repoProvider.get();
	}
}
