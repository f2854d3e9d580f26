package app.home.custom;

import app.data.repository.HomeCustomApi;

import e.a;

/**
 * Fills the presenter's homeRepository, which loadHomeData uses for every request.
 */
public final class HomeCustomPresenter_MembersInjector
    implements a<HomeCustomPresenter> {
    public final h.a.a<HomeCustomApi> provider;

    public HomeCustomPresenter_MembersInjector(h.a.a<HomeCustomApi> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(HomeCustomPresenter instance) {
        // A null presenter is rejected with NullPointerException.
        if (instance != null) {
            instance.homeRepository = provider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }

    public static a<HomeCustomPresenter> create(
        h.a.a<HomeCustomApi> provider) {
        return new HomeCustomPresenter_MembersInjector(provider);
    }
}
