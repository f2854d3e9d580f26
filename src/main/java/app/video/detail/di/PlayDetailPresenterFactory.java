/*
 * Dagger factory for PlayDetailPresenter. Each get() constructs a new presenter from the host that
 * hostProvider supplies and then runs the members injector, so playInteractor and awardInteractor
 * are set before the presenter is returned.
 */
package app.video.detail.di;

import app.mvp.view.PlayerHost;
import com.tv.wellavex.ui.video.detail.presenter.PlayDetailPresenter;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PlayDetailPresenterFactory implements Factory<PlayDetailPresenter> {
    public final MembersInjector<PlayDetailPresenter> membersInjector;

    public final javax.inject.Provider<PlayerHost> hostProvider;

    public PlayDetailPresenterFactory(
            MembersInjector<PlayDetailPresenter> membersInjector, javax.inject.Provider<PlayerHost> hostProvider) {
        this.membersInjector = membersInjector;
        this.hostProvider = hostProvider;
    }

    @Override
    public PlayDetailPresenter get() {
        // Field injection comes after construction, so the constructor cannot yet use the
        // interactor fields.
        PlayDetailPresenter instance = new PlayDetailPresenter(hostProvider.get());
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<PlayDetailPresenter> create(
            MembersInjector<PlayDetailPresenter> membersInjector,
            javax.inject.Provider<PlayerHost> hostProvider) {
        return new PlayDetailPresenterFactory(membersInjector, hostProvider);
    }
}
