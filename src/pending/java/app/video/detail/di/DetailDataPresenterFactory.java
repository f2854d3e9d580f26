package app.video.detail.di;

import app.mvp.view.PlayerHost;
import dagger.internal.MembersInjectors;
import e.a;
import di.scope.b_2;

/**
 * Builds a DetailDataPresenter from the host, then runs the members injector so service is set
 * before the instance is returned.
 */
public final class DetailDataPresenterFactory implements b_2<DetailDataPresenter> {
    public final a<DetailDataPresenter> membersInjector;

    public final h.a.a<PlayerHost> hostProvider;

    public DetailDataPresenterFactory(a<DetailDataPresenter> membersInjector, h.a.a<PlayerHost> hostProvider) {
        this.membersInjector = membersInjector;
        this.hostProvider = hostProvider;
    }

    @Override
    public DetailDataPresenter get() {
        // Every get creates a new instance; nothing is cached.
        DetailDataPresenter instance = new DetailDataPresenter(hostProvider.get());
        MembersInjectors.a(membersInjector, instance);
        return instance;
    }

    public static b_2<DetailDataPresenter> create(a<DetailDataPresenter> membersInjector, h.a.a<PlayerHost> hostProvider) {
        return new DetailDataPresenterFactory(membersInjector, hostProvider);
    }
}
