package app.main.home.presenter;

import com.tv.wellavex.ui.main.child.MainChildFragment;

import e.a;

public final class MainChildFragmentMembersInjector implements a<MainChildFragment> {
    public final h.a.a<HomePresenterImpl> providerHomePresenterImpl;

    public MainChildFragmentMembersInjector(h.a.a<HomePresenterImpl> provider) {
        this.providerHomePresenterImpl = provider;
    }

    public static a<MainChildFragment> create(h.a.a<HomePresenterImpl> provider) {
        return new MainChildFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(MainChildFragment mainChildFragment) {
        // Fails fast on a null target. Otherwise each injection takes a presenter from the
        // provider, and the provider's scoping decides whether instances are shared.
        if (mainChildFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        mainChildFragment.presenter = this.providerHomePresenterImpl.get();
    }
}
