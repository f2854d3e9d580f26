package app.main.home.presenter;

import app.data.repository.HomeTopApi;

import e.a;

public final class HomePresenterImpl_MembersInjector implements a<HomePresenterImpl> {
    public final h.a.a<HomeTopApi> providerHomeProvider;

    public HomePresenterImpl_MembersInjector(h.a.a<HomeTopApi> provider) {
        this.providerHomeProvider = provider;
    }

    public static a<HomePresenterImpl> create(h.a.a<HomeTopApi> provider) {
        return new HomePresenterImpl_MembersInjector(provider);
    }

    @Override
    public void injectMembers(HomePresenterImpl homePresenterImpl) {
        // Rejects null targets. Otherwise sets homeTopApi from the provider, which every load
        // method dereferences when subscribing.
        if (homePresenterImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        homePresenterImpl.homeTopApi = this.providerHomeProvider.get();
    }
}
