/*
 * Dagger factory that builds a VideosPresenter for each get call: it takes the host view from
 * viewProvider, constructs the presenter with it, then runs the members injector so the repository
 * field is filled.
 */
package app.video.classify;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

import app.mvp.view.PlayerHost;

public final class VideosPresenterFactory implements Factory<VideosPresenter> {
    public final MembersInjector<VideosPresenter> membersInjector;

    public final javax.inject.Provider<PlayerHost> viewProvider;

    public VideosPresenterFactory(MembersInjector<VideosPresenter> membersInjector, javax.inject.Provider<PlayerHost> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public VideosPresenter get() {
        // Construction must come first because the view is only accepted through the constructor;
        // field injection can only run on an existing instance.
        VideosPresenter presenter = new VideosPresenter(viewProvider.get());
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<VideosPresenter> create(MembersInjector<VideosPresenter> membersInjector, javax.inject.Provider<PlayerHost> viewProvider) {
        return new VideosPresenterFactory(membersInjector, viewProvider);
    }
}
