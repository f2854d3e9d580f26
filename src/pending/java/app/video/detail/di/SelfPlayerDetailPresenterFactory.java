package app.video.detail.di;

import app.mvp.view.PlayerHost;
import com.tv.wellavex.ui.video.detail.presenter.SelfPlayerDetailPresenter;
import dagger.internal.MembersInjectors;
import e.a;
import di.scope.b_2;

/**
 * Builds a SelfPlayerDetailPresenter from the host and injects its members before returning it, so
 * both interactors are already set when the caller receives it.
 */
public final class SelfPlayerDetailPresenterFactory
        implements b_2<SelfPlayerDetailPresenter> {
    public final a<SelfPlayerDetailPresenter> membersInjector;

    public final h.a.a<PlayerHost> hostProvider;

    public SelfPlayerDetailPresenterFactory(
            a<SelfPlayerDetailPresenter> membersInjector,
            h.a.a<PlayerHost> hostProvider) {
        this.membersInjector = membersInjector;
        this.hostProvider = hostProvider;
    }

    @Override
    public SelfPlayerDetailPresenter get() {
        // Every get creates a new instance; nothing is cached.
        SelfPlayerDetailPresenter instance =
                new SelfPlayerDetailPresenter(hostProvider.get());
        MembersInjectors.a(membersInjector, instance);
        return instance;
    }

    public static b_2<SelfPlayerDetailPresenter> create(
            a<SelfPlayerDetailPresenter> membersInjector,
            h.a.a<PlayerHost> hostProvider) {
        return new SelfPlayerDetailPresenterFactory(membersInjector, hostProvider);
    }
}
