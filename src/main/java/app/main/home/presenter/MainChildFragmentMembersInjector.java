/*
 * Dagger members injector that gives a main child fragment a home presenter from its provider,
 * throwing NullPointerException for a null fragment.
 */
package app.main.home.presenter;

import com.tv.wellavex.ui.main.child.MainChildFragment;

import dagger.MembersInjector;

public final class MainChildFragmentMembersInjector implements MembersInjector<MainChildFragment> {
    public final javax.inject.Provider<HomePresenterImpl> providerHomePresenterImpl;

    public MainChildFragmentMembersInjector(javax.inject.Provider<HomePresenterImpl> provider) {
        this.providerHomePresenterImpl = provider;
    }

    public static MembersInjector<MainChildFragment> create(javax.inject.Provider<HomePresenterImpl> provider) {
        return new MainChildFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(MainChildFragment mainChildFragment) {
        if (mainChildFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is null until this runs after the fragment exists, and each call fetches a
        // presenter from the provider.
        mainChildFragment.presenter14 = this.providerHomePresenterImpl.get();
    }
}
