package app.main.home.presenter;

import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import e.a;

public final class HomePresenterImpl_Factory implements e.b.b_2<HomePresenterImpl> {
    public final a<HomePresenterImpl> providerHomePresenterImpl;
    public final h.a.a<PlayerHost> providerHomeView;

    public HomePresenterImpl_Factory(a<HomePresenterImpl> home, h.a.a<PlayerHost> provider) {
        this.providerHomePresenterImpl = home;
        this.providerHomeView = provider;
    }

    public static e.b.b_2<HomePresenterImpl> create(a<HomePresenterImpl> home, h.a.a<PlayerHost> provider) {
        return new HomePresenterImpl_Factory(home, provider);
    }

    @Override
    public HomePresenterImpl get() {
        // Each get() builds a fresh presenter for the provided view. The constructor leaves
        // homeTopApi unset, so it is filled after construction.
        HomePresenterImpl presenter = new HomePresenterImpl(this.providerHomeView.get());
        MembersInjectors.a(this.providerHomePresenterImpl, presenter);
        return presenter;
    }
}
