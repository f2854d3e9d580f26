/*
 * Dagger factory for DetailDataPresenter. Each get() builds a new presenter from the host that
 * hostProvider returns, then runs the members injector so fields such as service are set before
 * the instance is handed out.
 */
package app.video.detail.di;

import app.mvp.view.PlayerHost;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DetailDataPresenterFactory implements Factory<DetailDataPresenter> {
    public final MembersInjector<DetailDataPresenter> membersInjector;

    public final javax.inject.Provider<PlayerHost> hostProvider;

    public DetailDataPresenterFactory(MembersInjector<DetailDataPresenter> membersInjector, javax.inject.Provider<PlayerHost> hostProvider) {
        this.membersInjector = membersInjector;
        this.hostProvider = hostProvider;
    }

    @Override
    public DetailDataPresenter get() {
        // The host is read anew on each call; injection must follow construction because service
        // is not a constructor argument.
        DetailDataPresenter instance = new DetailDataPresenter(hostProvider.get());
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<DetailDataPresenter> create(MembersInjector<DetailDataPresenter> membersInjector, javax.inject.Provider<PlayerHost> hostProvider) {
        return new DetailDataPresenterFactory(membersInjector, hostProvider);
    }
}
