/*
 * Sets the presenter20 field of a MainHomeFragment from a Provider of HomeGridPresenter, so the
 * fragment gets its grid presenter from whatever supplies that provider. create is a static
 * shortcut to the constructor.
 */
package ui.main.home.grid;

import com.tv.wellavex.ui.main.home.MainHomeFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentInjector implements MembersInjector<MainHomeFragment> {
    public final Provider<HomeGridPresenter> presenterProvider;

    public HomeFragmentInjector(Provider<HomeGridPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MainHomeFragment instance) {
        // A null fragment fails with NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter20 = presenterProvider.get();
    }

    public static MembersInjector<MainHomeFragment> create(Provider<HomeGridPresenter> presenterProvider) {
        return new HomeFragmentInjector(presenterProvider);
    }
}
