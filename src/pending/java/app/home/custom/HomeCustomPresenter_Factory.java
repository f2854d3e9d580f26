package app.home.custom;

import dagger.internal.MembersInjectors;

import e.a;
import di.scope.b_2;

import app.mvp.view.PlayerHost;

/**
 * Builds the presenter from the host provider. Field members are handled through the members
 * injector.
 */
public final class HomeCustomPresenter_Factory implements b_2<HomeCustomPresenter> {
    public final a<HomeCustomPresenter> membersInjector;
    public final h.a.a<PlayerHost> provider;

    public HomeCustomPresenter_Factory(a<HomeCustomPresenter> membersInjector,
        h.a.a<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public HomeCustomPresenter get() {
        // The host is needed at construction. Fields can only be set afterwards.
        HomeCustomPresenter instance = new HomeCustomPresenter(provider.get());
        MembersInjectors.a(membersInjector, instance);
        return instance;
    }

    public static b_2<HomeCustomPresenter> create(
        a<HomeCustomPresenter> membersInjector, h.a.a<PlayerHost> provider) {
        return new HomeCustomPresenter_Factory(membersInjector, provider);
    }
}
