package app.video.detail.di;

import app.mvp.view.PlayerHost;
import com.tv.wellavex.ui.video.detail.presenter.PlayDetailPresenter;
import dagger.internal.MembersInjectors;
import e.a;
import di.scope.b_2;

/**
 * Builds a PlayDetailPresenter from the host and injects its members before returning it, so the
 * interactors are already set when the caller gets it.
 */
public final class PlayDetailPresenterFactory implements b_2<PlayDetailPresenter> {
    public final a<PlayDetailPresenter> membersInjector;

    public final h.a.a<PlayerHost> hostProvider;

    public PlayDetailPresenterFactory(
            a<PlayDetailPresenter> membersInjector, h.a.a<PlayerHost> hostProvider) {
        this.membersInjector = membersInjector;
        this.hostProvider = hostProvider;
    }

    @Override
    public PlayDetailPresenter get() {
        // Every get creates a new instance; nothing is cached.
        PlayDetailPresenter instance = new PlayDetailPresenter(hostProvider.get());
        MembersInjectors.a(membersInjector, instance);
        return instance;
    }

    public static b_2<PlayDetailPresenter> create(
            a<PlayDetailPresenter> membersInjector,
            h.a.a<PlayerHost> hostProvider) {
        return new PlayDetailPresenterFactory(membersInjector, hostProvider);
    }
}
