/*
 * Fills the presenter field of a MainShortVideoFragment with a HomeTabPresenter taken from the
 * given provider, after rejecting a null target with a NullPointerException.
 */
package app.home.tabs;

import com.tv.wellavex.ui.main.short_video.MainShortVideoFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoFragmentMembersInjector implements MembersInjector<MainShortVideoFragment> {
	public final Provider<HomeTabPresenter> provider;

	public ShortVideoFragmentMembersInjector(Provider<HomeTabPresenter> provider)  {
	    this.provider = provider;
	}

	public static MembersInjector<MainShortVideoFragment> create(Provider<HomeTabPresenter> provider) {
	    return new ShortVideoFragmentMembersInjector(provider);
	}

	@Override
	public void injectMembers(MainShortVideoFragment instance) {
	    if (instance == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		// The provider is asked on every call, so whether fragments share one presenter depends on
		// how that provider is bound.
		instance.presenter = provider.get();
	}
}
