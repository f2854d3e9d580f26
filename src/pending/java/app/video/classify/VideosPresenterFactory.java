package app.video.classify;

import dagger.internal.MembersInjectors;

import e.a;
import di.scope.b_2;

import app.mvp.view.PlayerHost;

public final class VideosPresenterFactory implements b_2<VideosPresenter> {
    public final a<VideosPresenter> membersInjector;

    public final h.a.a<PlayerHost> viewProvider;

    public VideosPresenterFactory(a<VideosPresenter> membersInjector, h.a.a<PlayerHost> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public VideosPresenter get() {
        // Each get builds a new presenter around whatever view the provider returns at that
        // moment.
        VideosPresenter presenter = new VideosPresenter(viewProvider.get());
        // Members are injected before the presenter is returned, so callers never see a null
        // repository.
        MembersInjectors.a(membersInjector, presenter);
        return presenter;
    }

    public static b_2<VideosPresenter> create(a<VideosPresenter> membersInjector, h.a.a<PlayerHost> viewProvider) {
        return new VideosPresenterFactory(membersInjector, viewProvider);
    }
}
