/*
 * Dagger factory that builds the full-screen detail presenter in two steps. It constructs the
 * presenter with a PlayerHost from the provider, then hands it to the members injector to fill its
 * fields.
 */
package app.ui.video.detail.fullscreen.injection;

import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenPresenter;

import app.mvp.view.PlayerHost;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<PlayDetailFullScreenPresenter>
{
    public final MembersInjector<PlayDetailFullScreenPresenter> membersInjector;
    public final Provider<PlayerHost> dataSourceProvider;

    public static Factory<PlayDetailFullScreenPresenter> create(MembersInjector<PlayDetailFullScreenPresenter> membersInjector, Provider<PlayerHost> dataSourceProvider)
    {
        return new PresenterFactory(membersInjector, dataSourceProvider);
    }

    public PresenterFactory(MembersInjector<PlayDetailFullScreenPresenter> membersInjector, Provider<PlayerHost> dataSourceProvider)
    {
        this.membersInjector = membersInjector;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public PlayDetailFullScreenPresenter get()
    {
        // Every get() constructs a new presenter. MembersInjectors.injectMembers runs the injector
        // on it and returns that same instance, so its fields are set before the caller receives
        // it.
        return MembersInjectors.injectMembers(membersInjector, new PlayDetailFullScreenPresenter(dataSourceProvider.get()));
    }
}
