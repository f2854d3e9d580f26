/*
 * Sets the presenter field of a MainFitFragment from a Provider of HomeTopPresenter, so that
 * fragment loads its rows through HomeTopPresenter.
 */
package ui.main.home.top;

import com.tv.wellavex.ui.main.fit.MainFitFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitFragmentInjector implements MembersInjector<MainFitFragment> {
    public final Provider<HomeTopPresenter> presenterProvider;

    public FitFragmentInjector(Provider<HomeTopPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MainFitFragment instance) {
        // A null target throws NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<MainFitFragment> create(Provider<HomeTopPresenter> presenterProvider) {
        return new FitFragmentInjector(presenterProvider);
    }
}
