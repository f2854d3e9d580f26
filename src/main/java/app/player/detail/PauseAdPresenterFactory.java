/*
 * Dagger factory for NextEpisodePresenter: each get() takes a PlayerHost from viewProvider,
 * constructs a fresh presenter with it and then runs membersInjector on the result, so field
 * injection always follows construction.
 */
package app.player.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class PauseAdPresenterFactory implements Factory<NextEpisodePresenter> {
    public final MembersInjector<NextEpisodePresenter> membersInjector;
    public final Provider<PlayerHost> viewProvider;

    public PauseAdPresenterFactory(MembersInjector<NextEpisodePresenter> membersInjector, Provider<PlayerHost> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    public static Factory<NextEpisodePresenter> create(MembersInjector<NextEpisodePresenter> membersInjector, Provider<PlayerHost> viewProvider) {
        return new PauseAdPresenterFactory(membersInjector, viewProvider);
    }

    @Override
    public NextEpisodePresenter get() {
        // The host must implement PlayDetailView, since the presenter's constructor casts it.
        final NextEpisodePresenter result = new NextEpisodePresenter(viewProvider.get());
        MembersInjectors.injectMembers(membersInjector, result);
        return result;
    }
}
