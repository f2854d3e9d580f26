package app.esports.detail;

import dagger.internal.MembersInjectors;

import e.a;
import di.scope.b_2;

import app.mvp.view.PlayerHost;

/**
 * Builds the presenter from the host provider. Field members are handled through the members
 * injector.
 */
public final class ESportsPresenterImpl_Factory implements b_2<ESportsPresenterImpl> {
    public final a<ESportsPresenterImpl> membersInjector;

    public final h.a.a<PlayerHost> provider;

    public ESportsPresenterImpl_Factory(a<ESportsPresenterImpl> membersInjector, h.a.a<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public ESportsPresenterImpl get() {
        // The host is needed at construction. Fields can only be set afterwards.
        ESportsPresenterImpl instance = new ESportsPresenterImpl(provider.get());
        MembersInjectors.a(membersInjector, instance);
        return instance;
    }

    public static b_2<ESportsPresenterImpl> create(a<ESportsPresenterImpl> membersInjector, h.a.a<PlayerHost> provider) {
        return new ESportsPresenterImpl_Factory(membersInjector, provider);
    }
}
